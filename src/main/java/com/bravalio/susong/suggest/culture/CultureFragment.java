/*
 * Shows a pull-to-refresh, pageable list of news items from NewsApi.messages, requested with a
 * fixed first argument and type "1". Both refresh and onResume set page back to 1 and call
 * getData, which swaps in a new list and a new adapter. Reaching the end of the list raises page
 * and calls getLoadData, which adds the new items to the existing list. Because getLoadData
 * appends to data and notifies adapter, it depends on a successful getData having set both first.
 */
package com.bravalio.susong.suggest.culture;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.bravalio.susong.R;
import com.bravalio.susong.api.NewsApi;
import com.bravalio.susong.base.BaseApi;
import com.bravalio.susong.base.BaseFragment;
import com.bravalio.susong.base.BaseObserver;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.main.news.NewsAdapter;
import com.bravalio.susong.main.news.NewsModle;
import com.bravalio.susong.newsdetail.DetailActivity;
import com.bravalio.susong.utils.ToastUtils;

import java.util.List;

public class CultureFragment extends BaseFragment {

    /**
     * List held by the adapter; replaced wholesale by getData and extended in place by
     * getLoadData.
     */
    private List<NewsModle.DataBean> data;
    /**
     * Page counter starting at 1, sent as a string, e.g. 3 becomes "3".
     */
    private int page = 1;
    private NewsAdapter adapter;
    /**
     * Type value sent with every request from this fragment.
     */
    private String type="1";
    @Bind(R.id.ptr_recycler)
    PullToRefreshRecyclerView baseRv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_news;
    }

    @Override
    protected void initView() {
        baseRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        baseRv.setSwipeEnable(true);
        // The paging callback raises page before fetching, so two end-of-list events after a
        // refresh request page 3.
        baseRv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {

            @Override
            public void onLoadMoreItems() {
                page++;
                getLoadData();
            }
        });
        // Pull-down refresh always restarts from page 1 through getData.
        baseRv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });

    }

    /**
     * Appends the next page to the shown list; data and adapter must already exist from getData.
     */
    private void getLoadData() {
        BaseApi.getRetrofit().create(NewsApi.class).messages("340826",type,page + "")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<NewsModle>() {
                    @Override
                    protected void onHandleSuccess(NewsModle newsModel, String msg, int code) {
                        List<NewsModle.DataBean> items = newsModel.getData();//获取数据
                        // A non-empty page keeps paging on with onFinishLoading(true, false); an
                        // empty one shows a toast and switches paging off.
                        if (items.size()>0) {
                            for (int i = 0; i < items.size(); i++) {//添加数据进集合中
                                data.add(items.get(i));
                            }
                            // The rows were added to the list the adapter already wraps, so a
                            // data-set change notice redraws them.
                            adapter.notifyDataSetChanged();//刷新数据
                            baseRv.onFinishLoading(true, false);//设置是否可加载
                        }else{
                            ToastUtils.show("暂无数据");//没有数据提示完成
                            baseRv.onFinishLoading(false, false);//设置是否可加载
                        }
                    }
                    @Override
                    protected void onHandleError(String msg) {
                        showToast(msg);
                        // Any error also switches paging off.
                        baseRv.onFinishLoading(false, false);//设置是否可加载
                    }
                });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getData();
    }

    /**
     * Fetches page 1 and replaces the whole list, rebuilding the adapter around it.
     */
    private void getData() {

        BaseApi.getRetrofit().create(NewsApi.class).messages("340826",type,page + "")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<NewsModle>() {
                    @Override
                    protected void onHandleSuccess(NewsModle newsModel, String msg, int code) {
                        data = newsModel.getData();
                        // The adapter is created anew here, so the append path always works on the
                        // list and adapter from the latest success.
                        adapter = new NewsAdapter(getContext(), data);
                        baseRv.setAdapter(adapter);
                        // Ends the refresh animation and turns paging back on in case an earlier
                        // empty page or error disabled it.
                        baseRv.setOnRefreshComplete();
                        baseRv.onFinishLoading(true, false);
                        adapter.setOnItemClickListener(new NewsAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                Bundle bundle = new Bundle();
                                // The click handler looks up data when clicked, so it sees the
                                // current list; id, content and title are passed to DetailActivity
                                // under these keys.
                                bundle.putInt("news_id", data.get(position).getA_id());
                                bundle.putString("news_url",data.get(position).getA_content());
                                bundle.putString("title", data.get(position).getA_title());
                                startActivity(DetailActivity.class, bundle);
                            }
                        });
                    }
                    @Override
                    protected void onHandleError(String msg) {
                        showToast(msg);
                        // On failure the old list stays shown and only the refresh animation
                        // stops.
                        baseRv.setOnRefreshComplete();
                    }

                });
    }
    @Override
    public void widgetClick(View v) {
    }

}
