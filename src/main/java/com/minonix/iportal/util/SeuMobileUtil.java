/*
 * Holds the application context and the signed-in user. The user is stored as JSON in the lasting
 * preferences, so every process reads the same value. init must run first: it keeps the context
 * that the other methods use, and it registers a receiver that passes each broadcast push id to
 * registerPushId. registerPushId stores the id and posts it to the server with the user's id.
 * buildSignUrlParam combines the current user id, the time and md5 into signed query parameters
 * for a micro app.
 */
package com.minonix.iportal.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.minonix.iportal.db.app.MicroApp;
import com.minonix.iportal.db.user.User;
import com.minonix.iportal.service.xmpp.ParameterMap;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SeuMobileUtil {
	public static final String ACTION_JPUSH_ID = "com.minonix.iportal.util.SeuMobileUtil_jpushId";
	private static final String KEY_CURRENT_USER = "currentUser";
	private static final String KEY_JPUSH_ID = "jpushId";

	/**
	 * Application context set by init; it is null before init runs.
	 */
	private static Context context;

	/**
	 * Keeps the application context and listens for the push registration id.
	 */
	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				// The id arrives in the jpushId extra and may be null, which registerPushId
				// allows.
				registerPushId(intent.getStringExtra("jpushId"));
			}
		}, new IntentFilter(ACTION_JPUSH_ID));
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * The signed-in user, kept in the preferences so that every process sees it; null when nobody
	 * is signed in.
	 */
	public static User getCurrentUser() {
		String json = PreferenceUtil.getInstance(context).queryPersistSysString(KEY_CURRENT_USER);
		// Sign-out stores an empty string, so an empty value and an absent value both mean nobody
		// is signed in.
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			JSONObject jo = new JSONObject(json);
			User user = new User();
			// A stored object without a numeric id throws JSONException and is treated as no user.
			// The name is optional and defaults to null.
			user.setId(jo.getLong("id"));
			user.setName(jo.optString("name", null));
			return user;
		} catch (JSONException e) {
			SeuLogUtil.error(e);
			return null;
		}
	}

	public static long getCurrentUserId() {
		User user = getCurrentUser();
		// 0 stands for no user, and keys and signatures built from the id then use 0.
		return user == null ? 0 : user.getId();
	}

	/**
	 * Called by sign-in with the user, and by sign-out with null.
	 */
	public static void setCurrentUser(User user) {
		// If serializing fails, the empty string is stored, and it later reads as signed out.
		String json = "";
		if (user != null) {
			try {
				json = new JSONObject().put("id", user.getId()).put("name", user.getName()).toString();
			} catch (JSONException e) {
				SeuLogUtil.error(e);
			}
		}
		PreferenceUtil.getInstance(context).savePersistSysString(KEY_CURRENT_USER, json);
	}

	/**
	 * userId, time and their sign: MD5 of both with the app's valid code.
	 */
	public static ParameterMap buildSignUrlParam(Context ctx, MicroApp app) {
		JSONObject validCode = SettingManager.getValidCode(ctx, app);
		// Without a valid code, the sign covers only userId and time.
		String code = validCode == null ? "" : validCode.optString("code");
		String userId = String.valueOf(getCurrentUserId());
		String time = String.valueOf(System.currentTimeMillis());
		ParameterMap param = new ParameterMap();
		param.put("userId", userId);
		param.put("time", time);
		// The parts are joined with no separator. Example: userId 42, time 1000 and code c sign
		// md5("421000c").
		param.put("sign", md5(userId + time + code));
		return param;
	}

	/**
	 * Keeps the push registration id and registers it for the signed-in user.
	 */
	static void registerPushId(String pushId) {
		// The id is stored even when it can't be registered yet, including when it is null.
		PreferenceUtil.getInstance(context).savePersistSysString(KEY_JPUSH_ID, pushId);
		User user = getCurrentUser();
		// Registration needs both an id and a signed-in user; otherwise the method stops after
		// storing the id.
		if (pushId == null || user == null) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userId", String.valueOf(user.getId()));
		params.put("apnsKey", pushId);
		// The POST is asynchronous, and its outcome is only logged.
		SeuHttpClient.getClient().post(Urls.REG_APNSKEY_URL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				SeuLogUtil.debug("jpush", "push id registered");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				SeuLogUtil.error("jpush", "push id not registered: " + statusCode);
			}
		});
	}

	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			// BigInteger drops leading zero bytes, so %032x pads the result back to 32 lowercase
			// hex digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
