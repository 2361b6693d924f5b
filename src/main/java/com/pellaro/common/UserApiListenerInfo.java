package com.pellaro.common;

import com.cy.common.CyUserApiListenerInfo;

/**
 * Told when the user logs out or switches account; callers override onLogout and call super.
 */
public class UserApiListenerInfo extends CyUserApiListenerInfo {
}
