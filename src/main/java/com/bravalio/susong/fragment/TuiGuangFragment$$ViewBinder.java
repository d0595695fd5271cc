/*
 * Binds TuiGuangFragment's commission list and its swipe-refresh layout to views found by id,
 * throwing with the field name if either is missing from the layout, and nulls both fields on
 * unbind so the fragment keeps no stale view references.
 */
package com.bravalio.susong.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bravalio.susong.R;

public class TuiGuangFragment$$ViewBinder<T extends TuiGuangFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.commission_rv, "field 'commissionRv'");
        target.commissionRv = finder.castView(view, R.id.commission_rv, "field 'commissionRv'");
        view = finder.findRequiredView(source, R.id.commission_srl, "field 'commissionSrl'");
        target.commissionSrl = finder.castView(view, R.id.commission_srl, "field 'commissionSrl'");
    }

    @Override
    public void unbind(T target) {
        target.commissionRv = null;
        target.commissionSrl = null;
    }
}
