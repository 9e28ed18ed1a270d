/*
 * Approver list response: a result list of id and realName pairs, added on top of what it inherits
 * from FileTransferDetailModel.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 审批人列表（公文审核人列表同 FileTransferDetailModel 的 NoChecker、checkerList）
 */
public class CheckerModel extends FileTransferDetailModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String realName;

        public String getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }
    }
}
