/*
 * Wraps AdMob rewarded video and interstitial ads, reading the app id, ad unit ids and a click
 * limit from AppConfig's config map. The constructor initializes the SDK, sets a rewarded listener
 * that shows a video as soon as it loads, and preloads an interstitial that reloads itself after
 * each close. Interstitial clicks are counted in a static counter shared by all instances. Once
 * that count exceeds the configured limit, the user's email is posted to the block endpoint, and a
 * JSON reply logs the user out, finishes the hosting activity and clears the app cache.
 */
package com.weltavia.freeuc.AdsCompnies;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.weltavia.freeuc.Helper.AppConfig;
import com.weltavia.freeuc.Registration.SessionManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleAds {

    private RewardedVideoAd mRewardedVideoAd;
    private Context context;
    private InterstitialAd interstitialAd;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Static, so clicks add up across all instances for the life of the process; nothing here
     * resets it.
     */
    static int count = 0;



    public GoogleAds(Context context) {
        this.context = context;
        MobileAds.initialize(context, AppConfig.getAppConfigHashMap(context).get("admob_app_id"));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // loadRewardedVideoAd only starts a load when no ad is ready, and this callback
                // then shows it, so one call leads to playback once loading finishes.
                mRewardedVideoAd.show();

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AppConfig.getAppConfigHashMap(context).get("admob_interstitial"));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loading a new ad after each close keeps one ready for the next
                // loadAdInterstitial call.
                requestNewInterstitial();
            }

            @Override
            public void onAdClicked() {
                AppConfig.checkAccount(context);
                count++;
                // The limit is parsed on every click, so a missing or non-numeric config value
                // throws here. With a limit of 3, the fourth click makes count 4, which is greater
                // than 3, and blocks the account.
                int clicks = Integer.parseInt(AppConfig.getAppConfigHashMap(context).get("admob_clicks_limit"));
                // Block the account once the clicks exceed the configured limit
                if (count > clicks) {
                    blockAccount();

                } else {
                    super.onAdClicked();
                }
            }
        });
        requestNewInterstitial();
    }

    /**
     * Posts the logged-in user's email to the block endpoint. If the reply parses as JSON, the
     * user is logged out, the activity is finished and the cache is cleared; a reply that is not
     * JSON only prints a stack trace, and a network error shows a toast.
     */
    private void blockAccount() {
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The parsed object is discarded; parsing only checks that the reply body is
                    // JSON before logging out.
                    new JSONObject(response);
                    SessionManager.logoutUser(context, 0, null, null);

                    ((Activity) context).finish();

                    deleteCache(context);


                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        // Volley calls getParams when it builds the POST body, so the email is read from the
        // session when the request is sent, not when it is created.
        StringRequest request = new StringRequest(Request.Method.POST, AppConfig.URL_BLOCK_ACCOUNT, responseListener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("email", SessionManager.getLoginUser(context).getEmail());
                return map;
            }
        };
        // The request runs on the shared queue, and its listeners fire later, after blockAccount
        // has returned.
        AppConfig.getRequestQueue(context).add(request);
    }

    public void loadRewardedVideoAd() {

        // If an ad is already loaded it is shown at once; otherwise a load starts and the
        // listener's loaded callback shows it.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            mRewardedVideoAd.loadAd(AppConfig.getAppConfigHashMap(context).get("admob_rewarded"),
                    new AdRequest.Builder().addTestDevice("28447B5A8ED054F65B2028C234BDE82A")
                            .addTestDevice("0054E163D0F4A03F9D1F5E3831146C79")
                            .build());

        }
    }
    private void requestNewInterstitial() {

        AdRequest request = new AdRequest.Builder()
                .addTestDevice("0054E163D0F4A03F9D1F5E3831146C79")
                .build();
        interstitialAd.loadAd(request);
    }

    /**
     * Shows the interstitial preloaded by requestNewInterstitial.
     */
    public void loadAdInterstitial() {
        interstitialAd.show();
    }

    /**
     * Any exception during deletion is printed and swallowed, so callers get no signal of failure.
     */
    public static void  deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Deletes depth first, because a directory can be removed only when it is empty. It returns
     * false at the first child that fails, leaving the remaining entries, and also returns false
     * for null or a path that is neither a file nor a directory. Given the cache directory, it
     * removes that directory itself as well.
     */
    private static boolean deleteDir(File dir)
    {
        if (dir != null && dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i<children.length; i++)
            {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
            return dir.delete();
        }
        else if(dir!= null && dir.isFile())
        {
            return dir.delete();
        }
        else
        {
            return false;
        }
    }
}
