/*
 * Holds a paged comment response: page counters, three status strings, a CommentInfoBean of
 * counts, a CollinfoBean of string fields and a list of InformationDetailModle.MediaBean items.
 * Gson annotations bind two of the status fields to JSON keys. The result-list getter does not
 * hand out the stored list: it builds a new list on each call, wrapping every stored item in a new
 * MediaBean. The setter keeps the raw list, so what is set and what is read back differ.
 */
package com.ralrelix.womenhouse.modle;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentModel {

    /**
     * The page fields are primitive ints, so each reads 0 when not set.
     */
    private int pageCount;
    private int totalCount;
    private int pageNo;
    private int pageSize;
    /**
     * Gson uses this key when reading or writing the field; the key is the same as the field name.
     */
    @SerializedName("stateCodedz")
    private String stateCodedz;

    private CommentInfoBean commentInfo;
    /**
     * Kept exactly as given by the setter; getResultData returns wrapped items instead of this
     * list.
     */
    private List<InformationDetailModle.MediaBean> resultData;

    private CollinfoBean collinfo;
    @SerializedName("stateCodeshc")
    private String stateCodeshc;
    private String stateCodepl;

    public String getStateCodepl() {
        return stateCodepl;
    }

    public void setStateCodepl(String stateCodepl) {
        this.stateCodepl = stateCodepl;
    }


    public String getStateCodeshc() {
        return stateCodeshc;
    }

    public void setStateCodeshc(String stateCodeshc) {
        this.stateCodeshc = stateCodeshc;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getStateCodedz() {
        return stateCodedz;
    }

    public void setStateCodedz(String stateCodedz) {
        this.stateCodedz = stateCodedz;
    }

    public CommentInfoBean getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfoBean commentInfo) {
        this.commentInfo = commentInfo;
    }

    /**
     * Returns null when no list was set; otherwise returns a fresh ArrayList of the same size and
     * order, so adding to or removing from the result leaves the stored field unchanged. With two
     * stored items, for example, it builds two new MediaBean objects and returns a two-item list,
     * and a second call builds another two.
     */
    public List<InformationDetailModle.MediaBean> getResultData() {
        if(resultData==null){
            return null;
        }
        List<InformationDetailModle.MediaBean> list =new ArrayList<>();
        for (int i = 0; i <resultData.size() ; i++) {
            InformationDetailModle.MediaBean informationChildModle = resultData.get(i);
            // Each stored item is passed to the MediaBean constructor together with the constants
            // 3 and 1; what those arguments set is decided by that constructor.
            InformationDetailModle.MediaBean informationListChildModle =new InformationDetailModle.MediaBean(3,1,informationChildModle);
            list.add(informationListChildModle);
        }
        return list;
    }

    public void setResultData(List<InformationDetailModle.MediaBean> resultData) {
        this.resultData = resultData;
    }

    public CollinfoBean getCollinfo() {
        return collinfo;
    }

    public void setCollinfo(CollinfoBean collinfo) {
        this.collinfo = collinfo;
    }

    /**
     * Counts are primitive ints, so any count not set reads 0.
     */
    public static class CommentInfoBean {
        private int browseNumber;
        private int favorites;
        private int zanNum;

        public int getBrowseNumber() {
            return browseNumber;
        }

        public void setBrowseNumber(int browseNumber) {
            this.browseNumber = browseNumber;
        }

        public int getZanNum() {
            return zanNum;
        }

        public void setZanNum(int zanNum) {
            this.zanNum = zanNum;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }
    }

/**
 * Holds five strings and a list, each null until set, with plain getters and setters.
 */
public static class ResultDataBean {

    private String createTime;
    private String content;
    private String sender;
    private String recipient;
    private String contentId;

    /**
     * List<?> accepts a list of any element type; elements read back as Object, so callers must
     * cast them.
     */
    private List<?> list;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }
}

    /**
     * Holds eight string fields, each null until set; none is checked or converted here.
     */
    public static class CollinfoBean {
        private String dztype;
        private String sctype;
        private String gztype;
        private String ydtype;
        private String pltype;
        private String oaMemberId;
        private String collectId;
        private String itemsId;

        public String getDztype() {
            return dztype;
        }

        public void setDztype(String dztype) {
            this.dztype = dztype;
        }

        public String getSctype() {
            return sctype;
        }

        public void setSctype(String sctype) {
            this.sctype = sctype;
        }

        public String getGztype() {
            return gztype;
        }

        public void setGztype(String gztype) {
            this.gztype = gztype;
        }

        public String getYdtype() {
            return ydtype;
        }

        public void setYdtype(String ydtype) {
            this.ydtype = ydtype;
        }

        public String getPltype() {
            return pltype;
        }

        public void setPltype(String pltype) {
            this.pltype = pltype;
        }

        public String getOaMemberId() {
            return oaMemberId;
        }

        public void setOaMemberId(String oaMemberId) {
            this.oaMemberId = oaMemberId;
        }

        public String getCollectId() {
            return collectId;
        }

        public void setCollectId(String collectId) {
            this.collectId = collectId;
        }

        public String getItemsId() {
            return itemsId;
        }

        public void setItemsId(String itemsId) {
            this.itemsId = itemsId;
        }
    }
}
