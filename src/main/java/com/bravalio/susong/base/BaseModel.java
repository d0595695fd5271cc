package com.bravalio.susong.base;

/**
 * Envelope of every reply: code 1 done, 2 not logged in, 0 refused; msg for the user; data the
 * payload.
 */
public class BaseModel<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
