/* Stand-in for the AdMob SDK, which no registry here serves: a plain ad that lets the app's code run. */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }

    /**
     * Shows an ad as a plain dialog with a word on it: a tap on it is the ad's click, its closing
     * the ad's close.
     */
    public static void showAdDialog(Context context, String word, View.OnClickListener onClick,
                                    DialogInterface.OnDismissListener onClose) {
        TextView ad = new TextView(context);
        ad.setText(word);
        ad.setTextSize(32);
        ad.setOnClickListener(onClick);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(onClose);
        dialog.show();
    }
}
