package net;

import android.os.Bundle;

import com.cyvolor.MemoryJunkItem;
import com.cyvolor.TrackedActivity;

import java.util.ArrayList;
import java.util.List;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * Phone boost: scans the running apps, lists them, stops the selected ones, then shows the result.
 */
public class BoostActivity extends TrackedActivity {

    public interface ScanCallback {
        void onFinished();
    }

    public static long lastScanTime;
    public static List<MemoryJunkItem> cachedItems = new ArrayList<>();

    private String mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        mode = getIntent().getStringExtra("source");
        if (mode == null) {
            mode = "Shortcut";
        }
    }

    public String getMode() {
        return mode;
    }

    public static void refresh() {
        lastScanTime = 0;
        cachedItems.clear();
    }
}
