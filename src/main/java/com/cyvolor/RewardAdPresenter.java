/*
 * Loads and shows an AdMob rewarded video for one ad unit, keeping the RewardedVideoAd in a field
 * so a loaded ad can be shown by a later call. showRewardAd either reuses the loaded ad, attaching
 * a fresh listener and showing it, or fetches the rewarded ad instance from MobileAds, attaches a
 * listener and starts a load. In both paths the listener forwards opened, reward, completed and
 * closed events to the secondary listener when set, else the primary one, and logs analytics
 * events prefixed with the class name.
 */
package com.cyvolor;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardAdPresenter {
    private static final String TAG = RewardAdPresenter.class.getSimpleName();
    /**
     * Never set back to null: the not-ready path fetches an instance on each call and stores it
     * here, and the ready path keeps using this one.
     */
    private RewardedVideoAd ad;

    /**
     * autoShow shows the ad only when cacheOnly is false; with cacheOnly set the ad is loaded or
     * reported but left for a later call.
     */
    public void showRewardAd(final Context context, final String adUnitId, final AdListener listener, final boolean autoShow, final AdListener secondaryListener, final boolean cacheOnly) {
        Log.d(TAG, "showRewardAd");
        // A ready ad is reported with onAdLoaded here, unlike NativeAdPresenter, which uses
        // onCacheLoaded for cached ads.
        if (isAdReady()) {
            Log.d(TAG, "cached");
            if (secondaryListener != null) {
                secondaryListener.onAdLoaded(ad);
            } else if (listener != null) {
                listener.onAdLoaded(ad);
            }
            // The listener is replaced before show(), so events from this showing reach the
            // current caller's listeners rather than those of the call that loaded the ad.
            ad.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                // Load and load-failure events are not forwarded here, because the ad is already
                // loaded.
                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.d(TAG, "reward onAdLoaded");
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                }

                // Video start and leaving the application are not forwarded to any listener in
                // either path.
                @Override
                public void onRewardedVideoStarted() {

                }

                @Override
                public void onRewardedVideoAdOpened() {
                    if (ad != null) {
                        Log.d(TAG, "reward onAdOpened");
                        Analytics.getInstance(context).logEvent(TAG + "showRewardedOpened", adUnitId);
                        if (secondaryListener != null) {
                            secondaryListener.onAdOpened(ad);
                        } else if (listener != null) {
                            listener.onAdOpened(ad);
                        }
                    }

                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    Log.d(TAG, "reward onRewardeds");
                    if (ad != null) {
                        Analytics.getInstance(context).logEvent(TAG + "showRewardedRewarded", adUnitId);
                        if (secondaryListener != null) {
                            secondaryListener.onReward(ad, rewardItem);
                        } else if (listener != null) {
                            listener.onReward(ad, rewardItem);
                        }
                    }
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {

                }

                @Override
                public void onRewardedVideoCompleted() {
                    if (ad != null) {
                        Log.d(TAG, "reward onAdFinished");
                        Analytics.getInstance(context).logEvent(TAG + "showRewardedAdFinished", adUnitId);
                        if (secondaryListener != null) {
                            secondaryListener.onAdFinished(ad);
                        } else if (listener != null) {
                            listener.onAdFinished(ad);
                        }
                    }
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    if (ad != null) {
                        Log.d(TAG, "reward onAdClosed");
                        if (secondaryListener != null) {
                            secondaryListener.onAdClosed(ad);
                        } else if (listener != null) {
                            listener.onAdClosed(ad);
                        }
                        Analytics.getInstance(context).logEvent(TAG + "showRewardedAdClose", adUnitId);
                    }
                }
            });
            // show() can run at once because isAdReady has already confirmed the ad is loaded.
            if (!cacheOnly) {
                if (autoShow) {
                    ad.show();
                }
            }
        } else {
            Log.d(TAG, "not cached");
            // A new instance is fetched on every call that finds no ready ad, including while an
            // earlier load is still pending, and it replaces the field before its listener is
            // attached.
            ad = MobileAds.getRewardedVideoAdInstance(context);
            ad.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    if (ad != null) {
                        Log.d(TAG, "reward onAdLoaded");
                        // Logged here rather than at the call, so this showRewardedAd event counts
                        // completed loads, not requests.
                        Analytics.getInstance(context).logEvent(TAG + "showRewardedAd", adUnitId);
                        if (secondaryListener != null) {
                            secondaryListener.onAdLoaded(ad);
                        } else if (listener != null) {
                            listener.onAdLoaded(ad);
                        }
                        if (!cacheOnly) {
                            if (autoShow) {
                                // show() runs only if isLoaded still reports true when this
                                // callback runs.
                                if (ad.isLoaded()) {
                                    ad.show();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    Log.d(TAG, "reward onRewardedVideoAdLeftApplication");
                }

                @Override
                public void onRewardedVideoStarted() {

                }

                @Override
                public void onRewardedVideoAdOpened() {
                    if (ad != null) {
                        Log.d(TAG, "reward onAdOpened");
                        Analytics.getInstance(context).logEvent(TAG + "showRewardedOpened", adUnitId);
                        if (secondaryListener != null) {
                            secondaryListener.onAdOpened(ad);
                        } else if (listener != null) {
                            listener.onAdOpened(ad);
                        }
                    }

                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    Log.d(TAG, "reward onRewardeds");
                    if (ad != null) {
                        Analytics.getInstance(context).logEvent(TAG + "showRewardedRewarded", adUnitId);
                        if (secondaryListener != null) {
                            secondaryListener.onReward(ad, rewardItem);
                        } else if (listener != null) {
                            listener.onReward(ad, rewardItem);
                        }
                    }
                }

                // The error code is passed unchanged and repeated in the message, so code 3 gives
                // "msg : 3"; analytics joins unit id and code with a comma and a space.
                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    if (ad != null) {
                        Log.d(TAG, "reward onAdFailedToLoad : " + i);
                        Analytics.getInstance(context).logEvent(TAG + "showRewardedAdFailed", adUnitId + ", " + i);
                        if (secondaryListener != null) {
                            secondaryListener.onError(i, "msg : " + i);
                        } else if (listener != null) {
                            listener.onError(i, "msg : " + i);
                        }
                    }
                }

                @Override
                public void onRewardedVideoCompleted() {
                    if (ad != null) {
                        Log.d(TAG, "reward onAdFinished");
                        Analytics.getInstance(context).logEvent(TAG + "showRewardedAdFinished", adUnitId);
                        if (secondaryListener != null) {
                            secondaryListener.onAdFinished(ad);
                        } else if (listener != null) {
                            listener.onAdFinished(ad);
                        }
                    }
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    if (ad != null) {
                        Log.d(TAG, "reward onAdClosed");
                        // Closing is forwarded before its analytics event, the reverse of the
                        // opened, reward and finished events.
                        if (secondaryListener != null) {
                            secondaryListener.onAdClosed(ad);
                        } else if (listener != null) {
                            listener.onAdClosed(ad);
                        }
                        Analytics.getInstance(context).logEvent(TAG + "showRewardedAdClose", adUnitId);
                    }
                }

            });
            // The listener was attached just before loadAd, so the load callback has a receiver
            // when it arrives.
            ad.loadAd(adUnitId, new AdRequest.Builder().build());
        }
    }

    /**
     * False before the first load and while a load is pending; the next showRewardAd call starts a
     * new load whenever this is false.
     */
    public boolean isAdReady() {
        return ad != null && ad.isLoaded();
    }
}
