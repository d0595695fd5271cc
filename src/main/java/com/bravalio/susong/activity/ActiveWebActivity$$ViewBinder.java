/*
 * Connects the views of ActiveWebActivity's layout to its fourteen annotated fields and clears
 * them again. bind looks each id up in source, casts the found view to the field's declared type
 * and stores it on the target. unbind sets the same fields back to null, so it belongs after bind,
 * once the views are no longer wanted.
 */
package com.bravalio.susong.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bravalio.susong.R;

public class ActiveWebActivity$$ViewBinder<T extends com.bravalio.susong.activity.ActiveWebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds in field order; findRequiredView fails with an error naming the quoted field if the
   * layout lacks that id, so every id here must exist in the layout given as source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the field in that error message; castView then casts the found
    // view to the type baseTitleBack is declared with, here TextView.
    view = finder.findRequiredView(source, R.id.base_title_back, "field 'baseTitleBack'");
    target.baseTitleBack = finder.castView(view, R.id.base_title_back, "field 'baseTitleBack'");
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'baseTitleTitle'");
    target.baseTitleTitle = finder.castView(view, R.id.base_title_title, "field 'baseTitleTitle'");
    view = finder.findRequiredView(source, R.id.base_title_menu, "field 'baseTitleMenu'");
    target.baseTitleMenu = finder.castView(view, R.id.base_title_menu, "field 'baseTitleMenu'");
    view = finder.findRequiredView(source, R.id.goods_web, "field 'goodsWeb'");
    target.goodsWeb = finder.castView(view, R.id.goods_web, "field 'goodsWeb'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.wine_buy, "field 'wine_buy'");
    target.wine_buy = finder.castView(view, R.id.wine_buy, "field 'wine_buy'");
    view = finder.findRequiredView(source, R.id.wine_goumai, "field 'wine_goumai'");
    target.wine_goumai = finder.castView(view, R.id.wine_goumai, "field 'wine_goumai'");
    view = finder.findRequiredView(source, R.id.wine_jian, "field 'wine_jian'");
    target.wine_jian = finder.castView(view, R.id.wine_jian, "field 'wine_jian'");
    view = finder.findRequiredView(source, R.id.wine_add, "field 'wine_add'");
    target.wine_add = finder.castView(view, R.id.wine_add, "field 'wine_add'");
    view = finder.findRequiredView(source, R.id.wine_edt_num, "field 'wine_edt_num'");
    target.wine_edt_num = finder.castView(view, R.id.wine_edt_num, "field 'wine_edt_num'");
    view = finder.findRequiredView(source, R.id.ll_button, "field 'll_button'");
    target.ll_button = finder.castView(view, R.id.ll_button, "field 'll_button'");
    view = finder.findRequiredView(source, R.id.quxiao, "field 'quxiao'");
    target.quxiao = finder.castView(view, R.id.quxiao, "field 'quxiao'");
    view = finder.findRequiredView(source, R.id.queding, "field 'queding'");
    target.queding = finder.castView(view, R.id.queding, "field 'queding'");
    view = finder.findRequiredView(source, R.id.xuanfu_kf, "field 'xuanfu_kf'");
    target.xuanfu_kf = finder.castView(view, R.id.xuanfu_kf, "field 'xuanfu_kf'");
  }

  /**
   * Nulls every field that bind assigned, so the target keeps no references to the views of a
   * layout that has gone away.
   */
  @Override
  public void unbind(T target) {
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
