/*
 * Extends UploadModel with two optional file records of the same type; nothing here merges them,
 * so a caller checks each for null.
 */
package com.ralrelix.womenhouse.modle;

import com.ralrelix.womenhouse.http.httpSaveMsg.UploadModel;

/**
 * 上传结果：文件信息在 data（upload/uploadFile）或 fileInfo（signup/uploadPic）
 */
public class UploadPicModel extends UploadModel {

    private ImgFileModel data;
    private ImgFileModel fileInfo;

    public ImgFileModel getData() {
        return data;
    }

    public ImgFileModel getFileInfo() {
        return fileInfo;
    }
}
