/*
 * Holds the banner list of one reply: each entry has its id, image address, link address, the
 * f_class string that picks the tap target, and a goods id.
 */
package com.bravalio.susong.modle;

import java.util.List;

/**
 * Banner entries; f_class tells where a tap leads (1 to 6).
 */
public class BannerImgModle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int adv_id;
        private String adv_imgs;
        private String adv_url;
        /**
         * Kept as a String, so a comparison against the values 1 to 6 must use their text forms.
         */
        private String f_class;
        private int goods_id;

        public int getAdv_id() {
            return adv_id;
        }

        public String getAdv_imgs() {
            return adv_imgs;
        }

        public String getAdv_url() {
            return adv_url;
        }

        public String getF_class() {
            return f_class;
        }

        public int getGoods_id() {
            return goods_id;
        }
    }
}
