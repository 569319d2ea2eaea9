/*
 * Loads and plays an AdscendMedia rewarded video and credits the user when the SDK reports a
 * reward. The constructor builds the video intent once from the publisher, adwall and sub ids and
 * prepares a single listener. OnRewardedVideoClick loads video data with that listener; on success
 * the same listener is passed to showVideo, so it also receives the reward and close events. A
 * load failure switches to a StartApp rewarded video, which is set up during construction.
 */
package com.weltavia.freeuc.AdsCompnies;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.adscendmedia.sdk.rest.video.RewardVideoListener;
import com.adscendmedia.sdk.ui.RewardedVideoActivity;
import com.weltavia.freeuc.Helper.AppConfig;

public class AdscendMedia {

    private String TAG = "AdscendMedia_";
    Context context;
    StartAppAds appAds;
    Intent rewardedVideoIntent;
    RewardVideoListener listener;
    /**
     * These ids are read only in the constructor to build the intent, so changing them afterwards
     * does not affect an existing instance.
     */
    public static String pubId = "YOUR_PUBLISHER_ID";
    public static String adwallId = "YOUR_ADWALL_ID";
    public static String subId1 = "x45678";


    public AdscendMedia(final Context context) {
        this.context = context;
        appAds = new StartAppAds(context);

        rewardedVideoIntent = RewardedVideoActivity.getIntentForRewardedVideo(context, pubId, adwallId, subId1);
        listener = new RewardVideoListener() {
            @Override
            public void onSuccess(Intent intent) {
                // Passing this listener again routes the later reward, error and close callbacks
                // to the same object.
                RewardedVideoActivity.showVideo(intent, context, this);

            }

            @Override
            public void onFailure(int code, String message) {
                // Fall back to a StartApp rewarded video
                appAds.btnShowRewardedClick();
                Log.d(TAG, "" + code + " " + message);
            }

            @Override
            public void onError(int what, int extra) {
                Log.d(TAG, "OnError : " + what + " extra: " + extra);
            }

            @Override
            public void onRerwarded() {
                // Credit is added only on this reward callback, not on load success or close.
                AppConfig.addVideoCredit(context);
                Log.d(TAG, "User was successfully credited");
            }

            @Override
            public void onClosed() {
                Log.d(TAG, "Video closed");
            }
        };
    }

    /**
     * Each call requests fresh video data using the intent and listener built in the constructor.
     */
    public void OnRewardedVideoClick() {
        RewardedVideoActivity.loadVideoData(listener, rewardedVideoIntent, context);
    }

}
