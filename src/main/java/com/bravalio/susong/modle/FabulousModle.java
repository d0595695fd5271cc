/*
 * Read-only number and status ints; nothing here assigns them, so zero.
 */
package com.bravalio.susong.modle;

public class FabulousModle {
    private int number;
    private int status;

    public int getStatus() {
        return status;
    }

    public int getNumber() {
        return number;
    }
}
