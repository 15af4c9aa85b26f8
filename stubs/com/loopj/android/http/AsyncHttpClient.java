// Stand-in for the app's own fork of android-async-http (whose extra members exist in no served
// version): runs GET and POST requests on a thread pool through httpclient's DefaultHttpClient and
// hands their outcome to an AsyncHttpResponseHandler on the main thread.
package com.loopj.android.http;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.RedirectHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;

@SuppressWarnings("deprecation")
public class AsyncHttpClient {

	private final DefaultHttpClient httpClient;
	private final PoolingClientConnectionManager connectionManager;
	private final ExecutorService threadPool = Executors.newCachedThreadPool();
	private final Map<Context, List<RequestHandle>> requestMap = new WeakHashMap<Context, List<RequestHandle>>();

	/**
	 * fixNoHttpResponseException is ignored and no defaults are set here (no timeouts, connection
	 * limit, retry handler or gzip handling), unlike android-async-http, where true makes the
	 * https scheme accept every certificate and whose constructor sets those defaults.
	 */
	public AsyncHttpClient(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", httpPort, PlainSocketFactory.getSocketFactory()));
		// android-all carries its own SSLSocketFactory (the legacy one), which is the one loaded here
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), httpsPort));
		connectionManager = new PoolingClientConnectionManager(registry);
		httpClient = new DefaultHttpClient(connectionManager);
	}

	public DefaultHttpClient getHttpClient() {
		return httpClient;
	}

	public void setRedirectHandler(RedirectHandler redirectHandler) {
		httpClient.setRedirectHandler(redirectHandler);
	}

	/** retries: how often a failed request is tried again; timeout (the pause between tries) is not kept. */
	public void setMaxRetriesAndTimeout(int retries, int timeout) {
		httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(retries, false));
	}

	public void setTimeout(int timeout) {
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeout);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);
	}

	public void setMaxConnections(int maxConnections) {
		connectionManager.setMaxTotal(maxConnections);
		connectionManager.setDefaultMaxPerRoute(maxConnections);
	}

	public void setUserAgent(String userAgent) {
		HttpProtocolParams.setUserAgent(httpClient.getParams(), userAgent);
	}

	public RequestHandle get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		String query = params == null ? "" : params.toString();
		if (!query.isEmpty()) {
			url += (url.contains("?") ? "&" : "?") + query;
		}
		return send(context, new HttpGet(url), responseHandler);
	}

	public RequestHandle post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		HttpPost post = new HttpPost(url);
		try {
			post.setEntity((params == null ? new RequestParams() : params).getEntity());
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return send(context, post, responseHandler);
	}

	/** Cancels the requests started with this context. */
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		List<RequestHandle> handles;
		synchronized (requestMap) {
			handles = requestMap.remove(context);
		}
		if (handles != null) {
			for (RequestHandle handle : handles) {
				handle.cancel(mayInterruptIfRunning);
			}
		}
	}

	private RequestHandle send(Context context, HttpUriRequest request, AsyncHttpResponseHandler responseHandler) {
		// The handler's request URI is never set here, so it stays null, unlike
		// android-async-http, which passes the request's URI to the handler before submitting it.
		AsyncHttpRequest asyncRequest = new AsyncHttpRequest(httpClient, new BasicHttpContext(), request, responseHandler);
		threadPool.submit(asyncRequest);
		RequestHandle handle = new RequestHandle(asyncRequest);
		if (context != null) {
			synchronized (requestMap) {
				List<RequestHandle> handles = requestMap.get(context);
				if (handles == null) {
					handles = new ArrayList<RequestHandle>();
					requestMap.put(context, handles);
				}
				for (int i = handles.size() - 1; i >= 0; i--) {
					if (handles.get(i).shouldBeGarbageCollected()) {
						handles.remove(i);
					}
				}
				handles.add(handle);
			}
		}
		return handle;
	}
}
