/*
 * The pellaro name for CyExitListener, declaring nothing of its own.
 */
package com.pellaro.common;

import com.cy.common.CyExitListener;

public interface ExitListener extends CyExitListener {
}
