/*
 * Checks the welcome consent screen. The three boxes start ticked, and their row views toggle
 * them. The agree button needs both terms and privacy ticked, while the promo box doesn't affect
 * it. A link in the agreement text opens the policy page, and agreeing stores consent and the
 * promo choice before moving on to MainActivity.
 */
package net.renritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvolor.PreferenceHelper;

import net.MainActivity;
import net.UserAgreementActivity;
import net.lorvono.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void rowsToggleLinkOpensPolicyAndAgreeOpensMain() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        CheckBox terms = (CheckBox) activity.findViewById(R.id.je);
        CheckBox privacy = (CheckBox) activity.findViewById(R.id.jj);
        CheckBox promo = (CheckBox) activity.findViewById(R.id.jn);
        assertTrue(terms.isChecked() && privacy.isChecked() && promo.isChecked());
        // Clicking the jd and ji rows unticks terms and privacy, which disables the agree button
        // jq.
        activity.findViewById(R.id.jd).performClick();
        activity.findViewById(R.id.ji).performClick();
        assertFalse(terms.isChecked() || privacy.isChecked());
        assertFalse(activity.findViewById(R.id.jq).isEnabled());
        // Ticking only terms again still leaves jq disabled; once privacy is ticked too, jq is
        // enabled.
        activity.findViewById(R.id.jd).performClick();
        assertFalse(activity.findViewById(R.id.jq).isEnabled());
        activity.findViewById(R.id.ji).performClick();
        assertTrue(activity.findViewById(R.id.jq).isEnabled());
        // Two clicks on the promo row leave promo ticked, as it started.
        activity.findViewById(R.id.jm).performClick();
        activity.findViewById(R.id.jm).performClick();
        assertTrue(promo.isChecked());

        TextView agreement = (TextView) activity.findViewById(R.id.jr);
        Spanned text = (Spanned) agreement.getText();
        // The first clickable span's onClick is called directly with the TextView, as a tap on the
        // link would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(activity.getString(R.string.ik), link.getStringExtra("title"));
        // The page is opened by https URL with the ik string as its title.
        assertTrue(link.getStringExtra("url").startsWith("https://"));

        // Agreeing stores is_agreed_terms, records promoOptIn as 1 because promo is ticked, opens
        // MainActivity and finishes the welcome screen.
        activity.findViewById(R.id.jq).performClick();
        assertTrue(PreferenceHelper.getBoolean(activity, "is_agreed_terms", false));
        assertEquals(1, MainApplication.promoOptIn);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
