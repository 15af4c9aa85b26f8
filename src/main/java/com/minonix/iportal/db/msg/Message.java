/*
 * Holds one chat message parsed from the server's JSON, plus two fields, xmppType and pushed, that
 * the caller sets afterwards. Attributes are kept as JSON text and parsed again on each read.
 */
package com.minonix.iportal.db.msg;

import com.alibaba.fastjson.annotation.JSONField;

import org.json.JSONException;
import org.json.JSONObject;

/** A chat message as the server sends it. */
public class Message {
	private String id;
	private String conversationId;
	private String fromName;
	private String content;
	private int contentType;
	private int xmppType;
	private boolean pushed;
	private String attributes;

	/** Reads {id, conversationId, fromName, content, contentType, attributes}; throws on bad JSON. */
	public static Message fromJson(String json) throws JSONException {
		JSONObject jo = new JSONObject(json);
		Message message = new Message();
		// A missing key gives a null string rather than an exception; only input that is not a
		// JSON object throws.
		message.id = jo.optString("id", null);
		message.conversationId = jo.optString("conversationId", null);
		message.fromName = jo.optString("fromName", null);
		message.content = jo.optString("content", null);
		// A missing or non-numeric contentType reads as 0.
		message.contentType = jo.optInt("contentType");
		JSONObject attributes = jo.optJSONObject("attributes");
		// Only an object value is kept; attributes given as a string or number are stored as null.
		message.attributes = attributes == null ? null : attributes.toString();
		return message;
	}

	public String getId() {
		return id;
	}

	public String getConversationId() {
		return conversationId;
	}

	public String getFromName() {
		return fromName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getContentType() {
		return contentType;
	}

	public int getXmppType() {
		return xmppType;
	}

	public void setXmppType(int xmppType) {
		this.xmppType = xmppType;
	}

	public boolean isPushed() {
		return pushed;
	}

	public void setPushed(boolean pushed) {
		this.pushed = pushed;
	}

	/** The message's attributes, empty when it has none. */
	@JSONField(serialize = false)
	public JSONObject getAttributes() throws JSONException {
		// Each call builds a new object, so changes made to it do not reach the message.
		return attributes == null ? new JSONObject() : new JSONObject(attributes);
	}
}
