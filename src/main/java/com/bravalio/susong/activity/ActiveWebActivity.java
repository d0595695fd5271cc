/*
 * Shows an activity's web page inside a WebView and lets the user share it, add the item to the
 * cart, or buy a chosen quantity. initView reads the page url, item id, title, share text and
 * image from the launching Intent and routes every clickable view to this activity. initEvent then
 * configures the WebView and loads that url, so it relies on initView having run first.
 * widgetClick handles each tap by view id: the quantity panel, the order screen, the cart request
 * in edit, customer service, or the share board. A cart result reaches MainActivity through its
 * handler, a stored count and a sticky EventBus event.
 */
package com.bravalio.susong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.bravalio.susong.R;
import com.bravalio.susong.api.ShopChartApi;
import com.bravalio.susong.base.BaseActivity;
import com.bravalio.susong.base.BaseApi;
import com.bravalio.susong.base.BaseObserver;
import com.bravalio.susong.base.EmptyModel;
import com.bravalio.susong.base.PublicStaticData;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.commitorder.CommitOrderActivity;
import com.bravalio.susong.login.LoginActivity;
import com.bravalio.susong.main.MainActivity;
import com.bravalio.susong.utils.ToastUtils;
import com.bravalio.susong.winedetail.WineDetailActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 活动内嵌的的web页面
 */
public class ActiveWebActivity extends BaseActivity {
    @Bind(R.id.base_title_back)
    TextView baseTitleBack;
    @Bind(R.id.base_title_title)
    TextView baseTitleTitle;
    @Bind(R.id.base_title_menu)
    ImageView baseTitleMenu;
    @Bind(R.id.goods_web)
    WebView goodsWeb;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.wine_buy)
    TextView wine_buy;
    @Bind(R.id.wine_goumai)
    TextView wine_goumai;
    @Bind(R.id.wine_jian)
    ImageView wine_jian;
    @Bind(R.id.wine_add)
    ImageView wine_add;
    @Bind(R.id.wine_edt_num)
    EditText wine_edt_num;
    @Bind(R.id.ll_button)
    LinearLayout ll_button;
    @Bind(R.id.quxiao)
    TextView quxiao;
    @Bind(R.id.queding)
    TextView queding;
    @Bind(R.id.xuanfu_kf)
    ImageView xuanfu_kf;

    //活动网页的地址
    private String url = "";
    //分享的url
    private String shareUrl = "";

    /**
     * Taken from MainActivity.getInstance during setup; edit uses it only to post the new cart
     * count to mHandler.
     */
    private MainActivity activity;

    /**
     * Quantity for a direct purchase, kept between 1 and 99 by the minus and plus buttons and
     * mirrored in wine_edt_num.
     */
    private int num = 1;
    /**
     * Item id from the G_ID extra, or -1 when the Intent has none; it goes into both the cart
     * request and the order parameters.
     */
    private int g_id = -1;

    private String text = "";
    private String title = "";
    /**
     * Extra keys for the Intent that opens this screen; initView reads back every one of them.
     */
    public static final String SHARE_URL = "share_url";
    public static final String URL_PATH = "url_path";
    public static final String G_ID = "xsg_id";
    public static final String SHARE_TEXT = "share_text";
    public static final String SHARE_IMG = "share_img";
    public static final String GOODS_TITLE = "goods_title";
    private String imgPath = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_active;
    }


    @Override
    protected void initView() {
        baseTitleBack.setOnClickListener(this);
        baseTitleMenu.setImageResource(R.mipmap.share);

        // A plain cast, so whatever getInstance holds must be a MainActivity or this line throws
        // ClassCastException.
        activity = (MainActivity) MainActivity.getInstance;

        wine_buy.setOnClickListener(this);
        wine_goumai.setOnClickListener(this);
        wine_jian.setOnClickListener(this);
        wine_add.setOnClickListener(this);
        quxiao.setOnClickListener(this);
        queding.setOnClickListener(this);
        xuanfu_kf.setOnClickListener(this);
        baseTitleMenu.setOnClickListener(this);

        Intent intent = getIntent();
        // A string extra that is missing comes back as null, replacing the empty-string default of
        // its field.
        url = intent.getStringExtra(URL_PATH);

        g_id = intent.getIntExtra(G_ID, -1);
        shareUrl = intent.getStringExtra(SHARE_URL);
        title = intent.getStringExtra(GOODS_TITLE);
        text = intent.getStringExtra(SHARE_TEXT);
        baseTitleTitle.setText(title);
        imgPath = intent.getStringExtra(SHARE_IMG);
        wine_edt_num.setText(num + "");


    }

    @Override
    protected void initEvent() {
        WebSettings ws = goodsWeb.getSettings();
        ws.setSupportZoom(false); // 不支持缩放
        ws.setDisplayZoomControls(false);
        ws.setBuiltInZoomControls(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A wide viewport together with overview mode lets the page's own viewport width drive the
        // layout and starts the page zoomed out to fit the screen.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSavePassword(true);
        ws.setSaveFormData(true);// 设置保存表格数据
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        // Pages are always fetched from the network rather than the cache, so each visit shows the
        // current content.
        ws.setCacheMode(ws.LOAD_NO_CACHE);
        goodsWeb.setWebChromeClient(new WebChromeClient() {
            //增加进度条显示
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value only moves it, e.g. 45 sets it to 45.
                if (newProgress == 100) {
                    progress.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progress.setProgress(newProgress);//设置进度值
                }
            }
        });
        goodsWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page follows is loaded in this same WebView; returning true marks
                // the navigation as handled here, so no outside browser opens it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // url is the URL_PATH extra read in initView.
        goodsWeb.loadUrl(url);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.base_title_back:
                finish();
                break;
            case R.id.wine_jian:   //减法
                // Stops at 1: pressing minus at 1 leaves both num and the text unchanged.
                if (num > 1) {
                    num--;
                    wine_edt_num.setText(num + "");
                }
                break;
            case R.id.wine_add:     //加法
                // Stops at 99: at 99, plus does nothing.
                if (num < 99) {
                    num++;
                    wine_edt_num.setText(num + "");
                }
                break;
            case R.id.quxiao:       //取消
                // Cancel brings back the cart and buy buttons and hides the quantity stepper and
                // the confirm row, the reverse of the wine_goumai case.
                wine_buy.setVisibility(View.VISIBLE);
                wine_goumai.setVisibility(View.VISIBLE);
                wine_jian.setVisibility(View.GONE);
                wine_add.setVisibility(View.GONE);
                wine_edt_num.setVisibility(View.GONE);
                ll_button.setVisibility(View.GONE);
                break;
            case R.id.queding:    //确定
                // Confirm opens the order screen with order type "2" and the one-item list that
                // queryParam builds from g_id and the num field; the text in wine_edt_num is not
                // read here.
                Bundle bundle = new Bundle();
                bundle.putString(WineDetailActivity.ORDER_TYPE, "2");
                bundle.putString(WineDetailActivity.G_DATA, queryParam(g_id, num));
                startActivity(CommitOrderActivity.class, bundle);
                break;
            case R.id.wine_buy:     //加入购物车
                // Adds this item to the cart without a quantity argument; edit handles the reply.
                edit("add", g_id + "", null);
                break;
            case R.id.wine_goumai:      //购买
                // Buy swaps the two action buttons for the quantity stepper and the confirm/cancel
                // row; nothing is ordered until queding is tapped.
                wine_buy.setVisibility(View.GONE);
                wine_goumai.setVisibility(View.GONE);
                wine_jian.setVisibility(View.VISIBLE);
                wine_add.setVisibility(View.VISIBLE);
                wine_edt_num.setVisibility(View.VISIBLE);
                ll_button.setVisibility(View.VISIBLE);
                break;
            case R.id.xuanfu_kf:
                startActivity(KefuActivity.class);
                break;
            case R.id.base_title_menu: //分享
                // Opens a board of five platforms; picking one builds a web link from shareUrl,
                // title, text and the imgPath thumbnail, shares it there and reports the outcome
                // to CustomShareListener.
                new ShareAction(ActiveWebActivity.this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
                                    UMWeb web = new UMWeb(shareUrl);
                                    web.setTitle(title);//标题
                                    web.setDescription(text);//描述
                                    web.setThumb(new UMImage(ActiveWebActivity.this, imgPath));  //缩略图
                                    new ShareAction(ActiveWebActivity.this).withMedia(web)
                                            .setPlatform(share_media)
                                            .setCallback(new CustomShareListener(ActiveWebActivity.this))
                                            .share();
                                } else {
                                    UMWeb web = new UMWeb(shareUrl);
                                    web.setTitle(title);//标题
                                    web.setDescription(text);//描述
                                    web.setThumb(new UMImage(ActiveWebActivity.this, imgPath));  //缩略图
                                    new ShareAction(ActiveWebActivity.this).withMedia(web)
                                            .setPlatform(share_media)
                                            .setCallback(new CustomShareListener(ActiveWebActivity.this))
                                            .share();
                                }
                            }
                        }).open();
                break;
        }
    }

    /**
     * 分享回调
     */
    private static class CustomShareListener implements UMShareListener {
        /**
         * Held weakly so a late share callback does not keep a finished activity in memory; get()
         * can then return null.
         */
        private WeakReference<ActiveWebActivity> mActivity;

        private CustomShareListener(ActiveWebActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE is matched by enum name and reported as saved rather than shared.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // Platforms in this list get no success toast; all others, including the five on
                // the share board, do.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Uses the same exclusion list as onResult: listed platforms fail silently, while
            // others show a toast and log the throwable's message when there is one.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancellation is reported for every platform, with no exclusion list.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加入购物车
     */

    public void edit(String type, String g_id, String num) {
        // Sends the cart edit (type, item id as a string, quantity) on the schedulers that
        // RxSchedulers.compose sets up; the answer comes back through BaseObserver's success and
        // error hooks.
        BaseApi.getRetrofit().create(ShopChartApi.class)
                .edit(type, g_id, num)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<EmptyModel>() {
                    @Override
                    protected void onHandleSuccess(EmptyModel emptyModel, String msg, int code) {
                        // Only code 1 counts as success; any other code in a success reply opens
                        // LoginActivity instead.
                        if (code == 1) {
                            int total_num = emptyModel.getTotal_num();
                            // Saves the new cart total under "total_num"; commit() writes it
                            // synchronously before the message below is sent.
                            PublicStaticData.sharedPreferences.edit().putInt("total_num", total_num).commit();
                            Message message = new Message();
                            // Message what 300, with the total as obj, is posted to MainActivity's
                            // handler.
                            message.what = 300;
                            message.obj = total_num;
                            activity.mHandler.sendMessage(message);
                            // Sticky, so a subscriber that registers after this screen has
                            // finished still receives the latest model.
                            EventBus.getDefault().postSticky(emptyModel);
                            finish();
                        } else {
                            startActivity(LoginActivity.class);
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        ToastUtils.show(msg);
                    }

                });
    }

    //订单请求参数拼接
    private String queryParam(int g_id, int num) {
        // Wraps the single item and its quantity in a one-element list and serialises that list
        // with OrderParam.toJson.
        WineDetailActivity.OrderParam orderParam = new WineDetailActivity.OrderParam(g_id, num);
        List<WineDetailActivity.OrderParam> list = new ArrayList<>();
        list.add(orderParam);
        // Stays null if toJson throws JSONException, so the order screen then receives a null
        // G_DATA.
        String s = null;
        try {
            s = orderParam.toJson(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }
}
