/*
 * Checks that a shortcut pinned from an earlier result page reopens the app list and stops only
 * the apps still ticked. Three apps are set running, and the result page gets resultType 1 and
 * resultSize "2". A click on its menu item must pin one shortcut, and that shortcut's intent then
 * starts AppDetailActivity. After the Video row is unticked and pe is clicked, the static kill
 * list of the KillRecorder shadow must hold only the other two packages. The next screen must
 * carry the same extras, and the detail page must finish.
 */
package net.superboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import net.elrilin.CleanResultActivity;
import net.power.PowerOptimizeActivityTest;
import net.power.PowerOptimizeActivityTest.KillRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillRecorder.class)
public class AppDetailActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void stopsTheSelectedAppsFromTheShortcut() {
        // The kill assertion below expects two of these three apps by package, com.maps and
        // com.chat.
        PowerOptimizeActivityTest.runApps(app, "Chat", "Video", "Maps");

        // the shortcut the result page of an earlier super boost pins
        CleanResultActivity page = Robolectric.buildActivity(CleanResultActivity.class, new Intent()
                .putExtra("resultType", 1).putExtra("resultSize", "2").putExtra("source", "Main")).setup().get();
        shadowOf(page).clickMenuItem(R.id.x7);
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent intent = pinned.get(0).getIntent();
        // The pinned intent is passed unchanged to the detail page, so the extras it carries are
        // the ones that come back on the result at the end.
        assertEquals(AppDetailActivity.class.getName(), intent.getComponent().getClassName());

        AppDetailActivity activity = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        PowerOptimizeActivityTest.frames(activity, 4000);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.pd);
        // Without an explicit size and layout the RecyclerView binds no child rows, so the loop
        // below would find none to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getAdapter().getItemCount());
        // Only rows that the 1000 by 2000 layout created are visited.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.m0)).getText().toString().equals("Video")) {
                // Video is then absent from the kills, so this click drops that app from what gets
                // stopped.
                row.findViewById(R.id.lx).performClick();
            }
        }

        // The recorder's list is static and may still hold kills from earlier steps; clearing it
        // leaves only what the pe click causes.
        KillRecorder.killed.clear();
        activity.findViewById(R.id.pe).performClick();
        PowerOptimizeActivityTest.frames(activity, 2000);
        // the list runs largest first
        assertEquals(Arrays.asList("com.maps", "com.chat"), KillRecorder.killed);
        Intent result = shadowOf(activity).getNextStartedActivity();
        // Both values match what the first result page was opened with: 1 and "2".
        assertEquals(1, result.getIntExtra("resultType", 0));
        assertEquals("2", result.getStringExtra("resultSize"));
        assertTrue(activity.isFinishing());
    }
}
