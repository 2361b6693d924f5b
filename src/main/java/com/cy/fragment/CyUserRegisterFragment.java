/*
 * Registration screen: it checks that the entered account and password are not blank and sends
 * them to CySDK's register call. On a successful response it copies the session token, uid and
 * service URLs into static CyAppConfig fields and stores the account locally. It then hands the
 * result to the fragment's Handler, which shows a message, opens the next screen and closes the
 * host activity. Any failure becomes an error text shown through the same Handler. Other taps go
 * back, swap in the phone-registration fragment, or open the terms-of-service page.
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
import android.widget.TextView;

import com.cy.activity.CyUserinfoActivity;
import com.cy.common.CYApi;
import com.cy.config.CyAppConfig;
import com.cy.http.CyJSONParse;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyLoginMessage;
import com.cy.model.CyMsg;
import com.cy.sdk.CySDK;
import com.cy.utils.CyUtils;

import org.json.JSONException;

/**
 * 注册界面
 */
public class CyUserRegisterFragment extends CyBaseFragment implements
		View.OnClickListener {

	private Button mBtregister;
	private EditText mEtusername;
	private EditText mEtpwd;
	private ImageView mIback;
	private TextView mTphonetv;
	/**
	 * Hold the trimmed input from the last register tap; they are written in onClick before the
	 * blank checks.
	 */
	private String user;
	private String password;
	// 服务条款
	private LinearLayout mLtermsofservice;

	/**
	 * A no-argument Handler binds to the Looper of the thread that builds the fragment. The SDK
	 * callback hands its results here via sendData, so toasts and finishing run on that thread.
	 * The what codes are 4 with a CyLoginMessage on success and 20 with a String error; case 3
	 * expects a CyMsg.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				CyMsg result = (CyMsg) msg.obj;
				showMsg(result.getMsg());
				break;
			case 4:
				CyLoginMessage loginMessage = (CyLoginMessage) msg.obj;
				CYApi.saveUserToSd(getActivity());
				showMsg("登录成功");
				// The fragment may be detached by the time the message arrives, so navigation and
				// finish() are skipped when there is no activity.
				if (getActivity() != null) {
					turnToIntent(loginMessage.getValid());
					getActivity().finish();
				}
				break;
			case 20:
				String resultmsg = (String) msg.obj;
				showMsg(resultmsg);
				break;
			default:
				break;
			}
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(CyAppConfig.resourceId(getActivity(),
				"cyuserregiseter", "layout"), container, false);
		// A clickable root consumes touches, so taps do not fall through to views underneath when
		// this fragment is layered over another in the same container.
		view.setClickable(true);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView calls getView(), which is only non-null here because onActivityCreated runs
		// after onCreateView has returned the inflated view.
		initView();
	}

	private void initView() {
		mEtpwd = (EditText) getView().findViewById(
				CyAppConfig.resourceId(getActivity(), "qy_edit_rgpwd",
						"id"));
		mEtusername = (EditText) getView().findViewById(
				CyAppConfig.resourceId(getActivity(), "qy_editrg_user",
						"id"));
		mBtregister = (Button) getView()
				.findViewById(
						CyAppConfig.resourceId(getActivity(),
								"qy_userregiseter_bt", "id"));
		mBtregister.setOnClickListener(this);

		mIback = (ImageView) getView().findViewById(
				CyAppConfig.resourceId(getActivity(), "qy_ivback",
						"id"));
		mIback.setOnClickListener(this);

		mTphonetv = (TextView) getView().findViewById(
				CyAppConfig.resourceId(getActivity(), "qy_phonetv",
						"id"));
		mTphonetv.setOnClickListener(this);

		mLtermsofservice = (LinearLayout) getView().findViewById(
				CyAppConfig.resourceId(getActivity(), "termsofservice",
						"id"));
		mLtermsofservice.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Ids are looked up by resource name at run time instead of through R constants. Each name
		// here must match the one bound in initView, or the tap falls through every branch and
		// does nothing.
		if (id == CyAppConfig.resourceId(getActivity(),
				"qy_userregiseter_bt", "id")) {
			user = mEtusername.getText().toString().trim();
			password = mEtpwd.getText().toString().trim();
			// The account is checked first: if both fields are empty, only "请输入账号" is shown.
			// Because the input is trimmed, "   " counts as empty.
			if (TextUtils.isEmpty(user)) {
				showMsg("请输入账号");
			} else if (TextUtils.isEmpty(password)) {
				showMsg("请输入密码");
			} else {
				// Plain account registration sends an empty verification code and an empty visitor
				// value.
				getRegister(user, password, "", "");
			}
		} else if (id == CyAppConfig.resourceId(getActivity(), "qy_ivback",
				"id")) {
			getActivity().onBackPressed();
		} else if (id == CyAppConfig.resourceId(getActivity(), "qy_phonetv",
				"id")) {
			// 手机免费注册
			CyPhoneRegisterFragment mQyPhoneRegisterFragment = new CyPhoneRegisterFragment();
			// The phone-registration fragment is placed into the host activity's "qycontent"
			// container.
			addFragmentToActivity(getFragmentManager(),
					mQyPhoneRegisterFragment, CyAppConfig.resourceId(
							getActivity(), "qycontent", "id"));
		} else if (id == CyAppConfig.resourceId(getActivity(),
				"termsofservice", "id")) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("url", CyAppConfig.TERMSOFSERVICEURL);
			intent.setClass(getActivity(), CyUserinfoActivity.class);
			startActivity(intent);
		}
	}

	// 注册请求
	public void getRegister(final String username, final String password,
			String verifycode, String visitor) {
		// The activity is captured before the asynchronous call so the success path can still save
		// preferences with it if getActivity() later returns null.
		final Activity activity = getActivity();
		CySDK.get().startRegister(activity, CyAppConfig.appId,
				CyAppConfig.appKey, CyUtils.getAgent(getActivity()), username,
				password, verifycode, visitor, new CyCallBackString() {
					@Override
					public void onResponse(String response) {
						if (response != null) {
							try {
								CyLoginMessage result = (CyLoginMessage) CyJSONParse
										.parseRegister(response);
								// All static session fields and saved accounts are written before
								// message 4 is sent, so anything run from the handler sees the new
								// login. On a false result only the server's msg is shown.
								if (result.getResult()) {
									CyAppConfig.gametoken = result
											.getGametoken();
									CyAppConfig.time = result.getTime();
									CyAppConfig.uid = result.getUid();
									CyAppConfig.userName = username;
									CyAppConfig.USERURL = result.getUserurl();
									CyAppConfig.ORDERURL = result.getOrderurl();
									CyAppConfig.LIBAOURL = result.getLibaourl();
									CyAppConfig.SERVICEURL = result
											.getServiceurl();
									CyAppConfig.TUIJIANURL = result
											.getTuijianurl();
									CyUtils.saveSeferencegameuser(
											activity, result);
									wrapaLoginInfo("success", result.getMsg(),
											username, result.getUid(),
											result.getTime(),
											result.getGametoken(),
											CyAppConfig.Sessid);
									mSeference.saveAccount(username, password,
											result.getUid());
									CyAppConfig.saveMap(username, password,
											result.getUid());
									sendData(4, result, handler);
								} else {
									sendData(20, result.getMsg(), handler);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								// Malformed JSON is reported with the same network message as a
								// null response.
								sendData(20, "网络连接失败，请检查您的网络连接!", handler);
							}
						} else {
							sendData(20, "网络连接失败，请检查您的网络连接!", handler);
						}
					}

					@Override
					public void onFailure(int code, String errorMessage) {
						// The code is appended with no separator, e.g. code 500 gives
						// "网络连接失败，请检查您的网络连接!500".
						sendData(20, "网络连接失败，请检查您的网络连接!" + code, handler);
					}

				});
	}
}
