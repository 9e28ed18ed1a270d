/*
 * Data library folder and document list, where data holds entries with id, dataName, name and
 * creation time. dataName and name are kept as two fields with separate getters, and neither is
 * derived from the other.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 资料库文件夹、文档列表
 */
public class FolderModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String dataName;
        private String name;
        private String creatTime;

        public String getId() {
            return id;
        }

        public String getDataName() {
            return dataName;
        }

        public String getName() {
            return name;
        }

        public String getCreatTime() {
            return creatTime;
        }
    }
}
