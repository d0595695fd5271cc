/*
 * Feeds parsed replies and exceptions directly into subclasses of BaseObserver and
 * BaseObserverNew, recording what reaches their callbacks. BaseObserver sends codes 1 and 2 to
 * onHandleSuccess with the data and message. It sends code 0 to onHandleError with the server's
 * message, and a ConnectException to onHandleError with a fixed network-error message.
 * BaseObserverNew passes a value through onSuccess and gives each exception type its own message.
 */
package com.bravalio.susong.base;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.junit.Test;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

public class ObserverTest {

    @Test
    public void baseObserverRoutesByCode() {
        List<String> got = new ArrayList<>();
        BaseObserver<String> o = new BaseObserver<String>() {
            @Override
            protected void onHandleSuccess(String s, String msg, int code) {
                got.add("ok " + code + " " + s + " " + msg);
            }

            @Override
            protected void onHandleError(String msg) {
                got.add("error " + msg);
            }
        };
        // Unquoted keys and single-quoted strings parse because Gson's fromJson reads leniently.
        for (String reply : new String[] {"{code:1,msg:'获取成功',data:'a'}", "{code:2,msg:'请先登录',data:'b'}", "{code:0,msg:'账号或密码错误'}"}) {
            o.onNext(new Gson().<BaseModel<String>>fromJson(reply, new TypeToken<BaseModel<String>>() { }.getType()));
        }
        o.onError(new ConnectException());
        assertEquals(Arrays.asList("ok 1 a 获取成功", "ok 2 b 请先登录", "error 账号或密码错误", "error 网络异常,请稍后重试"), got);
    }

    @Test
    public void baseObserverNewNamesTheFailure() {
        List<String> got = new ArrayList<>();
        BaseObserverNew<String> o = new BaseObserverNew<String>() {
            @Override
            protected void onSuccess(String model) {
                got.add(model);
            }

            @Override
            protected void onError(String level) {
                got.add(level);
            }
        };
        o.onNext("a");
        // The expected list follows this order. Timeout, connection and host errors each get their
        // own message, and the four parse exceptions share one. An HttpException has its toString
        // appended to its message. A plain IOException gets the unknown-error message.
        for (Throwable e : new Throwable[] {new SocketTimeoutException(), new ConnectException(), new UnknownHostException(),
                new JsonSyntaxException("x"), new JSONException("x"), new JsonIOException("x"), new JsonParseException("x"),
                new HttpException(Response.error(404, ResponseBody.create(null, ""))), new IOException()}) {
            o.onError(e);
        }
        assertEquals(Arrays.asList("a", "连接超时,请稍后重试", "连接异常", "找不到主机", "数据解析异常", "数据解析异常", "数据解析异常",
                "数据解析异常", "网页异常retrofit2.HttpException: HTTP 404 Response.error()", "未知错误"), got);
    }
}
