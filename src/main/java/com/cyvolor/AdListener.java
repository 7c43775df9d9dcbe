/*
 * Base class for ad event callbacks; presenters call at most one listener per event, and the
 * generic parameters let each ad network pass its own ad and reward objects.
 */
package com.cyvolor;

/**
 * Ad event callbacks; every method does nothing unless overridden.
 */
public abstract class AdListener {
    public void onMessage(String message) {
    }

    public <T> void onAdReady(T ad) {
    }

    public <T> void onAdLoaded(T ad) {
    }

    public <T> void onCacheLoaded(T ad) {
    }

    public void onError(int errorCode, String msg) {
    }

    public <T> void onAdOpened(T ad) {
    }

    public <T> void onAdClicked(T ad) {
    }

    public  <T> void onAdFinished(T ad) {
    }
    public <T, E> void onReward(T ad, E rewardItem) {

    }

    public <T> void onAdClosed(T ad) {
    }

    public <T> void onAdImpression(T ad) {
    }
}
