package com.facebook.ads.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Facebook Audience Network SDK internal (the SDK is not loaded here): the video player's
 * event bus: each posted event goes to the registered subscribers of its type.
 */
public class VideoEventBus {
    private final List<EventSubscriber> subscribers = new ArrayList<>();

    public synchronized void register(EventSubscriber... list) {
        for (EventSubscriber s : list) {
            if (!subscribers.contains(s)) subscribers.add(s);
        }
    }

    public synchronized void unregister(EventSubscriber... list) {
        for (EventSubscriber s : list) {
            subscribers.remove(s);
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        List<EventSubscriber> copy;
        synchronized (this) {
            copy = new ArrayList<>(subscribers);
        }
        for (EventSubscriber s : copy) {
            if (s.getEventType().isInstance(event)) s.handle(event);
        }
    }
}
