/*
 * Exercises the account features of the CY demo after CyTest has opened, initialised and logged it
 * in: the exit dialog, switching accounts, the role report, the floating menu and the JavaScript
 * bridge of the web pages. Each test drives the demo or CYApi. It then checks what the recording
 * listeners, the server's logged paths and requests, shared preferences, toasts and started
 * intents show. floatView and shown let the float be judged visible only when every ancestor is
 * visible, not just one view's flag.
 */
package com.cy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.cy.activity.CyLoginActivity;
import com.cy.activity.CyUserinfoActivity;
import com.cy.common.CYApi;
import com.cy.common.CyExitListener;
import com.cy.config.CyAppConfig;
import com.cy.utils.CyJsInterface;
import com.cy.utils.CySeference;
import com.cy.view.CyExitdialog;
import com.example.cangyu36.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CyAccountTest extends CyTest {
	/**
	 * Each entry is the callback name plus its message, e.g. a cancel adds "fail:fail", so one
	 * list keeps both which callback fired and in what order.
	 */
	private final List<String> exits = new ArrayList<String>();
	private final CyExitListener exitListener = new CyExitListener() {
		@Override
		public void ExitSuccess(String msg) {
			exits.add("ExitSuccess:" + msg);
		}

		@Override
		public void fail(String msg) {
			exits.add("fail:" + msg);
		}
	};

	/** The float as CyFloatManager adds it: the view holding float_view and its menu. */
	private View floatView() {
		// Finds float_view anywhere under the demo's decor view and steps up one level, so checks
		// cover the container that also holds the menu.
		return (View) main.getWindow().getDecorView().findViewById(id("float_view")).getParent();
	}

	/**
	 * A view counts as shown only if it and every ancestor are VISIBLE; the walk stops when the
	 * parent is not a View, such as the view root. Example: a VISIBLE menu inside a GONE container
	 * gives false.
	 */
	private static boolean shown(View view) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.getVisibility() != View.VISIBLE) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void exitDialogLogsOutOnExitAndReportsFailOnCancel() {
		// The back key on the demo opens the exit dialog; it is dismissed so the next CYApi.exit
		// shows a fresh dialog as the latest one.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog() instanceof CyExitdialog);
		ShadowDialog.getLatestDialog().dismiss();

		CYApi.exit(main, exitListener);
		// Cancel is asserted with no wait, so the fail callback has already run when the click
		// returns.
		ShadowDialog.getLatestDialog().findViewById(id("dialog_cancel")).performClick();
		assertEquals(Arrays.asList("fail:fail"), exits);

		CYApi.exit(main, exitListener);
		ShadowDialog.getLatestDialog().findViewById(id("dialog_exit")).performClick();
		// Exit success arrives asynchronously, so the test waits for the second entry before
		// checking the logout request and the saved session.
		await(() -> exits.size() == 2);
		assertEquals("ExitSuccess:exit", exits.get(1));
		assertTrue(server.paths.contains("/Api/Member/Loginout"));
		// The sessid is overwritten with an empty string rather than removed, so getString returns
		// "" and not the null default.
		assertEquals("", main.getSharedPreferences("game", Context.MODE_PRIVATE).getString("sessid", null));
	}

	@Test
	public void switchAccountLogsOutHidesTheFloatAndSkipsTheAutoLogin() {
		loginAs("gina", true, 0);
		// The float is checked after a pause and resume cycle, since the other float test shows it
		// hidden on pause and shown again on resume.
		mainController.pause().resume();
		assertTrue(shown(floatView()));

		// The demo's account button logs out with a toast and hides the float.
		main.findViewById(R.id.account).performClick();
		assertEquals("logout登出", ShadowToast.getTextOfLatestToast());
		assertFalse(shown(floatView()));

		// A fresh login after switching must not log in by itself: after a 3.5 s wait, the server
		// still holds only loginAs's single Login request and the screen is still open.
		CYApi.login(main, 0, KEY, listener);
		CyLoginActivity login = next(main, CyLoginActivity.class);
		long end = System.currentTimeMillis() + 3500;
		await(() -> System.currentTimeMillis() > end);
		assertEquals(1, server.paths.stream().filter("/Api/Common/Login"::equals).count());
		assertFalse(login.isFinishing());
	}

	@Test
	public void roleReportReachesTheServerWithTheDemosRole() {
		loginAs("hugo", true, 0);
		// The info button sends the demo's fixed role; the server's first recorded role is checked
		// field by field, and its uid must equal the one CyAppConfig holds after login.
		main.findViewById(R.id.info).performClick();
		await(() -> !server.roles.isEmpty());

		Map<String, String> role = server.roles.get(0);
		assertEquals("1", role.get("serverid"));
		assertEquals("1区", role.get("servername"));
		assertEquals("11", role.get("roleid"));
		assertEquals("奇遇天下", role.get("rolename"));
		assertEquals("99", role.get("rolelevel"));
		assertEquals(CyAppConfig.uid, role.get("uid"));
	}

	@Test
	public void floatMenuFollowsTheDemoAndOpensEachPage() {
		loginAs("iris", true, 0);
		// The float follows the demo's lifecycle: hidden on pause, shown on resume.
		mainController.pause();
		assertFalse(shown(floatView()));
		mainController.resume();
		assertTrue(shown(floatView()));

		View menu = floatView().findViewById(id("ll_menu"));
		// The menu starts hidden and the float icon opens it.
		assertFalse(shown(menu));
		floatView().findViewById(id("float_view_icon_imageView")).performClick();
		assertTrue(shown(menu));
		// Each row pairs a menu item id with the CyAppConfig URL its page must receive; the
		// isEmpty check stops an unset URL from passing by matching an empty extra.
		String[][] items = { { "tv_account", CyAppConfig.USERURL }, { "tv_kefu", CyAppConfig.SERVICEURL },
				{ "tv_libao", CyAppConfig.LIBAOURL }, { "tv_tuijian", CyAppConfig.TUIJIANURL } };
		for (String[] item : items) {
			assertFalse(item[1].isEmpty());
			floatView().findViewById(id(item[0])).performClick();
			// Each click must start CyUserinfoActivity with the row's URL as the url extra;
			// getNextStartedActivity consumes the intent, so each iteration sees only its own.
			Intent page = shadowOf(main).getNextStartedActivity();
			assertEquals(CyUserinfoActivity.class.getName(), page.getComponent().getClassName());
			assertEquals(item[1], page.getStringExtra("url"));
		}
		// This item hides the whole float, not just the menu.
		floatView().findViewById(id("tv_fudian")).performClick();
		assertFalse(shown(floatView()));
	}

	@Test
	public void webPagesBridgeSavesSwitchesAndOpensPages() {
		loginAs("jack", true, 0);
		Intent intent = new Intent(main, CyUserinfoActivity.class).putExtra("url", CyAppConfig.USERURL);
		// The page is built directly from the intent the float would send, so the bridge can be
		// reached without going through the menu.
		CyUserinfoActivity page = Robolectric.buildActivity(CyUserinfoActivity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(id("webview"));
		assertEquals(CyAppConfig.USERURL, shadowOf(web).getLastLoadedUrl());
		// The bridge is the object registered on the WebView as AndroidWebView; its methods are
		// called here as page script would call them.
		CyJsInterface js = (CyJsInterface) shadowOf(web).getJavascriptInterface("AndroidWebView");

		// An account saved from the page comes first in CySeference's list.
		js.JavaScriptSavepassword("kate", "pw9", "77");
		assertEquals("kate", new CySeference(main).getContentList().get(0).get("account"));
		js.JavaScriptToJumppassword();
		assertEquals(CyAppConfig.USERURL, shadowOf(page).getNextStartedActivity().getStringExtra("url"));
		// The download and outbound-link calls each start an activity from the page: the first
		// carries the given URL as data, the second uses ACTION_VIEW.
		js.JavascriptToDown("http://127.0.0.1/app.apk");
		assertEquals("http://127.0.0.1/app.apk", shadowOf(page).getNextStartedActivity().getDataString());
		js.JavascriptGoToout("http://127.0.0.1/out");
		assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
		// The clipboard and app-jump helpers are static; the app jump shows a toast when the
		// target app is not installed.
		CyJsInterface.CopyToClipboard("gzh");
		assertEquals("gzh", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		CyJsInterface.towxapp();
		assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());

		// Switching user from a page logs out with the same toast as the demo button and finishes
		// the page.
		js.JavascriptSwitchUser();
		assertEquals("logout登出", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());

		// A second page is needed because the first has finished; JavaScriptToJumpLogin must also
		// finish its page.
		CyUserinfoActivity other = Robolectric.buildActivity(CyUserinfoActivity.class, intent).setup().get();
		((CyJsInterface) shadowOf((WebView) other.findViewById(id("webview"))).getJavascriptInterface("AndroidWebView")).JavaScriptToJumpLogin();
		assertTrue(other.isFinishing());
	}
}
