package com.minonix.iportal.service.httpserver;

import android.content.Context;
import android.content.Intent;

/**
 * A part of HttpService: it gets the service's create, start and destroy calls in turn.
 */
public interface IService {
	void onCreate(Context context);

	void onStartCommand(Intent intent, int flags, int startId);

	/**
	 * Releases what onCreate took; HttpImpl closes its server socket here.
	 */
	void onDestroy();
}
