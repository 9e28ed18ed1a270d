/*
 * Builds one report per call from a stream URL and caller values, and sends it as a query string
 * to a fixed endpoint. reportStep20 and reportStep120 fix the product and step codes and forward
 * to reportStep. reportStep derives vid, host and format from the URL, adds a random pid, a device
 * description and a timestamp, and passes the model to postReport. Every failure is caught and
 * logged rather than thrown.
 */
package com.selvalio.ucommon.report;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.selvalio.ucommon.Utils;
import com.selvalio.ucommon.xlog.L;

import java.util.UUID;

public class DataModelHttpApi {
    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    private static DataModelHttpApi sInstance;

    private static final String URL_LIVE_REPORT = "http://report.example:8080/report";

    public static DataModelHttpApi getInstance() {
        if (sInstance == null) {
            synchronized (DataModelHttpApi.class) {
                if (sInstance == null) {
                    sInstance = new DataModelHttpApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns true only when Utils.get returns a non-empty string; a null model or any exception
     * gives false. The whole toUrl output, including its '=' and '&' separators, goes through
     * Uri.encode before being placed after '?'.
     */
    private boolean postReport(DataModel dataModel) {
        try {
            if (null == dataModel) {
                return false;
            }
            StringBuilder buf = new StringBuilder();
            buf.append(URL_LIVE_REPORT).append("?");
            buf.append(Uri.encode(dataModel.toUrl()));
            return !TextUtils.isEmpty(Utils.get(buf.toString()));
        } catch (Exception e) {
            return false;
        }
    }

    private static String vid(String url) {
        if (TextUtils.isEmpty(url)) {
            return "unknown";
        }
        try {
            Uri uri = Uri.parse(url);
            return uri.getPath();
        } catch (Exception e) {
            L.d("UCommon", "data parse host failed.");
        }
        return "unknown";
    }

    private static int format(String url) {
        String path = vid(url);
        if (Utils.endIgnoreCaseWith(Utils.makeSafe(path), "mp4")) {
            return 1;
        } else if (Utils.endIgnoreCaseWith(Utils.makeSafe(path), "flv")) {
            return 2;
        } else if (Utils.startIgnoreCaseWith(Utils.makeSafe(url), "rtmp")) {
            return 3;
        } else if (Utils.endIgnoreCaseWith(Utils.makeSafe(path), "m3u8")) {
            return 4;
        }
        return 0;
    }

    /**
     * The empty check keeps a null name out of the string switch, which would throw on null. Any
     * unlisted name or failed lookup returns 0.
     */
    public static int network(Context context) {
        try {
            String networkName = Utils.getNetworkTypeName(context);
            if (!TextUtils.isEmpty(networkName)) {
                switch (networkName) {
                    case "WIFI": {
                        return 1;
                    }
                    case "HSDPA":
                    case "EVDO":
                    case "UMTS": {
                        return 2;
                    }
                    case "CDMA": {
                        return 3;
                    }
                    case "LTE": {
                        return 4;
                    }
                    case "GPRS":
                    case "EDGE": {
                        return 5;
                    }
                    case "ETHERNET": {
                        return 6;
                    }
                }
            }
        } catch (Exception e) {
            L.d("UCommon", e.toString());
        }
        return 0;
    }

    /**
     * Same parse as vid but returns the host part; an empty URL or an exception gives "unknown".
     */
    private String host(String url) {
        if (TextUtils.isEmpty(url)) {
            return "unknown";
        }
        try {
            Uri uri = Uri.parse(url);
            return uri.getHost();
        } catch (Exception e) {
            L.d("UCommon", "data parse host failed.");
        }
        return "unknown";
    }

    /**
     * step goes to both step() and vals(), so the two writes agree. platform and network become
     * decimal strings. The postReport result is only logged, so callers get no success signal.
     */
    private void reportStep(final int product, final int step, final String val, final
    String val1, final String val2,
                            final String bi, final String bt, final String url, final String
                                    loc, final String cmid, final int platform, final int network, final String version) {
        try {
            // pid hashes a random UUID joined with the current milliseconds, giving a fresh value
            // for each report. env reads like Android_Brand_Model_30.
            DataModel dataModel = new DataModel()
                    .vid(vid(url))
                    .host(host(url))
                    .step(step)
                    .loc(loc)
                    .vurl(url)
                    .pid(Utils.md5(UUID.randomUUID().toString() + System.currentTimeMillis()))
                    .version(version)
                    .env("Android_" + Utils.getDeviceBrand().trim() + "_" + Utils.getDeviceModel().trim()
                            + "_" + Utils.getAndroidSDKVersionInt())
                    .vals(step, val, val1, val2, bi, bt)
                    .cmid(cmid)
                    .platform(platform + "")
                    .timestamp(Utils.getDateFormatString())
                    .format(format(url))
                    .network(network + "")
                    .product(product);

            boolean state = postReport(dataModel);
            L.d("UCommon", "product:" + dataModel.product + " report state = " + state);
        } catch (Exception e) {
            L.d("UCommon", e.toString());
        }
    }

    /**
     * Sends product 1, step 20 with bi fixed to "0"; busiToken lands in val1 and subType in bt.
     */
    public void reportStep20(String url, String val, String busiToken, String val2, String
            subType, String loc, String cmid, int platform, int network, String version) {
        reportStep(1, 20, val, busiToken, val2, "0", subType, url, loc, cmid, platform, network,
                version);
    }

    /**
     * Same argument mapping as reportStep20, but with product 0 and step 120.
     */
    public void reportStep120(String url, String val, String busiToken, String val2, String
            subType, String loc, String cmid, int platform, int network, String version) {
        reportStep(0, 120, val, busiToken, val2, "0", subType, url, loc, cmid, platform, network,
                version);
    }
}
