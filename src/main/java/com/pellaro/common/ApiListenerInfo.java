package com.pellaro.common;

import com.cy.common.CyApiListenerInfo;

/**
 * Receives login and payment results; callers override onSuccess and call super.
 */
public class ApiListenerInfo extends CyApiListenerInfo {
}
