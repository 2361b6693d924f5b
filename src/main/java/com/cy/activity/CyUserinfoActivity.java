/*
 * Opens the page in a WebView with JavaScript and DOM storage on, exposes a CyJsInterface bound to
 * this activity to the page's scripts, and finishes on the close button.
 */
package com.cy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cy.config.CyAppConfig;
import com.cy.utils.CyJsInterface;

/**
 * Shows the web page of extra "url" (user centre, notices, terms) with the JS bridge
 * "AndroidWebView"; iphoneback closes it.
 */
public class CyUserinfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CyAppConfig.resourceId(this, "cyuserinfo", "layout"));
		WebView webView = (WebView) findViewById(CyAppConfig.resourceId(this, "webview", "id"));
		webView.getSettings().setJavaScriptEnabled(true);
		// Lets the page use localStorage and sessionStorage.
		webView.getSettings().setDomStorageEnabled(true);
		// Registered before loadUrl because an interface added to a WebView is only visible to
		// pages loaded after the call.
		webView.addJavascriptInterface(new CyJsInterface(this), "AndroidWebView");
		// Keeps links and redirects inside this WebView rather than opening a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
		findViewById(CyAppConfig.resourceId(this, "iphoneback", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
