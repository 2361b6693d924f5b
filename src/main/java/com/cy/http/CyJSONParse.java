/*
 * Static parsers turn server response strings into model objects. Each one builds a JSONObject and
 * reads the top-level boolean "result" and string "msg". Fields under "data" are filled only when
 * result is true. Because optBoolean returns false for a missing key, a reply without "result" is
 * treated as a failure and its data is ignored. Text that is not valid JSON makes the JSONObject
 * constructor throw JSONException to the caller. Every method returns Object, so callers cast to
 * the model type they expect. parseGetPay also writes CyAppConfig.PURL as a side effect.
 */
package com.cy.http;

import com.cy.config.CyAppConfig;
import com.cy.model.CyCodeMsg;
import com.cy.model.CyInitMsg;
import com.cy.model.CyLoginMessage;
import com.cy.model.CyMsg;
import com.cy.model.CyMsmPay;
import com.cy.model.CyPayConfig;
import com.cy.model.CyPayData;
import com.cy.model.CyPayMsg;
import com.cy.model.CyReward;
import com.cy.model.CyUpdateApp;
import com.cy.model.CyValid;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CyJSONParse {
	private static final String LOGTAG = "JSONParse";

	/**
	 * 初始化信息
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseInitMsg(String data) throws JSONException {
		CyInitMsg result = new CyInitMsg();
		JSONObject jsonObject = new JSONObject(data);
		// The opt getters return defaults for absent keys: "" for strings, false for booleans, 0
		// for ints and longs, and NaN for doubles. A partial "data" therefore yields empty fields
		// rather than an exception.
		boolean r = jsonObject.optBoolean("result");
		result.setResult(r);
		result.setMsg(jsonObject.optString("msg"));
		if (r) {
			// This requires a "data" object whenever result is true. optJSONObject returns null
			// when it is absent, and the following calls would then fail.
			JSONObject dataObject = jsonObject.optJSONObject("data");
			result.setToken(dataObject.optString("token"));
			result.setSessid(dataObject.optString("sessid"));
			result.setQq(dataObject.optString("qq"));
			result.setPhone(dataObject.optString("phone"));
			result.setFpwd(dataObject.optString("fpwd"));
			result.setDscret(dataObject.optString("dscret"));
			result.setLibaofloat(dataObject.optString("libaofloat"));
			result.setUserfloat(dataObject.optString("userfloat"));
			result.setServicefloat(dataObject.optString("servicefloat"));
			result.setTuijianfloat(dataObject.optString("tuijianfloat"));
			result.setLibaonew(dataObject.optString("libaonew"));
			result.setServicenew(dataObject.optString("servicenew"));
			// The JSON key "agree" feeds the termsofservice field.
			result.setTermsofservice(dataObject.optString("agree"));
		}
		return result;
	}

	/**
	 * 版本更新与公告
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseUpdateApp(String data) throws JSONException {
		CyUpdateApp updateApp = new CyUpdateApp();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		updateApp.setResult(r);
		updateApp.setMsg(jsonObject.optString("msg"));
		if (r) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			updateApp.setAnnouncemenstatus(dataObject
					.optBoolean("announcemenstatus"));
			updateApp.setAnnouncementurl(dataObject
					.optString("announcementurl"));
			updateApp.setUpdatecontent(dataObject.optString("updatecontent"));
			updateApp.setNewversion(dataObject.optBoolean("newversion"));
			updateApp.setVersionurl(dataObject.optString("versionurl"));
			// getString, unlike the opt calls around it, throws JSONException when "updatetype" is
			// missing or null. A successful update reply must therefore carry that key.
			updateApp.setUpdatetype(dataObject.getString("updatetype"));
		}

		return updateApp;
	}

	/**
	 * 发送短信接口
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseRequestSMS(String data) throws JSONException {
		CyCodeMsg msg = new CyCodeMsg();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		msg.setResult(r);
		msg.setMsg(jsonObject.optString("msg"));
		if (r) {
			// The SMS verification code comes from data.code and is read only on success.
			msg.setCode(jsonObject.optJSONObject("data").optString("code"));
		}
		return msg;
	}

	/**
	 * 注册
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseRegister(String data) throws JSONException {

		CyLoginMessage loginMessage = new CyLoginMessage();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		loginMessage.setResult(r);
		loginMessage.setMsg(jsonObject.optString("msg"));
		if (r) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			loginMessage.setGametoken(dataObject.optString("gametoken"));
			loginMessage.setTime(dataObject.optString("time"));
			loginMessage.setUid(dataObject.optString("uid"));
			loginMessage.setUserurl(dataObject.optString("userurl"));
			loginMessage.setOrderurl(dataObject.optString("orderurl"));
			loginMessage.setUname(dataObject.optString("uname"));
			loginMessage.setPwd(dataObject.optString("pwd"));
			loginMessage.setLibaourl(dataObject.optString("libaourl"));
			// The JSON keys "service" and "tuijian" fill serviceurl and tuijianurl; the key names
			// differ from the setter names.
			loginMessage.setServiceurl(dataObject.optString("service"));
			loginMessage.setTuijianurl(dataObject.optString("tuijian"));
			loginMessage.setValid(dataObject.optString("valid"));
			loginMessage.setGameurl(dataObject.optString("gameurl"));
		}
		return loginMessage;

	}

	/**
	 * 获取充值数据
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseGetPay(String data) throws JSONException {
		CyPayConfig paConfig = new CyPayConfig();
		List<CyPayData> payList = new ArrayList<CyPayData>();
		List<CyReward> rewardList = new ArrayList<CyReward>();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		paConfig.setResult(r);
		paConfig.setMsg(jsonObject.optString("msg"));
		if (r) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			paConfig.setGlod(dataObject.optInt("glod"));
			paConfig.setMoney(dataObject.optInt("money"));
			paConfig.setRate(dataObject.optInt("rate"));
			paConfig.setActivity(dataObject.optString("activity"));
			// The payment URL is stored in a global config field rather than in the returned
			// CyPayConfig. It is therefore overwritten on each successful parse.
			CyAppConfig.PURL = dataObject.optString("purl");

			//支付列表
			JSONArray jsonArray = dataObject.optJSONArray("paylist");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = (JSONObject) jsonArray.opt(i);
				CyPayData payData = new CyPayData();
				payData.setOverdrawn(obj.optLong("overdrawn"));
				payData.setPaychar(obj.optString("paychar"));
				payData.setPayname(obj.optString("payname"));
				payList.add(payData);
			}
			paConfig.setPaylist(payList);
			//奖励列表
			JSONArray jsonArrayre = dataObject.optJSONArray("reward");
			for (int i = 0; i < jsonArrayre.length(); i++) {
				JSONObject obj = (JSONObject) jsonArrayre.opt(i);
				CyReward reward = new CyReward();
				reward.setAmount(obj.optInt("amount"));
				// With optDouble, a missing "award" becomes NaN, not 0.
				reward.setAward(obj.optDouble("award"));
				rewardList.add(reward);
			}
			paConfig.setReward(rewardList);
		}
		return paConfig;
	}

	/**
	 * 中心充值
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseCenterToPay(String data) throws JSONException {
		CyPayMsg paymsg = new CyPayMsg();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		paymsg.setResult(r);
		paymsg.setMsg(jsonObject.optString("msg"));
		if (r) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			// Unlike the other parsers, this one tolerates a missing "data" and leaves the pay URL
			// and bill number unset. The key lookups are case-sensitive ("PayUrl", "Billno").
			if (dataObject != null) {
				// optString never returns null, so appending "" leaves either the value or an
				// empty string.
				paymsg.setPayUrl(dataObject.optString("PayUrl") + "");
				paymsg.setBillno(dataObject.optString("Billno") + "");
			}
		}

		return paymsg;
	}

	/**
	 * 退出
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseLoginout(String data) throws JSONException {
		CyMsg msg = new CyMsg();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		msg.setResult(r);
		msg.setMsg(jsonObject.optString("msg"));
		// Logout replies carry only the result flag and message.
		return msg;
	}

	/**
	 * 中心短信购买
	 * 
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseCenteMsmPay(String data) throws JSONException {
		CyMsmPay msmPay = new CyMsmPay();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		msmPay.setResult(r);
		msmPay.setMsg(jsonObject.optString("msg"));
		if (r) {
			JSONObject dataObject = jsonObject.optJSONObject("data");
			if (dataObject != null) {
				msmPay.setPayurl(dataObject.optString("PayUrl") + "");
				msmPay.setBillno(dataObject.optString("Billno") + "");
				// The SMS-payment details sit one level deeper under data.extinfo. If that object
				// is absent, only the pay URL and bill number are filled.
				JSONObject msmdataObject = dataObject.optJSONObject("extinfo");
				if (msmdataObject != null) {
					msmPay.setMz(msmdataObject.optString("mz"));
					msmPay.setOid(msmdataObject.optString("oid"));
					msmPay.setSessid(msmdataObject.optString("sessid"));
					msmPay.setSpid(msmdataObject.optString("spid"));
					msmPay.setSpurl(msmdataObject.optString("spurl"));
					msmPay.setWzm(msmdataObject.optString("wzm"));
					msmPay.setSign(msmdataObject.optString("sign"));
				}
			}
		}
		return msmPay;
	}
	
	/**
	 * 实名认证
	 *
	 * @param data
	 * @return
	 * @throws JSONException
	 */
	public static Object parseRequestshiming(String data) throws JSONException {
		CyValid msg = new CyValid();
		JSONObject jsonObject = new JSONObject(data);
		boolean r = jsonObject.optBoolean("result");
		msg.setResult(r);
		msg.setMsg(jsonObject.optString("msg"));
		if (r) {
			// The real-name verification status is read from data.valid and only on success; this
			// also requires "data" to be present.
			msg.setValid(jsonObject.optJSONObject("data").optString("valid"));
		}
		return msg;
	}

}
