/*
 * Device info as CyDeviceInfo gives it, under the pellaro name.
 */
package com.pellaro.utils;

import android.content.Context;

import com.cy.utils.CyDeviceInfo;

public class DeviceInfo extends CyDeviceInfo {

	public DeviceInfo(Context context) {
		super(context);
	}
}
