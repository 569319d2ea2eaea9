/*
 * Holds one leaderboard row: a user's name, image file name and payment, all as strings that only
 * the constructor sets.
 */
package com.weltavia.freeuc.Models;

public class LeaderBoardModel {
    private String name, image, payment;

    public LeaderBoardModel(String name, String image, String payment) {
        this.name = name;
        this.image = image;
        this.payment = payment;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPayment() {
        return payment;
    }
}
