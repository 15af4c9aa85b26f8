package com.minonix.iportal.service.ui;

import android.content.Context;

import com.minonix.iportal.util.PreferenceUtil;
import com.minonix.iportal.util.SeuMobileUtil;

/**
 * Values kept for the current user until their time runs out.
 */
public class PreferenceCache {
	private final PreferenceUtil preferences;

	private PreferenceCache(Context context) {
		preferences = PreferenceUtil.getInstance(context);
	}

	public static PreferenceCache getInstance(Context context) {
		// Holds no state of its own, so a new one per call is enough.
		return new PreferenceCache(context);
	}

	public void saveUserCache(String key, String value, long validMillis) {
		// The key is the same as PreferenceUtil's user keys: "news" for user 42 becomes "news_42".
		// With nobody signed in the suffix is "_0".
		String userKey = key + "_" + SeuMobileUtil.getCurrentUserId();
		preferences.saveCacheSysString(userKey, value);
		// The expiry is stored as an absolute time. validMillis 60000 saved at time 1000 stays
		// valid until 61000.
		preferences.saveCacheSysString(userKey + "_validUntil", String.valueOf(System.currentTimeMillis() + validMillis));
	}

	/** The value while it is valid for the current user, else null. */
	public String getUserCache(String key) {
		String userKey = key + "_" + SeuMobileUtil.getCurrentUserId();
		String validUntil = preferences.queryCacheSysString(userKey + "_validUntil");
		// A missing expiry, or one at or before now, reads as absent. Expired values stay stored
		// but are never returned.
		if (validUntil == null || Long.parseLong(validUntil) <= System.currentTimeMillis()) {
			return null;
		}
		return preferences.queryCacheSysString(userKey);
	}
}
