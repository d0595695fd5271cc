/*
 * Callback that receives an item position and its new checked state.
 */
package com.bravalio.susong.mall.cityselection;

public interface CheckListener {
    void check(int pos, boolean isChecked);
}
