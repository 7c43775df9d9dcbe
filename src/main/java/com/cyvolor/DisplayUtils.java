/*
 * Static helpers that convert between dp and pixels using the display density, and that read the
 * screen size and the app label.
 */
package com.cyvolor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

@SuppressWarnings("unused")
public class DisplayUtils {

    public static int dp2px(Context context, int dip) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus
        // 0.5 gives 28 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dip) {
        // Uses the system Resources, so it works without a Context.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, int pix) {
        return (int) (pix / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static CharSequence getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager());
    }

    public static int px2dp(Context context, float pix) {
        return (int) (pix / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void getDisplaySize(Context context, Point point) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null && windowManager.getDefaultDisplay() != null) {
            // point is left unchanged when no window manager or display is available.
            windowManager.getDefaultDisplay().getSize(point);
        }
    }

    public static Point getScreenSize() {
        Point point = new Point();
        // Depends on AppContext.onCreate having stored the Application first.
        DisplayUtils.getDisplaySize(AppContext.getApp(), point);
        return point;
    }

}
