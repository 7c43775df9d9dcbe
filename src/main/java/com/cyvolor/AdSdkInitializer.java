/*
 * Starts the app's third-party services, then fetches remote config and preloads a splash GIF.
 * initAndLoadSplash is the entry point that runs initCore first, so Firebase is initialized before
 * fetchRemoteConfig asks FirebaseRemoteConfig for its instance. initSdks is a separate entry point
 * that starts Firebase analytics, TalkingData and Bugly with ids from the caller. A
 * RemoteConfigRequest built through its Builder carries the config key, the asset name and the
 * callback that the asynchronous fetch listeners report to. On success the "inner" value goes to
 * AdManager before the callback runs.
 */
package com.cyvolor;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TCAgent;

import net.peldebex.ms.JobScheduler;

import phonespeedup.fast.cleanphone.pro.Api18Initializer;
import phonespeedup.fast.cleanphone.pro.LateInitializer;
import phonespeedup.fast.cleanphone.pro.pushintent.AppPushIntentService;
import phonespeedup.fast.cleanphone.pro.pushservice.AppPushService;

public class AdSdkInitializer {
    private static final String TAG = AdSdkInitializer.class.getSimpleName();

    /**
     * Receives the outcome of fetchRemoteConfig: onSuccess gets the value for the request key, and
     * onFailure gets the exception message.
     */
    public interface RemoteConfigCallback {
        void onSuccess(String data);
        void onFailure(String msg);
    }

    /**
     * Its fields are set only by the private constructor from the Builder. Any field may be null
     * when the matching setter was not called, and initAndLoadSplash treats an empty key or asset
     * name as absent.
     */
    public static class RemoteConfigRequest {
        private String key;
        private String assetName;
        private RemoteConfigCallback callback;

        private RemoteConfigRequest(Builder builder) {
            this.key = builder.key;
            this.callback = builder.callback;
            this.assetName = builder.assetName;
        }

        public static class Builder {
            private String key;
            private String assetName;
            private RemoteConfigCallback callback;

            public Builder setKey(String key) {
                this.key = key;
                return this;
            }

            public Builder setAssetName(String assetName) {
                this.assetName = assetName;
                return this;
            }

            public Builder setCallback(RemoteConfigCallback callback) {
                this.callback = callback;
                return this;
            }

            /**
             * Nothing is validated, so a request with no key, asset or callback is accepted.
             */
            public RemoteConfigRequest build() {
                return new RemoteConfigRequest(this);
            }
        }
    }

    /**
     * Each SDK starts inside its own try block, so a failure in one is logged and the next one
     * still runs. The application context is passed instead of the given context, so a long-lived
     * SDK does not keep a reference to an activity.
     */
    public static void initSdks(Context context, String appId, String channelId, String buglyId) {
        try {
            FirebaseApp.initializeApp(context.getApplicationContext());
            FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent("ACT_APP_FIRE_START", new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "FirebaseApp init error : " + e.getMessage());
        }
        try {
            TCAgent.init(context.getApplicationContext(), appId, channelId);
            // Turns on TalkingData's reporting of uncaught exceptions, alongside the Bugly crash
            // reporting started below.
            TCAgent.setReportUncaughtExceptions(true);
            TCAgent.onEvent(context.getApplicationContext(), "ACT_APP_TALK_START");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "TCAgent init error : " + e.getMessage());
        }
        try {
            // The third argument, false, is Bugly's debug flag.
            CrashReport.initCrashReport(context.getApplicationContext(), buglyId, false);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "CrashReport init error : " + e.getMessage());
        }
    }

    /**
     * A null context throws before anything else. The first three steps are wrapped one by one, so
     * their failures are only printed. The push, AppInitializer and later steps are not wrapped,
     * so an exception from them reaches the caller.
     */
    private static void initCore(Context appContext) {
        if (appContext == null) {
            throw new IllegalArgumentException("no avail appContext!");
        }
        appContext = appContext.getApplicationContext();
        try {
            FirebaseApp.initializeApp(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JobScheduler.schedule(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Api18Initializer runs only on API level 18 or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Api18Initializer.initialize(appContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppInitializer.initialize(appContext);

        // The push service is initialized before the intent service is registered with the same
        // PushManager instance.
        PushManager.getInstance().initialize(appContext, AppPushService.class);
        PushManager.getInstance().registerPushIntentService(appContext, AppPushIntentService.class);

        // Asks for the AdManager and Analytics instances with the application context, ahead of
        // fetchRemoteConfig, which passes them the caller's context.
        AdManager.getInstance(appContext);
        Analytics.getInstance(appContext);
        LateInitializer.initialize(appContext);
    }

    /**
     * Runs initCore on every call. With a non-null request it then starts the config fetch and the
     * GIF preload, both of which finish asynchronously after this returns. A null request only
     * initializes.
     */
    public static void initAndLoadSplash(Context context, RemoteConfigRequest request) {
        initCore(context);
        if (request != null) {
            fetchRemoteConfig(context, request.key, request.callback);

            try {
                if (TextUtils.isEmpty(request.assetName)) {
                    // preload only fills Glide's cache, and nothing is displayed here.
                    Glide.with(context).load("file:///android_asset/" + Analytics.getInstance(context).resolve("rbvSqjcBH3Zud9DIdfaTng==", "sdofiowi") + ".gif")
                            .asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
                } else {
                    Glide.with(context).load("file:///android_asset/" + request.assetName).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs a request event, then registers a success listener and a failure listener on one fetch
     * task. Exactly one of them runs when the task completes.
     */
    private static void fetchRemoteConfig(final Context context, final String key, final RemoteConfigCallback callback) {
        Analytics.getInstance(context).logEvent("Remote_Cfg_Req", "");
        Task<Void> remoteConfigFetch = FirebaseRemoteConfig.getInstance().fetch();
        remoteConfigFetch.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Analytics.getInstance(context).logEvent("Remote_Cfg_Success", "");
                Log.d(TAG, "Remote_Cfg_Success");
                // Activating moves the fetched values into the active set that the getString calls
                // below read.
                FirebaseRemoteConfig.getInstance().activate();
                // The raw "inner" value is handed to AdManager whether or not it is blank. The
                // check below only decides which event is logged.
                String innerData = FirebaseRemoteConfig.getInstance().getString("inner");
                AdManager.getInstance(context).setConfig(innerData);
                // A value made only of whitespace, such as "  ", counts as empty here.
                if (innerData == null
                        || innerData.trim().length() == 0) {
                    Log.e(TAG, "Remote_Cfg_Con_NULL");
                    Analytics.getInstance(context).logEvent("Remote_Cfg_Con_NULL", "");
                } else {
                    Log.e(TAG, "Remote_Cfg_Inner_SUCCESS");
                    Analytics.getInstance(context).logEvent("Remote_Cfg_Inner_Success", "");
                }
                // The callback gets the value only when a key was given; otherwise it is never
                // called on success.
                if (!TextUtils.isEmpty(key)) {
                    if (callback != null) {
                        // The requested key is read after activation, from the same fetched config
                        // as "inner".
                        String data = FirebaseRemoteConfig.getInstance().getString(key);
                        callback.onSuccess(data);
                    }
                }
            }
        });
        remoteConfigFetch.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Remote config fetch failure
                Analytics.getInstance(context).logEvent("Remote_Cfg_Fail", "");
                Log.e(TAG, "cfg failure : " + e.getMessage());
                // The callback receives only the exception message, which can be null.
                if (callback != null) {
                    if (e != null) {
                        callback.onFailure(e.getMessage());
                    }
                }
            }
        });
    }
}
