package com.bravalio.susong.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravalio.susong.R;

/**
 * findRequiredView throws if an id is missing from the inflated layout, so every id bound here
 * must exist in activity_web_active.
 */
public class ActiveWebActivity$$ViewBinder<T extends com.bravalio.susong.activity.ActiveWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised for a missing or mistyped view.
    view = (View) finder.findRequiredView(source, R.id.base_title_back, "field 'baseTitleBack'");
    // castView fails when the view's type does not match the field, for example wine_jian must be
    // an ImageView.
    target.baseTitleBack = (TextView) finder.castView(view, R.id.base_title_back, "field 'baseTitleBack'");
    view = (View) finder.findRequiredView(source, R.id.base_title_title, "field 'baseTitleTitle'");
    target.baseTitleTitle = (TextView) finder.castView(view, R.id.base_title_title, "field 'baseTitleTitle'");
    view = (View) finder.findRequiredView(source, R.id.base_title_menu, "field 'baseTitleMenu'");
    target.baseTitleMenu = (ImageView) finder.castView(view, R.id.base_title_menu, "field 'baseTitleMenu'");
    view = (View) finder.findRequiredView(source, R.id.goods_web, "field 'goodsWeb'");
    target.goodsWeb = (WebView) finder.castView(view, R.id.goods_web, "field 'goodsWeb'");
    view = (View) finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (ProgressBar) finder.castView(view, R.id.progress, "field 'progress'");
    view = (View) finder.findRequiredView(source, R.id.wine_buy, "field 'wine_buy'");
    target.wine_buy = (TextView) finder.castView(view, R.id.wine_buy, "field 'wine_buy'");
    view = (View) finder.findRequiredView(source, R.id.wine_goumai, "field 'wine_goumai'");
    target.wine_goumai = (TextView) finder.castView(view, R.id.wine_goumai, "field 'wine_goumai'");
    view = (View) finder.findRequiredView(source, R.id.wine_jian, "field 'wine_jian'");
    target.wine_jian = (ImageView) finder.castView(view, R.id.wine_jian, "field 'wine_jian'");
    view = (View) finder.findRequiredView(source, R.id.wine_add, "field 'wine_add'");
    target.wine_add = (ImageView) finder.castView(view, R.id.wine_add, "field 'wine_add'");
    view = (View) finder.findRequiredView(source, R.id.wine_edt_num, "field 'wine_edt_num'");
    target.wine_edt_num = (EditText) finder.castView(view, R.id.wine_edt_num, "field 'wine_edt_num'");
    view = (View) finder.findRequiredView(source, R.id.ll_button, "field 'll_button'");
    target.ll_button = (LinearLayout) finder.castView(view, R.id.ll_button, "field 'll_button'");
    view = (View) finder.findRequiredView(source, R.id.quxiao, "field 'quxiao'");
    target.quxiao = (TextView) finder.castView(view, R.id.quxiao, "field 'quxiao'");
    view = (View) finder.findRequiredView(source, R.id.queding, "field 'queding'");
    target.queding = (TextView) finder.castView(view, R.id.queding, "field 'queding'");
    view = (View) finder.findRequiredView(source, R.id.xuanfu_kf, "field 'xuanfu_kf'");
    target.xuanfu_kf = (ImageView) finder.castView(view, R.id.xuanfu_kf, "field 'xuanfu_kf'");
  }

  @Override
  public void unbind(T target) {
    // Clears every view reference so the activity no longer holds the view tree; code that touches
    // these fields after unbind sees null.
    target.baseTitleBack = null;
    target.baseTitleTitle = null;
    target.baseTitleMenu = null;
    target.goodsWeb = null;
    target.progress = null;
    target.wine_buy = null;
    target.wine_goumai = null;
    target.wine_jian = null;
    target.wine_add = null;
    target.wine_edt_num = null;
    target.ll_button = null;
    target.quxiao = null;
    target.queding = null;
    target.xuanfu_kf = null;
  }
}
