/*
 * Checks that the launcher entry point is SplashRouterActivity and that it forwards at once to the
 * welcome screen until the terms flag is stored, and to the main screen afterwards.
 */
package com.cyvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import net.MainActivity;
import net.renritia.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashRouterActivityTest {

    /**
     * Each call builds a new router, so it reads the stored flag afresh; the router must already
     * be finishing once setup() returns, and the class it started is returned.
     */
    private String route() {
        SplashRouterActivity router = Robolectric.buildActivity(SplashRouterActivity.class).setup().get();
        assertTrue(router.isFinishing());
        return shadowOf(router).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherGivesWelcomeToANewUserAndMainOnceAgreed() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolving MAIN with the LAUNCHER category in this package finds the activity the home
        // screen would open.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(SplashRouterActivity.class.getName(), launcher.activityInfo.name);

        assertEquals(WelcomeActivity.class.getName(), route());
        PreferenceHelper.putBoolean(app, "is_agreed_terms", true);
        assertEquals(MainActivity.class.getName(), route());
    }
}
