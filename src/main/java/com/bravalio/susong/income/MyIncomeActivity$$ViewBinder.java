/*
 * Binds MyIncomeActivity's title-bar views, income list and swipe-refresh layout to views found by
 * id, casting each to its field's type. Every lookup is required, so a layout lacking any of these
 * six ids fails during bind with the field name in the message.
 */
package com.bravalio.susong.income;

import android.view.View;

import butterknife.ButterKnife;

import com.bravalio.susong.R;

public class MyIncomeActivity$$ViewBinder<T extends MyIncomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The four title-bar ids come first, then the list and the refresh layout; each assignment
        // is independent, so the order has no effect on the result.
        view = finder.findRequiredView(source, R.id.base_title_back, "field 'baseTitleBack'");
        target.baseTitleBack = finder.castView(view, R.id.base_title_back, "field 'baseTitleBack'");
        view = finder.findRequiredView(source, R.id.base_title_title, "field 'baseTitleTitle'");
        target.baseTitleTitle = finder.castView(view, R.id.base_title_title, "field 'baseTitleTitle'");
        view = finder.findRequiredView(source, R.id.base_title_menu, "field 'baseTitleMenu'");
        target.baseTitleMenu = finder.castView(view, R.id.base_title_menu, "field 'baseTitleMenu'");
        view = finder.findRequiredView(source, R.id.base_title_right, "field 'baseTitleRight'");
        target.baseTitleRight = finder.castView(view, R.id.base_title_right, "field 'baseTitleRight'");
        view = finder.findRequiredView(source, R.id.rv_income, "field 'rvIncome'");
        target.rvIncome = finder.castView(view, R.id.rv_income, "field 'rvIncome'");
        view = finder.findRequiredView(source, R.id.news_srl, "field 'newsSrl'");
        target.newsSrl = finder.castView(view, R.id.news_srl, "field 'newsSrl'");
    }

    @Override
    public void unbind(T target) {
        // Nulls all six references so the activity holds no views after unbind.
        target.baseTitleBack = null;
        target.baseTitleTitle = null;
        target.baseTitleMenu = null;
        target.baseTitleRight = null;
        target.rvIncome = null;
        target.newsSrl = null;
    }
}
