package com.facebook.ads.internal;

/**
 * Stand-in for a Facebook Audience Network SDK internal (the SDK is not loaded here): a part of the
 * video player's UI, attached to one player at a time.
 */
public interface VideoPlugin {
    void attach(VideoPlayerView player);

    void detach(VideoPlayerView player);
}
