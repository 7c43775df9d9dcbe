package com.cyvolor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class EventStatsTest {

    private int sent(Context context, String event) {
        return Collections.frequency(FirebaseAnalytics.getInstance(context).getLoggedEvents(), event);
    }

    @Test
    public void oncePerDayEventIsSentOnlyOnceADay() {
        Context context = RuntimeEnvironment.getApplication();
        int before = sent(context, "Show_Settings_Daily");

        EventStats.logEventOncePerDay(context, "Show_Settings_Daily", "");
        EventStats.logEventOncePerDay(context, "Show_Settings_Daily", "");
        assertEquals(before + 1, sent(context, "Show_Settings_Daily"));

        // A stored day other than today (here: never sent, 0) sends again.
        context.getSharedPreferences("my_opd_event_ids_day", Context.MODE_PRIVATE).edit()
                .putInt("last_send_dayShow_Settings_Daily", 0).commit();
        EventStats.logEventOncePerDay(context, "Show_Settings_Daily", "");
        assertEquals(before + 2, sent(context, "Show_Settings_Daily"));
    }
}
