package com.pellaro.model;

import com.cy.model.CyPaymentInfo;

/**
 * The order a game hands to QYTXApi.payment.
 */
public class PaymentInfo extends CyPaymentInfo {
}
