/*
 * Serializable list of DataBean rows, each mutable through getters and setters. A row mixes
 * order-level fields (o_id, order_num, toatl_price, freight, state) with goods-level fields (g_id,
 * og_id, g_name, g_img, good_price, num, is_comment), so one row pairs an order with one of its
 * goods. DataBean must also be Serializable, or serializing an OrdersModle with a non-empty list
 * throws NotSerializableException.
 */
package com.bravalio.susong.order;

import java.io.Serializable;
import java.util.List;

public class OrdersModle implements Serializable{

    /**
     * Starts null; getData returns this list itself, not a copy, so changes through the returned
     * list show up here and setData replaces it wholesale.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so a row holds no hidden reference to an enclosing OrdersModle and can be serialized
     * on its own.
     */
    public static class DataBean implements Serializable{

        private int g_id;

        public int getO_id() {
            return o_id;
        }

        public void setO_id(int o_id) {
            this.o_id = o_id;
        }

        private  int o_id;

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        private String order_num;

        public String getToatl_price() {
            return toatl_price;
        }

        public void setToatl_price(String toatl_price) {
            this.toatl_price = toatl_price;
        }

        /**
         * Money values are strings stored exactly as set; nothing here checks their format or sums
         * them.
         */
        private String toatl_price;
        private String g_name;
        private String g_img;

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        private String freight;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Plain int with no range check; any value can be set and it defaults to 0.
         */
        private int state;

        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public int getOg_id() {
            return og_id;
        }

        public void setOg_id(int og_id) {
            this.og_id = og_id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        private int og_id;
        private int num;

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        /**
         * Like state, an unchecked int that reads 0 until set.
         */
        private int is_comment;
        private String good_price;

        public String getG_name() {
            return g_name;
        }

        public void setG_name(String g_name) {
            this.g_name = g_name;
        }

        public String getG_img() {
            return g_img;
        }

        public void setG_img(String g_img) {
            this.g_img = g_img;
        }

        public String getGood_price() {
            return good_price;
        }

        public void setGood_price(String good_price) {
            this.good_price = good_price;
        }
    }
}
