package com.pellaro.model;

/**
 * One row of PaymentAdapter: the title shown and the payment code that picks its icon.
 */
public class PayOption {
	private String title;
	private String code;

	/**
	 * Both are kept as given; code picks the icon.
	 */
	public PayOption(String title, String code) {
		this.title = title;
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public String getCode() {
		return code;
	}
}
