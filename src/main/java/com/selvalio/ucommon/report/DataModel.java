/*
 * Collects the fields of one report through chained setters, each returning the same instance, and
 * then flattens them with toUrl into key=value pairs joined by '&'. Only toUrl reads the fields,
 * so setters may be called in any order. Because step() and vals() both write step, whichever is
 * called last wins.
 */
package com.selvalio.ucommon.report;

import android.text.TextUtils;

public class DataModel {
    /**
     * product is the only public field; it is read directly for logging and is never written by
     * toUrl.
     */
    public int product;
    private String vid;
    private String host;
    private int step;
    private String loc;
    private String vurl;
    private String pid;
    private String version;
    private String env;
    private String cmid;
    private String timestamp;
    /**
     * format and step default to 0 and are always emitted, so an unset value still appears as 0.
     */
    private int format;
    private String network;
    private String val;
    private String val1;
    private String val2;
    private String bi;
    private String bt;
    private String pla;

    public DataModel vid(String vid) {
        this.vid = vid;
        return this;
    }

    public DataModel host(String host) {
        this.host = host;
        return this;
    }

    public DataModel step(int step) {
        this.step = step;
        return this;
    }

    public DataModel loc(String loc) {
        this.loc = loc;
        return this;
    }

    public DataModel pid(String pid) {
        this.pid = pid;
        return this;
    }

    public DataModel version(String version) {
        this.version = version;
        return this;
    }

    public DataModel env(String env) {
        this.env = env;
        return this;
    }

    public DataModel cmid(String cmid) {
        this.cmid = cmid;
        return this;
    }

    public DataModel platform(String platform) {
        this.pla = platform;
        return this;
    }

    public DataModel timestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public DataModel format(int format) {
        this.format = format;
        return this;
    }

    public DataModel network(String network) {
        this.network = network;
        return this;
    }

    public DataModel vurl(String vurl) {
        this.vurl = vurl;
        return this;
    }


    public DataModel product(int product) {
        this.product = product;
        return this;
    }

    /**
     * Overwrites any earlier step() value. A null or empty val, val1 or val2 is left out of toUrl,
     * while bi and bt are always written.
     */
    public DataModel vals(int step, String val, String val1, String val2, String bi, String bt) {
        this.step = step;
        this.val = val;
        this.val1 = val1;
        this.val2 = val2;
        this.bi = bi;
        this.bt = bt;
        return this;
    }

    /**
     * Keys come out in a fixed order, and each pair ends with '&', so the result always has a
     * trailing '&'. Most string keys are skipped when null or empty, but step, pla, format,
     * network, bi and bt are always written, and a null string becomes the text null. Values are
     * appended with no escaping. Example: with only vid "/a.flv" and step 20 set, the result is
     * vid=/a.flv&step=20&pla=null&format=0&network=null&bi=null&bt=null&.
     */
    public String toUrl() {
        StringBuilder buf = new StringBuilder();
        if (!TextUtils.isEmpty(vid)) {
            buf.append("vid=").append(vid).append("&");
        }
        if (!TextUtils.isEmpty(host)) {
            buf.append("host=").append(host).append("&");
        }
        buf.append("step=").append(step).append("&");
        if (!TextUtils.isEmpty(loc)) {
            buf.append("loc=").append(loc).append("&");
        }
        if (!TextUtils.isEmpty(vurl)) {
            buf.append("vurl=").append(vurl).append("&");
        }
        if (!TextUtils.isEmpty(pid)) {
            buf.append("pid=").append(pid).append("&");
        }
        if (!TextUtils.isEmpty(version)) {
            buf.append("version=").append(version).append("&");
        }
        if (!TextUtils.isEmpty(env)) {
            buf.append("env=").append(env).append("&");
        }
        if (!TextUtils.isEmpty(cmid)) {
            buf.append("cmid=").append(cmid).append("&");
        }
        buf.append("pla=").append(pla).append("&");
        if (!TextUtils.isEmpty(timestamp)) {
            buf.append("timestamp=").append(timestamp).append("&");
        }
        buf.append("format=").append(format).append("&");
        buf.append("network=").append(network).append("&");
        if (!TextUtils.isEmpty(val)) {
            buf.append("val=").append(val).append("&");
        }
        if (!TextUtils.isEmpty(val1)) {
            buf.append("val1=").append(val1).append("&");
        }
        if (!TextUtils.isEmpty(val2)) {
            buf.append("val2=").append(val2).append("&");
        }
        buf.append("bi=").append(bi).append("&");
        buf.append("bt=").append(bt).append("&");
        return buf.toString();
    }
}
