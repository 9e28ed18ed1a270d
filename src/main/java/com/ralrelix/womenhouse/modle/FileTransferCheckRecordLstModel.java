/*
 * Audit record list for a document: data holds FileTransferCheckRecordModel entries, one per
 * record.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 公文审核记录列表
 */
public class FileTransferCheckRecordLstModel {

    private List<FileTransferCheckRecordModel> data;

    public List<FileTransferCheckRecordModel> getData() {
        return data;
    }
}
