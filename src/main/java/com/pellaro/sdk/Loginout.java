/*
 * Logs the current session out through QySDK and reports back by posting to the caller's Handler:
 * LOGINOUT_SUCCESS with the parsed CyMsg, or FLAG_FAIL with a message. A successful reply also
 * blanks the sessid and token saved under "game", the keys InitData fills at start-up.
 */
package com.pellaro.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pellaro.config.AppConfig;
import com.cy.http.CyJSONParse;
import com.pellaro.httpnew.CallBackString;
import com.cy.model.CyMsg;
import com.pellaro.utils.Seference;
import com.pellaro.utils.Utils;

import org.json.JSONException;

/**
 * 登出功能
 */
public class Loginout {
	
	
	/**
	 * Static, so each call replaces the instance used by callbacks still pending.
	 */
	private static Seference seference;
	
	/**
	 * 
	 * @category 登出方法
	 * @param context
	 * @param handler
	 */
	public static void ExitLoginout(final Context context,final Handler handler) {
		// Stays empty if Utils.getAgent throws; the exception is swallowed and the request still
		// goes out.
		String ver_id=""; 
		try {
			ver_id = Utils.getAgent(context);
			seference=new  Seference(context);
		} catch (Exception e) {
		}
		QySDK.get().startLoginout(context, AppConfig.appId, AppConfig.appKey, ver_id, new CallBackString() {
			
			@Override
			public void onResponse(String response) {
				// A null body posts nothing, so the caller's handler receives no message for it.
				if (response != null){
				
					try {
						CyMsg result = (CyMsg) CyJSONParse.parseLoginout(response);
						if (result.getResult()) {
							seference.savePreferenceData("game", "sessid", "");
							seference.savePreferenceData("game", "token", "");
							
							sendData(AppConfig.LOGINOUT_SUCCESS, result, handler);
						
						}else{
							sendData(AppConfig.FLAG_FAIL, result.getMsg(), handler);
							
						}
					
					} catch (JSONException e) {
						e.printStackTrace();
						sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!", handler);
					}
				}
			
			}

			@Override
			public void onFailure(int code, String errorMessage) {
				
				// The HTTP code is appended to the text, so code 500 gives the failure message
				// ending in 500.
				sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!"+code, handler);
			}
		});
	}
	
	/**
	 * @category 发送data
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
}
