/*
 * Reads one placement's enabled flag and its list of unit settings from a remote config, handing
 * each list element to AdUnitConfig to parse.
 */
package com.cyvolor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdPlacementConfig {
    /**
     * Defaults to false, so a placement is off unless the config sets the flag, unlike
     * AdUnitConfig, whose flag starts true.
     */
    private boolean enabled;
    private List<AdUnitConfig> units;

    public boolean isEnabled() {
        return enabled;
    }

    public List<AdUnitConfig> getUnits() {
        return units;
    }
    private ObfuscatedString enabledKey = new ObfuscatedString("juC9SijFQjJbXT6JxjCHmA==", "sdfiifwc");
    private ObfuscatedString unitsKey = new ObfuscatedString("JTOo1Zbzum8=", "ppoisaww");
    public void loadFromConfig(Context context, RemoteConfig config) {
        if (config == null) return;
        if (config.keys().contains(enabledKey.get(context))) {
            enabled = config.get(enabledKey.get(context)).asBoolean();
        }
        if (config.keys().contains(unitsKey.get(context))) {
            // Replaced with a new list whenever the units key is present; null elements are
            // skipped, and units stays null if the key never appears.
            units = new ArrayList<>();
            for (RemoteValue value : config.get(unitsKey.get(context)).asList()) {
                if (value == null) continue;
                AdUnitConfig adUnitConfig = new AdUnitConfig();
                adUnitConfig.loadFromConfig(context, value.asRemoteConfig());
                units.add(adUnitConfig);
            }
        }
    }
}
