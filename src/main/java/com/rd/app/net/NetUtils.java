/*
 * Sends signed POST requests through the app's shared xUtils HttpUtils and builds signed web URLs.
 * Each public send turns a bean into a parameter map with TOUtils.toParamMap; the private send
 * then adds the host, and getRequestParams adds appkey, ts and a signa computed by getSign. If
 * toParamMap reports a missing token, relogin clears the stored user and the public send returns
 * null instead of a handler. The overload that takes a class caches each parsed response in
 * SimpleResponseMap under its url, where get reads it back.
 */
package com.rd.app.net;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.rd.app.cfg.AppConfig;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.TreeMap;

/**
 * 网络交互工具类
 */
public final class NetUtils {

    /**
     * The user info is cleared only when ActivityUtils reports a base activity; the toast is shown
     * either way.
     */
    private static void relogin() {
        AppTools.toast("Token已过期, 请重新登录");
        Activity activity = ActivityUtils.getBaseActivity();
        if (activity != null) {
            SharedInfo.getInstance().setUserInfoBean(null);
        }
    }

    /**
     * Posts to AppConfig.URL_HOST + url and returns null when the token is missing, so callers
     * must allow for a null handler.
     */
    public static HttpHandler<String> send(String url, Object sBean, EasyRequest xRequest) {
        HttpHandler<String> hHandler = null;
        try {
            hHandler = send(HttpRequest.HttpMethod.POST, url, TOUtils.toParamMap(sBean), xRequest, false);
        } catch (TOUtils.NullOauthTokenException e) {
            e.printStackTrace();
            relogin();
        }
        return hHandler;
    }

    /**
     * With isUrl true the url is used as given, with no host prefix.
     */
    public static HttpHandler<String> send(String url, Object sBean, EasyRequest xRequest, boolean isUrl) {
        HttpHandler<String> hHandler = null;
        try {
            hHandler = send(HttpRequest.HttpMethod.POST, url, TOUtils.toParamMap(sBean), xRequest, isUrl);
        } catch (TOUtils.NullOauthTokenException e) {
            e.printStackTrace();
            relogin();
        }
        return hHandler;
    }

    public static <T> HttpHandler<String> send(final String url, Object sBean, Class<T> receiveBeanClass, QuickRequest<T> xRequest) {
        final SimpleResponseMap simpleResponseMap = SimpleResponseMap.getInstance();
        // The cache key is the url alone, so a later response to the same url replaces an earlier
        // one whatever parameters were sent.
        xRequest.setOnDataListener(new QuickRequest.IOnDataListener() {
            @Override
            public void onData(Object bean) {
                simpleResponseMap.put(url, bean);
            }
        });
        xRequest.setReceiveBeanClass(receiveBeanClass);
        HttpHandler<String> hHandler = null;
        try {
            hHandler = send(HttpRequest.HttpMethod.POST, url, TOUtils.toParamMap(sBean), xRequest, false);
        } catch (TOUtils.NullOauthTokenException e) {
            e.printStackTrace();
            relogin();
        }
        return hHandler;
    }

    /**
     * Returns the last bean cached for url by the class-taking send, or null if none has arrived
     * yet.
     */
    public static <T> T get(String url, Class<T> clazz) {
        SimpleResponseMap simpleResponseMap = SimpleResponseMap.getInstance();
        return simpleResponseMap.get(url, clazz);
    }

    private static <T> HttpHandler<String> send(HttpRequest.HttpMethod method, String url, TreeMap<String, Object> treeMap, RequestCallBack<String> xRequest, boolean isUrl) {
        HttpUtils hUtils = MyApplication.getInstance().getHttp();
        RequestParams requestParams = getRequestParams(treeMap);
        // For example, url "user/info" with isUrl false is sent to AppConfig.URL_HOST +
        // "user/info".
        HttpHandler<String> httpHandler = hUtils.send(method, !isUrl ? AppConfig.URL_HOST + url : url, //
                requestParams, //
                xRequest);
        return httpHandler;
    }

    /**
     * 构建带签名的请求参数，key含upload的作为上传文件
     */
    public static RequestParams getRequestParams(TreeMap<String, Object> treeMap) {
        RequestParams requestParams = new RequestParams();

        // Writes into the caller's map, so the passed map still holds appkey and ts afterwards.
        treeMap.put("appkey", "YOUR_APP_KEY");
        String ts = String.valueOf(System.currentTimeMillis());
        treeMap.put("ts", ts);
        // TreeMap keys already come out in ascending order, so parameters are added
        // alphabetically; for example, keys "ts", "appkey" and "page" go in as appkey, page, ts.
        LinkedList<String> sortedlist = new LinkedList<String>(treeMap.keySet());
        Collections.sort(sortedlist);

        TreeMap<String, Object> sortedMap = new TreeMap<String, Object>();
        for (String string : sortedlist) {
            sortedMap.put(string, treeMap.get(string));
            // Any key containing "upload" is sent as a multipart file and its value must be a
            // File, or the cast throws. Every other value must be non-null, because toString() is
            // called on it. All of them go in the body, none in the URL.
            if (string.contains("upload")) {
                requestParams.addBodyParameter(string, (File) treeMap.get(string), "image/jpg");
            } else {
                requestParams.addBodyParameter(string, treeMap.get(string).toString());
            }
        }

        // Added last; the signature depends only on ts and the fixed key and secret, not on the
        // other parameter values.
        requestParams.addBodyParameter("signa", getSign(ts));

        return requestParams;
    }

    @SuppressLint("DefaultLocale")
    public static String getSign(String ts) {
        // AppTools.encryption is applied twice: first to the secret followed by ts, then to that
        // result followed by the app key; the final output is upper-cased.
        String signText = AppTools.encryption("YOUR_APP_SECRET" + ts) + "YOUR_APP_KEY";
        return AppTools.encryption(signText).toUpperCase();
    }

    /**
     * Builds URL_HOST/url with the same signed parameters as a query string, so appkey, ts and
     * signa appear in the URL.
     */
    public static String setWebUrl(String url, Object sBean) {
        Uri.Builder builder = new Uri.Builder();

        builder.encodedPath(AppConfig.URL_HOST);
        builder.appendEncodedPath(url);
        try {
            RequestParams requestParams = getRequestParams(TOUtils.toParamMap(sBean));
            // Only the text parameters are copied into the URL, so upload files are dropped.
            // If the token is missing, the URL is returned with no parameters at all.
            for (int i = 0; i < requestParams.getBodyParams().size(); i++) {
                builder.appendQueryParameter(requestParams.getBodyParams().get(i).getName(), requestParams.getBodyParams().get(i).getValue());
            }
        } catch (TOUtils.NullOauthTokenException e) {
            e.printStackTrace();
        }
        return builder.build().toString();
    }
}
