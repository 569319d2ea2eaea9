/* Stand-in for the AdscendMedia SDK, which no registry here serves: a plain ad that lets the app's code run. */
package com.adscendmedia.sdk.rest.video;

import android.content.Intent;

public interface RewardVideoListener {
    void onSuccess(Intent intent);

    void onFailure(int code, String message);

    void onError(int what, int extra);

    void onRerwarded();

    void onClosed();
}
