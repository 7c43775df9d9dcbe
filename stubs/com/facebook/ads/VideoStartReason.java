package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's VideoStartReason.
 */
public enum VideoStartReason {
    USER_STARTED
}
