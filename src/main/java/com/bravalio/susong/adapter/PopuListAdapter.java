/*
 * Lists comments for a popup, one row per entry. A reply (type 2) shows the commenter's nickname
 * followed by the target's nickname, and a plain comment (type 1) shows only the nickname. Both
 * types also show the comment text and an avatar. Each holder inflates its row once and looks up
 * the views in its constructor. A long-press listener set before binding receives the row's
 * position, and its return value decides whether the long press is consumed.
 */
package com.bravalio.susong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravalio.susong.R;
import com.bravalio.susong.modle.CommentListModle;

import java.util.List;

public class PopuListAdapter extends RecyclerView.Adapter<PopuListAdapter.MyViewHolder>{
    private Context context;
    private List<CommentListModle.ListBean> list;
    /**
     * Set through setOnItemClickListener. Only rows bound after it is set get a long-press
     * handler.
     */
    private OnItemClickListener mOnItemClickListener;

    public PopuListAdapter(Context context, List<CommentListModle.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popu_list, parent, false);
        MyViewHolder mViewHolder = new MyViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        int type = list.get(position).getType();
        // Types other than 1 and 2 set none of the row's views.
        if(type==2) {
            holder.nickName.setText(list.get(position).getNickname()+" 回复："+list.get(position).getTonickname());
            Glide.with(context).load(list.get(position).getHead_img()).error(R.mipmap.head).fallback(R.mipmap.head).into(holder.item_riv);
            holder.listPinglun.setText(list.get(position).getInfo());
        }else if(type==1){
            holder.nickName.setText(list.get(position).getNickname());
            holder.listPinglun.setText(list.get(position).getInfo());
            Glide.with(context).load(list.get(position).getHead_img()).error(R.mipmap.head).fallback(R.mipmap.head).into(holder.item_riv);
        }
        // The position is captured at bind time, so the listener gets the index this row had when
        // it was last bound.
        if(mOnItemClickListener!=null){
            holder.ll_pinglun.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mOnItemClickListener.onLongCilck(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, so an empty list gives zero rows.
        return list.size()==0?0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView item_riv;
        private TextView nickName,listPinglun;
        private LinearLayout ll_pinglun;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_riv = itemView.findViewById(R.id.item_riv);
            nickName = itemView.findViewById(R.id.nick_name);
            listPinglun = itemView.findViewById(R.id.list_pinglun);
            ll_pinglun = itemView.findViewById(R.id.ll_pinglun);

        }
    }

    /**
     * Returning true consumes the long press, as View.OnLongClickListener defines.
     */
    public interface OnItemClickListener {
        boolean onLongCilck(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
