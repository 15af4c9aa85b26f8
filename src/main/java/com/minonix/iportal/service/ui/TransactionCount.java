/*
 * Supplies a per-app count, cache first. getNoticeCount never calls back when there is no current
 * user, answers from PreferenceCache under "TransactionCount" plus the app id when a value is
 * stored, and answers 0 when the app has no count URL. Otherwise it appends signed parameters to
 * the URL, performs a GET and reads "transactionCount", which is cached through saveNoticeCount
 * and reported. A missing or non-numeric field and an HTTP failure both report 0 without caching.
 * getInstance builds a new object on each call, so instances share only the preference cache.
 */
package com.minonix.iportal.service.ui;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.minonix.iportal.db.app.MicroApp;
import com.minonix.iportal.http.SudyJsonHttpResponseHandler;
import com.minonix.iportal.service.common.CallBack;
import com.minonix.iportal.service.xmpp.ParameterMap;
import com.minonix.iportal.util.SeuHttpClient;
import com.minonix.iportal.util.SeuLogUtil;
import com.minonix.iportal.util.SeuMobileUtil;
import com.minonix.iportal.util.Urls;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionCount {
    private static final String KEY_PREFER = "TransactionCount";

    private Context context;

    private TransactionCount(Context context) {
        this.context = context;
    }

    public static TransactionCount getInstance(Context context) {
        return new TransactionCount(context);
    }

    public void saveNoticeCount(MicroApp app, int count) {
        PreferenceCache preferenceCache = PreferenceCache.getInstance(context);
        // Target type 281 stores with 0 as the third argument, and every other type stores with 5
        // * 60 * 1000 = 300000.
        if (Urls.TargetType == 281) {
            preferenceCache.saveUserCache(KEY_PREFER + app.getId(), count + "", 0);
        } else {
            preferenceCache.saveUserCache(KEY_PREFER + app.getId(), count + "",
                    5 * 60 * 1000);
        }
    }

    public void getNoticeCount(final MicroApp app, final CallBack.ValueResultCallBack<Integer> result) {
        // No callback is made in this case, so callers must not wait on it.
        if (SeuMobileUtil.getCurrentUser() == null) {
            return;
        }
        PreferenceCache preferenceCache = PreferenceCache.getInstance(context);
        String value = preferenceCache.getUserCache(KEY_PREFER + app.getId());
        if (value != null) {
            // Values written by saveNoticeCount are always count + "", so they parse back as
            // integers.
            result.onResult(Integer.valueOf(value));
            return;
        }

        String urlStr = app.getTransactionCountUrl();
        if (urlStr == null) {
            result.onResult(0);
            return;
        }
        ParameterMap param = SeuMobileUtil.buildSignUrlParam(context, app);
        // For example, "/count" becomes "/count?" followed by the parameters, while "/count?a=1"
        // becomes "/count?a=1&" followed by the parameters.
        if (urlStr.indexOf("?") != -1) {
            urlStr = String.format("%s&%s", urlStr, param);
        } else {
            urlStr = String.format("%s?%s", urlStr, param);
        }

        // RequestParams is empty because every query parameter is already in the URL.
        SeuHttpClient.getClient().get(urlStr, new RequestParams(), new SudyJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response != null) {
                    try {
                        // getInt throws JSONException when the field is missing or not numeric,
                        // which falls through to reporting 0.
                        int resultCount = response.getInt("transactionCount");
                        saveNoticeCount(app, resultCount);
                        result.onResult(resultCount);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        SeuLogUtil.error(e);
                    }
                }
                result.onResult(0);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Failures are not cached, so the next call requests the count again.
                result.onResult(0);
            }
        });
    }
}
