/*
 * Tree of cities and districts from the local area data. Each city has a string id, a name and its
 * own list of districts, and each district again has an id and a name. No setters are declared, so
 * the tree is only read once it is filled.
 */
package com.ralrelix.womenhouse.modle;

import java.util.List;

/**
 * 本地地区数据 areaShaanxi.json：市和区县
 */
public class AreasIdModel {

    private List<CitysBean> citys;

    public List<CitysBean> getCitys() {
        return citys;
    }

    public static class CitysBean {

        private String id;
        private String name;
        private List<DistrictsBean> districts;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DistrictsBean> getDistricts() {
            return districts;
        }

        public static class DistrictsBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
