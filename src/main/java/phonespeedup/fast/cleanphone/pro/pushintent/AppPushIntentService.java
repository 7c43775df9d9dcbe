/*
 * Logs each push message intent it receives. IntentService runs onHandleIntent on a worker thread,
 * named in the constructor, handling one intent at a time.
 */
package phonespeedup.fast.cleanphone.pro.pushintent;

import android.app.IntentService;
import android.content.Intent;

import com.cyvolor.Logger;

/**
 * Receives the push SDK's messages (PushManager.registerPushIntentService); each is logged.
 */
public class AppPushIntentService extends IntentService {
    public AppPushIntentService() {
        super("AppPushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.info("push message : " + intent);
    }
}
