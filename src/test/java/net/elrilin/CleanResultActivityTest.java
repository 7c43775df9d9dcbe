/*
 * Checks the result screen's toolbar menu and its super-boost text. open() builds the screen from
 * a result type and a size, with source "Main". The shortcut test opens one screen per type in
 * turn, and because pinned shortcuts stay in the one application's ShortcutManager, their count
 * grows by one on each pass.
 */
package net.elrilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.support.v7.widget.ActionMenuView;
import android.widget.TextView;

import java.util.List;

import net.BoostActivity;
import net.power.PowerOptimizeActivity;
import net.superboost.AppDetailActivity;
import net.velverex.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
public class CleanResultActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private CleanResultActivity open(int type, String size) {
        Intent intent = new Intent(app, CleanResultActivity.class)
                .putExtra("resultType", type).putExtra("resultSize", size).putExtra("source", "Main");
        return Robolectric.buildActivity(CleanResultActivity.class, intent).setup().get();
    }

    @Test
    public void createShortcutPinsTheScreenOfEachResultTypeAndSettingsOpens() {
        // The two arrays line up by index: type 3 pins BoostActivity, 10 PowerOptimizeActivity and
        // 1 AppDetailActivity.
        Class<?>[] targets = {BoostActivity.class, PowerOptimizeActivity.class, AppDetailActivity.class};
        int[] types = {3, 10, 1};
        for (int i = 0; i < types.length; i++) {
            CleanResultActivity activity = open(types[i], "");
            ActionMenuView menu = (ActionMenuView) activity.findViewById(R.id.le);
            // x7 pins a shortcut for the current type and shows the ec toast.
            menu.getMenu().performIdentifierAction(R.id.x7, 0);
            assertEquals(app.getString(R.string.ec), ShadowToast.getTextOfLatestToast());

            List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
            // Shortcuts from earlier passes stay pinned, so pass i finds i + 1 of them; the loop
            // keeps the one whose intent opens this pass's target.
            assertEquals(i + 1, pinned.size());
            Intent intent = null;
            for (ShortcutInfo shortcut : pinned) {
                if (shortcut.getIntent().getComponent().getClassName().equals(targets[i].getName())) {
                    intent = shortcut.getIntent();
                }
            }
            // The shortcut intent names its target in className and is marked with from_shortcut.
            assertEquals(targets[i].getName(), intent.getStringExtra("className"));
            assertTrue(intent.getBooleanExtra("from_shortcut", false));

            // x9 opens SettingsActivity.
            menu.getMenu().performIdentifierAction(R.id.x9, 0);
            assertEquals(SettingsActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // Back finishes the screen, so no pass leaves its screen open.
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void superBoostShowsTheNumberOfAppsStoppedOrItsNothingVariant() {
        // A size of "4" puts the number first, followed by a space; an empty size shows the ds
        // string with its line breaks removed.
        String shown = ((TextView) open(1, "4").findViewById(R.id.hz)).getText().toString();
        assertTrue(shown, shown.startsWith("4 "));
        assertEquals(app.getString(R.string.ds).replace("\n", ""),
                ((TextView) open(1, "").findViewById(R.id.hz)).getText().toString());
    }
}
