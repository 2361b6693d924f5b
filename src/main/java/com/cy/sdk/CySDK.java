/*
 * Builds and dispatches the SDK's server requests. Each public method fills a new string map with
 * the app id, device fields from a lazily created CyDeviceInfo, session fields read from static
 * CyAppConfig values, and its own arguments. It then adds a "sign" entry from CyUtils.getSign over
 * that map and the app key, and passes the map, an action constant and the caller's callback to
 * CyWebApi.startThreadRequest1. The shared instance from get() keeps its helpers between calls, so
 * the Context given to the first call decides how they are built.
 */
package com.cy.sdk;

import android.content.Context;

import com.cy.config.CyAppConfig;
import com.cy.config.CyWebApi;
import com.cy.httpnew.CyCallBackString;
import com.cy.utils.CyDeviceInfo;
import com.cy.utils.CyFileHelper;
import com.cy.utils.CyUtils;

import java.util.HashMap;

public class CySDK {
	/**
	 * Null until the first get() call; from then on every get() returns this same object.
	 */
	private static CySDK instance;

	/**
	 * Private so that instances come only from get().
	 */
	private CySDK() {

	}

	public static CySDK get() {
		if (instance == null)
			instance = new CySDK();
		return instance;
	}

	public static String LOGTAG = "SDK" ;

	/**
	 * Sent as the "device" parameter by every request method, so each request reports "1".
	 */
	private static int DEVICE = 1;
	/**
	 * Built from the Context of whichever request method runs first, then reused by all later
	 * calls whatever Context they pass.
	 */
	CyDeviceInfo deviceInfo;
	/**
	 * Created only in startInit; no other method reads it.
	 */
	CyFileHelper fileHelper;

	/***
	 *
	 * 初始化
	 * */
	public void startInit(final Context context, int appid , final String appkey, String ver,
						  final CyCallBackString callback ) {

		// Lazy creation lets startInit run before or after any other method, while the helper is
		// still built only once per instance.
		if (deviceInfo == null)
			deviceInfo = new CyDeviceInfo(context);
		if (fileHelper == null)
			fileHelper = new CyFileHelper(context);

		HashMap<String, String> map = new HashMap<String, String>();

		// Concatenating with "" turns the int into decimal text, so appid 1001 is stored as
		// "1001".
		map.put("appid" , ""+appid);
		// A null ver becomes the four-letter text "null" rather than a null value; the same holds
		// for every ""+ argument below.
		map.put("ver" ,""+ver);
		map.put("device" ,""+DEVICE);
		map.put("udid" ,""+deviceInfo.getUuid());
		map.put("imei" ,""+deviceInfo.getImei());
		map.put("screen" ,""+deviceInfo.getDeviceScreen());
		map.put("serial" ,""+deviceInfo.getSerialId());
		map.put("mobile" ,""+deviceInfo.getNativePhoneNumber());
		map.put("systeminfo" ,""+deviceInfo.getSystemInfo());
		// Milliseconds since the epoch, so two requests built in the same millisecond carry the
		// same requestid.
		map.put("requestid" ,""+System.currentTimeMillis());
		map.put("sysversion" ,""+deviceInfo.getSystemVer());
		// The SDK version is a literal repeated in each method, so a version change must be made
		// in every place.
		map.put("sdkversion" ,"3.6");


		map.put("pkversion" ,""+deviceInfo.getAppVersion());
		map.put("model" ,""+deviceInfo.getModel());
		map.put("imsi" ,""+deviceInfo.getImsi());
		map.put("mac" ,""+deviceInfo.getMac());


		// These keys are always present with empty or fixed values, so they are still in the map
		// handed to getSign.
		map.put("idfa" ,""+ "");
		map.put("idfv" ,""+ "");
		map.put("iscrack" ,""+ "1");
		map.put("ua" ,""+ "");

		// Only startInit sends this file-helper value; the other requests send sessid and token
		// from CyAppConfig instead.
		map.put("detoken" ,""+fileHelper.gettoke());
		map.put("packname" ,""+ CyUtils.getPackageName(context));

		// The sign must be added last, because getSign receives the map as it stands; a parameter
		// put after this line would be sent but never passed to the signature.
		map.put("sign" , CyUtils.getSign(map , appkey));

		// The method returns nothing, so the server's answer reaches the caller only through
		// callback.
		CyWebApi.startThreadRequest1(context, CyWebApi.ACTION_INIT, callback, map);
	}


	/***
	 *
	 * 更新
	 * */
	public void startUpdateApp( final Context context, int appid , final String appkey, String ver,
		final CyCallBackString callback ) {

		// Only deviceInfo is needed here; this request sends no file-helper token.
		if (deviceInfo == null)
			deviceInfo = new CyDeviceInfo(context);


		HashMap<String, String> map = new HashMap<String, String>();  // 请求参数名及其值
		map.put("appid" , ""+appid);
		map.put("ver" ,""+ver);
		map.put("device" ,""+DEVICE);

		map.put("sdkversion" ,"3.6");
		map.put("pkversion" ,""+deviceInfo.getAppVersion());
		map.put("requestid" ,""+System.currentTimeMillis());

		// Read at call time, so the request carries whatever CyAppConfig holds when this method
		// runs.
		map.put("sessid" ,""+CyAppConfig.Sessid);
		// Unlike the other methods, Token is put without ""+, so a null token stays null in the
		// map instead of becoming "null".
		map.put("token" , CyAppConfig.Token);
		map.put("packname" ,""+  CyUtils.getPackageName(context));
		map.put("sign" , CyUtils.getSign(map , appkey));

		CyWebApi.startThreadRequest1(context, CyWebApi.ACTION_UPDATE, callback, map);
	}


	//	请求验证码接口
	public void startRequestSMS( final Context context, int appid , final String appkey, String ver,
		  final String mobile , final String type,
		   final CyCallBackString callback ) {

		if (deviceInfo == null)
			deviceInfo = new CyDeviceInfo(context);


		HashMap<String, String> map = new HashMap<String, String>();  // 请求参数名及其值

		map.put("appid" , ""+appid);
		map.put("ver" ,""+ver);
		map.put("device" ,""+DEVICE);

		map.put("udid" ,""+deviceInfo.getUuid());
		map.put("sdkversion" ,"3.6");

		map.put("pkversion" ,""+deviceInfo.getAppVersion());
		map.put("requestid" ,""+System.currentTimeMillis());

		map.put("sessid" ,""+CyAppConfig.Sessid);
		map.put("token" ,""+CyAppConfig.Token);

		// mobile and type are sent exactly as given; a null value becomes "null".
		map.put("mobile" ,""+mobile);
		map.put("type" ,""+type);
		map.put("packname" ,""+  CyUtils.getPackageName(context));

		map.put("sign" , CyUtils.getSign(map , appkey));

		CyWebApi.startThreadRequest1(context, CyWebApi.ACTION_SMS, callback, map);
	}


	//	注册接口

	public void startRegister( final Context context, int appid , final String appkey, String ver,
							   final String uname , final String password,final String verifycode,final String visitor,
							   final CyCallBackString callback ) {

		if (deviceInfo == null)
			deviceInfo = new CyDeviceInfo(context);


		HashMap<String, String> map = new HashMap<String, String>();  // 请求参数名及其值

		map.put("appid" , ""+appid);
		map.put("ver" ,""+ver);
		map.put("device" ,""+DEVICE);

		map.put("udid" ,""+deviceInfo.getUuid());

		map.put("sdkversion" ,"3.6");
		map.put("pkversion" ,""+deviceInfo.getAppVersion());
		map.put("requestid" ,""+System.currentTimeMillis());

		map.put("sessid" ,""+CyAppConfig.Sessid);
		map.put("token" ,""+CyAppConfig.Token);

		map.put("uname" ,""+uname);
		map.put("password" ,""+password);
		map.put("verifycode" ,""+verifycode);
		// visitor is passed through as text, like the credentials above it.
		map.put("visitor" ,""+visitor);
		map.put("packname" ,""+  CyUtils.getPackageName(context));

		map.put("sign" , CyUtils.getSign(map , appkey));

		CyWebApi.startThreadRequest1(context, CyWebApi.ACTION_REGISTER, callback, map);
	}


	//	登录  startLogon

	public void startLogon( final Context context, int appid , final String appkey, String ver,
								 final String uname , final String password,
								 final CyCallBackString callback ) {

		if (deviceInfo == null)
			deviceInfo = new CyDeviceInfo(context);


		HashMap<String, String> map = new HashMap<String, String>();  // 请求参数名及其值

		map.put("appid" , ""+appid);
		map.put("ver" ,""+ver);
		map.put("device" ,""+DEVICE);

		map.put("udid" ,""+deviceInfo.getUuid());

		map.put("sdkversion" ,"3.6");
		map.put("pkversion" ,""+deviceInfo.getAppVersion());
		map.put("requestid" ,""+System.currentTimeMillis());

		map.put("sessid" ,""+CyAppConfig.Sessid);
		map.put("token" ,""+CyAppConfig.Token);

		map.put("uname" ,""+uname);
		map.put("password" ,""+password);
		map.put("packname" ,""+  CyUtils.getPackageName(context));

		map.put("sign" , CyUtils.getSign(map , appkey));
		CyWebApi.startThreadRequest1(context, CyWebApi.ACTION_LOGON, callback, map);
	}


	//	获取充值方式接口

	public void startGetPay( final Context context, int appid , final String appkey, String ver, final  String platform,
								final CyCallBackString callback ) {

		if (deviceInfo == null)
			deviceInfo = new CyDeviceInfo(context);


		HashMap<String, String> map = new HashMap<String, String>();  // 请求参数名及其值

		map.put("appid" , ""+appid);
		map.put("ver" ,""+ver);
		map.put("device" ,""+DEVICE);

		map.put("udid" ,""+deviceInfo.getUuid());

		map.put("sdkversion" ,"3.6");
		map.put("pkversion" ,""+deviceInfo.getAppVersion());
		map.put("requestid" ,""+System.currentTimeMillis());
		// The caller's platform argument is the only field this request adds to the common set.
		map.put("platform" ,""+platform);
		map.put("sessid" ,""+CyAppConfig.Sessid);
		map.put("token" ,""+CyAppConfig.Token);

		map.put("packname" ,""+  CyUtils.getPackageName(context));
		map.put("sign" , CyUtils.getSign(map , appkey));

		CyWebApi.startThreadRequest1(context, CyWebApi.ACTION_GETPAY, callback, map);
	}




	//	充值Json请求接口  startCenterToPay

	public void startCenterToPay( final Context context, int appid , final String appkey, String ver,

				final String uid , final String amount, final String paytarget,
				final String paychar , final String pwd,final String billno,
				final String extrainfo , final String subject,  final String serverid,

				final String istest,final String rolename,final String rolelevel,final String roleid,

								final CyCallBackString callback ) {

		if (deviceInfo == null)
			deviceInfo = new CyDeviceInfo(context);


		// HashMap does not keep insertion order, so moving the puts below, such as packname before
		// the role fields, does not change the map that getSign receives.
		HashMap<String, String> map = new HashMap<String, String>();  // 请求参数名及其值

		map.put("appid" , ""+appid);
		map.put("ver" ,""+ver);
		map.put("device" ,""+DEVICE);

		map.put("udid" ,""+deviceInfo.getUuid());

		map.put("sdkversion" ,"3.6");
		map.put("pkversion" ,""+deviceInfo.getAppVersion());
		map.put("requestid" ,""+System.currentTimeMillis());

		map.put("sessid" ,""+CyAppConfig.Sessid);
		map.put("token" ,""+CyAppConfig.Token);

		map.put("uid" ,""+uid);
		map.put("amount" ,""+amount);
		map.put("paytarget" ,""+paytarget);
		map.put("paychar" ,""+paychar);
		// pwd is put in the map as the caller's text, alongside the order fields.
		map.put("pwd" ,""+pwd);
		map.put("billno" ,""+billno);
		map.put("extrainfo" ,""+extrainfo);
		map.put("subject" ,""+subject);
		map.put("serverid" ,""+serverid);
		map.put("istest" ,""+istest);
		map.put("packname" ,""+  CyUtils.getPackageName(context));

		map.put("rolename" ,""+rolename);
		map.put("rolelevel" ,""+rolelevel);
		map.put("roleid" ,""+roleid);
		map.put("sign" , CyUtils.getSign(map , appkey));

		CyWebApi.startThreadRequest1(context, CyWebApi.ACTION_CENTERTOPAY, callback, map);
	}




	//	退出接口 startLoginout
	public void startLoginout( final Context context, int appid , final String appkey, String ver,

							 final CyCallBackString callback ) {

		if (deviceInfo == null)
			deviceInfo = new CyDeviceInfo(context);


		// Logout sends only the common fields: identity, versions, session and package name.
		HashMap<String, String> map = new HashMap<String, String>();  // 请求参数名及其值

		map.put("appid" , ""+appid);
		map.put("ver" ,""+ver);
		map.put("device" ,""+DEVICE);

		map.put("udid" ,""+deviceInfo.getUuid());

		map.put("sdkversion" ,"3.6");
		map.put("pkversion" ,""+deviceInfo.getAppVersion());
		map.put("requestid" ,""+System.currentTimeMillis());

		map.put("sessid" ,""+CyAppConfig.Sessid);
		map.put("token" ,""+CyAppConfig.Token);

		map.put("packname" ,""+  CyUtils.getPackageName(context));

		map.put("sign" , CyUtils.getSign(map , appkey));

		CyWebApi.startThreadRequest1(context, CyWebApi.ACTION_LOGINOUT, callback, map);
	}






	//	角色信息接口  startRoleinfo

	public void startRoleinfo( final Context context, int appid , final String appkey, String ver,

							   final String uid , final String serverid,final String servername,final String roleid,
							   final String rolename , final String rolelevel,

								   final CyCallBackString callback ) {

		if (deviceInfo == null)
			deviceInfo = new CyDeviceInfo(context);


		HashMap<String, String> map = new HashMap<String, String>();  // 请求参数名及其值

		map.put("appid" , ""+appid);
		map.put("ver" ,""+ver);
		map.put("device" ,""+DEVICE);

		// Unlike most requests, this one sends no sdkversion, pkversion, requestid or token, but
		// it does include an empty idfa.
		map.put("udid" ,""+deviceInfo.getUuid());
		map.put("serverid" ,""+serverid);
		map.put("servername" ,""+servername);
		map.put("roleid" ,""+roleid);





		map.put("sessid" ,""+CyAppConfig.Sessid);
		// uid comes from the caller here rather than from CyAppConfig.
		map.put("uid" ,""+uid);
		map.put("idfa" ,""+ "");
		map.put("rolename" ,""+ rolename);
		map.put("rolelevel" ,""+ rolelevel);
		map.put("packname" ,""+  CyUtils.getPackageName(context));

		map.put("sign" , CyUtils.getSign(map , appkey));

		CyWebApi.startThreadRequest1(context, CyWebApi.ACTION_ROLEINFO, callback, map);
	}






	//	短信充值接口  startsmsPay

	public void startsmsPay( final Context context, int appid , final String appkey, String ver,

								final String uid , final String amount, final String paytarget,
								final String paychar , final String pwd,final String billno,
								final String extrainfo , final String subject,  final String serverid,

								final String istest,final String rolename,final String rolelevel,final String roleid,
								final CyCallBackString callback ) {

		if (deviceInfo == null)
			deviceInfo = new CyDeviceInfo(context);


		HashMap<String, String> map = new HashMap<String, String>();  // 请求参数名及其值

		map.put("appid" , ""+appid);
		map.put("ver" ,""+ver);
		map.put("device" ,""+DEVICE);

		// Builds the same parameter set as startCenterToPay, field for field.
		map.put("udid" ,""+deviceInfo.getUuid());

		map.put("sdkversion" ,"3.6");
		map.put("pkversion" ,""+deviceInfo.getAppVersion());
		map.put("requestid" ,""+System.currentTimeMillis());

		map.put("sessid" ,""+CyAppConfig.Sessid);
		map.put("token" ,""+CyAppConfig.Token);

		map.put("uid" ,""+uid);
		map.put("amount" ,""+amount);
		map.put("paytarget" ,""+paytarget);
		map.put("paychar" ,""+paychar);
		map.put("pwd" ,""+pwd);
		map.put("billno" ,""+billno);
		map.put("extrainfo" ,""+extrainfo);
		map.put("subject" ,""+subject);
		map.put("serverid" ,""+serverid);
		map.put("istest" ,""+istest);

		map.put("rolename" ,""+rolename);
		map.put("rolelevel" ,""+rolelevel);
		map.put("roleid" ,""+roleid);

		map.put("packname" ,""+  CyUtils.getPackageName(context));

		map.put("sign" , CyUtils.getSign(map , appkey));

		// Dispatched under ACTION_CENTERTOPAY, the same action that startCenterToPay uses.
		CyWebApi.startThreadRequest1(context, CyWebApi.ACTION_CENTERTOPAY, callback, map);
	}






	//	实名制接口  startShiming

	public void startShiming( final Context context, int appid , final String appkey,

								final CyCallBackString callback ) {

		// There is no ver parameter, so this request sends neither ver nor udid.
		if (deviceInfo == null)
			deviceInfo = new CyDeviceInfo(context);


		HashMap<String, String> map = new HashMap<String, String>();  // 请求参数名及其值

		map.put("appid" , ""+appid);
		map.put("device" ,""+DEVICE);
		map.put("sdkversion" ,"3.6");
		map.put("pkversion" ,""+deviceInfo.getAppVersion());
		map.put("requestid" ,""+System.currentTimeMillis());

		map.put("sessid" ,""+CyAppConfig.Sessid);
		map.put("token" ,""+CyAppConfig.Token);

		map.put("packname" ,""+  CyUtils.getPackageName(context));

		map.put("sign" , CyUtils.getSign(map , appkey));

		// As in every other method, only the map and action differ; the callback is handed on
		// unchanged.
		CyWebApi.startThreadRequest1(context, CyWebApi.ACTION_SHIMING, callback, map);
	}




}
