/*
 * Holds one ad unit's identifiers, priority, type and enabled flag, each read from a remote config
 * only when its key is present, so an absent key keeps the earlier or default value.
 */
package com.cyvolor;

import android.content.Context;

public class AdUnitConfig {
    private String adUnitId;
    private String placementId;
    /**
     * Stays 0 until a config supplies a priority.
     */
    private int priority;
    /**
     * FacebookAdManager.showAd switches on this value; the default of 0 matches none of its cases,
     * so a unit without a type does nothing there.
     */
    private int type;
    /**
     * Starts true, so a unit counts as enabled unless the config sets the flag to false.
     */
    private boolean enabled = true;
    public String getPlacementId() {
        return placementId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getPriority() {
        return priority;
    }

    public int getType() {
        return type;
    }

    private ObfuscatedString adUnitIdKey = new ObfuscatedString("WotbzttiQrk=", "csoisiwx");
    private ObfuscatedString placementIdKey = new ObfuscatedString("PCMNyHJhAHc=", "soxpsoew");
    private ObfuscatedString enabledKey = new ObfuscatedString("mUhKFwAlzVbYmJ8/n9pdKA==", "xppaosde");
    private ObfuscatedString priorityKey = new ObfuscatedString("/pPLi2RI2Bg=", "xasoiewq");
    private ObfuscatedString typeKey = new ObfuscatedString("InMzFKQNt8/X6PKgXMxYNQ==", "gdisowws");
    public void loadFromConfig(Context context, RemoteConfig config) {
        if (config == null) return;
        if (config.keys().contains(adUnitIdKey.get(context))) {
            adUnitId = config.get(adUnitIdKey.get(context)).asString();
        }

        if (config.keys().contains(placementIdKey.get(context))) {
            placementId = config.get(placementIdKey.get(context)).asString();
        }

        if (config.keys().contains(enabledKey.get(context))) {
            enabled = config.get(enabledKey.get(context)).asBoolean();
        }

        if (config.keys().contains(priorityKey.get(context))) {
            priority = config.get(priorityKey.get(context)).asInt();
        }
        if (config.keys().contains(typeKey.get(context))) {
            type = config.get(typeKey.get(context)).asInt();
        }
    }

}
