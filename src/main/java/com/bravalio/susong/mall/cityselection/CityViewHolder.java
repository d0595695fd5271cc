/*
 * Holds one city row: its name text and a grid view, both found by id once when the holder is
 * built and then reused.
 */
package com.bravalio.susong.mall.cityselection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bravalio.susong.R;

class CityViewHolder extends RecyclerView.ViewHolder {

    public TextView city;
    public GridView gv;

    public CityViewHolder(View itemView) {
        super(itemView);
        city = (TextView) itemView.findViewById(R.id.item_city);
        gv = (GridView) itemView.findViewById(R.id.item_gv);
    }
}
