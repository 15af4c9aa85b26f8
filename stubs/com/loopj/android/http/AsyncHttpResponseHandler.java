// Stand-in for the app's own fork of android-async-http (whose extra members exist in no served
// version): receives the outcome of a request run by httpclient's DefaultHttpClient and hands it
// to the callbacks on the main thread.
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;

import org.apache.http.Header;

public abstract class AsyncHttpResponseHandler {

	/**
	 * Callbacks always run on the main thread; the library posts to the looper of the thread that
	 * made the handler.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	private URI requestURI;

	private volatile long lastActiveTime = System.currentTimeMillis();

	public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

	public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

	public void onFinish() {
	}

	public void setRequestURI(URI requestURI) {
		this.requestURI = requestURI;
	}

	/** Time (System.currentTimeMillis) of the request's last sign of life. */
	public long getLastActiveTime() {
		return lastActiveTime;
	}

	void touch() {
		lastActiveTime = System.currentTimeMillis();
	}

	public void sendSuccessMessage(final int statusCode, final Header[] headers, final byte[] responseBody) {
		touch();
		handler.post(new Runnable() {
			@Override
			public void run() {
				onSuccess(statusCode, headers, responseBody);
			}
		});
	}

	public void sendFailureMessage(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {
		touch();
		handler.post(new Runnable() {
			@Override
			public void run() {
				onFailure(statusCode, headers, responseBody, error);
			}
		});
	}

	public void sendFinishMessage() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				onFinish();
			}
		});
	}
}
