package com.cyvolor;

import android.content.Intent;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Battery state read from an ACTION_BATTERY_CHANGED intent: the level, the time the charge left
 * lasts, and the time estimated once background apps are stopped.
 */
public class BatteryInfo {

    /**
     * Minutes a full charge lasts in mixed use; the time figures scale it by the level.
     */
    private static final int FULL_CHARGE_MINUTES = 12 * 60;
    /**
     * Share of time that stopping the background apps is estimated to add.
     */
    private static final int OPTIMIZE_GAIN_PERCENT = 10;

    /**
     * Percent from 0 to 100. It stays 0 with no intent or with unusable extras.
     */
    private int level;
    private int remainingMinutes;

    /**
     * A null intent (no battery broadcast yet) reads as level 0.
     */
    public BatteryInfo(Intent intent) {
        if (intent != null) {
            int raw = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // A missing scale is treated as 100. A missing level (-1) leaves the level at 0.
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (raw >= 0 && scale > 0) {
                // Scaled to percent with integer division, e.g. raw 3 of scale 5 gives 60.
                level = raw * 100 / scale;
            }
        }
        // e.g. level 50 gives 50 * 720 / 100 = 360 minutes. The largest product, 100 * 720, fits
        // easily in int.
        remainingMinutes = level * FULL_CHARGE_MINUTES / 100;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Minutes the charge left lasts; the scan counts them down.
     */
    public int getScanDuration() {
        return remainingMinutes;
    }

    /**
     * Hours and minutes the charge left lasts.
     */
    public List<Integer> getRemainingParts() {
        return split(remainingMinutes);
    }

    /**
     * Hours and minutes the charge left lasts once the background apps are stopped.
     */
    public List<Integer> getEstimate() {
        // Adds 10% rounded down, e.g. 360 + 36 = 396 minutes, which splits to [6, 36].
        return split(remainingMinutes + remainingMinutes * OPTIMIZE_GAIN_PERCENT / 100);
    }

    public String getSummary() {
        return "level " + level + "%, remaining " + getRemainingParts() + ", estimate " + getEstimate();
    }

    /**
     * Returns [hours, minutes], e.g. 396 gives [6, 36].
     */
    private static List<Integer> split(int minutes) {
        List<Integer> parts = new ArrayList<>();
        parts.add(minutes / 60);
        parts.add(minutes % 60);
        return parts;
    }
}
