/*
 * Holder for a generic one-value result callback interface.
 */
package com.minonix.iportal.service.common;

public class CallBack {

	public interface ValueResultCallBack<T> {
		void onResult(T result);
	}
}
