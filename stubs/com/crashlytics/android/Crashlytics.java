/*
 * Stand-in for the Crashlytics crash-report service, which is not served here: it keeps each key
 * and value that a crash report would carry and logs them, and sends nothing.
 */
package com.crashlytics.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Crashlytics {

    private static final Map<String, String> keys = new HashMap<>();

    public static void setString(String key, String value) {
        keys.put(key, value);
        Log.i("Crashlytics", key + "=" + value);
    }
}
