package phonespeedup.fast.cleanphone.pro;

import android.content.Context;

/**
 * Stand-in for a start-up hook (API 18+) whose body the app does not hold; its caller
 * (AdSdkInitializer.initCore) expects no result. It keeps the application context.
 */
public class Api18Initializer {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
