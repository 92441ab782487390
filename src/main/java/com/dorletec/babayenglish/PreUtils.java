/*
 * Static wrappers over one private SharedPreferences file, so every caller reads and writes the
 * same keys; each getter returns the given default when the key is absent.
 */
package com.dorletec.babayenglish;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's settings (the remote settings, the privacy choice, the splash ad counter) in one
 * SharedPreferences file.
 */
public class PreUtils {
    private static final String PREFS_NAME = "babyenglish";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and saves to disk in the background, so a
        // get right after, in the same process, already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
