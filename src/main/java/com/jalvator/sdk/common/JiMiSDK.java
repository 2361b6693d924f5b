package com.jalvator.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jalvator.sdk.model.PayData;

/**
 * The JM SDK's own paths: paying an order on its pay page, and the statistics service.
 */
public class JiMiSDK {

	/**
	 * One shared instance for the process.
	 */
	private static StatisticsSDK statisticsSDK = new StatisticsSDK();

	/**
	 * Opens the order's pay page (ACTION_VIEW); an order without a pay url opens nothing.
	 */
	public static void payment(Activity activity, PayData payData, ApiListenerInfo listener) {
		Log.i("kk", "JiMiSDK payment " + payData.getOrder_id());
		if (!TextUtils.isEmpty(payData.getPay_url())) {
			// If no app handles the url, startActivity throws ActivityNotFoundException.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payData.getPay_url()));
			activity.startActivity(intent);
		}
	}

	public static StatisticsSDK getStatisticsSDK() {
		return statisticsSDK;
	}

	/**
	 * Stand-in for the JM statistics service, which is not rebuilt here: it only logs what it is
	 * told.
	 */
	public static class StatisticsSDK {
		public void onLogin(String openid) {
			Log.i("kk", "statistics onLogin " + openid);
		}
	}
}
