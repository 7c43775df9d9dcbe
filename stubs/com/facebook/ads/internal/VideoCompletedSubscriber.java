package com.facebook.ads.internal;

/**
 * Stand-in for a Facebook Audience Network SDK internal (the SDK is not loaded here): subscriber to
 * VideoCompletedEvent.
 */
public abstract class VideoCompletedSubscriber extends EventSubscriber<VideoCompletedEvent> {
    @Override
    public final Class<VideoCompletedEvent> getEventType() {
        return VideoCompletedEvent.class;
    }
}
