package com.cy.common;

/**
 * Told when the user logs out or switches account; callers override onLogout and call super.
 */
public class CyUserApiListenerInfo {
	/**
	 * Empty by default, so an override that calls super loses nothing.
	 */
	public void onLogout(Object obj) {
	}
}
