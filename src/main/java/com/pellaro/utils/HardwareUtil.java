package com.pellaro.utils;

import android.content.Context;
import android.os.Build;

public class HardwareUtil {
	/**
	 * An id built from the build fields that name this hardware; the same on every start.
	 */
	public static String getHardwareId(Context context) {
		// No separators, so devices of one model share this id. context is not used.
		return Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
				+ Build.MODEL + Build.PRODUCT;
	}
}
