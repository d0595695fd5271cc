/*
 * Binds the fragment's three view fields to its layout: bind finds each required view by id in
 * source and casts it into the target field, and unbind sets the same fields back to null.
 */
package com.bravalio.susong.main.service;

import android.view.View;

import butterknife.ButterKnife;

import com.bravalio.susong.R;

public class Home_CommunityFragmentNew$$ViewBinder<T extends Home_CommunityFragmentNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The field description passed here is what the error message names if the id is not found
        // in source.
        view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.shequ_rv, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.shequ_rv, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.release, "field 'release'");
        target.release = finder.castView(view, R.id.release, "field 'release'");
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.recyclerView = null;
        target.release = null;
    }
}
