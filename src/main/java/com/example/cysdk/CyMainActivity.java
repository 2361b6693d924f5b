/*
 * Hosts a test screen for the CYApi SDK, where eight buttons each trigger one SDK call: init,
 * login, account switch, role data report, two payments, exit and a network check. Results are
 * only logged or shown as a toast. onCreate hands the activity and a logout listener to CYApi
 * before wiring the buttons. Each lifecycle callback, plus activity results and new intents, is
 * forwarded to the matching CYApi method after the superclass call. Both the exit button and the
 * Back key go through CYApi.exit, whose success callback ends the process.
 */
package com.example.cysdk;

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

import com.cy.common.CYApi;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyExitListener;
import com.cy.common.CyInitListener;
import com.cy.common.CyUserApiListenerInfo;
import com.cy.model.CyLoginMessageinfo;
import com.cy.model.CyPaymentInfo;
import com.cy.utils.CyUtils;
import com.example.cangyu36.R;

public class CyMainActivity extends Activity implements View.OnClickListener {

	public Button mBtninit, mBtnlogin, mBtninfo, mBtnpay, mBtnexit,
			mBtaccount,mbpayyuan,mBcesi;
	/**
	 * The same appid and appkey pair feeds initInterface, login and both payment requests, so
	 * changing either field changes all four calls.
	 */
	private int appid = 0;
	private String appkey = "YOUR_APP_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		// CYApi receives the activity here before any other SDK call in this class, including
		// setUserListener below.
		CYApi.onCreate(this);
		initView();
		CYApi.setUserListener(new CyUserApiListenerInfo() {
			@Override
			public void onLogout(Object obj) {
				super.onLogout(obj);
				Toast.makeText(CyMainActivity.this, obj.toString() + "登出",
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
		mbpayyuan=(Button)findViewById(R.id.payyuan);
		mBcesi=(Button)findViewById(R.id.cesibt);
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

		// Dispatch compares the clicked view's id with each button id in turn; a view matching
		// none of them does nothing.
		if (v.getId() == R.id.initbt) {
			CYApi.initInterface(CyMainActivity.this, appid, appkey,
					new CyInitListener() {

						@Override
						public void fail(String msg) {
							Log.i("kk", msg);

						}

						@Override
						public void Success(String msg) {
							Log.i("kk", "初始化成功" + msg);

						}

					});
		} else if (v.getId() == R.id.loginbt) {

			CYApi.login(CyMainActivity.this, appid, appkey,
					new CyApiListenerInfo() {

						@Override
						public void onSuccess(Object obj) {

							// A null result skips logging; otherwise it is cast to
							// CyLoginMessageinfo, so any other result type would throw
							// ClassCastException.
							if (obj != null) {
								CyLoginMessageinfo info = (CyLoginMessageinfo) obj;
								String result = info.getResult();
								String msg = info.getMsg();
								String time = info.getTime();
								String uid = info.getUid();
								Log.i("kk", "登录结果:" + result + "|msg" + msg
										+ "|time"
										+ time + "|uid" + uid
										+ CYApi.getGameurl(CyMainActivity.this));
								
							}
						}
					});

		} else if (v.getId() == R.id.account) {

			CYApi.switchAccount();

		} else if (v.getId() == R.id.info) {

			// Reports a fixed set of role and server strings tagged enterServer; nothing is
			// returned or logged for this button.
			CYApi.setExtData(CyMainActivity.this, "enterServer", "11",
					"奇遇天下", "99", "1", "1区", "80", "8", "逍遥", "21322220",
					"54456588");

		} else if (v.getId() == R.id.paybt) {

			// Both payment branches build the same request and differ only in amount, "1" here
			// against "50" below; agent, bill number, extra info and uid stay empty, and istest is
			// "1".
			CyPaymentInfo cpay = new CyPaymentInfo();
			cpay.setAppid(appid);
			cpay.setAppKey(appkey);
			cpay.setAgent("");
			cpay.setAmount("1");
			cpay.setBillno("");
			cpay.setExtrainfo("");
			cpay.setSubject("元宝");
			cpay.setIstest("1");
			cpay.setRoleid("1111");
			cpay.setRolename("jq");
			cpay.setRolelevel("100");
			cpay.setServerid("8888");
			cpay.setUid("");
			CYApi.payment(CyMainActivity.this, cpay, new CyApiListenerInfo() {
				@Override
				public void onSuccess(Object obj) {
					super.onSuccess(obj);
					// The payment callback logs only when obj is non-null.
					if(obj!=null){
						Log.i("kk", "充值界面关闭"+obj.toString());
					}

				}
			});

		}else if(v.getId()==R.id.payyuan){

			CyPaymentInfo cpay = new CyPaymentInfo();
			cpay.setAppid(appid);
			cpay.setAppKey(appkey);
			cpay.setAgent("");
			cpay.setAmount("50");
			cpay.setBillno("");
			cpay.setExtrainfo("");
			cpay.setSubject("元宝");
			cpay.setIstest("1");
			cpay.setRoleid("1111");
			cpay.setRolename("jq");
			cpay.setRolelevel("100");
			cpay.setServerid("8888");
			cpay.setUid("");
			CYApi.payment(CyMainActivity.this, cpay, new CyApiListenerInfo() {
				@Override
				public void onSuccess(Object obj) {
					super.onSuccess(obj);
					if(obj!=null){
						Log.i("kk", "充值界面关闭"+obj.toString());
					}

				}
			});
		}

		else if (v.getId() == R.id.exitbt) {
			CYApi.exit(CyMainActivity.this, new CyExitListener() {

				@Override
				public void fail(String msg) {
				}

				@Override
				public void ExitSuccess(String msg) {
					// System.exit(0) ends the whole process rather than only finishing the
					// activity, so callbacks such as onDestroy are not reached.
					System.exit(0);
				}

			});
		}else if(v.getId()==R.id.cesibt){
			// The connectivity result is only logged; this button has no other effect.
			boolean ww=CyUtils.isNetworkAvailable(CyMainActivity.this);
			Log.i("kk", "ww"+ww);
			
			
		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Each lifecycle override calls super first and then forwards the same event to CYApi.
		CYApi.onActivityResult(CyMainActivity.this, requestCode, resultCode,
				data);
	}

	protected void onDestroy() {
		super.onDestroy();
		CYApi.onDestroy(CyMainActivity.this);
	}

	protected void onPause() {
		super.onPause();

		CYApi.onPause(CyMainActivity.this);
	}

	protected void onRestart() {
		super.onRestart();
		CYApi.onRestart(CyMainActivity.this);

	}

	protected void onResume() {
		super.onResume();
		CYApi.onResume(CyMainActivity.this);
	}

	protected void onStop() {
		super.onStop();
		CYApi.onstop(CyMainActivity.this);

	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Only the intent is forwarded here, without the activity.
		CYApi.onNewIntent(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true, so the default finish does not run and the app
		// closes only through the exit callback; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CYApi.exit(CyMainActivity.this, new CyExitListener() {

				@Override
				public void fail(String msg) {
				}

				@Override
				public void ExitSuccess(String msg) {
					System.exit(0);
				}

			});
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
