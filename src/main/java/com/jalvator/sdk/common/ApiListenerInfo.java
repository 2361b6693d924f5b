package com.jalvator.sdk.common;

/**
 * Receives login and payment results; callers override onSuccess and call super.
 */
public class ApiListenerInfo extends com.pellaro.common.ApiListenerInfo {
}
