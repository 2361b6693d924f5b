/*
 * An Application that, when created, loads the "key:value" settings from the qytx.config asset
 * into `map`, sets Utils.ver from the "agent" entry, and passes the map to QYTXFusion.FusionInit.
 * The other overrides only call super and log.
 */
package com.pellaro.common;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.cy.common.CYApplication;
import com.pellaro.fusion.QYTXFusion;
import com.pellaro.utils.Files;
import com.pellaro.utils.Utils;

import java.util.HashMap;

public class QYTXApplication extends CYApplication{
	private HashMap<String, String> map = new HashMap<String,String>();
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.i("kk", "QYTXApplication---onConfigurationChanged");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("kk", "QYTXApplication---onCreate");
		// appinit must run first, or FusionInit would receive the empty map that the field starts
		// with.
		appinit();
		QYTXFusion.FusionInit(map);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		Log.i("kk", "QYTXApplication----onTerminate");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.i("kk", "QYTXApplication---onLowMemory");
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Log.i("kk", "QYTXApplication---attachBaseContext");
	}

	// Reads the "key:value" lines of the bundled qytx.config asset.
	private void appinit(){
		map = Files.StringToMap(
				Files.QYTXJM(getApplicationContext(), "qytx.config"), "\n", ":");
		// The config must contain an "agent" line. Without it, trim() runs on null and onCreate
		// throws.
		Utils.ver = map.get("agent").trim();
		Log.e("kk--游戏名称", map.get("appname"));
	}
}
