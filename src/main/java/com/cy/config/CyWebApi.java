/*
 * Holds the server endpoint URLs and a map from each URL to its HTTP method, and sends form
 * requests through CyUrlHttpUtil.post. Most endpoints start on HOST and are mutable so initwebapi
 * can move them to HOST2 at run time, while the three fusion endpoints are final and stay on HOST.
 * Callers must read the ACTION_ fields at request time, since a URL copied before the switch keeps
 * the old host.
 */
package com.cy.config;

import android.content.Context;

import com.cy.httpnew.CyCallBackString;
import com.cy.httpnew.CyUrlHttpUtil;

import java.util.HashMap;
import java.util.Map;

public class CyWebApi {
    public final static String HOST = "https://open.platform-one.example";//域名1
    public final static String HOST2 = "https://api.platform-two.example";//域名2
    /**
     * Built only from compile-time constants, so these values are inlined into calling classes and
     * initwebapi cannot change them.
     */
    public final static String ACTION_FUSIONINIT = HOST + "/Api/Common/FusionInit";//SDK初始化接口
    public final static String ACTION_FUSIONLOGIN = HOST + "/Api/Common/FusionLogin"; //登录
    public final static String ACTION_FUSIONPAY = HOST + "/Api/Member/FusionPay";//支付

    private static final String LOGTAG = "WebApi";

    public static String ACTION_INIT = HOST + "/Api/Common/SdkInit";//SDK初始化
    public static String ACTION_UPDATE = HOST + "/Api/Common/SdkUpdate";//SDK更新
    public static String ACTION_SMS = HOST + "/Api/Common/RequestSMS"; //短信接口，发送验证码
    public static String ACTION_REGISTER = HOST + "/Api/Common/Register"; //注册
    public static String ACTION_LOGON = HOST + "/Api/Common/Login"; //登录
    public static String ACTION_GETPAY = HOST + "/Api/Member/GetPay"; //选择支付渠道
    public static String ACTION_CENTERTOPAY = HOST + "/Api/Member/CenterToPay";//用户中心支付
    public static String ACTION_LOGINOUT = HOST + "/Api/Member/Loginout";//退出登录
    public static String ACTION_RESETPWD = HOST + "/Api/Common/ResetPwd";//找回密码
    public static String ACTION_ROLEINFO = HOST + "/Api/Rolemember/Roleinfo";//上报角色数据
    public static String ACTION_SHIMING = HOST + "/Api/Member/Isshiming";//实名认证

    /**
     * Keyed by the full URL string, so the same path on each host is a separate key.
     */
    public static Map<String, String> HttpTypeMap = new HashMap<String, String>();//请求类型

    static {
        // Runs once when the class loads and registers the HOST URLs.
        HttpTypeMap.put(ACTION_INIT, "post");
        HttpTypeMap.put(ACTION_UPDATE, "post");
        HttpTypeMap.put(ACTION_SMS, "post");
        HttpTypeMap.put(ACTION_REGISTER, "post");
        HttpTypeMap.put(ACTION_LOGON, "post");
        HttpTypeMap.put(ACTION_GETPAY, "post");
        HttpTypeMap.put(ACTION_CENTERTOPAY, "post");
        HttpTypeMap.put(ACTION_LOGINOUT, "post");
        HttpTypeMap.put(ACTION_RESETPWD, "post");
        HttpTypeMap.put(ACTION_ROLEINFO, "post");
        HttpTypeMap.put(ACTION_SHIMING, "post");

    }

    // 以POST方式发送请求
    public static void startThreadRequest1(Context context, String webApi,
                                           CyCallBackString httplistener,
                                           HashMap<String, String> hashMap) {

        // Always posts to webApi without consulting HttpTypeMap; hashMap carries the form fields.
        CyUrlHttpUtil.post(context, webApi, hashMap, httplistener);


    }

    /**
     * Reassigns the eleven mutable endpoints to HOST2 and registers them as post. The HOST entries
     * stay in HttpTypeMap, so afterwards it holds both sets of eleven keys; calling this again
     * only rewrites the same entries.
     */
    public static void initwebapi() {
        ACTION_INIT = HOST2 + "/Api/Common/SdkInit";//SDK初始化
        ACTION_UPDATE = HOST2 + "/Api/Common/SdkUpdate";//SDK更新
        ACTION_SMS = HOST2 + "/Api/Common/RequestSMS"; //短信接口，发送验证码
        ACTION_REGISTER = HOST2 + "/Api/Common/Register"; //注册
        ACTION_LOGON = HOST2 + "/Api/Common/Login"; //登录
        ACTION_GETPAY = HOST2 + "/Api/Member/GetPay"; //选择支付渠道
        ACTION_CENTERTOPAY = HOST2 + "/Api/Member/CenterToPay";//用户中心支付
        ACTION_LOGINOUT = HOST2 + "/Api/Member/Loginout";//退出登录
        ACTION_RESETPWD = HOST2 + "/Api/Common/ResetPwd";//找回密码
        ACTION_ROLEINFO = HOST2 + "/Api/Rolemember/Roleinfo";//上报角色数据
        ACTION_SHIMING = HOST2 + "/Api/Member/Isshiming";//实名认证

        HttpTypeMap.put(ACTION_INIT, "post");
        HttpTypeMap.put(ACTION_UPDATE, "post");
        HttpTypeMap.put(ACTION_SMS, "post");
        HttpTypeMap.put(ACTION_REGISTER, "post");
        HttpTypeMap.put(ACTION_LOGON, "post");
        HttpTypeMap.put(ACTION_GETPAY, "post");
        HttpTypeMap.put(ACTION_CENTERTOPAY, "post");
        HttpTypeMap.put(ACTION_LOGINOUT, "post");
        HttpTypeMap.put(ACTION_RESETPWD, "post");
        HttpTypeMap.put(ACTION_ROLEINFO, "post");
        HttpTypeMap.put(ACTION_SHIMING, "post");

    }

}
