/*
 * Binds each goods entry of a category into the item_mall_goods layout through BaseQuickAdapter,
 * which calls convert for every row it binds. The image loads through Glide with the goods3
 * fallback, the price gets a yuan sign in front, and the flash-sale mark shows only when ms_status
 * is 1.
 */
package com.bravalio.susong.mall;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravalio.susong.R;
import com.bravalio.susong.modle.GoodsIndexModle;

import java.util.List;

/**
 * One goods tile of a mall category: image, name, price and a "秒杀" mark for flash-sale goods.
 */
public class MallAdapterNew extends BaseQuickAdapter<GoodsIndexModle.DataBean.GoodsdataBean, BaseViewHolder> {
    private Context context;

    public MallAdapterNew(List<GoodsIndexModle.DataBean.GoodsdataBean> goods, Context context) {
        super(R.layout.item_mall_goods, goods);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsIndexModle.DataBean.GoodsdataBean item) {
        ImageView img = helper.getView(R.id.goods_item_img);
        Glide.with(context).load(item.getG_img()).error(R.mipmap.goods3).into(img);
        helper.setText(R.id.goods_item_name, item.getG_name());
        helper.setText(R.id.goods_item_price, "￥" + item.getG_price());
        // Set on every bind, so a recycled row that showed a flash-sale item does not keep the
        // mark.
        helper.getView(R.id.goods_item_ms).setVisibility(item.getMs_status() == 1 ? View.VISIBLE : View.GONE);
    }
}
