/*
 * Static entry points the game calls; the lifecycle methods hand each event straight to QYTXApi.
 * initInterface fills AppConfig's app id, key and game URL from its arguments or the channel's
 * values, and login and payWithThirdPlatform read those fields back, so initInterface has to run
 * first. A successful QYTX login goes to BusinessUtils.thirdPlatformLogin, whose successful result
 * sets AppConfig.openid and Token before the game's listener is called.
 */
package com.jalvator.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.model.LoginMessageinfo;
import com.jalvator.sdk.model.PayData;
import com.jalvator.sdk.model.PaymentInfo;
import com.pellaro.common.QYTXApi;
import com.pellaro.fusion.QYTXFusion;
import com.ralveren.sdk.utils.BusinessUtils;

/**
 * The game's glue to the QYTX SDK: lifecycle, init and login hand on to QYTXApi; a QYTX login
 * becomes a JM login (BusinessUtils), and payments are JM orders.
 */
public class JMSDK {

	/** The activity that initialised the SDK. */
	public static Context context;

	public static void onCreate(Activity activity) {
		QYTXApi.onCreate(activity);
	}

	public static void onResume(Activity activity) {
		QYTXApi.onResume(activity);
	}

	public static void onRestart(Activity activity) {
		QYTXApi.onRestart(activity);
	}

	public static void onPause(Activity activity) {
		QYTXApi.onPause(activity);
	}

	public static void onStop(Activity activity) {
		QYTXApi.onstop(activity);
	}

	public static void onDestroy(Activity activity) {
		QYTXApi.onDestroy(activity);
	}

	public static void onNewIntent(Intent intent) {
		QYTXApi.onNewIntent(intent);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		QYTXApi.onActivityResult(activity, requestCode, resultCode, data);
	}

	/**
	 * An appid of 0 or a null appkey (as InitActivity passes) means the channel's, from qytx.config.
	 */
	public static void initInterface(Activity activity, int appid, String appkey, InitListener listener) {
		Log.i("kk", "JMSDK initInterface");
		context = activity;
		// For example, appid 0 takes QYTXFusion.Qudao_appid, while any other value such as 1001 is
		// kept as given.
		AppConfig.appId = appid == 0 ? QYTXFusion.Qudao_appid : appid;
		// TextUtils.isEmpty treats null and "" alike, so both fall back to the channel key.
		AppConfig.appKey = TextUtils.isEmpty(appkey) ? QYTXFusion.Qudao_appkey : appkey;
		AppConfig.h5GameUrl = QYTXApi.getGameurl(activity);
		QYTXApi.initInterface(activity, AppConfig.appId, AppConfig.appKey, listener);
	}

	/**
	 * The listener gets a LoginMessageinfo with result "success" and the JM openid and game token,
	 * or a failed one (null when the JM server refused the login).
	 */
	public static void login(final Activity activity, int appid, String appkey, final ApiListenerInfo listener) {
		Log.i("kk", "JMSDK login");
		// An appid of 0 or an empty appkey falls back to what initInterface stored; before
		// initInterface these are still 0 and "".
		QYTXApi.login(activity, appid == 0 ? AppConfig.appId : appid,
				TextUtils.isEmpty(appkey) ? AppConfig.appKey : appkey, new com.pellaro.common.ApiListenerInfo() {
			@Override
			public void onSuccess(Object obj) {
				super.onSuccess(obj);
				// Both checks must pass. Any other object, or a result such as "fail" from
				// QytxLoginActivity's back key, goes to the else branch.
				if (obj instanceof com.pellaro.model.LoginMessageinfo
						&& TextUtils.equals(((com.pellaro.model.LoginMessageinfo) obj).getResult(), "success")) {
					// Stored only on a successful QYTX login, before the JM login request is made.
					AppConfig.loginH5GameUrl = QYTXApi.getGameurl(activity);
					BusinessUtils.thirdPlatformLogin((com.pellaro.model.LoginMessageinfo) obj, new ApiListenerInfo() {
						@Override
						public void onSuccess(Object o) {
							super.onSuccess(o);
							// o is cast without a type check, so BusinessUtils must deliver a
							// jalvator LoginMessageinfo or null; null leaves openid and Token
							// unchanged.
							if (o != null && TextUtils.equals(((LoginMessageinfo) o).getResult(), "success")) {
								AppConfig.openid = ((LoginMessageinfo) o).getOpenid();
								AppConfig.Token = ((LoginMessageinfo) o).getGametoken();
							}
							// Called on every outcome, null included, so the game must check what
							// it gets.
							listener.onSuccess(o);
						}
					});
				} else {
					// A fresh jalvator LoginMessageinfo, so the game gets this type on this path
					// too.
					LoginMessageinfo lm = new LoginMessageinfo();
					lm.setResult("fail");
					listener.onSuccess(lm);
				}
			}
		});
	}

	public static void payment(Activity activity, PaymentInfo payInfo, ApiListenerInfo listener) {
		// The JM order is created by BusinessUtils, and its result goes to the game's listener.
		BusinessUtils.createOrder(activity, payInfo, listener);
	}

	/**
	 * Pays a JM order (otype "1") through the QYTX SDK, the JM order id as its billno.
	 */
	public static void payWithThirdPlatform(Activity activity, PaymentInfo payInfo, PayData payData) {
		com.pellaro.model.PaymentInfo pay = new com.pellaro.model.PaymentInfo();
		pay.setAppid(AppConfig.appId);
		pay.setAppKey(AppConfig.appKey);
		// The JM order id becomes the QYTX billno, tying the QYTX payment to that order; id and
		// key come from initInterface.
		pay.setBillno(payData.getOrder_id());
		pay.setAmount(payInfo.getAmount());
		pay.setSubject(payInfo.getOrdername());
		pay.setRoleid(payInfo.getRoleid());
		pay.setRolename(payInfo.getRolename());
		pay.setRolelevel(payInfo.getLevel());
		pay.setServerid(payInfo.getServerno());
		// This result is only logged and never reaches the game.
		QYTXApi.payment(activity, pay, new com.pellaro.common.ApiListenerInfo() {
			@Override
			public void onSuccess(Object obj) {
				super.onSuccess(obj);
				Log.i("kk", "JMSDK pay " + obj);
			}
		});
	}

	public static void switchAccount(Activity activity) {
		QYTXApi.switchAccount();
	}

	public static void exit(Activity activity, ExitListener listener) {
		QYTXApi.exit(activity, listener);
	}

	public static void setUserListener(UserApiListenerInfo listener) {
		QYTXApi.setUserListener(listener);
	}

	public static void setExtData(Activity activity, String type, String roleId, String roleName, String level,
			String gender, String serverId, String serverName, String balance, String power, String vipLevel,
			String roleCTime, String roleLevelMTime, String ext) {
		// Gender, power and ext are not passed on; an empty string goes between vipLevel and
		// roleCTime.
		QYTXApi.setExtData(activity, type, roleId, roleName, level, serverId, serverName, balance, vipLevel, "",
				roleCTime, roleLevelMTime);
	}
}
