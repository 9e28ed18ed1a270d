/*
 * Document detail from the data library: a DataBean with the name, creation time, creator and a
 * list of files, each made of a file name and an address.
 */
package com.ralrelix.womenhouse.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 资料库文档详情
 */
public class DocumentDetailModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String creatTime;
        private String creatman;
        private List<FilesBean> files;

        public String getName() {
            return name;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public String getCreatman() {
            return creatman;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        /**
         * Only FilesBean is Serializable, so a single file entry can be passed on through Java
         * serialization while the detail around it cannot.
         */
        public static class FilesBean implements Serializable {

            private String fileName;
            private String fileUrl;

            public String getFileName() {
                return fileName;
            }

            public String getFileUrl() {
                return fileUrl;
            }
        }
    }
}
