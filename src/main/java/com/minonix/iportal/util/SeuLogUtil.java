/*
 * Thin logging helpers over android.util.Log, with a fixed tag for exceptions.
 */
package com.minonix.iportal.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class SeuLogUtil {
	private static final String TAG = "iPortal";

	public static void error(Throwable e) {
		// String.valueOf turns a null exception message into the text "null".
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	/** Debug logging is on in debuggable builds. */
	public static boolean isLogDebug(Context context) {
		// True only when the FLAG_DEBUGGABLE bit is set in the application flags.
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
