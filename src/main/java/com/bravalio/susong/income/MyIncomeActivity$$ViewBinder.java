package com.bravalio.susong.income;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravalio.susong.R;

/**
 * Binds the title bar and list views by id. findRequiredView throws if an id is absent from the
 * layout, and castView throws if the view has another type.
 */
public class MyIncomeActivity$$ViewBinder<T extends MyIncomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.base_title_back, "field 'baseTitleBack'");
        target.baseTitleBack = (TextView) finder.castView(view, R.id.base_title_back, "field 'baseTitleBack'");
        view = (View) finder.findRequiredView(source, R.id.base_title_title, "field 'baseTitleTitle'");
        target.baseTitleTitle = (TextView) finder.castView(view, R.id.base_title_title, "field 'baseTitleTitle'");
        view = (View) finder.findRequiredView(source, R.id.base_title_menu, "field 'baseTitleMenu'");
        target.baseTitleMenu = (ImageView) finder.castView(view, R.id.base_title_menu, "field 'baseTitleMenu'");
        view = (View) finder.findRequiredView(source, R.id.base_title_right, "field 'baseTitleRight'");
        target.baseTitleRight = (TextView) finder.castView(view, R.id.base_title_right, "field 'baseTitleRight'");
        view = (View) finder.findRequiredView(source, R.id.rv_income, "field 'rvIncome'");
        target.rvIncome = (RecyclerView) finder.castView(view, R.id.rv_income, "field 'rvIncome'");
        view = (View) finder.findRequiredView(source, R.id.news_srl, "field 'newsSrl'");
        target.newsSrl = (SwipeRefreshLayout) finder.castView(view, R.id.news_srl, "field 'newsSrl'");
    }

    /**
     * Nulls every bound field so the activity keeps no views after unbind.
     */
    @Override
    public void unbind(T target) {
        target.baseTitleBack = null;
        target.baseTitleTitle = null;
        target.baseTitleMenu = null;
        target.baseTitleRight = null;
        target.rvIncome = null;
        target.newsSrl = null;
    }
}
