/*
 * Shows the mall screen: a horizontal strip of goods-category tabs above a vertical goods list,
 * both filled from one goods-index request. The request uses the stored user id, the current area
 * id and a shop type. Switching between the two title tabs changes the type, and an AreaidEvent
 * posted on EventBus changes the area; either one starts a fresh load. Tapping a category tab
 * selects it and scrolls the goods list, and tapping a goods item opens either a web page or a
 * detail screen.
 */
package com.bravalio.susong.mall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravalio.susong.R;
import com.bravalio.susong.activity.ActiveWebActivity;
import com.bravalio.susong.adapter.ShopAdapter;
import com.bravalio.susong.adapter.TabRvAdapter;
import com.bravalio.susong.api.GoodsIndexApi;
import com.bravalio.susong.base.BaseApi;
import com.bravalio.susong.base.BaseFragment;
import com.bravalio.susong.base.BaseObserverNew;
import com.bravalio.susong.base.PublicStaticData;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.mall.cityselection.CitySelectionActivity;
import com.bravalio.susong.modle.AreaidEvent;
import com.bravalio.susong.modle.GoodsIndexModle;
import com.bravalio.susong.winedetail.WineDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  商城fragment
 */

public class MallFragmentNew extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @Bind(R.id.tv_local)
    TextView tvLocal;
    @Bind(R.id.tv_years)
    TextView tvYears;
    @Bind(R.id.select_city)
    TextView selectCity;
    @Bind(R.id.products_rv)
    RecyclerView recyclerView;
    @Bind(R.id.tab_recycler)
    RecyclerView tabRv;
    /**
     * Shop type sent with each request: 2 for the tv_local tab and 3 for the tv_years tab. It is
     * kept when the area changes, so a reload stays on the chosen tab.
     */
    private int type = 2;
    /**
     * Area id used until an AreaidEvent replaces it; it goes to the API as a decimal string.
     */
    private int areaid = 340826;
    private ShopAdapter shopAdapter;
    /**
     * Read once in initView from shared preferences; it is 0 when no id is stored.
     */
    private int u_id;
    private TabRvAdapter tabRvAdapter;
    /**
     * Category list shared by the tab adapter and the tab click handler; each successful load
     * replaces it with the response list.
     */
    private List<GoodsIndexModle.DataBean> dataBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_new;
    }

    @Override
    protected void initView() {
        tvLocal.setOnClickListener(this);
        tvYears.setOnClickListener(this);
        selectCity.setOnClickListener(this);
        u_id = PublicStaticData.sharedPreferences.getInt("id", 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Unregistered in onDestroy; keep the two paired, or EventBus keeps a reference to the
        // fragment and delivers events after it is gone. A rebuilt view finds it registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager tabRvLinear = new LinearLayoutManager(getContext());
        tabRvLinear.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRv.setLayoutManager(tabRvLinear);
        dataBeanList = new ArrayList<>();
        tabRvAdapter = new TabRvAdapter(dataBeanList,getContext());
        tabRv.setAdapter(tabRvAdapter);
        tabRvAdapter.setOnItemChildClickListener(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AreaidEvent areaidEvent) {
        if (areaidEvent != null){
            areaid = areaidEvent.getId();
            getData(type);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {
        getData(type);
    }

    /**
     * Each call starts its own request, and each success overwrites the lists. With two loads in
     * flight, the response that arrives last wins, whichever was sent first.
     */
    private void getData(final int shopType) {
        BaseApi.getRetrofit().create(GoodsIndexApi.class).goodsIndex(u_id, "" + areaid, shopType)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserverNew<GoodsIndexModle>() {
                    @Override
                    protected void onSuccess(GoodsIndexModle data) {
                        dataBeanList = data.getData();
                        // The first category is preselected so the tab strip shows a highlight
                        // after each load; an empty response leaves nothing selected.
                        if (!dataBeanList.isEmpty()) {
                            dataBeanList.get(0).setSelet(true);
                        }
                        tabRvAdapter.setNewData(dataBeanList);
                        // A new goods adapter is built on each load rather than updated, so its
                        // item listener is attached again each time.
                        shopAdapter = new ShopAdapter(getContext(), data.getData());
                        recyclerView.setAdapter(shopAdapter);
                        shopAdapter.setOnItemClickListener(new MyOnItemClick());
                    }
                    @Override
                    protected void onError(String msg) {
                    }
                });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_local:
                type = 2;
                tvLocal.setBackgroundResource(R.drawable.bg_mall_title);
                tvLocal.setTextColor(getResources().getColor(R.color.theme_color));
                tvYears.setBackgroundColor(getResources().getColor(R.color.material_white));
                tvYears.setTextColor(getResources().getColor(R.color.material_textBlack_text));
                getData(type);
                break;
            case R.id.tv_years:
                type = 3;
                tvYears.setTextColor(getResources().getColor(R.color.theme_color));
                tvLocal.setBackgroundColor(getResources().getColor(R.color.material_white));
                tvLocal.setTextColor(getResources().getColor(R.color.material_textBlack_text));
                tvYears.setBackgroundResource(R.drawable.bg_mall_title);
                getData(type);
                break;
            case R.id.select_city:
                startActivity(CitySelectionActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_title:
                for (int i = 0; i < dataBeanList.size(); i++) {
                    if (i == position) {
                        dataBeanList.get(i).setSelet(true);
                    } else {
                        dataBeanList.get(i).setSelet(false);
                    }
                }
                tabRvAdapter.setNewData(dataBeanList);
                recyclerView.scrollToPosition(position);
                break;
            default:
                break;
        }
    }

    /**
     * Routes a goods tap: items with ms_status 1 open ActiveWebActivity with share and page data,
     * and any other status opens WineDetailActivity with only the goods id.
     */
    class MyOnItemClick implements ShopAdapter.OnItemClickListener {
        @Override
        public void onClick(GoodsIndexModle.DataBean.GoodsdataBean goodsdataBean) {
            Bundle bundle = new Bundle();
            //判断是不是秒杀商品
            if (goodsdataBean.getMs_status() == 1) {
                // Flash-sale goods open the web page with share data; the id goes as an int here,
                // but as a string in the else branch.
                bundle.putString(ActiveWebActivity.SHARE_URL, goodsdataBean.getShare_url());
                bundle.putInt(ActiveWebActivity.G_ID, goodsdataBean.getG_id());
                bundle.putString(ActiveWebActivity.URL_PATH, goodsdataBean.getInfo_url());
                bundle.putString(ActiveWebActivity.SHARE_TEXT, goodsdataBean.getShare_text());
                bundle.putString(ActiveWebActivity.GOODS_TITLE, goodsdataBean.getG_name());
                bundle.putString(ActiveWebActivity.SHARE_IMG, goodsdataBean.getG_img());
                startActivity(ActiveWebActivity.class, bundle);
            } else {
                bundle.putString(WineDetailActivity.G_ID, goodsdataBean.getG_id() + "");
                startActivity(WineDetailActivity.class, bundle);
            }
        }
    }
}
