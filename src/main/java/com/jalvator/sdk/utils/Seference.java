package com.jalvator.sdk.utils;

import android.content.Context;

public class Seference extends com.pellaro.utils.Seference {

	public Seference(Context context) {
		super(context);
	}
}
