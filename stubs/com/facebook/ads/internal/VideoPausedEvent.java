package com.facebook.ads.internal;

/**
 * Stand-in for a Facebook Audience Network SDK internal (the SDK is not loaded here): the video player's
 * paused event.
 */
public class VideoPausedEvent {
}
