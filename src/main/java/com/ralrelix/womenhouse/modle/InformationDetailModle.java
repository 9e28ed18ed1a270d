/*
 * Holder for two detail types. MediaBean is a content block row that adds only constructors to
 * BaseMediaBean, and AttachmentBean is a Serializable attachment with name, address and
 * publication date.
 */
package com.ralrelix.womenhouse.modle;

import java.io.Serializable;

/**
 * 类描述:资讯详情的内容块和附件（详情本身解析为 InformationDetailModleHtml）
 */
public class InformationDetailModle {

    public static class MediaBean extends BaseMediaBean {

        public MediaBean(int itemType, int spanSize) {
            super(itemType, spanSize);
        }

        /**
         * Accepting a MediaBean lets ExampleDetailModle rebuild its stored blocks as rows with a
         * new item type and span size.
         */
        public MediaBean(int itemType, int spanSize, MediaBean mediaBean) {
            super(itemType, spanSize, mediaBean);
        }
    }

    public static class AttachmentBean implements Serializable {
        private String name;
        private String url;
        private String pubdate;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getPubdate() {
            return pubdate;
        }
    }
}
