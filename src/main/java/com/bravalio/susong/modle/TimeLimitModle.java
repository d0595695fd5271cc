/*
 * Read-only holder for a list of GoodslistBean entries, each with a goods id, name, image,
 * original and ms prices, an ms_time int, info and share URLs and share text. No setters or
 * constructors exist, so every field keeps its default (null or zero) unless assigned from outside
 * the class.
 */
package com.bravalio.susong.modle;

import java.util.List;

public class TimeLimitModle {

    /**
     * getGoodslist returns this reference itself, so it can be null and callers share the same
     * list.
     */
    private List<GoodslistBean> goodslist;

    public List<GoodslistBean> getGoodslist() {
        return goodslist;
    }


    public static class GoodslistBean {

        private int g_id;
        private String g_name;
        /**
         * Prices are strings, so callers must parse them before any arithmetic.
         */
        private String original_price;
        private String g_img;
        private String ms_price;
        private int ms_time;
        private String info_url;
        private String share_url;
        private String share_text;

        public String getShare_text() {
            return share_text;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getInfo_url() {
            return info_url;
        }

        public int getG_id() {
            return g_id;
        }

        public String getG_name() {
            return g_name;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getG_img() {
            return g_img;
        }

        public String getMs_price() {
            return ms_price;
        }

        public int getMs_time() {
            return ms_time;
        }


    }
}
