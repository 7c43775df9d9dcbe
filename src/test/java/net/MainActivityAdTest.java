/*
 * Robolectric test of how the main screen places configured ads. A Facebook banner for the main
 * page and an AdMob interstitial for exit are configured with test fill. The test then advances
 * the main looper to check that the banner shows, and backs out to check that the interstitial
 * stops the exit until it is closed. Ad state is reset before and after each test so no placement
 * or loaded ad carries over to other tests.
 */
package net;

import static com.cyvolor.AdManagerTest.ADMOB;
import static com.cyvolor.AdManagerTest.BANNER;
import static com.cyvolor.AdManagerTest.FAN;
import static com.cyvolor.AdManagerTest.INTERSTITIAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolor.AdManager;
import com.cyvolor.AdManagerTest;
import com.cyvolor.AppContext;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class MainActivityAdTest {

    /**
     * The same reset runs under both Before and After, so a test starts clean even if the one
     * before it failed.
     */
    @Before
    @After
    public void forgetAds() throws Exception {
        AdManagerTest.resetAds();
    }

    /**
     * Two back presses, as MainActivityTest shows the first only asks again, then the looper runs
     * the work they posted.
     */
    private static void exit(MainActivity main) {
        main.onBackPressed();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertWentHome(MainActivity main) {
        // Leaving counts as a started SplashActivity plus a finishing main screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainPageBannerAfter15sThenExitInterstitialWhoseCloseGoesHome() throws Exception {
        JSONObject placements = new JSONObject();
        AdManagerTest.placement(RuntimeEnvironment.getApplication(), placements, AdManager.AdPage.MAIN_PAGE, new Object[]{FAN, BANNER, "fb_main"});
        AdManagerTest.placement(RuntimeEnvironment.getApplication(), placements, AdManager.AdPage.EXIT_INTER, new Object[]{ADMOB, INTERSTITIAL, "gm_exit"});
        AdSettings.fillForTest("fb_main");
        MobileAds.fillForTest("gm_exit");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Banner loading is tied to 15 simulated seconds; the test then expects a Facebook AdView
        // as the first child of ad_slot and ad_container visible.
        shadowOf(Looper.getMainLooper()).idleFor(15, TimeUnit.SECONDS);
        assertTrue(((ViewGroup) main.findViewById(R.id.ad_slot)).getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_container).getVisibility());

        exit(main);
        // With a filled exit interstitial the double back does not finish the screen; it ends only
        // after the interstitial's AdActivity is closed.
        assertTrue(!main.isFinishing());
        AdManagerTest.closeAd(AdActivity.class);
        assertWentHome(main);
    }
}
