package com.pellaro.utils;

import android.content.Context;

import com.cy.utils.CyUtils;
import com.pellaro.config.AppConfig;

/**
 * QYTX's own agent and session; the other helpers (getSign, getPackageName, prefs "gameuser",
 * network check) are CyUtils'.
 */
public class Utils extends CyUtils {
	/** The agent (channel) read from qytx.config by QYTXApplication. */
	public static String ver = "";

	/**
	 * The context is not used; the result is whatever ver holds, empty until it is set.
	 */
	public static String getAgent(Context context) {
		return ver;
	}

	/**
	 * Restores the session saved under prefs "game" into AppConfig and returns the sessid.
	 */
	public static String getSeferencegame(Context context) {
		// Overwrites AppConfig.Sessid and Token on every call with what prefs "game" hold.
		Seference seference = new Seference(context);
		AppConfig.Sessid = seference.getPreferenceData("game", "sessid");
		AppConfig.Token = seference.getPreferenceData("game", "token");
		return AppConfig.Sessid;
	}
}
