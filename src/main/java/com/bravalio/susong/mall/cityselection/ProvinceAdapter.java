/*
 * Lists province names from a CityModle, colouring the selected one red and the rest black. It
 * passes the position of a tapped row to the listener set from outside. setData replaces the model
 * and redraws every row, and with no model the list has zero rows.
 */
package com.bravalio.susong.mall.cityselection;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravalio.susong.R;

class ProvinceAdapter extends RecyclerView.Adapter<ProvinceViewHolder> {

    private final Context context;
    private CityModle      data;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{
        void onClick(int pos);
    }

    public ProvinceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.province_layout, null);
        return new ProvinceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProvinceViewHolder holder, final int position) {
        if (data.getBusiness().get(position).getSeleted()){
            holder.tv.setTextColor(Color.RED);
        }else {
            holder.tv.setTextColor(Color.BLACK);
        }
        holder.tv.setText(data.getBusiness().get(position).getProvname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, which CitySelectionActivity uses to
                // index its business list.
                mOnItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning zero rows before setData means onBindViewHolder, which reads data directly,
        // runs only once data has arrived.
        return data==null?0:data.getBusiness().size();
    }

    public void setData(CityModle data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

}
