/*
 * Wraps CyNoticedialog unchanged, handing the theme, page URL and notice listener to it.
 */
package com.pellaro.view;

import android.content.Context;

import com.cy.view.CyNoticedialog;

public class Noticedialog extends CyNoticedialog {

	public Noticedialog(Context context, int theme, String mUrl, NoticeListener noticeListener) {
		super(context, theme, mUrl, noticeListener);
	}
}
