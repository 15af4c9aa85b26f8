package com.minonix.iportal;

import android.app.Application;

import com.minonix.iportal.util.SeuMobileUtil;

public class SeuMobileApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		SeuMobileUtil.init(this);
	}
}
