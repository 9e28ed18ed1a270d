/*
 * Stateless static helpers covering device identity and build info, screen size and orientation,
 * active-network lookups, a blocking HTTP GET, MD5 hex hashing, null-tolerant string checks, and a
 * probe of whether an audio recording configuration works.
 */
package com.selvalio.ucommon;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device, network and text helpers shared by the SDK's player, streaming and report code.
 */
public class Utils {

    public static String deviceID(Context context) {
        // makeSafe turns a missing ANDROID_ID into an empty string, so callers never receive null.
        return makeSafe(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isHoneycombTablet(Context context) {
        // This is true only on API 11 or later with a large or xlarge screen class. The size bits
        // are masked out of screenLayout before the comparison.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * blocking GET, returns the response body; an HTTP error status throws.
     */
    public static String get(String url) throws IOException {
        // Both timeouts are 10 seconds, and a timeout surfaces as an IOException. For an error
        // status, getInputStream throws, so no error body is returned.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 regardless of the charset the server declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public static String makeSafe(String s) {
        return s == null ? "" : s;
    }

    public static boolean endIgnoreCaseWith(String s, String suffix) {
        // Compares the last suffix.length() characters case-insensitively. For example, ("a.MP4",
        // ".mp4") is true. A suffix longer than s gives a negative offset, which regionMatches
        // treats as no match, so ("mp4", ".mp4") is false. A null s throws.
        return s.regionMatches(true, s.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static boolean startIgnoreCaseWith(String s, String prefix) {
        // A prefix longer than s makes regionMatches return false instead of throwing.
        return s.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /**
     * "WIFI", "ETHERNET", … for the active network, the subtype ("LTE", "HSDPA", "EDGE", …) for a
     * mobile one, null when there is none.
     */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return null;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? info.getSubtypeName() : info.getTypeName();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                // Masking makes each byte unsigned before formatting as two hex digits, so -1
                // gives "ff" and 10 gives "0a". The result is 32 lowercase hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // MD5 and UTF-8 are both required by the Java platform, so in practice this fallback
            // to an empty string is not reached.
            return "";
        }
    }

    public static String getDeviceBrand() {
        return makeSafe(Build.BRAND);
    }

    public static String getDeviceModel() {
        return makeSafe(Build.MODEL);
    }

    public static int getAndroidSDKVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDateFormatString() {
        // A new formatter is created per call because SimpleDateFormat is not thread-safe. The
        // output is local time in 24-hour form.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static boolean hasM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isBlank(String s) {
        // Unlike isEmpty, isBlank also treats whitespace-only strings as empty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isLandspace(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * whether the device records with this source, sample rate, channel mask and format.
     */
    public static boolean validSampleRate(int source, int sampleRate, int channels, int format) {
        // getMinBufferSize returns a negative error code for unsupported parameters, so those fail
        // without opening the microphone.
        int size = AudioRecord.getMinBufferSize(sampleRate, channels, format);
        if (size <= 0) {
            return false;
        }
        try {
            // Building a real recorder catches combinations that pass the size check but that the
            // device still rejects. The recorder is released at once so the probe holds no audio
            // resource. A constructor exception, such as one for invalid arguments, counts as
            // unsupported.
            AudioRecord record = new AudioRecord(source, sampleRate, channels, format, size);
            boolean valid = record.getState() == AudioRecord.STATE_INITIALIZED;
            record.release();
            return valid;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
