package phonespeedup.fast.cleanphone.pro.pushservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK runs its connection in (PushManager.initialize); it binds nothing.
 */
public class AppPushService extends Service {
    /**
     * Returning null refuses every bind request to this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
