/*
 * Mutable serializable bean for g_id, og_id, goods name and image, good_price, is_comment and num,
 * each with a plain getter and setter. With no declared serialVersionUID, Java uses a computed one
 * that changes when members change, so serialized copies may fail to read back after edits.
 */
package com.bravalio.susong.order;

import java.io.Serializable;

public class OrderNoPayModle implements Serializable {

    private int g_id;

    public int getOg_id() {
        return og_id;
    }

    public void setOg_id(int og_id) {
        this.og_id = og_id;
    }

    private int og_id;
    private String g_name;
    private String g_img;
    /**
     * Kept as text, so no rounding or format check happens here.
     */
    private String good_price;
    private int is_comment;
    /**
     * Stays 0 until setNum is called.
     */
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getGood_price() {
        return good_price;
    }

    public void setGood_price(String good_price) {
        this.good_price = good_price;
    }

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

    public int getG_id() {
        return g_id;
    }

    public void setG_id(int g_id) {
        this.g_id = g_id;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }
}
