package com.cy.model;

/**
 * A reply's result and message; the other replies add their data to it.
 */
public class CyMsg {
	private boolean result;
	private String msg;

	public boolean getResult() {
		return result;
	}

	/**
	 * Returns the same value as getResult.
	 */
	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
