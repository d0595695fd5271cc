/*
 * Shows the paged commission-order list from deduct_order with pull-to-refresh and load-more.
 * initView sets colours, the listener and the layout manager. initEvent creates the adapter over
 * an empty list, hooks load-more to the RecyclerView and requests page 1. onRefresh and
 * onLoadMoreRequested move the shared page counter and call getData. Its success callback replaces
 * the list on page 1, appends on later pages, or ends loading when a later page is empty.
 */
package com.bravalio.susong.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravalio.susong.R;
import com.bravalio.susong.api.OrderApi;
import com.bravalio.susong.base.BaseApi;
import com.bravalio.susong.base.BaseFragment;
import com.bravalio.susong.base.BaseObserver;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.commissionorder.CommissionOrderModel;
import com.bravalio.susong.commissionorder.CommissionOrderNewAdapter;

import java.util.ArrayList;
import java.util.List;

public class TuiGuangFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.commission_rv)
    RecyclerView commissionRv;
    @Bind(R.id.commission_srl)
    SwipeRefreshLayout commissionSrl;
    private List<CommissionOrderModel.DeductBean> list;
    private CommissionOrderNewAdapter adapter;
    /**
     * Page to fetch next, from 1; changed by onRefresh and onLoadMoreRequested and rolled back by
     * a failed later page.
     */
    private int page = 1;
    /**
     * Page size sent with each request.
     */
    private int num = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuiguang;
    }

    @Override
    protected void initView() {
        commissionSrl.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        commissionSrl.setOnRefreshListener(this);
        commissionRv.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    protected void initEvent() {
        list = new ArrayList<>();
        adapter = new CommissionOrderNewAdapter(list, getContext());
        // Load-more is tied to the RecyclerView before it gets the adapter, so scrolling to the
        // footer triggers onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, commissionRv);
        commissionRv.setAdapter(adapter);
        addHeadView();
        getData();
    }

    private void addHeadView() {

    }

    private void getData() {
        BaseApi.getRetrofit().create(OrderApi.class).deduct_order(page, num)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CommissionOrderModel>() {
                    @Override
                    protected void onHandleSuccess(CommissionOrderModel commissionOrderModel, String msg, int code) {
                        commissionSrl.setRefreshing(false);
                        // loadMoreComplete clears the footer spinner, so the next scroll to the
                        // end may ask for another page.
                        adapter.loadMoreComplete();
                        if (page == 1) {
                            // Page 1 replaces whatever was shown, dropping rows from earlier
                            // pages.
                            adapter.setNewData(commissionOrderModel.getDeduct());
                        } else {
                            if (commissionOrderModel.getDeduct().size() > 0) {
                                adapter.addData(commissionOrderModel.getDeduct());
                            } else {
                                // An empty later page ends paging; page keeps that page's number
                                // until a refresh resets it.
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        // Stops both the refresh and the load-more indicators on failure, so
                        // either gesture can be tried again: a failed later page goes back one,
                        // and its footer asks for it again once tapped.
                        commissionSrl.setRefreshing(false);
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                        showToast(msg);
                    }
                });
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();


    }

    @Override
    public void onLoadMoreRequested() {
        // After page 1 shows, the first load-more asks for page 2.
        page++;
        getData();
    }


}
