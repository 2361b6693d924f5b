/*
 * Exercises QYTXApi through the QYTX demo's MainActivity, which QytxTest builds before each test.
 * It checks that init calls FusionInit and then the channel's CY init, that login passes the CY
 * login screen before FusionLogin, and that pay, role report, account switch and exit reach the CY
 * side. A server iscut of 1 makes init stop after FusionInit and makes login open
 * QytxLoginActivity instead. Failures are caused mid-flow by pointing sdk.host at an unreachable
 * port or by clearing the game tokens the server issued.
 */
package com.pellaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.cy.activity.CyLoginActivity;
import com.cy.activity.CyPaymentActivity;
import com.cy.common.CYApi;
import com.cy.utils.CySeference;
import com.cy.utils.CyUtils;
import com.example.qiyudk36.R;
import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.InitListener;
import com.pellaro.common.QYTXApi;
import com.pellaro.fusion.QYTXFusion;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import sdkstub.SdkServer;

public class QytxFusionTest extends QytxTest {

	/**
	 * Reads the latest recorded request for path by its last index in server.paths.
	 */
	private Map<String, String> request(String path) {
		return server.requests.get(server.paths.lastIndexOf(path));
	}

	@Test
	public void applicationReadsItsConfigAndTheDemoShowsItsButtons() {
		// These values are set when the application starts, before any button is pressed; the
		// demo's button labels are compared in screen order.
		assertEquals("cy001", Utils.ver);
		assertEquals("cy001", CyUtils.ver);
		assertEquals(Integer.parseInt(SdkServer.CHANNEL_APPID), QYTXFusion.Qudao_appid);
		assertEquals(SdkServer.CHANNEL_APPKEY, QYTXFusion.Qudao_appkey);
		assertNotNull(QYTXApi.foreign);
		assertEquals(Arrays.asList("初始化", "登录", "角色信息", "支付1元", "支付50元", "退出", "切换账号", "网络检测"),
				texts(main.findViewById(android.R.id.content)));
	}

	@Test
	public void initRunsFusionInitThenTheChannelsCyInit() {
		// Init ends with a kk log line; by then the three init requests must have been made in
		// this order.
		main.findViewById(R.id.initbt).performClick();
		await(() -> ShadowLog.getLogsForTag("kk").stream().anyMatch(l -> l.msg.equals("初始化成功success")));

		assertEquals(Arrays.asList("/Api/Common/FusionInit", "/Api/Common/SdkInit", "/Api/Common/SdkUpdate"), server.paths);
		// FusionInit carries the demo's appid 100000, while SdkInit carries the channel appid.
		assertEquals("100000", request("/Api/Common/FusionInit").get("appid"));
		assertEquals(SdkServer.CHANNEL_APPID, request("/Api/Common/SdkInit").get("appid"));
	}

	@Test
	public void initWithIscutSucceedsAtOnceAndARefusedOneFails() {
		// With iscut 1, init reports success right after FusionInit and copies the flag into
		// QYTXFusion.iscut.
		server.iscut = "1";
		init();
		assertEquals(Arrays.asList("Success:success"), inits);
		assertEquals("1", QYTXFusion.iscut);
		assertEquals(Arrays.asList("/Api/Common/FusionInit"), server.paths);

		inits.clear();
		// A wrong key makes init report fail with the message fail.
		QYTXApi.initInterface(main, APPID, "wrong", initListener);
		await(() -> !inits.isEmpty());
		assertEquals(Arrays.asList("fail:fail"), inits);
	}

	@Test
	public void loginFromTheIscutInitsSuccessOpensTheOwnLoginScreen() {
		server.iscut = "1";
		// Login is called from inside the init success callback, and with iscut set it opens
		// QYTX's own login screen.
		QYTXApi.initInterface(main, APPID, KEY, new InitListener() {
			@Override
			public void Success(String msg) {
				QYTXApi.login(main, APPID, KEY, listener);
			}

			@Override
			public void fail(String msg) {
			}
		});
		Intent login = awaitValue(() -> shadowOf(main).getNextStartedActivity());
		assertEquals(QytxLoginActivity.class.getName(), login.getComponent().getClassName());
	}

	@Test
	public void loginGoesThroughTheCyScreenThenFusionLogin() {
		// The account is left unverified, which makes the server send the user to a notice page
		// after login.
		loginAs("lena", false);

		LoginMessageinfo info = (LoginMessageinfo) results.get(0);
		assertEquals("success", info.getResult());
		assertEquals(info.getUid(), server.gameTokens.get(info.getGametoken()));
		// The sessid returned to the listener is the one FusionLogin was called with.
		assertEquals(request("/Api/Common/FusionLogin").get("sessid"), info.getSessid());
		assertFalse(info.getTime().isEmpty());
		assertEquals("lena", new CySeference(main).getContentList().get(0).get("account"));
		assertTrue(QYTXApi.getGameurl(main).startsWith("http"));
		// Starts of other activities are taken and dropped by returning null, so polling continues
		// until the QytxUserinfoActivity intent appears.
		Intent notice = awaitValue(() -> {
			Intent i = shadowOf(main).getNextStartedActivity();
			return i == null || QytxUserinfoActivity.class.getName().equals(i.getComponent().getClassName()) ? i : null;
		});
		assertTrue(notice.getStringExtra("url").contains("/page/valid"));
	}

	/** Init, then the CY login screen's login button for a saved account, its auto-login cancelled. */
	private void tapCyLogin(String name) {
		// Same steps as loginAs, stopping at the tap so a test can break FusionLogin before it
		// runs.
		init();
		server.addAccount(name, "pw", true, 0);
		new CySeference(main).saveAccount(name, "pw", "");
		QYTXApi.login(main, APPID, KEY, listener);
		CyLoginActivity login = next(main, CyLoginActivity.class);
		ShadowDialog.getLatestDialog().findViewById(id("button_cancel")).performClick();
		login.findViewById(id("qy_login")).performClick();
	}

	@Test
	public void unreachableFusionLoginReportsAFailedLogin() throws Exception {
		tapCyLogin("mona");
		// The CY Login request is seen from the test thread; the host is then switched to port 1,
		// so the FusionLogin that follows cannot connect and login reports a failure.
		while (!server.paths.contains("/Api/Common/Login")) {
			Thread.sleep(10);
		}
		System.setProperty("sdk.host", "http://127.0.0.1:1");
		await(() -> !results.isEmpty());

		LoginMessageinfo info = (LoginMessageinfo) results.get(0);
		assertEquals("fail", info.getResult());
		assertEquals("登录失败", info.getMsg());
	}

	/** Forgets the game token the CY login was given, once there is one, so FusionLogin refuses it. */
	private boolean cleared() {
		// Checking and clearing under the server's lock means a token issued in between is not
		// lost; the return value tells the caller whether the CY login had received its token yet.
		synchronized (server) {
			boolean issued = !server.gameTokens.isEmpty();
			server.gameTokens.clear();
			return issued;
		}
	}

	@Test
	public void refusedFusionLoginReportsAFailedLogin() throws Exception {
		tapCyLogin("rosa");
		// The loop spins until the token has been issued and removed, so FusionLogin later
		// presents a token the server no longer knows.
		while (!cleared()) {
			Thread.sleep(10);
		}
		await(() -> !results.isEmpty());

		assertEquals("fail", ((LoginMessageinfo) results.get(0)).getResult());
		// FusionLogin is the last request made, so no call follows the refusal.
		assertEquals("/Api/Common/FusionLogin", server.paths.get(server.paths.size() - 1));
	}

	@Test
	public void unreachableFusionPayTellsThePayListener() {
		loginAs("sara", true);
		// With the host unreachable, FusionPay fails and the pay listener's kk log line ends in
		// fail.
		System.setProperty("sdk.host", "http://127.0.0.1:1");
		main.findViewById(R.id.paybt).performClick();
		await(() -> ShadowLog.getLogsForTag("kk").stream().anyMatch(l -> l.msg.equals("充值界面关闭fail")));
	}

	@Test
	public void payRunsFusionPayThenTheCyPaymentWithTheFusionOrder() {
		loginAs("nina", true);
		main.findViewById(R.id.paybt).performClick();
		// The payment screen is built from its own intent as soon as it appears; intents of other
		// activities are dropped.
		CyPaymentActivity screen = awaitValue(() -> {
			Intent i = shadowOf(main).getNextStartedActivity();
			return i != null && CyPaymentActivity.class.getName().equals(i.getComponent().getClassName())
					? org.robolectric.Robolectric.buildActivity(CyPaymentActivity.class, i).setup().get() : null;
		});

		// The billno on the screen is a FusionPay order on the server, and the amount 1 comes from
		// the demo's pay button.
		assertTrue(server.orders.containsKey(screen.payInfo.getBillno()));
		assertEquals("1", screen.payInfo.getAmount());
		assertEquals(Integer.parseInt(SdkServer.CHANNEL_APPID), screen.payInfo.getAppid());
		assertEquals(SdkServer.CHANNEL_APPKEY, screen.payInfo.getAppKey());
		// Back on the payment screen closes it and tells the pay listener close.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		await(() -> ShadowLog.getLogsForTag("kk").stream().anyMatch(l -> l.msg.equals("充值界面关闭close")));
	}

	@Test
	public void switchAccountRoleReportAndExitReachTheCyOnes() {
		loginAs("olga", true);
		// The switch-account button ends in a logout toast.
		main.findViewById(R.id.account).performClick();
		assertEquals("logout登出", ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.info).performClick();
		// The role button adds a second report on the server, and its role name is checked.
		await(() -> server.roles.size() == 2);
		assertEquals("奇遇天下", server.roles.get(1).get("rolename"));

		// Back opens the CY exit dialog; cancelling it sends no Loginout.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(id("dialog_cancel")).performClick();
		assertFalse(server.paths.contains("/Api/Member/Loginout"));
	}
}
