/*
 * Partner application form: the user enters a name, phone number and city, which are checked in
 * that order and then posted together with the stored user id. A successful reply shows the
 * server's message and then a dialog that cannot be cancelled; its button closes both the dialog
 * and this screen. The request's Disposable is kept so onDestroy can drop a request that is still
 * running.
 */
package com.bravalio.susong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravalio.susong.R;
import com.bravalio.susong.api.PartnerIndexApi;
import com.bravalio.susong.base.BaseNewsApi;
import com.bravalio.susong.base.BaseObserver;
import com.bravalio.susong.base.EmptyModel;
import com.bravalio.susong.base.PublicStaticData;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.utils.StatusBarUtil;
import com.bravalio.susong.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

public class ApplyActivity extends Activity implements View.OnClickListener {

    private TextView titleBack;
    private EditText city_name;
    private EditText city_phone;
    private EditText city_city;
    private TextView tv_zhaoshao;
    private Button city_shenqing;
    private int uid;
    private Button queding;
    /**
     * The running application request, dropped when the screen is destroyed.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 100, null);
        // User id saved under "id" in the shared preferences, or 0 when none has been stored.
        uid = PublicStaticData.sharedPreferences.getInt("id", 0);
        initView();
    }

    /**
     * Looks up the form views by id and sends taps on back, the tv_zhaoshao link and the submit
     * button to onClick.
     */
    protected void initView() {
        titleBack = (TextView) findViewById(R.id.title_back);
        city_name = (EditText) findViewById(R.id.city_name);
        city_phone = (EditText) findViewById(R.id.ticy_phone);
        city_city = (EditText) findViewById(R.id.city_city);
        tv_zhaoshao = (TextView) findViewById(R.id.tv_zhaoshao);
        city_shenqing = (Button) findViewById(R.id.city_shenqing);

        titleBack.setOnClickListener(this);
        tv_zhaoshao.setOnClickListener(this);
        city_shenqing.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_zhaoshao:
                Intent intent = new Intent(this, ZhaoShangImagActivity.class);
                startActivity(intent);
                break;
            case R.id.city_shenqing:
                // Trimmed, so input made only of spaces counts as empty below.
                String name = city_name.getText().toString().trim();
                String phone = city_phone.getText().toString().trim();
                String city = city_city.getText().toString().trim();
                // Only the first empty field is reported, and the phone format is checked only
                // once all three fields are filled.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请输入您的姓名");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入您的电话");
                } else if (TextUtils.isEmpty(city)) {
                    ToastUtils.show("请输入您的合作城市");
                } else {
                    boolean mobileNO = isMobileNO(phone);
                    if (mobileNO) {
                        apply(name, phone, city);
                    } else {
                        ToastUtils.show("请输入您输入正确的手机号码");
                    }
                }
                break;
        }
    }

    /**
     * Posts the application through PartnerIndexApi; an error only shows its message and leaves
     * the form open.
     */
    private void apply(String name, String phone, String city) {
        BaseNewsApi.getRetrofit().create(PartnerIndexApi.class)
                .partner(uid, name, phone, city)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<EmptyModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose of the request if the screen closes before
                        // a reply arrives.
                        disposable = d;
                    }

                    @Override
                    protected void onHandleSuccess(EmptyModel emptyModel, String msg, int code) {
                        // Any success reply, whatever its code, shows the message and then the
                        // dialog.
                        ToastUtils.show(msg);
                        showTishiDialog();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when apply was never called, so there is no request to cancel.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private Dialog dialog;

    /**
     * Builds a titleless dialog from dialog_tishi at full width and wrapped height; the user can
     * leave it only through its queding button.
     */
    private void showTishiDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tishi, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // lp starts as a copy of the window's current attributes, so only width and height change
        // when it is applied after show().
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCancelable(false);
        dialog.show();
        window.setAttributes(lp);

        queding = (Button) view.findViewById(R.id.queding);

        // Dismisses the dialog before finishing the activity.
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }


    /**
     * 校验手机号：以 1 开头，第二位为 3、5、7、8，共 11 位数字
     *
     * @param mobiles
     * @return
     */
    public boolean isMobileNO(String mobiles) {
        // matches() needs the whole string to fit, so an 11-digit string starting with 15 passes,
        // while one starting with 12, or one with a twelfth digit, fails.
        String telRegex = "[1][3578]\\d{9}";
        // Empty or null input is rejected before any matching.
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

}
