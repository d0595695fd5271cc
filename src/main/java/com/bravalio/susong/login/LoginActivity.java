/*
 * Lets a user sign in. initView binds the two inputs, initEvent wires the back and login buttons,
 * and widgetClick routes taps. login checks the inputs locally, then calls LoginApi through
 * BaseApi's Retrofit and RxSchedulers. On code 1 the reply's id and token go into the shared
 * preferences and the screen finishes; on any other code, or on error, the message is only toasted
 * and the screen stays open.
 */
package com.bravalio.susong.login;

import android.view.View;
import android.widget.EditText;

import com.bravalio.susong.R;
import com.bravalio.susong.api.LoginApi;
import com.bravalio.susong.base.BaseActivity;
import com.bravalio.susong.base.BaseApi;
import com.bravalio.susong.base.BaseObserver;
import com.bravalio.susong.base.PublicStaticData;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.utils.ToastUtils;

/**
 * Login by mobile and password; on success the user's id and session token are stored and the screen closes.
 */
public class LoginActivity extends BaseActivity {
    private EditText mobile;
    private EditText password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mobile = (EditText) findViewById(R.id.login_mobile);
        password = (EditText) findViewById(R.id.login_password);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.login_button).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.login_button:
                login();
                break;
        }
    }

    private void login() {
        String m = mobile.getText().toString().trim();
        // The password is not trimmed, so its spaces count as characters and a password of only
        // spaces passes the empty check below.
        String p = password.getText().toString();
        if (m.isEmpty() || p.isEmpty()) {
            ToastUtils.show("请输入手机号和密码");
            return;
        }
        BaseApi.getRetrofit().create(LoginApi.class)
                .login(m, p)
                .compose(RxSchedulers.<LoginModel>compose())
                .subscribe(new BaseObserver<LoginModel>() {
                    @Override
                    protected void onHandleSuccess(LoginModel data, String msg, int code) {
                        // The server's message is shown whatever the code, so a refused login
                        // still tells the user why.
                        ToastUtils.show(msg);
                        if (code == 1) {
                            PublicStaticData.sharedPreferences.edit()
                                    .putInt("id", data.getId())
                                    .putString("token", data.getToken())
                                    .commit();
                            finish();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
