/*
 * Holds the city list of one province and shows each city name in an item_city row with its gv
 * view hidden. setData swaps the whole list and redraws it; a tap passes the holder's current
 * adapter position to the listener, which the caller turns back into a city with getItem.
 */
package com.bravalio.susong.mall.cityselection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravalio.susong.R;

import java.util.List;

/**
 * Lists the selected province's cities, one row each; a tap reports the row's position.
 */
public class CityAdapter extends RecyclerView.Adapter<CityViewHolder> {

    private final Context context;
    private List<CityModle.CitydataBean> data;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(int pos);
    }

    public CityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CityViewHolder holder, int position) {
        // data is read directly, so setData must have run; getItemCount returns 0 while data is
        // null, so no row is bound before then.
        holder.city.setText(data.get(position).getCityname());
        holder.gv.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, so it stays right
                // after the list changes; it can be RecyclerView.NO_POSITION (-1) while a layout
                // is pending, and the listener must be set before any tap.
                mOnItemClickListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<CityModle.CitydataBean> data) {
        this.data = data;
        // Every row is redrawn, since no per-item changes are tracked.
        notifyDataSetChanged();
    }

    /**
     * The city shown at that row, e.g. to read the clicked city's area id.
     */
    public CityModle.CitydataBean getItem(int pos) {
        return data.get(pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
