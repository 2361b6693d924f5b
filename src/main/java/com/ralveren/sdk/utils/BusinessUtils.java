/*
 * Two static helpers that send SDK requests through WebApi.startThreadRequest, with parameters
 * from RequestUtils and AppConfig.appKey, and answer the caller on the main thread.
 * thirdPlatformLogin turns a channel login result into an SDK account: on code "0" it stores the
 * account, reports the login to statistics and passes a filled LoginMessageinfo on. createOrder
 * asks the server for an order and, on code "0", pays either through a third platform or through
 * JiMiSDK depending on the order type.
 */
package com.ralveren.sdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.jalvator.sdk.common.ApiListenerInfo;
import com.jalvator.sdk.common.JMSDK;
import com.jalvator.sdk.common.JiMiSDK;
import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.config.WebApi;
import com.jalvator.sdk.http.ApiRequestListener;
import com.jalvator.sdk.model.MobileUser;
import com.jalvator.sdk.model.PayData;
import com.jalvator.sdk.model.PaymentInfo;
import com.jalvator.sdk.sdk.PayDataRequest;
import com.jalvator.sdk.utils.Seference;
import com.jalvator.sdk.utils.Utils;
import com.pellaro.model.LoginMessageinfo;

public class BusinessUtils {

	private static final String TAG = BusinessUtils.class.getSimpleName();

	/**
	 * Created when the class loads, with no Looper argument, so it posts to the loading thread;
	 * that thread must have a Looper or the constructor throws.
	 */
	private static Handler handler = new Handler();

	/**
	 * The listener gets a filled LoginMessageinfo on success, null when the server code is not
	 * "0", and a LoginMessageinfo with result "fail" on a network error, so callers must handle
	 * all three.
	 */
	public static void thirdPlatformLogin(LoginMessageinfo lm,
			final ApiListenerInfo listener) {

		// 调用服务器接口得到用户信息
		String host = "https://apisdk.sdk.example/v1/user/channel_login";

		WebApi.startThreadRequest(host, new ApiRequestListener() {
			@Override
			public void onSuccess(final Object o) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						MobileUser data = (MobileUser) o;
						Log.d(TAG, "login onSuccess = " + data.toString());
						com.jalvator.sdk.model.LoginMessageinfo lm = new com.jalvator.sdk.model.LoginMessageinfo();
						lm.setMsg(data.getMessage());
						// code返回为0则登录成功，否则返回fail
						if (TextUtils.equals(data.getCode(), "0")) {
							lm.setResult("success");
							// On success the account name, a fixed password marker and the login
							// token are saved both in Seference and in AppConfig's map, and the
							// user is then written to storage.
							Seference mSeference = new Seference(JMSDK.context);
							mSeference.saveAccount(data.getUnname(),
									"~~test", data.getLogin_token());
							AppConfig.saveMap(data.getUnname(), "~~test",
									data.getLogin_token());
							Utils.saveUserToSd(JMSDK.context);
							lm.setGametoken(data.getGame_token());
							lm.setUname(data.getUnname());
							lm.setOpenid(data.getOpenid());

							// Statistics are told the openid before the listener is called.
							JiMiSDK.getStatisticsSDK().onLogin(data.getOpenid());
							listener.onSuccess(lm);
						} else {
							lm.setResult("fail");
							// Here the listener receives null, not the lm object marked "fail".
							listener.onSuccess(null);
						}
					}
				});
			}

			@Override
			public void onError(int i) {

				// Logged on the worker thread before the result is posted to the main thread.
				Log.e(TAG, "login onError = " + i);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// 拉起失败回调
						com.jalvator.sdk.model.LoginMessageinfo lm = new com.jalvator.sdk.model.LoginMessageinfo();
						lm.setResult("fail");
						listener.onSuccess(lm);
					}
				});
			}
		}, RequestUtils.toRequestParams(lm), AppConfig.appKey);

	}

	public static void createOrder(final Activity activity,
			final PaymentInfo payInfo, final ApiListenerInfo listener) {

		String host = "https://apisdk.sdk.example/v1/od/create";

		WebApi.startThreadRequest(host, new ApiRequestListener() {
			@Override
			public void onSuccess(final Object o) {
				// The UI work and the listener call run on the activity's UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// code返回为0则下单成功
						PayData payData = (PayData) o;
						Log.d(TAG, "create order onSuccess = "
								+ payData.toString());

						// A non-"0" code, like any network error, tells the listener "fail".
						if (TextUtils.equals(payData.getCode(), "0")) {
							// Order type "1" hands off to a third platform; any other type pays
							// through JiMiSDK.
							if (TextUtils.equals(payData.getOtype(), "1")) {
								// 跳转第三方平台
								JMSDK.payWithThirdPlatform(activity, payInfo,
										payData);
							} else {
								// 调用JiMiSDK支付
								PayDataRequest.setmPayInfo(payInfo);

								// The payment info is stored with PayDataRequest before payment
								// starts.
								JiMiSDK.payment(activity,payData,listener);
							}

						} else {
							// A non-zero code and a network error both give the listener the
							// string "fail".
							listener.onSuccess("fail");
						}
					}
				});
			}

			@Override
			public void onError(int i) {
				Log.e(TAG, "create order onError = " + i);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess("fail");
					}
				});
			}
		}, RequestUtils.toRequestParams(payInfo), AppConfig.appKey);
	}
}
