/*
 * Builds and sends signed parameter maps for a game client's backend calls: init, update check,
 * SMS code, registration, login, payment, logout, role reporting, real-name check, and the fusion
 * init, login and pay variants. Every request method follows one pattern. It lazily creates the
 * shared DeviceInfo, fills a fresh HashMap with string fields, adds sign from Utils.getSign over
 * that map and the caller's aesKey, then passes the map, an action and the caller's CallBackString
 * to WebApi.startThreadRequest1. The instance from get() keeps DeviceInfo and FileHelper across
 * calls, while sessid and token are read from the static AppConfig fields each time a method runs.
 * Nothing is returned, so replies reach the caller only through the callback.
 */
package com.pellaro.sdk;

import android.content.Context;

import com.pellaro.config.AppConfig;
import com.pellaro.config.WebApi;
import com.pellaro.httpnew.CallBackString;
import com.pellaro.utils.DeviceInfo;
import com.pellaro.utils.FileHelper;
import com.pellaro.utils.Utils;

import java.util.HashMap;

public class QySDK {
	
	public static String LOGTAG="SDK";
	
	/**
	 * Sent as the device field by every request method, as the decimal text of its value. It is
	 * private and assigned nowhere else in this class, so it stays 1.
	 */
	private static  int DEVICE=1;
	
	/**
	 * Holds the single instance handed out by get(); it is null until the first call.
	 */
	private static QySDK qysdk;
	
	/**
	 * Created from the Context of the first request method that finds it null. Later calls reuse
	 * it, so the Context they pass never reaches DeviceInfo.
	 */
	DeviceInfo deviceInfo;
	
	/**
	 * Created only by startInit, and read only there for the detoken field.
	 */
	FileHelper fileHelper ;
	
	/**
	 * Private, so the only way to obtain an instance is get().
	 */
	private QySDK() {
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call,
	 * which is what lets deviceInfo and fileHelper persist between requests.
	 */
	public static QySDK get() {
		if(qysdk==null)
		{
			qysdk = new QySDK();
		}
		return qysdk;
	}
	
	/**
	 * 初始化游戏
	 */
	public void startInit(Context context,int appid,String aesKey,String gameVersion,CallBackString callback){
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		if(fileHelper==null){
			fileHelper=new FileHelper(context);
		}
		// Each value is joined with an empty string, which turns an int into decimal text and a
		// null return into the text null; for example appid 1001 becomes "1001". So no field put
		// before sign holds null.
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("appid",appid+"");
		map.put("ver", gameVersion+"");
		map.put("device", DEVICE+"");
		map.put("udid", deviceInfo.getUuid()+"");
		map.put("imei", deviceInfo.getImei()+"");
		map.put("screen", deviceInfo.getDeviceScreen()+"");
		map.put("serial", deviceInfo.getSerialId()+"");
		map.put("mobile", deviceInfo.getNativePhoneNumber()+"");
		map.put("systeminfo", deviceInfo.getSystemInfo()+"");
		// requestid is the current time in milliseconds, so two calls within the same millisecond
		// send the same value.
		map.put("requestid", System.currentTimeMillis()+"");
		map.put("sysversion", deviceInfo.getSystemVer()+"");
		// sdkversion is the fixed text 3.6 in every request method except startRoleinfo, which
		// sends no sdkversion at all.
		map.put("sdkversion", "3.6");
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		map.put("model", deviceInfo.getModel()+"");
		map.put("imsi", deviceInfo.getImsi()+"");
		map.put("mac", deviceInfo.getMac()+"");
		// idfa, idfv and ua are sent as empty strings, but their keys are still in the map that
		// getSign receives.
		map.put("idfa", "");
		map.put("idfv", "");
		map.put("iscrack","1");
		map.put("ua","");
		// detoken comes from the FileHelper created above. This is the only request in the class
		// that sends it, and the only one that needs fileHelper.
		map.put("detoken",fileHelper.gettoke()+"");
		map.put("packname", Utils.getPackageName(context)+"");
		// sign must be the last entry added. getSign only sees the fields already in the map, so
		// anything put after this line is not covered by the signature.
		map.put("sign", Utils.getSign(map, aesKey));
		// The method returns nothing, so the result of the init request is seen only through
		// callback.
		WebApi.startThreadRequest1(context, WebApi.ACTION_INIT, callback, map);
	}
	
	/**
	 * 检查更新
	 */
	public void startUpdateApp(Context context,int appid,String aesKey,String gameVersion,CallBackString callback){
		// Only deviceInfo is prepared here; fileHelper is not touched because no field in this
		// request reads it.
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("appid", appid+"");
		map.put("ver", gameVersion+"");
		map.put("device", DEVICE+"");
		map.put("sdkversion", "3.6");
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		map.put("requestid", System.currentTimeMillis()+"");
		// sessid and token are read from AppConfig at the moment this runs, so they carry whatever
		// was stored there before the call.
		map.put("sessid", AppConfig.Sessid+"");
		// Unlike the other methods, token is put without joining an empty string, so a null
		// AppConfig.Token is stored as null rather than as the text null.
		map.put("token", AppConfig.Token);
		map.put("packname", Utils.getPackageName(context)+"");
		map.put("sign", Utils.getSign(map, aesKey));
		WebApi.startThreadRequest1(context, WebApi.ACTION_UPDATE, callback, map);
	}
	
	/**
	 *获取短信验证码
	 */
	public void startRequestSMS(Context context,int appid,String aesKey,String gameVersion,String phoneNumber,String type,CallBackString callback){
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("appid", appid+"");
		map.put("ver", gameVersion+"");
		map.put("device", DEVICE+"");
		map.put("udid", deviceInfo.getUuid()+"");
		map.put("sdkversion", "3.6");
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		map.put("requestid", System.currentTimeMillis()+"");
		map.put("sessid", AppConfig.Sessid+"");
		map.put("token", AppConfig.Token+"");
		// Here mobile is the phoneNumber argument, whereas startInit fills the same key from the
		// device's own number.
		map.put("mobile", phoneNumber+"");
		// type is passed through unchanged; this class puts no limit on its values.
		map.put("type", type+"");
		map.put("packname", Utils.getPackageName(context)+"");
		map.put("sign", Utils.getSign(map, aesKey));
		WebApi.startThreadRequest1(context, WebApi.ACTION_SMS, callback, map);
	}
	
	/**
	 * 注册
	 */
	public void startRegister(Context context,int appid,String aesKey,String gameVersion,String userName,String uePassword,String verifycode,String visitor,CallBackString callback){
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("appid", appid+"");
		map.put("ver", gameVersion+"");
		map.put("device", DEVICE+"");
		map.put("udid", deviceInfo.getUuid()+"");
		map.put("sdkversion", "3.6");
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		map.put("requestid", System.currentTimeMillis()+"");
		map.put("sessid", AppConfig.Sessid+"");
		map.put("token", AppConfig.Token+"");
		map.put("uname", userName+"");
		// The password is placed into the map exactly as received and is covered by the sign
		// computed below.
		map.put("password", uePassword+"");
		map.put("verifycode", verifycode+"");
		map.put("visitor", visitor+"");
		map.put("packname", Utils.getPackageName(context)+"");
		map.put("sign", Utils.getSign(map, aesKey));
		WebApi.startThreadRequest1(context, WebApi.ACTION_REGISTER, callback, map);
	}
	
	/**
	 * 用户登录
	 */
	public void startLogon(Context context,int appid,String aesKey,String gameVersion,String userName,String aesPwd,CallBackString callback){
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("appid", appid+"");
		map.put("ver",gameVersion+"");
		map.put("device", DEVICE+"");
		map.put("udid", deviceInfo.getUuid()+"");
		map.put("sdkversion", "3.6");
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		map.put("requestid", System.currentTimeMillis()+"");
		map.put("sessid", AppConfig.Sessid+"");
		map.put("token", AppConfig.Token+"");
		map.put("uname", userName+"");
		// aesPwd goes into the password key unchanged; this class applies no encryption or
		// encoding to it before signing.
		map.put("password", aesPwd+"");
		map.put("packname", Utils.getPackageName(context)+"");
		map.put("sign", Utils.getSign(map, aesKey));
		WebApi.startThreadRequest1(context, WebApi.ACTION_LOGON, callback, map);
	}
	
	/**
	 * 获取渠道支付方式
	 */
	public void startGetPay(Context context,int appid,String aesKey,String gameVersion,String platform,CallBackString callback){
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("appid", appid+"");
		map.put("ver", gameVersion+"");
		map.put("device", DEVICE+"");
		map.put("udid", deviceInfo.getUuid()+"");
		map.put("sdkversion", "3.6");
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		map.put("requestid", System.currentTimeMillis()+"");
		// platform is the only request-specific field; everything else matches the common session
		// fields.
		map.put("platform",platform+"");
		map.put("sessid", AppConfig.Sessid+"");
		map.put("token", AppConfig.Token+"");
		map.put("packname", Utils.getPackageName(context)+"");
		map.put("sign", Utils.getSign(map, aesKey));
		WebApi.startThreadRequest1(context, WebApi.ACTION_GETPAY, callback, map);
	}
	
	/**
	 * 支付
	 */
	public void startCenterToPay(Context context,int appid,String aesKey,String gameVersion,String uid,String amount,String paytarget,String paychar,String pwd,String billno,String extrainfo,String subject,String serverid,String istest,String rolename,String rolelevel,String roleid,CallBackString callback){
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("appid", appid+"");
		map.put("ver", gameVersion+"");
		map.put("device", DEVICE+"");
		map.put("udid", deviceInfo.getUuid()+"");
		map.put("sdkversion", "3.6");
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		map.put("requestid", System.currentTimeMillis()+"");
		map.put("sessid", AppConfig.Sessid+"");
		map.put("token", AppConfig.Token+"");
		map.put("uid", uid+"");
		// amount and the other payment values are strings passed straight through, so this class
		// does no range or format check on them.
		map.put("amount", amount+"");
		
		map.put("paytarget", paytarget+"");
		map.put("paychar", paychar+"");
		map.put("pwd", pwd+"");
		
		map.put("billno", billno+"");
		map.put("extrainfo", extrainfo+"");
		map.put("subject", subject+"");
		map.put("serverid", serverid+"");
		map.put("istest", istest+"");
		map.put("packname", Utils.getPackageName(context)+"");
		map.put("rolename", rolename+"");
		map.put("rolelevel", rolelevel+"");
		map.put("roleid", roleid+"");
		// sign is computed only after the role fields, so rolename, rolelevel and roleid are
		// covered by it.
		map.put("sign", Utils.getSign(map, aesKey));
		WebApi.startThreadRequest1(context, WebApi.ACTION_CENTERTOPAY, callback, map);
	}
	
	/**
	 *退出登录:
	 */
	public void startLoginout(Context context,int appid,String aesKey,String gameVersion,CallBackString callback){
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("appid", appid+"");
		map.put("ver", gameVersion+"");
		map.put("device", DEVICE+"");
		map.put("udid", deviceInfo.getUuid()+"");
		map.put("sdkversion", "3.6");
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		map.put("requestid", System.currentTimeMillis()+"");
		map.put("sessid", AppConfig.Sessid+"");
		map.put("token", AppConfig.Token+"");
		map.put("packname", Utils.getPackageName(context)+"");
		map.put("sign", Utils.getSign(map, aesKey));
		WebApi.startThreadRequest1(context, WebApi.ACTION_LOGINOUT, callback, map);
	}
	
	/**
	 *角色信息:
	 */
	public void startRoleinfo(Context context,int appid,String aesKey,String gameVersion,String uid,String serverid,String serverName,String roleid,String rolename,String rolelevel,CallBackString callback){
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		// This map has no sdkversion, pkversion, requestid or token, unlike the other session
		// calls, though sessid is still read from AppConfig.
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("appid", appid+"");
		map.put("ver", gameVersion+"");
		map.put("device", DEVICE+"");
		map.put("udid", deviceInfo.getUuid()+"");
		map.put("serverid", serverid+"");
		// The serverName argument is sent under the lower-case key servername.
		map.put("servername", serverName+"");
		map.put("roleid", roleid+"");
		map.put("sessid", AppConfig.Sessid+"");
		map.put("uid", uid+"");
		// idfa is sent empty, as in the init requests, so the key is present in the map given to
		// getSign.
		map.put("idfa", "");
		map.put("rolename", rolename+"");
		map.put("rolelevel", rolelevel+"");
		map.put("packname", Utils.getPackageName(context)+"");
		map.put("sign", Utils.getSign(map, aesKey));
		WebApi.startThreadRequest1(context, WebApi.ACTION_ROLEINFO, callback, map);
	}
	
	/**
	 * 支付
	 */
	public void startsmsPay(Context context,int appid,String aesKey,String gameVersion,String uid,String amount,String paytarget,String paychar,String pwd,String billno,String extrainfo,String subject,String serverid,String istest,String rolename,String rolelevel,String roleid,CallBackString callback){
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("appid", appid+"");
		map.put("ver", gameVersion+"");
		map.put("device", DEVICE+"");
		map.put("udid", deviceInfo.getUuid()+"");
		map.put("sdkversion", "3.6");
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		map.put("requestid", System.currentTimeMillis()+"");
		map.put("sessid", AppConfig.Sessid+"");
		map.put("token", AppConfig.Token+"");
		map.put("uid", uid+"");
		map.put("amount", amount+"");
		
		map.put("paytarget", paytarget+"");
		map.put("paychar", paychar+"");
		map.put("pwd", pwd+"");
		
		map.put("billno", billno+"");
		map.put("extrainfo", extrainfo+"");
		map.put("subject", subject+"");
		map.put("serverid", serverid+"");
		map.put("istest", istest+"");
		map.put("rolename", rolename+"");
		map.put("rolelevel", rolelevel+"");
		map.put("roleid", roleid+"");
		map.put("packname", Utils.getPackageName(context)+"");
		map.put("sign", Utils.getSign(map, aesKey));
		// Builds the same keys and values as startCenterToPay and posts to the same
		// ACTION_CENTERTOPAY action. Only the point where packname is put differs, and a HashMap
		// keeps no insertion order, so equal arguments produce an equal map apart from requestid.
		WebApi.startThreadRequest1(context, WebApi.ACTION_CENTERTOPAY, callback, map);
	}
	/**
	 * 实名认证
	 */
	public void startShiming(Context context,int appid,String aesKey,CallBackString callback){
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		// No ver or udid field is sent, because this method takes no gameVersion and never reads
		// the device uuid.
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("appid", appid+"");
		map.put("device", DEVICE+"");
		map.put("sdkversion", "3.6");
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		map.put("requestid", System.currentTimeMillis()+"");
		map.put("sessid", AppConfig.Sessid+"");
		map.put("token", AppConfig.Token+"");
		map.put("packname", Utils.getPackageName(context)+"");
		map.put("sign", Utils.getSign(map, aesKey));
		WebApi.startThreadRequest1(context, WebApi.ACTION_SHIMING, callback, map);
	}
	
	
	/**
	 * 进入聚合版游戏调用
	 */
	public void startFusionInit(Context context,int appid,String aesKey,String gameVersion,CallBackString callback){
		// Unlike startInit, this does not create fileHelper and sends no detoken; the device
		// fields otherwise match startInit's.
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("appid", appid+"");
		map.put("ver", gameVersion+"");
		map.put("device", DEVICE+"");
		map.put("udid", deviceInfo.getUuid()+"");
		map.put("imei", deviceInfo.getImei()+"");
		map.put("screen", deviceInfo.getDeviceScreen()+"");
		map.put("serial", deviceInfo.getSerialId()+"");
		map.put("mobile", deviceInfo.getNativePhoneNumber()+"");
		map.put("systeminfo", deviceInfo.getSystemInfo()+"");
		map.put("requestid", System.currentTimeMillis()+"");
		map.put("sysversion", deviceInfo.getSystemVer()+"");
		map.put("sdkversion", "3.6");
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		map.put("model", deviceInfo.getModel()+"");
		map.put("imsi", deviceInfo.getImsi()+"");
		map.put("mac", deviceInfo.getMac()+"");
		map.put("idfa", "");
		map.put("idfv", "");
		map.put("iscrack","1");
		map.put("ua","");
		// The package name goes under the key packagename, not packname as in the non-fusion
		// requests.
		map.put("packagename", Utils.getPackageName(context)+"");
		map.put("sign", Utils.getSign(map, aesKey));
		// The endpoint is a literal string rather than a WebApi action constant, so changing it
		// means editing this call directly.
		WebApi.startThreadRequest1(context, "https://api.gamesdk.example/Api/Common/FusionInit", callback, map);
	}
	
	/**
	 * 聚合版登录
	 */
	public void startFusionLogin(Context context,int appid,String aesKey,String gameVersion,String verinfo,CallBackString callback){
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("appid", appid+"");
		map.put("ver", gameVersion+"");
		map.put("device", DEVICE+"");
		map.put("udid", deviceInfo.getUuid()+"");
		map.put("sdkversion", "3.6");
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		map.put("requestid", System.currentTimeMillis()+"");
		map.put("sessid", AppConfig.Sessid+"");
		map.put("token", AppConfig.Token+"");
		// verinfo is passed through unchanged alongside the session fields read from AppConfig.
		map.put("verinfo", verinfo+"");
		map.put("packagename", Utils.getPackageName(context)+"");
		map.put("sign", Utils.getSign(map, aesKey));
		WebApi.startThreadRequest1(context, "https://api.gamesdk.example/Api/Common/FusionLogin", callback, map);
	}
	
	/**
	 * 聚合版支付
	 */
	public void startFusionPay(Context context, int appid, String aesKey,String gameVersion,String verinfo,String billno,String amount, String extrainfo,String serverid,String istest,String rolename,String rolelevel,String roleid,CallBackString callback){
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String, String> map=new HashMap<String, String>();
	    map.put("appid", appid+"");
		map.put("ver", gameVersion+"");
		map.put("device", DEVICE+"");
		map.put("udid", deviceInfo.getUuid()+"");
		map.put("sdkversion", "3.6");
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		map.put("requestid", System.currentTimeMillis()+"");
		map.put("sessid", AppConfig.Sessid+"");
		map.put("token", AppConfig.Token+"");
		map.put("verinfo", verinfo+"");
		map.put("billno", billno+"");	
		map.put("amount", amount+"");
		map.put("extrainfo", extrainfo+"");
		map.put("serverid", serverid+"");
		map.put("istest", istest+"");
		map.put("rolename", rolename+"");
		map.put("rolelevel", rolelevel+"");
		map.put("roleid", roleid+"");
		// No package name field is added before signing, unlike startFusionInit and
		// startFusionLogin.
		map.put("sign", Utils.getSign(map, aesKey));
		// Like the other fusion calls, it posts to a literal endpoint string, and the reply
		// arrives only through callback.
		WebApi.startThreadRequest1(context, "https://api.gamesdk.example/Api/Member/FusionPay", callback, map);
	}
}
