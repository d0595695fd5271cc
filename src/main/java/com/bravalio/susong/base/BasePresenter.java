/*
 * Defines the subscribe and unSubscribe pair that a presenter implements.
 */
package com.bravalio.susong.base;

public interface BasePresenter {
    void subscribe();

    void unSubscribe();
}
