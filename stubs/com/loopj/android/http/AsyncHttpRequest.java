// Stand-in for the app's own fork of android-async-http (whose extra members exist in no served
// version): one running request, executed by httpclient's DefaultHttpClient off the main thread.
package com.loopj.android.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

@SuppressWarnings("deprecation")
public class AsyncHttpRequest implements Runnable {

	private final AbstractHttpClient client;
	private final HttpContext context;
	private final HttpUriRequest request;
	private final AsyncHttpResponseHandler handler;
	private volatile boolean cancelled;
	private volatile boolean finished;

	public AsyncHttpRequest(AbstractHttpClient client, HttpContext context, HttpUriRequest request, AsyncHttpResponseHandler handler) {
		this.client = client;
		this.context = context;
		this.request = request;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (cancelled) {
			return;
		}
		// No start message reaches the handler before the request runs, unlike android-async-http,
		// whose request calls sendStartMessage first so that onStart fires.
		handler.touch();
		try {
			HttpResponse response = client.execute(request, context);
			handler.touch();
			byte[] body = read(response.getEntity());
			if (!cancelled) {
				int status = response.getStatusLine().getStatusCode();
				if (status >= 300) {
					handler.sendFailureMessage(status, response.getAllHeaders(), body,
							new HttpResponseException(status, response.getStatusLine().getReasonPhrase()));
				} else {
					handler.sendSuccessMessage(status, response.getAllHeaders(), body);
				}
			}
		} catch (IOException | RuntimeException e) {
			if (!cancelled) {
				handler.sendFailureMessage(0, null, null, e);
			}
		} finally {
			finished = true;
			if (!cancelled) {
				handler.sendFinishMessage();
			}
		}
	}

	/** Reads the body, keeping the handler's last-active time fresh with each chunk. */
	private byte[] read(HttpEntity entity) throws IOException {
		if (entity == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = entity.getContent()) {
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1 && !cancelled; ) {
				out.write(buf, 0, n);
				handler.touch();
			}
		}
		return out.toByteArray();
	}

	public boolean cancel(boolean mayInterruptIfRunning) {
		if (cancelled || finished) {
			return false;
		}
		cancelled = true;
		if (mayInterruptIfRunning) {
			request.abort();
		}
		return true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public boolean isFinished() {
		return finished;
	}
}
