/*
 * Routes a screen's ad request through the remote placement config to one ad network at a time.
 * The static show helpers turn a page into a placement name and ShowOptions, then call the
 * singleton's showAd or showAdNoSelfShow. Those check that setConfig has stored a config and that
 * the placement is enabled and has units. showFlowAt then hands the first unit to AdmobManager or
 * FacebookAdManager with a wrapping listener; each error from a unit starts the next one, and only
 * the last unit's error reaches the app listener. setConfig must succeed before any show call can
 * reach a network.
 */
package com.cyvolor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

public class AdManager {
    private static final String TAG = AdManager.class.getSimpleName();
    private JsonParser parser;
    private Context context;
    private AdGroupConfig config;

    /**
     * Carries what a unit needs to render: the container for banner and native views, the app
     * listener, and viewIndex, which the page helpers fill with the native layout number. Fields
     * left unset on the builder stay null or 0.
     */
    public static class ShowOptions {
        private ViewGroup container;
        private AdListener listener;
        private int viewIndex;

        public ShowOptions(ShowOptionsBuilder builder) {
            listener = builder.listener;
            container = builder.container;
            viewIndex = builder.viewIndex;
        }

        public AdListener getListener() {
            return listener;
        }

        public ViewGroup getContainer() {
            return container;
        }

        public int getViewIndex() {
            return viewIndex;
        }

        public static class ShowOptionsBuilder {
            private AdListener listener;
            private ViewGroup container;
            private int viewIndex;

            public ShowOptionsBuilder setListener(AdListener listener) {
                this.listener = listener;
                return this;
            }

            public ShowOptionsBuilder setContainer(ViewGroup container) {
                this.container = container;
                return this;
            }

            public ShowOptionsBuilder setViewIndex(int viewIndex) {
                this.viewIndex = viewIndex;
                return this;
            }

            public ShowOptions build() {
                return new ShowOptions(this);
            }
        }
    }

    /**
     * The screens' ad pages; each one is the placement of the same name in the config.
     */
    public enum AdPage {
        MAIN_PAGE, RESULT_PHONE_PAGE, RESULT_JUNK_PAGE, RESULT_PHONE_INTER_PAGE, RESULT_JUNK_INTER_PAGE, EXIT_INTER
    }

    /**
     * Loads the page's ad ahead of time; nothing is shown.
     */
    public static void show(WeakReference<Activity> activity, AdPage page) {
        // cacheOnly is true here, so the chain runs with selfShow true; units still get load
        // requests, but no listener is given, so the app hears no result.
        show(activity, page, null, 0, null, true);
    }

    public static void show(WeakReference<Activity> activity, AdPage page, ViewGroup container, AdListener listener) {
        // Layout 0 and cacheOnly false: a loaded banner or native ad can be placed into container
        // when the unit's enabled flag, passed on as autoShow, is true.
        show(activity, page, container, 0, listener, false);
    }

    public static void show(WeakReference<Activity> activity, AdPage page, AdListener listener) {
        // No container is passed, so a banner unit reached this way with auto-show fails on load
        // with code -4 and the chain moves to the next unit.
        show(activity, page, null, 0, listener, false);
    }

    /**
     * A native ad of the page is rendered with the given layout, 0 being the default one.
     */
    public static void showAd(WeakReference<Activity> activity, AdPage page, ViewGroup container, int layout, AdListener listener) {
        show(activity, page, container, layout, listener, false);
    }

    public static void showInterstitial(WeakReference<Activity> activity, AdPage page) {
        // With no listener the app hears neither success nor the final error.
        show(activity, page, null, 0, null, false);
    }

    /**
     * Does nothing once the screen is gone. With cacheOnly the placement runs with selfShow, so its
     * units only load; otherwise they show what they load.
     */
    private static void show(WeakReference<Activity> activityRef, AdPage page, ViewGroup container, int layout, AdListener listener, boolean cacheOnly) {
        // The activity is only used to reach the singleton, which keeps the application context.
        // If the reference is already cleared, no callback is sent at all, not even onError.
        Activity activity = activityRef.get();
        if (activity == null) return;
        ShowOptions options = new ShowOptions.ShowOptionsBuilder().setContainer(container)
                .setListener(listener).setViewIndex(layout).build();
        if (cacheOnly) {
            getInstance(activity).showAd(page.name(), options);
        } else {
            getInstance(activity).showAdNoSelfShow(page.name(), options);
        }
    }

    private static AdManager instance;

    public static AdManager getInstance(Context context) {
        if (instance == null)
            instance = new AdManager(context);
        return instance;
    }

    private AdManager(Context context) {
        this.context = context.getApplicationContext();
        // Times only the JsonParser construction and logs the milliseconds taken.
        long time = System.currentTimeMillis();
        parser = new JsonParser();
        Log.d(TAG, "other init : " + (System.currentTimeMillis() - time));
    }

    /**
     * Parses remote JSON into a fresh AdGroupConfig. If parsing fails, or the JSON holds no
     * placements, the previous config (or null) stays in place and only a failure event is logged,
     * so the caller gets no error.
     */
    public void setConfig(String json) {
        Log.d(TAG, "setConfig");
        try {
            RemoteConfig remoteConfig = parser.parse(json, RemoteConfig.class);
            // The field is assigned only once the placements loaded; without them size() throws.
            AdGroupConfig loaded = new AdGroupConfig();
            loaded.loadFromConfig(context, remoteConfig);
            // Logged before the size check, so when size() throws, a success event is followed by
            // a failure event for the same JSON.
            Analytics.getInstance(context).logEvent("Remote_Cfg_Parse_Success", "");
            Log.d(TAG, "cfg size : " + loaded.getConfigs().size());
            config = loaded;
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.getInstance(context).logEvent("Remote_Cfg_Parse_Failed", "");
        }
    }

    /**
     * Each failed check reports -6 with a message to the listener, if any, and returns before any
     * network is touched. A null or empty unit list counts as a failure. Example: a placement
     * whose enabled flag is false yields onError(-6, "ad not enable").
     */
    public void showAd(String adName, ShowOptions options) {
        AdListener listener = options.getListener();
        Log.d(TAG, "showAd : " + adName);
        if (config == null) {
            if (listener != null)
                listener.onError(-6, "config not prepared");
            Log.e(TAG, "showAd error : config not prepared");
            return;
        }
        AdPlacementConfig pConfig = config.getConfig(adName);
        if (pConfig == null || !pConfig.isEnabled()) {
            if (listener != null)
                listener.onError(-6, "ad not enable");
            Log.e(TAG, "showAd error : ad not enable");
            return;
        }
        List<AdUnitConfig> units = pConfig.getUnits();
        if (units == null || units.size() <= 0) {
            if (listener != null)
                listener.onError(-6, "ad not has flows");
            Log.e(TAG, "showAd error : ad not has flows");
            return;
        }
        showFlowAt(units, 0, options, true);
    }

    /**
     * Same checks and error codes as showAd; it differs only in starting the chain with selfShow
     * false, which lets a unit show what it loads.
     */
    public void showAdNoSelfShow(String adName, ShowOptions options) {
        AdListener listener = options.getListener();
        Log.d(TAG, "showAd : " + adName);
        if (config == null) {
            if (listener != null)
                listener.onError(-6, "config not prepared");
            Log.e(TAG, "showAd error : config not prepared");
            return;
        }
        AdPlacementConfig pConfig = config.getConfig(adName);
        if (pConfig == null || !pConfig.isEnabled()) {
            if (listener != null)
                listener.onError(-6, "ad not enable");
            Log.e(TAG, "showAd error : ad not enable");
            return;
        }
        List<AdUnitConfig> units = pConfig.getUnits();
        if (units == null || units.size() <= 0) {
            if (listener != null)
                listener.onError(-6, "ad not has flows");
            Log.e(TAG, "showAd error : ad not has flows");
            return;
        }
        showFlowAt(units, 0, options, false);
    }

    /**
     * Runs one unit and, through its error callback, the later ones in order. An index past the
     * end or a null unit ends the chain with no callback to the app. Each call builds a new
     * wrapper bound to its own index.
     */
    private void showFlowAt(List<AdUnitConfig> flows, final int index, ShowOptions options, boolean selfShow) {
        Log.d(TAG, "showAllAd : " + index);
        final int size = flows.size();
        if (index >= size) {
            return;
        }
        final AdUnitConfig flow = flows.get(index);
        if (flow == null) {
            return;
        }
        // With no app listener the wrapper still advances the chain on error; it just reports
        // nothing.
        final AdListener appListener = null != options ? options.getListener() : null;

        AdListener extListener = new AdListener() {
            @Override
            public <T> void onAdLoaded(T t) {
                Log.d(TAG, "extListener onAdLoaded");
                if (null != appListener) {
                    Log.d(TAG, "extListener appListener onAdLoaded");
                    appListener.onAdLoaded(t);
                }
            }

            @Override
            public <T> void onCacheLoaded(T t) {
                Log.d(TAG, "extListener onCacheLoaded");
                if (null != appListener) {
                    Log.d(TAG, "extListener appListener onCacheLoaded");
                    appListener.onCacheLoaded(t);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.d(TAG, "extListener onError");
                // fall through to the next flow until the last one fails
                if (index < size - 1) {
                    showFlowAt(flows, index + 1, options, selfShow);
                } else if (null != appListener) {
                    Log.d(TAG, "extListener appListener onError");
                    appListener.onError(errorCode, errorMsg);
                }
            }

            @Override
            public <T> void onAdOpened(T t) {
                Log.d(TAG, "extListener onShown");
                if (null != appListener) {
                    Log.d(TAG, "extListener appListener onShown");
                    appListener.onAdOpened(t);
                }
            }

            @Override
            public <T> void onAdClicked(T t) {
                Log.d(TAG, "extListener onClicked");
                if (null != appListener) {
                    Log.d(TAG, "extListener appListener onClicked");
                    appListener.onAdClicked(t);
                }
            }

            @Override
            public <T, E> void onReward(T t, E rewardItem) {
                Log.d(TAG, "extListener onRewarded");
                if (null != appListener) {
                    Log.d(TAG, "extListener appListener onRewarded");
                    appListener.onReward(t, rewardItem);
                }
            }

            @Override
            public <T> void onAdFinished(T t) {
                Log.d(TAG, "extListener onRewardedFinished");
                if (null != appListener) {
                    Log.d(TAG, "extListener appListener onRewardedFinished");
                    appListener.onAdFinished(t);
                }
            }

            @Override
            public <T> void onAdClosed(T t) {
                Log.d(TAG, "extListener onClosed");
                if (null != appListener) {
                    Log.d(TAG, "extListener appListener onClosed");
                    appListener.onAdClosed(t);
                }
            }

            @Override
            public <T> void onAdImpression(T t) {
                // The no-cached signal below also arrives here, so the app's onAdImpression
                // receives both real impressions and the string "no cached".
                Log.d(TAG, "extListener onNoCached");
                if (null != appListener) {
                    Log.d(TAG, "extListener appListener onNoCached");
                    appListener.onAdImpression(t);
                }
            }
        };

        // Scans every unit for a cached ad, on the network its priority picks. If nothing is cached
        // after the last unit, onAdImpression("no cached") goes to the app.
        boolean cached = false;
        for (int ii = 0; ii < flows.size(); ii++) {
            // The loop stops as soon as cached is true, so each iteration starts from false, and a
            // priority other than 0 or 1 leaves it false. Example: A (priority 0) and B (priority
            // 1), neither ready: after B, ii equals size - 1, the signal fires, and A is still
            // requested below. The scan repeats on every fallback call, so one request can send
            // the signal several times.
            switch (flows.get(ii).getPriority()) {
                case 0:
                    cached = AdmobManager.getInstance(context).isAdReady(flows.get(ii).getPlacementId());
                    break;
                case 1:
                    cached = FacebookAdManager.getInstance(context).isAdLoaded(flows.get(ii).getPlacementId());
                    break;
                default:
                    break;
            }
            if (cached) { // 当前flow广告是缓存
                break;
            }
            if (ii == flows.size() - 1) { // 到最后一个flow广告的时候时候仍然无缓存
                extListener.onAdImpression("no cached");
            }
        }

        // Priority picks the network: 0 uses AdmobManager and 1 uses FacebookAdManager. Any other
        // value does nothing and sends no callback, so the chain stalls silently.
        switch (flow.getPriority()) {
            case 0:
                // The managers receive the wrapper as extListener; the Admob classes report to
                // extListener whenever it is non-null, so events reach the app only through this
                // wrapper.
                AdmobManager.getInstance(context).showAd(flow, options, extListener, selfShow);
                break;
            case 1:
                FacebookAdManager.getInstance(context).showAd(flow, options, extListener, selfShow);
                break;
            default:
                break;
        }
    }
}
