package phonespeedup.fast.cleanphone.pro;

import android.content.Context;

/**
 * Stand-in for the last start-up hook whose body the app does not hold; its caller
 * (AdSdkInitializer.initCore) expects no result. It keeps the application context.
 */
public class LateInitializer {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
