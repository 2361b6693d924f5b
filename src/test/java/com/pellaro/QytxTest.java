/*
 * Base for the QYTX demo tests. Before each test it resets QYTXFusion.iscut and
 * CyAppConfig.ISACCOUNT and builds a fresh MainActivity. It collects init callbacks in inits as
 * Success:msg or fail:msg and API results in results, which init and loginAs wait on.
 */
package com.pellaro;



import com.cy.activity.CyLoginActivity;
import com.cy.config.CyAppConfig;
import com.cy.utils.CySeference;
import com.example.qytxsdk.MainActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.InitListener;
import com.pellaro.common.QYTXApi;
import com.pellaro.fusion.QYTXFusion;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import testing.SdkTest;

/** The QYTX demo (appid 100000, key "123456") against the stand-in. */
public abstract class QytxTest extends SdkTest {
	protected static final int APPID = 100000;
	protected static final String KEY = "123456";
	protected MainActivity main;
	protected final List<String> inits = new ArrayList<String>();
	protected final List<Object> results = new ArrayList<Object>();
	/**
	 * Every result is appended in arrival order, and tests read the first entry.
	 */
	protected final ApiListenerInfo listener = new ApiListenerInfo() {
		@Override
		public void onSuccess(Object obj) {
			results.add(obj);
		}
	};
	protected final InitListener initListener = new InitListener() {
		@Override
		public void Success(String msg) {
			inits.add("Success:" + msg);
		}

		@Override
		public void fail(String msg) {
			inits.add("fail:" + msg);
		}
	};

	@Before
	public void open() {
		QYTXFusion.iscut = "0";
		CyAppConfig.ISACCOUNT = true;
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Returns as soon as any callback has arrived, so a test that inits again clears inits first.
	 */
	protected void init() {
		QYTXApi.initInterface(main, APPID, KEY, initListener);
		await(() -> !inits.isEmpty());
	}

	/** Init, then the CY login screen logs a saved account in and FusionLogin follows. */
	protected void loginAs(String name, boolean verified) {
		init();
		// verified decides whether the server flags the account, which changes the notice after
		// login.
		server.addAccount(name, "pw", verified, 0);
		new CySeference(main).saveAccount(name, "pw", "");
		QYTXApi.login(main, APPID, KEY, listener);
		// The CY login screen is built from its intent; the saved account then logs in without any
		// tap, and the wait ends when FusionLogin's result reaches the listener.
		next(main, CyLoginActivity.class);
		await(() -> !results.isEmpty());
	}
}
