package com.google.android.gms.ads.reward;

/**
 * Stand-in for AdMob's RewardItem (play-services-ads is not served here): the app only passes it on.
 */
public interface RewardItem {
}
