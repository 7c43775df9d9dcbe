package com.facebook.ads.internal;

/**
 * Stand-in for a Facebook Audience Network SDK internal (the SDK is not loaded here): a view's
 * two-way transition, shown (ANIMATED) or hidden (REVERSE_ANIMATED).
 */
public interface ViewTransition {
    enum State {
        ANIMATED, ANIMATING, REVERSE_ANIMATED, REVERSE_ANIMATING
    }

    void apply(boolean animate, boolean reverse);

    void cancel();

    State getState();
}
