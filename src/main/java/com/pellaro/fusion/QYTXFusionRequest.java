/*
 * Sends fusion init, login and pay requests through QySDK and turns each reply into calls on the
 * caller's listener or on a QYTXCallBack that continues into the channel SDK. Replies are read as
 * a JSON object with a boolean "result" and a "data" field holding a further JSON string; result
 * false, a parse error or onFailure end in a "fail" report, as does an empty body for init and
 * login. Successful init and login replies store tokens, URLs and flags in AppConfig and
 * QYTXFusion static fields that later calls read.
 */
package com.pellaro.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pellaro.activity.QytxPymentActivity;
import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.InitListener;
import com.pellaro.config.AppConfig;
import com.pellaro.httpnew.CallBackString;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.model.PaymentInfo;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Seference;
import com.pellaro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class QYTXFusionRequest {

	/**
	 * Created eagerly; Request() and every request method return this same instance, so calls can
	 * be chained.
	 */
	private static QYTXFusionRequest fr = new QYTXFusionRequest();

	public static QYTXFusionRequest Request() {

		return fr;
	}

	
	/**
	 * 融合版初始化
	 * 
	 * @param appid
	 * @param appkey
	 */
	public QYTXFusionRequest InitRequest(final Context context,
			final InitListener listener,int appid, String appkey,
			final QYTXCallBack callback) {
		
		QySDK.get().startFusionInit(context, appid, appkey, Utils.getAgent(context),
				new CallBackString() {
					@Override
					public void onResponse(String response) {
						if (response.equals("")) {

							listener.fail("fail");

						} else {

							try {
								JSONObject js = new JSONObject(response);
								if (js.getBoolean("result")) {
									initJson(js,callback, listener);

								} else {

									listener.fail("fail");

								}

							} catch (JSONException e) {
								e.printStackTrace();
								listener.fail("fail");
							}
						}
					}
					@Override
					public void onFailure(int code, String errorMessage) {
					listener.fail("fail");
			
				}
		});

		return fr;

	}
	
	/**
	 * 融合版登录请求
	 * 
	 * @param context
	 */

	public QYTXFusionRequest LoginRequest(final Context context,final ApiListenerInfo listener,String verinfo) {
		// Unlike init and pay, login sends the app id and key held in AppConfig rather than
		// passed-in values; verinfo is the channel login result as a JSON array string.
		QySDK.get().startFusionLogin(context, AppConfig.appId,AppConfig.appKey, Utils.getAgent(context),verinfo, 
				new CallBackString() {
					@Override
					public void onResponse(String response) {
						if (response.equals("")) {
							loginFail(listener);
						} else {
							try {
								JSONObject js = new JSONObject(response);
								if (js.getBoolean("result")) {
									loginJson(js, listener, context);
								} else {
									loginFail(listener);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								loginFail(listener);
							}
						}
					}
					@Override
					public void onFailure(int code, String errorMessage) {
						loginFail(listener);
				
			}});
		return fr;

	}

	/**
	 * Failure is delivered through onSuccess as a LoginMessageinfo whose result is "fail", so
	 * receivers must check getResult rather than rely on which method was called.
	 */
	private static void loginFail(ApiListenerInfo listener) {
		LoginMessageinfo logininfo = new LoginMessageinfo();
		logininfo.setResult("fail");
		logininfo.setMsg("登录失败");
		listener.onSuccess(logininfo);
	}

	/**
	 * 融合版支付请求
	 * 
	 * @param context
	 */
	public QYTXFusionRequest payRequest(final Context context,
			final PaymentInfo payInfo, final ApiListenerInfo listener,final QYTXCallBack callback) {

		QySDK.get().startFusionPay(context, payInfo.getAppid(), payInfo.getAppKey(), Utils.getAgent(context), "",payInfo.getBillno(), payInfo.getAmount(), payInfo.getExtrainfo(), payInfo.getServerid(), payInfo.getIstest(), payInfo.getRolename(), payInfo.getRolelevel(),payInfo.getRoleid(), new CallBackString() {
			
			
			@Override
			public void onResponse(String response) {
				if (!response.equals("")) {
					try {
						
						JSONObject js = new JSONObject(response);
                        if(js.getBoolean("result")){
                        	      payJson(context,js, payInfo, callback);
                        }else{
                        	      listener.onSuccess("fail");
                        }
								} catch (JSONException e) {
										e.printStackTrace();
										listener.onSuccess("fail");
								}
					        }		
             }
			
			@Override
			public void onFailure(int code, String errorMessage) {
				listener.onSuccess("fail");
			}
		});

		return fr;

	}
    
	private void initJson(final JSONObject js,final QYTXCallBack callback, final InitListener listener) throws JSONException{
      // The data field is a JSON object encoded as a string, so it is parsed a second time.
      JSONObject jsobj=new JSONObject(js.getString("data"));
      AppConfig.Token=jsobj.getString("token");
      AppConfig.Sessid=jsobj.getString("sessid");
      AppConfig.FPWD=jsobj.getString("fpwd");
      // iscut "0" continues into the channel init through the callback; any other value is stored
      // in QYTXFusion.iscut and init succeeds without the channel SDK, and with "1" later logins
      // open QytxLoginActivity.
      if(jsobj.getString("iscut").equals("0")){
    	  callback.callback("success");
      }else{
    	  QYTXFusion.iscut=jsobj.getString("iscut");
    	  listener.Success("success");
      }
    
	}
	
	private void loginJson(JSONObject js,ApiListenerInfo listener,Context context) throws JSONException{
		// Session data, the returned URLs and "ext" go into static fields for later calls.
		JSONObject jsobj=new JSONObject(js.getString("data"));
		
		AppConfig.gametoken=jsobj.getString("gametoken");
		AppConfig.uid=jsobj.getString("uid");
		AppConfig.userName=jsobj.getString("uname");
		AppConfig.USERURL=jsobj.getString("userurl");
		AppConfig.ORDERURL=jsobj.getString("orderurl");
		AppConfig.TUIJIANURL=jsobj.getString("tuijian");
		AppConfig.gametoken=jsobj.getString("gametoken");
		AppConfig.SERVICEURL=jsobj.getString("service");
		QYTXFusion.payCallback=jsobj.getString("ext");
		LoginMessageinfo logininfo = new LoginMessageinfo();
		logininfo.setResult("success");
		logininfo.setMsg("登录成功");
		logininfo.setGametoken(jsobj.getString("gametoken"));
		logininfo.setSessid(jsobj.getString("sessid"));
		logininfo.setUid(jsobj.getString("uid"));
		logininfo.setTime(jsobj.getString("time"));
		listener.onSuccess(logininfo);
		// Any exception while checking or opening the notice page is only printed, so account
		// saving below still runs.
		try {
			if(jsobj.getInt("is_notice")==1){
				// A "valid" value that is neither empty nor "false" is used as the URL of the
				// user-info page; the new-task flag lets it start from a non-activity context.
				if(!jsobj.getString("valid").equals("")&&!jsobj.getString("valid").equals("false")){
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("url", jsobj.getString("valid"));
					intent.setClass(context, QytxUserinfoActivity.class);
					context.startActivity(intent);
				}
			}
		 } catch (Exception e) {
			 e.printStackTrace();
		    }
			// Name, password and uid are kept in preferences with the game URL; a missing "pwd" or
			// "gameurl" key throws JSONException to the caller.
			Seference mSeference = new Seference(context);
			mSeference.saveAccount(jsobj.getString("uname"),
					jsobj.getString("pwd"), jsobj.getString("uid"));
			mSeference.savePreferenceData("gameuser", "gameurl", jsobj.getString("gameurl"));
	}
	
	private void payJson(Context mContext, JSONObject js,PaymentInfo payInfo ,QYTXCallBack callback) throws JSONException{

		JSONObject jsobj=new JSONObject(js.getString("data"));
		Log.e("kkk", "1");
		// payself 1 shows the own web payment page at purl and the callback never runs, so the
		// channel SDK is not involved; the context must be an Activity or the cast throws
		// ClassCastException.
		if(jsobj.getInt("payself")==1){
			Log.e("kkk", "2");
			Intent intent=new Intent((Activity) mContext,QytxPymentActivity.class);
			intent.putExtra("url", jsobj.getString("purl"));
			((Activity) mContext).startActivity(intent);
			
		}else{
			Log.e("kkk", "3");
		  // Otherwise the server order id goes to the callback, which starts the channel payment.
		  callback.callback(jsobj.getString("orderid"));
		}
		Log.e("kkk", "4");
	}
	
	
	
	
	
}
