package com.bravalio.susong.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere, using the application context given to init.
 */
public class ToastUtils {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void show(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
