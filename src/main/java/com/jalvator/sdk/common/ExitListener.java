/*
 * The jalvator name for the QYTX exit listener, declaring nothing.
 */
package com.jalvator.sdk.common;

public interface ExitListener extends com.pellaro.common.ExitListener {
}
