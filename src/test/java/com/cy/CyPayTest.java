/*
 * Tests the demo's payment flow on top of CyTest's initialised demo: the notice for unverified
 * accounts, what the payment screen shows, paying through a method's web page, platform-currency
 * balance checks and every way the screen closes. Methods are found in the grid by their displayed
 * name, so no test depends on grid order. item builds a fresh row view from the adapter for
 * reading or clicking. The demo's payment listener logs a close line under tag kk and closes
 * counts those lines, so the expected count rises by one for each payment screen a test closes.
 * Failing replies are produced through server.garbled.
 */
package com.cy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.cy.activity.CyPaymentActivity;
import com.cy.activity.CyPaywebActivity;
import com.cy.config.CyAppConfig;
import com.cy.view.CyNoticedialog;
import com.example.cangyu36.R;
import com.example.cysdk.CyMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

public class CyPayTest extends CyTest {

	/** The demo's 1 yuan order, paid by a logged-in account. */
	private CyPaymentActivity payScreen(String name, boolean verified, int balance) {
		loginAs(name, verified, balance);
		main.findViewById(R.id.paybt).performClick();
		CyPaymentActivity screen = next(main, CyPaymentActivity.class);
		await(() -> grid(screen).getAdapter().getCount() > 0);
		return screen;
	}

	private static GridView grid(Activity screen) {
		return (GridView) screen.findViewById(id("cardgrid"));
	}

	private static String text(Activity screen, String name) {
		return ((TextView) screen.findViewById(id(name))).getText().toString();
	}

	private static String text(android.app.Dialog dialog, String name) {
		return ((TextView) dialog.findViewById(id(name))).getText().toString();
	}


	/**
	 * Scans the adapter for the row whose payname text matches; an unknown name throws an
	 * AssertionError carrying that name.
	 */
	private static int position(CyPaymentActivity screen, String payname) {
		GridView grid = grid(screen);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((TextView) item(screen, i).findViewById(id("payname"))).getText().toString().equals(payname)) {
				return i;
			}
		}
		throw new AssertionError(payname);
	}

	/**
	 * Builds the row afresh on each call with a null convertView, so the result is not the view
	 * attached on screen.
	 */
	private static View item(CyPaymentActivity screen, int position) {
		return grid(screen).getAdapter().getView(position, null, grid(screen));
	}

	/**
	 * Returns the resource the row's image background was created from, for comparison with what
	 * CyAppConfig.resourceId finds.
	 */
	private static int icon(CyPaymentActivity screen, String payname) {
		View image = item(screen, position(screen, payname)).findViewById(id("payimage"));
		return shadowOf(image.getBackground()).getCreatedFromResId();
	}

	/**
	 * Clicks the grid item at the method's position, passing the fresh row view as the clicked
	 * view.
	 */
	private static void choose(CyPaymentActivity screen, String payname) {
		int position = position(screen, payname);
		grid(screen).performItemClick(item(screen, position), position, position);
	}

	/** How often the demo's payment listener heard "close". */
	private static long closes() {
		// The count covers every matching line logged so far in the test, not just the latest
		// screen.
		return ShadowLog.getLogsForTag("kk").stream().filter(l -> l.msg.equals("充值界面关闭close")).count();
	}

	/** The result dialog closes itself after three seconds. */
	private static void resultDialogCloses() {
		// Runs four seconds of main-looper time, one more than the dialog's delay, then expects
		// exactly one close in total, so it only fits tests with no earlier close.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		await(() -> closes() == 1);
	}

	@Test
	public void unverifiedAccountReadsTheNoticeBeforeThePaymentScreen() {
		// An unverified login makes the pay button show the notice dialog with the /page/valid
		// page instead of opening payment directly.
		loginAs("ursula", false, 0);
		main.findViewById(R.id.paybt).performClick();
		await(() -> ShadowDialog.getLatestDialog() instanceof CyNoticedialog);
		CyNoticedialog notice = (CyNoticedialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf((WebView) notice.findViewById(id("webview"))).getLastLoadedUrl().contains("/page/valid"));

		// Closing the notice goes on to the payment screen with the demo's 1 yuan order.
		notice.findViewById(id("iphoneback")).performClick();
		CyPaymentActivity screen = next(main, CyPaymentActivity.class);
		assertEquals("1", screen.payInfo.getAmount());

		// A second demo activity must get its own notice dialog whose mContext is that activity.
		CyMainActivity other = Robolectric.buildActivity(CyMainActivity.class).setup().get();
		other.findViewById(R.id.paybt).performClick();
		await(() -> ShadowDialog.getLatestDialog() != notice);
		assertSame(other, ((CyNoticedialog) ShadowDialog.getLatestDialog()).mContext);
		ShadowDialog.getLatestDialog().findViewById(id("iphoneback")).performClick();
	}

	@Test
	public void aCutOffPayConfigOrOrderReplyClosesThePaymentScreen() {
		loginAs("tina", true, 0);
		// A garbled pay-config reply closes the screen and reports close; a garbled order reply
		// does the same once a method is chosen, taking the count to two.
		server.garbled.add("/Api/Member/GetPay");
		main.findViewById(R.id.paybt).performClick();
		CyPaymentActivity screen = next(main, CyPaymentActivity.class);
		await(() -> closes() == 1);
		assertTrue(screen.isFinishing());

		server.garbled.clear();
		server.garbled.add("/Api/Member/CenterToPay");
		main.findViewById(R.id.paybt).performClick();
		CyPaymentActivity second = next(main, CyPaymentActivity.class);
		await(() -> grid(second).getAdapter().getCount() > 0);
		choose(second, "支付宝");
		await(() -> closes() == 2);
		assertTrue(second.isFinishing());
	}

	@Test
	public void paymentScreenShowsTheOrderBalanceAndPayMethods() {
		// A balance of 30 appears as the platform-currency amount, and the two support lines take
		// their values from CyAppConfig.initMap.
		CyPaymentActivity screen = payScreen("victor", true, 30);

		assertEquals("victor", text(screen, "usernametv"));
		assertEquals("1", text(screen, "tvamount"));
		assertEquals("客服QQ：" + CyAppConfig.initMap.get("qq"), text(screen, "tvqq"));
		assertEquals("客服电话：" + CyAppConfig.initMap.get("phone"), text(screen, "tviphone"));
		assertEquals("30", text(screen, "qyflatpaymoney"));
		// Each method's icon must come from its own drawable.
		assertEquals(CyAppConfig.resourceId(screen, "cy_alipay", "drawable"), icon(screen, "支付宝"));
		assertEquals(CyAppConfig.resourceId(screen, "cy_wechat", "drawable"), icon(screen, "微信支付"));
		assertEquals(CyAppConfig.resourceId(screen, "cy_ptb", "drawable"), icon(screen, "平台币"));
	}

	@Test
	public void payingByAMethodShowsItsPayPageThenTheResult() {
		CyPaymentActivity screen = payScreen("wendy", true, 0);
		// Choosing this method sends CenterToPay with paytarget 5 and opens CyPaywebActivity with
		// a /pay/ URL.
		choose(screen, "支付宝");
		Intent page = awaitValue(() -> shadowOf(screen).getNextStartedActivity());
		assertEquals(CyPaywebActivity.class.getName(), page.getComponent().getClassName());
		String payUrl = page.getStringExtra("url");
		assertTrue(payUrl.contains("/pay/"));
		assertEquals("5", server.requests.get(server.paths.lastIndexOf("/Api/Member/CenterToPay")).get("paytarget"));

		// The pay page loads the URL from the intent; its back button finishes it, and its result
		// is fed back to the payment screen, whose dialog shows the result extra.
		CyPaywebActivity web = org.robolectric.Robolectric.buildActivity(CyPaywebActivity.class, page).setup().get();
		assertEquals(payUrl, shadowOf((WebView) web.findViewById(id("webview"))).getLastLoadedUrl());
		web.findViewById(id("web_backbtn")).performClick();
		assertTrue(web.isFinishing());
		shadowOf(screen).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
		assertEquals(shadowOf(web).getResultIntent().getStringExtra("result"), text(ShadowDialog.getLatestDialog(), "result"));
		resultDialogCloses();
	}

	@Test
	public void platformCurrencyShortOfTheAmountIsRefused() {
		// With zero balance, platform currency is refused in the result dialog, which then closes
		// by itself.
		CyPaymentActivity screen = payScreen("xavier", true, 0);
		choose(screen, "平台币");
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("余额不足", text(ShadowDialog.getLatestDialog(), "result"));
		resultDialogCloses();

		// With a recharge URL set, the same choice from the payyuan button opens that URL with
		// ACTION_VIEW and closes the screen, taking the count to two.
		server.purl = "http://127.0.0.1/recharge";
		main.findViewById(R.id.payyuan).performClick();
		CyPaymentActivity second = next(main, CyPaymentActivity.class);
		await(() -> grid(second).getAdapter().getCount() > 0);
		choose(second, "平台币");
		Intent recharge = awaitValue(() -> shadowOf(second).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, recharge.getAction());
		assertEquals("http://127.0.0.1/recharge", recharge.getDataString());
		await(() -> closes() == 2);
		assertTrue(second.isFinishing());
	}

	@Test
	public void platformButtonBackArrowAndBackKeyAllReportClose() {
		server.purl = "http://127.0.0.1/recharge";
		CyPaymentActivity screen = payScreen("yvonne", true, 0);
		// The platform button opens the recharge URL and reports close; the back arrow and the
		// back key each report close too, giving counts of one, two and three.
		screen.findViewById(id("btptb")).performClick();
		assertEquals("http://127.0.0.1/recharge", shadowOf(screen).getNextStartedActivity().getDataString());
		await(() -> closes() == 1);

		main.findViewById(R.id.paybt).performClick();
		CyPaymentActivity arrow = next(main, CyPaymentActivity.class);
		arrow.findViewById(id("qy_backiv")).performClick();
		await(() -> closes() == 2);
		assertTrue(arrow.isFinishing());

		main.findViewById(R.id.paybt).performClick();
		CyPaymentActivity key = next(main, CyPaymentActivity.class);
		key.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		await(() -> closes() == 3);
	}
}
