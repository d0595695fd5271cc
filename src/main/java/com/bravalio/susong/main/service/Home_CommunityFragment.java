/*
 * Shows the community feed, with a promotional banner on top and a paged list of posts below; each
 * post can be shared, or opened in a bottom popup that lists its comments and takes a new comment
 * or a reply. onCreateView() wires the views and then fires the profile, banner and first-page
 * requests. Each request goes through Retrofit with RxSchedulers and answers in a BaseObserver
 * callback that updates the views. Posts build up in myCommunityModleList across pages, while
 * page, myFid and to_uid carry state between the feed, the comment popup and submission().
 * Pull-to-refresh and a RefreshEvent from the EventBus both clear the list and reload from page 1,
 * and reaching the bottom of the scroll view loads the next page.
 */
package com.bravalio.susong.main.service;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.recker.flybanner.FlyBanner;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.bravalio.susong.R;
import com.bravalio.susong.activity.ReleaseActivity;
import com.bravalio.susong.adapter.PopuListAdapter;
import com.bravalio.susong.api.BannerImgApi;
import com.bravalio.susong.api.CommentApi;
import com.bravalio.susong.api.CommentListApi;
import com.bravalio.susong.api.CommentTOApi;
import com.bravalio.susong.api.GeneralizeApi;
import com.bravalio.susong.api.MineApi;
import com.bravalio.susong.api.ServiceApi;
import com.bravalio.susong.base.BaseApi;
import com.bravalio.susong.base.BaseNewsApi;
import com.bravalio.susong.base.BaseObserver;
import com.bravalio.susong.base.EmptyModel;
import com.bravalio.susong.base.PublicStaticData;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.generalize.GeneralizeModel;
import com.bravalio.susong.income.MyIncomeNewActivity;
import com.bravalio.susong.login.LoginActivity;
import com.bravalio.susong.main.MainActivity;
import com.bravalio.susong.main.home.WebViewActivity;
import com.bravalio.susong.mall.SpaceItemDecoration;
import com.bravalio.susong.modle.BannerImgModle;
import com.bravalio.susong.modle.CommentListModle;
import com.bravalio.susong.modle.RefreshEvent;
import com.bravalio.susong.personinformation.InfromationModel;
import com.bravalio.susong.suggest.SuggestActivity;
import com.bravalio.susong.utils.StringUtils;
import com.bravalio.susong.utils.ToastUtils;
import com.bravalio.susong.view.MyScrollView;
import com.bravalio.susong.winedetail.WineDetailActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class Home_CommunityFragment extends Fragment implements View.OnClickListener {

    private FlyBanner mBannerNet;
    private RecyclerView recyclerView;
    private TextView release;
    /**
     * 1-based page number of the feed. Pull-to-refresh and RefreshEvent reset it to 1, and the
     * scroll listener adds one on each bottom-scroll.
     */
    private int page = 1;
    private CommunityRvAdapter communityRvAdapter;
    private SwipeRefreshLayout refreshLayout;
    private List<CommunityModle.ListBean> myCommunityModleList;
    private PopupWindow popuwindow;
    private RelativeLayout closePopu;
    /**
     * Content view of the comment popup, not the fragment's layout, which onCreateView() keeps in
     * a local of the same name. pinglun() anchors the popup on it, and submission() takes its
     * window token to hide the keyboard.
     */
    private View view;
    private ProgressDialog progressDialog = null;
    /**
     * Response code of the profile request in getInfomation(), and 0 until that answer arrives.
     * Wherever it equals 2, posting or commenting opens LoginActivity instead.
     */
    private int tCode = 0;
    private EditText etPinglun;
    private TextView tijiao, tishi;
    private PopuListAdapter popuListAdapter;
    private PullToRefreshRecyclerView refreshRecyclerView;
    /**
     * User id of the comment being replied to, with 0 meaning a plain comment. Only a long-press
     * sets it, and opening the popup or sending a reply clears it.
     */
    private int to_uid;
    /**
     * Id of the post whose comments the popup shows. The comment button sets it, and submission()
     * and the handler's reload both use it.
     */
    private int myFid;
    private int uid;
    /**
     * Bound to the looper of the thread that builds the fragment. Message 100 reloads the comments
     * of the post in myFid, and submission() sends it after the server accepts a comment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    getCommentList(myFid);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private MyScrollView myScrollView;

    public Home_CommunityFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout params apply. The returned view is
        // this local, not the view field, which initView() later fills with the popup.
        View view = inflater.inflate(R.layout.fragment_home_community, null);
        mBannerNet = (FlyBanner) view.findViewById(R.id.fly_banner);
        recyclerView = (RecyclerView) view.findViewById(R.id.community_rv);
        release = (TextView) view.findViewById(R.id.release);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        myScrollView = (MyScrollView) view.findViewById(R.id.myscrollview);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("请稍后...");
        progressDialog.setCancelable(false);
        // Read once per view creation from the stored login id, with 0 when none is stored. It is
        // sent unchanged with the feed and comment requests.
        uid = PublicStaticData.sharedPreferences.getInt("id", 0);
        // Only this request's answer changes tCode, so once a non-zero code arrives, later view
        // rebuilds skip the call. Until then, the checks against 2 let clicks through.
        if (tCode == 0) {
            getInfomation();
        }
        // initView() creates the adapter, myCommunityModleList and the popup that the feed
        // response and the comment button use, so it has to run before initServiceData().
        initView();
        initBannerData();
        initServiceData(page);
        // Registered once the view is first built (a rebuilt view finds it registered) and
        // unregistered in onDestroy(), so RefreshEvents reach this fragment while it exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each feed, share and submission request shows this dialog, and both of the request's
     * callbacks dismiss it.
     */
    public void showProgressDialo() {
        progressDialog.show();
    }

    public void dismissProgressDialo() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }


    /**
     * Only the response code is kept, in tCode. The profile body is ignored, and an error leaves
     * tCode as it was.
     */
    private void getInfomation() {
        BaseApi.getRetrofit().create(MineApi.class)
                .information()
                .compose(RxSchedulers.<InfromationModel>compose())
                .subscribe(new BaseObserver<InfromationModel>() {
                    @Override
                    protected void onHandleSuccess(InfromationModel infromationModel, String msg, int code) {
                        tCode = code;
                    }

                    @Override
                    protected void onHandleError(String msg) {

                    }
                });
    }


    /**
     * Banner entries from the last successful banner request. A clicked banner index is used
     * directly as an index into this list.
     */
    private List<BannerImgModle.DataBean> data;

    /**
     * Requests the banner list with the argument "2" and collects each entry's image URL in order,
     * so image i belongs to data entry i. An error only logs and leaves the banner empty.
     */
    private void initBannerData() {
        BaseNewsApi.getRetrofit().create(BannerImgApi.class).getBannerData("2")
                .compose(RxSchedulers.<BannerImgModle>compose())
                .subscribe(new BaseObserver<BannerImgModle>() {
                    @Override
                    protected void onHandleSuccess(BannerImgModle bannerImgModle, String msg, int code) {
                        Log.d("initBanner", "成功");
                        List<String> imgPathList = new ArrayList<>();
                        data = bannerImgModle.getData();
                        for (int i = 0; i < data.size(); i++) {
                            imgPathList.add(data.get(i).getAdv_imgs());
                        }
                        initNetBanner(imgPathList);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        Log.d("initBanner", "失败");
                    }
                });
    }


    /**
     * Fetches one page of posts for uid and merges it into myCommunityModleList. On success the
     * dialog and any running pull-to-refresh spinner are stopped, and on error the server message
     * is toasted.
     */
    private void initServiceData(int number) {
        showProgressDialo();
        BaseNewsApi.getRetrofit().create(ServiceApi.class).getCommunityData(number, uid)
                .compose(RxSchedulers.<CommunityModle>compose())
                .subscribe(new BaseObserver<CommunityModle>() {
                    @Override
                    protected void onHandleSuccess(CommunityModle communityModle, String msg, int code) {
                        dismissProgressDialo();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        List<CommunityModle.ListBean> list = communityModle.getList();
                        // An empty page only shows a toast. The scroll listener has already
                        // advanced page, so the next bottom-scroll asks for the page after this
                        // one.
                        if (list.size() == 0) {
                            ToastUtils.show("暂无更多数据");
                        } else {
                            // Posts already in the list by equals() are skipped, so overlapping
                            // pages don't show a post twice. For example, holding A, B and
                            // receiving B, C leaves A, B, C.
                            for (int i = 0; i < list.size(); i++) {
                                if (!myCommunityModleList.contains(list.get(i))) {
                                    myCommunityModleList.add(list.get(i));
                                }

                            }
                            // The adapter gets the whole accumulated list each time. The click
                            // listener is replaced by an equal one on every non-empty page.
                            communityRvAdapter.setData(myCommunityModleList);
                            communityRvAdapter.OnItemFenxiangClickListener(new CommunityRvAdapter.OnItemFenxiangClickListener() {
                                @Override
                                public void onFenXiangClick(int position) {
                                    share();
                                }

                                @Override
                                public void onPingLunClick(int position) {
                                    if (tCode == 2) {
                                        Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent1);
                                    } else {
                                        // position indexes myCommunityModleList, which lines up
                                        // with the rows because the adapter was handed that same
                                        // list.
                                        CommunityModle.ListBean listBean = myCommunityModleList.get(position);
                                        myFid = listBean.getId();
                                        pinglun(myFid);
                                    }

                                }
                            });

                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        dismissProgressDialo();
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Opens the comment popup for post fid and loads its comments. The list's layout manager and
     * listeners are set again on each open, with fid captured by the refresh listener, so a pull
     * inside the popup reloads the post it was opened for.
     */
    private void pinglun(final int fid) {
        // No comment is replied to until one is long-pressed.
        to_uid = 0;
        popuwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshRecyclerView.setLayoutManager(linearLayoutManager);
        refreshRecyclerView.setSwipeEnable(true);
        refreshRecyclerView.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // do nothing now
                refreshRecyclerView.onFinishLoading(false, false);
            }
        });
        refreshRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCommentList(fid);
            }
        });
        getCommentList(fid);
    }


    /**
     * Loads all comments of post fid in one request and swaps in a new adapter each time; this is
     * also how the list refreshes after a submission. Both callbacks end the pull and loading
     * states so the popup's spinner stops, and the hint tishi shows when there are no comments or
     * the request fails.
     */
    private void getCommentList(int fid) {
        BaseNewsApi.getRetrofit().create(CommentListApi.class).commentList(fid)
                .compose(RxSchedulers.<CommentListModle>compose())
                .subscribe(new BaseObserver<CommentListModle>() {
                    @Override
                    protected void onHandleSuccess(CommentListModle commentListModle, String msg, int code) {
                        final List<CommentListModle.ListBean> list = commentListModle.getList();
                        if (list == null || list.size() == 0) {
                            tishi.setVisibility(View.VISIBLE);
                        } else {
                            tishi.setVisibility(View.GONE);
                        }
                        // The long-press listener below captures this list, so a position always
                        // refers to the comments of this load.
                        popuListAdapter = new PopuListAdapter(getContext(), list);
                        refreshRecyclerView.setAdapter(popuListAdapter);
                        refreshRecyclerView.setOnRefreshComplete();
                        refreshRecyclerView.onFinishLoading(true, false);
                        popuListAdapter.setOnItemClickListener(new PopuListAdapter.OnItemClickListener() {
                            @Override
                            public boolean onLongCilck(int position) {
                                ToastUtils.show("回复" + list.get(position).getNickname());
                                etPinglun.setText("@" + list.get(position).getNickname() + ": ");
                                // A long-press marks the reply target. The "@nickname: " prefix it
                                // writes into the input is what makes submission() take the reply
                                // path, and to_uid keeps this commenter's id until the reply is
                                // sent or the popup opens again.
                                to_uid = list.get(position).getU_id();
                                return false;
                            }
                        });

                    }

                    @Override
                    protected void onHandleError(String msg) {
                        List<CommentListModle.ListBean> list = new ArrayList<>();
                        PopuListAdapter popuListAdapter = new PopuListAdapter(getContext(), list);
                        refreshRecyclerView.setAdapter(popuListAdapter);
                        refreshRecyclerView.setOnRefreshComplete();
                        refreshRecyclerView.onFinishLoading(true, false);
                        tishi.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Fetches the share link first, then opens the share board with WeChat, QQ and WeChat Moments.
     * The link is wrapped in a UMWeb with a fixed title and description only after a platform is
     * picked, and it is sent to that platform alone. The dialog closes before the board opens, and
     * a failed link request only shows a toast.
     */
    private void share() {
        showProgressDialo();
        BaseApi.getRetrofit().create(GeneralizeApi.class).generalize()
                .compose(RxSchedulers.<GeneralizeModel>compose())
                .subscribe(new BaseObserver<GeneralizeModel>() {
                    @Override
                    protected void onHandleSuccess(GeneralizeModel generalizeModel, String msg, int code) {
                        dismissProgressDialo();
                        Log.d("url", generalizeModel.getQr_code() + "//");
                        final String sharePath = generalizeModel.getShare_url();
                        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setShareboardclickCallback(new ShareBoardlistener() {
                                    @Override
                                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                        UMWeb web = new UMWeb(sharePath);
                                        web.setTitle("您可能错过了家乡的新动态");
                                        web.setDescription("超有料的宿松事,超有意思的宿松人,超正宗的平价宿松特产,品味宿松，家乡的味道,给你家的温存!");
                                        new ShareAction(getActivity()).withMedia(web).setPlatform(share_media)
                                                .setCallback(new CustomShareListener(Home_CommunityFragment.this)).share();

                                    }
                                })
                                .open();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        dismissProgressDialo();
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Wires the feed list and the comment popup once per view. The popup content is inflated into
     * the view field and its children are looked up from it, so pinglun(), getCommentList() and
     * submission() need this to have run.
     */
    private void initView() {
        release.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        communityRvAdapter = new CommunityRvAdapter(getActivity());
        // Adds spacing of 7 between the feed rows.
        recyclerView.addItemDecoration(new SpaceItemDecoration(7));//间隔
        recyclerView.setAdapter(communityRvAdapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first means the refreshed first page isn't deduplicated against stale
                // posts, so posts no longer returned disappear.
                myCommunityModleList.clear();
                page = 1;
                initServiceData(page);
            }
        });

        // The list has to exist before the first feed response merges into it or the comment
        // button reads it.
        myCommunityModleList = new ArrayList<>();
        view = getActivity().getLayoutInflater().inflate(R.layout.popu_pinglun, null);
        popuwindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // The popup needs the soft keyboard for its input. ADJUST_RESIZE resizes the window around
        // the keyboard, and focusable lets the EditText take input.
        popuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popuwindow.setFocusable(true);

        refreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.pr_recycler);
        closePopu = (RelativeLayout) view.findViewById(R.id.popu_close);
        tishi = (TextView) view.findViewById(R.id.tishi);
        etPinglun = (EditText) view.findViewById(R.id.et_pinglun);
        tijiao = (TextView) view.findViewById(R.id.tijiao_pinglun);

        closePopu.setOnClickListener(this);
        tijiao.setOnClickListener(this);
    }

    /**
     * Starts the banner auto-playing with the given URLs and routes each click by the f_class of
     * the entry at the same index in data.
     */
    private void initNetBanner(List<String> imgesUrl) {

        mBannerNet.setImagesUrl(imgesUrl);
        mBannerNet.startAutoPlay();
        mBannerNet.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String f_class = data.get(position).getF_class();
                // f_class picks the target. "1" and "4" call into MainActivity, so the fragment
                // must be hosted there. "2" opens a product by goods_id, "3" opens SuggestActivity
                // on page 2, "5" opens income, and "6" opens a web page with adv_id and adv_url;
                // any other value does nothing. f_class must not be null, since a String switch on
                // null throws.
                switch (f_class) {
                    case "1":
                        MainActivity mainActivity= (MainActivity) getActivity();
                        mainActivity.gotoFirstPage();
                        break;
                    case "2":
                        Intent intent = new Intent(getActivity(), WineDetailActivity.class);
                        intent.putExtra(WineDetailActivity.G_ID, data.get(position).getGoods_id()+"");
                        startActivity(intent);
                        break;
                    case "3":
                        Intent intent1 = new Intent(getActivity(), SuggestActivity.class);
                        intent1.putExtra(SuggestActivity.CURRENT_PAGE, 2);
                        startActivity(intent1);
                        break;
                    case "4":
                        ((MainActivity)getActivity()).gotoShequ();
                        break;
                    case "5":
                        Intent intent5 = new Intent(getActivity(), MyIncomeNewActivity.class);
                        startActivity(intent5);
                        break;
                    case "6":
                        Intent intent6 = new Intent(getActivity(), WebViewActivity.class);
                        intent6.putExtra("news_id", data.get(position).getAdv_id());
                        intent6.putExtra("title", "新闻资讯");
                        intent6.putExtra("url", data.get(position).getAdv_url());
                        startActivity(intent6);
                        break;
                }

            }
        });

        myScrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView context, int x, int y, int oldx, int oldy) {
                // MyScrollView calls this once each time it reaches the bottom of the feed. Each
                // call advances page by one and fires a request; the progress dialog, which can't
                // be cancelled, stays up until it is answered. An empty last page is not checked.
                page++;
                Log.d("page", page + "");
                initServiceData(page);
            }
        });

    }

    /**
     * Delivered on the main thread because it touches views. An event whose isRefresh() is true
     * resets to page 1 just as pull-to-refresh does; false or a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        if (refreshEvent != null) {
            boolean refresh = refreshEvent.isRefresh();
            if (refresh) {
                myCommunityModleList.clear();
                page = 1;
                initServiceData(page);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView(), so after this the bus holds no
        // reference to the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.release:
                // The same login check as the comment button: tCode 2 goes to LoginActivity, and
                // anything else, including 0 before the profile answer arrives, opens
                // ReleaseActivity.
                if (tCode == 2) {
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(getActivity(), ReleaseActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.popu_close:
                if (popuwindow.isShowing()) {
                    popuwindow.dismiss();
                }
                break;
            case R.id.tijiao_pinglun:
                submission();
                break;
        }
    }

    /**
     * Sends the typed text as a comment on post myFid, either as a reply or as a plain comment.
     * Both paths clear the input on success and post message 100 so the handler reloads the
     * popup's comments.
     */
    private void submission() {
        showProgressDialo();
        String text = etPinglun.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            dismissProgressDialo();
            ToastUtils.show("评论内容为空");
        } else if (to_uid != 0 && text.contains("@")) {
            // The text is passed through StringUtils.splitString() before sending, and the reply
            // carries to_uid as the addressee along with the sender uid.
            String splitText = StringUtils.splitString(text);
            BaseNewsApi.getRetrofit().create(CommentTOApi.class).comment(myFid, splitText, to_uid, uid)
                    .compose(RxSchedulers.<EmptyModel>compose())
                    .subscribe(new BaseObserver<EmptyModel>() {
                        @Override
                        protected void onHandleSuccess(EmptyModel emptyModel, String msg, int code) {
                            dismissProgressDialo();
                            ToastUtils.show(msg);
                            etPinglun.setText("");
                            // Clearing to_uid after a sent reply makes the next comment a plain
                            // one unless another comment is long-pressed.
                            to_uid = 0;
                            handler.sendEmptyMessage(100);
                        }

                        @Override
                        protected void onHandleError(String msg) {
                            dismissProgressDialo();
                            ToastUtils.show(msg);
                        }
                    });

        } else {
            BaseNewsApi.getRetrofit().create(CommentApi.class).comment(myFid, text, uid)
                    .compose(RxSchedulers.<EmptyModel>compose())
                    .subscribe(new BaseObserver<EmptyModel>() {
                        @Override
                        protected void onHandleSuccess(EmptyModel emptyModel, String msg, int code) {
                            dismissProgressDialo();
                            ToastUtils.show(msg);
                            etPinglun.setText("");
                            handler.sendEmptyMessage(100);
                        }

                        @Override
                        protected void onHandleError(String msg) {
                            dismissProgressDialo();
                            ToastUtils.show(msg);
                        }
                    });
        }
        // The keyboard is hidden at once on every path, empty text included, before any response
        // arrives. The window token comes from the popup's content view.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A static class that holds the fragment only through a weak reference, so a pending share
     * adds no strong reference to the fragment.
     */
    private static class CustomShareListener implements UMShareListener {
        private WeakReference<Home_CommunityFragment> mActivity;

        private CustomShareListener(Home_CommunityFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failed share is only logged; the user sees no toast, unlike success and cancel.
            Log.d("share", t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("取消分享");
        }
    }


}
