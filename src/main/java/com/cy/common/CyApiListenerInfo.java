package com.cy.common;

/**
 * Receives login and payment results; callers override onSuccess and call super.
 */
public class CyApiListenerInfo {
	/**
	 * Empty by default, so an override that calls super loses nothing.
	 */
	public void onSuccess(Object obj) {
	}
}
