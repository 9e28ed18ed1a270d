/*
 * Each entry under resultData describes one organisation by name, address, coordinates, leader
 * phone and fax; the same entry type serves both lists and details.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 妇女之家组织列表、详情
 */
public class WomenHomeOrgModel {

    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        private String orgName;
        private String orgAddress;
        /**
         * Coordinates are strings, so callers must parse them and handle null before placing a map
         * marker.
         */
        private String orgLat;
        private String orgLon;
        private String leaderPhone;
        private String fax;

        public String getOrgName() {
            return orgName;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public String getOrgLat() {
            return orgLat;
        }

        public String getOrgLon() {
            return orgLon;
        }

        public String getLeaderPhone() {
            return leaderPhone;
        }

        public String getFax() {
            return fax;
        }
    }
}
