/*
 * Wraps two SharedPreferences files, one for lasting values and one for cache values, with string
 * and long getters and setters. The user variants add the current user id to the key. Each
 * getInstance returns a new wrapper, but every wrapper reads the same files, and each save commits
 * synchronously.
 */
package com.minonix.iportal.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: "persist" ones stay, "cache" ones may be dropped; "user" keys are
 * kept apart per signed-in user.
 */
public class PreferenceUtil {
	private static final String PERSIST = "persist_sys";
	private static final String CACHE = "cache_sys";

	/** A process other than the main one reads the files again on every open. */
	private static boolean mainProccess = true;

	private final Context context;

	private PreferenceUtil(Context context) {
		this.context = context;
	}

	public static PreferenceUtil getInstance(Context context) {
		return new PreferenceUtil(context);
	}

	public static void setMainProccess(boolean isMain) {
		mainProccess = isMain;
	}

	@SuppressWarnings("deprecation")
	private SharedPreferences prefs(String name) {
		// Outside the main process, MODE_MULTI_PROCESS makes each open reload the file, so values
		// written by another process are seen. setMainProccess must therefore run before the first
		// read.
		return context.getSharedPreferences(name, mainProccess ? Context.MODE_PRIVATE : Context.MODE_MULTI_PROCESS);
	}

	private static String userKey(String key) {
		// Example: key "theme" for user 42 becomes "theme_42". With nobody signed in the id is 0,
		// which gives "theme_0".
		return key + "_" + SeuMobileUtil.getCurrentUserId();
	}

	public String queryPersistSysString(String key) {
		// A missing key reads as null here; the long getter reads a missing key as 0.
		return prefs(PERSIST).getString(key, null);
	}

	public void savePersistSysString(String key, String value) {
		prefs(PERSIST).edit().putString(key, value).commit();
	}

	public long queryPersistSysLong(String key) {
		return prefs(PERSIST).getLong(key, 0);
	}

	public void savePersistSysLong(String key, long value) {
		prefs(PERSIST).edit().putLong(key, value).commit();
	}

	public String queryPersistUserString(String key) {
		return queryPersistSysString(userKey(key));
	}

	public void savePersistUserString(String key, String value) {
		savePersistSysString(userKey(key), value);
	}

	public String queryCacheSysString(String key) {
		return prefs(CACHE).getString(key, null);
	}

	public void saveCacheSysString(String key, String value) {
		prefs(CACHE).edit().putString(key, value).commit();
	}
}
