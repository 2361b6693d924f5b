/*
 * Shows a notice web page in a dialog. The constructor stores the URL and listener and inflates
 * the layout, and onCreate configures the WebView, exposes a CyJsInterface to page scripts under
 * the name AndroidWebView, and loads the URL. While the dialog exists, CyAppConfig.isnopay is
 * true. Tapping the back image reports "back" to the listener and sets the flag false again.
 */
package com.cy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cy.config.CyAppConfig;
import com.cy.utils.CyJsInterface;

/**
 * 用WebView显示网页公告的dialog
 * 
 * 
 */
public class CyNoticedialog extends Dialog implements View.OnClickListener {

	public Context mContext;
	public View mView;
	public String mUrl;

	/**
	 * Static, so building a new dialog replaces the listener that every instance calls.
	 */
	public static NoticeListener mNoticeListener;
	public ImageView mImageview;
	public WebView mWebvView;

	public CyNoticedialog(Context context, int theme, String mUrl, NoticeListener noticeListener) {
		super(context, theme);
		this.mContext = context;
		this.mUrl = mUrl;
		CyNoticedialog.mNoticeListener = noticeListener;
		// Set true as soon as the dialog is built, even before it is shown, and set false only in
		// onClick.
		CyAppConfig.isnopay = true;
		mView = LayoutInflater.from(context).inflate(CyAppConfig.resourceId(context, "cyuserinfo", "layout"), null);
	}

	@Override
	public void onClick(View v) {
		mNoticeListener.onClick("back");
		CyAppConfig.isnopay = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		mImageview = (ImageView) findViewById(CyAppConfig.resourceId(mContext, "iphoneback", "id"));
		mWebvView = (WebView) findViewById(CyAppConfig.resourceId(mContext, "webview", "id"));

		mWebvView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		mWebvView.setVerticalScrollBarEnabled(false);
		mWebvView.getSettings().setSupportZoom(false);
		mWebvView.getSettings().setSaveFormData(false);
		mWebvView.getSettings().setSavePassword(false);
		mWebvView.getSettings().setJavaScriptEnabled(true);
		mWebvView.getSettings().setBuiltInZoomControls(false);
		mWebvView.getSettings().setJavaScriptEnabled(true);
		mWebvView.getSettings().setSupportZoom(false);
		// /添加接口，用于js代码调用java代码
		mWebvView.addJavascriptInterface(new CyJsInterface(mContext), "AndroidWebView");
		mWebvView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebvView.requestFocus(View.FOCUS_DOWN);
		// Loading starts only after the settings and the script interface above are in place, so
		// the page runs with them applied.
		mWebvView.loadUrl(mUrl);

		mImageview.setOnClickListener(this);

	}

	/**
	 * 监听器
	 * 
	 */
	public interface NoticeListener {
		public void onClick(String msg);
	}

}
