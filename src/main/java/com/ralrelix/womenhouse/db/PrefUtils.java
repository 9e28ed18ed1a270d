/*
 * Static helpers that read and write typed values in one private SharedPreferences file, whose
 * name comes from PreferenceManager.SP_LOCAL_INFO_NAME. Every helper looks up the preferences
 * again through getSharedPreferences, so each read or write also logs through Tips.e. The put
 * methods save with commit, which is synchronous, while clearSP uses apply, which is asynchronous.
 */
package com.ralrelix.womenhouse.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrelix.womenhouse.util.Tips;

public class PrefUtils {


    /**
     * Every helper goes through here, so each single read or write logs this message once.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        Tips.e("SharedPreferences config");
        return context.getSharedPreferences(PreferenceManager.SP_LOCAL_INFO_NAME,
                Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // commit writes to disk synchronously before it returns; its boolean success result is
        // dropped, so a failed write goes unnoticed here.
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key,
                                     boolean defValue) {
        return getSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSharedPreferences(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defvalue) {
        return getSharedPreferences(context).getInt(key, defvalue);
    }

    public static void putlong(Context context, String key, long value) {
        getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    public static long getIong(Context context, String key, long defvalue) {
        return getSharedPreferences(context).getLong(key, defvalue);
    }

    public static void clearSP(Context context) {
        // apply clears the in-memory values at once and writes to disk in the background, so later
        // reads in this process already see the empty file.
        getSharedPreferences(context).edit().clear().apply();
    }

}
