/*
 * Owns the app's SQLite database and its two ORMLite tables, chat and push_message, and hands out
 * one shared helper with a DAO for each table. The tables are made on first open. Any version
 * change drops both tables and makes them again, so stored rows do not survive an upgrade.
 */
package com.minonix.iportal.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.minonix.iportal.db.msg.Chat;
import com.minonix.iportal.db.msg.PushMessage;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {
	private static final String DATABASE_NAME = "iportal.db";
	private static final int DATABASE_VERSION = 1;

	private static DBHelper instance;

	private final Context context;

	private DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/** One helper for the application's context. */
	public static synchronized DBHelper getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Compares against the application context, so callers can pass any Context; a different
		// application context replaces the cached helper.
		if (instance == null || instance.context != app) {
			instance = new DBHelper(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, Chat.class);
			TableUtils.createTable(connectionSource, PushMessage.class);
		} catch (SQLException e) {
			// Schema failures are rethrown unchecked because this callback cannot throw
			// SQLException.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// The true flag lets the drop go on when a table is already missing.
			TableUtils.dropTable(connectionSource, Chat.class, true);
			TableUtils.dropTable(connectionSource, PushMessage.class, true);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		onCreate(database, connectionSource);
	}

	public Dao<Chat, String> getChatDao() throws SQLException {
		return getDao(Chat.class);
	}

	public Dao<PushMessage, String> getPushDao() throws SQLException {
		return getDao(PushMessage.class);
	}
}
