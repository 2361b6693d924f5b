package com.cy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.widget.Toast;

import com.cy.fragment.CyBaseFragment;

/**
 * Base of the SDK's screens: fragment hosting and the login result, as CyBaseFragment does them.
 */
public class CyBaseActivity extends Activity {
	public int appId;

	/**
	 * The CyBaseFragment made here is never attached to any activity; only its helper method is
	 * used.
	 */
	public void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
		new CyBaseFragment().addFragmentToActivity(fragmentManager, fragment, frameId);
	}

	/**
	 * Sends the login result to CYApi.handler (what = 1); CyBaseFragment's method uses no state of
	 * its fragment.
	 */
	public void wrapaLoginInfo(String result, String msg, String userName, String uid, String time, String gametoken, String sessid) {
		new CyBaseFragment().wrapaLoginInfo(result, msg, userName, uid, time, gametoken, sessid);
	}

	/**
	 * Short toast with this activity as context; call it from the main thread.
	 */
	public void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
