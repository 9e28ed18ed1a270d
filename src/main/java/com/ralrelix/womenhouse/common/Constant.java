/*
 * Holds app-wide string constants, including the external-storage directory where APK files are
 * saved.
 */
package com.ralrelix.womenhouse.common;

import android.os.Environment;

import java.io.File;

/**
 * 常量信息
 */
public class Constant {

    /**
     * The company folder name also serves as the log tag and as the directory under external
     * storage, giving paths such as <external>/RALRELIX/apk.
     */
    public static final String PATH_COMPANY = "RALRELIX";
    public static final String TAG = PATH_COMPANY;
    public static final String DEFAULT = "default";
    public static final String ZAN = "dz";

    /**
     * APK保存目录
     */
    public static final String PATH_APK_SAVE = Environment.getExternalStorageDirectory() + File.separator + PATH_COMPANY + File.separator + "apk";
}
