/*
 * Runs SDK init, then SDK login, then passes the returned openid and game token to
 * GameActivity.loadUrl to open the game page. A static mActivity tracks the running instance: if a
 * different instance already exists, the new one passes its intent to the SDK and finishes itself.
 * The static init flag outlives any one activity, so a later instance goes straight to login.
 * Tapping the loading overlay retries whichever step is due.
 */
package com.jalvator.game;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvator.sdk.common.ApiListenerInfo;
import com.jalvator.sdk.common.InitListener;
import com.jalvator.sdk.common.JMSDK;
import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.model.LoginMessageinfo;
import com.pellaro.ajm.game.xygle.R;

import java.lang.ref.WeakReference;

public class InitActivity extends GameActivity {

    private static final String TAG = InitActivity.class.getSimpleName();
    /**
     * Static, so a successful init carries over to new instances, such as the one logoutSuccess
     * starts.
     */
    private static boolean init;
    /**
     * Set in onCreate and cleared by exit(), which finish(), the SDK exit success path and the
     * logout path all call.
     */
    private static Activity mActivity = null;
    private TextView tip;
    /**
     * Prevents overlapping init calls from onCreate and overlay taps; both SDK callbacks reset it.
     */
    private boolean doing;
    private WeakReference<Activity> reference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // A different instance is already registered, so this one forwards its intent to the SDK
        // and finishes with no transition animation.
        if (mActivity != null && !mActivity.equals(this)) {
            Log.i(TAG, "Warning!Reduplicate game activity was detected.Activity will finish immediately.");
            JMSDK.onNewIntent(getIntent());
            overridePendingTransition(0, 0);
            finish();
            return;
        } else {
            Log.i(TAG, "onCreate new");
        }
        JMSDK.onCreate(this);
        mActivity = this;
        tip = (TextView) findViewById(R.id.tip);
        // Tapping the overlay reruns doInit, so a failed init can be retried and a closed login
        // dialog can be reopened after init succeeds.
        loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doInit();
            }
        });
        reference = new WeakReference<Activity>(this);
        setTipText();
        doInit();
    }

    private void setTipText() {
        if (init) {
            tip.setText(R.string.click_to_login);
        } else {
            tip.setText(R.string.init);
        }
    }

    /**
     * Picks the next step from the static flag: init when it has not yet succeeded, otherwise
     * login.
     */
    private void doInit() {
        if (!init) {
            init();
        } else {
            showLogin();
        }
    }

    private void init() {
        Log.i(TAG, "init");
        if (doing) {
            Log.i(TAG, "init doing");
            return;
        }
        doing = true;
        tip.setText(R.string.init);
        // The flags are updated directly in each callback; view work is switched to the UI thread
        // with runOnUiThread.
        JMSDK.initInterface(this, 0, null, new InitListener() {

            @Override
            public void Success(String msg) {
                Log.i(TAG, "init success url = " + AppConfig.h5GameUrl);
                // init and doing change even if the activity is gone, so the next instance starts
                // from login.
                init = true;
                doing = false;
                Activity activity = reference.get();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTipText();
                        showLogin();
                    }
                });
            }

            @Override
            public void fail(String msg) {
                doing = false;
                Log.w(TAG, "init failure");
                final Activity activity = reference.get();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After a failure a toast reports it. Because init is still false, the
                        // next tap on the overlay calls doInit, which retries init.
                        tip.setText(R.string.click_to_login);
                        Toast.makeText(getApplicationContext(), R.string.init_failure, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void showLogin() {
        Log.i(TAG, "showLogin");
        Activity activity = reference.get();
        if (activity == null) {
            Log.i(TAG, "activity is null");
            return;
        }
        // The result is acted on only when it is a LoginMessageinfo whose result is exactly
        // "success". A null object or any other result is only logged.
        JMSDK.login(activity, 0, null, new ApiListenerInfo() {

            @Override
            public void onSuccess(Object object) {
                Activity activity = reference.get();
                if (activity == null) {
                    return;
                }
                if (object != null) {
                    LoginMessageinfo loginMessageinfo = (LoginMessageinfo) object;
                    if (TextUtils.equals(loginMessageinfo.getResult(), "success")) {
                        Log.i(TAG, "login success");
                        loginSuccess(loginMessageinfo.getOpenid(), loginMessageinfo.getGametoken());
                        return;
                    }
                }
                Log.i(TAG, "login failure");
            }
        });
    }

    /**
     * Hides the tip and passes the identity to loadUrl, which puts it on the bridge and opens the
     * game page.
     */
    private void loginSuccess(String openId, String token) {
        Activity activity = reference.get();
        if (activity == null) {
            return;
        }
        tip.setVisibility(View.GONE);
        loadUrl(openId, token);
    }

    /**
     * Empties the single-instance slot so the next InitActivity to be created is treated as new.
     */
    public static void exit() {
        mActivity = null;
    }

    @Override
    public void finish() {
        exit();
        super.finish();
    }

}
