/*
 * Pay order reply: a CyMsg that also carries payUrl and billno.
 */
package com.cy.model;

public class CyPayMsg extends CyMsg {
	private String payUrl;
	private String billno;

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}
}
