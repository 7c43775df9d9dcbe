/*
 * Checks the hardware info screen: camera details read on first start, the CPU count, and battery
 * fields updated from ACTION_BATTERY_CHANGED. sendBattery sends one fixed broadcast and drains the
 * main looper, so the receiver has updated the views before the asserts.
 */
package net.prirotix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
public class HardwareInfoActivityTest {

    /**
     * Reads the text of a view by id; the cast throws if that view isn't a TextView.
     */
    static String text(HardwareInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // A charging battery at 50% and 30.0 °C, 4.2 V
    static void sendBattery(HardwareInfoActivity activity) {
        // Temperature is in tenths of a degree and voltage in millivolts, so 300 shows as 30.0°C
        // and 4200 as 4.2V; no EXTRA_PLUGGED is sent, so the plug field reads "Not plugged".
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsCameraOnFirstVisitAndLiveBattery() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // The only camera registered is id 0, facing back.
        ShadowCamera.addCameraInfo(0, back);

        HardwareInfoActivity activity = Robolectric.buildActivity(HardwareInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the emulated camera's largest picture is 800x600
        assertEquals("Back camera: 0.48 MP", text(activity, R.id.f_));
        // The CPU field must match the processor count the JVM reports.
        assertEquals(Runtime.getRuntime().availableProcessors() + "", text(activity, R.id.fc));

        sendBattery(activity);
        assertEquals("Good", text(activity, R.id.fe));
        assertEquals("4.2V", text(activity, R.id.fh));
        assertEquals("30.0°C", text(activity, R.id.fi));
        assertEquals("Charging", text(activity, R.id.fj));
        assertEquals("Not plugged", text(activity, R.id.fk));
    }
}
