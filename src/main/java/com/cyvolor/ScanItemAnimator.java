package com.cyvolor;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Row animator of the boost scan list: each inserted row fades in over 120 ms, the pace at which
 * ScanResultFragment waits per row before collapsing the list in auto mode.
 */
public class ScanItemAnimator extends DefaultItemAnimator {

    public ScanItemAnimator() {
        // Keep this in step with the per-row wait in ScanResultFragment.
        setAddDuration(120);
    }
}
