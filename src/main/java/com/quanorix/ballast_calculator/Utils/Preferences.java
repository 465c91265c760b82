package com.quanorix.ballast_calculator.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, kept as strings in its SharedPreferences. A key never stored reads as
 * "".
 */
public class Preferences {
    private final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences("ballast_calculator", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void storeString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
