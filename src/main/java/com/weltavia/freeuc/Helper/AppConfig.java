/*
 * Provides the app's shared network setup: the server address and endpoint URLs, one lazily built
 * Volley queue, and a form POST helper that sends the signed-in user's email. addVideoCredit and
 * checkAccount both go through post. post reads the email from SessionManager when Volley builds
 * the body and toasts network_error on any failure, and their own listeners parse the JSON reply.
 * It also reads the bundled app_config.json into a string map, and keeps one static loading dialog
 * that showDialog replaces and hideDialog dismisses.
 */
package com.weltavia.freeuc.Helper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.weltavia.freeuc.R;
import com.weltavia.freeuc.Registration.SessionManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
    /**
     * The app's server, set by the system property freeuc.server; by default on this machine.
     */
    public static String SERVER = System.getProperty("freeuc.server", "http://127.0.0.1:8080/");
    /**
     * These URLs are joined once, when the class loads, so setting SERVER later changes
     * getImageURL but not them.
     */
    public static String URL_GET_NUM_REFERRALS = SERVER + "get_num_referrals";
    public static String URL_UPDATE_REF_CREDIT = SERVER + "update_ref_credit";
    public static String URL_BLOCK_ACCOUNT = SERVER + "block_account";
    public static String URL_VIDEO_CREDIT = SERVER + "video_credit";
    public static String URL_CHECK_ACCOUNT = SERVER + "check_account";

    /**
     * Holds only the latest dialog, so a second showDialog before hideDialog leaves hideDialog
     * dismissing just the newer one.
     */
    private static Dialog dialog;
    private static RequestQueue requestQueue;

    public static String getImageURL(String image) {
        return SERVER + "images/" + image;
    }

    /**
     * The ad settings of res/raw/app_config.json.
     */
    public static HashMap<String, String> getAppConfigHashMap(Context context) {
        HashMap<String, String> map = new HashMap<>();
        try (Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.app_config), "UTF-8")) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // resource as one token.
            JSONObject jsonObject = new JSONObject(scanner.useDelimiter("\\A").next());
            for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
            // On malformed JSON the map keeps whatever entries were read before the error, and may
            // be empty.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Credits the signed-in user for a watched video and toasts the server's answer.
     */
    public static void addVideoCredit(final Context context) {
        post(context, URL_VIDEO_CREDIT, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // A reply without a message field only prints the stack trace, and no toast is
                    // shown.
                    Toast.makeText(context, new JSONObject(s).getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Signs the user out when the server says the account is blocked.
     */
    public static void checkAccount(final Context context) {
        post(context, URL_CHECK_ACCOUNT, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // getBoolean throws when blocked is missing, so such a reply leaves the user
                    // signed in; only blocked true clears the stored session through logoutUser.
                    if (new JSONObject(s).getBoolean("blocked")) {
                        SessionManager.logoutUser(context, 0, null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The one queue that the app's requests share, so its worker threads start only once.
     */
    public static RequestQueue getRequestQueue(Context context) {
        // Built from the application context, so the queue does not keep the first caller's
        // activity alive.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Posts the signed-in user's email to url.
     */
    private static void post(final Context context, String url, Response.Listener<String> responseListener) {
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every failure Volley reports, from no connection to a non-2xx status, ends in
                // this same toast.
                Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        };
        StringRequest request = new StringRequest(Request.Method.POST, url, responseListener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Volley calls getParams when it encodes the form body, so the email is read at
                // send time, not when post was called; getLoginUser returns null if nobody is
                // signed in by then.
                map.put("email", SessionManager.getLoginUser(context).getEmail());
                return map;
            }
        };
        getRequestQueue(context).add(request);
    }

    /**
     * Puts up the loading dialog for a screen that starts an ad.
     */
    public static void showDialog(Context context) {
        // With no title or message, the dialog shows only its spinner; the context must be able to
        // host a window.
        dialog = ProgressDialog.show(context, null, null);
    }

    public static void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
