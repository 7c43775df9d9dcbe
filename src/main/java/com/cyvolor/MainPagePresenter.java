/*
 * Runs the main page's start-up work. It records a page view unless the activity was opened with
 * the "back" extra set to true. Half a second after construction it loads the config and runs the
 * start-up and initialisation tasks. dismiss removes the float view from the window manager only
 * when the view exists and is visible, and it ignores any failure.
 */
package com.cyvolor;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import net.MainActivity;

public class MainPagePresenter extends BasePresenter {
    private final boolean fromBack;
    private View floatView;
    private Handler handler = new Handler();
    private WindowManager windowManager;

    public MainPagePresenter(MainActivity view) {
        super(view);

        fromBack = view.getIntent().getBooleanExtra("back", false);
        if (!fromBack) {
            EventTracker.track("Show_Mainpage");
        }

        windowManager = (WindowManager) AppContext.getApp().getSystemService(Context.WINDOW_SERVICE);
        // Posted with a 500 ms delay on the handler, so this work runs after the constructor has
        // returned.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppConfig.load();
                StartupTasks.run();
                AppInitializer.initialize(AppContext.getApp());
                EventStats.logEvent("real_active", null, null, null);
            }
        }, 500);
    }

    public void dismiss() {
        removeFloatView();
    }

    private void removeFloatView() {
        if (floatView != null && floatView.getWindowVisibility() == View.VISIBLE) {
            try {
                windowManager.removeView(floatView);
            } catch (Exception e) {
                //do nothing
            }
        }
    }
}
