/*
 * Uses CySeference's one-argument constructor, unlike jalvator's Seference, which names its file.
 */
package com.pellaro.utils;

import android.content.Context;

import com.cy.utils.CySeference;

public class Seference extends CySeference {

	public Seference(Context context) {
		super(context);
	}
}
