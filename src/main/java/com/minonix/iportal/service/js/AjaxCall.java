/*
 * Sends an HTTP GET or POST for the page and answers later with the response text. Every parameter
 * except url becomes a request parameter, so {url, a: 1} sends a=1 to url.
 */
package com.minonix.iportal.service.js;

import android.text.TextUtils;
import android.webkit.WebView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.minonix.iportal.util.SeuHttpClient;

import java.util.Map;

import org.apache.http.Header;

/**
 * "Ajax": get/post to param url with the other params; answers with the reply text.
 */
public class AjaxCall implements JsCall {

    @Override
    public Result call(WebView webView, String action, Map<String, String> params, Callback callback) {
        String url = params.get("url");
        if (TextUtils.isEmpty(url)) {
            return new Result(0, "no url", null);
        }
        RequestParams requestParams = new RequestParams();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!"url".equals(e.getKey())) {
                requestParams.put(e.getKey(), e.getValue());
            }
        }
        // Action names are case-sensitive: GET falls through to the unknown-action answer.
        if ("get".equals(action)) {
            SeuHttpClient.getClient().get(url, requestParams, new ReplyHandler(callback));
        } else if ("post".equals(action)) {
            SeuHttpClient.getClient().post(url, requestParams, new ReplyHandler(callback));
        } else {
            return new Result(0, "unknown action " + action, null);
        }
        // Null tells the caller that the answer comes later through the callback.
        return null;
    }

    /** Answers the page with the reply text, or the failure. */
    static class ReplyHandler extends AsyncHttpResponseHandler {
        private final Callback callback;

        ReplyHandler(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The bytes are decoded with the platform's default charset.
            callback.sendResult(new Result(1, null, responseBody == null ? "" : new String(responseBody)));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // For example, a 404 gives the message 404 followed by the exception's text.
            callback.sendResult(new Result(0, statusCode + " " + error, null));
        }
    }
}
