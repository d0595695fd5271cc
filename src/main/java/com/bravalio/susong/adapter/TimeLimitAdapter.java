/*
 * Binds flash-sale goods rows, each with price, name, picture and a live countdown split into day,
 * hour, minute and second views. Each bind starts a CountDownTimer from the item's remaining time
 * and stores it in the seconds view's tag, so the next bind of the same row can cancel it. The
 * count helpers turn the remaining milliseconds into the shown strings, and formatTime joins the
 * same parts into one string.
 */
package com.bravalio.susong.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravalio.susong.R;
import com.bravalio.susong.modle.TimeLimitModle;
import com.bravalio.susong.view.SmartImageveiw;

import java.util.List;

public class TimeLimitAdapter extends BaseQuickAdapter<TimeLimitModle.GoodslistBean, BaseViewHolder> {
    private Context context;

    public TimeLimitAdapter(@Nullable List<TimeLimitModle.GoodslistBean> data, Context context) {
        super(R.layout.time_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeLimitModle.GoodslistBean item) {
        final TextView tvDay = helper.getView(R.id.time_day);
        final TextView tvHour = helper.getView(R.id.time_hour);
        final TextView tvMin = helper.getView(R.id.time_min);
        final TextView tvSecond = helper.getView(R.id.time_second);

        // A row keeps its running timer as tvSecond's tag, so binding it again first stops the timer
        // of the goods it showed before.
        CountDownTimer running = (CountDownTimer) tvSecond.getTag();
        if (running != null) {
            running.cancel();
        }
        // getMs_time is multiplied by 1000 to give the milliseconds that CountDownTimer counts
        // down, with a tick about once a second.
        CountDownTimer timer = new CountDownTimer(item.getMs_time() * 1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvDay.setText(countDay(millisUntilFinished));
                tvHour.setText(countHour(millisUntilFinished));
                tvMin.setText(countMin(millisUntilFinished));
                tvSecond.setText(countSecond(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tvDay.setText("0天");
                tvHour.setText("00");
                tvMin.setText("00");
                tvSecond.setText("00");
            }
        };
        timer.start();
        // The tag is set right after start, so it holds the timer now writing into these views.
        tvSecond.setTag(timer);
        helper.setText(R.id.tv_time_limit_price,"￥"+item.getMs_price());
        helper.setText(R.id.tv_goods_name,item.getG_name());
        SmartImageveiw ivGoods = (SmartImageveiw) helper.getView(R.id.goods_img);
        ivGoods.setRatio(1.7f);
        Glide.with(context).load(item.getG_img()).error(R.mipmap.goods3).into(ivGoods);
    }

    private String countDay(long millisecond) {
        String mDay;
        // For 90061000 ms, 90061 s / 3600 = 25 hours, and 25 / 24 = 1, giving "1天". Zero or a
        // negative count gives "0天".
        int day = (int) ((millisecond / 1000 / 3600) / 24);
        if(day>0){
            mDay = day + "天";
        }else {
            mDay = "0天";
        }
        return mDay;
    }

    private String countHour(long millisecond) {
        String mHour;
        // Hours past whole days: in the example 25 % 24 = 1, padded to "01".
        int hour = (int) (((millisecond / 1000 / 3600)) % 24);
        if(hour<10){
            mHour = "0"+hour;
        }else {
            mHour = ""+hour;
        }
        return mHour;
    }

    private String countMin(long millisecond) {
        String mMin;
        // Minutes past whole hours: 90061 / 60 = 1501, and 1501 % 60 = 1, shown as "01".
        int min = (int) (((millisecond / 1000 / 60)) % 60);
        if(min<10){
            mMin = "0"+min;
        }else {
            mMin = ""+min;
        }
        return mMin;
    }

    private String countSecond(long millisecond) {
        String mSecind;
        // Seconds past whole minutes: 90061 % 60 = 1, shown as "01".
        int second = (int) ((millisecond / 1000)%60);
        if(second<10){
            mSecind = "0"+second;
        }else {
            mSecind = ""+second;
        }
        return mSecind;
    }

    /**
     * Uses the same parts as the count helpers, joined as the day followed by
     * hours:minutes:seconds, so 90061000 ms gives "1天01:01:01".
     */
    public String formatTime(long millisecond) {
        //X天XX:XX:XX 样式
        String mDay;
        String mHour;
        String mMin;
        String mSecind;
        int day = (int) ((millisecond / 1000 / 3600) / 24);
        int hour = (int) (((millisecond / 1000 / 3600)) % 24);
        int min = (int) (((millisecond / 1000 / 60)) % 60);
        int second = (int) ((millisecond / 1000)%60);
        //天
        if(day>0){
            mDay = day + "天";
        }else {
            mDay = "0天";
        }
        //时
        if(hour<10){
            mHour = "0"+hour;
        }else {
            mHour = ""+hour;
        }
        //分
        if(min<10){
            mMin="0"+min;
        }else {
            mMin=""+min;
        }
        //秒
        if(second<10){
            mSecind = "0"+second;
        }else {
            mSecind = ""+second;
        }

        return  mDay+mHour + ":" + mMin + ":" + mSecind;
    }

}
