/*
 * CyFloatManager under the pellaro name, adding nothing of its own.
 */
package com.pellaro.utils;

import com.cy.utils.CyFloatManager;

public class FloatManager extends CyFloatManager {
}
