/*
 * Wraps CyUpdataDialog unchanged, handing the theme, text, forced flag and listener straight to
 * it.
 */
package com.pellaro.view;

import android.content.Context;

import com.cy.view.CyUpdataDialog;

public class UpdataDialog extends CyUpdataDialog {

	public UpdataDialog(Context context, int theme, String text, boolean coerce, UpdataListener listener) {
		super(context, theme, text, coerce, listener);
	}
}
