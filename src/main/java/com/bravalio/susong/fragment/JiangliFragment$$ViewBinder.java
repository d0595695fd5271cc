/*
 * Binds JiangliFragment's list and swipe-refresh fields to views found by id, failing with the
 * field name in the message if either view is absent, and clears both references on unbind so the
 * fragment holds no views afterwards.
 */
package com.bravalio.susong.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bravalio.susong.R;

public class JiangliFragment$$ViewBinder<T extends JiangliFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_income, "field 'rvIncome'");
        target.rvIncome = finder.castView(view, R.id.rv_income, "field 'rvIncome'");
        view = finder.findRequiredView(source, R.id.news_srl, "field 'newsSrl'");
        target.newsSrl = finder.castView(view, R.id.news_srl, "field 'newsSrl'");
    }

    @Override
    public void unbind(T target) {
        target.rvIncome = null;
        target.newsSrl = null;
    }
}
