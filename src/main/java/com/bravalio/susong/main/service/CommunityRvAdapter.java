/*
 * Shows community posts in a RecyclerView: each row has the author's avatar and nickname, the
 * time, the text, like and comment counts, a follow toggle and an image grid. setData swaps in the
 * list and refreshes all rows, and onBindViewHolder reads the post at each position. The
 * constructor reads the stored user id and asks the server for the user's information, keeping
 * only the returned code in tCode. A like tap opens LoginActivity when that code is 2; otherwise
 * it sends a like request for myUid and the post's id, then writes the returned status and count
 * back into the post. Share and comment taps are passed by position to a listener set through
 * OnItemFenxiangClickListener.
 */
package com.bravalio.susong.main.service;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravalio.susong.R;
import com.bravalio.susong.adapter.GridAdapter;
import com.bravalio.susong.api.FabulousApi;
import com.bravalio.susong.api.MineApi;
import com.bravalio.susong.base.BaseApi;
import com.bravalio.susong.base.BaseNewsApi;
import com.bravalio.susong.base.BaseObserver;
import com.bravalio.susong.base.PublicStaticData;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.login.LoginActivity;
import com.bravalio.susong.modle.FabulousModle;
import com.bravalio.susong.personinformation.InfromationModel;

import java.util.List;

class CommunityRvAdapter extends RecyclerView.Adapter<CommunityRvAdapter.CommunityRvViewholder> {

    /**
     * Read once in the constructor from the "id" key, or 0 when absent; sent as the user in each
     * like request.
     */
    private  int myUid ;
    private List<CommunityModle.ListBean> data;
    /**
     * Starts at 0 and is replaced by the code from the information reply, so until that reply
     * arrives, like taps go straight to the request branch.
     */
    private  int tCode=0;


    /**
     * Looks up each row's views once, so a bind only sets their content and listeners.
     */
    class CommunityRvViewholder extends RecyclerView.ViewHolder{

        public RoundedImageView r_iv;
        public TextView tvGuanzhu ;
        public RelativeLayout rl_guanzhu ;
        public TextView nikename ;
        public TextView time;
        public TextView title;
        public GridView gv;
        public TextView zan;
        public TextView pinlun;
        public TextView fenxiang;
        public ImageView iv_zan;
        private LinearLayout ll_zan;
        private LinearLayout ll_pinglun;
        private LinearLayout ll_fenxiang;
        public CommunityRvViewholder(View itemView) {
            super(itemView);
            r_iv = (RoundedImageView) itemView.findViewById(R.id.r_iv);
            tvGuanzhu = (TextView) itemView.findViewById(R.id.tv_guanzhu);
            rl_guanzhu = (RelativeLayout) itemView.findViewById(R.id.rl_guanzhu);
            nikename = (TextView) itemView.findViewById(R.id.nikename);
            time = (TextView) itemView.findViewById(R.id.time);
            title = (TextView) itemView.findViewById(R.id.title);
            gv = (GridView) itemView.findViewById(R.id.img_gv);
            zan = (TextView) itemView.findViewById(R.id.zan);
            pinlun= (TextView) itemView.findViewById(R.id.pinlun);
            fenxiang= (TextView) itemView.findViewById(R.id.fenxiang);
            iv_zan=(ImageView)itemView.findViewById(R.id.iv_zan);
            ll_zan = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            ll_pinglun =(LinearLayout) itemView.findViewById(R.id.ll_pinglun);
            ll_fenxiang =(LinearLayout) itemView.findViewById(R.id.ll_fenxiang);

        }
    }

    private final Context context;

    /**
     * The information request is asynchronous, so tCode can change after rows are bound; the like
     * handler reads it at tap time. An error leaves tCode unchanged.
     */
    public CommunityRvAdapter(Context context) {
        this.context = context;
        myUid = PublicStaticData.sharedPreferences.getInt("id",0) ;
        //初始化tCode

        BaseApi.getRetrofit().create(MineApi.class).information().compose(RxSchedulers.<InfromationModel>compose()).subscribe(new BaseObserver<InfromationModel>() {
            @Override
            protected void onHandleSuccess(InfromationModel infromationModel, String msg, int code) {
               tCode = code;

            }

            @Override
            protected void onHandleError(String msg) {

            }
        });

    }

    @Override
    public CommunityRvViewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent; the RecyclerView attaches the view itself.
        View view = View.inflate(context, R.layout.community_rv_item_layout, null);
        return new CommunityRvViewholder(view);
    }

    @Override
    public void onBindViewHolder(final CommunityRvViewholder holder, final int position) {

        holder.nikename.setText(data.get(position).getNickname());//昵称
        holder.time.setText(data.get(position).getTime_tran());//时间
        holder.title.setText(data.get(position).getText());//标题
        holder.zan.setText("赞 (" + data.get(position).getThumbs() + ")");
        // The count is the size of the post's comments list, not a separate number field.
        holder.pinlun.setText(" 评论 (" + data.get(position).getComments().size() + ")");//评论条数
        holder.fenxiang.setText("分享");

        Glide.with(context).load(data.get(position).getHead_img()).error(R.mipmap.head).fallback(R.mipmap.head).into(holder.r_iv);//头像


        int is_thumb = data.get(position).getIs_thumb();//是否点赞
        // Only 1 counts as liked; any other value gets the grey text and the unliked icon.
        if (is_thumb == 1) {
            holder.zan.setTextColor(context.getResources().getColor(R.color.shequ_guanzhu));
            holder.iv_zan.setImageResource(R.mipmap.preview_like_icon);//点赞图标

        } else {
            holder.zan.setTextColor(context.getResources().getColor(R.color.shequ_hui));
            holder.iv_zan.setImageResource(R.mipmap.preview_unlike_icon);//点赞图标

        }

        //关注
        int is_follow = data.get(position).getIs_follow();
        // Only 1 shows the unfollow label; any other value shows " 关注+".
        if (is_follow == 1) {
            holder.tvGuanzhu.setText("取消关注");
        } else {
            holder.tvGuanzhu.setText(" 关注+");
        }
        // A tap only flips the label by comparing its current text with " 关注+". No request is sent
        // and is_follow is not changed, so a rebind shows the stored value again.
        holder.rl_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.tvGuanzhu.getText().toString().equals(" 关注+")) {
                    holder.tvGuanzhu.setText("取消关注");

                } else {
                    holder.tvGuanzhu.setText(" 关注+");

                }
            }
        });
        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // tCode is read at tap time, so it reflects the information reply once that has
                // arrived.
                if (tCode==2){
                    Intent intent =new Intent(context, LoginActivity.class) ;
                    context.startActivity(intent);

                }else {
                    // The post comes from the position captured at bind time.
                    final CommunityModle.ListBean bean = data.get(position);
                    BaseNewsApi.getRetrofit().create(FabulousApi.class).fobulous(myUid, bean.getId()).compose(RxSchedulers.<FabulousModle>compose()).subscribe(new BaseObserver<FabulousModle>() {
                        @Override
                        protected void onHandleSuccess(FabulousModle fabulousModle, String msg, int code) {
                            // The server's status and number decide the look: 1 is liked, anything
                            // else is unliked. The post keeps them for its next bind, and the
                            // views show them only while this row still shows the post.
                            bean.setIs_thumb(fabulousModle.getStatus());
                            bean.setThumbs(fabulousModle.getNumber());
                            // indexOf finds the post in the current list; comparing that with the
                            // row's current adapter position detects a row that now shows another
                            // post.
                            if (data.indexOf(bean) != holder.getAdapterPosition()) {
                                return;
                            }
                            if (fabulousModle.getStatus() == 1){
                                holder.zan.setTextColor(context.getResources().getColor(R.color.shequ_guanzhu));
                                holder.zan.setText("赞  (" + fabulousModle.getNumber() + ")");
                                holder.iv_zan.setImageResource(R.mipmap.preview_like_icon);
                            }else {
                                holder.zan.setTextColor(context.getResources().getColor(R.color.shequ_hui));
                                holder.zan.setText("赞  (" + fabulousModle.getNumber() + ")");
                                holder.iv_zan.setImageResource(R.mipmap.preview_unlike_icon);
                            }

                        }

                        @Override
                        protected void onHandleError(String msg) {

                        }
                    });
                }

            }
        });


        // Both listeners are attached only when a listener was set before this bind, and each
        // reports the position captured at bind.
        if (onItemFenxiangClickListener != null) {
            holder.ll_fenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onItemFenxiangClickListener.onFenXiangClick(position);
                }
            });

            holder.ll_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onItemFenxiangClickListener.onPingLunClick(position);
                }
            });

        }


        //网格
        List<String> images = data.get(position).getImages();
        // A single empty string marks a post without pictures and hides the grid. Every other
        // list, an empty one included, shows the grid with a new GridAdapter built from the
        // full-size and thumbnail lists.
        List<String> images_thumb = data.get(position).getImages_thumb();
        if (images.size() == 1 && images.get(0).equals("")) {
            holder.gv.setVisibility(View.GONE);
        } else {
            holder.gv.setVisibility(View.VISIBLE);
            GridAdapter gridAdapter = new GridAdapter(context, images, images_thumb);
            holder.gv.setAdapter(gridAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // data stays null until setData, so the list counts as empty before the first call.
        return data == null ? 0 : data.size();
    }


        /**
         * Keeps the caller's list by reference and redraws every row.
         */
        public void setData(List<CommunityModle.ListBean> data) {
        this.data = data ;
        notifyDataSetChanged();
    }




    /**
     * Row callbacks for the share and comment areas; both receive the bound position.
     */
    public static  interface OnItemFenxiangClickListener{
         void onFenXiangClick(int position) ;
         void onPingLunClick(int position) ;
    }
    private OnItemFenxiangClickListener onItemFenxiangClickListener ;
    /**
     * Despite its capitalised name this is the setter; only rows bound afterwards pick up the new
     * listener.
     */
    public void OnItemFenxiangClickListener(OnItemFenxiangClickListener onItemFenxiangClickListener){
      this.onItemFenxiangClickListener =  onItemFenxiangClickListener ;
    }


}
