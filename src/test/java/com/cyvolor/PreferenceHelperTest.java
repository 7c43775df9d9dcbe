package com.cyvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class PreferenceHelperTest {

    // Callers write a key through one form and read it through another (the floating ball's daily
    // count, the welcome terms flag, the floating ball switch): all forms must share one store.
    @Test
    public void everyFormReadsWhatAnotherWrote() {
        Context context = RuntimeEnvironment.getApplication();

        PreferenceHelper.putInt("2026-12-12day", 3);
        assertEquals(3, PreferenceHelper.getInt(context, "2026-12-12day", 0));

        PreferenceHelper.putBoolean(context, "is_agreed_terms", false);
        assertFalse(PreferenceHelper.getBoolean("is_agreed_terms", true));

        PrefsHelper.save(context, "floating_ball_enabled", false);
        assertFalse(PrefsHelper.get(context, "floating_ball_enabled", true));
        assertFalse(PrefsHelper.getBoolean(context, "floating_ball_enabled", true));
    }

    // The settings screen's debug switch is stored as a pref; Logger reads AppContext.debugMode.
    @Test
    public void debugModeFollowsStoredSwitchAtStart() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        PreferenceHelper.putBoolean("debug_mode_enabled", true);
        app.onCreate();
        assertTrue(AppContext.debugMode);

        PreferenceHelper.putBoolean("debug_mode_enabled", false);
        app.onCreate();
        assertFalse(AppContext.debugMode);
    }
}
