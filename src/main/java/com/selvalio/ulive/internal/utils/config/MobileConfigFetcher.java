/*
 * Singleton that asks a config service, over one HTTP GET, for settings matching this device's
 * brand, model, SDK level and library version.
 */
package com.selvalio.ulive.internal.utils.config;

import android.net.Uri;
import android.os.Build;

import com.selvalio.ucommon.Utils;
import com.selvalio.ucommon.xlog.L;
import com.selvalio.ulive.UBuild;

/**
 * 从云端拉取本机型的适配配置（由UStreamingContext缓存在"ucloud_device_adapter"中）
 */
public final class MobileConfigFetcher {
    public static final String TAG = "MobileConfigFetcher";

    /**
     * The endpoint can be overridden by the ulive.config.url system property, which is read once
     * when the class loads.
     */
    private static final String URL_MOBILE_CONFIG = System.getProperty("ulive.config.url", "http://config.example:8080/mobileconfig");

    private static final MobileConfigFetcher INSTANCE = new MobileConfigFetcher();

    private MobileConfigFetcher() {}

    public static MobileConfigFetcher getInstance() {
        return INSTANCE;
    }

    /**
     * 阻塞请求，失败返回空串
     */
    public String fetchConfig() {
        // Brand and model are URI-encoded because they can hold spaces; the SDK level and version
        // are appended as they are.
        String url = URL_MOBILE_CONFIG + "?brand=" + Uri.encode(Build.BRAND) + "&model=" + Uri.encode(Build.MODEL)
                + "&sdk=" + Build.VERSION.SDK_INT + "&version=" + UBuild.VERSION;
        try {
            // Any exception here, not only a network failure, is logged as a warning and turned
            // into an empty string, so callers test for empty instead of catching.
            return Utils.makeSafe(Utils.get(url));
        } catch (Exception e) {
            L.w(TAG, "fetch mobile config failed: " + e.getMessage());
            return "";
        }
    }
}
