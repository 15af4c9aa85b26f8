/*
 * Answers getNews by fetching the home page article list asynchronously with no query parameters.
 * A reply handler built from the page's callback receives the response, so call itself returns
 * null.
 */
package com.minonix.iportal.service.js;

import android.webkit.WebView;

import com.loopj.android.http.RequestParams;
import com.minonix.iportal.util.SeuHttpClient;
import com.minonix.iportal.util.Urls;

import java.util.Map;

/**
 * "NewsService": getNews answers with the reply of the home page's article list.
 */
public class WidgetGetNewsCall implements JsCall {

    @Override
    public Result call(WebView webView, String action, Map<String, String> params, Callback callback) {
        if (!"getNews".equals(action)) {
            return new Result(0, "unknown action " + action, null);
        }
        SeuHttpClient.getClient().get(Urls.Default_HomePageArticle_URL, new RequestParams(), new AjaxCall.ReplyHandler(callback));
        return null;
    }
}
