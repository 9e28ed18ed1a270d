/*
 * Expert list where resultData holds one ResultDataBean per expert, with id, name, introduction,
 * appellation, adept and two image addresses, all as strings. thumbUrl and picUrl are separate
 * fields read through their own getters, so the two images can differ.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 专家列表
 */
public class ExpertModel {

    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        private String id;
        private String name;
        private String introduce;
        private String thumbUrl;
        private String picUrl;
        private String appellation;
        private String adept;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getAppellation() {
            return appellation;
        }

        public String getAdept() {
            return adept;
        }
    }
}
