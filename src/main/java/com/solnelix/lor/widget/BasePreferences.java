/*
 * Wraps one SharedPreferences file opened with MODE_PRIVATE under the name the subclass passes;
 * getLong reads straight from it.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One private SharedPreferences file, named by the subclass.
 */
public class BasePreferences {

    private final SharedPreferences prefs;

    protected BasePreferences(Context context, String prefsName) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }
}
