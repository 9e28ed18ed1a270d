/*
 * Document list response: resultdata, spelled in lower case, holds FileTransferModel entries.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 公文列表
 */
public class FileLstModel {

    private List<FileTransferModel> resultdata;

    public List<FileTransferModel> getResultdata() {
        return resultdata;
    }
}
