package com.cyvolor;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One JSON object of the ad config: its keys and the value under each.
 */
public class RemoteConfig {
    private final JSONObject json;

    public RemoteConfig(JSONObject json) {
        this.json = json;
    }

    public Set<String> keys() {
        // LinkedHashSet keeps the order in which json.keys() gives the keys.
        Set<String> keys = new LinkedHashSet<>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        return keys;
    }

    public RemoteValue get(String key) {
        // A missing key gives a RemoteValue that holds null, never null itself.
        return new RemoteValue(json.opt(key));
    }
}
