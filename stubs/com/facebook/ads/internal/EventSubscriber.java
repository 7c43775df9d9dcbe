package com.facebook.ads.internal;

/**
 * Stand-in for a Facebook Audience Network SDK internal (the SDK is not loaded here): handles the
 * events of one type posted on a VideoEventBus.
 */
public abstract class EventSubscriber<E> {
    public abstract Class<E> getEventType();

    public abstract void handle(E event);
}
