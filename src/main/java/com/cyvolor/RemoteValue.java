package com.cyvolor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One JSON value of the ad config, read as the type the reader expects; a JSON null inside a list
 * is a null item.
 */
public class RemoteValue {
    private final Object value;

    RemoteValue(Object value) {
        this.value = value;
    }

    public String asString() {
        // Both Java null and JSONObject.NULL read as null.
        return value == null || value == JSONObject.NULL ? null : String.valueOf(value);
    }

    public boolean asBoolean() {
        // A string is true only for "true" in any case; a missing value reads as false.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(asString());
    }

    public int asInt() {
        // Decimals are cut, so 2.9 gives 2; a missing or non-numeric value throws
        // NumberFormatException.
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(asString());
    }

    /**
     * A value that is not an array gives an empty list.
     */
    public List<RemoteValue> asList() {
        List<RemoteValue> list = new ArrayList<>();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                list.add(array.isNull(i) ? null : new RemoteValue(array.opt(i)));
            }
        }
        return list;
    }

    public RemoteConfig asRemoteConfig() {
        return value instanceof JSONObject ? new RemoteConfig((JSONObject) value) : null;
    }
}
