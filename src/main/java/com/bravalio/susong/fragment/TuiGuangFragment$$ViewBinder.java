package com.bravalio.susong.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bravalio.susong.R;

/**
 * Binds views by id. findRequiredView throws if the id is missing from the layout, and castView
 * throws on a wrong view type.
 */
public class TuiGuangFragment$$ViewBinder<T extends TuiGuangFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.commission_rv, "field 'commissionRv'");
        target.commissionRv = (RecyclerView) finder.castView(view, R.id.commission_rv, "field 'commissionRv'");
        view = (View) finder.findRequiredView(source, R.id.commission_srl, "field 'commissionSrl'");
        target.commissionSrl = (SwipeRefreshLayout) finder.castView(view, R.id.commission_srl, "field 'commissionSrl'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the bound fields so the fragment holds no views after unbind.
        target.commissionRv = null;
        target.commissionSrl = null;
    }
}
