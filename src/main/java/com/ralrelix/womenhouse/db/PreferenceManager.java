/*
 * Holds the preference file name, the key strings used with it and stream URL templates, plus
 * shortcuts that read and write string preferences through PrefUtils. The shortcuts take no
 * Context and use AppContext.getContext() instead, so callers anywhere can use them once the
 * application context exists. Most key constants store their own name as the key string. The
 * LIVE_FOR_* and LIVEFILE_FOR_* keys store a different string from their constant name.
 * saveTIMLogin writes through TIMConstants rather than PrefUtils.
 */
package com.ralrelix.womenhouse.db;

import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.tencent.qcloud.timchat.utils.TIMConstants;

public class PreferenceManager {

    /**
     * PrefUtils opens this file for every read and write; changing the string points all callers
     * at a different, initially empty file.
     */
    public static final String SP_LOCAL_INFO_NAME = "config";
    public static final String uuid = "uuid";
    public static final String UserSig = "UserSig";
    public static final String MEM_NAME = "MEM_NAME";
    public static final String MEM_PHONE = "MEM_PHONE";
    public static final String expertId = "expertId";
    public static final String orgId = "orgId";
    public static final String userId = "userId";
    public static final String memSex = "memSex";
    public static final String memNation = "memNation";
    public static final String currentRole = "currentRole";
    public static final String memIDnumber = "memIDnumber";
    public static final String appellation = "appellation";
    public static final String job = "job";
    public static final String isBind = "isBind";
    public static final String orgname = "orgname";
    public static final String verifyStatus = "verifyStatus";
    public static final String NICKNAME = "NICKNAME";
    public static final String detailAddress = "detailAddress";
    public static final String fax = "fax";
    public static final String qq = "qq";
    public static final String postcode = "postcode";
    public static final String picUrl = "picUrl";
    /**
     * The stored key is the string value, not the constant name, so code that reads existing
     * values must use this exact string.
     */
    public static final String LIVE_FOR_PROJECT = "PROJECTID_LIVEING_FOR";
    public static final String LIVE_FOR_TITLE = "LIVEING_TITLE";
    public static final String LIVE_FOR_PROJECT_streamId = "LIVEING_FOR_streamId";
    public static final String LIVEFILE_FOR_PROJECT_streamId = "FILE_FOR_streamId";
    public static final String FONT_SIZE = "FONT_SIZE";

    /**
     * Each template has one %s slot that a caller fills in to build a playable address.
     */
    public static final String[] playUrls_LIVE = {
            "http://vlive3.rtmp.cdn.selvalio.com.cn/ucloud/%s.m3u8",
            "http://rtmp3.usmtd.selvalio.com.cn/live/%s.m3u8"};
    public static final String playUrls_LIVEFile = "http://ulive-record.ufile.selvalio.com.cn/%s.m3u8";

    /**
     * Returns an empty string, not null, when the key has never been written.
     */
    public static String getStringByName(String key) {
        return PrefUtils.getString(AppContext.getContext(), key, "");
    }
    public static String getStringByName(String key,String def) {
        return PrefUtils.getString(AppContext.getContext(), key, def);
    }

    /**
     * Saved through PrefUtils.putString, so the write is synchronous.
     */
    public static void putStringByName(String key, String value) {
        PrefUtils.putString(AppContext.getContext(), key, value);
    }

    /**
     * Sets the "auto_login" flag to true through TIMConstants, not through PrefUtils or the
     * "config" file.
     */
    public static void saveTIMLogin(){
        TIMConstants.putBoolean(AppContext.getContext(), "auto_login", true);
    }
}
