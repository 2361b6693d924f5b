package com.jalvator.game;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * An activity showing a page in an X5 WebView; subclasses give the view and call initWebView.
 */
public abstract class BaseWebActivity extends BaseActivity {

    protected abstract WebView getWebView();

    /**
     * Call once the subclass's view exists, since getWebView must not return null here. Pages need
     * JavaScript and DOM storage.
     */
    protected void initWebView() {
        WebSettings settings = getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
