/*
 * Small unrelated helpers: turning null strings and lists into empty values so callers can skip
 * null checks, placing a phone call, and testing whether the active network is Wi-Fi.
 */
package com.ralrelix.womenhouse.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

    /**
     * null 或 "null" 转为 ""
     */
    public static String replaceNull(String str) {
        // The literal text "null" counts as empty too, so it never reaches the UI as a word.
        if (str == null || str.equals("null")) {
            str = "";
        }
        return str;
    }

    /**
     * null 转为空列表
     */
    public static <T> List<T> replaceNull(List<T> list) {
        // A new empty list each time, so callers may add to it without affecting one another.
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * 拨打电话
     */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_CALL dials at once without user confirmation and needs the CALL_PHONE permission;
        // without it startActivity throws SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // False when there is no active network, when it is not yet connected, or when it is not
        // Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
