package com.sylarix.androidframe.framework.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's shared preferences (the file "app_prefs").
 */
public final class PreferencesUtils {

    /** Name of the one preferences file of the app. */
    public static final String PREFS_NAME = "app_prefs";

    private PreferencesUtils() {
    }

    /**
     * The stored string for key, or defValue when there is none (or no context).
     */
    public static String getString(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }
}
