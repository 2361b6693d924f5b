package com.jalvator.sdk.utils;

import android.content.Context;

import com.cy.utils.CySeference;

/**
 * The JM layer's saved logins, in a preference file of its own: they must not replace the CY
 * accounts that CY's auto-login reads.
 */
public class Seference extends CySeference {

	public Seference(Context context) {
		// Always the same file name, so every instance shares one store.
		super(context, "jmaccount_file_name");
	}
}
