/*
 * Handles broadcasts for the quick-setting torch and Wi-Fi toggles and for system Wi-Fi, ringer,
 * Bluetooth and connectivity changes. The two custom actions toggle the torch or Wi-Fi. The system
 * actions post a DebugModeEvent.Kind on the default EventBus with a separate code per source, and
 * the Wi-Fi one also refreshes controller state. The torch toggle posts a code of its own. After
 * the switch, BackgroundService is started with ACTION_UPDATE_NOTIFICATION_BAR through
 * ServiceLauncher.
 */
package net.ralretec;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.cyvolor.DebugModeEvent;
import com.cyvolor.FlashlightController;
import com.cyvolor.ServiceLauncher;
import com.cyvolor.TorchController;
import com.cyvolor.WifiController;

import net.BackgroundService;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives quick setting related broadcast. Controls the state of torch and WiFi.
 *
 */
public class QuickSettingsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "mobi.supo.cleaner.action.torch":
                // From API 23 (M) the torch is toggled through TorchController, which takes a
                // Context; older releases use FlashlightController instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TorchController.getInstance(context).toggle();
                } else {
                    FlashlightController.getInstance().toggle();
                }
                EventBus.getDefault().post(new DebugModeEvent.Kind(3));
                break;
            case "mobi.supo.cleaner.action.wifi":
                WifiController.getInstance(context).toggle();
                break;
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                WifiController.getInstance(context).refreshState();
                EventBus.getDefault().post(new DebugModeEvent.Kind(1));
                break;
            case AudioManager.RINGER_MODE_CHANGED_ACTION:
                EventBus.getDefault().post(new DebugModeEvent.Kind(4));
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                EventBus.getDefault().post(new DebugModeEvent.Kind(5));
                break;
            case ConnectivityManager.CONNECTIVITY_ACTION:
                EventBus.getDefault().post(new DebugModeEvent.Kind(2));
                break;
        }

        // This sits outside the switch, so every broadcast, matched or not, asks the service to
        // update the notification bar.
        Intent serviceIntent = new Intent(context, BackgroundService.class);
        serviceIntent.setAction(BackgroundService.ACTION_UPDATE_NOTIFICATION_BAR);
        ServiceLauncher.launch(context, serviceIntent);
    }
}
