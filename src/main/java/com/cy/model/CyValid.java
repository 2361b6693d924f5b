/*
 * A CyMsg reply carrying one string field, valid.
 */
package com.cy.model;

public class CyValid extends CyMsg {
	private String valid;

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}
}
