/*
 * Records that a push message id was received, with its timestamp, as a row of push_message.
 */
package com.minonix.iportal.db.msg;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A push message already received, by its message id. */
@DatabaseTable(tableName = "push_message")
public class PushMessage {
	/**
	 * The id is the primary key: one row per received message.
	 */
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private long timeStamp;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
}
