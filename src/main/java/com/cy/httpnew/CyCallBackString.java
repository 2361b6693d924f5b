package com.cy.httpnew;

/**
 * Result of one request, delivered on the main thread: the body on HTTP 200, otherwise the code
 * and a message.
 */
public abstract class CyCallBackString {
	/**
	 * code is 0 when no response arrived; errorMessage is then the exception text.
	 */
	public abstract void onFailure(int code, String errorMessage);

	public abstract void onResponse(String response);
}
