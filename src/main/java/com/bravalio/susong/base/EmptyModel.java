/*
 * Holds a single count, total_num, with a plain getter and setter.
 */
package com.bravalio.susong.base;

public class EmptyModel {

    private int total_num;
    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

}
