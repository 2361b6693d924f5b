package com.pellaro.activity;

import com.cy.activity.CyUserinfoActivity;

/**
 * Shows the web page of extra "url", as CyUserinfoActivity.
 */
public class QytxUserinfoActivity extends CyUserinfoActivity {
}
