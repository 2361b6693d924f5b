package com.jalvator.sdk.config;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

	/**
	 * 0 and "" until JMSDK.initInterface sets them from its arguments or the channel values.
	 */
	public static int appId = 0;
	public static String appKey = "";
	public static String openid = "";
	/** The JM game token of the login, sent as access_token. */
	public static String Token = "";
	/** The game URL kept from the last login, read at init. */
	public static String h5GameUrl = "";
	/** The game URL of this login. */
	public static String loginH5GameUrl = "";

	public static Map<String, String> loginMap = new HashMap<String, String>();

	/**
	 * Overwrites any earlier entry, so loginMap always holds at most one account's "user", "pwd"
	 * and "uid".
	 */
	public static void saveMap(String user, String pwd, String uid) {
		// A null argument is stored as null, and its key stays present.
		loginMap.put("user", user);
		loginMap.put("pwd", pwd);
		loginMap.put("uid", uid);
	}
}
