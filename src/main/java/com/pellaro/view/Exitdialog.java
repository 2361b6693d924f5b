/*
 * Wraps CyExitdialog unchanged, passing context, theme and exit listener straight through.
 */
package com.pellaro.view;

import android.content.Context;

import com.cy.view.CyExitdialog;

public class Exitdialog extends CyExitdialog {

	public Exitdialog(Context context, int theme, Exitdialoglistener listener) {
		super(context, theme, listener);
	}
}
