/*
 * Logs the player out: asks CySDK to end the session for the configured app and the device's agent
 * value, then parses the reply. On success it clears the stored sessid and token and posts code 11
 * with the CyMsg to the caller's Handler; any other outcome posts code 20 with a text.
 */
package com.cy.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cy.config.CyAppConfig;
import com.cy.http.CyJSONParse;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyMsg;
import com.cy.utils.CySeference;
import com.cy.utils.CyUtils;

import org.json.JSONException;

public class CyLoginout {
	
	/**
	 * Reassigned on each ExitLoginout call before the request goes out, and read later by the
	 * response callback to clear the saved session.
	 */
	private static CySeference seference;

	public static void ExitLoginout(Context context, final Handler handler){
		// Stays empty if reading the agent throws, and the request is still sent with it.
		String ver_id = ""; 
		try {
			ver_id = CyUtils.getAgent(context);
			seference = new CySeference(context);
		}catch (Exception e) {}
		CySDK.get().startLoginout(context, CyAppConfig.appId, CyAppConfig.appKey, ver_id, new CyCallBackString(){

			@Override
			public void onFailure(int code,String errorMessage) {
				sendData(20, "网络连接失败，请检查您的网络连接!"+code, handler);
			}
			@Override
			public void onResponse(String response) {
				// A null response posts nothing, so the handler gets no message at all.
				if (response != null) {
					try {
						CyMsg result = (CyMsg) CyJSONParse.parseLoginout(response);
						if (result.getResult()) {
							seference.savePreferenceData("game","sessid","");
							seference.savePreferenceData("game","token","");
							sendData(11, result, handler);
						} else {
							sendData(20, result.getMsg(), handler);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						sendData(20, "网络连接失败，请检查您的网络连接!", handler);
					}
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
}
