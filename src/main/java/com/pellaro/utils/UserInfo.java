/*
 * Gives this package a user-info type that adds nothing to CyUserInfo.
 */
package com.pellaro.utils;

import com.cy.utils.CyUserInfo;

public class UserInfo extends CyUserInfo {
}
