/*
 * Service-provider list: resultData holds entries with names, address, contacts, images, detail
 * text and coordinates, all as strings. Only the entry class is Serializable, so a single provider
 * can be put into an Intent or Bundle while the outer list wrapper cannot.
 */
package com.ralrelix.womenhouse.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 服务商列表
 */
public class ServiceLstModle {

    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean implements Serializable {

        private String id;
        /**
         * serviceName and name are kept side by side with separate getters; nothing here links
         * them.
         */
        private String serviceName;
        private String name;
        private String address;
        private String addresspcd;
        private String callCenter;
        private String thumbUrl;
        private String image;
        private String telephone;
        private String fax;
        private String email;
        /**
         * Free text returned as stored; no trimming or markup handling happens here.
         */
        private String detailContent;
        /**
         * Latitude and longitude are strings, so map code must parse them and handle null or
         * malformed values itself.
         */
        private String serviceLat;
        private String serviceLon;

        public String getId() {
            return id;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getAddresspcd() {
            return addresspcd;
        }

        public String getCallCenter() {
            return callCenter;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getImage() {
            return image;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getFax() {
            return fax;
        }

        public String getEmail() {
            return email;
        }

        public String getDetailContent() {
            return detailContent;
        }

        public String getServiceLat() {
            return serviceLat;
        }

        public String getServiceLon() {
            return serviceLon;
        }
    }
}
