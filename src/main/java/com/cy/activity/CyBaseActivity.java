package com.cy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Message;
import android.widget.Toast;

import com.cy.common.CYApi;
import com.cy.config.CyAppConfig;
import com.cy.model.CyLoginMessageinfo;
import com.cy.utils.CyUtils;

/**
 * Base of the SDK's screens: fragment hosting and the login result, as in CyBaseFragment.
 */
public class CyBaseActivity extends Activity {
	public int appId;

	public void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
		CyUtils.checkNotNull(fragmentManager);
		CyUtils.checkNotNull(fragment);
		fragmentManager.beginTransaction().add(frameId, fragment).addToBackStack(null).commit();
	}

	/**
	 * Sends the login result to CYApi.handler (what = 1), as CyBaseFragment does.
	 */
	public void wrapaLoginInfo(String result, String msg, String userName, String uid, String time, String gametoken, String sessid) {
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
		mssg.what = 1;
		CYApi.handler.sendMessage(mssg);
	}

	public void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
