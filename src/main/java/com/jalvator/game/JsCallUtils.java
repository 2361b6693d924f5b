/*
 * Runs a JavaScript snippet in the given WebView. On API 19 and newer it uses evaluateJavascript
 * and logs the result string. On older releases it loads the snippet as a javascript: URL, which
 * returns no result.
 */
package com.jalvator.game;

import android.os.Build;
import android.util.Log;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

class JsCallUtils {

    private static final String TAG = JsCallUtils.class.getSimpleName();

    static void call(WebView webView, String method) {
        Log.i(TAG, "call " + method);
        String script = "javascript:" + method;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String result) {
                    Log.i(TAG, "result = " + result);
                }
            });
        } else {
            webView.loadUrl(script);
        }
    }
}
