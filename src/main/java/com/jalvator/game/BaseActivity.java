/*
 * Forwards each Activity lifecycle callback, along with new intents and activity results, to the
 * matching JMSDK static hook, so subclasses get the SDK calls without writing them. Every override
 * calls the platform super method first and the SDK hook second.
 */
package com.jalvator.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvator.sdk.common.JMSDK;

public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JMSDK.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JMSDK.onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JMSDK.onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JMSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JMSDK.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JMSDK.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike the other hooks, only the intent is passed to the SDK here, not the activity.
        JMSDK.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JMSDK.onActivityResult(this, requestCode, resultCode, data);
    }
}
