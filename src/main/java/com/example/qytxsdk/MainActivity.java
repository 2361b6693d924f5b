/*
 * An Android activity that drives the QYTXApi game SDK from buttons: init, login, account switch,
 * role data, two test payments, exit and a network check. The appid and appkey fields are passed
 * to init, login and both payment orders. In onCreate the SDK gets the activity and a logout
 * listener before any button is pressed. Each lifecycle callback, activity result and new intent
 * is forwarded to QYTXApi after the super call. The back key is routed into the SDK exit flow
 * instead of closing the activity.
 */
package com.example.qytxsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.example.qiyudk36.R;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.ExitListener;
import com.pellaro.common.InitListener;
import com.pellaro.common.QYTXApi;
import com.pellaro.common.UserApiListenerInfo;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.model.PaymentInfo;
import com.pellaro.utils.Utils;

public class MainActivity extends Activity implements View.OnClickListener {

	// APPID appkey 注册游戏获得参数
	private int appid = 100000;
	private String appkey = "123456";

	/**
	 * Assigned in initView; all eight share this activity as their click listener and are told
	 * apart by view id in onClick.
	 */
	public Button mBtnlogin, mBtninit, mBtnpay, mBtnexit, mBtaccount,
			mBtninfo, mbpayyuan, mBcesi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);
		// The SDK receives the activity once the layout is set, before the buttons are wired.
		QYTXApi.onCreate(this);
		initView();

		// 登出
		QYTXApi.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object obj) {
				super.onLogout(obj);
				// The toast shows the logout object's text followed by the label.
				Toast.makeText(MainActivity.this, obj.toString() + "登出",
						Toast.LENGTH_LONG).show();
			}

		});
		Log.i("kk", "重启");
	}

	private void initView() {
		mBtninit = (Button) findViewById(R.id.initbt);
		mBtnlogin = (Button) findViewById(R.id.loginbt);
		mBtninfo = (Button) findViewById(R.id.info);
		mBtnpay = (Button) findViewById(R.id.paybt);
		mBtnexit = (Button) findViewById(R.id.exitbt);
		mBtaccount = (Button) findViewById(R.id.account);
		mbpayyuan = (Button) findViewById(R.id.payyuan);
		mBcesi = (Button) findViewById(R.id.cesibt);

		mBtninit.setOnClickListener(this);
		mBtnlogin.setOnClickListener(this);
		mBtninfo.setOnClickListener(this);
		mBtnpay.setOnClickListener(this);
		mBtnexit.setOnClickListener(this);
		mBtaccount.setOnClickListener(this);
		mbpayyuan.setOnClickListener(this);
		mBcesi.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A click whose view id matches no branch below does nothing.
		if (v.getId() == R.id.initbt) {
			QYTXApi.initInterface(this, appid, appkey, new InitListener() {
				@Override
				public void fail(String arg0) {
					Log.i("kk", arg0);

				}

				@Override
				public void Success(String arg0) {
					Log.i("kk", "初始化成功" + arg0);

				}

			});

		} else if (v.getId() == R.id.loginbt) {

			QYTXApi.login(this, appid, appkey, new ApiListenerInfo() {
				@Override
				public void onSuccess(Object obj) {
					if (obj != null) {
						// The cast expects the SDK to hand back a LoginMessageinfo; any other
						// non-null type would throw ClassCastException.
						LoginMessageinfo lm = (LoginMessageinfo) obj;
						String result = lm.getResult();
						String msg = lm.getMsg();
						String time = lm.getTime();
						String uid = lm.getUid();
						Log.i("kk", "登录结果:" + result + "|msg" + msg
								+ "|time" + time + "|uid" + uid
								+ QYTXApi.getGameurl(MainActivity.this));

					}
				};
			});

		} else if (v.getId() == R.id.account) {
			QYTXApi.switchAccount();
		} else if (v.getId() == R.id.info) {
			// Sends a fixed set of literal role and server strings as positional arguments.
			QYTXApi.setExtData(this, "enterServer", "11", "奇遇天下", "99", "1",
					"1区", "80", "8", "逍遥", "21322220", "54456588");
		} else if (v.getId() == R.id.paybt) {
			PaymentInfo pi = new PaymentInfo();
			pi.setAppid(appid);
			pi.setAppKey(appkey);
			pi.setAgent("");
			pi.setAmount("1");
			// Bill number and extra info both use the current millisecond clock, so a clock of
			// 1234567 gives "1234567"; two clicks in the same millisecond share a bill number.
			pi.setBillno(System.currentTimeMillis() + "");
			pi.setExtrainfo(System.currentTimeMillis() + "");
			pi.setSubject("元宝");
			pi.setIstest("1");
			pi.setRoleid("1111");
			pi.setRolename("jq");
			pi.setRolelevel("100");
			pi.setServerid("8888");
			pi.setUid("");
			QYTXApi.payment(this, pi, new ApiListenerInfo() {
				@Override
				public void onSuccess(Object obj) {
					super.onSuccess(obj);
					if (obj != null) {
						Log.i("kk", "充值界面关闭" + obj.toString());
					}
				}
			});
		} else if (v.getId() == R.id.payyuan) {
			// Same order as the branch above except the amount is "50" instead of "1".
			PaymentInfo pi = new PaymentInfo();
			pi.setAppid(appid);
			pi.setAppKey(appkey);
			pi.setAgent("");
			pi.setAmount("50");
			pi.setBillno(System.currentTimeMillis() + "");
			pi.setExtrainfo(System.currentTimeMillis() + "");
			pi.setSubject("元宝");
			pi.setIstest("1");
			pi.setRoleid("1111");
			pi.setRolename("jq");
			pi.setRolelevel("100");
			pi.setServerid("8888");
			pi.setUid("");
			QYTXApi.payment(this, pi, new ApiListenerInfo() {
				@Override
				public void onSuccess(Object obj) {
					super.onSuccess(obj);
					if (obj != null) {
						Log.i("kk", "充值界面关闭" + obj.toString());
					}
				}
			});
		} else if (v.getId() == R.id.exitbt) {
			// Only ExitSuccess ends the process; fail does nothing, so the activity keeps running.
			QYTXApi.exit(this, new ExitListener() {

				@Override
				public void fail(String arg0) {

				}

				@Override
				public void ExitSuccess(String arg0) {

					System.exit(0);

				}
			});
		} else if (v.getId() == R.id.cesibt) {
			// Logs whether the network is reachable, e.g. "wwtrue".
			boolean ww = Utils.isNetworkAvailable(this);
			Log.i("kk", "ww" + ww);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed on after super, so the SDK sees results of activities it launched.
		QYTXApi.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each lifecycle hook below forwards to the matching QYTXApi call after the super call.
		QYTXApi.onDestroy(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		QYTXApi.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		QYTXApi.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		QYTXApi.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		QYTXApi.onstop(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		QYTXApi.onNewIntent(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:

			// The back key only starts the SDK exit flow; the process ends only if ExitSuccess
			// fires.
			QYTXApi.exit(this, new ExitListener() {

				@Override
				public void fail(String arg0) {
					return;
				}

				@Override
				public void ExitSuccess(String arg0) {

					System.exit(0);

				}
			});

			// Returning true consumes the back key, so the default handling that would finish the
			// activity never runs.
			result = true;

			break;

		default:

			// Any other key gets the platform's normal handling.
			result = super.onKeyDown(keyCode, event);

			break;

		}

		return result;

	}

}
