/*
 * Base fragment for the SDK screens. On creation it stores the host package name in CyAppConfig
 * and builds the preference and user-info helpers. Its root view consumes every touch, so taps
 * never fall through to views underneath. It also offers helpers for adding fragments to the back
 * stack, posting handler messages, showing toasts, opening a url in CyUserinfoActivity and packing
 * a login result into message 1 for CYApi.handler. Subclasses must call super.onCreate before
 * using mSeference or mUserinfo.
 */
package com.cy.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cy.activity.CyUserinfoActivity;
import com.cy.common.CYApi;
import com.cy.config.CyAppConfig;
import com.cy.model.CyLoginMessageinfo;
import com.cy.utils.CySeference;
import com.cy.utils.CyUserInfo;
import com.cy.utils.CyUtils;

public class CyBaseFragment extends Fragment implements View.OnTouchListener {

	/**
	 * Null until onCreate runs, so subclasses may only use it after super.onCreate.
	 */
	public CySeference mSeference;
	public CyUserInfo mUserinfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// CyAppConfig.pack is a static field, so each fragment creation overwrites the one shared
		// value.
		CyAppConfig.pack = CyUtils.getPackageName(getActivity());
		mSeference = new CySeference(getActivity());
		mUserinfo = new CyUserInfo();
		CyUtils.getSeferencegame(getActivity());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * This method is used to add a {@link Fragment} to the specified
	 * {@link android.app.Activity}.
	 * 
	 * @param fragmentManager
	 *            The {@link FragmentManager} to handle the
	 *            {@link FragmentTransaction}.
	 * @param fragment
	 *            The {@link Fragment} to be added.
	 * @param frameId
	 *            The layout id to host the fragment.
	 */

	public void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
		CyUtils.checkNotNull(fragmentManager);
		CyUtils.checkNotNull(fragment);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// addToBackStack(null) lets the back key undo this add. commit() only schedules the
		// transaction, so the fragment is not attached when this method returns.
		transaction.add(frameId, fragment).addToBackStack(null);
		transaction.commit();

	}

	/**
	 * 描述：发送登录结果消息
	 *
	 */
	public void wrapaLoginInfo(String result, String msg, String userName, String uid, String time, String gametoken, String sessid) {
		// result must not be null. Only the exact string "success" sets isShow, but the message is
		// sent for any result.
		if (result.equals("success")) {
			CyAppConfig.isShow = true;
		}
		CyLoginMessageinfo login = new CyLoginMessageinfo();
		login.setMsg(msg);
		login.setResult(result);
		login.setTime(time);
		login.setGametoken(gametoken);
		login.setUid(uid);
		login.setSessid(sessid);
		Message mssg = new Message();
		mssg.obj = login;
		// what 1 tells CYApi.handler that obj is a CyLoginMessageinfo.
		mssg.what = 1;
		CYApi.handler.sendMessage(mssg);

	}
	
	public void sendData(int num, Object data, Handler handler) {
		// obtainMessage takes a pooled Message already bound to handler, so sendToTarget delivers
		// it on that handler's thread.
		Message msg = handler.obtainMessage();
		msg.what = num;
		msg.obj = data;
		msg.sendToTarget();
	}

	public void showMsg(String msg) {
		try {
			// Any exception, for example from a fragment already detached from its activity, is
			// discarded, and no toast shows.
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes each touch on the root view set in onViewCreated.
		return true;
	}
	public void turnToIntent(String url) {

		// A null or empty url does nothing.
		if (!TextUtils.isEmpty(url)) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("url", url);
			intent.setClass(getActivity(), CyUserinfoActivity.class);
			getActivity().startActivity(intent);
		}

	}

}
