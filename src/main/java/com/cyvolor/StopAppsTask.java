package com.cyvolor;

import android.app.Activity;
import android.content.Intent;

import net.elrilin.CleanResultActivity;

import java.util.List;

/**
 * Stops the selected apps off the UI thread, then replaces the screen with the result page of the
 * given type, showing the number of apps stopped (empty when none was).
 */
public class StopAppsTask extends BackgroundTask<Void, Void, Integer> {

    private final Activity activity;
    private final List<? extends JunkItem> items;
    private final int resultType;
    private final String source;

    public StopAppsTask(Activity activity, List<? extends JunkItem> items, int resultType, String source) {
        this.activity = activity;
        this.items = items;
        this.resultType = resultType;
        this.source = source;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Counts the selected items, whether or not clean stopped anything.
        int stopped = 0;
        for (JunkItem item : items) {
            if (item.isSelected()) {
                // clean runs here, off the main thread.
                item.clean();
                stopped++;
            }
        }
        return stopped;
    }

    @Override
    protected void onPostExecute(Integer stopped) {
        // An empty string rather than "0" tells the result page that nothing was stopped.
        activity.startActivity(new Intent(activity, CleanResultActivity.class)
                .putExtra("resultType", resultType)
                .putExtra("resultSize", stopped > 0 ? String.valueOf(stopped) : "")
                .putExtra("source", source));
        // finish takes this screen away, so Back does not return to the old list.
        activity.finish();
    }
}
