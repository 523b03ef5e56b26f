/*
 * Turns links and push payloads into Intents for the app's screens. parseIntent accepts only the
 * custom scheme or http/https links, gathers their query parameters and hands them to
 * parseSchemes. parseSchemes picks a screen from the pt parameter and otherwise falls back to
 * WelcomeActivity. Push data arrives either as a Uri (parseQueryIntent) or as a Bundle
 * (parseBundleIntent); both decode the pushData JSON into a PushBean and let goIntent pick a
 * screen from its target type. Most destinations need CheckUtils to report the user logged in and
 * bound, and otherwise no screen is picked.
 */
package com.braralor.utils.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.braralor.activity.exampageractivity.ExamDetailPagerActivity;
import com.braralor.activity.exampageractivity.ExamImageDisplayActivity;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.base.WelcomeActivity;
import com.braralor.model.PushBean;
import com.braralor.ui.home.study.ChooseSubjectActivity;
import com.braralor.ui.home.study.ErrorBigDataActivity;
import com.braralor.ui.home.study.StudyPassionActivity;
import com.braralor.ui.main.MainActivity;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.GsonsUtil;
import com.braralor.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JumpUtils {
    private static final String TAG = "JumpUtils";


    /**
     * 判断url是否包含scheme，判断是否是Known支持的类型;
     *
     * @param url
     * @return true 说明是我们支持的跳转类型；否则非我们支持的scheme;
     */
    public static boolean isKnownSchemes(String url) {
        return !TextUtils.isEmpty(url) && (isYiEr(url) || isHttp(url));
    }

    private static boolean isYiEr(String url) {
        return url.startsWith(Constants.KNOWN_SCHEME);
    }

    /**
     * 解析schemes并生成跳转的Intent；
     *
     * @param uriString 待解析的uri,比如http等
     * @return null 非法uri; 默认返回Intent，跳到欢迎页面
     * {@link WelcomeActivity}
     */
    public static Intent parseIntent(Context from, String uriString, String title) {
        // Returns null only for an unaccepted link or a thrown exception; parseSchemes itself
        // always yields an Intent, at worst the welcome screen.
        if (!isKnownSchemes(uriString)) return null;//非法Uri;
        try {
            Uri uri = Uri.parse(uriString);
            String scheme = uri.getScheme();//ajiaapluspro://
            String host = uri.getHost();//如果是http这里就解析为域名;
            String path = uri.getPath();//path
            Set<String> querParams = uri.getQueryParameterNames();//请求参数names;
            // The map stays null when the link has no query, and parseSchemes then swaps in an
            // empty map. A repeated name keeps only its first value, because getQueryParameter
            // returns that one.
            Map<String, String> queryies = null;
            if (!querParams.isEmpty()) {
                queryies = new HashMap<String, String>();
                for (String name : querParams) {
                    queryies.put(name, uri.getQueryParameter(name));
                }
            }
            if (queryies != null) {
                LogUtil.e("query: " + queryies.toString());
            }
            return parseSchemes(from, host, path, queryies);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 解析uri中的pushData参数并生成跳转的Intent；
     *
     * @param uri 待解析的uri
     * @return 默认返回Intent，跳到欢迎页面
     * {@link WelcomeActivity}
     */
    public static Intent parseQueryIntent(Context from, Uri uri) {
        try {
            String scheme = uri.getScheme();//ajiaapluspro://
            String host = uri.getHost();//如果是http这里就解析为域名;
            String path = uri.getPath();//path
            Set<String> querParams = uri.getQueryParameterNames();//请求参数names;
            Map<String, String> queryies = null;
            if (!querParams.isEmpty()) {
                queryies = new HashMap<String, String>();
                for (String name : querParams) {
                    queryies.put(name, uri.getQueryParameter(name));
                }
            }
            // Any query at all leads to the pushData branch, and with no query the welcome screen
            // is returned. If decoding gives a null bean or one without a target type, the
            // NullPointerException from goIntent's switch lands in the catch and the welcome
            // intent is returned. goIntent may also return null for an unmatched type or a failed
            // login check.
            if (queryies != null) {
                LogUtil.e("query: " + queryies.toString());
                PushBean pb = GsonsUtil.fromJson(queryies.get("pushData"), PushBean.class);
                return goIntent(from, pb);
            }
            return new Intent(from, WelcomeActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Intent(from, WelcomeActivity.class);
    }

    public static Intent parseBundleIntent(Context from, Bundle bundle) {
        // An empty bundle, missing markers, neither key present, or a payload without a target
        // type all give null here, not the welcome intent.
        if (CheckUtils.isEmpty(bundle.keySet())) {
            return null;
        }
        if (bundle.containsKey("key_message")) {
            String s = String.valueOf(bundle.get("key_message"));
            // Example: for s = "{pushData={"targetType":"cw"}, callback=x}", first + 9 skips the
            // nine characters of "pushData=", and end - 2 drops the ", " before callback, leaving
            // just the JSON object. callback must come after pushData, or substring throws.
            int first = s.indexOf("pushData=");
            int end = s.indexOf("callback=");
            if (first != -1 && end != -1) {
                String substring = s.substring(first + 9, end - 2);
                PushBean pb = GsonsUtil.fromJson(substring, PushBean.class);
                System.out.println("MobPush hah------------->" + substring);
                // The null checks keep goIntent from switching on a null string, which would
                // throw.
                return pb == null || pb.getTargetType() == null ? null : goIntent(from, pb);
            }
        } else if (bundle.containsKey("pushData")) {
            PushBean pb = GsonsUtil.fromJson((String) bundle.get("pushData"), PushBean.class);
            return pb == null || pb.getTargetType() == null ? null : goIntent(from, pb);
        }
        return null;
    }

    /**
     * pt must be non-null and carry a non-null target type. An unmatched type, or a gated type
     * when the user is not both logged in and bound, returns null.
     */
    public static Intent goIntent(Context from, PushBean pt) {
        String s = pt.getTargetType();
        String link = pt.getLink();
        String targetId = pt.getTargetId();
        String projectNamme = pt.getProjectNamme();
        System.out.println("MobPush pt------------->" + s);
        Intent target = null;
        switch (s) {
            case "dtk":
                if (CheckUtils.isLogin() && CheckUtils.isBinding()) {
                    target = new Intent(from, ExamImageDisplayActivity.class).putExtra("projectId", targetId);
                }
                break;
            // These link-based types open MainBannerActivity with the push link and no login
            // check.
            case "common":
            case "cw":
            case "mall":

                target = new Intent(from, MainBannerActivity.class).putExtra("link", link);
                break;
            case "tslx":
                if (CheckUtils.isLogin() && CheckUtils.isBinding()) {
                    target = new Intent(from, ChooseSubjectActivity.class).putExtra("projectId", targetId).putExtra("projectName",projectNamme);
                }
                break;
            case "cjd":
                // This case passes the id under the lowercase key "projectid", unlike the other
                // cases, which use "projectId".
                if (CheckUtils.isLogin() && CheckUtils.isBinding()) {
                    target = new Intent(from, StudyPassionActivity.class).putExtra("projectid", targetId);
                }
                break;
            case "ctj":
                if (CheckUtils.isLogin() && CheckUtils.isBinding()) {
                    target = new Intent(from, ErrorBigDataActivity.class).putExtra("projectId", targetId);
                }
                break;
            case "jfb":
                if (CheckUtils.isLogin() && CheckUtils.isBinding()) {
                    target = new Intent(from, GoodSubconBuyActivity.class);
                }
                break;
            case "sjjx":
                if (CheckUtils.isLogin() && CheckUtils.isBinding()) {
                    target = new Intent(from, ExamDetailPagerActivity.class).putExtra("projectId", targetId);
                }
                break;
            // khdan ignores the push link and always opens a fixed web page, with no login check.
            case "khdan":
                target = new Intent(from, MainBannerActivity.class).putExtra("link", "https://app.learning.example/app-middle-resources/subjects/queryAnswer/#/");
                break;
        }
        return target;
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-Activity context such as a
     * service or receiver.
     */
    public static Intent goMain(Context from) {
        Intent intent = new Intent(from, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static boolean isHttp(String url) {
        return url.startsWith(Constants.HTTP_SCHEME) || url.startsWith(Constants.HTTPS_SCHEME);
    }


    /**
     * 解析uri,并跳转，成功返回true,跳转失败,返回false
     */
    public static boolean parseIntentAndJump(Context from, String uri, String title) {

        // Because parseSchemes falls back to WelcomeActivity, any accepted scheme returns true;
        // false means the link was rejected or parsing threw.
        Intent target = parseIntent(from, uri, title);
        if (target != null) {
            from.startActivity(target);
            return true;
        }
        return false;
    }

    /**
     * 解析http或者https scheme的跳转;
     */
    private static Intent parseHttp(Context from, String link, String title) {
        Intent target = null;
        target = new Intent(from, MainBannerActivity.class);
        target.putExtra("link", link);
        target.putExtra(Constants.TITLE, title);
        return target;
    }


    /**
     * 判断从url中得到的是否是开关控制的
     *
     * @param nl null-》关闭
     *           1-> 开启
     *           0-》 关闭
     */
    public static boolean isOpen(String nl) {
        // Only the exact string "1" counts as on; null, empty, "0" or anything else is off.
        if (CheckUtils.isEmpty(nl)) return false;
        if (nl.equals("1")) return true;
        return false;
    }

    /**
     * 根据host,path,queryies解析跳转的Intent；
     */
    private static Intent parseSchemes(Context from, String host, String path, Map<String, String> queryies) {

        Intent target = null;
        Log.i(TAG, "parse: host:" + host);
        Log.i(TAG, "parse: path:" + path);
        Log.i(TAG, "parse: queryies:" + queryies);

        // path must be non-null for split; a NullPointerException here is caught by parseIntent,
        // which then returns null.
        String[] bodys = path.split("/");

        if (queryies == null) queryies = new HashMap<String, String>();
        String s = queryies.get("pt");
        String link = queryies.get("link");
        boolean nl = isOpen(queryies.get("nl"));
        boolean nb = isOpen(queryies.get("nb"));
        boolean op60 = isOpen(queryies.get("op60"));
        // Trace for pt=cw with a link: nl=1 and nb=1 needs login and binding; nl=1 without nb=1
        // needs only login; nl absent or not 1 opens the link for anyone. An empty link, an unmet
        // check or any other pt leaves target null.
        switch (s == null ? "" : s) {
            case "common":
            case "cw":
            case "mall":

                if (!CheckUtils.isEmpty(link) && nl && nb) {
                    if (CheckUtils.isLogin() && CheckUtils.isBinding()) {
                        target = new Intent(from, MainBannerActivity.class).putExtra("link", link);
                    }
                } else if (!CheckUtils.isEmpty(link) && nl && (nb == false)) {
                    if (CheckUtils.isLogin()) {
                        target = new Intent(from, MainBannerActivity.class).putExtra("link", link);
                    }
                } else if (!CheckUtils.isEmpty(link) && (nl == false)) {
                    target = new Intent(from, MainBannerActivity.class).putExtra("link", link);
                }

                break;
            case "jfb":
                if (CheckUtils.isLogin() && CheckUtils.isBinding()) {
                    // op60=1 becomes isEnabledSixty true; any other value, or no op60 at all,
                    // passes false.
                    target = new Intent(from, GoodSubconBuyActivity.class).putExtra("isEnabledSixty", op60);
                }
                break;
            case "cjd":
                if (CheckUtils.isLogin() && CheckUtils.isBinding()) {
                    target = new Intent(from, StudyPassionActivity.class);
                }
                break;

        }
        // Every unmatched or blocked case ends here, so callers of parseSchemes never get null.
        if (CheckUtils.isNull(target)) {
            target = new Intent(from, WelcomeActivity.class);
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return target;

    }

}
