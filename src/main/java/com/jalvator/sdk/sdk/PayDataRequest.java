package com.jalvator.sdk.sdk;

import com.jalvator.sdk.model.PaymentInfo;

/**
 * Keeps the order being paid through JiMiSDK.
 */
public class PayDataRequest {

	private static PaymentInfo mPayInfo;

	/**
	 * Replaces any earlier order, so only one is kept at a time.
	 */
	public static void setmPayInfo(PaymentInfo payInfo) {
		mPayInfo = payInfo;
	}
}
