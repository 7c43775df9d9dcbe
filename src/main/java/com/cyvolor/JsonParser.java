package com.cyvolor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a JSON object text into a RemoteConfig node.
 */
public class JsonParser {
    public <T> T parse(String json, Class<T> type) throws JSONException {
        // Any type that RemoteConfig can't be cast to throws ClassCastException.
        return type.cast(new RemoteConfig(new JSONObject(json)));
    }
}
