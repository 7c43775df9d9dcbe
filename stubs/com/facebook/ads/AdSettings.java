package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Facebook Audience Network's AdSettings (the served SDK does not load under
 * Robolectric). There is no ad server: every load answers "no fill", except for the placement ids
 * a test has named with fillForTest, which load a plain test ad. Results arrive on the main thread.
 */
public class AdSettings {
    private static final Set<String> testFills = new HashSet<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Test hook of this stand-in: loads of this placement id fill from now on.
     */
    public static synchronized void fillForTest(String placementId) {
        testFills.add(placementId);
    }

    public static synchronized void clearTestFills() {
        testFills.clear();
    }

    static synchronized boolean fills(String placementId) {
        return testFills.contains(placementId);
    }

    static void post(Runnable r) {
        handler.post(r);
    }
}
