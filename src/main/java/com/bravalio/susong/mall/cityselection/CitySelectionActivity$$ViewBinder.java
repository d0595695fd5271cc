/*
 * Fills the activity's two RecyclerView fields in bind, from the rv_sort and lin_fragment views,
 * and sets them back to null in unbind.
 */
package com.bravalio.susong.mall.cityselection;

import android.view.View;

import butterknife.ButterKnife;

import com.bravalio.susong.R;

public class CitySelectionActivity$$ViewBinder<T extends CitySelectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is missing; castView then
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.rv_sort, "field 'sort'");
    target.sort = finder.castView(view, R.id.rv_sort, "field 'sort'");
    view = finder.findRequiredView(source, R.id.lin_fragment, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin_fragment, "field 'lin'");
  }

  @Override
  public void unbind(T target) {
    target.sort = null;
    target.lin = null;
  }
}
