/*
 * Covers the screens QYTX shows itself when the server sets iscut or payself: phone registration
 * with an SMS code on QytxLoginActivity, the QytxPymentActivity page, and the terms link. It also
 * checks that InitData fails when an init or update reply is garbled, and that PayDataRequest
 * builds a new notice dialog on the context it is given for each pay flow.
 */
package com.pellaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.cy.utils.CySeference;
import com.example.qiyudk36.R;
import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.activity.QytxPymentActivity;
import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.example.qytxsdk.MainActivity;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.model.PaymentInfo;
import com.pellaro.sdk.InitData;
import com.pellaro.sdk.PayDataRequest;
import com.pellaro.view.Noticedialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class QytxOwnScreensTest extends QytxTest {

	/**
	 * iscut 1 sends login to QytxLoginActivity instead of the CY screen.
	 */
	private QytxLoginActivity ownLogin() {
		server.iscut = "1";
		init();
		QYTXApi.login(main, APPID, KEY, listener);
		return next(main, QytxLoginActivity.class);
	}

	/**
	 * Idle after the click so the toasts and UI changes it posts have happened before the test
	 * checks them.
	 */
	private static void click(QytxLoginActivity login, String name) {
		login.findViewById(id(name)).performClick();
		idle();
	}

	private static void type(QytxLoginActivity login, String name, String text) {
		((EditText) login.findViewById(id(name))).setText(text);
	}

	@Test
	public void ownLoginRegistersThePhoneWithItsCode() {
		QytxLoginActivity login = ownLogin();
		// Asking for a code without a phone and registering without a code each give a toast and
		// send nothing.
		click(login, "qy_btcode");
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(login, "qy_edit_phone", "13900000000");
		click(login, "qy_phoneregister");
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

		click(login, "qy_btcode");
		Button button = (Button) login.findViewById(id("qy_btcode"));
		// Waits both for the server to hold a code for the phone and for the button to show its
		// countdown text.
		await(() -> server.smsCodes.containsKey("13900000000") && button.getText().toString().startsWith("发送5"));
		assertEquals("/Api/Common/RequestSMS", server.paths.get(server.paths.size() - 1));
		String code = server.smsCodes.get("13900000000");
		// Picks a code that cannot equal the real one, so the wrong-code path is certain.
		type(login, "qy_edit_code", code.equals("000000") ? "111111" : "000000");
		click(login, "qy_phoneregister");
		await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(results.isEmpty());

		// With the right code, registration logs in: the result carries an issued token, the
		// sessid matches AppConfig.Sessid, the phone is saved as an account and the screen
		// finishes.
		type(login, "qy_edit_code", code);
		click(login, "qy_phoneregister");
		await(() -> !results.isEmpty());
		LoginMessageinfo info = (LoginMessageinfo) results.get(0);
		assertEquals("success", info.getResult());
		assertEquals(info.getUid(), server.gameTokens.get(info.getGametoken()));
		assertEquals(AppConfig.Sessid, info.getSessid());
		assertFalse(info.getTime().isEmpty());
		assertEquals("13900000000", new CySeference(main).getContentList().get(0).get("account"));
		await(login::isFinishing);
	}

	@Test
	public void ownPayPageShowsTheFusionPayUrlAndBackClosesIt() {
		loginAs("petra", true);
		// payself 1 makes the pay button open QYTX's own pay page rather than the CY one.
		server.payself = "1";
		main.findViewById(R.id.paybt).performClick();
		QytxPymentActivity page = awaitValue(() -> {
			Intent i = shadowOf(main).getNextStartedActivity();
			return i != null && QytxPymentActivity.class.getName().equals(i.getComponent().getClassName())
					? org.robolectric.Robolectric.buildActivity(QytxPymentActivity.class, i).setup().get() : null;
		});

		String url = shadowOf((WebView) page.findViewById(id("webview"))).getLastLoadedUrl();
		// The last path segment of the loaded URL is the billno of a FusionPay order on the
		// server.
		assertTrue(server.orders.containsKey(url.substring(url.lastIndexOf('/') + 1)));
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
	}

	@Test
	public void ownInitFailsOnACutOffInitOrUpdateReply() {
		// InitData is built directly without initInterface, so the appid and key are set on
		// AppConfig by hand.
		AppConfig.appId = APPID;
		AppConfig.appKey = KEY;
		// A garbled SdkInit reply and then a garbled SdkUpdate reply each end init with fail.
		server.garbled.add("/Api/Common/SdkInit");
		new InitData(main, "", true, initListener);
		await(() -> !inits.isEmpty());
		assertEquals(Arrays.asList("fail:fail"), inits);

		inits.clear();
		server.garbled.clear();
		server.garbled.add("/Api/Common/SdkUpdate");
		new InitData(main, "", true, initListener);
		await(() -> !inits.isEmpty());
		assertEquals(Arrays.asList("fail:fail"), inits);
	}

	@Test
	public void ownPayNoticeIsBuiltForEachPayFlow() {
		loginAs("tess", false);
		// Each call builds its notice dialog on the context it is given: the second call, from
		// another activity, gets a dialog whose mContext is that activity. iphoneback closes each
		// dialog.
		PayDataRequest.getInstatnce(main, new PaymentInfo(), listener);
		await(() -> ShadowDialog.getLatestDialog() instanceof Noticedialog);
		Dialog first = ShadowDialog.getLatestDialog();
		first.findViewById(id("iphoneback")).performClick();

		MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
		PayDataRequest.getInstatnce(other, new PaymentInfo(), listener);
		await(() -> ShadowDialog.getLatestDialog() != first);
		assertSame(other, ((Noticedialog) ShadowDialog.getLatestDialog()).mContext);
		ShadowDialog.getLatestDialog().findViewById(id("iphoneback")).performClick();
	}

	@Test
	public void termsLinkOpensTheTermsPage() {
		// The terms link opens QytxUserinfoActivity with the terms URL from AppConfig.
		QytxLoginActivity login = ownLogin();
		click(login, "termsofservice");
		Intent terms = shadowOf(login).getNextStartedActivity();
		assertEquals(QytxUserinfoActivity.class.getName(), terms.getComponent().getClassName());
		assertEquals(AppConfig.TERMSOFSERVICEURL, terms.getStringExtra("url"));
	}
}
