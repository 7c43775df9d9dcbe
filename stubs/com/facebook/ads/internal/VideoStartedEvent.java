package com.facebook.ads.internal;

/**
 * Stand-in for a Facebook Audience Network SDK internal (the SDK is not loaded here): the video player's
 * started event.
 */
public class VideoStartedEvent {
}
