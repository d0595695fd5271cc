/*
 * Hosts the mall and community fragments in one container and switches between them by showing one
 * and hiding the other, recoloring the two tab labels to match. initView adds both fragments at
 * once, so each keeps its state while hidden; initEvent then shows the stored cart total and opens
 * the mall tab. Other screens reach it through the static getInstance field and post message 300
 * to mHandler to update the cart label.
 */
package com.bravalio.susong.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bravalio.susong.R;
import com.bravalio.susong.base.BaseActivity;
import com.bravalio.susong.base.PublicStaticData;
import com.bravalio.susong.main.service.Home_CommunityFragment;
import com.bravalio.susong.mall.MallFragmentNew;

/**
 * The start: the mall and the community feed behind two tabs, and the cart total.
 */
public class MainActivity extends BaseActivity {
    /**
     * The running MainActivity, for screens that report to it.
     */
    public static Activity getInstance;

    private TextView tabMall;
    private TextView tabShequ;
    private TextView cartNum;
    private Fragment mallFragment;
    private Fragment shequFragment;

    /**
     * Message 300 carries the new cart total in obj.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 300) {
                // obj must be an Integer: another type throws ClassCastException and a null obj
                // fails on unboxing.
                showCartNum((Integer) msg.obj);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Published here so other screens can reach this activity once its views exist.
        getInstance = this;
        tabMall = (TextView) findViewById(R.id.main_tab_mall);
        tabShequ = (TextView) findViewById(R.id.main_tab_shequ);
        cartNum = (TextView) findViewById(R.id.main_cart_num);
        tabMall.setOnClickListener(this);
        tabShequ.setOnClickListener(this);
        mallFragment = new MallFragmentNew();
        shequFragment = new Home_CommunityFragment();
        // commitNow adds both fragments synchronously, so a later show or hide finds them already
        // added.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, mallFragment)
                .add(R.id.main_container, shequFragment)
                .commitNow();
    }

    @Override
    protected void initEvent() {
        // A missing total_num key reads as 0, so before any total is stored the label shows "购物车
        // 0".
        showCartNum(PublicStaticData.sharedPreferences.getInt("total_num", 0));
        gotoFirstPage();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_mall:
                gotoFirstPage();
                break;
            case R.id.main_tab_shequ:
                gotoShequ();
                break;
        }
    }

    public void gotoFirstPage() {
        select(mallFragment, shequFragment, tabMall, tabShequ);
    }

    public void gotoShequ() {
        select(shequFragment, mallFragment, tabShequ, tabMall);
    }

    private void select(Fragment show, Fragment hide, TextView on, TextView off) {
        // Both fragments stay added and only their visibility changes, so switching tabs reloads
        // neither.
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commitNow();
        on.setTextColor(getResources().getColor(R.color.theme_color));
        off.setTextColor(getResources().getColor(R.color.material_textBlack_text));
    }

    private void showCartNum(int total) {
        cartNum.setText("购物车 " + total);
    }
}
