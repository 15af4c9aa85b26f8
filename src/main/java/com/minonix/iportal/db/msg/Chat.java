/*
 * Maps one row of the chat table, persisted by ORMLite through DBHelper's chat DAO. A row holds a
 * message's conversation, sender, content, short summary, time, and unread and muted flags.
 */
package com.minonix.iportal.db.msg;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A received message, keyed by its message id. */
@DatabaseTable(tableName = "chat")
public class Chat {
	/**
	 * The message id is the primary key, so the table holds at most one row per id.
	 */
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String conversationId;
	@DatabaseField
	private String fromName;
	@DatabaseField
	private String content;
	@DatabaseField
	private String summary;
	@DatabaseField
	private long time;
	/**
	 * The getters and setters do no checking, so a row stores whatever the caller last set.
	 */
	@DatabaseField
	private boolean unread;
	@DatabaseField
	private boolean muted;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getConversationId() {
		return conversationId;
	}

	public void setConversationId(String conversationId) {
		this.conversationId = conversationId;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	public boolean isMuted() {
		return muted;
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}
}
