package com.bravalio.susong;

import android.app.Application;

import com.bravalio.susong.base.PublicStaticData;
import com.bravalio.susong.utils.ToastUtils;

/**
 * Sets up the stored user, the server's address and the toasts before any screen starts.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PublicStaticData.sharedPreferences = getSharedPreferences("susong", MODE_PRIVATE);
        PublicStaticData.baseUrl = getString(R.string.base_url);
        ToastUtils.init(this);
    }
}
