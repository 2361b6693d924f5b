/*
 * Init callback: Success or fail, each given a message string.
 */
package com.cy.common;

public interface CyInitListener {
	void Success(String msg);

	void fail(String msg);
}
