/*
 * Builds endpoint URLs by appending fixed paths to a primary host and records each endpoint's HTTP
 * method in HttpTypeMap, keyed by the full URL. The static block registers the primary-host URLs.
 * initwebapi reassigns the non-final ACTION_ fields to the secondary host and registers those URLs
 * too, so the map then holds both sets. The three fusion URLs are final and stay on the primary
 * host. Code that reads an ACTION_ field after initwebapi gets the secondary-host URL, and before
 * it, the primary one.
 */
package com.pellaro.config;

import android.content.Context;

import com.pellaro.httpnew.CallBackString;
import com.pellaro.httpnew.UrlHttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口地址封装在此类
 *
 */
public class WebApi {
    private static final String LOGTAG = "WebApi";
    // 网络接口地址
    public static final String HOST = "https://api.primary.example";
    // 备用网络接口地址
    public static final String HOST2 = "https://api.secondary.example";
    //融合地址
    public static final String ACTION_FUSIONINIT=HOST+"/Api/Common/FusionInit";
    public static final String ACTION_FUSIONLOGIN=HOST+"/Api/Common/FusionLogin";
    public static final String ACTION_FUSIONPAY=HOST+"/Api/Member/FusionPay";
    // 请求方式
    public static Map<String, String> HttpTypeMap = new HashMap<String, String>();
    // 初始化接口
    public static String ACTION_INIT = HOST + "/Api/Common/SdkInit";
    // 检测更新接口
    public static String ACTION_UPDATE = HOST + "/Api/Common/SdkUpdate";
    // 请求短信接口
    public static String ACTION_SMS = HOST + "/Api/Common/RequestSMS";
    // 注册接口
    public static String ACTION_REGISTER = HOST + "/Api/Common/Register";
    // 登陆接口
    public static String ACTION_LOGON = HOST + "/Api/Common/Login";
    // 用于平台币支付，取订单编号
    public static String ACTION_GETPAY = HOST + "/Api/Member/GetPay";
    // 用于平台币充值游戏币
    public static String ACTION_CENTERTOPAY = HOST + "/Api/Member/CenterToPay";
    // 注销接口
    public static String ACTION_LOGINOUT = HOST + "/Api/Member/Loginout";
    // 修改密码接口
    public static String ACTION_RESETPWD = HOST + "/Api/Common/ResetPwd";
    //角色信息上报
    public static String ACTION_ROLEINFO=HOST + "/Api/Rolemember/Roleinfo";
    //是否实名制
    public static String ACTION_SHIMING=HOST+"/Api/Member/Isshiming";

    static {
        // Runs once when the class loads, after the field initializers above it, so each ACTION_
        // field already holds its primary-host URL here.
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

    public static void startThreadRequest1(Context context, String url,
                                           CallBackString back, HashMap<String, String> params) {
      // Always posts, whatever HttpTypeMap says for the URL; params, context and callback pass
      // through unchanged.
      UrlHttpUtil.post(context,url, params, back);
    }

    /**
     * HOST and the three fusion URLs are final, so they keep the primary host. A second call
     * writes the same URLs and map keys again, with no further effect.
     */
    public static void initwebapi() {
        ACTION_INIT = HOST2 + "/Api/Common/SdkInit";
        // 检测更新接口
        ACTION_UPDATE = HOST2 + "/Api/Common/SdkUpdate";
        // 请求短信接口
        ACTION_SMS = HOST2 + "/Api/Common/RequestSMS";
        // 注册接口
        ACTION_REGISTER = HOST2 + "/Api/Common/Register";
        // 登陆接口
        ACTION_LOGON = HOST2 + "/Api/Common/Login";
        // 用于平台币支付，取订单编号
        ACTION_GETPAY = HOST2 + "/Api/Member/GetPay";
        // 用于平台币充值游戏币
        ACTION_CENTERTOPAY = HOST2 + "/Api/Member/CenterToPay";
        // 注销接口
        ACTION_LOGINOUT = HOST2 + "/Api/Member/Loginout";
        // 修改密码接口
        ACTION_RESETPWD = HOST2 + "/Api/Common/ResetPwd";
        //角色信息上报
        ACTION_ROLEINFO=HOST2 + "/Api/Rolemember/Roleinfo";
        //是否实名制
        ACTION_SHIMING=HOST2+"/Api/Member/Isshiming";
        // The primary-host keys put by the static block are not removed, so after the first call
        // the map holds 22 entries.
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
