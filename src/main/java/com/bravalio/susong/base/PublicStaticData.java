package com.bravalio.susong.base;

import android.content.SharedPreferences;

/**
 * Set up by the Application: the stored user ("id", "token", "total_num") and the server's address.
 */
public class PublicStaticData {
    public static SharedPreferences sharedPreferences;
    public static String baseUrl;
}
