/*
 * Upload response: the image file fields inherited from ImgFileModel plus a result string.
 */
package com.ralrelix.womenhouse.http.httpSaveMsg;

import com.ralrelix.womenhouse.modle.ImgFileModel;

/**
 * 上传结果：result 为 "true" 时成功，文件信息在顶层
 */
public class UploadModel extends ImgFileModel {

    private String result;

    public String getResult() {
        return result;
    }
}
