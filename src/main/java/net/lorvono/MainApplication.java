/*
 * Boots the app when its process starts. In every process it sets up the ad SDKs, requests the
 * splash ad, starts an asynchronous config load and installs the crash handler. A successful
 * config load leads on to initXapp. Only the main process, whose name equals the package name,
 * goes on to set the Rx error handler, foreground monitoring, the background service, schedulers,
 * SDKs, modules and the settings receiver. State is shared through static fields: instance,
 * inForeground, swipeOpen and the cached battery info.
 */
package net.lorvono;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.cyvolor.Analytics;
import com.cyvolor.AdSdkInitializer;
import com.cyvolor.AppConfig;
import com.cyvolor.AppContext;
import com.cyvolor.BatteryInfo;
import com.cyvolor.ConfigLoader;
import com.cyvolor.ContextInitializer;
import com.cyvolor.FloatingBallManager;
import com.cyvolor.ForegroundMonitor;
import com.cyvolor.InitParams;
import com.cyvolor.Logger;
import com.cyvolor.ModuleInitializer;
import com.cyvolor.PrefsHelper;
import com.cyvolor.SdkInitializer;
import com.cyvolor.ServiceLauncher;
import com.cyvolor.ServiceScheduler;
import com.cyvolor.TaskScheduler;
import com.cyvolor.WidgetUpdater;
import com.cyvolor.XappInitializer;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

import net.BackgroundService;
import net.BoostActivity;
import net.MainActivity;
import net.SettingsActivity;

import org.fh.gw.ModuleRegistry;

public class MainApplication extends AppContext {
    private final static String TAG = MainApplication.class.getSimpleName();
    /**
     * Null until onCreate runs; the config callbacks, initXapp and the crash handler all reach the
     * application through it.
     */
    private static MainApplication instance;
    /**
     * Kept current by the ForegroundMonitor listener: true on entering the foreground, false on
     * leaving it.
     */
    public static boolean inForeground = false;
    /**
     * Reset to -1 on every move to the background, after its previous value has been logged.
     */
    public static int swipeOpen = 0;
    public static int promoOptIn = 0;
    private Handler handler = new Handler();
    /**
     * Captured when the Application object is constructed, on the thread that creates it;
     * isMainThread compares thread ids against it.
     */
    final long mainThreadId = Thread.currentThread().getId();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that any code triggered later in onCreate, including the asynchronous
        // config callbacks, finds a non-null instance.
        instance = this;
        ModuleRegistry.register(MainActivity.class);
        AdSdkInitializer.initSdks(this, "YOUR_APP_KEY",
                "play", "YOUR_APP_ID");

        AdSdkInitializer.RemoteConfigRequest request = new AdSdkInitializer.RemoteConfigRequest.Builder()
                .build();
        AdSdkInitializer.initAndLoadSplash(this, request);

        // Any Throwable from starting the config load is reported to the crash service and
        // analytics instead of aborting onCreate, so the rest of startup still runs.
        try {
            Log.d(TAG, "Loader start");
            ConfigLoader.load(getBaseContext(), new ConfigLoader.ConfigLoadCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "load Success");
                    Analytics.getInstance(instance).logEvent("Loader_Load_Success", "");
                    // The Xapp SDK is initialised only after a successful config load; on failure,
                    // only the event is logged.
                    initXapp();
                }

                @Override
                public void onFailed() {
                    Log.e(TAG, "load onFailed");
                    Analytics.getInstance(instance).logEvent("Loader_Load_Failed", "");
                }
            });
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
            Analytics.getInstance(instance).logEvent("Loader_Load_Error", e.getMessage());
            Log.e(TAG, "cfg error : " + e.getMessage());
            e.printStackTrace();
        }

        // Installed before the process check, so secondary processes also get the custom
        // uncaught-exception behaviour.
        setupCrashHandler();

        String processName = currentProcessName();
        String packageName = getPackageName();
        // Background processes are named like "package:suffix", so they differ from the package
        // name and return here. An empty name, where the process could not be found, also returns
        // here.
        if (!packageName.equals(processName)) {
            Logger.info("not in main process, dont init");
            return;
        }
        // Undeliverable Rx errors are only logged; RxJava's default handling would rethrow them
        // and crash the app.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.error("RxJavaError", throwable);
            }
        });

        ContextInitializer.init(getApplicationContext());

        initForegroundMonitor();
        BackgroundService.start(this);
        // A SecurityException from launching the service is swallowed, so the remaining init steps
        // still run.
        try{
            ServiceLauncher.launch(getApp(), new Intent(getApp(), BackgroundService.class));
        } catch (SecurityException ex) {}

        initSchedulers();
        initSdk();
        initModules();
        registerSettingsReceiver();

        // Persists the current long-live setting from AppConfig, so code reading preferences later
        // sees the same value.
        PrefsHelper.save(this, "EnableLonglive", AppConfig.getInstance().getSettings().isLongLiveEnabled());
    }

    public static MainApplication getInstance() {
        return instance;
    }

    private void initForegroundMonitor() {
        // measure foreground
        ForegroundMonitor.getInstance(this).addListener(new ForegroundMonitor.ForegroundListener() {
            @Override
            public void onBecameForeground() {
                inForeground = true;
                FloatingBallManager.getInstance().show();
            }

            @Override
            public void onBecameBackground() {
                Log.d(TAG, "onBecameBackground");
                inForeground = false;
                // 浮球
                boolean ballEnabled = PrefsHelper.get(getApp(), "floating_ball_enabled",
                        AppConfig.getInstance().getSettings().isFloatingBallEnabled());
                if (ballEnabled) {
                    Log.d(TAG, "FloatingBallManager addWidgetView");
                    FloatingBallManager.getInstance().addWidgetView();
                }

                WidgetUpdater.update(getApp());

                BoostActivity.refresh();
                Logger.info("onBecameBackground swipeOpen = " + swipeOpen);
                swipeOpen = -1;
            }
        });
    }

    /**
     * Maps each of two action strings to its own settings activity.
     */
    private void registerSettingsReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.google.android.gms.fc.action.GO_SETTINGS");
        filter.addAction("mobi.supo.cleaneropen_defender_settings");
        try {
            registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Intent in = null;
                    if (intent != null) {
                        switch (intent.getAction()) {
                            case "com.google.android.gms.fc.action.GO_SETTINGS":
                                in = new Intent(MainApplication.this,
                                        SettingsActivity.class);
                                // NEW_TASK is required because the activity is started from a
                                // receiver context, not an Activity.
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                break;
                            case "mobi.supo.cleaneropen_defender_settings":
                                in = new Intent(MainApplication.this,
                                        net.velverex.SettingsActivity.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                break;
                        }
                        context.startActivity(in);
                    }
                }
            }, filter);
        } catch(SecurityException ex) {}
    }

    /**
     * Finds the name of this process by matching its pid against the running-process list. Returns
     * "" when the ActivityManager or the list is unavailable or no entry matches.
     */
    private String currentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            if (runningApps != null) {
                for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                    if (procInfo.pid == pid) {
                        return procInfo.processName;
                    }
                }
            }
        }
        return "";
    }

    /**
     * volatile so that a value stored by setBatteryInfo on one thread is visible to readers on
     * other threads.
     */
    private volatile static BatteryInfo batteryInfo;

    public static void setBatteryInfo(BatteryInfo info) {
        batteryInfo = info;
    }

    /**
     * Lazily builds battery info the first time it is needed. registerReceiver with a null
     * receiver registers nothing and returns the sticky ACTION_BATTERY_CHANGED intent. The result
     * is cached until setBatteryInfo replaces it.
     */
    public static BatteryInfo getBatteryInfo() {
        if (batteryInfo == null) {
            IntentFilter ifilter = new IntentFilter();
            ifilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = getApp().registerReceiver(null, ifilter);
            batteryInfo = new BatteryInfo(batteryStatus);
        }

        Logger.info("SYJ BatteryInfo " + batteryInfo.getSummary());

        return batteryInfo;
    }

    /**
     * Starts the periodic task scheduler, then schedules service work with a null argument.
     */
    private void initSchedulers() {
        TaskScheduler.getInstance(this).start();
        ServiceScheduler.getInstance().schedule(null);
    }

    private void initSdk() {
        // The fixed ids are passed as given, together with the distribution channel from
        // AppConfig.
        InitParams initParams = new InitParams("21120", "21120", "21120", AppConfig.getInstance().getChannel());
        SdkInitializer.init(this, initParams, true);
    }

    private void initModules() {
        ModuleInitializer.init(this, "21140", AppConfig.getInstance().getChannel());
    }

    /**
     * Replaces the process-wide default handler, and every uncaught exception is reported. A Tag
     * Manager "Results have already been set" error, whose top stack frame is in
     * com.google.android.gms.tagmanager, is left alone. Any other main-thread exception kills the
     * process with exit code 10. Exceptions on other threads are reported while the process keeps
     * running. Example: an exception from a worker thread is reported and that thread ends, but
     * the app stays up.
     */
    public static void setupCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                ex.printStackTrace();
                // Depends on instance having been set in onCreate, which happens before this
                // handler is installed.
                boolean isMainThread = MainApplication.getInstance().isMainThread(thread);
                String throwableLocation = null;
                if (ex != null && ex.getStackTrace().length > 0) {
                    throwableLocation = ex.getStackTrace()[0].toString();
                }

                CrashReport.postCatchedException(ex);

                if (throwableLocation != null && ex.getMessage() != null
                        && ex.getMessage().contains("Results have already been set") && throwableLocation.contains("com.google.android.gms.tagmanager")) {
                    // this Tag Manager exception does not kill the process
                } else if (isMainThread) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(10);
                }
            }
        });
    }

    /**
     * Exceptions and Errors from Xapp init are caught separately and logged under different
     * analytics events. Neither kind propagates, and the finish message is logged in every case.
     */
    private void initXapp() {
        try {
            Analytics.getInstance(this).logEvent("XappSdk_Init", "");
            XappInitializer.init(instance, MainActivity.class);
        } catch (Exception e) {
            Analytics.getInstance(instance).logEvent("Loader_Load_Error", e.getMessage());
            CrashReport.postCatchedException(e);
            Log.e(TAG, "xapp init error : " + e.getMessage());
            e.printStackTrace();
        } catch (Error err) {
            Analytics.getInstance(instance).logEvent("Loader_Load_UnError", err.getMessage());
            CrashReport.postCatchedException(err);
            Log.e(TAG, "xapp init error : " + err.getMessage());
            err.printStackTrace();
        }

        Log.d(TAG, "classLoader finish");
    }

    /**
     * True only for a non-null thread whose id matches the one captured when the application was
     * constructed.
     */
    public boolean isMainThread(Thread thread) {
        return thread != null && thread.getId() == mainThreadId;
    }
}
