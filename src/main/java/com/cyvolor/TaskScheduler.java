/*
 * Runs ServiceScheduler.schedule(null) on the main looper every hour, with the first run one hour
 * after start and each run posting the next.
 */
package com.cyvolor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the reminder check of ServiceScheduler once an hour while the app process lives.
 */
public class TaskScheduler {
    private static final long PERIOD = 60 * 60 * 1000L;
    private static TaskScheduler instance;
    private final Context app;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            ServiceScheduler.getInstance().schedule(null);
            // Re-posting itself keeps the loop going; the next run comes one period after this
            // check finishes.
            handler.postDelayed(this, PERIOD);
        }
    };

    private TaskScheduler(Context app) {
        this.app = app;
    }

    public static synchronized TaskScheduler getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new TaskScheduler(context.getApplicationContext());
        }
        return instance;
    }

    public void start() {
        // The flag makes repeated start calls on one instance post a single loop; nothing clears
        // it.
        if (!started) {
            started = true;
            handler.postDelayed(check, PERIOD);
        }
    }
}
