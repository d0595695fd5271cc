/*
 * Holds one province row's TextView, found by id once so the adapter can set its text and colour.
 */
package com.bravalio.susong.mall.cityselection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravalio.susong.R;

class ProvinceViewHolder extends RecyclerView.ViewHolder {

    public TextView tv;

    public ProvinceViewHolder(View itemView) {
        super(itemView);
        tv = (TextView) itemView.findViewById(R.id.tv_province);
    }
}
