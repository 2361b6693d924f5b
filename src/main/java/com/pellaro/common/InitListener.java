/*
 * The pellaro name for CyInitListener, declaring nothing of its own.
 */
package com.pellaro.common;

import com.cy.common.CyInitListener;

public interface InitListener extends CyInitListener {
}
