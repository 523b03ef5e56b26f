/*
 * Uses the system AudioManager to play the standard key-click effect, and plays nothing when the
 * service lookup returned null.
 */
package com.braralor.widget;

import android.content.Context;
import android.media.AudioManager;

/**
 * The click a picker plays when its value changes.
 */
public class Sound {

    private final AudioManager audioManager;

    public Sound(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void playClick() {
        if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }
}
