/*
 * At process start, initialises the shared utility state and then the URL table, in that order.
 */
package com.minonix.iportal;

import android.app.Application;

import com.minonix.iportal.util.SeuMobileUtil;
import com.minonix.iportal.util.Urls;

public class SeuMobileApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		SeuMobileUtil.init(this);
		Urls.init();
	}
}
