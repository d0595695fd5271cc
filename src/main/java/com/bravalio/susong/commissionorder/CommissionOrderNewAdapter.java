/*
 * Binds each commission order to an item_commission_order row through BaseQuickAdapter, which
 * calls convert for each row it shows.
 */
package com.bravalio.susong.commissionorder;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravalio.susong.R;

import java.util.List;

/**
 * One commission order per row: order number, goods name, commission and time.
 */
public class CommissionOrderNewAdapter extends BaseQuickAdapter<CommissionOrderModel.DeductBean, BaseViewHolder> {

    public CommissionOrderNewAdapter(List<CommissionOrderModel.DeductBean> data, Context context) {
        super(R.layout.item_commission_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionOrderModel.DeductBean item) {
        helper.setText(R.id.order_num, item.getOrder_num());
        helper.setText(R.id.order_goods_name, item.getG_name());
        // Puts a plus sign before the commission text, so "12.50" becomes "+12.50"; the value
        // itself is never parsed.
        helper.setText(R.id.order_money, "+" + item.getDeduct_money());
        helper.setText(R.id.order_time, item.getCreate_time());
    }
}
