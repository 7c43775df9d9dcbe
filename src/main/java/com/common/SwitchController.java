package com.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.cyvolor.AppContext;

import java.lang.reflect.Method;

/**
 * Mobile data switch. Apps can switch mobile data only before Android 5.0 (through the
 * connectivity service); later the switch is reported as unsupported.
 */
public class SwitchController {
    /**
     * The controller keeps no state, so one shared instance serves every caller.
     */
    private static final SwitchController INSTANCE = new SwitchController();

    public static SwitchController getInstance() {
        return INSTANCE;
    }

    public boolean isSupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public boolean isEnabled() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This reports whether a mobile connection is up, not the position of the data switch.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnected();
    }

    /**
     * True when the connectivity service took the new state.
     */
    public boolean setEnabled(Context context, boolean enabled) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // This method does not check isSupported itself. Any reflection failure returns false,
            // including a missing method or a refused permission wrapped in
            // InvocationTargetException.
            Method method = cm.getClass().getMethod("setMobileDataEnabled", boolean.class);
            method.invoke(cm, enabled);
            // True means only that the call returned, not that the connection has already changed.
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
