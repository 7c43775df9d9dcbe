package com.cyvolor;

import java.util.List;

/**
 * Progress of a running-app scan, reported on the main thread: start, each app scanned, then the
 * items found.
 */
public interface ScanCallback {

    void onScanStarted();

    /**
     * Called once per scanned app: nowCount apps done out of totalCount.
     */
    void onProgress(int nowCount, int totalCount);

    void onScanFinished(List<JunkItem> items);
}
