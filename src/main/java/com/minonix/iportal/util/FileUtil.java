package com.minonix.iportal.util;

import android.os.Environment;

public class FileUtil {
	/** Root of the external storage. */
	public static final String EXTERNALS_STORAGE = Environment.getExternalStorageDirectory().getAbsolutePath();
}
