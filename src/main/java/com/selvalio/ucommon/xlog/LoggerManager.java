/*
 * Synchronized static management of a single append-mode writer. open creates the folder, deletes
 * the oldest files while the folder exceeds the size limit, then opens a new timestamped file.
 * write appends formatted lines while the writer exists, and close or any write failure drops it.
 * The folder path is resolved lazily from the context on first use unless it was set beforehand.
 */
package com.selvalio.ucommon.xlog;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's file log: one file per {@link #open(Context)} in the cache log path (the app's cache
 * dir + "/ulog" unless set), the oldest files deleted on open while the folder is over the limit.
 */
public class LoggerManager {

    private static String cacheLogPath;

    /**
     * The default is 10 MiB (10,485,760 bytes), compared against the summed lengths of the files
     * in the folder.
     */
    private static long cacheLogLimitSize = 10 * 1024 * 1024;

    private static Writer writer;

    public static synchronized void open(Context context) {
        // A second open while a file is active does nothing; close must run first to start a new
        // file.
        if (writer != null) {
            return;
        }
        File dir = new File(cachePath(context));
        dir.mkdirs();
        File[] files = listCacheLogFiles(context);
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // Files are sorted oldest first so trimming deletes from the front. For example, files of
        // 6, 5 and 3 MiB total 14 MiB; deleting the 6 MiB one leaves 8, under the limit, and the
        // loop stops. The new file is not counted.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > cacheLogLimitSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
        // The name has one-second resolution, so two opens within the same second share a file,
        // and append mode adds to it.
        String name = "ulog_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".log";
        try {
            writer = new FileWriter(new File(dir, name), true);
        } catch (IOException e) {
            // The manager stays closed on failure, so write calls are ignored and the next open
            // tries again.
            writer = null;
        }
    }

    public static synchronized void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    public static synchronized boolean isLogOpened() {
        return writer != null;
    }

    static synchronized void write(String level, String tag, String msg) {
        if (writer == null) {
            return;
        }
        try {
            // Each line gets a millisecond timestamp and a level/tag prefix such as "D/ULive: …".
            // Flushing per line hands each line to the file at once.
            writer.write(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                    + " " + level + "/" + tag + ": " + msg + "\n");
            writer.flush();
        } catch (IOException e) {
            // After a write error, later log calls reach logcat only, until open is called again.
            close();
        }
    }

    /**
     * Not synchronized. It affects only later opens and listings; a file that is already open
     * stays where it is.
     */
    public static void setCacheLogPath(String path) {
        cacheLogPath = path;
    }

    /**
     * null keeps the current limit.
     */
    public static void setCacheLogLimitSize(Long size) {
        if (size != null) {
            cacheLogLimitSize = size;
        }
    }

    public static String getCacheLogPath() {
        return cacheLogPath;
    }

    public static File[] listCacheLogFiles(Context context) {
        File[] files = new File(cachePath(context)).listFiles();
        return files == null ? new File[0] : files;
    }

    private static String cachePath(Context context) {
        if (cacheLogPath == null) {
            // The path is computed once and stored, so later calls ignore the context passed in.
            cacheLogPath = new File(context.getCacheDir(), "ulog").getPath();
        }
        return cacheLogPath;
    }
}
