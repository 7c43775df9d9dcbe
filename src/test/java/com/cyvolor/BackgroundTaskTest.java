/*
 * Checks the threading contract of BackgroundTask with a subclass that logs each callback in
 * order. With the trampoline scheduler the background work runs inside execute(), yet progress and
 * the result only appear once the main looper is drained, so they are posted to the main thread. A
 * task reports cancelled before it starts and again once it ends.
 */
package com.cyvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {

    /**
     * doInBackground publishes 1 through n and returns "done" plus n; a negative n publishes
     * nothing and throws instead.
     */
    static class CountTask extends BackgroundTask<Integer, Integer, String> {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            calls.add("pre");
        }

        @Override
        protected String doInBackground(Integer... n) {
            for (int i = 1; i <= n[0]; i++) {
                publishProgress(i);
            }
            if (n[0] < 0) {
                throw new IllegalStateException("failed");
            }
            return "done" + n[0];
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            calls.add("p" + values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            calls.add(result);
        }
    }

    @Test
    public void progressAndResultReachTheMainThreadAndAFinishedTaskReportsCancelled() {
        CountTask task = new CountTask();
        // A task that has never run already counts as cancelled.
        assertTrue(task.isCancelled());
        task.execute(Schedulers.trampoline(), 3);
        // Only onPreExecute has run so far: for 3 the three updates and "done3" are still queued
        // on the main looper.
        assertEquals(Arrays.asList("pre"), task.calls);
        assertFalse(task.isCancelled());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("pre", "p1", "p2", "p3", "done3"), task.calls);
        assertTrue(task.isCancelled());
    }

    @Test
    public void aFailingTaskSkipsPostExecuteAndEnds() {
        CountTask task = new CountTask();
        task.execute(Schedulers.trampoline(), -1);
        shadowOf(Looper.getMainLooper()).idle();
        // For -1 the loop body never runs and the exception replaces the result, so the log stops
        // at "pre".
        assertEquals(Arrays.asList("pre"), task.calls);
        assertTrue(task.isCancelled());
    }

    @Test
    public void cancelStopsDeliveryOfALaterResult() {
        CountTask task = new CountTask();
        task.execute(Schedulers.trampoline(), 1);
        // cancel() comes after the background work has queued p1 and done1 but before the looper
        // runs them, and both are dropped.
        task.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("pre"), task.calls);
        assertTrue(task.isCancelled());
    }
}
