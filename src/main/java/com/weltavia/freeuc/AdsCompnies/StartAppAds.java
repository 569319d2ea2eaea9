/*
 * Initializes the StartApp SDK with the app id from AppConfig's config map and plays StartApp
 * rewarded videos on request. Each btnShowRewardedClick call creates a new ad object, loads a
 * rewarded video and shows it as soon as it arrives. AppConfig's shared dialog is hidden whether
 * the load succeeds or fails. Credit is added only when the video listener reports that the video
 * was completed.
 */
package com.weltavia.freeuc.AdsCompnies;

import android.content.Context;
import android.util.Log;

import com.weltavia.freeuc.Helper.AppConfig;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAds {
    Context context;


    public StartAppAds(Context context) {
        this.context = context;
        StartAppSDK.init(context, AppConfig.getAppConfigHashMap(context).get("startapp"), true);

    }

    public void btnShowRewardedClick() {
        // A new ad object is created on each call and declared final so both anonymous listeners
        // can use it.
        final StartAppAd rewardedVideo = new StartAppAd(context);
        rewardedVideo.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                // Credit is tied to completion, so a video closed early adds nothing.
                AppConfig.addVideoCredit(context);
            }
        });
        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                AppConfig.hideDialog();
                // The video is shown from the load callback, right after the dialog is hidden, so
                // playback starts as soon as the ad arrives.
                rewardedVideo.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.e("MainActivity", "Failed to load rewarded video with reason: " + ad.getErrorMessage());
                AppConfig.hideDialog();
            }
        });
    }
}
