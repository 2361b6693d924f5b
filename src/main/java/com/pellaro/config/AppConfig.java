/*
 * Holds process-wide mutable state as public static fields: app credentials, session values filled
 * in after login or registration, float-window display flags and server-provided page URLs. It
 * also defines integer codes that screens use as Handler message `what` values. Three string maps
 * keep temporary, login and init data; saveMap fills the login map, clear empties only the
 * temporary one, and clearCache empties all three and resets the first-run and apk flags.
 * resourceId finds resources by name at runtime, and intersect returns the strings two arrays
 * share.
 */
package com.pellaro.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfig {

	// 包名
	public static String pack="com";
	public static final String QYAPP_VER = "3.6";
	public static int appId = 0;
	public static String appKey = "";
	public static String ver_id = "";
	//用户类型
	public static int userType=0;
	//判断是否退出了APP
	public static boolean isAppExit = false;
	//apk文件是否存在
	public static boolean isApkCacheExit = false;
	//是否第一次
	public static boolean isFirst=true;
	public static boolean isShow=false;
	public static boolean ispay=false;
	//判断是否不充值
	public static boolean isnopay=false;
	//是否显示浮点
	public static boolean showfloat=false;

	public static boolean showinit=false;

	/** 以下参数为悬浮窗各项是否显示 */
	public static String USERFLOAT="1";
	public static String ORDEFLOAT="1";
	public static String LIBAOFLOAT="1";
	public static String SERVICEFLOAT="1";
	public static String TUIJIANFLOAT="1";
	public static String SERVICENEW="1";
	public static String LIBAONEW="1";

	public static boolean ISPORTRAIT=false;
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
	//热云
	public static String reyunkey="";
	/**
	 * 临时存放数据
	 */
	public static Map<String, String> tempMap = new HashMap<String, String>();
	public static Map<String, String> loginMap = new HashMap<String, String>();
	public static Map<String, String> initMap = new HashMap<String, String>();

	/**
	 * Writes the keys "user", "pwd" and "uid" into loginMap, replacing any earlier values; HashMap
	 * stores null arguments as they are.
	 */
	public static void saveMap(String user,String pwd,String uid){
		loginMap.put("user",user);
		loginMap.put("pwd",pwd);
		loginMap.put("uid",uid);
	}
	/**
	 * Empties only tempMap, so login and init data survive it, unlike clearCache.
	 */
	public static void clear() {
		tempMap.clear();
	};
	/**
	 * Leaves session fields such as uid and Token untouched; only the three maps and the two flags
	 * are reset.
	 */
	public static void clearCache(){
		tempMap.clear();
		loginMap.clear();
		initMap.clear();
		isFirst=true;
		isApkCacheExit = false;
	}
	/**
	 * All these codes are distinct, so one Handler switch can tell every message apart.
	 */
	public static final int CODE_BUTTON=19;
	public static final int CODE_SUCCESS = 3;
	public static final int REGISTER_SUCCESS = 4;
	public static final int LOGIN_SUCCESS = 5;
	public static final int FLAG_INIT_SUCCESS = 6;
	public static final int FLAG_INIT_FAIL = 7;
	public static final int FLAG_PAY_SUCCESS = 8;
	public static final int FLAG_PAY_FAIL = 9;
	public static final int WEB_PAY_SUCCESS=10;
	public static final int LOGINOUT_SUCCESS=11;
	public static final int CUT_SUCCESS=12;
	public static final int RESET_SUCCESS=13;
	public static final int FLAG_SHOW_POPWINDOW=14;
	public static final int FLAG_SUCCESS=0;
	public static final int FLAG_FAIL=20;
	public static final int FLAG_PLATFORM_SUCCESS=18;
	public static final int MSM_PAY_SUCCESS=21;
	public static final int FLAG_REQUEST_ERROR=2;
	/**
	 * Uses Resources.getIdentifier in the app's own package, which returns 0 when no resource of
	 * that name and type exists.
	 */
	public static int resourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}
	/*取出两个字符串数组中的交集*/
	public static List<String> intersect(String[] arr1, String[] arr2) {
		// Arrays.asList is fixed-size and retainAll would throw on removal, so arr2 is copied into
		// an ArrayList first; order and duplicates follow arr2, e.g. arr1 {"a","b"} and arr2
		// {"b","b","c"} give ["b","b"].
		List<String> list=new ArrayList<String>(Arrays.asList(arr2));
		list.retainAll(Arrays.asList(arr1));
		return list;
	}
}
