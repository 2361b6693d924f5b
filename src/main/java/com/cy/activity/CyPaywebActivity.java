/*
 * Loads the pay URL in a WebView with JavaScript on, and routes both the on-screen back button and
 * the hardware back key through back(), which sets a result and finishes.
 */
package com.cy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cy.config.CyAppConfig;

/**
 * The pay page of an order (extra "url"). Leaving it returns a result Intent with "result" to
 * CyPaymentActivity, which started it with request code "type".
 */
public class CyPaywebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view ids are looked up by name at run time through resourceId, so they need
		// no R class.
		setContentView(CyAppConfig.resourceId(this, "cyrechargewebview", "layout"));
		WebView webView = (WebView) findViewById(CyAppConfig.resourceId(this, "webview", "id"));
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps redirects and links inside this WebView instead of handing
		// them to an outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
		findViewById(CyAppConfig.resourceId(this, "web_backbtn", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	private void back() {
		Intent data = new Intent();
		// Every exit gives RESULT_OK with the same fixed message, whether or not the payment went
		// through in the page.
		data.putExtra("result", "支付完成，请查看到账情况");
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true, so the default handling, which would finish with
		// RESULT_CANCELED and no "result" extra, does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
