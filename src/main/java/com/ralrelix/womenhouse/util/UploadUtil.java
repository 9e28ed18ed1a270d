/*
 * Turns the Uri returned by a file picker into a local path. A file Uri gives its path directly,
 * while a content Uri is copied into the app cache under its display name. Returns null if the
 * copy fails.
 */
package com.ralrelix.womenhouse.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择文件后取得可上传的本地路径
 */
public class UploadUtil {

    public String afterSelectData(Activity activity, Intent data) {
        Uri uri = data.getData();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // content:// 复制到缓存目录，保留原文件名
        ContentResolver resolver = activity.getContentResolver();
        // Used as the name when the provider supplies no display name.
        String name = uri.getLastPathSegment();
        Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        // getName strips any directory parts so the copy stays directly in the cache directory; an
        // existing file with the same name is overwritten.
        File file = new File(activity.getCacheDir(), new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is removed before returning null.
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}
