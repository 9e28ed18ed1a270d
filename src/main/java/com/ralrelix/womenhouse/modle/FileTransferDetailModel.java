/*
 * Groups what a document review screen needs: a FileTransferModel with the document's fields, a
 * list of CheckerModel.ResultBean approvers, and a string flag saying whether approval is needed.
 * All three are stored and returned as given, with no defaults for null.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 公文审核
 */

public class FileTransferDetailModel {


    private String NoChecker;/*是否需要审批*/

    public String getNoChecker() {
        return NoChecker;
    }

    public void setNoChecker(String noChecker) {
        NoChecker = noChecker;
    }


    /*审批人*/
    private List<CheckerModel.ResultBean> checkerList;


  private FileTransferModel dataContentMap;

    public FileTransferModel getDataContentMap() {
        return dataContentMap;
    }

    public void setDataContentMap(FileTransferModel dataContentMap) {
        this.dataContentMap = dataContentMap;
    }

    public List<CheckerModel.ResultBean> getCheckerList() {
        return checkerList;
    }

    public void setCheckerList(List<CheckerModel.ResultBean> checkerList) {
        this.checkerList = checkerList;
    }

}
