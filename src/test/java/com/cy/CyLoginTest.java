/*
 * Drives the login screen that CYApi.login opens from the demo: visitor registration on first run,
 * the auto-login countdown for a saved account, manual login, the saved-account list, account and
 * phone registration, the help pages and the back key. Accounts are seeded both on the server and
 * in CySeference before the screen opens, because the screen reads the local list. loggedIn ties
 * each successful result to the server's gametoken table and CyAppConfig's session. Tests that
 * work the form first press the countdown dialog's cancel button, so the saved account does not
 * log in by itself.
 */
package com.cy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cy.activity.CyLoginActivity;
import com.cy.activity.CyUserinfoActivity;
import com.cy.common.CYApi;
import com.cy.config.CyAppConfig;
import com.cy.model.CyLoginMessageinfo;
import com.cy.utils.CySeference;
import com.cy.utils.CyUserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CyLoginTest extends CyTest {

	/**
	 * Starts login from the demo with CyTest's listener and returns the login screen it opened.
	 */
	private CyLoginActivity openLogin() {
		CYApi.login(main, 0, KEY, listener);
		return next(main, CyLoginActivity.class);
	}

	/**
	 * Looks a field up by its resource name.
	 */
	private EditText edit(CyLoginActivity login, String name) {
		return (EditText) login.findViewById(id(name));
	}

	/**
	 * Clicks by resource name, then calls idle before the caller checks the outcome.
	 */
	private void click(CyLoginActivity login, String name) {
		login.findViewById(id(name)).performClick();
		idle();
	}

	/** The login reached the listener as the stand-in issued it. */
	private CyLoginMessageinfo loggedIn() {
		// Takes the first result and requires success, a gametoken the server issued for that uid,
		// the sessid CyAppConfig holds and a non-empty time.
		await(() -> !results.isEmpty());
		CyLoginMessageinfo info = (CyLoginMessageinfo) results.get(0);
		assertEquals("success", info.getResult());
		assertEquals(info.getUid(), server.gameTokens.get(info.getGametoken()));
		assertEquals(CyAppConfig.Sessid, info.getSessid());
		assertFalse(info.getTime().isEmpty());
		return info;
	}

	/**
	 * Seeds the account on the server as verified with no balance, and in the local list with uid
	 * 1, so the screen offers its countdown.
	 */
	private void savedAccount(String name, String pwd) {
		server.addAccount(name, pwd, true, 0);
		new CySeference(main).saveAccount(name, pwd, "1");
	}

	@Test
	public void firstRunRegistersAVisitorAndLogsItIn() {
		// With nothing saved, opening the screen registers a visitor and fills the user field with
		// the new name; the Register request must carry visitor=1.
		CyLoginActivity login = openLogin();
		await(() -> edit(login, "qy_edit_user").getText().length() > 0);
		assertEquals("1", server.requests.get(server.paths.indexOf("/Api/Common/Register")).get("visitor"));
		String name = edit(login, "qy_edit_user").getText().toString();

		CyLoginMessageinfo info = loggedIn();
		// After login the screen finishes, the account is saved first locally with the issued uid,
		// and CyUserInfo stores it as user0 beginning with the name and a colon.
		await(login::isFinishing);
		List<HashMap<String, String>> saved = new CySeference(main).getContentList();
		assertEquals(name, saved.get(0).get("account"));
		assertEquals(info.getUid(), saved.get(0).get("uid"));
		assertTrue(new CyUserInfo().userMap().get("user0").startsWith(name + ":"));
		// The login also opens the /page/valid notice in CyUserinfoActivity.
		Intent notice = shadowOf(login).getNextStartedActivity();
		assertEquals(CyUserinfoActivity.class.getName(), notice.getComponent().getClassName());
		assertTrue(notice.getStringExtra("url").contains("/page/valid"));
	}

	@Test
	public void aSavedAccountsFileWithNoWholeEntryRegistersAVisitor() {
		// The permission lets CyUserInfo write its saved-accounts file; the entry written has no
		// complete fields, so it must be ignored and a visitor registered as on first run.
		shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		new CyUserInfo().saveUserInfo("", "", "", "broken#");
		CyLoginActivity login = openLogin();
		await(() -> edit(login, "qy_edit_user").getText().length() > 0);
		assertEquals("1", server.requests.get(server.paths.indexOf("/Api/Common/Register")).get("visitor"));
	}

	@Test
	public void savedAccountLogsInAfterTheCountdownUnlessCancelled() {
		savedAccount("alice", "pw1");
		CyLoginActivity login = openLogin();
		// The saved account fills the form and logs in with no click once the countdown ends; the
		// Login request names that account.
		assertEquals("alice", edit(login, "qy_edit_user").getText().toString());
		loggedIn();
		assertEquals("alice", server.requests.get(server.paths.indexOf("/Api/Common/Login")).get("uname"));

		results.clear();
		// A second opening shows the countdown dialog again; cancelling it and waiting 3.5 s must
		// leave no result and the screen open.
		CyLoginActivity again = openLogin();
		ShadowDialog.getLatestDialog().findViewById(id("button_cancel")).performClick();
		long end = System.currentTimeMillis() + 3500;
		await(() -> System.currentTimeMillis() > end);
		assertTrue(results.isEmpty());
		assertFalse(again.isFinishing());
	}

	@Test
	public void manualLoginChecksFieldsAndPassword() {
		savedAccount("bob", "right");
		CyLoginActivity login = openLogin();
		ShadowDialog.getLatestDialog().findViewById(id("button_cancel")).performClick();

		// An empty user and then an empty password are refused by toast at once, before any
		// request.
		edit(login, "qy_edit_user").setText("");
		click(login, "qy_login");
		assertEquals("账号不能为空！", ShadowToast.getTextOfLatestToast());
		edit(login, "qy_edit_user").setText("bob");
		edit(login, "qy_edit_pwd").setText("");
		click(login, "qy_login");
		assertEquals("密码不为空！", ShadowToast.getTextOfLatestToast());

		// A wrong password reaches the server and is refused with its message, with nothing
		// reported to the listener; the right one then logs in.
		edit(login, "qy_edit_pwd").setText("wrong");
		click(login, "qy_login");
		await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(results.isEmpty());

		edit(login, "qy_edit_pwd").setText("right");
		click(login, "qy_login");
		loggedIn();
	}

	@Test
	public void accountListShowsSavedAccountsNewestFirst() {
		// Saved in this order, so the popup must list the later account first.
		savedAccount("older", "p1");
		savedAccount("newer", "p2");
		CyLoginActivity login = openLogin();
		ShadowDialog.getLatestDialog().findViewById(id("button_cancel")).performClick();

		click(login, "qy_userlist");
		await(() -> shadowOf(login.getApplication()).getLatestPopupWindow() != null);
		PopupWindow popup = shadowOf(login.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(id("poplist"));
		assertEquals(Arrays.asList("newer", "older"), Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));
		// Picking row 1 fills both the user and password fields from that saved entry.
		list.performItemClick(null, 1, 1);
		assertEquals("older", edit(login, "qy_edit_user").getText().toString());
		assertEquals("p1", edit(login, "qy_edit_pwd").getText().toString());
	}

	@Test
	public void accountRegistrationRefusesATakenNameAndLogsInANewOne() {
		savedAccount("taken", "p");
		CyLoginActivity login = openLogin();
		ShadowDialog.getLatestDialog().findViewById(id("button_cancel")).performClick();
		// Switches the screen to account registration.
		click(login, "qy_userregister");

		// An empty name and then an empty password are refused locally; a name the server already
		// holds is refused with the server's message.
		click(login, "qy_userregiseter_bt");
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		edit(login, "qy_editrg_user").setText("taken");
		click(login, "qy_userregiseter_bt");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		edit(login, "qy_edit_rgpwd").setText("secret");
		click(login, "qy_userregiseter_bt");
		await(() -> "该账号已存在".equals(ShadowToast.getTextOfLatestToast()));

		// Changing only the name registers it, logs it in and saves it at the head of the local
		// list.
		edit(login, "qy_editrg_user").setText("carol");
		click(login, "qy_userregiseter_bt");
		loggedIn();
		assertEquals("carol", new CySeference(main).getContentList().get(0).get("account"));
	}

	@Test
	public void aRegistrationAnsweredAfterItsScreenClosedStillLogsIn() {
		savedAccount("helen", "p");
		// The screen is built from the intent the demo started, so the test holds its controller
		// and can destroy it while the request is in flight.
		CYApi.login(main, 0, KEY, listener);
		ActivityController<CyLoginActivity> screen = Robolectric.buildActivity(CyLoginActivity.class,
				awaitValue(() -> shadowOf(main).getNextStartedActivity())).setup();
		CyLoginActivity login = screen.get();
		ShadowDialog.getLatestDialog().findViewById(id("button_cancel")).performClick();
		click(login, "qy_userregister");
		edit(login, "qy_editrg_user").setText("ida");
		edit(login, "qy_edit_rgpwd").setText("secret");
		// Clicked without idle, so the reply comes after the screen is paused, stopped and
		// destroyed; the listener must still get the login and the account must still be saved.
		login.findViewById(id("qy_userregiseter_bt")).performClick();
		screen.pause().stop().destroy();

		loggedIn();
		assertEquals("ida", new CySeference(main).getContentList().get(0).get("account"));
	}

	@Test
	public void phoneRegistrationSendsACodeAndChecksIt() {
		savedAccount("dave", "p");
		CyLoginActivity login = openLogin();
		ShadowDialog.getLatestDialog().findViewById(id("button_cancel")).performClick();
		click(login, "qy_phonerregister");

		// The code button needs a phone number first; once one is set, the server records a code
		// and the button shows its countdown text and stops taking clicks.
		click(login, "qy_btcode");
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		edit(login, "qy_edit_phone").setText("13800000000");
		click(login, "qy_btcode");
		Button code = (Button) login.findViewById(id("qy_btcode"));
		await(() -> server.smsCodes.containsKey("13800000000") && code.getText().toString().startsWith("发送5"));
		assertFalse(code.isClickable());

		// Picks a code certain to differ from the issued one: 111111 if the server issued 000000,
		// otherwise 000000.
		edit(login, "qy_edit_code").setText("000000".equals(server.smsCodes.get("13800000000")) ? "111111" : "000000");
		click(login, "qy_phoneregister");
		await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(results.isEmpty());

		// The issued code registers the phone and logs in.
		edit(login, "qy_edit_code").setText(server.smsCodes.get("13800000000"));
		click(login, "qy_phoneregister");
		loggedIn();
	}

	@Test
	public void forgotPasswordAndTermsOpenTheirPages() {
		savedAccount("erin", "p");
		CyLoginActivity login = openLogin();
		ShadowDialog.getLatestDialog().findViewById(id("button_cancel")).performClick();

		// Forgot password opens CyUserinfoActivity with CyAppConfig.FPWD, and its back control
		// finishes the page; the isEmpty check keeps an unset URL from matching an empty extra.
		click(login, "qy_forgetpassword");
		CyUserinfoActivity page = next(login, CyUserinfoActivity.class);
		assertEquals(CyAppConfig.FPWD, page.getIntent().getStringExtra("url"));
		assertFalse(CyAppConfig.FPWD.isEmpty());
		page.findViewById(id("iphoneback")).performClick();
		assertTrue(page.isFinishing());

		// The terms link sits on the phone registration view, so that view is opened first.
		click(login, "qy_phonerregister");
		click(login, "termsofservice");
		assertEquals(CyAppConfig.TERMSOFSERVICEURL, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
		assertFalse(CyAppConfig.TERMSOFSERVICEURL.isEmpty());
	}

	@Test
	public void backReportsAFailedLogin() {
		savedAccount("frank", "p");
		CyLoginActivity login = openLogin();
		ShadowDialog.getLatestDialog().findViewById(id("button_cancel")).performClick();

		// Back on the login screen reports a fail result with the message back.
		login.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		await(() -> !results.isEmpty());
		CyLoginMessageinfo info = (CyLoginMessageinfo) results.get(0);
		assertEquals("fail", info.getResult());
		assertEquals("back", info.getMsg());
	}
}
