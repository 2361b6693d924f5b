/*
 * Drives the game's InitActivity through Robolectric against the SdkServer that SdkTest starts,
 * covering init at start-up, login, a refused init, a second launch and the JsInterface the page's
 * WebView exposes as jimiJS. Robolectric keeps static fields between tests, so freshProcess resets
 * that state before each one, and the restart test calls it again to act like a new process. Most
 * tests begin with loggedIn, which seeds an account on the server and in CySeference and then
 * passes the CY login screen. Assertions read back what the server recorded, through request for
 * the latest call to a path and jmOrder for the order created through the jm path.
 */
package com.jalvator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cy.activity.CyLoginActivity;
import com.cy.activity.CyPaymentActivity;
import com.cy.config.CyAppConfig;
import com.cy.model.CyPaymentInfo;
import com.cy.utils.CySeference;
import com.cy.view.CyExitdialog;
import com.jalvator.sdk.common.ApiListenerInfo;
import com.jalvator.sdk.common.JMSDK;
import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.model.PaymentInfo;
import com.pellaro.ajm.game.xygle.R;
import com.pellaro.fusion.QYTXFusion;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import sdkstub.SdkServer;
import testing.SdkTest;

/** The game app from InitActivity, against the stand-in: start, login, and the page's jimiJS bridge. */
public class GameTest extends SdkTest {
	/**
	 * The order the page hands to showPay: orderId, roleId, level and serverId are checked again
	 * in the od/create context, and amount 6 is checked in FusionPay and in the CyPaymentInfo
	 * extra.
	 */
	private static final String ORDER = "{\"productName\":\"礼包\",\"amount\":\"6\",\"orderId\":\"cp1\",\"roleId\":\"r1\","
			+ "\"roleName\":\"hero\",\"level\":\"3\",\"serverId\":\"2\",\"serverName\":\"s2\",\"balance\":\"10\"}";

	/** Robolectric keeps static fields between tests: InitActivity's init flag and live instance. */
	@Before
	public void freshProcess() throws Exception {
		// The private static init field is reached by reflection and set back to false, so the
		// next InitActivity does not see the previous test's state.
		Field init = InitActivity.class.getDeclaredField("init");
		init.setAccessible(true);
		init.set(null, false);
		// Without this, a live instance left by an earlier test would make the next launch finish
		// at once, as aSecondLaunchFinishesAndHandsItsIntentOn shows.
		InitActivity.exit();
		CyAppConfig.ISACCOUNT = true;
		AppConfig.loginH5GameUrl = "";
	}

	/**
	 * setup runs create, start, resume and visible in one call, so init has already been started
	 * when this returns.
	 */
	private static InitActivity start() {
		return Robolectric.buildActivity(InitActivity.class).setup().get();
	}

	private static String tip(InitActivity game) {
		return ((TextView) game.findViewById(R.id.tip)).getText().toString();
	}

	/** The CY login screen that game opened. */
	private static CyLoginActivity loginScreen(InitActivity game) {
		// The login screen is started only after init replies arrive on other threads, so this
		// polls while idling the main looper. The activity is then built from that same intent so
		// it receives the intent's extras.
		Intent intent = awaitValue(() -> shadowOf(game).getNextStartedActivity());
		assertEquals(CyLoginActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(CyLoginActivity.class, intent).setup().get();
	}

	/** Starts the game and logs a saved, verified account in on the CY login screen. */
	private InitActivity loggedIn(String name) {
		// The account is marked verified on the server and also saved locally, so the CY login
		// screen offers it as a saved account.
		server.addAccount(name, "pw", true, 0);
		new CySeference(RuntimeEnvironment.getApplication()).saveAccount(name, "pw", "");
		InitActivity game = start();
		CyLoginActivity login = loginScreen(game);
		// The latest dialog is the auto-login prompt; cancelling it lets the test log in
		// explicitly with qy_login.
		ShadowDialog.getLatestDialog().findViewById(id("button_cancel")).performClick();
		login.findViewById(id("qy_login")).performClick();
		// The tip view is hidden once login has completed, so this is the signal that the game
		// page is loading.
		await(() -> game.findViewById(R.id.tip).getVisibility() == View.GONE);
		return game;
	}

	/** The WebView under the X5 one (Robolectric has no X5 core). */
	private static WebView web(InitActivity game) {
		// getView gives the platform WebView inside the X5 one, which ShadowWebView can inspect
		// for loaded URLs, evaluated scripts and JavaScript interfaces.
		return (WebView) ((com.tencent.smtt.sdk.WebView) game.findViewById(R.id.webview)).getView();
	}

	private static JsInterface jimiJS(InitActivity game) {
		return (JsInterface) shadowOf(web(game)).getJavascriptInterface("jimiJS");
	}

	private Map<String, String> request(String path) {
		// Takes the latest request made to path, found by its index in server.paths, so repeated
		// calls such as a second channel_login are read at their most recent one.
		return server.requests.get(server.paths.lastIndexOf(path));
	}

	private String jmOrder() {
		// Optional.get throws NoSuchElementException when no order has via "jm", so calling this
		// before an order exists fails the test.
		return server.orders.values().stream().filter(o -> "jm".equals(o.get("via"))).findFirst().get().get("billno");
	}

	// ---- issue 8: start, login, refused init, second launch ----

	@Test
	public void startInitialisesThroughQytxAndCyThenOpensLogin() {
		// The crash handler is checked before this test builds any activity.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		// Only create runs here, so the init text and the visible loading view can be checked
		// before the rest of the lifecycle starts init.
		ActivityController<InitActivity> controller = Robolectric.buildActivity(InitActivity.class).create();
		InitActivity game = controller.get();
		assertEquals(game.getString(R.string.init), tip(game));
		assertEquals(View.VISIBLE, game.findViewById(R.id.loading).getVisibility());
		controller.start().postCreate(null).resume().visible();

		// Passing this proves the login screen opens once both init requests have succeeded, after
		// which the tip switches to the tap-to-login text.
		loginScreen(game);
		assertEquals(game.getString(R.string.click_to_login), tip(game));
		assertEquals(SdkServer.CHANNEL_APPID, request("/Api/Common/FusionInit").get("appid"));
		assertEquals(SdkServer.CHANNEL_APPID, request("/Api/Common/SdkInit").get("appid"));
		// The same channel appid the server expects ends up parsed as an int in
		// QYTXFusion.Qudao_appid.
		assertEquals(Integer.parseInt(SdkServer.CHANNEL_APPID), QYTXFusion.Qudao_appid);
	}

	@Test
	public void loginLoadsTheGamePageWithThisUsersJmLogin() throws Exception {
		InitActivity game = loggedIn("gina");
		// After login the page is loaded from the sdk.host base, the address SdkTest pointed at
		// the local server.
		assertEquals(System.getProperty("sdk.host") + "/game/index.html", shadowOf(web(game)).getLastLoadedUrl());
		// The channel_login context carries login_data as a JSON string inside JSON, so it is
		// parsed twice; its uid must be the one the server issued for its token.
		JSONObject loginData = new JSONObject(new JSONObject(request("/v1/user/channel_login").get("context")).getString("login_data"));
		assertEquals(loginData.getString("uid"), server.gameTokens.get(loginData.getString("token")));
		assertEquals("gina", new CySeference(game).getContentList().get(0).get("account"));

		// getUserInfo returns JSON whose openid and game_token come from AppConfig after login.
		JSONObject user = new JSONObject(jimiJS(game).getUserInfo());
		assertFalse(user.getString("openid").isEmpty());
		assertEquals(AppConfig.openid, user.getString("openid"));
		assertEquals(AppConfig.Token, user.getString("game_token"));

		View loading = game.findViewById(R.id.loading);
		assertEquals(View.VISIBLE, loading.getVisibility());
		// hiddenLoading does not hide the view at once; idling the looper for one second lets the
		// delayed work run before the check.
		jimiJS(game).hiddenLoading();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, loading.getVisibility());
	}

	@Test
	public void refusedInitToastsAndATapRetries() {
		// A wrong key makes the server refuse init, so no login screen is started and the tip
		// still invites a tap.
		server.apps.put(SdkServer.CHANNEL_APPID, "wrongkey");
		InitActivity game = start();
		String failure = game.getString(R.string.init_failure);
		await(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(game.getString(R.string.click_to_login), tip(game));
		assertNull(shadowOf(game).getNextStartedActivity());

		// With the right key restored, tapping the loading view retries init; the tip switches
		// back to the init text before any reply arrives.
		server.apps.put(SdkServer.CHANNEL_APPID, SdkServer.CHANNEL_APPKEY);
		game.findViewById(R.id.loading).performClick();
		assertEquals(game.getString(R.string.init), tip(game));
		loginScreen(game);
		assertEquals(game.getString(R.string.click_to_login), tip(game));
	}

	@Test
	public void aSecondLaunchFinishesAndHandsItsIntentOn() {
		InitActivity first = start();
		// The log is cleared so the onNewIntent entry under tag kk can only come from the second
		// launch.
		ShadowLog.clear();
		InitActivity second = Robolectric.buildActivity(InitActivity.class).create().get();
		// While a first InitActivity is live, the second finishes during create and its intent
		// reaches the first through onNewIntent.
		assertTrue(second.isFinishing());
		assertFalse(first.isFinishing());
		assertTrue(ShadowLog.getLogsForTag("kk").stream().anyMatch(l -> l.msg.equals("onNewIntent")));
	}

	@Test
	public void aRestartAutoLogsTheSavedCyAccountInWithItsCyPassword() throws Exception {
		InitActivity first = loggedIn("zhoujiu");
		String openid = new JSONObject(jimiJS(first).getUserInfo()).getString("openid");
		// Finishing and resetting statics stands for a new process, but CySeference data stays in
		// the application, so the saved account and password survive.
		first.finish();
		freshProcess();
		InitActivity second = start();
		loginScreen(second);
		// No button is tapped here; the tip hides only because the saved account logs in by
		// itself.
		await(() -> second.findViewById(R.id.tip).getVisibility() == View.GONE);
		assertEquals("pw", request("/Api/Common/Login").get("password"));
		// Both launches call channel_login, and the second login returns the same openid as the
		// first.
		assertEquals(2, Collections.frequency(server.paths, "/v1/user/channel_login"));
		assertEquals(openid, new JSONObject(jimiJS(second).getUserInfo()).getString("openid"));
		assertEquals("pw", new CySeference(second).getContentList().get(0).get("password"));
	}

	// ---- issue 9: the page's jimiJS bridge, logged in ----

	@Test
	public void payOfOtype1GoesThroughQytxToTheCyPaymentScreen() throws Exception {
		// With the server's default otype the order goes through FusionPay to the CY payment
		// screen, whose pay_info carries the amount from ORDER.
		InitActivity game = loggedIn("hank");
		jimiJS(game).showPay(ORDER);
		Intent pay = awaitValue(() -> shadowOf(game).getNextStartedActivity());
		assertEquals(CyPaymentActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("6", ((CyPaymentInfo) pay.getParcelableExtra("pay_info")).getAmount());

		Map<String, String> create = request("/v1/od/create");
		// The order is created with the game token from getUserInfo as access_token, and its
		// context maps orderId to cp_order_id, roleId to role_id and serverId to server_no.
		assertEquals(new JSONObject(jimiJS(game).getUserInfo()).getString("game_token"), create.get("access_token"));
		JSONObject context = new JSONObject(create.get("context"));
		assertEquals("cp1", context.getString("cp_order_id"));
		assertEquals("r1", context.getString("role_id"));
		assertEquals("3", context.getString("level"));
		assertEquals("2", context.getString("server_no"));
		// FusionPay is charged under the billno of the jm order, which ties the two payment paths
		// to one order.
		assertEquals(jmOrder(), request("/Api/Member/FusionPay").get("billno"));
		assertEquals("6", request("/Api/Member/FusionPay").get("amount"));
	}

	@Test
	public void payOfAnotherOtypeOpensThePayPageAndBadInputSendsNothing() {
		InitActivity game = loggedIn("ivy");
		// An empty amount, a missing amount and text that is not JSON are each dropped before any
		// request; idle lets any posted work run before checking that od/create never appeared.
		jimiJS(game).showPay("{\"amount\":\"\",\"orderId\":\"cp2\"}");
		jimiJS(game).showPay("{\"orderId\":\"cp2\"}");
		jimiJS(game).showPay("not json");
		idle();
		assertFalse(server.paths.contains("/v1/od/create"));

		// With otype 2 the order opens sdk.host/pay/<billno> in a browser intent instead, and
		// FusionPay is never called.
		server.otype = "2";
		jimiJS(game).showPay(ORDER);
		Intent view = awaitValue(() -> shadowOf(game).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(System.getProperty("sdk.host") + "/pay/" + jmOrder(), view.getDataString());
		assertFalse(server.paths.contains("/Api/Member/FusionPay"));
	}

	@Test
	public void anOrderTheServerRefusesTellsThePayListenerFail() {
		InitActivity game = loggedIn("lily");
		PaymentInfo info = new PaymentInfo();
		// The server refuses an amount of abc, and the listener then receives the string fail.
		info.setAmount("abc");
		info.setCporderid("cp3");
		List<Object> heard = new ArrayList<Object>();
		JMSDK.payment(game, info, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object obj) {
				heard.add(obj);
			}
		});
		await(() -> !heard.isEmpty());
		assertEquals(Collections.singletonList("fail"), heard);
	}

	@Test
	public void switchAccountStartsTheGameAgainAtLogin() {
		InitActivity game = loggedIn("jack");
		// After switchAccount the game restarts itself and then opens login again.
		jimiJS(game).switchAccount();
		idle();
		List<String> started = new ArrayList<String>();
		// getNextStartedActivity hands out the newest start first, so adding each at index 0
		// leaves started oldest first: the relaunched InitActivity first and the CY login screen
		// last.
		for (Intent i; (i = shadowOf(game).getNextStartedActivity()) != null; ) {
			started.add(0, i.getComponent().getClassName());
		}
		assertEquals(InitActivity.class.getName(), started.get(0));
		assertEquals(CyLoginActivity.class.getName(), started.get(started.size() - 1));
	}

	@Test
	public void exitAsksOnTheCyDialogAndOnExitTellsThePage() {
		InitActivity game = loggedIn("kate");
		// exit shows the CY exit dialog rather than quitting at once.
		jimiJS(game).exit();
		idle();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask instanceof CyExitdialog && ask.isShowing());
		// Cancelling closes the dialog without telling the page, and the live instance is kept, so
		// another launch still finishes during create.
		ask.findViewById(id("dialog_cancel")).performClick();
		idle();
		assertFalse(ask.isShowing());
		assertNull(shadowOf(web(game)).getLastEvaluatedJavascript());
		assertTrue(Robolectric.buildActivity(InitActivity.class).create().get().isFinishing());

		// The back key leads to the same dialog.
		game.onBackPressed();
		idle();
		Dialog back = ShadowDialog.getLatestDialog();
		assertTrue(back instanceof CyExitdialog && back.isShowing());
		// Choosing exit calls onExit on the page, logs out on the server and releases the live
		// instance, so a new launch no longer finishes.
		back.findViewById(id("dialog_exit")).performClick();
		await(() -> shadowOf(web(game)).getLastEvaluatedJavascript() != null);
		assertEquals("javascript:window.jimiJS.onExit()", shadowOf(web(game)).getLastEvaluatedJavascript());
		assertTrue(server.paths.contains("/Api/Member/Loginout"));
		assertFalse(Robolectric.buildActivity(InitActivity.class).create().get().isFinishing());
	}

	@Test
	public void setExtDataReportsTheRole() {
		InitActivity game = loggedIn("liam");
		// Null ext data sends no role report.
		jimiJS(game).setExtData(null);
		idle();
		assertFalse(server.paths.contains("/Api/Rolemember/Roleinfo"));

		// An enterServer payload is reported with its fields renamed to roleid, rolename,
		// rolelevel, serverid and servername.
		jimiJS(game).setExtData("{\"type\":\"enterServer\",\"roleId\":\"r9\",\"roleName\":\"hero\",\"level\":\"12\","
				+ "\"serverId\":\"3\",\"serverName\":\"s3\",\"balance\":\"88\"}");
		await(() -> !server.roles.isEmpty());
		Map<String, String> role = server.roles.get(0);
		assertEquals("r9", role.get("roleid"));
		assertEquals("hero", role.get("rolename"));
		assertEquals("12", role.get("rolelevel"));
		assertEquals("3", role.get("serverid"));
		assertEquals("s3", role.get("servername"));
	}
}
