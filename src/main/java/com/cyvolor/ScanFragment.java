/*
 * Finds running app processes whose memory a boost could free, shows scan progress, and keeps the
 * resulting items in appItems for getAppItems. onViewCreated starts a repeating pulse animator and
 * a ScanTask. The task moves the progress bar first through its own 0 to 80 animator, then through
 * published updates that onProgressUpdate rescales into the space left above the shown value. A
 * fast path reuses BoostActivity's cached items when quickScan is set or the cache is recent. The
 * full path measures memory per process, merges it by package, applies a size-based factor and
 * sorts the items. The pulse cancels itself at a repeat once scanTask is null or cancelled, and
 * its end calls finishScan, which notifies the listener.
 */
package com.cyvolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.BoostActivity;
import phonespeedup.fast.cleanphone.pro.R;

public class ScanFragment extends TrackedFragment {
    private static final String TAG = ScanFragment.class.getSimpleName();

    private ProgressBar progressBar;
    private TextView statusText;

    /**
     * The background task replaces this reference as a whole; read it through getAppItems only
     * after the scan is over.
     */
    private List<MemoryJunkItem> appItems = Collections.synchronizedList(new ArrayList<MemoryJunkItem>());

    private ScanTask scanTask;
    private ValueAnimator pulseAnimator;
    private BoostActivity.ScanCallback listener;

    /* === Quick scan === */
    private boolean quickScan;
    /**
     * Records the last value shown on screen; onProgressUpdate uses it as the base for the
     * rescaled progress.
     */
    private int scannedTotal = 0;

    private void bindViews(final View v) {
        statusText = (TextView) v.findViewById(R.id.oi);
        progressBar = (ProgressBar) v.findViewById(R.id.ll);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.c7, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);
        startScanAnimation();

        EventTracker.logPage("Enter_PhoneBoost_Scan");
        EventStats.pageStart("PhoneBoost_Scan");
    }

    public void setListener(BoostActivity.ScanCallback listener) {
        this.listener = listener;
    }

    private void startScanAnimation() {
        // The empty update listener means this animator acts only as a one-second timer whose
        // repeats check the task; with the 500 ms start delay, the first check comes 1.5 s after
        // start.
        pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        pulseAnimator.setDuration(1000);
        pulseAnimator.setStartDelay(500);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (scanTask == null || scanTask.isCancelled()) {
                    animation.cancel();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finishScan();
            }
        });
        pulseAnimator.start();

        scanTask = new ScanTask();
        scanTask.execute();
    }

    /**
     * The progress animator and progress callbacks can outlive the view, so updates are dropped
     * once the activity is finishing or the view is gone; scannedTotal changes only when a value
     * is shown.
     */
    private void updateProgress(int progress) {
        if (getActivity() != null &&
                !getActivity().isFinishing()
                && getView() != null) {
            String status = getActivity().getString(R.string.hz, progress);
            statusText.setText(status);
            progressBar.setProgress(progress);
            scannedTotal = progress;
        }
    }

    private int getScannedTotal() {
        return scannedTotal;
    }

    /**
     * Returns null when the package cannot be resolved or any lookup fails; the scan skips
     * packages with a null or empty label.
     */
    private String getAppLabel(String packageName) {
        String appLabel = null;
        try {
            PackageManager pm = AppContext.getApp().getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            appLabel = pm.getApplicationLabel(ai).toString();
        } catch (Exception e) {

        }
        return appLabel;
    }

    private void finishScan() {
        // Nothing is reported when the view is already gone; otherwise listener must have been
        // set.
        if (getView() != null) {
            listener.onFinished();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulling scanTask makes any later repeat check stop the pulse. Only update listeners are
        // removed, so cancel still fires onAnimationEnd and finishScan, which does nothing once
        // getView() returns null.
        if (scanTask != null) {
            scanTask.cancel();
            scanTask = null;
        }

        if (pulseAnimator != null) {
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.cancel();
            pulseAnimator.setTarget(null);
        }
    }

    public List<MemoryJunkItem> getAppItems() {
        return appItems;
    }

    public void setQuickScan(boolean quickScan) {
        this.quickScan = quickScan;
    }

    public boolean isQuickScan() {
        return quickScan;
    }

    /**
     * Each progress update carries three strings: a package name or null, a percent from 0 to 100,
     * and the selected total in bytes or null; onProgressUpdate reads only the percent.
     */
    class ScanTask extends BackgroundTask<Void, String, Void> {

        private ValueAnimator progressAnimator;
        /**
         * Base percent for rescaling; 0 means no published update has arrived yet.
         */
        private int progress = 0;

        private boolean fastPath = false;

        @Override
        protected void onPreExecute() {
            // 使用缓存
            long now = System.currentTimeMillis();
            // && binds tighter than ||, so quickScan alone forces the fast path even with an empty
            // cache. Otherwise the cache must be younger than the configured duration and
            // non-empty; for example, a scan 30 s ago with a 60 s duration and 10 cached items
            // takes the fast path.
            fastPath = quickScan || (now - BoostActivity.lastScanTime < AppConfig.getInstance().getConfig().getCacheConfig().getCacheDuration())
                    && BoostActivity.cachedItems.size() > 0;

            // Keeps the bar moving, 1 s on the fast path or 8 s on the full path, until the first
            // published update cancels it.
            progressAnimator = ValueAnimator.ofInt(0, 80);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    updateProgress(value);
                }
            });
            progressAnimator.setDuration(fastPath ? 1000 : 8000);
            progressAnimator.start();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (fastPath) {
                if (BoostActivity.cachedItems.size() > 0) {
                    // Collections.synchronizedList wraps the cached list without copying it, so
                    // appItems shares its list and items with BoostActivity.cachedItems. With
                    // quickScan set and an empty cache, appItems stays unchanged and only the
                    // paced steps below are published.
                    appItems = Collections.synchronizedList(BoostActivity.cachedItems);

                    long totalSize = 0;
                    for (int i = 0; i < appItems.size(); i++) {
                        if(appItems.get(i).isSelected()) {
                            totalSize += appItems.get(i).getSize();
                        }
                    }

                    publishProgress(null, String.valueOf(0), String.valueOf(totalSize));
                }
                // Twenty steps of 5 percent with 50 ms sleeps carry the bar to 100 in about one
                // second.
                for (int i = 1; i <= 20; i++) {
                    publishProgress(null, String.valueOf(i * 5), null);
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }
                }
            } else {
                // Keyed by package name, so several processes of one package merge into a single
                // item.
                Map<String, MemoryJunkItem> appItemMap = new HashMap<>();
                ActivityManager am = (ActivityManager) AppContext.getApp().getSystemService(Context.ACTIVITY_SERVICE);
                List<ProcessInfo> runningProcesses = PackageCacheCleaner.getRunningProcesses(AppContext.getApp());

                Log.d(TAG, "scan process num : " + runningProcesses.size());
                SparseArray<String> processMap = new SparseArray<>();
                for (ProcessInfo process : runningProcesses) {
                    String packageName = process.getPackageName();
                    // Only a result of 1 is kept; own, whitelisted, no-show and system processes
                    // are dropped. The SparseArray is keyed by pid and iterated in ascending pid
                    // order.
                    if (shouldClean(packageName) > 0) {
                        processMap.put(process.getPid(), packageName);
                    }
                }

                Log.d(TAG, "scan process filtered : " + processMap.size());

                for (int i = 0; i < processMap.size(); i++) {
                    Debug.MemoryInfo[] memInfos = am.getProcessMemoryInfo(new int[] { processMap.keyAt(i) });

                    // Compute progress
                    int progress = i * 100 / processMap.size();

                    String appLabel = getAppLabel(processMap.valueAt(i));
                    if (!TextUtils.isEmpty(appLabel)) {
                        MemoryJunkItem currentItem = appItemMap.get(processMap.valueAt(i));
                        if (processMap.valueAt(i) == null) {
                            publishProgress(null, String.valueOf(progress), null);
                            continue;
                        }
                        // Total PSS is reported in kB and converted to bytes; for example, 51200
                        // kB gives 52,428,800.
                        int memSize = memInfos[0].getTotalPss() * 1024;
                        if (currentItem == null) {
                            currentItem = new MemoryJunkItem(AppContext.getApp(), appLabel, processMap.valueAt(i));
                            currentItem.size += memSize;
                            appItemMap.put(processMap.valueAt(i), currentItem);
                        } else {
                            currentItem.size += memSize;
                        }

                        long totalSize = 0;
                        for (MemoryJunkItem appItem : appItemMap.values()) {
                            if (appItem.isSelected()) {
                                totalSize += appItem.getSize();
                            }
                        }
                        publishProgress(currentItem.packageName,
                                String.valueOf(progress), String.valueOf(totalSize));
                    } else
                        publishProgress(null, String.valueOf(progress), null);

                }
                long totalSize = 0;
                for (MemoryJunkItem appItem : appItemMap.values()) {
                    if (appItem.isSelected()) {
                        totalSize += appItem.getSize();
                    }
                }

                // For example, a 30 MiB total gets factor 2, unless 60 MiB would reach total
                // memory, in which case the factor becomes 1.
                float factor;
                // The thresholds are 10 MiB (10485760), 50 MiB (52428800) and 200 MiB (209715200).
                // Smaller totals get larger factors.
                if (totalSize <= 10485760L) {
                    factor = 3f;
                } else if (totalSize <= 52428800L) {
                    factor = 2f;
                } else if (totalSize <= 209715200L) {
                    factor = 1.5f;
                } else {
                    factor = 1.2f;
                }
                if (totalSize * factor >= MemoryUtils.getTotalMemory()) {
                    factor = 1f;
                }


                Logger.debug("phoneboost: total:" + totalSize + " factor:" + factor);

                // The list holds the same item objects as the map, so the setFactor calls below
                // also reach it.
                ArrayList<MemoryJunkItem> memoryJunkItems = new ArrayList<>(appItemMap.values());
                // The total is summed again after setFactor, so it reflects what getSize returns
                // once the factor is set.
                totalSize = 0;
                for (MemoryJunkItem appItem : appItemMap.values()) {
                    appItem.setFactor(factor);
                    if (appItem.isSelected()) {
                        totalSize += appItem.getSize();
                    }
                }


                appItems = Collections.synchronizedList(memoryJunkItems);
                // Selected items come first, then larger sizes; for example, selected 5 MB,
                // selected 20 MB and unselected 50 MB sort as 20, 5, 50.
                Collections.sort(appItems, new Comparator<MemoryJunkItem>() {
                    @Override
                    public int compare(MemoryJunkItem o1, MemoryJunkItem o2) {
                        // We need to put 'selected' upper to 'not selected'
                        if (o1.isSelected() && !o2.isSelected()) {
                            return -1;
                        }
                        if (!o1.isSelected() && o2.isSelected()) {
                            return 1;
                        }
                        if (o2.getSize() < o1.getSize()) {
                            return -1;
                        }
                        if (o2.getSize() == o1.getSize()) {
                            return 0;
                        }

                        return 1;
                    }
                });
                publishProgress(null, String.valueOf(100), String.valueOf(totalSize));

                // Only the full path refreshes the cache time, so fast-path scans never extend the
                // cache window.
                BoostActivity.lastScanTime = System.currentTimeMillis();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // The first published update cancels the time-based animator, so the two never drive
            // the bar at the same time.
            if (progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }

            // The first real update sets the base to the displayed progress plus 5.
            if (progress == 0) {
                progress = getScannedTotal() + 5;
            }

            // Total is 100;
            // Convert them to the rest space
            int rest = 100 - progress;

            // Compute now
            int now = progress + Integer.valueOf(values[1]) * rest / 100;

            updateProgress(now);
        }

        @Override
        protected void onPostExecute(Void result) {
        }

        /**
         * Returns -1 for this app, whitelisted and no-show packages, 0 for system processes and 1
         * otherwise; the checks run in that order, so a whitelisted system process still returns
         * -1.
         */
        private int shouldClean(String packageName) {

            Log.d(TAG, "isNeedClean");
            if(packageName.equals(AppContext.getApp().getPackageName())){
                Log.d(TAG, "isSelf");
                return -1;
            }
            if(isWhiteListed(packageName)){
                Log.d(TAG, "inWhite");
                return -1;
            }
            if(ProcessFilter.getNoShowSet().contains(packageName)){
                Log.d(TAG, "inNoShow");
                return -1;
            }
            if(ProcessFilter.getSystemProcessSet().contains(packageName)){
                Log.d(TAG, "inSysProcess");
                return 0;
            }

            return 1;
        }

        private boolean isWhiteListed(String packageName){
            SharedPreferences prefs = AppContext.getApp().getSharedPreferences("white_list", Context.MODE_PRIVATE);

            // A missing key returns null, which means nothing is whitelisted; the preferences are
            // read again on every call.
            Set<String> selectedSet = prefs.getStringSet("selected_app_name_set", null);
            boolean whited = false;

            if (selectedSet != null && selectedSet.contains(packageName)) {
                whited =true;
            }
            return whited;
        }
    }
}
