/*
 * Phone-number registration screen. Asking for an SMS code starts a countdown thread that drives
 * the code button's label, and submitting sends the phone and the typed code to register. The
 * network callbacks do not touch views. They post to handler instead: 3 for a sent code, 4 for a
 * successful registration and 20 for any error text, and the countdown posts 19 each tick. On
 * success, getRegister stores the server's token and urls in CyAppConfig statics and saved account
 * data, then the handler opens the returned url and finishes the activity. flag and countdown are
 * shared between the UI thread and the countdown thread, which is why both are volatile.
 */
package com.cy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cy.activity.CyUserinfoActivity;
import com.cy.common.CYApi;
import com.cy.config.CyAppConfig;
import com.cy.http.CyJSONParse;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyCodeMsg;
import com.cy.model.CyLoginMessage;
import com.cy.sdk.CySDK;
import com.cy.utils.CyUtils;

import org.json.JSONException;

public class CyPhoneRegisterFragment extends CyBaseFragment implements View.OnClickListener {
	private EditText mEtphone;
	private EditText mEtcode;
	private Button mBtcode, mBtrercode;
	private ImageView mIvback;
	private LinearLayout mLtermsofservice;
	/**
	 * When false, the countdown loop stops at its next check. It is cleared by the back button, by
	 * the 60th tick and by onDestroy.
	 */
	private volatile boolean flag = true;
	/** The countdown thread now running; one that an earlier countdown left sleeping stops. */
	private volatile Thread countdown;
	/**
	 * Counts handled ticks of message 19, which are posted about every 900 ms.
	 */
	private int elapsedSeconds = 0;
	/**
	 * code holds the value returned with message 3, but registration sends codeet, the code the
	 * user typed.
	 */
	private String phone, codeet, code;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Views are resolved by resource name through CyAppConfig.resourceId, so the layout must
		// define "cyphoneregister" and the ids used in initView.
		return inflater.inflate(CyAppConfig.resourceId(getActivity(), "cyphoneregister", "layout"), container, false);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// initView calls getView(), which is the layout inflated in onCreateView.
		initView();
	}

	private void initView() {
		mIvback = (ImageView) getView().findViewById(CyAppConfig.resourceId(getActivity(), "qy_ivback", "id"));
		mIvback.setOnClickListener(this);
		mEtphone = (EditText) getView().findViewById(CyAppConfig.resourceId(getActivity(), "qy_edit_phone", "id"));
		mEtcode = (EditText) getView().findViewById(CyAppConfig.resourceId(getActivity(), "qy_edit_code", "id"));
		mBtcode = (Button) getView().findViewById(CyAppConfig.resourceId(getActivity(), "qy_btcode", "id"));
		mBtcode.setOnClickListener(this);
		mBtrercode = (Button) getView().findViewById(CyAppConfig.resourceId(getActivity(), "qy_phoneregister", "id"));
		mBtrercode.setOnClickListener(this);
		mLtermsofservice = (LinearLayout) getView().findViewById(CyAppConfig.resourceId(getActivity(), "termsofservice", "id"));
		mLtermsofservice.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// The ids are looked up by name on every click, so they are compared with an if-else chain
		// and not a switch.
		int id = v.getId();
		// 返回
		if (id == CyAppConfig.resourceId(getActivity(), "qy_ivback", "id")) {
			// Clearing flag before leaving stops the countdown thread after its current sleep.
			flag = false;
			getActivity().onBackPressed();

		}
		// 获取验证码
		else if (id == CyAppConfig.resourceId(getActivity(), "qy_btcode", "id")) {

			phone = mEtphone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				showMsg("请输入手机号");
			} else {
				// The request is asynchronous, so the countdown starts whether or not the code is
				// later sent.
				getCode(phone);
				// Set to true again before the thread starts so that a loop stopped earlier runs
				// again. The button stays unclickable until the countdown reaches zero.
				flag = true;
				elapsedSeconds = 0;
				mBtcode.setClickable(false);
				mBtcode.setText("发送60秒");
				countdown = new Thread(new Runnable() {

					@Override
					public void run() {

						// The identity check ends a thread from an earlier click once countdown
						// points to a newer one, even though flag was set to true again.
						while (flag && countdown == Thread.currentThread()) {
							handler.sendEmptyMessage(19);
							try {
								// The first tick is immediate and the reset comes on the tick
								// where elapsedSeconds is 60, so the button is locked for about 60
								// × 0.9 s = 54 s.
								Thread.sleep(900);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				});
				countdown.start();
			}
		} 
		// 注册
		else if (id == CyAppConfig.resourceId(getActivity(), "qy_phoneregister", "id")) {

			phone = mEtphone.getText().toString().trim();
			codeet = mEtcode.getText().toString().trim();

			if (TextUtils.isEmpty(phone)) {
				showMsg("请输入手机号");
			} else if (TextUtils.isEmpty(codeet)) {
				showMsg("请输入验证码");
			} else {

				// Registers with an empty password and an empty visitor value.
				getRegister(phone, "", codeet, "");
			}

		} else if (id == CyAppConfig.resourceId(getActivity(), "termsofservice", "id")) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("url", CyAppConfig.TERMSOFSERVICEURL);
			intent.setClass(getActivity(), CyUserinfoActivity.class);
			// Opens the fixed terms url in the same way as turnToIntent, but starts the activity
			// from the fragment.
			startActivity(intent);
		}
	}

	public void getCode(String mobile) {
		CySDK.get().startRequestSMS(getActivity(), CyAppConfig.appId, CyAppConfig.appKey, CyUtils.getAgent(getActivity()), mobile, "1", new CyCallBackString() {

			@Override
			public void onResponse(String response) {
				if (response != null) {
					try {
						CyCodeMsg result = (CyCodeMsg) CyJSONParse.parseRequestSMS(response);
						// When the server rejects the request, its own message is shown through
						// case 20.
						if (result.getResult()) {
							sendData(3, result, handler);
						} else {
							sendData(20, result.getMsg(), handler);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						// A response that fails to parse shows the same network error as a failed
						// request.
						sendData(20, "网络连接失败，请检查您的网络连接!", handler);
					}
				} else {
					sendData(20, "网络连接失败，请检查您的网络连接!", handler);

				}
			}

			@Override
			public void onFailure(int code, String errorMessage) {
				sendData(20, "网络连接失败，请检查您的网络连接!", handler);

			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 3:
				CyCodeMsg result = (CyCodeMsg) msg.obj;
				code = result.getCode();
				showMsg(result.getMsg());
				break;
			case 4:
				CyLoginMessage loginMessage = (CyLoginMessage) msg.obj;
				CYApi.saveUserToSd(getActivity());
				if (getActivity() != null)
					turnToIntent(loginMessage.getValid());
				showMsg("登录成功");
				// finish() runs after turnToIntent, so the activity started from the
				// server-supplied url survives when this one closes; a screen already left has
				// neither.
				if (getActivity() != null)
					getActivity().finish();
				break;
			case 19:
				// elapsedSeconds runs from 0 to 60. At 60 the button is re-enabled and the loop is
				// stopped; the next countdown starts the counter at 0 again.
				if (60 - elapsedSeconds == 0) {
					mBtcode.setClickable(true);
					flag = false;
					mBtcode.setText("获取验证码");
					elapsedSeconds = 0;
				} else {
					mBtcode.setText("发送" + (60 - elapsedSeconds) + "秒");
				}
				// This runs in both branches, so the counter is 1 after a reset. onClick sets it
				// back to 0 before the next countdown starts.
				elapsedSeconds++;
				break;
			case 20:
				String resultmsg=(String) msg.obj;
				showMsg(resultmsg);
				break;
			}

		}

	};

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Stops the countdown thread so that it posts no more ticks after the fragment is
		// destroyed.
		flag = false;
	}

	/** 注册 */
	public void getRegister(String username, String password, String verifycode, String visitor) {
		// The activity is captured before the request, so the success callback saves preferences
		// against it.
		final Activity activity = getActivity();
		CySDK.get().startRegister(activity, CyAppConfig.appId, CyAppConfig.appKey, CyUtils.getAgent(getActivity()), username, password, verifycode, visitor, new CyCallBackString() {

			@Override
			public void onResponse(String response) {
				if (response != null) {
					try {
						CyLoginMessage result = (CyLoginMessage) CyJSONParse.parseRegister(response);
						if (result.getResult()) {
							// These are static fields, so every other reader of CyAppConfig sees
							// the new session from this point on.
							CyAppConfig.gametoken = result.getGametoken();
							CyAppConfig.time = result.getTime();
							CyAppConfig.uid = result.getUid();
							CyAppConfig.userName = username;
							CyAppConfig.USERURL = result.getUserurl();
							CyAppConfig.ORDERURL = result.getOrderurl();
							CyAppConfig.LIBAOURL = result.getLibaourl();
							CyAppConfig.SERVICEURL = result.getServiceurl();
							CyAppConfig.TUIJIANURL = result.getTuijianurl();
							CyUtils.saveSeferencegameuser(activity, result);
							wrapaLoginInfo("success", result.getMsg(), username, result.getUid(), result.getTime(), result.getGametoken(), CyAppConfig.Sessid);
							// codeet, the SMS code the user typed, is stored with the account both
							// in preferences and in the CyAppConfig map.
							mSeference.saveAccount(username, codeet, result.getUid());
							CyAppConfig.saveMap(username, codeet, result.getUid());
							// Message 4 is posted only after every value is stored, so the
							// handler's saveUserToSd and url jump see the new session.
							sendData(4, result, handler);
						} else {
							sendData(20, result.getMsg(), handler);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						sendData(20, "网络连接失败，请检查您的网络连接!", handler);
					}
				}
			}

			@Override
			public void onFailure(int code, String errorMessage) {
				// Unlike getCode, the numeric failure code is appended to the error text.
				sendData(20, "网络连接失败，请检查您的网络连接!" + code, handler);
			}
		});
	}
}
