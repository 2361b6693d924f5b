/*
 * Sets up the process. On start it installs a crash logger and begins loading the X5 WebView
 * kernel; both kernel callbacks only log. MultiDex is installed in attachBaseContext, which runs
 * before onCreate, so classes from secondary dex files can be loaded by the time onCreate runs.
 */
package com.jalvator.game;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.pellaro.common.QYTXApplication;
import com.tencent.smtt.sdk.QbSdk;

public class GameApplication extends QYTXApplication {

    private static final String TAG = GameApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.logWhenCrash(getApplicationContext());
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean b) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d(TAG, "onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {
                Log.d(TAG, " onCoreInitFinished");
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}
