package com.cy;

import static org.robolectric.Shadows.shadowOf;


import com.cy.activity.CyLoginActivity;
import com.cy.common.CYApi;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyInitListener;
import com.cy.config.CyAppConfig;
import com.cy.utils.CySeference;
import com.example.cysdk.CyMainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import testing.SdkTest;

/** The CY demo opened and initialised against the stand-in, as a game would start. */
public abstract class CyTest extends SdkTest {
	protected static final String KEY = "YOUR_APP_KEY";
	protected ActivityController<CyMainActivity> mainController;
	protected CyMainActivity main;
	/** What the login or payment listener was given. */
	protected final List<Object> results = new ArrayList<Object>();
	protected final CyApiListenerInfo listener = new CyApiListenerInfo() {
		@Override
		public void onSuccess(Object obj) {
			results.add(obj);
		}
	};

	@Before
	public void openAndInit() {
		// Set before the demo is built so that it starts with these values.
		CyAppConfig.ISACCOUNT = true;
		CyAppConfig.isShow = false;
		mainController = Robolectric.buildActivity(CyMainActivity.class).setup();
		main = mainController.get();
		// An array so the anonymous listener can set it. fail sets nothing, so a failed init never
		// ends the wait.
		final boolean[] done = new boolean[1];
		CYApi.initInterface(main, 0, KEY, new CyInitListener() {
			@Override
			public void Success(String msg) {
				done[0] = true;
			}

			@Override
			public void fail(String msg) {
			}
		});
		await(() -> done[0]);
	}

	/** Logs a saved account in through the login screen, as the demo's login button does. */
	protected void loginAs(String name, boolean verified, int balance) {
		server.addAccount(name, "pw", verified, balance);
		new CySeference(main).saveAccount(name, "pw", "");
		CYApi.login(main, 0, KEY, listener);
		next(main, CyLoginActivity.class);
		// The saved account logs in after the countdown, with no click.
		await(() -> !results.isEmpty());
		// Cleared so that each test sees only its own results.
		results.clear();
		// Drains the intents the login started, so later getNextStartedActivity calls see only the
		// test's own.
		while (shadowOf(main).getNextStartedActivity() != null) {
			// the pages the login opened
		}
	}
}
