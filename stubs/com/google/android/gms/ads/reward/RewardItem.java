/* Stand-in for the AdMob SDK, which no registry here serves: a plain ad that lets the app's code run. */
package com.google.android.gms.ads.reward;

public class RewardItem {
}
