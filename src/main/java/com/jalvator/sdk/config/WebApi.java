package com.jalvator.sdk.config;

import android.util.Log;

import com.cy.utils.CyUtils;
import com.jalvator.sdk.http.ApiRequestListener;
import com.jalvator.sdk.model.MobileUser;
import com.jalvator.sdk.model.PayData;
import com.pellaro.http.ApiRequestThread;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The JM server's requests: {"code","message","data":{...}} replies, code "0" on success.
 */
public class WebApi {

	/**
	 * Signs params with appKey and posts them to url on a worker thread; the reply reaches the
	 * listener on that thread as the model of the url (MobileUser for channel_login, PayData for
	 * od/create), or onError(code) when the request or the reply fails.
	 */
	public static void startThreadRequest(final String url, final ApiRequestListener listener,
			HashMap<String, Object> params, String appKey) {
		// Values become strings so the sign and the post see the same text; a null value stays
		// null.
		HashMap<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			map.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
		}
		// Signed once all params are in; a param added after this would not be covered. "sign"
		// itself is not part of what is signed.
		map.put("sign", CyUtils.getSign(map, appKey));
		new ApiRequestThread(null, url, new com.pellaro.http.ApiRequestListener() {
			@Override
			public void onSuccess(Object obj) {
				try {
					JSONObject js = new JSONObject(String.valueOf(obj));
					JSONObject data = js.optJSONObject("data");
					// A reply without "data" still gives a model, with "" in the data fields.
					if (data == null) {
						data = new JSONObject();
					}
					// Only the url tells the reply types apart; any other url is read as a
					// PayData.
					if (url.endsWith("/v1/user/channel_login")) {
						MobileUser user = new MobileUser();
						// getString: a reply with no "code" throws and ends in onError(200).
						user.setCode(js.getString("code"));
						user.setMessage(js.optString("message"));
						user.setOpenid(data.optString("openid"));
						user.setGame_token(data.optString("game_token"));
						user.setUnname(data.optString("unname"));
						user.setLogin_token(data.optString("login_token"));
						listener.onSuccess(user);
					} else {
						PayData payData = new PayData();
						payData.setCode(js.getString("code"));
						payData.setMessage(js.optString("message"));
						payData.setOrder_id(data.optString("order_id"));
						payData.setPay_url(data.optString("pay_url"));
						payData.setOtype(data.optString("otype"));
						listener.onSuccess(payData);
					}
				} catch (JSONException e) {
					Log.i("kk", url + " reply " + e);
					// 200 here means an unreadable reply, although the HTTP request itself
					// succeeded.
					listener.onError(200);
				}
			}

			@Override
			public void onError(int statusCode) {
				listener.onError(statusCode);
			}
		}, map, "post").start();
	}
}
