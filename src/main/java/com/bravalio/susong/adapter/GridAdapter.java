/*
 * Feeds a grid one square, centre-cropped thumbnail per URL in thumbs, each loaded with Glide.
 * Count, item and id all come from that one list, so a cell's id is simply its position.
 */
package com.bravalio.susong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bravalio.susong.view.SmartImageveiw;

import java.util.List;

/**
 * A post's image grid: one square thumbnail per entry of thumbs. The full-size images are not
 * opened from here.
 */
public class GridAdapter extends BaseAdapter {
    private Context context;
    private List<String> thumbs;

    public GridAdapter(Context context, List<String> images, List<String> thumbs) {
        this.context = context;
        this.thumbs = thumbs;
    }

    @Override
    public int getCount() {
        return thumbs.size();
    }

    @Override
    public Object getItem(int position) {
        return thumbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only a fresh cell is built square and given the
        // crop, because a recycled one already has both.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            SmartImageveiw square = new SmartImageveiw(context);
            square.setRatio(1f);
            iv = square;
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Loading into a reused view makes Glide drop that view's earlier request, so a scrolled
        // cell does not end up with an old thumbnail.
        Glide.with(context).load(thumbs.get(position)).into(iv);
        return iv;
    }
}
