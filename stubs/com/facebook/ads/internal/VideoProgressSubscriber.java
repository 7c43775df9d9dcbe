package com.facebook.ads.internal;

/**
 * Stand-in for a Facebook Audience Network SDK internal (the SDK is not loaded here): subscriber to
 * VideoProgressEvent.
 */
public abstract class VideoProgressSubscriber extends EventSubscriber<VideoProgressEvent> {
    @Override
    public final Class<VideoProgressEvent> getEventType() {
        return VideoProgressEvent.class;
    }
}
