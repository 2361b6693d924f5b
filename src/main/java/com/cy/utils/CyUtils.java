package com.cy.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cy.config.CyAppConfig;
import com.cy.model.CyLoginMessage;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CyUtils {
	/** The agent (channel) read from cy.config by CYApplication. */
	public static String ver = "";

	/**
	 * The context is not read; returns "" until CYApplication has run.
	 */
	public static String getAgent(Context context) {
		return ver;
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * The request sign: the entries sorted by key, "k=v" joined with "&" (a null value counts as
	 * empty), the app key appended, MD5 as lower-case hex.
	 */
	public static String getSign(Map<String, String> map, String key) {
		// Example: {b="2", a="1"} with key "K" hashes "a=1&b=2K". Values are not URL-encoded here,
		// unlike the request body.
		List<String> keys = new ArrayList<String>(map.keySet());
		Collections.sort(keys);
		StringBuilder sb = new StringBuilder();
		for (String k : keys) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			String v = map.get(k);
			sb.append(k).append('=').append(v == null ? "" : v);
		}
		sb.append(key);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// %02x gives two hex digits per byte, negative bytes included, so the sign is
				// always 32 characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			// Java guarantees MD5 and UTF-8, so this is not expected to throw.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Restores the session saved by init (prefs "game") into CyAppConfig and returns the sessid.
	 */
	public static String getSeferencegame(Context context) {
		CySeference seference = new CySeference(context);
		// Missing keys read as "", so Sessid and Token are "" until init has saved them.
		CyAppConfig.Sessid = seference.getPreferenceData("game", "sessid");
		CyAppConfig.Token = seference.getPreferenceData("game", "token");
		return CyAppConfig.Sessid;
	}

	/**
	 * Keeps the game URL and the account of the last login (prefs "gameuser").
	 */
	public static void saveSeferencegameuser(Context context, CyLoginMessage result) {
		CySeference seference = new CySeference(context);
		seference.savePreferenceData("gameuser", "gameurl", result.getGameurl());
		seference.savePreferenceData("gameuser", "uname", result.getUname());
		seference.savePreferenceData("gameuser", "uid", result.getUid());
	}

	public static String getGameurlSeference(Context context) {
		return new CySeference(context).getPreferenceData("gameuser", "gameurl");
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No ConnectivityManager or no active network counts as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static <T> T checkNotNull(T reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}

	public static boolean isWeixinAvilible(Context context) {
		// Scans every installed package the app can see; on newer Android that visibility is
		// limited by the manifest.
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			if ("com.tencent.mm".equals(info.packageName)) {
				return true;
			}
		}
		return false;
	}
}
