/*
 * Shows a paged community feed under an auto-playing banner, and lets the user publish a post,
 * share, and read or write comments on a feed item in a bottom popup. initView builds the views
 * and listeners, then initEvent reads the user id and starts the profile, feed and banner
 * requests. Feed pages pile up in one list that the adapter also holds, while the field page
 * tracks the last page asked for. The comment popup is built once and reused: pinglun opens it for
 * a post, getCommentList fills it, and submission posts a comment or reply and reloads the list
 * through the handler.
 */
package com.bravalio.susong.main.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.bravalio.susong.adapter.CommunityRvAdapterNew;
import com.bravalio.susong.adapter.PopuListAdapter;
import com.bravalio.susong.api.BannerImgApi;
import com.bravalio.susong.api.CommentApi;
import com.bravalio.susong.api.CommentListApi;
import com.bravalio.susong.api.CommentTOApi;
import com.bravalio.susong.api.GeneralizeApi;
import com.bravalio.susong.api.MineApi;
import com.bravalio.susong.api.ServiceApi;
import com.bravalio.susong.base.BaseApi;
import com.bravalio.susong.base.BaseFragment;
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
import com.bravalio.susong.modle.BannerImgModle;
import com.bravalio.susong.modle.CommentListModle;
import com.bravalio.susong.personinformation.InfromationModel;
import com.bravalio.susong.suggest.SuggestActivity;
import com.bravalio.susong.utils.StringUtils;
import com.bravalio.susong.utils.ToastUtils;
import com.bravalio.susong.winedetail.WineDetailActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Clicks on feed item children come in through onItemChildClick. Clicks on release and on the
 * popup's close and submit views, which register this as listener, are routed to widgetClick.
 */
@SuppressWarnings("ALL")
public class Home_CommunityFragmentNew extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @Bind(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.shequ_rv)
    RecyclerView recyclerView;
    @Bind(R.id.release)
    TextView release;
    private CommunityRvAdapterNew adapterNew;
    /**
     * Response code of the profile request, 0 until one succeeds. When it is 2, publishing and
     * commenting open the login screen instead.
     */
    private int tCode=0;
    /**
     * Backing list of the feed. The adapter is given this same list, so adding to it and notifying
     * is enough to show new items.
     */
    private List<CommunityModle.ListBean> myCommunityModleList;
    /**
     * Number of the last feed page requested, starting at 1. Load-more raises it before asking,
     * and a failed later page lowers it back.
     */
    private int page=1;
    private ProgressDialog progressDialog =null;

    //弹出框
    private View view;
    private PopupWindow popuwindow;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private RelativeLayout closePopu;
    private TextView tishi;
    private EditText etPinglun;
    private TextView tijiao;
    /**
     * Id of the feed item whose comments are open. submission posts to it and the handler reloads
     * its comments.
     */
    private int myFid;
    /**
     * User id read from the shared preferences key id, 0 if absent. It is sent with feed requests
     * and with comments.
     */
    private int uid;
    /**
     * User id taken from the last long-pressed comment. It is 0 until one is pressed, and again once
     * the reply is sent or the popup opens.
     */
    private int to_uid;
    private PopuListAdapter popuListAdapter;
    /**
     * Banner items from the last banner response, kept so a banner click can look up the item at
     * the clicked position.
     */
    private List<BannerImgModle.DataBean> data;
    private FlyBanner fly_banner;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_community_new;
    }

    @Override
    protected void initView() {
        release.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clear the list (the adapter's own, so it is told) and go back to page 1 before
                // requesting, so the first page replaces the feed instead of appending.
                myCommunityModleList.clear();
                adapterNew.notifyDataSetChanged();
                page=1;
                initServiceData(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myCommunityModleList = new ArrayList<>();
        adapterNew = new CommunityRvAdapterNew(myCommunityModleList,getContext());
        // The header is added before the adapter is attached. getHeadView also sets fly_banner,
        // which initNetBanner needs once the banner data arrives.
        adapterNew.addHeaderView(getHeadView());
        recyclerView.setAdapter(adapterNew);
        // Load-more moves to the next page before requesting it. If that request fails,
        // initServiceData's error handler moves the page back.
        adapterNew.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                initServiceData(page);
            }
        },recyclerView);
        adapterNew.setOnItemChildClickListener(this);

        // One dialog is shared by every request in this fragment. It cannot be cancelled, so the
        // user waits for the answer, and each success and error handler dismisses it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("请稍后...");
        progressDialog.setCancelable(false);

        // The comment popup is inflated once and its child views are found here, so pinglun only
        // has to show it and rebind its list. Input-method-needed mode with focus lets the
        // EditText take the soft keyboard, and adjust-resize lets the popup move up above it.
        view = getActivity().getLayoutInflater().inflate(R.layout.popu_pinglun, null);
        popuwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

    private View getHeadView() {
        // Inflated against the RecyclerView's parent to get layout params, but not attached,
        // because the adapter adds it as a header.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.head_view, (ViewGroup) recyclerView.getParent(), false);
        fly_banner = (FlyBanner) headView.findViewById(R.id.fly_banner);
        return headView;
    }

    @Override
    protected void initEvent() {
        // The user id is read before the first feed request, because initServiceData sends uid.
        // The profile request runs only while tCode is still 0.
        uid = PublicStaticData.sharedPreferences.getInt("id", 0);
        if (tCode==0){
            getInfomation();
        }
        initServiceData(page);
        initBannerData();

    }


    /**
     * Fetches the banner items, stores them in data, and passes their image paths in the same
     * order to the banner. That way banner position i matches data index i in the click handler.
     */
    private void initBannerData() {
        BaseNewsApi
                .getRetrofit()
                .create(BannerImgApi.class)
                .getBannerData("2")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BannerImgModle>() {
                    @Override
                    protected void onHandleSuccess(BannerImgModle bannerImgModle, String msg, int code) {
                        Log.d("initBanner","成功");
                        List<String> imgPathList = new ArrayList<>();
                        data = bannerImgModle.getData();
                        for (int i = 0; i < data.size(); i++) {
                            imgPathList.add(data.get(i).getAdv_imgs());
                        }
                        initNetBanner(imgPathList);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        Log.d("initBanner","失败");
                    }
                });
    }

    /**
     * A click picks a destination by the item's f_class. Values 1 and 4 switch tabs through
     * MainActivity, so the host activity must be one. 3 opens SuggestActivity on page 2, 2 opens
     * WineDetailActivity with the goods id, 5 opens the income screen, and 6 opens WebViewActivity
     * with the news id, a title and the url. Any other value does nothing.
     */
    private void initNetBanner(List<String> imgesUrl) {
        fly_banner.setImagesUrl(imgesUrl);
        fly_banner.startAutoPlay();
        fly_banner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String f_class = data.get(position).getF_class();
                switch (f_class) {
                    case "1"://跳转到首页
                        ((MainActivity)getActivity()).gotoFirstPage();
                        break;
                    case "3"://跳转到攻略
                        Intent intent2 = new Intent(getActivity(), SuggestActivity.class);
                        intent2.putExtra(SuggestActivity.CURRENT_PAGE,2);
                        startActivity(intent2);
                        break;
                    case "4"://跳转到社区
                        ((MainActivity)getActivity()).gotoShequ();
                        break;
                    case "2"://跳转到商品详情
                        Intent intent =new Intent(getActivity(), WineDetailActivity.class);
                        // Appending an empty string turns the goods id into a String extra.
                        intent.putExtra(WineDetailActivity.G_ID,data.get(position).getGoods_id()+"");
                        startActivity(intent);
                        break;
                    case "5":
                        //跳转到收入
                        Intent intent5 = new Intent(getActivity(), MyIncomeNewActivity.class);
                        startActivity(intent5);
                        break;
                    case "6"://跳转到新闻
                        Intent intent1 =new Intent(getActivity(), WebViewActivity.class);
                        intent1.putExtra("news_id",data.get(position).getAdv_id());
                        intent1.putExtra("title","新闻资讯");
                        intent1.putExtra("url",data.get(position).getAdv_url());
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    public void showProgressDialo(){
        progressDialog.show();
    }
    /**
     * Only dismissal checks for null, because showProgressDialo is always called after initView
     * has created the dialog.
     */
    public void dismissProgressDialo(){
        if (progressDialog!=null)
        progressDialog.dismiss();

    }

    /**
     * Fetches one feed page for uid and merges it into the shared list. An empty page ends
     * load-more and leaves the list unchanged, on page 1 as well. Items already in the list are
     * skipped, as judged by contains and so by the bean's equals. For example, a page of 10 items
     * where 3 are already present adds 7.
     */
    private void initServiceData(int number) {
        showProgressDialo();
        BaseNewsApi
                .getRetrofit()
                .create(ServiceApi.class).getCommunityData(number,uid)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CommunityModle>() {
                    @Override
                    protected void onHandleSuccess(CommunityModle communityModle, String msg, int code) {
                        dismissProgressDialo();
                        // Stops the pull spinner when this request came from a swipe refresh.
                        if(refreshLayout.isRefreshing()){
                            refreshLayout.setRefreshing(false);
                        }
                        List<CommunityModle.ListBean> list = communityModle.getList();
                        if (list.size() == 0) {
                            adapterNew.loadMoreEnd();
                            return;
                        }
                        for (int i = 0; i < list.size(); i++) {
                            if(!myCommunityModleList.contains(list.get(i))) {
                                myCommunityModleList.add(list.get(i));
                            }
                         }
                         if (page==1) {
                             // Page 1 hands the adapter the backing list itself. Later pages
                             // are already in it, so they only redraw and re-arm load-more.
                             adapterNew.setNewData(myCommunityModleList);
                         } else if(list.size() > 0) {
                                    adapterNew.notifyDataSetChanged();
                                    adapterNew.loadMoreComplete();
                                } else {
                                    adapterNew.loadMoreEnd();
                                }
                    }

                    // For example, if page 3 fails, page drops to 2 and the next load-more raises
                    // it to 3 again. A failed page 1 keeps page at 1.
                    @Override
                    protected void onHandleError(String msg) {
                        dismissProgressDialo();
                        ToastUtils.show(msg);
                        refreshLayout.setRefreshing(false);
                        // A failed later page goes back one, and its footer asks for it again
                        // once tapped.
                        if (page > 1) {
                            page--;
                            adapterNew.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Fetches the profile only to keep its response code in tCode, and ignores the data itself. A
     * failure leaves tCode at 0, so publishing and commenting are not redirected to login.
     */
    private void getInfomation() {
        BaseApi
                .getRetrofit()
                .create(MineApi.class)
                .information()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<InfromationModel>() {
                    @Override
                    protected void onHandleSuccess(InfromationModel infromationModel, String msg, int code) {
                        tCode=code;
                    }

                    @Override
                    protected void onHandleError(String msg) {

                    }
                });
    }

    /**
     * Fetches the share URL, then opens a share board limited to the three listed platforms.
     * Picking one shares a web link to sharePath, with a fixed title and description, to that
     * platform, and reports the result through CustomShareListener.
     */
    private void share(){
        showProgressDialo();
        BaseApi
                .getRetrofit()
                .create(GeneralizeApi.class)
                .generalize()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<GeneralizeModel>() {
                    @Override
                    protected void onHandleSuccess(GeneralizeModel generalizeModel, String msg, int code) {
                        dismissProgressDialo();
                        Log.d("url",generalizeModel.getQr_code()+"//");
                        // Declared final so the board's click callback can capture it.
                        final String sharePath = generalizeModel.getShare_url();
                        new ShareAction(getActivity())
                                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setShareboardclickCallback(new ShareBoardlistener() {
                                    @Override
                                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                        UMWeb web = new UMWeb(sharePath);
                                        web.setTitle("您可能错过了家乡的新动态");//标题
                                        web.setDescription("超有料的宿松事,超有意思的宿松人,超正宗的平价宿松特产,品味宿松，家乡的味道,给你家的温存!");//描述
                                        new ShareAction(getActivity())
                                                .withMedia(web)
                                                .setPlatform(share_media)
                                                .setCallback(new CustomShareListener(Home_CommunityFragmentNew.this))
                                                .share();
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

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.release:
                // Only code 2 redirects to login. Any other value lets the user through, including
                // 0 before the profile request has answered.
                if (tCode==2){
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                    return;
                }
                Intent intent = new Intent(getActivity(), ReleaseActivity.class);
                startActivity(intent);
                break;
            case R.id.popu_close:
                popuwindow.dismiss();
                break;
            case R.id.tijiao_pinglun:
                submission();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.ll_pinglun:
                if (tCode==2){
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                    return;
                }
                // The click position is used as an index into myCommunityModleList. The chosen
                // item's id becomes myFid, which submission and the reload handler then use.
                CommunityModle.ListBean listBean = myCommunityModleList.get(position);
                myFid = listBean.getId();
                pinglun(myFid);
                break;
            case R.id.ll_fenxiang:
                share();
                break;
        }

    }

    /**
     * The listeners are rebound on every open, so a pull-to-refresh reloads the comments of the
     * fid that was just opened rather than an earlier one.
     */
    private void pinglun(final int fid) {
        // Open the popup first, then bind the list. The first load runs after the list is set up.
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
                // Comments arrive in one response, so load-more just ends loading at once.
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

    private void getCommentList(int fid) {
        BaseNewsApi
                .getRetrofit()
                .create(CommentListApi.class).commentList(fid)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CommentListModle>() {
                    @Override
                    protected void onHandleSuccess(CommentListModle commentListModle, String msg, int code) {
                        final List<CommentListModle.ListBean> list = commentListModle.getList();
                        if (list == null || list.size() == 0) {
                            tishi.setVisibility(View.VISIBLE);
                        } else {
                            tishi.setVisibility(View.GONE);
                        }
                        popuListAdapter = new PopuListAdapter(getContext(), list);
                        refreshRecyclerView.setAdapter(popuListAdapter);
                        refreshRecyclerView.setOnRefreshComplete();
                        refreshRecyclerView.onFinishLoading(true, false);
                        popuListAdapter.setOnItemClickListener(new PopuListAdapter.OnItemClickListener() {
                            @Override
                            public boolean onLongCilck(int position) {
                                // The listener captures this response's list, so the position
                                // refers to the comments that are shown now.
                                ToastUtils.show("回复" + list.get(position).getNickname());
                                etPinglun.setText("@" + list.get(position).getNickname() + ": ");
                                to_uid = list.get(position).getU_id();
                                return false;
                            }
                        });
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        // On failure an empty adapter replaces the previous one, so the popup
                        // shows no comments and the hint is visible.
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
     * Posts the trimmed input as a comment on myFid. It goes as a reply to to_uid only when a
     * comment was long-pressed and the text still contains an @. Otherwise it goes as a plain
     * comment, for example when the user deleted the @ prefix. Success clears the input and sends
     * message 100 to reload the list.
     */
    private void submission() {
        showProgressDialo();
        String s = etPinglun.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            dismissProgressDialo();
            ToastUtils.show("评论内容为空");
        } else if (to_uid != 0 && s.contains("@")) {
            // On the reply path the text is passed through StringUtils.splitString before it is
            // sent along with to_uid.
            String splitString = StringUtils.splitString(s);
            BaseNewsApi
                    .getRetrofit()
                    .create(CommentTOApi.class)
                    .comment(myFid, splitString, to_uid, uid)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<EmptyModel>() {
                        @Override
                        protected void onHandleSuccess(EmptyModel emptyModel, String msg, int code) {
                            dismissProgressDialo();
                            ToastUtils.show(msg);
                            etPinglun.setText("");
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
            BaseNewsApi
                    .getRetrofit()
                    .create(CommentApi.class)
                    .comment(myFid, s, uid)
                    .compose(RxSchedulers.compose())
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
        // The keyboard is hidden on every path, including empty input, right after any request has
        // started and without waiting for its answer.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Message 100 reloads the comments of myFid. Both comment paths send it on success, so a new
     * comment shows up in the open popup. The handler uses the Looper of the thread that
     * constructs the fragment.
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

    /**
     * Handles share results: success and cancel each show a toast, an error logs its message, and
     * start does nothing. It holds the fragment only through a WeakReference.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<Home_CommunityFragmentNew> mActivity;

        private CustomShareListener(Home_CommunityFragmentNew activity) {
            mActivity = new WeakReference<>(activity);
        }


        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d("share",t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("取消分享");
        }
    }
}
