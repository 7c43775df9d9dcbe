package com.common;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;

/**
 * Ringer and Bluetooth switches of the floating panel.
 */
public class QuickSwitchUtils {

    public static boolean isSoundOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Vibrate counts as off; only the normal ringer mode counts as on.
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * Off puts the ringer on silent. Android refuses it without "do not disturb" access; the
     * ringer then stays as it was.
     */
    public static void setSoundOn(Context context, boolean on) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            audioManager.setRingerMode(on ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
        } catch (SecurityException e) {
            // The failure is only logged and the caller is not told. Read isSoundOn again to show
            // the real state.
            e.printStackTrace();
        }
    }

    public static int getBluetoothState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter reports STATE_OFF.
        return adapter == null ? BluetoothAdapter.STATE_OFF : adapter.getState();
    }

    public static boolean isBluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Android refuses it without the Bluetooth permission; the adapter then stays as it was.
     */
    public static void setBluetoothOn(boolean on) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // On a device without Bluetooth, nothing happens.
        if (adapter == null) {
            return;
        }
        try {
            if (on) {
                // enable and disable only start the change, so isBluetoothOn can still report the
                // old state right after this call.
                adapter.enable();
            } else {
                adapter.disable();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
