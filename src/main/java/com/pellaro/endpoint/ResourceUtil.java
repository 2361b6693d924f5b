/*
 * Looks up a resource id by name and type through pellaro's AppConfig.resourceId.
 */
package com.pellaro.endpoint;

import android.content.Context;

import com.pellaro.config.AppConfig;

public class ResourceUtil {

	public static int getResourceId(Context context, String name, String type) {
		return AppConfig.resourceId(context, name, type);
	}
}
