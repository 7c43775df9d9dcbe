package com.facebook.ads.internal;

/**
 * Stand-in for a Facebook Audience Network SDK internal (the SDK is not loaded here): subscriber to
 * VideoStartedEvent.
 */
public abstract class VideoStartedSubscriber extends EventSubscriber<VideoStartedEvent> {
    @Override
    public final Class<VideoStartedEvent> getEventType() {
        return VideoStartedEvent.class;
    }
}
