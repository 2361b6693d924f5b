/*
 * Shows the login screen: on creation it loads a layout found by name, saves the package name into
 * static config, and attaches a login fragment to a container view; the back key closes the screen
 * and reports a failed login.
 */
package com.cy.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.cy.config.CyAppConfig;
import com.cy.fragment.CyUserLoginFragment;
import com.cy.utils.CyUtils;

public class CyLoginActivity extends CyBaseActivity  {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(CyAppConfig.resourceId(this, "cyloginbase", "layout"));
		initView();
	}

	private void initView() {
		// Kept in static CyAppConfig, so it is set before the fragment is created and attached.
		CyAppConfig.pack = CyUtils.getPackageName(this);//获取包名
		CyUserLoginFragment mQytxUserLoginFragment = new CyUserLoginFragment();
		addFragmentToActivity(getFragmentManager(), mQytxUserLoginFragment, CyAppConfig.resourceId(this, "qycontent", "id"));
		
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Reports failure with reason "back"; the other fields are empty because no login
			// happened.
			wrapaLoginInfo("fail","back","","","","","");
		}
		return super.onKeyDown(keyCode, event);
	}
}
