/*
 * Holds one shared set of order parameters and sends them to CySDK as three requests: a payment
 * config request, a startsmsPay request and a pay-center order. handleData must run first, because
 * each request reads the fields it stores, including the Handler that receives the results. Every
 * reply is parsed and turned into a Handler message. Its what code and obj depend on which request
 * was sent and on the outcome, and failures carry a text.
 */
package com.cy.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cy.http.CyJSONParse;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyMsmPay;
import com.cy.model.CyPayConfig;

import org.json.JSONException;

public class CyPayRequest {

	private String appKey;
	private String serverId;
	private String billNo;
	private int appId;
	private String ver;
	private String amount;
	private String extraInfo;
	private String subject;
	private String uid;
	private String isTest;
	private String onlyPay;
	private String cardType;
	private String pt;
	private static CyPayRequest instance;
	private Handler handler;
	private Context context;
	private String paytarget;
	private String paychar;
	private String rolename;
	private String level;
	private String roleid;
	private String pw;

	/**
	 * Only the string fields are preset to empty. appId stays 0, and ver, paytarget, paychar and
	 * the role fields stay null until handleData sets them.
	 */
	private CyPayRequest() {
		appKey = "";
		serverId = "";
		billNo = "";
		amount = "";
		extraInfo = "";
		subject = "";
		uid = "";
		isTest = "";
		onlyPay = "";
		cardType = "";
		pt = "";
	}

	/**
	 * Created on first use. Every caller shares this one instance and therefore the same
	 * parameters.
	 */
	public static CyPayRequest get() {
		if (instance == null)
			instance = new CyPayRequest();
		return instance;
	}

	/**
	 * Only stores values and sends no request. onlyPay, cardType and pt are not touched and keep
	 * their constructor values.
	 */
	public void handleData(Context context, int appId, String appKey,
			String ver, String billNo, String uid, String amount,
			String paytarget, String paychar, String serverId,
			String extraInfo, String subject, String isTest, String rolename,
			String level, String gameuid, String roleid, String pw,
			Handler handler) {
		this.context = context;
		this.appId = appId;
		this.ver = ver;
		this.appKey = appKey;
		this.paytarget = paytarget;
		this.serverId = serverId;
		this.billNo = billNo;
		this.amount = amount;
		this.paychar = paychar;
		this.extraInfo = extraInfo;
		this.subject = subject;
		this.uid = uid;
		this.isTest = isTest;
		this.handler = handler;
		this.rolename = rolename;
		this.level = level;
		this.roleid = roleid;
		this.pw = pw;
	}

	/**
	 * Sets what to num and obj to data, then posts the message to the given Handler, so results
	 * from network callbacks are handled on that Handler's thread.
	 */
	public static void sendData(int num, Object data, Handler callback) {
		Message msg = callback.obtainMessage();
		msg.what = num;
		msg.obj = data;
		msg.sendToTarget();
	}
	/**
	 * 
	 * 请求支付配置
	 */
	public void initRequest() {
		CySDK.get().startGetPay(context, appId, appKey, ver, paytarget, new CyCallBackString(){
			
			@Override
			public void onFailure(int code,String errorMessage) {
				sendData(7, "网络连接失败，请检查您的网络连接"+code, handler);
			}
			
			@Override
			public void onResponse(String response) {
				if (response != null) {
					try {
						CyPayConfig pConfig = (CyPayConfig) CyJSONParse.parseGetPay(response);
						// Success posts code 6 with the CyPayConfig. A false result, a parse error
						// or a null reply each post code 7 with a text; for a false result that
						// text is the server message.
						if (pConfig.isResult()) {
							sendData(6, pConfig, handler);
						} else {
							sendData(7, pConfig.getMsg() + "", handler);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						sendData(7, "网络连接失败，请检查您的网络连接", handler);
					}
				}else {
					sendData(7, "网络连接失败，请检查您的网络连接", handler);
				}
			}
		});
	}

	/**
	 * 请求支付
	 */
	public void CentertoMSMPayRequest() {
			// Sends the stored order fields. Success posts code 21 with the CyMsmPay, and every
			// other outcome posts code 9 with a text.
			CySDK.get().startsmsPay(context, appId, appKey, ver, uid, amount, paytarget, paychar, pw, billNo, extraInfo, subject, serverId, isTest, rolename, level, roleid, new CyCallBackString(){
				
				@Override
				public void onFailure(int code,String errorMessage) {
					sendData(9, "网络连接失败，请检查您的网络连接"+code, handler);
				}
				
				@Override
				public void onResponse(String response) {
					if (response != null) {
						try {
							CyMsmPay msmPay = (CyMsmPay) CyJSONParse.parseCenteMsmPay(response);
							if (msmPay.isResult()) {
								sendData(21, msmPay, handler);
							} else {
								sendData(9, msmPay.getMsg(), handler);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							sendData(9, "网络连接失败，请检查您的网络连接", handler);
						}
					} else {
						 sendData(9, "网络连接失败，请检查您的网络连接", handler);
					}
				}
			});
		}

	/**
	 * 支付中心下单请求，按支付方式分别回调
	 */
	public void CenterToPayRequest() {
		CySDK.get().startCenterToPay(context, appId, appKey, ver, uid, amount, paytarget, paychar, pw, billNo, extraInfo, subject, serverId, isTest, rolename, level, roleid, new CyCallBackString(){
			
			@Override
			public void onFailure(int code,String errorMessage) {
				sendData(9, "网络连接失败，请检查您的网络连接"+code, handler);
			}
			
			@Override
			public void onResponse(String response) {
				// A null reply posts nothing here, unlike the other two requests.
				if (response!=null) {
					// For paytarget 5 or 1, success posts code 8 and failure posts code 7. For any
					// other paytarget, success posts 18 and failure posts 9, so the receiver can
					// tell the two groups apart by the code. Both branches parse the reply as a
					// CyMsmPay.
					if (paytarget.equals("5") | paytarget.equals("1")) {
						try {
							CyMsmPay paMsg = (CyMsmPay) CyJSONParse.parseCenteMsmPay(response);
							if (paMsg.isResult()) {
								sendData(8, paMsg, handler);
							} else {
								sendData(7, paMsg.getMsg() + "", handler);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							sendData(7, "网络连接失败，请检查您的网络连接", handler);
						}
					} else {
						
						try {
							CyMsmPay paMsg = (CyMsmPay) CyJSONParse.parseCenteMsmPay(response);
							if (paMsg.isResult()) {
								sendData(18, paMsg, handler);
							} else {
								sendData(9, paMsg.getMsg() + "", handler);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							sendData(9, "网络连接失败，请检查您的网络连接", handler);
						}
					}
				}
			}
		});
	}

}
