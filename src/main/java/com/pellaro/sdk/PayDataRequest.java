/*
 * Starts a payment by first checking real-name status, then opening QytxPymentActivity.
 * getInstatnce stores context, listener and PaymentInfo in static fields and posts INIT; initHttp
 * calls QySDK.startShiming, and a true CyValid result comes back as INIT_SUCCESS. showNoticedialog
 * either opens a notice whose click posts PAY or pays at once, while a false result posts
 * SHIAMING, which also pays. All state is static, so every step reads whatever the latest
 * getInstatnce call stored.
 */
package com.pellaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.pellaro.activity.QytxPymentActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.config.AppConfig;
import com.cy.http.CyJSONParse;
import com.pellaro.httpnew.CallBackString;
import com.pellaro.model.PaymentInfo;
import com.cy.model.CyValid;
import com.pellaro.view.Noticedialog;

import org.json.JSONException;

/**
 * 支付
 */
public class PayDataRequest {

	/**
	 * Created lazily once, but each getInstatnce call overwrites the static context, listener and
	 * pay info, so a flow still in progress uses the newest values.
	 */
	private static PayDataRequest mPayData;
	
	private static Context mContext;
	
	private static ApiListenerInfo mListener;
	
	private static PaymentInfo mPayInfo;
	
	private ApiListenerInfo listener;
	static Noticedialog mNoticedialog;

	/** 实名认证 */
	private static final int SHIAMING = 1004;
	/** SDK初始化 */
	private static final int INIT = 1001;
	/** SDK初始化成功 */
	private static final int INIT_SUCCESS = 1002;
	/** 支付 */
	private static final int PAY = 1003;

	public PayDataRequest() {
	}
	
	public static PayDataRequest getInstatnce(Context context, PaymentInfo payInfo, ApiListenerInfo listener) {
		if (mPayData == null) {
			mPayData = new PayDataRequest();
		}
		mContext=context;
		mListener = listener;
		mPayInfo =payInfo;
		// Posted rather than called, so the check starts when the static handler's looper runs,
		// after this method has returned.
		handler.sendEmptyMessage(INIT);
		return mPayData;
	}
	
	/**
	 * 
	 * 添加描述：初始化
	 * 
	 */
	public static void Init() {
		initHttp();
	}

	
	/**
	 * 
	 * 添加描述：初始化
	 * 
	 */
	public static void initHttp() {
		QySDK.get().startShiming(mContext, AppConfig.appId, AppConfig.appKey, new CallBackString() {
			
			@Override
			public void onResponse(String response) {
				// A null body or a JSONException posts FLAG_FAIL, a true result posts INIT_SUCCESS
				// with the CyValid, and a false result posts SHIAMING.
				if (response != null) {

					try {
						CyValid result = (CyValid) CyJSONParse.parseRequestshiming(response);
						if (result.getResult()) {
							sendData(INIT_SUCCESS, result, handler);
						} else {
							// A false result still leads to payment: SHIAMING calls pay without
							// showing any notice.
							sendData(SHIAMING, result.getMsg(), handler);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!", handler);
					}
				} else {
					sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!", handler);
				}
			}
			
			@Override
			public void onFailure(int code, String errorMessage) {
				sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!", handler);
			}
		});
		
	}
	
	/** 提示是否实名认证 */
	public static void showNoticedialog(String valid) {
		// An empty valid text has no notice to show and goes straight to payment.
		if (!TextUtils.isEmpty(valid)) {
			// Built for each pay flow, on its context and with its text.
			mNoticedialog = new Noticedialog(					
					mContext,
					AppConfig.resourceId(mContext, "qytx_MyDialog", "style"),
					valid,
					new Noticedialog.NoticeListener() {							
						@Override
						public void onClick(String name) {
							// PAY is queued before the dismiss, so pay runs later from the
							// handler, after this click returns.
							handler.sendEmptyMessage(PAY);
							mNoticedialog.dismiss();
						}
					});

			mNoticedialog.show();

		} else {
			pay();
		}
	}
	
	  /**
	   * 
	   * @param num 多条发送的标记
	   * @param data 信息
	   * @param callback 业务接口callback
	   */
	  public static void sendData(int num, Object data, Handler callback) {
		  Message msg = callback.obtainMessage();
		  msg.what = num;
		  msg.obj = data;
		  msg.sendToTarget();
	  }
	  
	  
	/**
	 * Created in a static initializer with no looper argument, so it binds to the looper of the
	 * thread that first initializes this class.
	 */
	static Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case INIT:
					Init();
					break;
				case INIT_SUCCESS:
					CyValid result = (CyValid) msg.obj;
					showNoticedialog(result.getValid());
					break;
				case SHIAMING:
					pay();
					break;
				case PAY:
					pay();
					break;
				// Failures only toast; neither listener is called and no payment screen opens.
				case AppConfig.FLAG_FAIL:
					Toast.makeText(mContext, (String) msg.obj,
							Toast.LENGTH_SHORT).show();
					break;
				}
			};
		};
		
		public static void pay() {
			// Reads the static mContext and mPayInfo when it runs, so a newer getInstatnce call in
			// between changes what is paid; the info travels as a Parcelable under the key
			// "pay_info".
			Intent intent = new Intent(mContext, QytxPymentActivity.class);
			Bundle bundle=new Bundle();
			bundle.putParcelable("pay_info", mPayInfo);	
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		}
	
}
