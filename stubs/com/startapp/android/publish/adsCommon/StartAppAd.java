/* Stand-in for the StartApp SDK, which no registry here serves: a plain ad that lets the app's code run. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        REWARDED_VIDEO
    }

    /**
     * Whether the network has an ad to give; only a test turns it off.
     */
    public static boolean adsAvailable = true;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd(AdMode mode, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adsAvailable) {
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    errorMessage = "no ad to show";
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    /**
     * Plays the video to its end.
     */
    public void showAd() {
        videoListener.onVideoCompleted();
    }
}
