// Stand-in for the app's own fork of android-async-http (whose extra members exist in no served
// version): a handle on a request run by httpclient's DefaultHttpClient.
package com.loopj.android.http;

public class RequestHandle {

	/**
	 * Held strongly; the library keeps a weak reference.
	 */
	private final AsyncHttpRequest request;

	/** request may be null: a handle on nothing, neither finished nor cancelled. */
	public RequestHandle(AsyncHttpRequest request) {
		this.request = request;
	}

	public boolean cancel(boolean mayInterruptIfRunning) {
		return request != null && request.cancel(mayInterruptIfRunning);
	}

	public boolean isFinished() {
		return request != null && request.isFinished();
	}

	public boolean isCancelled() {
		return request != null && request.isCancelled();
	}

	public boolean shouldBeGarbageCollected() {
		return isCancelled() || isFinished();
	}
}
