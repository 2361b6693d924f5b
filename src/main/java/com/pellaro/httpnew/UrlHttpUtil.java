package com.pellaro.httpnew;

import android.content.Context;

import com.cy.httpnew.CyUrlHttpUtil;

import java.util.Map;

/**
 * Form POST through the one HTTP code path, CyUrlHttpUtil.
 */
public class UrlHttpUtil {

	/**
	 * callBack runs on the main thread, as CallBackString does.
	 */
	public static void post(Context context, String url, Map<String, String> params, CallBackString callBack) {
		CyUrlHttpUtil.post(context, url, params, callBack);
	}
}
