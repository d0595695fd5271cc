/*
 * BaseQuickAdapter for OrderNoPayModle items whose rows inflate R.layout.item_no_pay; the base
 * class hands each row's holder and item to convert for binding.
 */
package com.bravalio.susong.order;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravalio.susong.R;

import java.util.List;

public class OrderNoPayAdapter extends BaseQuickAdapter<OrderNoPayModle,BaseViewHolder> {

    public OrderNoPayAdapter(@LayoutRes int layoutResId, @Nullable List<OrderNoPayModle> data) {
        super(R.layout.item_no_pay, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderNoPayModle item) {


    }





}
