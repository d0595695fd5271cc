/*
 * Wires the three views that KefuActivity uses from its layout into the activity's fields, and
 * clears them again. bind looks up each id with findRequiredView, which fails when the view is
 * absent, and then casts it to the field's type. unbind nulls the same three fields so the
 * activity no longer holds the views.
 */
package com.bravalio.susong.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bravalio.susong.R;

public class KefuActivity$$ViewBinder<T extends KefuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view = finder.findRequiredView(source, R.id.dianhua, "field 'tvDianhua'");
    target.tvDianhua = finder.castView(view, R.id.dianhua, "field 'tvDianhua'");
  }

  @Override public void unbind(T target) {
    target.titleBack = null;
    target.button = null;
    target.tvDianhua = null;
  }
}
