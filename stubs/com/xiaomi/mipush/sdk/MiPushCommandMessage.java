// Stand-in for the Xiaomi push client's command result (com.xiaomi.mipush.sdk), which is not served.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * No command, result code or arguments, unlike the client's.
 */
public class MiPushCommandMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return "MiPushCommandMessage{}";
	}
}
