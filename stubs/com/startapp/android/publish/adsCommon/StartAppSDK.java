/* Stand-in for the StartApp SDK, which no registry here serves: a plain ad that lets the app's code run. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
