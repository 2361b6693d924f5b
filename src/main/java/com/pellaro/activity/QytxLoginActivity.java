package com.pellaro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pellaro.config.AppConfig;
import com.pellaro.fragment.QytxBaseFragment;
import com.pellaro.fragment.QytxPhoneRegisterFragment;
import com.pellaro.utils.Utils;

/**
 * QYTX's own login (QYTXFusion.iscut "1"): the phone + SMS code screen in qycontent. Leaving it
 * (back key or the fragment's back button) reports a failed login "back" to QYTXApi.handler.
 */
public class QytxLoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "qyloginbase", "layout"));
		// Set before the fragment is added, so it is in place when the fragment starts.
		AppConfig.pack = Utils.getPackageName(this);//获取包名
		// The only screen here, so it is not put on the back stack: back closes the activity.
		getFragmentManager().beginTransaction()
				.add(AppConfig.resourceId(this, "qycontent", "id"), new QytxPhoneRegisterFragment()).commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true keeps the key from also reaching onBackPressed, so back() runs once per
		// press.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		back();
	}

	private void back() {
		// finish() only schedules the close, so the fail message below is still sent.
		finish();
		// A fragment that is never attached, used only to send the message.
		new QytxBaseFragment().wrapaLoginInfo("fail", "back", "", "", "", "", "");
	}
}
