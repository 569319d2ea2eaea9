/* Stand-in for the AdscendMedia SDK, which no registry here serves: a plain ad that lets the app's code run. */
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.adscendmedia.sdk.rest.video.RewardVideoListener;

public class RewardedVideoActivity {
    /**
     * Whether the network has an ad to give; only a test turns it off.
     */
    public static boolean adsAvailable = true;

    public static Intent getIntentForRewardedVideo(Context context, String pubId, String adwallId, String subId1) {
        return new Intent(context, RewardedVideoActivity.class);
    }

    public static void loadVideoData(final RewardVideoListener listener, final Intent intent, Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adsAvailable) {
                    listener.onSuccess(intent);
                } else {
                    listener.onFailure(204, "no video to show");
                }
            }
        });
    }

    /**
     * Plays the video to its end and closes it.
     */
    public static void showVideo(Intent intent, Context context, RewardVideoListener listener) {
        listener.onRerwarded();
        listener.onClosed();
    }
}
