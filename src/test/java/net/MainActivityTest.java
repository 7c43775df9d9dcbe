/*
 * Robolectric tests of the main screen. Grid tiles and the boost area start their screens with a
 * source extra, and drawer items start theirs only once the drawer has closed. Back first closes
 * the drawer, then asks again, then leaves for the splash screen, and a rating dialog appears
 * after a clean. The idle helper moves time through drawn frames because the drawer animation
 * moves on draw, and startedClass takes the next started intent or null.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyvolor.PrefsHelper;
import com.cyvolor.RatingDialog;

import java.time.Duration;

import net.ad.PhotoCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Draws 1 s of frames as a device does (the drawer slides on draw), then lets 2 s more pass. */
    private static void idle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor size so each draw has a target; 60 frames of 16 ms is about
        // one second.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String startedClass(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started, so a test can assert that no screen opened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void mainScreenGridAndBoostAreaOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(activity);
        assertTrue(activity.getSupportActionBar() != null);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Two tiles: position 0 starts boost and position 1 is the junk clean tile.
        assertEquals(2, grid.getAdapter().getItemCount());
        View junk = grid.getLayoutManager().findViewByPosition(1);
        assertEquals(activity.getString(R.string.junk_clean),
                ((TextView) junk.findViewById(R.id.item_title)).getText().toString());

        grid.getLayoutManager().findViewByPosition(0).performClick();
        Intent boost = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoostActivity.class.getName(), boost.getComponent().getClassName());
        // Grid starts carry source "Main"; the drawer test below expects "Leftside" for the same
        // screen.
        assertEquals("Main", boost.getStringExtra("source"));
        junk.performClick();
        assertEquals(CleanRubbishActivity.class.getName(), startedClass(activity));
        activity.findViewById(R.id.boost_layout).performClick();
        assertEquals(BoostActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void drawerItemRunsAfterTheDrawerCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // ou starts visible; opening the photo clean item from the drawer must hide it and store
        // the first_open_photo_clean flag as false.
        View badge = activity.findViewById(R.id.ou);
        assertEquals(View.VISIBLE, badge.getVisibility());

        drawer.openDrawer(Gravity.START);
        idle(activity);
        activity.findViewById(R.id.ov).performClick();
        // Right after the click nothing has started, because the start waits for the drawer to
        // finish closing, which idle drives.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        idle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        Intent boost = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoostActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals("Leftside", boost.getStringExtra("source"));

        drawer.openDrawer(Gravity.START);
        idle(activity);
        activity.findViewById(R.id.ot).performClick();
        idle(activity);
        assertEquals(PhotoCleanActivity.class.getName(), startedClass(activity));
        assertEquals(View.GONE, badge.getVisibility());
        // The default is true, so this passes only if false was stored.
        assertFalse(PrefsHelper.getBoolean(activity, "first_open_photo_clean", true));
    }

    @Test
    public void backClosesDrawerThenAsksAgainThenLeavesForHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        idle(activity);
        // With the drawer open, the first back only closes it and shows no toast.
        activity.onBackPressed();
        idle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowToast.getLatestToast());

        activity.onBackPressed();
        // The next back only shows the press-again toast and stays; the one after that starts the
        // splash screen and finishes.
        assertEquals(activity.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        idle(activity);
        assertEquals(SplashActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineTheBoostAreaStillOpensBoostAndBackTwiceStillLeaves() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no active network, the boost area must still open boost and a double back must
        // still finish.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.boost_layout).performClick();
        assertEquals(BoostActivity.class.getName(), startedClass(activity));
        activity.onBackPressed();
        activity.onBackPressed();
        idle(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingDialogShowsOnceAfterAClean() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // Setting had_cleaned, then a pause and resume, is what makes the rating dialog appear.
        PrefsHelper.putBoolean(controller.get(), "had_cleaned", true);
        controller.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
        // Clicking o4 dismisses the dialog, and after another resume that same dialog is still not
        // showing.
        dialog.findViewById(R.id.o4).performClick();
        assertFalse(dialog.isShowing());
        controller.pause().resume();
        assertFalse(dialog.isShowing());
    }
}
