/*
 * Holds the mall page: a list of categories, each with its name, a client-side selected flag and
 * its goods. Each good carries its id, name, image, price text, flash-sale status and the
 * addresses and text used to open and share it.
 */
package com.bravalio.susong.modle;

import java.util.List;

/**
 * Mall page: one DataBean per category, each with its goods.
 */
public class GoodsIndexModle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String class_name;
        /**
         * Whether this category's tab is the selected one; kept on the client only.
         */
        private boolean selet;
        private List<GoodsdataBean> goodsdata;

        public String getClass_name() {
            return class_name;
        }

        public boolean isSelet() {
            return selet;
        }

        /**
         * Setting one category's flag does not touch the others; keeping a single selected tab is
         * up to the caller.
         */
        public void setSelet(boolean selet) {
            this.selet = selet;
        }

        public List<GoodsdataBean> getGoodsdata() {
            return goodsdata;
        }

        /**
         * ms_status 1 marks a flash-sale good, shown on its web page.
         */
        public static class GoodsdataBean {
            private int g_id;
            private String g_name;
            private String g_img;
            /**
             * The price is kept as text and shown as it is, e.g. "12.50" appears as "￥12.50" in
             * MallAdapterNew.
             */
            private String g_price;
            /**
             * Only the value 1 counts as a flash sale; any other value hides the mark.
             */
            private int ms_status;
            private String info_url;
            private String share_url;
            private String share_text;

            public int getG_id() {
                return g_id;
            }

            public String getG_name() {
                return g_name;
            }

            public String getG_img() {
                return g_img;
            }

            public String getG_price() {
                return g_price;
            }

            public int getMs_status() {
                return ms_status;
            }

            public String getInfo_url() {
                return info_url;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getShare_text() {
                return share_text;
            }
        }
    }
}
