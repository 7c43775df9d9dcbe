/*
 * Shows the battery state in PowerScanningFragment while ScanTask lists the running processes in
 * the background. The scan drops this app, whitelisted packages and filtered packages, keeps one
 * item per package, and reports progress after each process. When it ends, the items are stored
 * and handed to the fragment, and the optimize button is enabled. Pressing the button passes those
 * items, together with the count 10 and the source, to StopAppsTask. The null check on scanTask
 * makes the scan run only once per activity instance.
 */
package net.power;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.cyvolor.AppContext;
import com.cyvolor.BackgroundTask;
import com.cyvolor.StopAppsTask;
import com.cyvolor.JunkItem;
import com.cyvolor.MemoryJunkItem;
import com.cyvolor.PackageCacheCleaner;
import com.cyvolor.ProcessFilter;
import com.cyvolor.ProcessInfo;
import com.cyvolor.TrackedActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import memory.fastclean.booster.views.PowerScanningFragment;
import net.lorvono.MainApplication;
import phonespeedup.fast.cleanphone.pro.R;

/**
 * Power optimisation: shows the battery state while the running apps are scanned, then stops the
 * selected apps and opens the result page.
 */
public class PowerOptimizeActivity extends TrackedActivity {

    private PowerScanningFragment scanningFragment;
    private Button optimizeButton;
    private BackgroundTask scanTask;
    /**
     * An empty list until the scan finishes. It is then replaced by the scan's result.
     */
    private List<JunkItem> appItems = new ArrayList<>();
    private String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_optimize);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.power_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Passed on to StopAppsTask. It falls back to the activity's tag when the intent carries
        // no "source" extra.
        source = getIntent().getStringExtra("source");
        if (source == null) {
            source = tag;
        }
        optimizeButton = (Button) findViewById(R.id.power_optimize);
        optimizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optimizeButton.setEnabled(false);
                // Disabling the button first keeps a second tap from starting another
                // StopAppsTask.
                new StopAppsTask(PowerOptimizeActivity.this, appItems, 10, source).execute();
            }
        });
        scanningFragment = new PowerScanningFragment();
        // commitNow attaches the fragment at once, so it exists before onStart uses it.
        getSupportFragmentManager().beginTransaction().replace(R.id.power_container, scanningFragment).commitNow();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment's view exists only from here on, and setScanResult starts its animation.
        if (scanTask == null) {
            // onStart runs again each time the activity comes back to the foreground. The scanTask
            // check keeps the battery display and the scan from starting more than once.
            scanningFragment.setScanResult(MainApplication.getBatteryInfo());
            scanTask = new ScanTask().execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // scanTask is still null if the activity is destroyed before onStart ever ran.
        if (scanTask != null) {
            scanTask.cancel();
        }
    }

    /**
     * The running apps as ScanFragment finds them: not this app, not whitelisted, not hidden and
     * not a system process, one item per package.
     */
    class ScanTask extends BackgroundTask<Void, Integer, List<JunkItem>> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work starts.
            scanningFragment.onScanStarted();
        }

        @Override
        protected List<JunkItem> doInBackground(Void... params) {
            Context app = AppContext.getApp();
            PackageManager pm = app.getPackageManager();
            SharedPreferences prefs = app.getSharedPreferences("white_list", Context.MODE_PRIVATE);
            // null when no whitelist has ever been saved, and then no package is excluded for
            // being whitelisted.
            Set<String> whiteList = prefs.getStringSet("selected_app_name_set", null);
            // Keyed by package name, so two processes of one package give a single item, kept in
            // the order first seen.
            Map<String, JunkItem> items = new LinkedHashMap<>();
            List<ProcessInfo> processes = PackageCacheCleaner.getRunningProcesses(app);
            for (int i = 0; i < processes.size(); i++) {
                String packageName = processes.get(i).getPackageName();
                if (!items.containsKey(packageName) && !packageName.equals(app.getPackageName())
                        && (whiteList == null || !whiteList.contains(packageName))
                        && !ProcessFilter.getNoShowSet().contains(packageName)
                        && !ProcessFilter.getSystemProcessSet().contains(packageName)) {
                    try {
                        String label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
                        items.put(packageName, new MemoryJunkItem(app, label, packageName));
                    } catch (PackageManager.NameNotFoundException e) {
                        // not an installed package: skipped, as in ScanFragment
                    }
                }
                // Progress is reported after every process, skipped ones included. After the 3rd
                // of 10 processes the fragment gets (3, 10).
                publishProgress(i + 1, processes.size());
            }
            return new ArrayList<>(items.values());
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            scanningFragment.onProgress(values[0], values[1]);
        }

        @Override
        protected void onPostExecute(List<JunkItem> items) {
            // Stored so that the optimize button can pass these items to StopAppsTask.
            appItems = items;
            scanningFragment.onScanFinished(items);
            optimizeButton.setEnabled(true);
        }
    }
}
