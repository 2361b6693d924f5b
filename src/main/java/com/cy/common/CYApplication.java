package com.cy.common;

import android.app.Application;
import android.util.Log;

import com.cy.utils.CyFiles;
import com.cy.utils.CyUtils;

import java.util.HashMap;

/**
 * Reads the "key:value" lines of the bundled cy.config asset: the agent goes to CyUtils.ver.
 */
public class CYApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		HashMap<String, String> map = CyFiles.StringToMap(
				CyFiles.CYJM(getApplicationContext(), "cy.config"), "\n", ":");
		// A cy.config without an agent line makes trim throw here at startup, so that line is
		// required.
		CyUtils.ver = map.get("agent").trim();
		Log.i("kk", "CYApplication---onCreate " + map.get("appname"));
	}
}
