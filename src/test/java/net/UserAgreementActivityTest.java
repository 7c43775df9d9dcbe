package net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.cyvolor.AppContext.class) // TEMP-SETTINGS
public class UserAgreementActivityTest {

    @Test
    public void loadsTheUrlUnderItsTitle() {
        Intent intent = new Intent().putExtra("url", "https://privacy.example/policy").putExtra("title", "Privacy Policy");
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        assertEquals("https://privacy.example/policy",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Privacy Policy", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }
}
