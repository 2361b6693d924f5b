/*
 * Holds process-wide static settings and session values shared by the SDK: app id and key, flags,
 * float item flags and page URLs, login values and two maps. CyFloatManager reads the *FLOAT flags
 * and *URL values when it builds the float, and CyUtils.getSeferencegame writes Sessid and Token,
 * so those values must be in place before the float is built or the session is used.
 */
package com.cy.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CyAppConfig {

	// 包名
	public static String pack="com";
	public static int appId = 0;
	public static String appKey = "";
	//apk文件是否存在
	public static boolean isApkCacheExit = false;
	public static boolean isShow=false;
	public static boolean ispay=false;
	//判断是否不充值
	public static boolean isnopay=false;

	public static boolean showinit=false;

	/** 以下参数为悬浮窗各项是否显示 */
	public static String USERFLOAT="1";
	public static String LIBAOFLOAT="1";
	public static String SERVICEFLOAT="1";
	public static String TUIJIANFLOAT="1";
	public static String SERVICENEW="1";
	public static String LIBAONEW="1";

	public static boolean ISACCOUNT=true;

	public static String uid="";
	public static String userName="";
	public static String gametoken="";
	public static String time="";
	public static String ORDERURL="";
	public static String USERURL="";
	public static String LIBAOURL="";
	public static String TUIJIANURL="";
	public static String SERVICEURL="";
	public static String FPWD="";
	public static String TERMSOFSERVICEURL="";
	public static String PURL="";
	public static String Sessid="";
	public static String Token="";
	/**
	 * saveMap overwrites the same three keys, so this map holds only the last account passed to
	 * it.
	 */
	public static Map<String, String> loginMap = new HashMap<String, String>();
	public static Map<String, String> initMap = new HashMap<String, String>();

	public static void saveMap(String user,String pwd,String uid){
		loginMap.put("user",user);
		loginMap.put("pwd",pwd);
		loginMap.put("uid",uid);
	}

	/**
	 * Finds a resource by name in the app's own package, so layouts and ids work without an R
	 * class; an unknown name gives 0.
	 */
	public static int resourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}
}
