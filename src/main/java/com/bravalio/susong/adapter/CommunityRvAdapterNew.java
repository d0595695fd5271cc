/*
 * Binds community posts into rows showing author, text, time, like and comment counts, avatar and
 * an image grid. Construction reads the stored user id and asks the server for the user's
 * information, keeping the returned status code in tCode. When the like button is tapped, that
 * code decides between opening the login screen and sending a like request. The like reply updates
 * the item and, if the row still shows that item, also updates the like views. Share and comment
 * taps go out through the base adapter's child-click callback.
 */
package com.bravalio.susong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravalio.susong.R;
import com.bravalio.susong.api.FabulousApi;
import com.bravalio.susong.api.MineApi;
import com.bravalio.susong.base.BaseApi;
import com.bravalio.susong.base.BaseNewsApi;
import com.bravalio.susong.base.BaseObserver;
import com.bravalio.susong.base.PublicStaticData;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.login.LoginActivity;
import com.bravalio.susong.main.service.CommunityModle;
import com.bravalio.susong.modle.FabulousModle;
import com.bravalio.susong.personinformation.InfromationModel;

import java.util.List;

public class CommunityRvAdapterNew extends BaseQuickAdapter<CommunityModle.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * Status code from the information request. It stays 0 until that request succeeds, and code 2
     * sends like taps to the login screen.
     */
    private int tCode = 0;
    /**
     * Stored user id, read once at construction and 0 when none is saved. It is sent with every
     * like request.
     */
    private int myUid;

    public CommunityRvAdapterNew(@Nullable List<CommunityModle.ListBean> data, Context context) {
        super(R.layout.community_rv_item_layout, data);
        this.context = context;
        myUid = PublicStaticData.sharedPreferences.getInt("id", 0);
        // The request runs asynchronously, so rows tapped before it answers still see tCode 0. An
        // error leaves tCode unchanged.
        BaseApi.getRetrofit().create(MineApi.class).information().compose(RxSchedulers.compose()).subscribe(new BaseObserver<InfromationModel>() {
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
    protected void convert(BaseViewHolder helper, final CommunityModle.ListBean item) {
        helper.setText(R.id.nikename, item.getNickname());
        helper.setText(R.id.title, item.getText());
        helper.setText(R.id.time, item.getTime_tran());
        helper.setText(R.id.zan, "赞 (" + item.getThumbs() + ")");
        helper.setText(R.id.pinlun, "评论 (" + item.getComments().size() + ")");
        helper.setText(R.id.fenxiang, "分享");

        RoundedImageView r_iv = helper.getView(R.id.r_iv);
        // A null URL shows the fallback head image, and a failed load shows the error image.
        Glide.with(context).load(item.getHead_img()).error(R.mipmap.head).fallback(R.mipmap.head).into(r_iv);

        final List<String> images = item.getImages();
        List<String> images_thumb = item.getImages_thumb();
        GridView gridView = helper.getView(R.id.img_gv);
        // A list holding a single empty string marks a post with no pictures, so the grid is
        // hidden. Any other list, even an empty one, shows the grid with a new GridAdapter over
        // the full-size and thumbnail lists.
        if (images.size() == 1 && images.get(0).equals("")) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            GridAdapter gridAdapter = new GridAdapter(context, images, images_thumb);
            gridView.setAdapter(gridAdapter);
        }

        final TextView tvZan = helper.getView(R.id.zan);
        final ImageView ivZan = helper.getView(R.id.iv_zan);
        LinearLayout ll_zan = helper.getView(R.id.ll_zan);

        // Like state is redrawn on every bind because a recycled row still has the color and icon
        // of its previous item.
        if (item.getIs_thumb() == 1) {
            tvZan.setTextColor(context.getResources().getColor(R.color.shequ_guanzhu));
            ivZan.setImageResource(R.mipmap.preview_like_icon);
        } else {
            tvZan.setTextColor(context.getResources().getColor(R.color.shequ_hui));
            ivZan.setImageResource(R.mipmap.preview_unlike_icon);
        }

        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 from the information request opens the login screen and sends no like
                // request.
                if (tCode == 2) {
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    context.startActivity(intent1);
                } else {
                    // The request carries the stored user id and this post's id. The shown state
                    // changes only from its reply, so a failed request changes nothing.
                    BaseNewsApi.getRetrofit().create(FabulousApi.class).fobulous(myUid, item.getId()).compose(RxSchedulers.compose()).subscribe(new BaseObserver<FabulousModle>() {
                        @Override
                        protected void onHandleSuccess(FabulousModle fabulousModle, String msg, int code) {
                            // The reply carries the new state and count. Status 1 means liked;
                            // anything else means unliked. The item keeps them for its next bind,
                            // and the views show them only while this row still shows the item.
                            item.setIs_thumb(fabulousModle.getStatus());
                            item.setThumbs(fabulousModle.getNumber());
                            // With one header and this item at data index 3, the expected position
                            // is 4. A holder recycled for another post reports a different
                            // position, so its views are left alone.
                            if (getData().indexOf(item) + getHeaderLayoutCount() != helper.getAdapterPosition()) {
                                return;
                            }
                            if (fabulousModle.getStatus() == 1) {
                                tvZan.setTextColor(context.getResources().getColor(R.color.shequ_guanzhu));
                                tvZan.setText("赞  (" + fabulousModle.getNumber() + ")");
                                ivZan.setImageResource(R.mipmap.preview_like_icon);
                            } else {
                                tvZan.setTextColor(context.getResources().getColor(R.color.shequ_hui));
                                tvZan.setText("赞  (" + fabulousModle.getNumber() + ")");
                                ivZan.setImageResource(R.mipmap.preview_unlike_icon);
                            }
                        }

                        @Override
                        protected void onHandleError(String msg) {

                        }
                    });
                }
            }
        });

        // Taps on the share and comment areas are not handled here; the base adapter passes them
        // to its item-child click listener.
        helper.addOnClickListener(R.id.ll_fenxiang);
        helper.addOnClickListener(R.id.ll_pinglun);
    }
}
