/*
 * File information returned after an upload: fileId, the original name, and three address strings
 * (url, newurl and vipurl) kept side by side and read through getters.
 */
package com.ralrelix.womenhouse.modle;

/**
 * 上传后的文件信息
 */
public class ImgFileModel {

    private String fileId;
    private String oldName;
    private String url;
    private String newurl;
    private String vipurl;

    public String getFileId() {
        return fileId;
    }

    public String getOldName() {
        return oldName;
    }

    public String getUrl() {
        return url;
    }

    public String getNewurl() {
        return newurl;
    }

    public String getVipurl() {
        return vipurl;
    }
}
