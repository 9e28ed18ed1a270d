/*
 * Holds a second-level home page response: a list of project notices, one project summary and a
 * list of result entries. getResultData copies each stored entry into a new ResultDataBean with an
 * item type. Highlighted entries (infoType "1") get 2, and the others get 4 or 3 by their index in
 * a four-step cycle. Notice and summary beans are Serializable and passed through as given. Fields
 * are bound to JSON keys with @SerializedName where the names differ.
 */
package com.ralrelix.womenhouse.modle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页功能弹出列表modle
 */

public class FunctionSecondModle {

    private List<ProjectNoticeBean> projectNotice;
    private WfProjectBean wfproject;
    private List<ResultDataBean> resultData;

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    public List<ResultDataBean> getResultData() {

        // This output list shadows the field of the same name.
        List<ResultDataBean> resultData = new ArrayList<>();
        // A null stored list returns null here, unlike FunctionModle, which returns an empty list,
        // so callers of this getter get null.
        if (this.resultData == null) {
            return null;
        }
        for (int i = 0; i < this.resultData.size(); i++) {
            int itemType;

            // "1".equals treats a null highlightType as not highlighted.
            if ("1".equals(this.resultData.get(i).getHighlightType())) {
                itemType = 2; /*如果是重点推荐则横撑两行*/
            } else {
                 int columns = 4;
                 // The cycle uses the index in the whole list, highlighted entries included, so
                 // positions 0 and 3 of every four get 4 and positions 1 and 2 get 3. Example:
                 // five entries with no highlights give types 4, 3, 3, 4, 4.
                 int value = i % columns;
                if(value ==columns-1 ||value ==0) /*单数显示两个*/{
                    itemType = 4;
                } else{
                    itemType =3;
                }
            }
            // Items are copies; the stored entries keep no item type from this method.
            resultData.add(new ResultDataBean(itemType, this.resultData.get(i)));
        }
        return resultData;
    }

    public List<ProjectNoticeBean> getProjectNotice() {
        return projectNotice;
    }

    public void setProjectNotice(List<ProjectNoticeBean> projectNotice) {
        this.projectNotice = projectNotice;
    }

    public WfProjectBean getWfproject() {
        return wfproject;
    }

    public void setWfproject(WfProjectBean wfproject) {
        this.wfproject = wfproject;
    }

    /**
     * Project summary read as a single object; every getter returns its field unchanged.
     */
    public static class WfProjectBean implements Serializable {

        private String id;
        private String title;
        private String orgName;
        private String content;
        private String pubdate;
        private String icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPubdate() {
            return pubdate;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Notice entry whose Java names differ from its JSON keys content, pubdate, title and author.
     * The annotations bind them, so Gson reads those keys, not the field names.
     */
    public static class ProjectNoticeBean implements Serializable {
        @SerializedName("content")
        private String wfcontent;
        @SerializedName("pubdate")
        private String wfcreatetime;
        @SerializedName("title")
        private String wftitle;
        @SerializedName("author")
        private String wfwritman;

        public String getWfcontent() {
            return wfcontent;
        }

        public void setWfcontent(String content) {
            this.wfcontent = content;
        }

        public String getWfcreatetime() {
            return wfcreatetime;
        }

        public void setWfcreatetime(String wfcreatetime) {
            this.wfcreatetime = wfcreatetime;
        }

        public String getWftitle() {
            return wftitle;
        }

        public void setWftitle(String wftitle) {
            this.wftitle = wftitle;
        }

        public String getWfwritman() {
            return wfwritman;
        }

        public void setWfwritman(String wfwritman) {
            this.wfwritman = wfwritman;
        }
    }


    /**
     * Result entry and display item in one. Gson fills it from keys such as id, pubdate, title,
     * infoType and url, and getResultData makes typed copies of it.
     */
    public static class ResultDataBean extends MultipleItem {

        private String icon;
        @SerializedName("id")
        private String projectDairyId;

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        private String thumbUrl;
        @SerializedName("pubdate")
        private String createdate;
        @SerializedName("title")
        private String wftitle;
        private String summary;
        @SerializedName("infoType")
        private String highlightType;/*是否为重点推荐 0：普通信息，1：重点推荐*/
        @SerializedName("url")
        private String thirdpartUrl;
        private String editorTool;
        private String zanCount;/*点赞数量*/
        private String visitCount;/*浏览数量*/
        private String xisopen ;//public 是否获取W平台真正项目Id的标识(0 否, 1 是)
        private String platId;//平台Id

        public String getXisopen() {
            return
                    xisopen;
        }
        public void setXisopen(String xisopen) {
            this.xisopen = xisopen;
        }

        public String getPlatId() {
            return platId;
        }

        public void setPlatId(String platId) {
            this.platId = platId;
        }

        public String getZanCount() {
            return zanCount;
        }
        public void setZanCount(String zanCount) {
            this.zanCount = zanCount;
        }

        public String getVisitCount() {
            return visitCount;
        }

        public void setVisitCount(String visitCount) {
            this.visitCount = visitCount;
        }

        public String getHighlightType() {
            return highlightType;
        }

        public void setHighlightType(String isHighlight) {
            this.highlightType = isHighlight;
        }

        public String getThirdpartUrl() {
            return thirdpartUrl;
        }

        public void setThirdpartUrl(String thirdpartUrl) {
            this.thirdpartUrl = thirdpartUrl;
        }

        public String getEditorTool() {
            return editorTool;
        }

        public void setEditorTool(String editorTool) {
            this.editorTool = editorTool;
        }

        /**
         * getcreatedate and getCreatedate both return createdate; the copy constructor uses the
         * lowercase one.
         */
        public String getcreatedate() {
            return createdate;
        }

        public void setcreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getProjectDairyId() {
            return projectDairyId;
        }

        public void setProjectDairyId(String projectDairyId) {
            this.projectDairyId = projectDairyId;
        }

        public void setWftitle(String wftitle) {
            this.wftitle = wftitle;
        }


        public ResultDataBean(int type, int width, String coord) {
            super(type, width, coord);
        }

        public ResultDataBean(int type, int width) {
            super(type, width);
        }


        /**
         * Copies every field declared in this class from the source into a new item with the given
         * type and width 2. No getter here substitutes defaults, so nulls stay null in the copy.
         */
        public ResultDataBean(int type, ResultDataBean bean) {
            super(type, 2);
            this.thumbUrl = bean.getThumbUrl();
            this.icon = bean.getIcon();
            this.wftitle = bean.getTitle();
            this.summary = bean.getSummary();
            this.createdate = bean.getcreatedate();
            this.projectDairyId = bean.getProjectDairyId();
            this.editorTool = bean.getEditorTool();
            // Copied so the new item still reports the flag that chose its item type in
            // getResultData.
            this.highlightType = bean.getHighlightType();
            this.thirdpartUrl = bean.getThirdpartUrl();
            this.zanCount = bean.getZanCount();
            this.visitCount = bean.getVisitCount();
            this.xisopen =bean.getXisopen();
            this.platId =bean.getPlatId();

        }


        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }


        public String getWftitle() {
            return wftitle;
        }


        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * getTitle and getWftitle both return wftitle, and setTitle and setWftitle both write it,
         * so either pair reaches the same field.
         */
        public String getTitle() {
            return wftitle;
        }

        public void setTitle(String wftitle) {
            this.wftitle = wftitle;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }


    }
}
