package com.minonix.iportal.service.async;

import android.os.Handler;
import android.os.Looper;

public class AsyncUtil {

	public static Handler getMainHandler() {
		// Returns a new Handler on each call; all of them post to the one main-thread queue.
		return new Handler(Looper.getMainLooper());
	}

	/** Runs at once when already on the main thread, else posts it there. */
	public static void runOnMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			getMainHandler().post(runnable);
		}
	}
}
