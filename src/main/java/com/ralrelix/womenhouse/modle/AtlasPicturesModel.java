/*
 * Picture list of one album: the album title plus, for each picture, two address strings, photo
 * and photoThum, read through separate getters.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 相册图片列表
 */
public class AtlasPicturesModel {

    private String albumTitle;
    private List<ResultDataBean> resultData;

    public String getAlbumTitle() {
        return albumTitle;
    }

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        private String photo;
        private String photoThum;

        public String getPhoto() {
            return photo;
        }

        public String getPhotoThum() {
            return photoThum;
        }
    }
}
