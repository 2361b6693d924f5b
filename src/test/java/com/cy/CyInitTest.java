/*
 * Checks SDK initialisation from a freshly opened demo activity, without CyTest's automatic init.
 * Each test starts init through the demo's init button or CYApi.initInterface and waits for the
 * listener or a toast. It then compares the recorded server paths and requests, CyAppConfig,
 * preferences, dialogs and logs. Init calls SdkInit and then SdkUpdate, and the update reply
 * chooses between plain success, an optional update dialog and a forced one. heard records each
 * callback as name and message, so each init is expected to add exactly one entry.
 */
package com.cy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cy.common.CYApi;
import com.cy.common.CyInitListener;
import com.cy.config.CyAppConfig;
import com.cy.utils.CyUtils;
import com.example.cangyu36.R;
import com.example.cysdk.CyMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testing.SdkTest;

public class CyInitTest extends SdkTest {
	private CyMainActivity activity;
	private final List<String> heard = new ArrayList<String>();
	private final CyInitListener listener = new CyInitListener() {
		@Override
		public void Success(String msg) {
			heard.add("Success:" + msg);
		}

		@Override
		public void fail(String msg) {
			heard.add("fail:" + msg);
		}
	};

	@Before
	public void open() {
		// Each test gets its own demo activity, with no init run before the test body.
		activity = Robolectric.buildActivity(CyMainActivity.class).setup().get();
	}

	@Test
	public void demoShowsItsEightButtons() {
		// The expected button labels in layout order, from init to the network check.
		assertEquals(Arrays.asList("初始化", "登录", "角色信息", "支付1元", "支付50元", "退出", "切换账号", "网络检测"),
				texts(activity.findViewById(android.R.id.content)));
	}

	@Test
	public void initButtonKeepsTheIssuedSessionAfterTheUpdateCheck() {
		activity.findViewById(R.id.initbt).performClick();
		// The button uses the demo's own listener, so success is seen only through its toast and
		// log.
		await(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));

		// Exactly these two calls, in this order; the update request's sessid and token must equal
		// CyAppConfig's final values, so the session issued by init survives the update check and
		// is saved under prefs "game".
		assertEquals(Arrays.asList("/Api/Common/SdkInit", "/Api/Common/SdkUpdate"), server.paths);
		Map<String, String> update = server.requests.get(1);
		assertFalse(CyAppConfig.Sessid.isEmpty());
		assertEquals(update.get("sessid"), CyAppConfig.Sessid);
		assertEquals(update.get("token"), CyAppConfig.Token);
		assertEquals(CyAppConfig.Sessid, activity.getSharedPreferences("game", Context.MODE_PRIVATE).getString("sessid", ""));
		// The demo's listener logs under tag kk as its label followed by the message.
		assertTrue(ShadowLog.getLogsForTag("kk").stream().anyMatch(l -> l.msg.equals("初始化成功success")));
	}

	@Test
	public void optionalUpdateOffersBothButtonsAndOpensTheVersionUrl() {
		// A newer version with the default update type gives an optional update: init still
		// reports success and the dialog shows the next button.
		server.latestVersion = "2.0";
		CYApi.initInterface(activity, 0, "YOUR_APP_KEY", listener);
		await(() -> !heard.isEmpty());

		assertEquals(Arrays.asList("Success:success"), heard);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, dialog.findViewById(id("next_button_updata")).getVisibility());
		// The update button opens the version URL with ACTION_VIEW.
		dialog.findViewById(id("button_updata")).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().startsWith("http"));
	}

	@Test
	public void forcedUpdateHidesNextAndReportsUpdate() {
		server.latestVersion = "2.0";
		// updateType 1 forces the update: the listener hears update rather than success, and the
		// next button is GONE.
		server.updateType = "1";
		CYApi.initInterface(activity, 0, "YOUR_APP_KEY", listener);
		await(() -> !heard.isEmpty());

		assertEquals(Arrays.asList("Success:update"), heard);
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(id("next_button_updata")).getVisibility());
	}

	@Test
	public void wrongKeyIsRefusedWithTheServersMessage() {
		// A wrong key is refused at SdkInit, so SdkUpdate is never requested and the server's
		// message is shown as a toast.
		CYApi.initInterface(activity, 0, "WRONG_KEY", listener);
		await(() -> !heard.isEmpty());

		assertEquals(Arrays.asList("fail:fail"), heard);
		assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("/Api/Common/SdkInit"), server.paths);
	}

	@Test
	public void unreachableServerFailsAfterTheRetry() {
		// With the server stopped, the listener still hears fail once and the connection-failure
		// toast is shown.
		server.stop();
		CYApi.initInterface(activity, 0, "YOUR_APP_KEY", listener);
		await(() -> !heard.isEmpty());

		assertEquals(Arrays.asList("fail:fail"), heard);
		assertEquals("网络连接失败，请检查您的网络连接!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aCutOffInitOrUpdateReplyFailsTheInit() {
		// A garbled reply at either step fails init; both cases run in one test by clearing heard
		// and the garbled set between them.
		server.garbled.add("/Api/Common/SdkInit");
		CYApi.initInterface(activity, 0, "YOUR_APP_KEY", listener);
		await(() -> !heard.isEmpty());
		assertEquals(Arrays.asList("fail:fail"), heard);

		heard.clear();
		server.garbled.clear();
		server.garbled.add("/Api/Common/SdkUpdate");
		CYApi.initInterface(activity, 0, "YOUR_APP_KEY", listener);
		await(() -> !heard.isEmpty());
		assertEquals(Arrays.asList("fail:fail"), heard);
	}

	@Test
	public void networkButtonLogsThatTheNetworkIsUp() {
		// The network check logs ww followed by its result under tag kk.
		activity.findViewById(R.id.cesibt).performClick();
		assertTrue(ShadowLog.getLogsForTag("kk").stream().anyMatch(l -> l.msg.equals("wwtrue")));
	}

	@Test
	public void signSortsKeysAndCountsNullAsEmpty() {
		// The keys are put in out of order and include a null value, so the fixed digest pins down
		// how getSign orders keys and treats null with key k.
		Map<String, String> map = new HashMap<String, String>();
		map.put("c", "3");
		map.put("a", "1");
		map.put("b", null);
		assertEquals("6a6cb271165fb88d84a793e511beaa57", CyUtils.getSign(map, "k"));
	}
}
