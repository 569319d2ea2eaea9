/* Stand-in for the StartApp SDK, which no registry here serves: a plain ad that lets the app's code run. */
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
