/*
 * An empty Application subclass that adds nothing to the platform base class.
 */
package com.jalvator.sdk.common;

import android.app.Application;

public class JMApplication extends Application {
}
