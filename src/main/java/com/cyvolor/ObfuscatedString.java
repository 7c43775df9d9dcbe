package com.cyvolor;

import android.content.Context;

/**
 * A hidden config key. It is not decoded (the key argument is unused): get hands back the hidden text
 * unchanged, which then serves as an opaque key.
 */
public class ObfuscatedString {

    private final String text;

    public ObfuscatedString(String text, String key) {
        this.text = text;
    }

    /**
     * Returns the stored text as given; the context is never read.
     */
    public String get(Context context) {
        return text;
    }
}
