/*
 * Holds one withdrawal request as strings that only the constructor sets. Status is a code, and
 * status_name is its label; WithdrawRequestAdapter colours codes 1 to 4 and leaves other codes
 * uncoloured.
 */
package com.weltavia.freeuc.Models;

public class WithdrawModel {
    private String id, amount, date, status, status_name, payment_method;

    public WithdrawModel(String id, String amount, String date, String status, String status_name, String payment_method) {
        this.id = id;
        this.amount = amount;
        this.date = date;
        this.status = status;
        this.status_name = status_name;
        this.payment_method = payment_method;
    }

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getPayment_method() {
        return payment_method;
    }
}
