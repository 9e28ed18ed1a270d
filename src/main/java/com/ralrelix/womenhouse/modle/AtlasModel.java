/*
 * Holds a response made of a code string and a list of result entries. Each entry pairs a count
 * with one photo record and one album record, and the photo record carries its own album reference
 * of the same album type. All classes are plain mutable holders: each setter stores the value it
 * is given and each getter returns it, with no checks, conversion or shared state. Any order of
 * calls works.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

public class AtlasModel {

    private String code;
    /**
     * Stores the reference passed to the setter without copying it, so later changes to that list
     * show through the getter; null until set.
     */
    private List<ResultDataBean> resultData;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    /**
     * One entry of the result list, linking a count to a photo and an album; nothing here ties
     * this photoAlbum to the one held inside photo, so the two may differ or be null
     * independently.
     */
    public static class ResultDataBean {

        /**
         * A primitive int, so it reads 0 when never set rather than null.
         */
        private int count;
        private PhotoBean photo;
        private PhotoAlbumBean photoAlbum;

        public PhotoAlbumBean getPhotoAlbum() {
            return photoAlbum;
        }

        public void setPhotoAlbum(PhotoAlbumBean photoAlbum) {
            this.photoAlbum = photoAlbum;
        }




        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public PhotoBean getPhoto() {
            return photo;
        }

        public void setPhoto(PhotoBean photo) {
            this.photo = photo;
        }


        /**
         * Photo record whose string and Object fields stay null until set, while delstate defaults
         * to 0.
         */
        public static class PhotoBean {

            private String id;
            /**
             * Declared as Object, so any value can be stored here and readers must check its
             * runtime type before using it.
             */
            private Object photoTitle;
            /**
             * Same PhotoAlbumBean type as the entry-level photoAlbum field, so a photo can carry
             * its own album independently of the entry.
             */
            private PhotoAlbumBean photoAlbum;
            private String photo;
            private String photoThum;
            private String createdate;
            private String createman;
            private int delstate;
            private Object photoDecs;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getPhotoTitle() {
                return photoTitle;
            }

            public void setPhotoTitle(Object photoTitle) {
                this.photoTitle = photoTitle;
            }

            public PhotoAlbumBean getPhotoAlbum() {
                return photoAlbum;
            }

            public void setPhotoAlbum(PhotoAlbumBean photoAlbum) {
                this.photoAlbum = photoAlbum;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getPhotoThum() {
                return photoThum;
            }

            public void setPhotoThum(String photoThum) {
                this.photoThum = photoThum;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getCreateman() {
                return createman;
            }

            public void setCreateman(String createman) {
                this.createman = createman;
            }

            public int getDelstate() {
                return delstate;
            }

            public void setDelstate(int delstate) {
                this.delstate = delstate;
            }

            public Object getPhotoDecs() {
                return photoDecs;
            }

            public void setPhotoDecs(Object photoDecs) {
                this.photoDecs = photoDecs;
            }

        }

        /**
         * Album record used both directly by an entry and inside a photo; fields not set stay
         * null, and delstate reads 0.
         */
        public static class PhotoAlbumBean {

            private String id;
            private String albumTitle;
            private String ownerId;
            private String createdate;
            /**
             * Typed Object, like albumDecs, so the stored value's type is not fixed by this class.
             */
            private Object updateTimeStamp;
            private int delstate;
            private Object albumDecs;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAlbumTitle() {
                return albumTitle;
            }

            public void setAlbumTitle(String albumTitle) {
                this.albumTitle = albumTitle;
            }

            public String getOwnerId() {
                return ownerId;
            }

            public void setOwnerId(String ownerId) {
                this.ownerId = ownerId;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public Object getUpdateTimeStamp() {
                return updateTimeStamp;
            }

            public void setUpdateTimeStamp(Object updateTimeStamp) {
                this.updateTimeStamp = updateTimeStamp;
            }

            public int getDelstate() {
                return delstate;
            }

            public void setDelstate(int delstate) {
                this.delstate = delstate;
            }

            public Object getAlbumDecs() {
                return albumDecs;
            }

            public void setAlbumDecs(Object albumDecs) {
                this.albumDecs = albumDecs;
            }
        }
    }
}
