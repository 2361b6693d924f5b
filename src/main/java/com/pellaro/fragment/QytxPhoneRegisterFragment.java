/*
 * Phone-number registration screen: the user enters a number, requests an SMS code, then submits
 * the typed code to register. Tapping the code button calls getCode and starts a background thread
 * that posts a CODE_BUTTON tick to the handler, then sleeps 900 ms, in a loop; the handler counts
 * ticks on the UI thread, updates the button text and clears flag after 60 ticks to end the loop.
 * getRegister's callback copies the session values into AppConfig, saves the account and posts
 * REGISTER_SUCCESS, whose handler branch saves the user and finishes the host activity. Callbacks
 * reach the UI only through sendData with the handler; failures arrive as FLAG_FAIL carrying a
 * message.
 */
package com.pellaro.fragment;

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

import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.cy.http.CyJSONParse;
import com.pellaro.httpnew.CallBackString;
import com.cy.model.CyCodeMsg;
import com.cy.model.CyLoginMessage;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Utils;

import org.json.JSONException;

/**
 * 
 * 手机注册
 * 
 */
public class QytxPhoneRegisterFragment extends QytxBaseFragment implements View.OnClickListener {
	// 手机号
	private EditText mEtphone;
	private EditText mEtcode;
	private String phone;
	/**
	 * Filled from the SMS response on CODE_SUCCESS; registration submits codeet, the typed code,
	 * instead.
	 */
	private String code;
	/**
	 * Besides being sent to getRegister, it is passed to saveAccount and stored under "pwd" by
	 * saveMap.
	 */
	private String codeet;
	private Button mBtcode;
	// 注册按钮
	private Button mBtrercode;
	private ImageView mIvback;
	//服务条款
	private LinearLayout mLtermsofservice;

	/**
	 * Volatile because the UI thread writes it (clicks, handler, onDestroy) while the countdown
	 * thread reads it.
	 */
	private volatile boolean flag = true;
	/** The countdown thread now running; one that an earlier countdown left sleeping stops. */
	private volatile Thread countdown;
	/**
	 * Counts handler ticks in the current countdown. Each countdown starts it at 0.
	 */
	private int secondsElapsed = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is looked up by name through resourceId, not by a generated R constant.
		return inflater.inflate(AppConfig.resourceId(getActivity(),
				"qyphoneregister", "layout"), container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView calls getView(), which is only non-null once onCreateView has returned a view,
		// so it runs here.
		initView();
	}

	private void initView() {
		mIvback=(ImageView) getView().findViewById(AppConfig.resourceId(getActivity(), "qy_ivback", "id"));
		mIvback.setOnClickListener(this);
		mEtphone = (EditText) getView().findViewById(
				AppConfig.resourceId(getActivity(), "qy_edit_phone", "id"));
		mEtcode = (EditText) getView().findViewById(
				AppConfig.resourceId(getActivity(), "qy_edit_code", "id"));
		mBtcode = (Button) getView().findViewById(
				AppConfig.resourceId(getActivity(), "qy_btcode", "id"));
		mBtcode.setOnClickListener(this);
		mBtrercode = (Button) getView().findViewById(
				AppConfig.resourceId(getActivity(), "qy_phoneregister", "id"));
		mBtrercode.setOnClickListener(this);
		mLtermsofservice=(LinearLayout) getView().findViewById(
				AppConfig.resourceId(getActivity(), "termsofservice", "id"));
		mLtermsofservice.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	    int id=v.getId();
		if (id==AppConfig.resourceId(getActivity(), "qy_ivback", "id")) {
			// Ends the countdown loop before leaving the screen.
			flag = false;
			getActivity().onBackPressed();
		}else if (id==AppConfig.resourceId(getActivity(), "qy_btcode", "id")) {
			phone = mEtphone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				showMsg("请输入手机号");
			} else {
				getCode(phone);
				// Must be true before the thread starts, or its loop would exit before posting any
				// tick.
				flag = true;
				secondsElapsed = 0;
				// Blocks repeat taps until the countdown ends.
				mBtcode.setClickable(false);
				mBtcode.setText("发送60秒");
				// The identity check stops an older thread, for example one still asleep when a
				// countdown ended and a new one began, from posting ticks alongside the new one.
				countdown = new Thread(new Runnable() {
					@Override
					public void run() {
						while (flag && countdown == Thread.currentThread()) {
							handler.sendEmptyMessage(AppConfig.CODE_BUTTON);
							try {
								Thread.sleep(900);
							} catch (InterruptedException e) {
								// An interrupt only logs; the loop then re-checks flag and
								// countdown as usual.
								e.printStackTrace();
							}
						}
					}
				});
				countdown.start();
			}
		}else if (id==AppConfig.resourceId(getActivity(), "qy_phoneregister", "id")) {
			phone = mEtphone.getText().toString().trim();
			codeet = mEtcode.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				showMsg("请输入手机号");
			} else if (TextUtils.isEmpty(codeet)) {
				showMsg("请输入验证码");
			} else {
				// Password and visitor are sent as empty strings; the typed code goes as the
				// verify code.
				getRegister(phone, "", codeet, "");
			}
		}else if (id==AppConfig.resourceId(getActivity(), "termsofservice", "id")) {
			Intent intent=new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("url",
					AppConfig.TERMSOFSERVICEURL);
			intent.setClass(getActivity(),
					QytxUserinfoActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * The "1" argument is passed through as is; a null response, a parse error or a transport
	 * failure all post FLAG_FAIL with the same network message.
	 */
	public void getCode(final String mobile) {
		QySDK
				.get()
				.startRequestSMS(
						getActivity(),
						AppConfig.appId,
						AppConfig.appKey,
						Utils.getAgent(getActivity()),
						mobile,
						"1",
						new CallBackString() {

							@Override
							public void onResponse(String response) {
								if (response != null) {
									try {
										CyCodeMsg result = (CyCodeMsg) CyJSONParse
												.parseRequestSMS(response);
										if (result.getResult()) {
											sendData(AppConfig.CODE_SUCCESS,
													result, handler);
										} else {
											sendData(AppConfig.FLAG_FAIL,
													result.getMsg(), handler);
										}
									} catch (JSONException e) {
										e.printStackTrace();
										sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!", handler);
									}
								} else {
									sendData(AppConfig.FLAG_FAIL,
											"网络连接失败，请检查您的网络连接!", handler);
								}
							}

							@Override
							public void onFailure(int code, String errorMessage) {
								sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!",
										handler);
							}
						});
	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that creates the
	 * fragment, so handleMessage runs there and may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case AppConfig.CODE_SUCCESS:
				CyCodeMsg result = (CyCodeMsg) msg.obj;
				code = result.getCode();
				showMsg(result.getMsg());
				break;
			case AppConfig.CODE_BUTTON:
				// The first tick shows "发送60秒". On the 61st tick secondsElapsed is 60, so the
				// button re-enables and the thread's loop ends.
				if (60 - secondsElapsed == 0) {
					mBtcode.setClickable(true);
					flag = false;
					mBtcode.setText("获取验证码");
					// The increment below leaves it at 1, which is harmless since onClick resets
					// it to 0 before each new countdown.
					secondsElapsed = 0;
				} else {
					mBtcode.setText("发送" + (60 - secondsElapsed) + "秒");
				}
				secondsElapsed++;
				break;
			case AppConfig.REGISTER_SUCCESS:
				CyLoginMessage loginMessage = (CyLoginMessage) msg.obj;
				QYTXApi.saveUserToSd(getActivity());
				if (getActivity() != null)
					turnToIntent(loginMessage.getValid());
				showMsg("登录成功");
				// Closes the host activity, so nothing in this fragment runs after a successful
				// registration; a screen already left has no activity to close.
				if (getActivity() != null)
					getActivity().finish();
				break;
			case AppConfig.FLAG_FAIL:
				showMsg((String) msg.obj);
				break;
			}
		}
	};

	// 关闭线程
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The countdown thread exits at its next loop check, at most one 900 ms sleep later.
		flag = false;
	}

	/**
	 * The activity is captured before the asynchronous call so the callback uses the same one for
	 * saving; on success AppConfig, stored preferences and the account store are all updated
	 * before REGISTER_SUCCESS is posted.
	 */
	public void getRegister(final String username, String password,
			String verifycode, String visitor) {
		final Activity activity = getActivity();
		QySDK
				.get()
				.startRegister(
						activity,
						AppConfig.appId,
						AppConfig.appKey,
						Utils.getAgent(getActivity()),
						username,
						password,
						verifycode,
						visitor,
						new CallBackString() {

							@Override
							public void onResponse(String response) {
								if (response != null) {
									try {
										CyLoginMessage result = (CyLoginMessage) CyJSONParse
												.parseRegister(response);
										if (result.getResult()) {
											// These shared fields are set on the callback before
											// the success message is posted, so the handler and
											// later screens see the new session.
											AppConfig.gametoken = result
													.getGametoken();
											AppConfig.time = result.getTime();
											AppConfig.uid = result.getUid();
											AppConfig.userName = username;
											AppConfig.USERURL = result
													.getUserurl();
											AppConfig.ORDERURL = result
													.getOrderurl();
											AppConfig.LIBAOURL = result
													.getLibaourl();
											AppConfig.SERVICEURL = result
													.getServiceurl();
											AppConfig.TUIJIANURL = result
													.getTuijianurl();
											Utils.saveSeferencegameuser(
													activity, result);
											// The session id comes from AppConfig.Sessid, not from
											// this response.
											wrapaLoginInfo("success",
													result.getMsg(), username,
													result.getUid(),
													result.getTime(),
													result.getGametoken(),
													AppConfig.Sessid);
											mSeference.saveAccount(username,codeet, result.getUid());
											AppConfig.saveMap(username,codeet,result.getUid());
											sendData(AppConfig.REGISTER_SUCCESS, result, handler);
										}else {
											sendData(AppConfig.FLAG_FAIL, result.getMsg(), handler);
										}
									} catch (JSONException e) {
										e.printStackTrace();
										sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!", handler);
									}
								}

							}

							@Override
							public void onFailure(int code, String errorMessage) {
								// Unlike the other failures, this message has the numeric failure
								// code appended.
								sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!"
										+ code, handler);
							}
						});
	}
}
