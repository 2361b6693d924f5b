/*
 * Stand-in for the Android support library's ContextCompat (no registry here serves
 * android.support): only the member the SDK calls, handing on to the platform.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
	public static int checkSelfPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
