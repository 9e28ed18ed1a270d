/*
 * Wraps a list of AttachmentModel entries, stored and returned as given, possibly null.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

public class FileAttachmentModel {

    private List<AttachmentModel> list;

    public List<AttachmentModel> getList() {
        return list;
    }

    public void setList(List<AttachmentModel> list) {
        this.list = list;
    }

}
