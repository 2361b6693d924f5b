/*
 * Hosts the H5 game in an X5 WebView under a loading overlay and links the page to native code
 * through a JsInterface exposed as jimiJS. Subclasses call loadUrl once they have a login; it
 * stores openId and token on the bridge before it picks the URL from AppConfig. The overlay fades
 * out either two seconds after a page finishes or when the page asks for it through the bridge.
 * While the activity is paused, that request is kept in a flag and replayed in onResume. The Back
 * key starts the bridge's exit flow instead of finishing the activity.
 */
package com.jalvator.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.jalvator.sdk.config.AppConfig;
import com.pellaro.ajm.game.xygle.R;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public abstract class GameActivity extends BaseWebActivity {

    private static final String TAG = GameActivity.class.getSimpleName();

    protected View loading;
    private WebView webView;
    private JsInterface jsInterface;
    private Handler handler;
    /**
     * Set when a hide request arrives while paused; onResume consumes it and clears it.
     */
    private boolean hidden;
    /**
     * True between onPause and onResume; hiddenLoading checks it to defer the fade.
     */
    private boolean pause;

    /**
     * Cleared as soon as the fade animation starts, so later hide requests return early and the
     * overlay is animated at most once.
     */
    private boolean showLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jm_activity_game);
        handler = new Handler();
        loading = findViewById(R.id.loading);
        webView = (WebView) findViewById(R.id.webview);
        initWebView();
        jsInterface = new JsInterface(this);
        // Page scripts reach the bridge's @JavascriptInterface methods under this name, and the
        // exit flow calls back into window.jimiJS.onExit().
        webView.addJavascriptInterface(jsInterface, "jimiJS");
        webView.setWebChromeClient(new WebChromeClient() {

            // Shows the JS alert as a native dialog with one confirm button and confirms the
            // JsResult at once, so the script resumes without waiting for a tap. Returning true
            // marks the alert as handled.
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                Dialog dialog = new AlertDialog.Builder(webView.getContext())
                        .setMessage(message)
                        .setPositiveButton(R.string.confirm, null)
                        .create();
                dialog.show();
                jsResult.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i(TAG, "onProgressChanged " + newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                Log.i(TAG, "onPageStarted " + s);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                Log.i(TAG, "onPageFinished " + s);
                super.onPageFinished(webView, s);
                // Runs after every finished page load, not only the first; the task is posted on
                // handler so that onDestroy can drop it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hiddenLoading();
                    }
                }, 2000);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                Log.i(TAG, "onReceivedSslError");
                // On any SSL error the load is cancelled rather than continued, so a page with a
                // certificate error is not shown.
                sslErrorHandler.cancel();
            }
        });
    }

    /**
     * The identity goes onto the bridge first, so getUserInfo already returns it when the page
     * runs. If AppConfig.loginH5GameUrl is empty, the init URL h5GameUrl is loaded; otherwise the
     * login URL wins, even when both are set.
     */
    protected void loadUrl(String openId, String token) {
        setUserInfo(openId, token);
        String url;
        if (TextUtils.isEmpty(AppConfig.loginH5GameUrl)) {
            url = AppConfig.h5GameUrl;
            Log.i(TAG, "use init url");
        } else {
            url = AppConfig.loginH5GameUrl;
            Log.i(TAG, "use login url");
        }
        Log.i(TAG, "init url = " + AppConfig.h5GameUrl);
        Log.i(TAG, "login url = " + AppConfig.loginH5GameUrl);
        Log.i(TAG, "url = " + url);
        webView.loadUrl(url);
    }

    private void setUserInfo(String openId, String token) {
        Log.i(TAG, "openId = " + openId);
        jsInterface.setOpenId(openId);
        jsInterface.setToken(token);
    }

    @Override
    protected WebView getWebView() {
        return webView;
    }

    @Override
    protected void onResume() {
        pause = false;
        super.onResume();
        // Replays a hide request deferred while paused; the flag is cleared first, so the replay
        // happens only once.
        if (hidden) {
            hidden = false;
            hiddenView(loading);
        }
    }

    @Override
    protected void onPause() {
        pause = true;
        super.onPause();
    }

    /**
     * Called from the delayed page-finished task and, on the UI thread, from the bridge. When
     * paused it only records the request for onResume to replay.
     */
    public void hiddenLoading() {
        if (pause) {
            hidden = true;
            return;
        }
        hiddenView(loading);
    }

    private void hiddenView(final View view) {
        Log.i(TAG, "hiddenView");
        // These two guards make repeated calls harmless: once a fade has started, or once the view
        // is already GONE, nothing more happens.
        if (!showLoading) {
            Log.i(TAG, "hiddenView showLoading = false");
            return;
        }
        if (view.getVisibility() == View.GONE) {
            Log.i(TAG, "hiddenView view GONE");
            return;
        }
        // A 300 ms fade from opaque to transparent; the view becomes GONE only when the fade ends,
        // so it takes no clicks afterward.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                showLoading = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending two-second hide task, so it cannot call hiddenLoading after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity directly; the SDK exit flow
        // runs through the bridge instead.
        jsInterface.exit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores AppConfig.h5GameUrl under the key url before the framework adds its own saved
        // state.
        outState.putString("url", AppConfig.h5GameUrl);
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState");
    }
}
