package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for AdMob's MobileAds (play-services-ads is not served here). There is no ad server:
 * every load of every format answers "no fill" (ERROR_CODE_NO_FILL), except for the ad unit ids a
 * test has named with fillForTest, which load a plain test ad. Results arrive on the main thread.
 */
public class MobileAds {
    static final int ERROR_CODE_NO_FILL = 3;
    private static final Set<String> testFills = new HashSet<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static RewardedVideoAd rewardedVideoAd;

    /**
     * Test hook of this stand-in: loads of this ad unit id fill from now on.
     */
    public static synchronized void fillForTest(String adUnitId) {
        testFills.add(adUnitId);
    }

    public static synchronized void clearTestFills() {
        testFills.clear();
    }

    static synchronized boolean fills(String adUnitId) {
        return testFills.contains(adUnitId);
    }

    static void post(Runnable r) {
        handler.post(r);
    }

    /**
     * One rewarded video ad for the whole process, as with the real SDK.
     */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new StandInRewardedVideoAd(context.getApplicationContext());
        }
        return rewardedVideoAd;
    }

    private static class StandInRewardedVideoAd implements RewardedVideoAd, AdActivity.Session {
        private final Context context;
        private RewardedVideoAdListener listener;
        private boolean loaded;

        StandInRewardedVideoAd(Context context) {
            this.context = context;
        }

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(final String adUnitId, AdRequest request) {
            post(new Runnable() {
                @Override
                public void run() {
                    loaded = fills(adUnitId);
                    if (listener == null) return;
                    if (loaded) {
                        listener.onRewardedVideoAdLoaded();
                    } else {
                        listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            if (!loaded) return;
            loaded = false;
            AdActivity.start(context, this);
        }

        @Override
        public void onOpened() {
            if (listener == null) return;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
        }

        @Override
        public void onClosed() {
            if (listener == null) return;
            // Every close counts as a full view and grants the reward, unlike AdMob, which rewards
            // only a watched video.
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        }
    }
}
