/*
 * Collects phone, SIM, hardware, network and display identifiers once, when the object is built,
 * and exposes them through getters. The constructor calls init, which fills every field in order.
 * deviceId is loaded from the private preferences file "device_id.xml". If it is absent, it is
 * derived as a name-based UUID from ANDROID_ID or the hardware id, or made random, and is then
 * saved so later instances return the same value. deviceHash is built last from deviceId and
 * hardwareId through HashUtil.
 */
package com.pellaro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

public class DeviceInfo2 {
	private String phoneNumber = null;

	private String simSerialNumber="";

	private String hardwareId="";

	private String androidId="";

	private String osVersion;

	private String osModel="";

	private String model;

	private String screenSize;

	private String deviceId=null;

	private String macAddress;

	private String subscriberId = "";

	private String networkId = "";

	private String deviceHash = "";

	public DeviceInfo2(Context context) {
		init(context);
	}

	private void init(Context context) {
		// The telephony reads and the hardware id share one try block, so an exception at any step
		// leaves the later fields at their defaults. For example, phoneNumber stays null, and
		// simSerialNumber and subscriberId stay empty.
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			this.phoneNumber = telephonyManager.getLine1Number();
			// A null or empty number is replaced by "+0000", so callers get a non-empty value
			// whenever getLine1Number itself succeeds.
			if (TextUtils.isEmpty(phoneNumber)) {
				phoneNumber = "+0000";
			}
			hardwareId = HardwareUtil.getHardwareId(context);
			this.simSerialNumber = telephonyManager.getSimSerialNumber();
			this.subscriberId = telephonyManager.getSubscriberId();
		} catch (Exception exception) {

		}

		this.osVersion = Build.VERSION.RELEASE;

		this.model = "";
		try {
			// URL-encoding escapes characters such as spaces, so "Pixel 7" becomes "Pixel+7". If
			// encoding fails, model stays "".
			this.model = URLEncoder.encode(Build.MODEL, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Joins the two values with "@", giving for example "13@Pixel+7".
		this.osModel = osVersion+"@"+model;

		androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		// init runs only from the constructor, so deviceId is still null here and this block
		// always executes.
		if (deviceId == null) {
			SharedPreferences sPrefs = context.getSharedPreferences(
					"device_id.xml", Context.MODE_PRIVATE);
			deviceId = sPrefs.getString("device_id",null);
			if(deviceId==null){
				try {
					// "9774d56d682e549c" is a known shared ANDROID_ID value, so fall back to the hardware id
					if (!"9774d56d682e549c".equals(androidId)) {
						deviceId = UUID.nameUUIDFromBytes(
								androidId.getBytes("utf8")).toString();
					} else {
						if(hardwareId!=null){
							deviceId=UUID.nameUUIDFromBytes(
									hardwareId.getBytes("utf8")).toString();
						}else{
							deviceId = UUID.randomUUID().toString();
						}
					}
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException(e);
				}
			}
			// The id is written back on every construction, even when it was just read from the
			// preferences.
			sPrefs.edit().putString("device_id", deviceId).commit();
		}

		// A new DisplayMetrics has zero width and height, so a non-Activity context yields
		// screenSize "0*0".
		DisplayMetrics dMetrics = new DisplayMetrics();
		if (context instanceof Activity) {
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(dMetrics);
		}
		int x = dMetrics.widthPixels;
		int y = dMetrics.heightPixels;
		this.screenSize = x+"*"+y;

		try {
			macAddress = NetworkUtil.getMacAddress(context);
		} catch (Exception e) {
			e.printStackTrace();
			macAddress = "";
		}
		
		try {
			networkId = NetworkUtil.getNetworkId(context);
			// Sits in the same try block as getNetworkId, so if that call throws, deviceHash stays
			// "".
			deviceHash = HashUtil.hash(deviceId + hardwareId);
		} catch (Exception e) {
		}
		
	}

	public String getSubscriberId() {
		return subscriberId;
	}


	public String getNetworkId() {
		return networkId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getSimSerialNumber() {
		return simSerialNumber;
	}

	public String getHardwareId() {
		return hardwareId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getOsModel() {
		return osModel;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getModel() {
		return model;
	}
	public String getScreenSize() {
		return screenSize;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public String getDeviceHash() {
		return deviceHash;
	}

}
