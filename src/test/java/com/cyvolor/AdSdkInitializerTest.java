/*
 * Checks how the ad SDKs start when no Remote Config server is reachable. The first test starts
 * the SDKs and a splash request with default settings and drains the main looper so posted
 * callbacks and analytics events land. It then expects one new fetch-failure event, a single
 * periodic job with the system JobScheduler, and an ad page that refuses to show because its
 * config is not ready. The second test checks that a request carrying its own callback hears the
 * failure. Ad state is reset before and after each test because it outlives a single test.
 */
package com.cyvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class AdSdkInitializerTest {

    @Test
    public void startWithoutConfigServerLeavesPagesOnTheirError() throws Exception {
        AdManagerTest.resetAds();
        Context app = RuntimeEnvironment.getApplication();
        // The analytics event list is not emptied between tests, so the failures already logged
        // are counted first and the assertion below looks only for this run's one extra failure.
        int failures = Collections.frequency(FirebaseAnalytics.getInstance(app).getLoggedEvents(), "Remote_Cfg_Fail");
        // As MainApplication starts the SDKs.
        AdSdkInitializer.initSdks(app, "YOUR_APP_KEY", "play", "YOUR_APP_ID");
        // A request built with no setters still runs the fetch, and its failure is what the events
        // below record.
        AdSdkInitializer.initAndLoadSplash(app, new AdSdkInitializer.RemoteConfigRequest.Builder().build());
        // Runs the work posted to the main looper so the failed fetch is handled before anything
        // is asserted.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        assertEquals(failures + 1, Collections.frequency(events, "Remote_Cfg_Fail"));
        // A failed fetch must not also log a success event.
        assertTrue(!events.contains("Remote_Cfg_Success"));

        // The keep-alive job went to the system's job scheduler.
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(net.peldebex.ms.JobScheduler.class.getName(), jobs.get(0).getService().getClassName());
        assertTrue(jobs.get(0).isPeriodic());

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the anonymous listener hand its result back, since captured locals
        // must be effectively final.
        final String[] error = new String[1];
        AdManager.show(new WeakReference<>(screen), AdManager.AdPage.EXIT_INTER, new AdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                error[0] = errorCode + " " + msg;
            }
        });
        // The array is read right after show() returns, with no idling, so the error has to be
        // reported synchronously.
        assertEquals("-6 config not prepared", error[0]);
    }

    @Test
    public void requestBuiltWithAKeyAndCallbackHearsTheFetchResult() throws Exception {
        AdManagerTest.resetAds();
        final String[] failure = new String[1];
        AdSdkInitializer.RemoteConfigCallback callback = new AdSdkInitializer.RemoteConfigCallback() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(String msg) {
                failure[0] = msg;
            }
        };
        AdSdkInitializer.initAndLoadSplash(RuntimeEnvironment.getApplication(), new AdSdkInitializer.RemoteConfigRequest.Builder()
                .setKey("splash").setAssetName("splash.gif").setCallback(callback).build());
        shadowOf(Looper.getMainLooper()).idle();
        // The request's own callback receives the failure message, not just the analytics log.
        assertEquals("no Remote Config server", failure[0]);
    }

    @After
    public void forgetAds() throws Exception {
        AdManagerTest.resetAds();
    }
}
