/*
 * Shows a paged income list with pull-to-refresh and load-more. initView wires the refresh
 * listener and layout manager; initEvent builds the adapter over an empty list, attaches an
 * empty-state view and fetches page 1. Refresh resets page to 1 and load-more bumps it before each
 * getData call. getData's callbacks then replace, append or end the list depending on page and
 * result size, and they share the page counter with those two entry points.
 */
package com.bravalio.susong.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravalio.susong.R;
import com.bravalio.susong.api.InComeApi;
import com.bravalio.susong.base.BaseApi;
import com.bravalio.susong.base.BaseFragment;
import com.bravalio.susong.base.BaseObserver;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.income.InComeModle;
import com.bravalio.susong.income.MyInComeAdapter;
import com.bravalio.susong.utils.ToastUtils;

import java.util.ArrayList;

public class JiangliFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rv_income)
    RecyclerView rvIncome;
    @Bind(R.id.news_srl)
    SwipeRefreshLayout newsSrl;
    private MyInComeAdapter adapter;
    private ArrayList<InComeModle.DataBean> list;
    /**
     * Next page to request, starting at 1; page 1 replaces the list and higher pages append to it.
     */
    private int page = 1;
    /**
     * Rows requested per page.
     */
    private int num = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jiangli;
    }

    @Override
    protected void initView() {

        newsSrl.setOnRefreshListener(this);
        newsSrl.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        rvIncome.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }


    @Override
    protected void initEvent() {
        list = new ArrayList<>();
        adapter = new MyInComeAdapter(list);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when its footer
        // scrolls into view.
        adapter.setOnLoadMoreListener(this, rvIncome);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        adapter.setEmptyView(view);
        rvIncome.setAdapter(adapter);

        getData();
    }

    @Override
    public void widgetClick(View v) {

    }


    /**
     * 获取我的收入数据
     */
    private void getData() {
        BaseApi.getRetrofit().create(InComeApi.class).income(page, num)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<InComeModle>() {
                    @Override
                    protected void onHandleSuccess(InComeModle inComeModle, String msg, int code) {
                        // Both indicators are cleared first so whichever gesture started this
                        // request stops spinning.
                        adapter.loadMoreComplete();
                        newsSrl.setRefreshing(false);
                        if (page == 1) {
                            adapter.setNewData(inComeModle.getData());
                        } else {
                            // An empty later page means there are no more rows: loadMoreEnd stops
                            // further load-more requests, and page keeps the empty page's number
                            // until a refresh.
                            if (inComeModle.getData().size() > 0) {
                                adapter.addData(inComeModle.getData());
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        ToastUtils.show(msg);
                        newsSrl.setRefreshing(false);
                        // A failed later page goes back one, and its footer asks for it again
                        // once tapped.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success handler replace the whole list instead of appending.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; from page 2 this asks for 3, and a failure sets it back
        // to 2.
        page++;
        getData();

    }
}
