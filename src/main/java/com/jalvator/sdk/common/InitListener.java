/*
 * The jalvator name for the QYTX init listener, declaring nothing.
 */
package com.jalvator.sdk.common;

public interface InitListener extends com.pellaro.common.InitListener {
}
