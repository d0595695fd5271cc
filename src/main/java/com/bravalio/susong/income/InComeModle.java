/*
 * Holds one page of income rows as parsed from a reply; each row carries a type code and two
 * string fields, back_price and back_time, kept as text rather than as numbers.
 */
package com.bravalio.susong.income;

import java.util.List;

/**
 * One page of income rows; type 2 is the registration red packet.
 */
public class InComeModle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private String back_price;
        private String back_time;

        public int getType() {
            return type;
        }

        public String getBack_price() {
            return back_price;
        }

        public String getBack_time() {
            return back_time;
        }
    }
}
