/*
 * Copies five views from the fragment's layout into MallFragmentNew fields, looked up by resource
 * id, and clears the fields on unbind. Every lookup is required, so if an id is missing
 * ButterKnife fails at bind time and names the field in quotes.
 */
package com.bravalio.susong.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.bravalio.susong.R;

public class MallFragmentNew$$ViewBinder<T extends MallFragmentNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_local, "field 'tvLocal'");
    target.tvLocal = finder.castView(view, R.id.tv_local, "field 'tvLocal'");
    view = finder.findRequiredView(source, R.id.tv_years, "field 'tvYears'");
    target.tvYears = finder.castView(view, R.id.tv_years, "field 'tvYears'");
    view = finder.findRequiredView(source, R.id.select_city, "field 'selectCity'");
    target.selectCity = finder.castView(view, R.id.select_city, "field 'selectCity'");
    view = finder.findRequiredView(source, R.id.products_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.products_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tab_recycler, "field 'tabRv'");
    target.tabRv = finder.castView(view, R.id.tab_recycler, "field 'tabRv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to a destroyed view hierarchy, so any
    // code that uses them after unbind must expect null.
    target.tvLocal = null;
    target.tvYears = null;
    target.selectCity = null;
    target.recyclerView = null;
    target.tabRv = null;
  }
}
