/*
 * Robolectric test that the fast charge settings screen shows its title on the f0 toolbar and that
 * its f2 checkbox starts unchecked and is checked by one click.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void fastChargePageOpensAndToggles() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Fast charge", ((Toolbar) activity.findViewById(R.id.f0)).getTitle());
        CheckBox box = (CheckBox) activity.findViewById(R.id.f2);
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(box.isChecked());
    }
}
