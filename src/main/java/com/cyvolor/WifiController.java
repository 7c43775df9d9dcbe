package com.cyvolor;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Wifi controller implementation to manage the wifi state
 */
public class WifiController {

    private WifiManager wifiManager;
    private boolean enabled;

    private WifiController() {

    }

    /**
     * Initialize singleton holder and get instance
     * @param ctx Context used to get the wifi service
     * @return WifiController instance
     */
    public static WifiController getInstance(Context ctx) {
        WifiController instance = WifiController.InstanceHolder.INSTANCE;
        if(instance.wifiManager == null)
        {
            // The application context is used so the singleton does not hold on to an Activity.
            instance.wifiManager = (WifiManager)ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The enabled flag is taken from the system once, at first getInstance. Call
            // refreshState to pick up changes made outside this class.
            instance.enabled = instance.wifiManager.isWifiEnabled();
        }

        return instance;
    }

    public int getWifiState(){
        return wifiManager.getWifiState();
    }

    public void refreshState(){
        enabled = wifiManager.isWifiEnabled();
    }

    /**
     * Enable wifi radio interface
     */
    public void enable() {
        wifiManager.setWifiEnabled(true);
        // The cached flag is set whatever setWifiEnabled returns. It can differ from the real
        // radio state until refreshState runs.
        enabled = true;
    }

    /**
     * Disable wifi radio
     */
    public void disable() {
        wifiManager.setWifiEnabled(false);
        enabled = false;
    }

    /**
     * Toggle the wifi on or off
     */
    public void toggle() {
        Logger.info("jdoe","before toggle",wifiManager.getWifiState());
        // Reads the cached flag, not the live WifiManager state.
        if(isEnabled()) {
            disable();
        } else {
            enable();
        }
        Logger.info("jdoe","after toggle",wifiManager.getWifiState());
    }

    /**
     * Check if the wifi is enabled
     * @return a flag to indicate if the wifi is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    static class InstanceHolder{
        private static WifiController INSTANCE = new WifiController();
    }
}
