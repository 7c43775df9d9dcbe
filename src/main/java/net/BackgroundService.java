package net;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.cyvolor.ServiceLauncher;

/**
 * Long-running service of the app: keeps the resident notification bar, opens the floating ball
 * and listens to the quick-settings broadcasts.
 */
public class BackgroundService extends Service {
    public static final String ACTION_OPEN_FLOATING_BALL = "ACTION_OPEN_FLOATING_BALL";
    public static final String ACTION_UPDATE_NOTIFICATION_BAR = "ACTION_UPDATE_NOTIFICATION_BAR";

    public static void start(Context context) {
        ServiceLauncher.launch(context, new Intent(context, BackgroundService.class));
    }

    public static int getBackgroundAppCount() {
        return 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
