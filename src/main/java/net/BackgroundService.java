/*
 * Runs as a started service that owns the resident notification and a receiver for the
 * quick-settings broadcasts. onCreate registers with EventBus and the receiver, and onDestroy
 * undoes both. Each start command may open the floating ball, then enters the foreground with the
 * bar and leaves it again at once when the bar is switched off. A NoticeEvent of type 2 switches
 * the bar later. The static helpers let other code rebuild the same notification under BAR_ID to
 * refresh it.
 */
package net;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;

import com.cyvolor.AppConfig;
import com.cyvolor.AppContext;
import com.cyvolor.DebugModeEvent;
import com.cyvolor.FloatingBallManager;
import com.cyvolor.NoticeEvent;
import com.cyvolor.PrefsHelper;
import com.cyvolor.ProcessCounter;
import com.cyvolor.RamMonitor;
import com.cyvolor.ServiceLauncher;

import net.ralretec.QuickSettingsReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * Long-running service of the app: keeps the resident notification bar (switched by NoticeEvent),
 * opens the floating ball and listens to the quick-settings broadcasts.
 */
public class BackgroundService extends Service {
    public static final String ACTION_OPEN_FLOATING_BALL = "ACTION_OPEN_FLOATING_BALL";
    public static final String ACTION_UPDATE_NOTIFICATION_BAR = "ACTION_UPDATE_NOTIFICATION_BAR";
    /**
     * One id for startForeground, for refreshes through NotificationManager and for the tap's
     * request code, so a refresh replaces the foreground notification in place.
     */
    public static final int BAR_ID = 11;
    /**
     * A channel separate from the reminders, created with low importance so bar updates make no
     * sound.
     */
    private static final String CHANNEL_ID = "resident_bar";
    private QuickSettingsReceiver quickSettingsReceiver;

    /**
     * Through ServiceLauncher this is a foreground start on Android 8 and later, so onStartCommand
     * must call startForeground promptly.
     */
    public static void start(Context context) {
        ServiceLauncher.launch(context, new Intent(context, BackgroundService.class));
    }

    public static int getBackgroundAppCount() {
        return ProcessCounter.getRunningProcessCount();
    }

    /**
     * Same key and default as the settings screen's switch.
     */
    public static boolean isNotificationBarOn(Context context) {
        // The stored switch wins; until it is set, the feature default from AppConfig decides.
        return PrefsHelper.getBoolean(context, "SHOW_NOTIFICATION_BAR", AppConfig.getInstance().getFeatures().isNotificationBarEnabled());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        quickSettingsReceiver = new QuickSettingsReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("mobi.supo.cleaner.action.torch");
        filter.addAction("mobi.supo.cleaner.action.wifi");
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // From Android 13 a runtime receiver must declare whether it is exported; not exported
        // lets through this app's own broadcasts and system broadcasts only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(quickSettingsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(quickSettingsReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the sticky service, so the floating ball
        // opens only on an explicit request.
        if (intent != null && ACTION_OPEN_FLOATING_BALL.equals(intent.getAction())) {
            FloatingBallManager.getInstance().addWidgetView();
        }
        // Started as a foreground service, it must post its notification; the bar is taken down
        // again at once when it is switched off.
        startForeground(BAR_ID, buildNotificationBar(this));
        if (!isNotificationBarOn(this)) {
            // Passing true removes the notification; the service keeps running without foreground
            // status.
            stopForeground(true);
        }
        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand with a null intent.
        return START_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(NoticeEvent event) {
        // Only type 2 concerns the bar; other types are ignored here.
        if (event.type != 2) {
            return;
        }
        if (event.open) {
            startForeground(BAR_ID, buildNotificationBar(this));
        } else {
            stopForeground(true);
        }
    }

    /**
     * Without a thread mode, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onDebugModeChanged(DebugModeEvent.Changed event) {
        AppContext.debugMode = event.enabled;
    }

    /**
     * The resident bar: RAM use and running apps; a tap opens the boost, its buttons switch Wi-Fi
     * and the flashlight through QuickSettingsReceiver.
     */
    public static Notification buildNotificationBar(Context context) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        Intent boost = new Intent(context, CleanNotifyService.class).setAction("phonespeedup.fast.cleanphone.pro.showclean");
        // setPackage makes both broadcasts explicit to this app, so they reach the non-exported
        // receiver registered in onCreate; request codes 1 and 2 keep their PendingIntents apart.
        Intent wifi = new Intent("mobi.supo.cleaner.action.wifi").setPackage(context.getPackageName());
        Intent torch = new Intent("mobi.supo.cleaner.action.torch").setPackage(context.getPackageName());
        // RAM percent and process count are read once at build time and shown until the next
        // rebuild; ongoing keeps the bar from being swiped away.
        return builder.setSmallIcon(R.drawable.ball_notify)
                .setContentTitle(context.getString(R.string.ball_bar_title, RamMonitor.getInstance().getRamPercent(), getBackgroundAppCount()))
                .setContentIntent(PendingIntent.getService(context, BAR_ID, boost, flags))
                .setOngoing(true)
                .addAction(0, context.getString(R.string.ball_bar_wifi), PendingIntent.getBroadcast(context, 1, wifi, flags))
                .addAction(0, context.getString(R.string.ball_bar_torch), PendingIntent.getBroadcast(context, 2, torch, flags))
                .build();
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations from onCreate, so the destroyed service stays neither an event
        // subscriber nor a registered receiver.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(quickSettingsReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
