package net;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvolor.BoostBridgeFragment;
import com.cyvolor.BoostingFragment;
import com.cyvolor.FileSizeFormatter;
import com.cyvolor.JunkItem;
import com.cyvolor.MemoryJunkItem;
import com.cyvolor.ScanFragment;
import com.cyvolor.ScanResultFragment;
import com.cyvolor.TrackedActivity;

import java.util.ArrayList;
import java.util.List;

import net.elrilin.CleanResultActivity;
import phonespeedup.fast.cleanphone.pro.R;

/**
 * Phone boost: scans the running apps, lists them, stops the selected ones, then shows the result.
 * Each step is a fragment that reports back through a ScanCallback.
 */
public class BoostActivity extends TrackedActivity {

    /**
     * Each step fragment calls onFinished once its work is done, and the activity then moves to
     * the next step.
     */
    public interface ScanCallback {
        void onFinished();
    }

    /** Time of the last full scan; a boost within the cache duration reuses cachedItems. */
    public static long lastScanTime;
    /**
     * This list is static, so it outlives the activity. Each full scan replaces it, and refresh
     * empties it.
     */
    public static List<MemoryJunkItem> cachedItems = new ArrayList<>();

    private String mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        // The source extra defaults to "Shortcut" and is passed on unchanged to the result page.
        mode = getIntent().getStringExtra("source");
        if (mode == null) {
            mode = "Shortcut";
        }

        final ScanFragment scanFragment = new ScanFragment();
        scanFragment.setListener(new ScanCallback() {
            @Override
            public void onFinished() {
                // The scan's items are copied into a list of this step's own. The same item
                // objects carry the selection that is read after the result step.
                List<MemoryJunkItem> items = new ArrayList<>(scanFragment.getAppItems());
                // A plain copy, so a boost within the cache duration takes the fast path.
                cachedItems = new ArrayList<>(items);
                showScanResult(items);
            }
        });
        showFragment(scanFragment);
    }

    public String getMode() {
        return mode;
    }

    /** Called when the app goes to the background: the next boost scans again. */
    public static void refresh() {
        // A zero scan time counts as older than any cache duration, so the next boost does a full
        // scan.
        lastScanTime = 0;
        cachedItems.clear();
    }

    private void showScanResult(final List<MemoryJunkItem> items) {
        ScanResultFragment resultFragment = new ScanResultFragment();
        // The result fragment gets its own list typed as JunkItem. Selection changes land on the
        // shared items that the callback below reads.
        resultFragment.setScanItems(new ArrayList<JunkItem>(items));
        resultFragment.setScanCallback(new ScanCallback() {
            @Override
            public void onFinished() {
                List<MemoryJunkItem> selected = new ArrayList<>();
                for (MemoryJunkItem item : items) {
                    if (item.isSelected()) {
                        selected.add(item);
                    }
                }
                // With no app selected, the boost step is skipped and the result page gets an
                // empty size.
                if (selected.isEmpty()) {
                    showCleanResult("");
                } else {
                    // Stopped apps leave the cache, so a quick rescan does not list them again.
                    cachedItems.removeAll(selected);
                    showBoosting(items);
                }
            }
        });
        showFragment(resultFragment);
    }

    private void showBoosting(List<MemoryJunkItem> items) {
        final BoostingFragment boostingFragment = new BoostingFragment();
        boostingFragment.setAppItems(items);
        boostingFragment.setListener(new ScanCallback() {
            @Override
            public void onFinished() {
                // The percent and the formatted freed size are handed on through the bridge to the
                // result page.
                showBridge(boostingFragment.getProgressPercent(),
                        FileSizeFormatter.format(boostingFragment.getTotalSize()));
            }
        });
        showFragment(boostingFragment);
    }

    private void showBridge(int percent, final String freedSize) {
        BoostBridgeFragment bridgeFragment = new BoostBridgeFragment();
        bridgeFragment.setPercent(percent);
        bridgeFragment.setFinishCallback(new ScanCallback() {
            @Override
            public void onFinished() {
                showCleanResult(freedSize);
            }
        });
        showFragment(bridgeFragment);
    }

    private void showCleanResult(String freedSize) {
        // A callback that arrives after finish() would otherwise start a second result page.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, CleanResultActivity.class)
                .putExtra("resultType", 3)
                .putExtra("resultSize", freedSize)
                .putExtra("source", mode));
        finish();
    }

    private void showFragment(Fragment fragment) {
        // Steps report back from delayed posts, which may come after the state was saved.
        if (isFinishing()) {
            return;
        }
        // Each step replaces the previous one in the container, so only one step fragment is
        // attached at a time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.boost_container, fragment)
                .commitAllowingStateLoss();
    }
}
