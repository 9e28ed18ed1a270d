/*
 * One attachment: uuid, original file name, fileexplain text and fileSize. fileSize is a long, so
 * sizes beyond the int range still fit.
 */
package com.ralrelix.womenhouse.modle;

/**
 * 附件
 */
public class AttachmentModel {

    private String uuid;
    private String fileOldName;
    private String fileexplain;
    private long fileSize;

    public String getUuid() {
        return uuid;
    }

    public String getFileOldName() {
        return fileOldName;
    }

    public String getFileexplain() {
        return fileexplain;
    }

    public long getFileSize() {
        return fileSize;
    }
}
