/*
 * Base for the app's fragments. onCreateView inflates the layout from getLayoutId and binds the
 * ButterKnife fields to it, and onViewCreated then calls initView and initEvent, so both run with
 * the views already bound. Any click whose listener is this fragment goes to widgetClick.
 */
package com.bravalio.susong.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bravalio.susong.utils.ToastUtils;

/**
 * Inflates the layout and binds its views, then runs initView and initEvent. Clicks go to
 * widgetClick.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the view out of container; the fragment manager attaches it itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initEvent();

    public abstract void widgetClick(View v);

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    protected void showToast(String msg) {
        // Goes through ToastUtils, which App initialises at startup.
        ToastUtils.show(msg);
    }

    public void startActivity(Class<?> clz) {
        // getActivity() returns null while the fragment is detached, so call these only while it
        // is attached.
        startActivity(new Intent(getActivity(), clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
