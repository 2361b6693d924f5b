/*
 * Abstract application-level callbacks, each given the application Context. No behaviour is
 * supplied and nothing in this class calls them.
 */
package com.pellaro.common;

import android.content.Context;
import android.content.res.Configuration;

public abstract class QYTXApp{

	public abstract void onCreate(Context applicationContext);

	public abstract void onTerminate(Context applicationContext);


	public abstract void onLowMemory(Context applicationContext);



	public abstract void onConfigurationChanged(Configuration newConfig,Context applicationContext);


	public abstract void attachBaseContext(Context applicationContext);

}
