/*
 * Robolectric test that a row on the settings screen opens the agreement page, which loads a
 * policy address built from the default locale and shows the Privacy Policy title.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    @Test
    public void settingsRowOpensThePolicyUrlUnderItsTitle() {
        // This is the settings screen in net.velverex, not the net.SettingsActivity tested
        // elsewhere; clicking its ij row records the intent used to build the agreement page.
        net.velverex.SettingsActivity settings = Robolectric.buildActivity(net.velverex.SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ij).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();

        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        Locale locale = Locale.getDefault();
        // Language and country come from the default locale, so the expected address holds under
        // any locale the test runs with.
        assertEquals("https://privacy.example/policy?language=" + locale.getLanguage() + "&country=" + locale.getCountry()
                + "&channel=examplechannel", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Privacy Policy", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }
}
