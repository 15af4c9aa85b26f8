/*
 * Wraps one shared loopj AsyncHttpClient behind a process-wide singleton. getClient and
 * getShortClient both return that same object and re-apply their own timeout and retry settings,
 * so whichever was called last sets the limits for every later request. get and post can first run
 * a login check through LoginService; they then hand back a wrapper handle right away and attach
 * the real request to it once the check passes. Otherwise they report a failure with status 2001.
 * When the params carry an overtime, a CancelTask is posted to the main handler to cancel a
 * request that has gone idle too long.
 */
package com.minonix.iportal.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.minonix.iportal.service.LoginService;
import com.minonix.iportal.service.async.AsyncUtil;
import com.minonix.iportal.service.login.LoginRedirectHandler;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class SeuHttpClient {
	
	/**
	 * User-agent string shared by all calls. It is written only inside the Runnable in getClient.
	 */
	private static String ua;
	
	private AsyncHttpClient client;
	
	private static LoginRedirectHandler redirectHandler = new LoginRedirectHandler(true);
	
	public static final String CHECH_LOGIN_FIRST = "CHECH_LOGIN_FIRST__";
	
	public static final String USER_AGENT = "Mozilla/5.0 (Linux; U; Android 4.0.2; en-us; Galaxy Nexus Build/ICL53F) " +
			"AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30 " +
			"iPortal/24.3";
	
	/**
	 * Long-request profile: 150 s socket timeout, 3 retries with 3000 ms between them, and up to
	 * 50 connections.
	 */
	public static SeuHttpClient getClient() {
		
		
		// A WebView is built inside a Runnable passed to the main-thread helper. setUserAgent
		// below reads ua as it is when those lines run, so it carries the WebView agent plus "
		// iPortal/24.3" only once that Runnable has finished.
		AsyncUtil.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				WebView webView = new WebView(SeuMobileUtil.getContext());
				WebSettings settings = webView.getSettings();
				
				ua = settings.getUserAgentString();
				ua = ua + " iPortal/"+SettingManager.Client_BASE_VERSION;
				
			}
		});
		
        if (seuHttpClient == null) {
        	// The arguments are loopj's flag for the no-response workaround (off) and the HTTP and
        	// HTTPS ports 80 and 443.
        	AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        	client.setRedirectHandler(redirectHandler);
            client.setMaxRetriesAndTimeout(3, 3000);
            client.setTimeout(150000);
            client.setMaxConnections(50);
            client.setUserAgent(ua);
            
            seuHttpClient = new SeuHttpClient();
            seuHttpClient.client = client;
        } else {
            seuHttpClient.client.setUserAgent(ua);
            seuHttpClient.client.setTimeout(150000);
            seuHttpClient.client.setMaxConnections(50);
        	seuHttpClient.client.setMaxRetriesAndTimeout(3, 3000);
        }
        return seuHttpClient;
	}
	
	/**
	 * Short-request profile: 10 s timeout and 2 retries. It builds its own WebView on the calling
	 * thread only when no client exists yet. In the else branch the user agent is left as it was.
	 */
	public static SeuHttpClient getShortClient(){
		
		 if (seuHttpClient == null) {
			 
			 
			 WebView webView = new WebView(SeuMobileUtil.getContext());
			 WebSettings settings = webView.getSettings();
			 String ua = settings.getUserAgentString();
			 ua = ua + " iPortal/"+SettingManager.Client_BASE_VERSION;
	         AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
	         client.setRedirectHandler(redirectHandler);
	         client.setMaxRetriesAndTimeout(2, 3000);
	         client.setTimeout(10000);
	         client.setMaxConnections(50);
	         client.setUserAgent(ua);
	         
	         seuHttpClient = new SeuHttpClient();
	         seuHttpClient.client = client;
	     } else {
	         seuHttpClient.client.setTimeout(10000);
	         seuHttpClient.client.setMaxConnections(50);
	         seuHttpClient.client.setMaxRetriesAndTimeout(2, 3000);
	     }
	     return seuHttpClient;
	}
    
    private static SeuHttpClient seuHttpClient;

    private SeuHttpClient() {
    }
    
    public HttpClient getHttpClient() {
    	return client.getHttpClient();
    }
    
    public RequestHandle get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
    	return get(null, url, params, responseHandler);
    }

    public RequestHandle get(final Context ctx, final String url, final RequestParams params, final AsyncHttpResponseHandler responseHandler) {
    	RequestHandle handle;
    	// When login is needed, the caller gets a wrapper at once, while the real request starts
    	// only in the checkAuth callback.
    	if (params.isNeedLogin()) {
    		final RequestHandleWraper wraper = new RequestHandleWraper(null);
    		LoginService.getInstance().checkAuth(new LoginService.LoginHandler() {
				@Override
				public void loginBack(boolean isValid) {
					// If the caller cancelled during the login check, the request is started and
					// then cancelled at once, so it does not go ahead.
					if (wraper.hasCanceled) {
						client.get(ctx, url, params, responseHandler).cancel(true);
					} else {
						if (isValid) {
				    		RequestHandle req = client.get(ctx, url, params, responseHandler);
				    		wraper.setProxy(req);
						} else {
							try {
								// Gives the handler the URL of the request that never ran; a
								// malformed URL is only logged and the failure is still sent.
								responseHandler.setRequestURI(new URL(url).toURI());
							} catch (MalformedURLException e) {
								SeuLogUtil.error(e);
							} catch (URISyntaxException e) {
								SeuLogUtil.error(e);
							}
							// 2001 marks a failed login check. The finish message follows so the
							// handler gets the same ending as for any other failed request.
							responseHandler.sendFailureMessage(2001, new Header[0], null, null);
							responseHandler.sendFinishMessage();
						}
					}
				}
			});
    		handle = wraper;
    	} else {
    		handle = client.get(ctx, url, params, responseHandler);
    	}
    	// The check runs 2000 ms after the overtime. For example, overtime 5000 gives a post delay
    	// of 7000, and CancelTask compares idle time against 7000 − 2000 = 5000.
    	if (params.getOvertime() > 0) {
    		CancelTask excutor = new CancelTask(handle, responseHandler);
    		excutor.delay = params.getOvertime() + 2000;
    		AsyncUtil.getMainHandler().postDelayed(excutor, params.getOvertime() + 2000);
    	}
    	return handle;
    }

    public RequestHandle post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
    	return post(null, url, params, responseHandler);
    }

    public RequestHandle post(final Context ctx, final String url, final RequestParams params, final AsyncHttpResponseHandler responseHandler) {
    	RequestHandle handle;
    	// Same login-gated flow as get, with client.post in place of client.get.
    	if (params.isNeedLogin()) {
    		final RequestHandleWraper wraper = new RequestHandleWraper(null);
    		LoginService.getInstance().checkAuth(new LoginService.LoginHandler() {
				@Override
				public void loginBack(boolean isValid) {
					if (wraper.hasCanceled) {
						client.post(ctx, url, params, responseHandler).cancel(true);
					} else {
						if (isValid) {
				    		RequestHandle req = client.post(ctx, url, params, responseHandler);
				    		wraper.setProxy(req);
						} else {
							try {
								responseHandler.setRequestURI(new URL(url).toURI());
							} catch (MalformedURLException e) {
								SeuLogUtil.error(e);
							} catch (URISyntaxException e) {
								SeuLogUtil.error(e);
							}
							responseHandler.sendFailureMessage(2001, new Header[0], null, null);
							responseHandler.sendFinishMessage();
						}
					}
				}
			});
    		handle = wraper;
    	} else {
    		handle = client.post(ctx, url, params, responseHandler);
    	}
    	if (params.getOvertime() > 0) {
    		CancelTask excutor = new CancelTask(handle, responseHandler);
    		excutor.delay = params.getOvertime() + 2000;
    		AsyncUtil.getMainHandler().postDelayed(excutor, params.getOvertime() + 2000);
    	}
    	return handle;
    }
    
    public void cancelByContext(Context ctx) {
    	client.cancelRequests(ctx, true);
    }
    
    public void cancel(RequestHandle handle) {
    	handle.cancel(true);
    }
    
    public CookieStore cookieStore() {
    	// Assumes the underlying client is a DefaultHttpClient, which is what the cast requires.
    	return ((DefaultHttpClient) client.getHttpClient()).getCookieStore();
    }

    /**
     * Stands in for a request that may not exist yet. Until setProxy runs, calls go to an empty
     * RequestHandle.
     */
    static class RequestHandleWraper extends RequestHandle {

    	private boolean hasCanceled;
    	
    	private RequestHandle proxy = new RequestHandle(null);
    	
		public RequestHandleWraper(AsyncHttpRequest request) {
			super(request);
		}

		public RequestHandle getProxy() {
			return proxy;
		}
		
		public void setProxy(RequestHandle proxy) {
			this.proxy = proxy;
		}
		
		@Override
		public boolean cancel(boolean mayInterruptIfRunning) {
			// Marks the cancel so the pending login callback in get or post can see it, even if no
			// real request is attached yet.
			this.hasCanceled = true;
			return proxy.cancel(mayInterruptIfRunning);
		}

		@Override
		public boolean isFinished() {
			return proxy.isFinished();
		}

		@Override
		public boolean isCancelled() {
			return proxy.isCancelled();
		}

		@Override
		public boolean shouldBeGarbageCollected() {
			return proxy.shouldBeGarbageCollected();
		}
		
    }
    
    static class CancelTask implements Runnable {

    	private RequestHandle requestHandle;
    	private AsyncHttpResponseHandler responseHandler;
    	private long delay;
    	
    	public CancelTask(RequestHandle requestHandle, AsyncHttpResponseHandler responseHandler) {
    		this.requestHandle = requestHandle;
    		this.responseHandler = responseHandler;
    	}
    	
		@Override
		public void run() {
			// Cancels only a request that is still running and whose handler has been idle for at
			// least delay − 2000 ms, which is the overtime. The task runs once, so a request that
			// was still active at that moment is not checked again.
			if (!requestHandle.isCancelled() && !requestHandle.isFinished() && (System.currentTimeMillis() - responseHandler.getLastActiveTime() >= delay - 2000)) {
				requestHandle.cancel(true);
				ToastUtil.show("请求超时，请重试");
			}
		}
    	
    }
    
}
