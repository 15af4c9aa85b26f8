/*
 * Shows a short toast from any thread by posting it to the main thread, using the context kept by
 * SeuMobileUtil.init.
 */
package com.minonix.iportal.util;

import android.widget.Toast;

import com.minonix.iportal.service.async.AsyncUtil;

public class ToastUtil {

	public static void show(final String msg) {
		AsyncUtil.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SeuMobileUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
