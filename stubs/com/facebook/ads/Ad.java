package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad: any ad that loads.
 */
public interface Ad {
    void loadAd();
}
