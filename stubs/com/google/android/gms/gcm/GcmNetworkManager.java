package com.google.android.gms.gcm;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

/**
 * Stand-in for Google Play services' GcmNetworkManager (not served here): hands each periodic task
 * on to Android's own JobScheduler as a periodic job of its service, keyed by the task's tag.
 */
public class GcmNetworkManager {
    static final String EXTRA_TAG = "tag";
    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GcmNetworkManager getInstance(Context context) {
        return new GcmNetworkManager(context);
    }

    public void schedule(PeriodicTask task) {
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Jobs are keyed by the tag's hash alone, so tags with equal hashes share a job; Play
        // services keys tasks by tag and service.
        int id = task.tag.hashCode();
        if (!task.updateCurrent && jobs.getPendingJob(id) != null) {
            return;
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString(EXTRA_TAG, task.tag);
        int network = task.requiredNetwork == 2 ? JobInfo.NETWORK_TYPE_NONE
                : task.requiredNetwork == 1 ? JobInfo.NETWORK_TYPE_UNMETERED : JobInfo.NETWORK_TYPE_ANY;
        jobs.schedule(new JobInfo.Builder(id, new ComponentName(context, task.service))
                .setPeriodic(task.periodSeconds * 1000)
                .setRequiredNetworkType(network)
                .setRequiresCharging(task.requiresCharging)
                .setPersisted(task.persisted)
                .setExtras(extras)
                .build());
    }
}
