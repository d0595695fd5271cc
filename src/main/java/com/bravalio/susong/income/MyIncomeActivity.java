/*
 * Shows the same paged income list as a full screen with a title bar and a back action. initView
 * titles the bar, hides its menu icon, wires refresh and builds the adapter. The list is first
 * loaded from onResume, which calls onRefresh each time the activity resumes, so returning to it
 * reloads page 1. Load-more and refresh share the page counter with getData's callbacks, which
 * replace, append or end the list by page and result size.
 */
package com.bravalio.susong.income;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravalio.susong.R;
import com.bravalio.susong.api.InComeApi;
import com.bravalio.susong.base.BaseActivity;
import com.bravalio.susong.base.BaseApi;
import com.bravalio.susong.base.BaseObserver;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.utils.ToastUtils;

import java.util.ArrayList;

public class MyIncomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.base_title_back)
    TextView baseTitleBack;
    @Bind(R.id.base_title_title)
    TextView baseTitleTitle;
    @Bind(R.id.base_title_menu)
    ImageView baseTitleMenu;
    @Bind(R.id.base_title_right)
    TextView baseTitleRight;

    @Bind(R.id.rv_income)
    RecyclerView rvIncome;
    @Bind(R.id.news_srl)
    SwipeRefreshLayout newsSrl;
    private MyInComeAdapter adapter;
    private ArrayList<InComeModle.DataBean> list;
    /**
     * Next page to request, from 1; onResume resets it through onRefresh.
     */
    private int page = 1;
    private int num = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income;
    }

    @Override
    protected void initView() {
        // Sets the title text; the menu icon is made invisible but still takes its space in the
        // bar.
        baseTitleTitle.setText("我的收入");
        baseTitleMenu.setVisibility(View.INVISIBLE);
        newsSrl.setOnRefreshListener(this);
        newsSrl.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        rvIncome.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is built here because onResume's refresh calls getData, which uses it.
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, discarding rows loaded by earlier load-more calls.
        onRefresh();
    }

    @Override
    protected void initEvent() {
        // Registers this activity as the click listener for the back text, which widgetClick
        // handles.
        baseTitleBack.setOnClickListener(this);
    }

    //初始化适配器
    private void initAdapter() {
        list = new ArrayList<>();
        adapter = new MyInComeAdapter(list);
        adapter.setOnLoadMoreListener(this, rvIncome);
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        adapter.setEmptyView(view);
        rvIncome.setAdapter(adapter);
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
                        adapter.loadMoreComplete();
                        newsSrl.setRefreshing(false);
                        // Page 1 replaces the list, so a resume or pull-to-refresh never
                        // duplicates rows.
                        if (page == 1) {
                            adapter.setNewData(inComeModle.getData());
                        } else {
                            if (inComeModle.getData().size() > 0) {
                                adapter.addData(inComeModle.getData());
                            } else {
                                // An empty later page ends load-more until the next refresh.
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
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.base_title_back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Bumped before the fetch; if page 4 fails, onHandleError sets it back to 3 and the tapped
        // footer retries 4.
        page++;
        getData();

    }
}
