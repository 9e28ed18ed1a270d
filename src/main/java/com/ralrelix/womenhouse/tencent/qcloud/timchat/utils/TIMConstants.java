/*
 * Thin pass-throughs that send chat-related settings straight to PrefUtils, so chat code writes to
 * the same preference store as the rest of the app and shares whatever clearing rules PrefUtils
 * applies.
 */
package com.ralrelix.womenhouse.tencent.qcloud.timchat.utils;

import android.content.Context;

import com.ralrelix.womenhouse.db.PrefUtils;

/**
 * 聊天相关的本地配置，存于 PrefUtils 的配置文件
 */
public class TIMConstants {

    public static void clearSP(Context context) {
        PrefUtils.clearSP(context);
    }

    public static void putString(Context context, String key, String value) {
        PrefUtils.putString(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PrefUtils.putBoolean(context, key, value);
    }
}
