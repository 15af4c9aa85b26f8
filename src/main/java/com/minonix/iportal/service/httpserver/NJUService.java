/*
 * Fetches the campus Wi-Fi state on each service start, but only when the app's package name is
 * the NJU one. The reply text is stored as a persistent preference.
 */
package com.minonix.iportal.service.httpserver;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.minonix.iportal.util.PreferenceUtil;
import com.minonix.iportal.util.SeuHttpClient;
import com.minonix.iportal.util.SeuLogUtil;
import com.minonix.iportal.util.SettingManager;
import com.minonix.iportal.util.Urls;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;

/**
 * NJU build only: on every start reads the campus Wi-Fi state and keeps the reply under
 * {@code wifiState}. In other builds it does nothing.
 */
public class NJUService implements IService {
	private Context context;

	@Override
	public void onCreate(Context context) {
		this.context = context;
	}

	@Override
	public void onStartCommand(Intent intent, int flags, int startId) {
		// Other builds return here, so no request is made.
		if (!SettingManager.PACKAGENAME_NJU.equals(context.getPackageName())) {
			return;
		}
		SeuHttpClient.getClient().get(Urls.Wifi_State, new RequestParams(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				// An empty body is stored as an empty string, which overwrites the previous state.
				String state = body == null ? "" : new String(body, StandardCharsets.UTF_8);
				PreferenceUtil.getInstance(context).savePersistSysString("wifiState", state);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
				// On failure only the status code is logged, and the stored state keeps its last
				// value.
				SeuLogUtil.error("NJUService", "wifi state failed: " + statusCode);
			}
		});
	}

	@Override
	public void onDestroy() {
	}
}
