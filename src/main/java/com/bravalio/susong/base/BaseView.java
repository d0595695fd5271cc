/*
 * Lets a view receive its presenter, typed by the generic parameter T.
 */
package com.bravalio.susong.base;

public interface BaseView <T>{
    void setPresenter(T presenter);
}
