/*
 * Holds one page of news rows; each row has an id, a title, a creation time kept as text, a list
 * of image strings and a_content. The class only carries data and changes nothing.
 */
package com.bravalio.susong.main.news;

import java.util.List;

/**
 * One page of news; a_content is the article's page address.
 */
public class NewsModle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int a_id;
        private String a_title;
        private String create_time;
        /**
         * One string per image, in the order the reply lists them.
         */
        private List<String> a_img;
        private String a_content;

        public int getA_id() {
            return a_id;
        }

        public String getA_title() {
            return a_title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<String> getA_img() {
            return a_img;
        }

        public String getA_content() {
            return a_content;
        }
    }
}
