package com.cyvolor;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Owns the overlay windows of the floating ball: the ball (FloatingBallIconView) drawn over other
 * apps, and the panel (FloatingBallSettingView) that a long press on the ball opens.
 */
public class FloatingBallManager {
    private static FloatingBallManager instance;
    private final WindowManager.LayoutParams layoutParams;
    private FloatingBallIconView ballView;
    private FloatingBallSettingView panelView;

    public static synchronized FloatingBallManager getInstance() {
        if (instance == null) {
            instance = new FloatingBallManager();
        }
        return instance;
    }

    private FloatingBallManager() {
        // Not focusable, so key events and the keyboard keep going to the app underneath.
        layoutParams = createParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Starts at the top-left corner, moved down a third of the screen height.
        layoutParams.y = DisplayUtils.getScreenSize().y / 3;
    }

    /**
     * The ball window's parameters; the ball moves itself by changing them and calling updateLayout.
     */
    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /**
     * Puts the ball on the screen; does nothing more when it is already there. Without the
     * permission to draw over other apps nothing is shown.
     */
    public void addWidgetView() {
        if (ballView == null) {
            // Before Android 6 there is no runtime overlay permission to check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(AppContext.getApp())) {
                return;
            }
            // Built on the application context, as the ball lives outside any Activity.
            ballView = new FloatingBallIconView(AppContext.getApp());
            ballView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showPanel();
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
            windowManager().addView(ballView, layoutParams);
        }
        // Runs on every call, so a ball that was added but hidden is shown again.
        ballView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the ball again when it is on the screen but hidden.
     */
    public void show() {
        // The ball stays hidden while the panel is open.
        if (ballView != null && panelView == null) {
            ballView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the full-screen panel over the ball.
     */
    public void showPanel() {
        if (panelView == null) {
            panelView = new FloatingBallSettingView(AppContext.getApp());
            // Flags 0 make the panel focusable, unlike the ball, and MATCH_PARENT fills both width
            // and height.
            windowManager().addView(panelView, createParams(WindowManager.LayoutParams.MATCH_PARENT, 0));
        }
    }

    /**
     * Closes the panel when it is open, else takes the ball off the screen.
     */
    public void hide() {
        // Only one window goes per call: with the panel open, a second call is needed to remove
        // the ball.
        if (panelView != null) {
            windowManager().removeView(panelView);
            panelView = null;
        } else if (ballView != null) {
            windowManager().removeView(ballView);
            ballView = null;
        }
    }

    public boolean isShowing() {
        return ballView != null && ballView.getVisibility() == View.VISIBLE;
    }

    public void updateLayout(WindowManager.LayoutParams params) {
        if (ballView != null) {
            windowManager().updateViewLayout(ballView, params);
        }
    }

    /**
     * The panel sets false while it is on the screen and true when it is gone: the ball waits
     * hidden behind the open panel.
     */
    public void setBallVisible(boolean visible) {
        if (ballView != null) {
            ballView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private static WindowManager windowManager() {
        return (WindowManager) AppContext.getApp().getSystemService(Context.WINDOW_SERVICE);
    }

    private static WindowManager.LayoutParams createParams(int size, int flags) {
        // TYPE_PHONE is not allowed for overlays from Android 8 on, where TYPE_APPLICATION_OVERLAY
        // takes its place.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // The same size is used for width and height; TRANSLUCENT gives the window an alpha
        // channel.
        return new WindowManager.LayoutParams(size, size, type, flags, PixelFormat.TRANSLUCENT);
    }
}
