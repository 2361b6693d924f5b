package com.pellaro.http;

import android.content.Context;
import android.util.Log;

import com.cy.httpnew.CyRealResponse;
import com.cy.httpnew.CyUrlHttpUtil;

import java.util.HashMap;

/**
 * Sends hashMap to apiName (GET when method is "get", else a form POST) through CyUrlHttpUtil on
 * this thread, then calls the listener from this thread: onSuccess(reply text) on HTTP 200, else
 * onError(code). Callers post to their own handlers.
 */
public class ApiRequestThread extends BaseApiRequest {
	private String apiName;
	private ApiRequestListener listener;
	private HashMap<String, String> hashMap;
	private String method;

	/**
	 * context is not kept.
	 */
	public ApiRequestThread(Context context, String apiName, ApiRequestListener listener,
			HashMap<String, String> hashMap, String method) {
		this.apiName = apiName;
		this.listener = listener;
		this.hashMap = hashMap;
		this.method = method;
	}

	@Override
	public void run() {
		// Any method but "get" in any case, null included, is sent as POST.
		String type = "get".equalsIgnoreCase(method) ? "GET" : "POST";
		CyRealResponse response = CyUrlHttpUtil.request(type, apiName, hashMap);
		Log.i("kk", apiName + " -> " + response.code);
		if (response.code == 200) {
			// Only exactly 200 counts as success; other 2xx codes go to onError.
			listener.onSuccess(CyUrlHttpUtil.readStream(response.inputStream));
		} else {
			// The error body is read and dropped; the listener gets only the code.
			CyUrlHttpUtil.readStream(response.errorStream);
			listener.onError(response.code);
		}
	}
}
