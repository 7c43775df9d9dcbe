package net.peldebex.ms;

import android.content.Context;

import com.cyvolor.apn;
import com.cyvolor.mf;
import com.cyvolor.mh;

import java.util.Random;

/**
 * Job run by the scheduler returned from unnamed.W; it is set up only when the availability check
 * returns 0.
 */
public class JobScheduler extends mf {
    public static void schedule(Context context) {
        try {
            int status = apn.y().y(context);
            if (status != 0) {
                unnamed.JobHelper.onServicesUnavailable();
                return;
            }

            unnamed.W scheduler = unnamed.W.y(context);
            Random random = new Random();
            // The id is picked at random from 2000 to 2999, so two calls can draw the same id.
            int t = random.nextInt(1000) + 2000;
            String tag = unnamed.JobHelper.tagPrefix() + t;
            mh job = new mh.o()
                    .y(String.valueOf(t))
                    .y(JobScheduler.class)
                    .B(true)
                    .y(120L)
                    .y(2)
                    .R(true)
                    .y(false)
                    .y();

            scheduler.y(job);
        } catch (Exception e) {
            String tag = unnamed.JobHelper.errorPrefix() + e.getMessage();
        }
    }

    @Override
    public int y(String tag) {
        unnamed.JobHelper.onJobRun();
        // Every run returns 2, whatever the tag.
        return 2;
    }
}
