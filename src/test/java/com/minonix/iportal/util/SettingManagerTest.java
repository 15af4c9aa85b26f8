/*
 * Checks three SettingManager behaviours against the real preference store and files directory
 * under Robolectric: how a stored theme number maps to an initial bar count, where per-app and
 * per-component folders are created, and how a stored validation code is read back for a given
 * user and app.
 */
package com.minonix.iportal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.minonix.iportal.db.app.MicroApp;
import com.minonix.iportal.db.user.User;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingManagerTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void themeNumber99MeansTheDefault() {
		// The test expects 99 to be read as the default and to give 4, while an ordinary value
		// such as 2 comes back unchanged.
		PreferenceUtil.getInstance(ctx).savePersistSysLong(SettingManager.IsDifferentTheme, 99);
		assertEquals(4, SettingManager.getInitBarNum(ctx));
		PreferenceUtil.getInstance(ctx).savePersistSysLong(SettingManager.IsDifferentTheme, 2);
		assertEquals(2, SettingManager.getInitBarNum(ctx));
	}

	@Test
	public void appAndComponentFoldersAreMade() {
		SettingManager settings = SettingManager.getSettingsManager(ctx);
		File app = new File(settings.getAppDirectory(12));
		File component = new File(settings.getAppComponmentDirectory(12, 7));
		// Only the path suffix is checked, so the test holds wherever Robolectric places the files
		// directory.
		assertTrue(app.isDirectory() && app.getPath().endsWith("/files/apps/12"));
		assertTrue(component.isDirectory());
		// File.equals compares paths, so this fixes the layout as componments/7 under the app
		// folder, spelled that way.
		assertEquals(new File(app, "componments/7"), component);
	}

	@Test
	public void validCodeFromStoredJsonNoneOrNotJson() throws Exception {
		User user = new User();
		user.setId(5);
		SeuMobileUtil.setCurrentUser(user);
		MicroApp app = new MicroApp();
		app.setId(3);
		// Nothing is stored yet for app 3 and user 5, so the parsed code is null and the presence
		// check is false.
		assertNull(SettingManager.getValidCode(ctx, app));
		assertFalse(SettingManager.containsValidCode(ctx, app));

		// The key joins app id 3 and user id 5 as 3_code_5; the test relies on SettingManager
		// reading that key for this user and app.
		PreferenceUtil.getInstance(ctx).saveCacheSysString("3_code_5", "{\"code\":\"k\"}");
		assertEquals("k", SettingManager.getValidCode(ctx, app).getString("code"));
		assertTrue(SettingManager.containsValidCode(ctx, app));

		PreferenceUtil.getInstance(ctx).saveCacheSysString("3_code_5", "not json");
		assertNull(SettingManager.getValidCode(ctx, app));
		// A value that is not JSON still counts as present but gives no parsed code, so a caller
		// can see containsValidCode true while getValidCode returns null.
		assertTrue(SettingManager.containsValidCode(ctx, app));
	}
}
