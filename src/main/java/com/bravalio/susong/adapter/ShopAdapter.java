/*
 * Shows goods grouped by category. Each outer row holds the category name and a nested two-column
 * RecyclerView of that category's goods, backed by a MallAdapterNew. A tap on a goods cell passes
 * the tapped goods to the listener given to setOnItemClickListener.
 */
package com.bravalio.susong.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravalio.susong.R;
import com.bravalio.susong.mall.MallAdapterNew;
import com.bravalio.susong.modle.GoodsIndexModle;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ShopHolder> {
    private Context context;
    private List<GoodsIndexModle.DataBean> data;
    private OnItemClickListener mOnItemClickListener;

    public ShopAdapter(Context context, List<GoodsIndexModle.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_new,parent,false);
        ShopHolder mShopHolder = new ShopHolder(view);
        return mShopHolder;
    }

    @Override
    public void onBindViewHolder(ShopHolder holder, int position) {
        holder.itemTitle.setText(data.get(position).getClass_name());
        List<GoodsIndexModle.DataBean.GoodsdataBean> goodsdata = data.get(position).getGoodsdata();
        // A new layout manager and MallAdapterNew are created on every bind, so a recycled row
        // never keeps the previous category's goods.
        holder.itemRv.setLayoutManager(new GridLayoutManager(context,2));
        final MallAdapterNew mallAdapter = new MallAdapterNew(goodsdata, context);
        holder.itemRv.setAdapter(mallAdapter);
        mallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener must be set before any goods cell is tapped, because it is called
                // without a null check.
                mOnItemClickListener.onClick((GoodsIndexModle.DataBean.GoodsdataBean) mallAdapter.getData().get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the list size, so an empty list gives zero rows.
        return data.size()==0?0:data.size();
    }

    class ShopHolder extends RecyclerView.ViewHolder {

        private TextView itemTitle;
        private RecyclerView itemRv;

        public ShopHolder(View itemView) {
            super(itemView);
            itemTitle = itemView.findViewById(R.id.item_title);
            itemRv = itemView.findViewById(R.id.item_recycler);
        }
    }

    public interface OnItemClickListener {
        void onClick(GoodsIndexModle.DataBean.GoodsdataBean goods);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
