/*
 * Shows a two-list picker: provinces in the sort list and the chosen province's cities in the lin
 * list, both filled from one store API request. initView starts that request and then builds the
 * two adapters. initEvent sets their click handlers, so it needs the adapters to exist already. A
 * province click moves the single selected flag and swaps the city list. A city click posts an
 * AreaidEvent on the EventBus and closes the screen. The loaded model sits in the public city
 * field, which both handlers share.
 */
package com.bravalio.susong.mall.cityselection;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.bravalio.susong.R;
import com.bravalio.susong.api.StoreApi;
import com.bravalio.susong.base.BaseActivity;
import com.bravalio.susong.base.BaseNewsApi;
import com.bravalio.susong.base.BaseObserverLoading;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.modle.AreaidEvent;

import org.greenrobot.eventbus.EventBus;

public class CitySelectionActivity extends BaseActivity {

    @Bind(R.id.rv_sort)
    RecyclerView sort;
    @Bind(R.id.lin_fragment)
    RecyclerView lin;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    /**
     * Holds the server model and stays null until the request succeeds, which is what the province
     * click handler checks for.
     */
    public CityModle city;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_selection;
    }

    @Override
    protected void initView() {
        //初始化添加分割线
        initCityData();
        sort.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        sort.addItemDecoration(decoration);
        provinceAdapter = new ProvinceAdapter(this);
        sort.setAdapter(provinceAdapter);

        lin.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityAdapter(this);
        lin.setAdapter(cityAdapter);

    }

    /**
     * On success, marks the first province selected and shows its cities, so the screen starts
     * with index 0 chosen. Errors are only logged, which leaves city null so province clicks do
     * nothing.
     */
    private void initCityData() {
        BaseNewsApi.getRetrofit()
                .create(StoreApi.class)
                .getCity()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserverLoading<CityModle>(this) {
                    @Override
                    protected void onHandleSuccess(CityModle cityModle, String msg, int code) {

                        city = cityModle;
                        city.getBusiness().get(0).setSelected(true);
                        provinceAdapter.setData(city);
                        cityAdapter.setData(city.getBusiness().get(0).getCitydata());
                    }

                    @Override
                    protected void onHandleError(int errorCode, String msg) {
                        Log.d("initCityData", msg);
                    }

                });
    }


    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void initEvent() {
        //侧边栏
        provinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                if (city != null) {
                    // Only the clicked index stays selected. For example, with three provinces and
                    // pos 1, the flags become false, true, false, and ProvinceAdapter draws that
                    // row red.
                    for (int i = 0; i < city.getBusiness().size(); i++) {
                        if (i == pos) {
                            city.getBusiness().get(i).setSelected(true);
                        } else {
                            city.getBusiness().get(i).setSelected(false);
                        }
                    }
                    // setData notifies a full data change, so every row rebinds and picks up its
                    // new colour.
                    provinceAdapter.setData(city);
                    cityAdapter.setData(city.getBusiness().get(pos).getCitydata());
                }
            }
        });
        //城市列表
        cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // The event carries the clicked city's area id. The screen then closes.
                EventBus.getDefault().post(new AreaidEvent(cityAdapter.getItem(pos).getAreaid()));
                finish();
            }
        });

    }
}
