package com.jalvator.sdk.common;

/**
 * Told when the user logs out or switches account; callers override onLogout and call super.
 */
public class UserApiListenerInfo extends com.pellaro.common.UserApiListenerInfo {
}
