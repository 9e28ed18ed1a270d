/*
 * File helpers that format a byte count for display and launch the camera so it writes a photo
 * into a given file through the app's FileProvider.
 */
package com.ralrelix.womenhouse.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.Locale;

public class FileNUtil {

    /**
     * 文件大小：B、KB、MB、GB
     */
    public static String getFileSize(long size) {
        // Picks the largest unit the size fits under and shows two decimals, e.g. 1536 gives
        // 1.50KB and 5242880 gives 5.00MB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fGB", size / 1024f / 1024f / 1024f);
    }

    /**
     * 拍照，照片写入 file
     */
    public static void startActionCapture(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
        // These grants let the camera app write into the content URI; the photo ends up in the
        // file, not in the result intent.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
