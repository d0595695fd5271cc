/*
 * Shows one goods item. On start it asks GoodsIndexApi.goodsDetail for the id in the G_ID extra;
 * on a success code it fills the image, name and price views, and otherwise it shows the server's
 * message as a toast. The ORDER_TYPE and G_DATA keys and OrderParam serve the order screen, which
 * receives its order lines as one JSON string. The views found in initView are the ones the
 * request callback writes.
 */
package com.bravalio.susong.winedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalio.susong.R;
import com.bravalio.susong.api.GoodsIndexApi;
import com.bravalio.susong.base.BaseActivity;
import com.bravalio.susong.base.BaseApi;
import com.bravalio.susong.base.BaseObserver;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.modle.GoodsIndexModle;
import com.bravalio.susong.utils.ToastUtils;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The goods page for the G_ID extra: image, name and price. Also holds the order extras' keys and
 * the order-line JSON builder.
 */
public class WineDetailActivity extends BaseActivity {
    /** String extra: the goods id. */
    public static final String G_ID = "g_id";
    /** String extra for CommitOrderActivity: the order type. */
    public static final String ORDER_TYPE = "order_type";
    /** String extra for CommitOrderActivity: the order lines as [{"g_id":..,"num":..}]. */
    public static final String G_DATA = "g_data";

    private ImageView img;
    private TextView name;
    private TextView price;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wine_detail;
    }

    @Override
    protected void initView() {
        // The activity itself is passed as the click listener, and widgetClick below acts on this
        // id.
        findViewById(R.id.title_back).setOnClickListener(this);
        img = (ImageView) findViewById(R.id.wine_detail_img);
        name = (TextView) findViewById(R.id.wine_detail_name);
        price = (TextView) findViewById(R.id.wine_detail_price);
    }

    @Override
    protected void initEvent() {
        // The id is read from the launching intent here. Without a G_ID extra, getStringExtra
        // returns null, and that null is what is requested.
        BaseApi.getRetrofit().create(GoodsIndexApi.class)
                .goodsDetail(getIntent().getStringExtra(G_ID))
                .compose(RxSchedulers.<GoodsIndexModle.DataBean.GoodsdataBean>compose())
                .subscribe(new BaseObserver<GoodsIndexModle.DataBean.GoodsdataBean>() {
                    @Override
                    protected void onHandleSuccess(GoodsIndexModle.DataBean.GoodsdataBean goods, String msg, int code) {
                        // Only code 1 counts as success. Any other code shows the server's message
                        // and leaves the views as they were.
                        if (code != 1) {
                            ToastUtils.show(msg);
                            return;
                        }
                        Glide.with(WineDetailActivity.this).load(goods.getG_img()).into(img);
                        name.setText(goods.getG_name());
                        // The price value is concatenated after the yuan sign with no number
                        // formatting.
                        price.setText("￥" + goods.getG_price());
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        // Errors only show the message: nothing retries, and the views stay unset.
                        ToastUtils.show(msg);
                    }
                });
    }

    @Override
    public void widgetClick(View v) {
        // Only title_back is handled, and it closes the page.
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    /**
     * One order line: a goods id and a quantity.
     */
    public static class OrderParam {
        private final int g_id;
        private final int num;

        public OrderParam(int g_id, int num) {
            this.g_id = g_id;
            this.num = num;
        }

        /** The lines as one line of JSON: [{"g_id":..,"num":..}, ...]. */
        public String toJson(List<OrderParam> list) throws JSONException {
            // Reads only the list it is given, never this instance's own fields. One
            // OrderParam(101, 98) gives [{"g_id":101,"num":98}], and an empty list gives [].
            JSONArray array = new JSONArray();
            for (OrderParam p : list) {
                array.put(new JSONObject().put("g_id", p.g_id).put("num", p.num));
            }
            return array.toString();
        }
    }
}
