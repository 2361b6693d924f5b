package com.pellaro.activity;

import com.cy.activity.CyPaywebActivity;

/**
 * QYTX's own pay page (FusionPay with payself 1): shows extra "url" in layout cyrechargewebview;
 * web_backbtn and the back key close it, as CyPaywebActivity.
 */
public class QytxPymentActivity extends CyPaywebActivity {
}
