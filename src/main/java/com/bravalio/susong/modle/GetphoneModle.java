/*
 * Parses the customer-service reply, whose numbers sit two levels down at data.phone, so a reader
 * goes through getData().getPhone() and then picks the display or the dial form.
 */
package com.bravalio.susong.modle;

/**
 * Customer-service numbers: s_phone is shown, i_phone is dialled.
 */
public class GetphoneModle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PhoneBean phone;

        public PhoneBean getPhone() {
            return phone;
        }

        public static class PhoneBean {
            private String s_phone;
            private String i_phone;

            public String getS_phone() {
                return s_phone;
            }

            public String getI_phone() {
                return i_phone;
            }
        }
    }
}
