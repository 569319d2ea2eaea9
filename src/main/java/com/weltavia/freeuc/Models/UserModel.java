package com.weltavia.freeuc.Models;

/**
 * The signed-in user. myref is the user's own referral code.
 */
public class UserModel {
    private String name, email, myref;

    public UserModel(String name, String email, String myref) {
        this.name = name;
        this.email = email;
        this.myref = myref;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMyref() {
        return myref;
    }
}
