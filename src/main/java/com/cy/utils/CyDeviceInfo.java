/*
 * Exposes device fields of DeviceInfo2 under other getter names: each getter forwards to one
 * base-class getter and adds nothing, and getAppVersion is the only one with a lookup of its own.
 */
package com.cy.utils;

import android.content.Context;

import com.pellaro.utils.DeviceInfo2;

/**
 * The device fields the CY requests send, under the names CySDK uses.
 */
public class CyDeviceInfo extends DeviceInfo2 {
	/**
	 * Kept for getAppVersion; the base class gets the same context.
	 */
	private Context context;

	public CyDeviceInfo(Context context) {
		super(context);
		this.context = context;
	}

	public String getUuid() {
		return getDeviceId();
	}

	public String getImei() {
		return getHardwareId();
	}

	public String getSerialId() {
		return getSimSerialNumber();
	}

	public String getNativePhoneNumber() {
		return getPhoneNumber();
	}

	public String getSystemInfo() {
		return getOsModel();
	}

	public String getSystemVer() {
		return getOsVersion();
	}

	public String getDeviceScreen() {
		return getScreenSize();
	}

	public String getImsi() {
		return getSubscriberId();
	}

	public String getMac() {
		return getMacAddress();
	}

	public String getDetoken() {
		return getDeviceHash();
	}

	public String getAppVersion() {
		// The versionName of this app's own package; any failure, such as an unknown package,
		// gives an empty string.
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
