/*
 * Stand-in for the Android support library's MultiDex (no registry here serves android.support):
 * only the member the game calls. On the JVM every class is on one classpath, so there is nothing
 * to install.
 */
package android.support.multidex;

import android.content.Context;

public class MultiDex {
	public static void install(Context context) {
	}
}
