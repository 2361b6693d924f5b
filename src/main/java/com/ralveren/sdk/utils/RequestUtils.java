/*
 * Builds the HashMap sent with SDK web requests. Each public overload puts its model's fields into
 * a map, and the private overload wraps that map as JSON under "context", next to an access token
 * and the current time in seconds. Login data is nested twice: its fields become JSON under
 * "login_data", and that map becomes JSON under "context".
 */
package com.ralveren.sdk.utils;

import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.model.PaymentInfo;
import com.jalvator.sdk.sdk.HashmapToJson;
import com.pellaro.model.LoginMessageinfo;

import java.util.HashMap;

public class RequestUtils {

	public static HashMap<String, Object> toRequestParams(LoginMessageinfo lm){
		HashMap<String, Object> paramsdata = new HashMap<String, Object>();
		HashMap<String, Object> paramsdata2 = new HashMap<String, Object>();

		// Values go in unconverted, so a null getter result stays null in the map.
		paramsdata.put("token", lm.getGametoken());
		paramsdata.put("time", lm.getTime());
		paramsdata.put("uid", lm.getUid());
		paramsdata.put("sessid", lm.getSessid());
		paramsdata2.put("login_data", new HashmapToJson().toJson(paramsdata));

		return toRequestParams(paramsdata2);
	}

	public static HashMap<String, Object> toRequestParams(PaymentInfo payInfo){
		HashMap<String, Object> paramsdata = new HashMap<String, Object>();

		// Prefixing "" turns each value into a string; a null becomes the text "null".
		paramsdata.put("openid", ""+ AppConfig.openid);
		paramsdata.put("cp_order_id", ""+ payInfo.getCporderid());
		paramsdata.put("order_name", "" + payInfo.getOrdername());
		paramsdata.put("amount", ""+ payInfo.getAmount());
		paramsdata.put("role_id", ""+payInfo.getRoleid());
		paramsdata.put("role_name", ""+ payInfo.getRolename());
		paramsdata.put("level", ""+ payInfo.getLevel());
		paramsdata.put("gender", ""+ payInfo.getGender());
		paramsdata.put("server_no", ""+ payInfo.getServerno());
		// The server name is put unconverted, so a null stays null.
		paramsdata.put("server_name", payInfo.getZoneName());
		paramsdata.put("balance", ""+payInfo.getBalance());
		paramsdata.put("power", ""+payInfo.getPower());
		paramsdata.put("vip_level", "" + payInfo.getViplevel());
		paramsdata.put("ext", "" + payInfo.getExt());

		return toRequestParams(paramsdata);
	}

	private static HashMap<String, Object> toRequestParams(HashMap<String, Object> data) {
		HashMap<String, Object> params = new HashMap<String, Object>();

		// The token from AppConfig becomes a string, so a null token turns into "null".
		params.put("access_token", "" + AppConfig.Token);

		// Integer division drops the milliseconds: 1234567 ms becomes "1234".
		params.put("time", "" + System.currentTimeMillis() / 1000);
		params.put("context", new HashmapToJson().toJson(data));

		return params;
	}
}
