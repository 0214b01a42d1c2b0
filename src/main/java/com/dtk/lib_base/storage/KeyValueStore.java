/*
 * Reads strings from a single app-private preferences file; a missing key returns null.
 */
package com.dtk.lib_base.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @desc 本地键值存储.
 */
public class KeyValueStore {

    private static final String NAME = "key_value_store";

    private final SharedPreferences preferences;

    private KeyValueStore(Context context) {
        // Uses the application context so the store never keeps a caller's activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static KeyValueStore get(Context context) {
        return new KeyValueStore(context);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }
}
