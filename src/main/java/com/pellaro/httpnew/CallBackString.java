package com.pellaro.httpnew;

import com.cy.httpnew.CyCallBackString;

/**
 * Result of one request, delivered on the main thread, as CyCallBackString.
 */
public abstract class CallBackString extends CyCallBackString {
}
