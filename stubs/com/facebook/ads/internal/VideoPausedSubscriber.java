package com.facebook.ads.internal;

/**
 * Stand-in for a Facebook Audience Network SDK internal (the SDK is not loaded here): subscriber to
 * VideoPausedEvent.
 */
public abstract class VideoPausedSubscriber extends EventSubscriber<VideoPausedEvent> {
    @Override
    public final Class<VideoPausedEvent> getEventType() {
        return VideoPausedEvent.class;
    }
}
