package com.braralor.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.braralor.base.BaseApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sets up the OkHttp client behind RxHttp: 15 s timeouts and the headers every request carries
 * (platform, version and the login token from "ajia_sp").
 *
 * redirect is the one switch for all of the app's HTTP clients (RxHttp, Volley, OkHttp 2): when the
 * system property "braralor.server" is set (e.g. http://127.0.0.1:8080), every request goes to that
 * server with its path and query kept. Unset, the code's own addresses stay.
 */
public class RxHttpManager {

    public static final String SERVER_PROPERTY = "braralor.server";

    public static void init(BaseApplication application) {
        final SharedPreferences sp = application.getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        String version = "";
        try {
            version = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        final String appVersion = version == null ? "" : version;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder()
                            .url(redirect(request.url().toString()))
                            .header("platform", "android")
                            .header("version", appVersion)
                            .header("auth-token", sp.getString("token", ""));
                    return chain.proceed(builder.build());
                })
                .build();
        RxHttp.init(client);
    }

    /**
     * Returns url with its scheme, host and port replaced by the server named in the
     * "braralor.server" system property, or url itself when the property is unset.
     */
    public static String redirect(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', hostStart + 3);
        String rest = pathStart < 0 ? "/" : url.substring(pathStart);
        return server.replaceAll("/+$", "") + rest;
    }
}
