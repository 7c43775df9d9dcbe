/*
 * Checks the allow-list screen against a shadow package manager holding one user app and one app
 * flagged as system. Only the user app may appear. Ticking it must store its package name in the
 * "white_list" preferences under selected_app_name_set, and a second tick must remove it. stored
 * reads that set, with an empty default.
 */
package net.whitelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
public class WhitePageActivityTest {

    /**
     * Puts the same package name on both PackageInfo and ApplicationInfo, and the flags decide
     * whether the package counts as a system app.
     */
    private static void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * An absent key also reads as empty, so the final check passes whether the set is emptied or
     * the key removed.
     */
    private static Set<String> stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("white_list", Context.MODE_PRIVATE)
                .getStringSet("selected_app_name_set", new HashSet<String>());
    }

    @Test
    public void tickingAnAppStoresItWhereTheBoostScanReadsIt() {
        install("com.example.chat", 0);
        // FLAG_SYSTEM marks this package as one the list has to leave out.
        install("com.android.system.part", ApplicationInfo.FLAG_SYSTEM);

        WhitePageActivity activity = Robolectric.buildActivity(WhitePageActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.app_list);
        // only the user's app is listed, not system packages or this app
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        // The set is written during the click itself, before the looper runs.
        assertEquals(Collections.singleton("com.example.chat"), stored());
        // Runs the posted list refresh so the row's checkbox reflects the new state before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.app_check)).isChecked());

        // a second tick takes it off again
        shadowOf(list).performItemClick(0);
        assertTrue(stored().isEmpty());
    }
}
