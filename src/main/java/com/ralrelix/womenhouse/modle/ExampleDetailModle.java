/*
 * Service case detail response: a state string and one ServiceExampleBean with title, subtitle,
 * publication date, source name, source author and content blocks. getMedias does not return the
 * stored blocks. Instead it returns display rows built from them in the same way as
 * ArticleDetailModle.getMediaBean, but typed as InformationDetailModle.MediaBean.
 */
package com.ralrelix.womenhouse.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务案例详情
 */
public class ExampleDetailModle {

    private String state;
    private ServiceExampleBean serviceExample;

    public String getState() {
        return state;
    }

    public ServiceExampleBean getServiceExample() {
        return serviceExample;
    }

    public static class ServiceExampleBean {
        private String title;
        private String subTitle;
        private String pubdate;
        private String sourceName;
        private String sourceAuthor;
        private List<InformationDetailModle.MediaBean> medias;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getPubdate() {
            return pubdate;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getSourceAuthor() {
            return sourceAuthor;
        }

        // Wraps each content entry with an item type chosen by its media type
        public List<InformationDetailModle.MediaBean> getMedias() {
            // Returns null when no blocks came in. Otherwise every call builds a new list, so
            // changes to the returned list do not reach the stored one.
            if (medias == null) return null;
            List<InformationDetailModle.MediaBean> list = new ArrayList<>();
            for (int i = 0; i < medias.size(); i++) {
                int rowType = medias.get(i).rowType();
                // rowType 0 drops image, video or audio blocks whose content is shorter than two
                // characters. Every kept row uses span 1, and the copy keeps the block's fields
                // under the new row type.
                if (rowType > 0) list.add(new InformationDetailModle.MediaBean(rowType, 1, medias.get(i)));
            }
            return list;
        }
    }
}
