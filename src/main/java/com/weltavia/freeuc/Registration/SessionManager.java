package com.weltavia.freeuc.Registration;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltavia.freeuc.Models.UserModel;

/**
 * Keeps the signed-in user in the app's SharedPreferences.
 */
public class SessionManager {
    private static final String PREFS = "session";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Stores the user that signed in. The sign-in screens are not part of this program.
     */
    public static void loginUser(Context context, UserModel user) {
        prefs(context).edit()
                .putString("name", user.getName())
                .putString("email", user.getEmail())
                .putString("myref", user.getMyref())
                .apply();
    }

    /**
     * Returns null when nobody is signed in.
     */
    public static UserModel getLoginUser(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("email")) {
            return null;
        }
        return new UserModel(prefs.getString("name", ""), prefs.getString("email", ""), prefs.getString("myref", ""));
    }

    /**
     * Signs the user out. The last three arguments are for the sign-in screens, which are not part
     * of this program; its callers pass 0, null, null.
     */
    public static void logoutUser(Context context, int code, Object arg1, Object arg2) {
        prefs(context).edit().clear().apply();
    }
}
