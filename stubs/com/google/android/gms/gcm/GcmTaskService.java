package com.google.android.gms.gcm;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Stand-in for Google Play services' GcmTaskService (not served here). GcmNetworkManager hands its
 * tasks to Android's JobScheduler, so the service is a JobService: each job runs onRunTask on a
 * worker thread, and RESULT_RESCHEDULE asks for the job again.
 */
public abstract class GcmTaskService extends JobService {
    public static final int RESULT_RESCHEDULE = 1;

    public abstract int onRunTask(TaskParams params);

    @Override
    public boolean onStartJob(final JobParameters job) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result = onRunTask(new TaskParams(job.getExtras().getString(GcmNetworkManager.EXTRA_TAG)));
                jobFinished(job, result == RESULT_RESCHEDULE);
            }
        }).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return true;
    }
}
