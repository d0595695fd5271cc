/*
 * Plain data holder for one fundraising activity, read only through its getters. It has no setters
 * and no constructor that fills the fields, so whatever builds it must set them another way. The
 * counts are stored as given, and no progress or ratio is computed here.
 */
package com.bravalio.susong.activity;

/**
 * Holds ActiveBean, one fundraising activity.
 */
public class BenefitModel {

    /**
     * Static nested, so an ActiveBean can exist without an outer BenefitModel instance.
     */
    public static class ActiveBean {
        private String ac_img;
        private String ac_title;
        private String ac_slogan;
        private int have_support;
        private int support_num;
        private int ac_state;
        private int now_num;
        private int all_num;

        public String getAc_img() {
            return ac_img;
        }

        public String getAc_title() {
            return ac_title;
        }

        public String getAc_slogan() {
            return ac_slogan;
        }

        public int getHave_support() {
            return have_support;
        }

        public int getSupport_num() {
            return support_num;
        }

        public int getAc_state() {
            return ac_state;
        }

        public int getNow_num() {
            return now_num;
        }

        public int getAll_num() {
            return all_num;
        }
    }
}
