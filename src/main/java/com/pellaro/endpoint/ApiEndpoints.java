/*
 * Holds the server endpoint URLs as mutable static fields, plus a map from each URL to its HTTP
 * method, and starts requests on ApiRequestThread. Every URL starts on the main domain.
 * useAlternateDomain reassigns them all, so callers must read a field at request time to get the
 * current domain.
 */
package com.pellaro.endpoint;

import android.content.Context;

import com.pellaro.http.ApiRequestListener;
import com.pellaro.http.ApiRequestThread;
import com.pellaro.http.BaseApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ApiEndpoints {
	/**
	 * A raw map keyed by the full URL string. Every entry shown maps to "post".
	 */
	public static Map requestMethods = new HashMap();
	public static String sdkInitUrl="https://api.sdk-main.example/Api/Common/SdkInit";
	public static String sdkUpdateUrl="https://api.sdk-main.example/Api/Common/SdkUpdate";
	public static String requestSmsUrl="https://api.sdk-main.example/Api/Common/RequestSMS";
	public static String registerUrl="https://api.sdk-main.example/Api/Common/Register";
	public static String loginUrl="https://api.sdk-main.example/Api/Common/Login";
	public static String getPayUrl="https://api.sdk-main.example/Api/Member/GetPay";
	public static String centerToPayUrl="https://api.sdk-main.example/Api/Member/CenterToPay";
	public static String loginoutUrl="https://api.sdk-main.example/Api/Member/Loginout";
	public static String resetPwdUrl="https://api.sdk-main.example/Api/Common/ResetPwd";
	public static String roleInfoUrl="https://api.sdk-main.example/Api/Rolemember/Roleinfo";
	public static String isShimingUrl="https://api.sdk-main.example/Api/Member/Isshiming";
	
	
	static {
		requestMethods.put(sdkInitUrl, "post");
		requestMethods.put(sdkUpdateUrl, "post");
		requestMethods.put(requestSmsUrl, "post");
		requestMethods.put(registerUrl, "post");
		requestMethods.put(loginUrl, "post");
		requestMethods.put(getPayUrl, "post");
		requestMethods.put(centerToPayUrl, "post");
		requestMethods.put(loginoutUrl, "post");
		requestMethods.put(resetPwdUrl, "post");
		requestMethods.put(roleInfoUrl, "post");
		requestMethods.put(isShimingUrl, "post");
	}
	
	public static  BaseApiRequest sendRequest(Context context,
			String apiName,ApiRequestListener requestListener,HashMap hashMap,String method) {
		// The `method` argument is passed through as given. It is not looked up in requestMethods.
		BaseApiRequest request = new ApiRequestThread(
				context, apiName,requestListener,hashMap,method);
		// start() is called before returning, so the caller gets a request that has already been
		// started.
		request.start();
		return request;
	}
	// Points every endpoint at the backup domain and registers the new URLs as POST.
	public static void useAlternateDomain() {
		// Reassigning the fields does not change URL strings that callers copied earlier. Only
		// later reads of these fields see the backup domain.
		sdkInitUrl= "https://api.sdk-backup.example/Api/Common/SdkInit";
		sdkUpdateUrl= "https://api.sdk-backup.example/Api/Common/SdkUpdate";
		requestSmsUrl= "https://api.sdk-backup.example/Api/Common/RequestSMS";
		registerUrl= "https://api.sdk-backup.example/Api/Common/Register";
		loginUrl= "https://api.sdk-backup.example/Api/Common/Login";
		getPayUrl= "https://api.sdk-backup.example/Api/Member/GetPay";
		centerToPayUrl= "https://api.sdk-backup.example/Api/Member/CenterToPay";
		loginoutUrl= "https://api.sdk-backup.example/Api/Member/Loginout";
		resetPwdUrl= "https://api.sdk-backup.example/Api/Common/ResetPwd";
		roleInfoUrl= "https://api.sdk-backup.example/Api/Rolemember/Roleinfo";
		isShimingUrl= "https://api.sdk-backup.example/Api/Member/Isshiming";
		
		// The main-domain keys are not removed, so the map grows from 11 to 22 entries. Calling
		// this method again adds nothing, because the keys are equal strings.
		requestMethods.put(sdkInitUrl, "post");
		requestMethods.put(sdkUpdateUrl, "post");
		requestMethods.put(requestSmsUrl, "post");
		requestMethods.put(registerUrl, "post");
		requestMethods.put(loginUrl, "post");
		requestMethods.put(getPayUrl, "post");
		requestMethods.put(centerToPayUrl, "post");
		requestMethods.put(loginoutUrl, "post");
		requestMethods.put(resetPwdUrl, "post");
		requestMethods.put(roleInfoUrl, "post");
		requestMethods.put(isShimingUrl, "post");
	}
}
