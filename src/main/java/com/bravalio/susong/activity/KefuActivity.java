/*
 * Shows a customer-service number that it fetches from a server, and lets the user dial it.
 * initView registers the click handlers and builds a progress dialog that cannot be cancelled.
 * initEvent shows that dialog and requests the numbers; on success it displays one number and
 * keeps another for dialing. showProgressDialo needs initView to have created the dialog first.
 * widgetClick routes taps on the back view and on the button.
 */
package com.bravalio.susong.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.bravalio.susong.R;
import com.bravalio.susong.api.GetphoneApi;
import com.bravalio.susong.base.BaseActivity;
import com.bravalio.susong.base.BaseApi;
import com.bravalio.susong.base.BaseObserverNew;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.modle.GetphoneModle;
import com.bravalio.susong.utils.ToastUtils;

public class KefuActivity extends BaseActivity {
    @Bind(R.id.title_back)
    TextView titleBack;
    @Bind(R.id.button)
    Button button;
    @Bind(R.id.dianhua)
    TextView tvDianhua;
    private ProgressDialog progressDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kefu;
    }


    /**
     * Number handed to the dialer. It stays null until the request succeeds, and also after a
     * failed request.
     */
    private String phone;

    @Override
    protected void initView() {
        titleBack.setOnClickListener(this);
        button.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍后...");
        progressDialog.setCancelable(false);

    }

    @Override
    protected void initEvent() {
        showProgressDialo();
        BaseApi.getRetrofit().create(GetphoneApi.class)
                .getPhone()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserverNew<GetphoneModle>() {
                    @Override
                    protected void onSuccess(GetphoneModle data) {
                        dismissProgressDialo();
                        // The response carries two numbers: the display string goes into the text
                        // view, while the dial number goes into phone.
                        String s_phone = data.getData().getPhone().getS_phone();
                        phone = data.getData().getPhone().getI_phone();
                        tvDianhua.setText(s_phone);
                    }

                    @Override
                    protected void onError(String msg) {
                        dismissProgressDialo();
                        // The number is fetched only once, in initEvent, so after a failure the
                        // user has to reopen the screen.
                        ToastUtils.show("获取错误,请重新进入");
                    }
                });
    }

    public void showProgressDialo() {
        // Assumes initView has already assigned progressDialog.
        progressDialog.show();
    }

    public void dismissProgressDialo() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.button:
                // No number until the load has succeeded.
                if (phone == null) {
                    ToastUtils.show("获取错误,请重新进入");
                    break;
                }
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // For example, a phone value of 4001234567 becomes the URI tel:4001234567.
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }
}
