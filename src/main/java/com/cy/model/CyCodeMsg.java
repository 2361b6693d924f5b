/*
 * A CyMsg reply that adds one string code field.
 */
package com.cy.model;

public class CyCodeMsg extends CyMsg {
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
