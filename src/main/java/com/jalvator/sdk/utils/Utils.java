/*
 * Passes saveUserToSd straight through to QYTXApi for the jalvator layer.
 */
package com.jalvator.sdk.utils;

import android.content.Context;

import com.pellaro.common.QYTXApi;

public class Utils {

	public static void saveUserToSd(Context context) {
		QYTXApi.saveUserToSd(context);
	}
}
