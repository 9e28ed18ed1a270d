/*
 * Information list where resultData holds entries with id, title, date, thumbnail, icon, source,
 * organisation name, type, pageviewNum, zanCount, collectCount and image addresses. Each entry is
 * a MultiItemEntity, so a multi-type adapter chooses its layout from getItemType, which depends
 * only on how many images the entry has.
 */
package com.ralrelix.womenhouse.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 资讯列表
 */
public class InfoModle {

    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean implements MultiItemEntity {
        private String id;
        private String title;
        private String pubdate;
        private String thumbUrl;
        private String icon;
        private String sourceName;
        private String orgName;
        /*1 资讯 4 问答*/
        private String type;
        /**
         * These three counters are ints and stay 0 when nothing sets them.
         */
        private int pageviewNum;
        private int zanCount;
        private int collectCount;
        private List<String> imgs;

        // Three pictures make a three-picture row (13), otherwise a one-picture row (11)
        @Override
        public int getItemType() {
            // Example: imgs being null or holding 2 entries gives 11, while 3 or 5 entries give
            // 13, so images beyond the third do not change the row type.
            return imgs != null && imgs.size() >= 3 ? 13 : 11;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPubdate() {
            return pubdate;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getIcon() {
            return icon;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getType() {
            return type;
        }

        public int getPageviewNum() {
            return pageviewNum;
        }

        public int getZanCount() {
            return zanCount;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
