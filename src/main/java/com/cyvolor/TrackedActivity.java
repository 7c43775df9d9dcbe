/*
 * An Activity base that logs lifecycle callbacks in debug mode, reports page start and end to
 * analytics under the full class name, and tracks whether it is paused.
 */
package com.cyvolor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

@SuppressLint("Registered")
public class TrackedActivity extends BaseActivity {

    protected final String tag = getClass().getSimpleName();
    private boolean paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(tag, "onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(tag, "onNewIntent");
    }

    @Override
    protected void onResume() {
        Logger.debug(tag, "onResume");
        super.onResume();
        paused = false;
        // Paired with pageEnd in onPause under the same full class name, so the two events match.
        EventStats.pageStart(getClass().getName());

    }

    @Override
    protected void onPause() {
        Logger.debug(tag, "onPause");
        super.onPause();
        EventStats.pageEnd(getClass().getName());
        // Stays true until the next onResume; it starts false before the first resume.
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug(tag, "onDestroy");
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug(tag, "onStop");
    }
}
