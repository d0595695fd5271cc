/*
 * Order confirmation screen. initView reads the order type and the goods-list JSON from intent
 * extras keyed by WineDetailActivity's constants, lists each line as goods id and quantity, and
 * keeps both strings for commit. The commit button sends them unchanged through OrderApi on the
 * BaseApi client. A code 1 reply shows its message and closes the screen, a code 2 reply opens
 * login, and a refused reply or a network failure shows a toast.
 */
package com.bravalio.susong.commitorder;

import android.view.View;
import android.widget.TextView;

import com.bravalio.susong.R;
import com.bravalio.susong.api.OrderApi;
import com.bravalio.susong.base.BaseActivity;
import com.bravalio.susong.base.BaseApi;
import com.bravalio.susong.base.BaseObserver;
import com.bravalio.susong.base.EmptyModel;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.login.LoginActivity;
import com.bravalio.susong.utils.ToastUtils;
import com.bravalio.susong.winedetail.WineDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the order lines of the G_DATA extra and commits them with the ORDER_TYPE extra.
 */
public class CommitOrderActivity extends BaseActivity {
    private String type;
    private String gData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_order;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra(WineDetailActivity.ORDER_TYPE);
        gData = getIntent().getStringExtra(WineDetailActivity.G_DATA);
        StringBuilder lines = new StringBuilder();
        try {
            // Each entry needs integer g_id and num. For example,
            // [{"g_id":5,"num":2},{"g_id":7,"num":1}] shows two lines. On a bad entry the error
            // text is appended right after whatever lines were already built.
            JSONArray array = new JSONArray(gData);
            for (int i = 0; i < array.length(); i++) {
                JSONObject line = array.getJSONObject(i);
                if (i > 0) {
                    lines.append('\n');
                }
                lines.append("商品编号 ").append(line.getInt("g_id")).append(" × ").append(line.getInt("num"));
            }
        } catch (JSONException e) {
            lines.append("订单数据有误");
        }
        ((TextView) findViewById(R.id.commit_order_lines)).setText(lines);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.commit_order_button).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.commit_order_button:
                // Sends gData exactly as it was received; the parsed array is used only for the
                // preview.
                commit();
                break;
        }
    }

    private void commit() {
        BaseApi.getRetrofit().create(OrderApi.class)
                .commit(type, gData)
                .compose(RxSchedulers.<EmptyModel>compose())
                .subscribe(new BaseObserver<EmptyModel>() {
                    @Override
                    protected void onHandleSuccess(EmptyModel data, String msg, int code) {
                        if (code == 1) {
                            ToastUtils.show(msg);
                            finish();
                        } else {
                            // Code 2 means not logged in. This screen is not finished, so it stays
                            // beneath the login screen.
                            startActivity(LoginActivity.class);
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
