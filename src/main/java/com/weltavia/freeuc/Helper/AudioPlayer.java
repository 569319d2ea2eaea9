/*
 * Plays the platform's key-click sound effect through AudioManager, using the Context given at
 * construction.
 */
package com.weltavia.freeuc.Helper;

import android.content.Context;
import android.media.AudioManager;

public class AudioPlayer {
    private Context context;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    /**
     * Plays the platform's own click sound.
     */
    public void playonClick() {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}
