package com.pellaro.model;

import com.cy.model.CyLoginMessageinfo;

/**
 * The login result QYTXApi hands to the game's ApiListenerInfo.
 */
public class LoginMessageinfo extends CyLoginMessageinfo {
}
