/*
 * Handles starts whose action is the show-clean action by logging a click event and opening
 * BoostActivity in a fresh task tagged with source "Noti", then stops itself for that start id.
 * Starts arrive through onStartCommand, whose inherited Service implementation forwards each one
 * to onStart.
 */
package net;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.cyvolor.EventTracker;
import com.cyvolor.EventStats;

public class CleanNotifyService extends Service{
    private static final String TAG = CleanNotifyService.class.getSimpleName();

    /**
     * Returning null means clients cannot bind to this service; it can only be started.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        Log.d(TAG, "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.d(TAG, "onStart : " +startId);
        if(intent != null) {
            String act = intent.getAction();
            Log.d(TAG, "onStart act : " +act);
            if("phonespeedup.fast.cleanphone.pro.showclean".equals(act)){
                EventStats.logEvent("ACT_CLEAN_CLICK", "");
                Intent in = new Intent(CleanNotifyService.this, BoostActivity.class).putExtra("source", "Noti");
                // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK
                // also removes any activities already in that task.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                EventTracker.isNetworkConnected(this);
            }
        }
        // Each start is one click handled at once, so the service stops after it.
        stopSelf(startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
