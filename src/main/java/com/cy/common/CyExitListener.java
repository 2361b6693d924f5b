/*
 * Exit callback: ExitSuccess or fail, each given a message string.
 */
package com.cy.common;

public interface CyExitListener {
	void ExitSuccess(String msg);

	void fail(String msg);
}
