/*
 * Fills one item_business row for each ActiveBean: image, title, slogan, supporter counts, a
 * status label and a progress bar showing how much of the target has been reached.
 */
package com.bravalio.susong.activity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravalio.susong.R;
import com.bravalio.susong.base.PublicStaticData;
import com.bravalio.susong.glide.GlideUtil;
import com.bravalio.susong.view.ProgressView;
import com.bravalio.susong.view.SmartImageveiw;

import java.util.List;

public class BusinessAdapter extends BaseQuickAdapter<BenefitModel.ActiveBean, BaseViewHolder> {
    private SmartImageveiw smartImageveiw;
    private Context context;

    public BusinessAdapter(@Nullable List<BenefitModel.ActiveBean> data, Context context) {
        super(R.layout.item_business, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BenefitModel.ActiveBean item) {
        // Image paths in the model are relative, so PublicStaticData.baseUrl is prefixed to them.
        GlideUtil.getInstance().loadImage(context, (ImageView) helper.getView(R.id.item_activity_iv), PublicStaticData.baseUrl + item.getAc_img(), true);
        helper.setText(R.id.item_activity_title, item.getAc_title());
        smartImageveiw = helper.getView(R.id.item_activity_iv);
        // Set again on each bind, because rows are reused for other items.
        smartImageveiw.setRatio(2.0f);
        helper.setText(R.id.item_activity_content, item.getAc_slogan());
        helper.setText(R.id.item_activity_tv_progress, item.getAc_title());
        helper.setText(R.id.item_activity_tv_num, item.getHave_support() + "人");
        helper.setText(R.id.item_activity_tv_num1, item.getSupport_num() + "人");
        // A state of 1 shows 成功; any other value shows 筹集中.
        if (item.getAc_state() == 1) {
            helper.setText(R.id.item_activity_tv_state, "成功");
        } else {
            helper.setText(R.id.item_activity_tv_state, "筹集中");
        }
        ProgressView view = helper.getView(R.id.item_activity_progress);
        // Progress is now_num divided by all_num, capped at 1: 30 of 120 gives 0.25, while 150 of
        // 120 is set to 1 instead of 1.25.
        if (item.getNow_num() > item.getAll_num()) {
            view.setProgress(1f);
        } else {
            view.setProgress((float) item.getNow_num() / item.getAll_num());
        }
    }
}
