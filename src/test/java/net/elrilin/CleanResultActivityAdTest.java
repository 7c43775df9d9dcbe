/*
 * Checks that the junk result screen renders a native ad and shows an interstitial, using helpers
 * from AdManagerTest. Ads are reset before the test and again in the @After method, so placements
 * and fills set here don't reach other tests. Each placement call maps an ad page to a network, a
 * format and a placement id, and both ids are marked for a test fill before the screen opens.
 */
package net.elrilin;

import static com.cyvolor.AdManagerTest.FAN;
import static com.cyvolor.AdManagerTest.INTERSTITIAL;
import static com.cyvolor.AdManagerTest.NATIVE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyvolor.AdManager;
import com.cyvolor.AdManagerTest;
import com.cyvolor.AppContext;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class CleanResultActivityAdTest {

    @Test
    public void junkResultRendersItsNativeAdAndShowsItsInterstitial() throws Exception {
        AdManagerTest.resetAds();
        JSONObject placements = new JSONObject();
        AdManagerTest.placement(RuntimeEnvironment.getApplication(), placements, AdManager.AdPage.RESULT_JUNK_PAGE, new Object[]{FAN, NATIVE, "fb_junk"});
        AdManagerTest.placement(RuntimeEnvironment.getApplication(), placements, AdManager.AdPage.RESULT_JUNK_INTER_PAGE, new Object[]{FAN, INTERSTITIAL, "fb_junk_inter"});
        AdSettings.fillForTest("fb_junk");
        AdSettings.fillForTest("fb_junk_inter");

        // Result type 2 is opened with only the junk native and interstitial pages configured
        // above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanResultActivity.class)
                .putExtra("resultType", 2).putExtra("resultSize", "12 MB").putExtra("source", "test");
        CleanResultActivity result = Robolectric.buildActivity(CleanResultActivity.class, intent).setup().get();
        // Draining the main looper lets the ad callbacks posted there run before the views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The native ad is rendered inside the l5 container, and its title comes from the test
        // fill.
        TextView title = (TextView) result.findViewById(R.id.l5).findViewById(R.id.native_ad_title);
        assertEquals("Test advertiser", title.getText().toString());
        // Closing the interstitial activity ends the ad the screen showed.
        AdManagerTest.closeAd(AudienceNetworkActivity.class);
    }

    @After
    public void forgetAds() throws Exception {
        AdManagerTest.resetAds();
    }
}
