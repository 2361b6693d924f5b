/*
 * Starts a payment in steps that run on one Handler. getInstatnce stores the context, listener and
 * payment info in static fields and posts INIT, which sends a real-name check request. The reply
 * is posted back to the same Handler, which either shows a notice dialog before paying or opens
 * CyPaymentActivity with the payment info straight away. Every step reads the shared static
 * fields, so a second call made before the first flow ends replaces the data that flow will use.
 */
package com.cy.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.cy.activity.CyPaymentActivity;
import com.cy.common.CyApiListenerInfo;
import com.cy.config.CyAppConfig;
import com.cy.http.CyJSONParse;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyPaymentInfo;
import com.cy.model.CyValid;
import com.cy.view.CyNoticedialog;

import org.json.JSONException;

public class CyPayDataRequest {

	private static CyPayDataRequest mPayData;
	private static Context mContext;
	private static CyApiListenerInfo mListener;
	private static CyPaymentInfo mPayInfo;
	private static CyNoticedialog mNoticedialog;
	private static final int INIT = 1001;
	private static final int INIT_SUCCESS = 1002;
	private static final int PAY = 1003;
	private static final int SHIAMING = 1004;
	private CyApiListenerInfo listener;

	/**
	 * Each step of the flow runs here. Network callbacks only post messages through sendData and
	 * never act directly. Code 20 carries a text that is shown as a short Toast.
	 */
	private static Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case INIT:
				Init();
				break;
			// 实名登记成功，根据不同状态，提示不同信息
			case INIT_SUCCESS:
				CyValid valid = (CyValid) msg.obj;
				showNoticedialog(valid.getValid());
				break;
			case PAY:
				pay();
				break;
			case SHIAMING:
				pay();
				break;
			case 20:
				Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				break;
			}
		};
	};

	/*****************************
	 *
	 * 功能描述：调用CyPayDataRequest()方法实例化对象
	 *
	 * 参数说明：context 上下文 ，payInfo 支付信息对象 
	 * listener 支付回调监听
	 *
	 * 返回值：CyPayDataRequest()实例化对象
	 *
	 ******************************/
	public static CyPayDataRequest getInstatnce(Context context,CyPaymentInfo payInfo,
			CyApiListenerInfo listener) {
		// One object is kept, but the fields below are static and are overwritten on every call.
		if (mPayData == null) {
			mPayData = new CyPayDataRequest();
		}
		mContext = context;
		mListener = listener;
		mPayInfo = payInfo;
		// The check is posted rather than called, so it starts after getInstatnce has returned.
		handler.sendEmptyMessage(INIT);
		return mPayData;
	}

	/*****************************
	 * 
	 * 功能描述：调用Init()方法初始化数据
	 * 
	 * 参数说明：无
	 * 
	 ******************************/
	public static void Init() {
		initHttp();
	}

	public static void initHttp() {
		CySDK.get().startShiming(mContext, CyAppConfig.appId, CyAppConfig.appKey, new CyCallBackString(){

			@Override
			public void onFailure(int code,String errorMessage) {
				sendData(20, "网络连接失败，请检查您的网络连接!", handler);
			}

			@Override
			public void onResponse(String response) {
				// A true result goes on to the notice step; a false result posts SHIAMING, which
				// also leads to pay(); parse errors and null replies post code 20.
				if (response != null) {
					try {
						CyValid result = (CyValid) CyJSONParse.parseRequestshiming(response);
						if (result.getResult()) {
							sendData(INIT_SUCCESS, result, handler);
						} else {
							sendData(SHIAMING, result.getMsg(), handler);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						sendData(20, "网络连接失败，请检查您的网络连接!", handler);
					}
				}else {
					sendData(20, "网络连接失败，请检查您的网络连接!", handler);
				}
			}
		});
	}

	public static void sendData(int num, Object data, Handler callback) {
		Message msg = callback.obtainMessage();
		msg.what = num;
		msg.obj = data;
		msg.sendToTarget();
	}

	public static void showNoticedialog(String str) {
		// Empty or null valid text has no notice to show and goes straight to payment.
		if (!TextUtils.isEmpty(str)) {
			// Built for each pay flow, on its context and with its text.
			mNoticedialog = new CyNoticedialog(mContext,
					CyAppConfig.resourceId(mContext, "qytx_MyDialog", "style"), str,
					new CyNoticedialog.NoticeListener() {

						@Override
						public void onClick(String id) {
							handler.sendEmptyMessage(PAY);
							mNoticedialog.dismiss();
						}
					});
			mNoticedialog.show();
		} else {
			pay();
		}
	}

	public static void pay() {
		// mPayInfo is passed as a Parcelable extra under the key pay_info, which is where the
		// activity must read it.
		Intent intent = new Intent(mContext, CyPaymentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("pay_info", mPayInfo);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

}
