/*
 * Turns a nested remote config into a map from placement key to AdPlacementConfig, one entry per
 * child key found under the key read through configKey.
 */
package com.cyvolor;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdGroupConfig {
    public Map<String, AdPlacementConfig> getConfigs() {
        return configs;
    }

    private Map<String, AdPlacementConfig> configs;

    public AdPlacementConfig getConfig(String key) {
        // Returns null both before any successful load and for a key the loaded config did not
        // contain.
        return configs == null ? null : configs.get(key);
    }
    private ObfuscatedString configKey = new ObfuscatedString("2py5VCiQSw/dnR2Rc8Vvuw==", "pcosdmos");
    public void loadFromConfig(Context context, RemoteConfig config) {
        if (config == null) return;
        if (config.keys().contains(configKey.get(context))) {
            RemoteConfig cfgs = config.get(configKey.get(context)).asRemoteConfig();
            if (cfgs == null) return;
            // A load that finds the group key replaces the whole map; a missing key or a null
            // nested config leaves the previous map in place.
            configs = new HashMap<>(cfgs.keys().size());
            for (String key : cfgs.keys()) {
                RemoteConfig cfg = cfgs.get(key).asRemoteConfig();
                AdPlacementConfig placementConfig = new AdPlacementConfig();
                placementConfig.loadFromConfig(context, cfg);
                configs.put(key, placementConfig);
            }
        }
    }
}
