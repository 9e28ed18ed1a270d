/*
 * Keeps the application Context and the secret key in static fields and starts a background
 * refresh of the device adaptation config. init must run before syncMobileConfig, because the
 * network check and the preferences lookup both read APP_CONTEXT. The task caches the fetched text
 * in a preferences file together with its fetch time and lifetime. It fetches again only when a
 * refresh is forced or the cache has expired or is empty.
 */
package com.selvalio.ulive;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.selvalio.ucommon.Utils;
import com.selvalio.ucommon.xlog.L;
import com.selvalio.ulive.internal.utils.config.MobileConfigFetcher;

/**
 * <p>
 * 全局上下文，保存应用Context与密钥，并同步机型适配配置
 * </p>
 */
public final class UStreamingContext {
    public static Context APP_CONTEXT;

    public static String SECRET_KEY;

    private UStreamingContext () {}

    public static void init(final Context applicationContext, final String secretKey) {
        APP_CONTEXT = applicationContext;
        SECRET_KEY = secretKey;
        // Requests a cache lifetime of 60*60*24 = 86400 seconds (one day) without forcing a
        // refresh.
        syncMobileConfig(60 * 60 * 24);
    }

    public static void syncMobileConfig(final long timeInSeconds, final boolean forceRefresh) {
        // Without a network connection no task starts, and the cache is left as it is.
        if (Utils.isNetworkConnected(APP_CONTEXT)) {
            new SyncConfigTask().execute(timeInSeconds, forceRefresh);
        } else {
            L.w("UStreamingContext", "fetch mobile config from cloud failed & network disconnected");
        }
    }

    public static void syncMobileConfig(final long timeInSeconds) {
        syncMobileConfig(timeInSeconds, false);
    }

    private static final class SyncConfigTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] params) {
            try {
                MobileConfigFetcher fetcher = MobileConfigFetcher.getInstance();
                // The arguments arrive boxed as a Long and a Boolean, in that order; a one-day
                // lifetime becomes 86,400,000 ms here. A cast failure is caught below.
                long expiresMs = (Long) params[0] * 1000L;
                boolean forceRefresh = (Boolean) params[1];
                SharedPreferences preferences = UStreamingContext.APP_CONTEXT.getSharedPreferences("ucloud_device_adapter",
                        0);
                // A stored time that is absent reads as 0, so the first run counts as expired once
                // the clock is past the lifetime.
                boolean expired = System.currentTimeMillis() >= preferences.getLong("time", 0L) + expiresMs;
                // 强制刷新或缓存过期时清空本地缓存
                if (forceRefresh || expired) {
                    preferences.edit().clear().commit();
                }
                // After a clear the content is empty, so a fetch follows; an empty fetch result
                // leaves the cache empty for the next sync to try again.
                if (TextUtils.isEmpty(preferences.getString("content", ""))) {
                    String content = fetcher.fetchConfig();
                    if (!TextUtils.isEmpty(content)) {
                        preferences.edit().putString("content", content).putLong("time", System.currentTimeMillis())
                                .putLong("expires", expiresMs).commit();
                        L.d(MobileConfigFetcher.TAG, "fetch mobile config form server succeed.");
                    } else {
                        L.d(MobileConfigFetcher.TAG, "fetch mobile config form server failed.");
                    }
                } else {
                    L.d(MobileConfigFetcher.TAG, "fetch mobile config form local cache succeed.");
                }
            } catch (Exception e) {
                L.d("UStreamingContext", "fetch mobile config from cloud failed.");
            }
            return null;
        }
    }
}
