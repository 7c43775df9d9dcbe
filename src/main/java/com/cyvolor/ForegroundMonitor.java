/*
 * Keeps one monitor per Application, registered once as its activity lifecycle callbacks. It turns
 * per-activity start and stop callbacks into two app-wide events. The only shared state is
 * startedCount: listeners fire when it goes from 0 to 1 and from 1 to 0, and at no other time.
 */
package com.cyvolor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the started activities of the app and tells its listeners when the app comes to the
 * foreground (first activity started) and goes to the background (last activity stopped).
 */
public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static ForegroundMonitor instance;

    private final Application app;
    private final List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount = 0;

    private ForegroundMonitor(Application app) {
        this.app = app;
    }

    public static synchronized ForegroundMonitor getInstance(Context context) {
        Application app = (Application) context.getApplicationContext();
        // A different Application object gets a new monitor, and listeners added to the old one
        // are not carried over to it.
        if (instance == null || instance.app != app) {
            instance = new ForegroundMonitor(app);
            app.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        // CopyOnWriteArrayList lets a listener be added while a notification loop is iterating. A
        // listener added twice is called twice.
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the start that lifts the count from 0
        // to 1 notifies. When activity A starts and then B starts, the count goes 0→1 (notify) and
        // then 1→2 (silent).
        if (startedCount++ == 0) {
            for (ForegroundListener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The startedCount > 0 guard keeps a stop with no matching counted start from driving the
        // count negative. Only the stop that brings the count to 0 notifies, so with counts 2→1→0
        // only the second stop fires.
        if (startedCount > 0 && --startedCount == 0) {
            for (ForegroundListener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    /**
     * The other lifecycle callbacks are not needed for counting.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
