/*
 * Checks that BatteryInfo derives its level, the remaining time and the time gained by stopping
 * apps from the sticky ACTION_BATTERY_CHANGED broadcast, and that a missing broadcast or level
 * gives zeros.
 */
package com.cyvolor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;

import java.util.Arrays;

import net.lorvono.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryInfoTest {

    /**
     * Builds the broadcast BatteryInfo reads: a raw level over a scale, so (100, 200) and (50,
     * 100) both mean 50%.
     */
    private static Intent battery(int level, int scale) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale);
    }

    @Test
    public void figuresFollowTheStickyBatteryBroadcast() {
        // 100 of 200 is 50%: half of a 12 h charge is 6 h, and stopping apps adds a tenth
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(100, 200));
        // Clearing the held value makes getBatteryInfo build a new one from the broadcast sent
        // just above, as the asserted 50 confirms.
        MainApplication.setBatteryInfo(null);
        BatteryInfo info = MainApplication.getBatteryInfo();
        assertEquals(50, info.getLevel());
        // 360 is 6 h in minutes; a tenth more is 396 minutes, split as 6 h 36 min.
        assertEquals(360, info.getScanDuration());
        assertEquals(Arrays.asList(6, 0), info.getRemainingParts());
        assertEquals(Arrays.asList(6, 36), info.getEstimate());

        // 5% leaves 36 minutes, which PowerScanningFragment shows without hours
        assertEquals(Arrays.asList(0, 36), new BatteryInfo(battery(5, 100)).getRemainingParts());
        // 36 minutes plus a tenth is 39.6, and the estimate keeps 39, so partial minutes are
        // dropped.
        assertEquals(Arrays.asList(0, 39), new BatteryInfo(battery(5, 100)).getEstimate());
    }

    @Test
    public void missingBroadcastOrLevelReadsAsEmpty() {
        // A null intent reads as level 0, and an intent without the level extra gives 0 h 0 min.
        assertEquals(0, new BatteryInfo(null).getLevel());
        assertEquals(Arrays.asList(0, 0), new BatteryInfo(new Intent()).getRemainingParts());
    }
}
