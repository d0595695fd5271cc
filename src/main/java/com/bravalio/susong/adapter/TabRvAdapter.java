/*
 * Draws one category tab per entry and highlights each tab whose isSelet flag is set.
 */
package com.bravalio.susong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravalio.susong.R;
import com.bravalio.susong.modle.GoodsIndexModle;

import java.util.List;

public class TabRvAdapter extends BaseQuickAdapter<GoodsIndexModle.DataBean, BaseViewHolder> {
    private Context context;

    public TabRvAdapter(@Nullable List<GoodsIndexModle.DataBean> data, Context context) {
        super(R.layout.tab_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsIndexModle.DataBean item) {
        TextView item_title = (TextView) helper.getView(R.id.item_title);
        View item_view = helper.getView(R.id.item_view);

        // A selected tab gets the highlight text color and its indicator view, while other tabs
        // get the plain color and no indicator. Both branches set both views, so a recycled tab
        // drops any stale highlight.
        if(item.isSelet()){
            item_title.setTextColor(Color.parseColor("#f7140d"));
            item_view.setVisibility(View.VISIBLE);
        }else {
            item_title.setTextColor(Color.parseColor("#333333"));
            item_view.setVisibility(View.GONE);
        }

        helper.setText(R.id.item_title,item.getClass_name());


        // Title taps are reported through the base adapter's item-child click listener.
        helper.addOnClickListener(R.id.item_title);
    }
}
