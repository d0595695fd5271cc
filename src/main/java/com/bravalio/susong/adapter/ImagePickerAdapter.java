/*
 * Backs the composer's RecyclerView of picked images. setImages takes a private copy of the list
 * and decides whether a trailing add tile is shown, getItemCount counts that tile, and
 * onBindViewHolder recognises the tile by its position being equal to the image count. Taps go to
 * the listener given through setOnItemClickListener.
 */
package com.bravalio.susong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.bravalio.susong.R;
import com.bravalio.susong.activity.ReleaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The composer's picked images, followed by an add tile while fewer than maxImgCount are picked.
 * A tap on an image reports its position, a tap on the add tile ReleaseActivity.IMAGE_ITEM_ADD.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.PickerHolder> {
    private Context context;
    private int maxImgCount;
    private List<ImageItem> mData;
    /**
     * True when an add tile follows the images; it is recomputed only in setImages.
     */
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    /** Copies the given items; the add tile is shown while there are fewer than the maximum. */
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // With a maximum of 9, three images give four rows (the last one the tile), and nine
        // images give nine rows and no tile.
        isAdded = mData.size() < maxImgCount;
        notifyDataSetChanged();
    }

    /** The picked images (an ArrayList). */
    public List<ImageItem> getImages() {
        // Returns the adapter's own copy, so changes made through it alter what the rows read
        // without any notify call.
        return mData;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return isAdded ? mData.size() + 1 : mData.size();
    }

    @Override
    public PickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickerHolder(LayoutInflater.from(context).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(final PickerHolder holder, int position) {
        // With three images and the tile on, position 3 is the tile and positions 0 to 2 are
        // images.
        final boolean addTile = isAdded && position == mData.size();
        if (addTile) {
            // Clearing the request keeps an image still loading for this recycled holder from
            // landing on the tile after it has been blanked.
            Glide.clear(holder.ivImg);
            holder.ivImg.setImageDrawable(null);
            holder.tvAdd.setVisibility(View.VISIBLE);
        } else {
            holder.tvAdd.setVisibility(View.GONE);
            Glide.with(context).load(new File(mData.get(position).path)).centerCrop().into(holder.ivImg);
        }
        // A new click listener is set on every bind. addTile is fixed at bind time, while an
        // image's position is read at tap time through getAdapterPosition, which follows later
        // moves.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, addTile ? ReleaseActivity.IMAGE_ITEM_ADD : holder.getAdapterPosition());
            }
        });
    }

    static class PickerHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvAdd;

        PickerHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            tvAdd = (TextView) itemView.findViewById(R.id.tv_add);
        }
    }
}
