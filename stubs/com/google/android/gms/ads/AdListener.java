/* Stand-in for the AdMob SDK, which no registry here serves: a plain ad that lets the app's code run. */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
