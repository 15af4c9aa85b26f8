// Stand-in for the Xiaomi push client's message (com.xiaomi.mipush.sdk), which is not served.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Only extra here; no content or title.
 */
public class MiPushMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private HashMap<String, String> extra = new HashMap<String, String>();

	public Map<String, String> getExtra() {
		return extra;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = new HashMap<String, String>(extra);
	}

	@Override
	public String toString() {
		return "MiPushMessage{extra=" + extra + "}";
	}
}
