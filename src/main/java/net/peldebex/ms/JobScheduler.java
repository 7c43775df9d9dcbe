/*
 * Registers a persisted periodic task with GcmNetworkManager that runs this service, and hands
 * each run to unnamed.JobHelper; nothing runs until schedule is called.
 */
package net.peldebex.ms;

import android.content.Context;

import com.cyvolor.Logger;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.PeriodicTask;
import com.google.android.gms.gcm.TaskParams;

import java.util.Random;

/**
 * Job run by GcmNetworkManager's scheduler; it is set up only when the availability check
 * returns 0.
 */
public class JobScheduler extends GcmTaskService {
    public static void schedule(Context context) {
        try {
            int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            if (status != 0) {
                // Unavailable services are reported to unnamed.JobHelper and nothing is scheduled.
                unnamed.JobHelper.onServicesUnavailable();
                return;
            }

            GcmNetworkManager scheduler = GcmNetworkManager.getInstance(context);
            Random random = new Random();
            // Random id from 2000 to 2999, used as the task tag.
            int taskId = random.nextInt(1000) + 2000;
            String tag = unnamed.JobHelper.tagPrefix() + taskId;
            // Period is in seconds; setUpdateCurrent only replaces an existing task when a later
            // call draws the same id.
            PeriodicTask job = new PeriodicTask.Builder()
                    .setTag(String.valueOf(taskId))
                    .setService(JobScheduler.class)
                    .setPersisted(true)
                    .setPeriod(120L)
                    .setRequiredNetwork(2)
                    .setUpdateCurrent(true)
                    .setRequiresCharging(false)
                    .build();

            scheduler.schedule(job);
        } catch (Exception e) {
            Logger.error(unnamed.JobHelper.errorPrefix() + e.getMessage());
        }
    }

    @Override
    public int onRunTask(TaskParams params) {
        // Each run delegates entirely to unnamed.JobHelper and returns a fixed code.
        unnamed.JobHelper.onJobRun();
        return 2;
    }
}
