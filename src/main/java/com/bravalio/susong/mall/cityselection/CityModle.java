package com.bravalio.susong.mall.cityselection;

import java.util.List;

/**
 * Provinces (business), each with its cities and their area ids.
 */
public class CityModle {
    private List<BusinessBean> business;

    public List<BusinessBean> getBusiness() {
        return business;
    }

    public static class BusinessBean {
        private String provname;
        /**
         * Whether this province is the selected one; kept on the client only.
         */
        private boolean selected;
        private List<CitydataBean> citydata;

        public String getProvname() {
            return provname;
        }

        public boolean getSeleted() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<CitydataBean> getCitydata() {
            return citydata;
        }
    }

    public static class CitydataBean {
        private String cityname;
        private int areaid;

        public String getCityname() {
            return cityname;
        }

        public int getAreaid() {
            return areaid;
        }
    }
}
