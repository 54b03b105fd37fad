package com.elranex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers shared by the screens: the app's preferences, the network state, the app version
 * and the date texts.
 */
public class Utility {

    private static final String PREF_NAME = "challan_preferences";
    private static final String LOGIN_STATUS = "login_status";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveLoginStatus(Context context, boolean status) {
        preferences(context).edit().putBoolean(LOGIN_STATUS, status).apply();
    }

    public static boolean readLoginStatus(Context context) {
        return preferences(context).getBoolean(LOGIN_STATUS, false);
    }

    public static void savePreference(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String readPreference(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void clearPreference(Context context) {
        preferences(context).edit().clear().apply();
    }

    public static String timeStamp() {
        return new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss").format(new Date());
    }

    public static String getDateMonth() {
        return new SimpleDateFormat("dd MMM").format(new Date());
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
