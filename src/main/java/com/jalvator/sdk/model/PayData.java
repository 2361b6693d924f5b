package com.jalvator.sdk.model;

/**
 * The reply of /v1/od/create: the JM order, its pay page and how it is paid (otype "1": through
 * the QYTX SDK).
 */
public class PayData {
	/**
	 * otype "1" means pay through QYTX; fields are "" when the reply has no data.
	 */
	private String code;
	private String message;
	private String order_id;
	private String pay_url;
	private String otype;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getPay_url() {
		return pay_url;
	}

	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}

	public String getOtype() {
		return otype;
	}

	public void setOtype(String otype) {
		this.otype = otype;
	}

	@Override
	public String toString() {
		// pay_url is not part of the text.
		return "PayData{code=" + code + ", message=" + message + ", order_id=" + order_id + ", otype=" + otype + "}";
	}
}
