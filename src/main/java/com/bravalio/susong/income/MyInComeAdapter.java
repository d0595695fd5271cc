/*
 * Renders each income record as a row: a label chosen by record type, the returned amount as
 * given, and the first ten characters of the time string.
 */
package com.bravalio.susong.income;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravalio.susong.R;

import java.util.ArrayList;

public class MyInComeAdapter extends BaseQuickAdapter<InComeModle.DataBean, BaseViewHolder> {

    private ArrayList<InComeModle.DataBean> list;

    public MyInComeAdapter(@Nullable ArrayList<InComeModle.DataBean> data) {
        super(R.layout.income, data);
        list=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, InComeModle.DataBean item) {
        // Type 2 is a sign-up red packet; every other type is a reward (the layout's own text).
        if (item.getType()==2) {
            helper.setText(R.id.tv_user_red_racket, "注册红包");
        } else {
            helper.setText(R.id.tv_user_red_racket, "奖励收入");
        }
        helper.setText(R.id.tv_user_money, item.getBack_price());
        // Keeps only the first ten characters; back_time must be at least that long or substring
        // throws.
        String tvTime = item.getBack_time().substring(0, 10);
        helper.setText(R.id.tv_time, tvTime);
    }
}
