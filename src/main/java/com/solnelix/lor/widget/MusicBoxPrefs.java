/*
 * Lazily creates one app-wide preferences store, named after the package name plus musicbox, using
 * the application instance as context. It also reads timestamps saved under date[key] keys.
 */
package com.solnelix.lor.widget;

import android.content.Context;

import com.solnelix.lor.MyApp;

import java.util.Date;

public class MusicBoxPrefs extends BasePreferences {

    private static volatile MusicBoxPrefs instance = null;

    private MusicBoxPrefs(Context context, String prefsName) {
        super(context, prefsName);
    }

    public static MusicBoxPrefs getInstance() {
        // Double-checked locking: volatile makes the fully built instance visible to other
        // threads, and the second check stops two threads that both saw null from building two
        // stores.
        if (instance == null) {
            synchronized (MusicBoxPrefs.class) {
                if (instance == null) {
                    Context context = MyApp.getInstance();
                    String prefsName = context.getPackageName() + "musicbox";
                    instance = new MusicBoxPrefs(context, prefsName);
                }
            }
        }
        return instance;
    }


    public long getDateMillis(String key) {
        // Key a is read as date[a], with the current time passed as the fallback value.
        return instance.getLong("date[" + key + "]",
                new Date().getTime());
    }
}
