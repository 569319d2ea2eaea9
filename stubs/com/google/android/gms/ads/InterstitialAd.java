/* Stand-in for the AdMob SDK, which no registry here serves: a plain ad that lets the app's code run. */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class InterstitialAd {
    private Context context;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    /**
     * Shows the loaded ad once; without a new loadAd a second show does nothing.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        MobileAds.showAdDialog(context, "Ad", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onAdClosed();
            }
        });
    }
}
