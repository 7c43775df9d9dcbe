package com.cyvolor;

import android.media.session.PlaybackState;
import android.os.Bundle;

/**
 * Used to get extras bundle of PlaybackState.
 */
public class PlaybackStateHelper {

    /**
     * The argument must be a PlaybackState, otherwise the cast throws ClassCastException.
     */
    public static Bundle getPlaybackExtras(Object playbackStateObj) {
        PlaybackState state = (PlaybackState) playbackStateObj;
        return state.getExtras();
    }
}
