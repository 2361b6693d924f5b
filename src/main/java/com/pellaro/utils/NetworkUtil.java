package com.pellaro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtil {
	/**
	 * The wlan0 hardware address as "aa:bb:..", or "" when the device has none.
	 */
	public static String getMacAddress(Context context) throws Exception {
		for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			byte[] mac = nif.getHardwareAddress();
			// Only wlan0 counts; mac is null for an interface with no hardware address.
			if (!"wlan0".equalsIgnoreCase(nif.getName()) || mac == null) {
				continue;
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : mac) {
				if (sb.length() > 0) {
					sb.append(':');
				}
				// Example: bytes {0x02, 0x1a} give "02:1a".
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		}
		return "";
	}

	/**
	 * The type name of the active network (WIFI, MOBILE...), or "" when none is up.
	 */
	public static String getNetworkId(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// The type name as the platform gives it.
		return info == null ? "" : info.getTypeName();
	}
}
