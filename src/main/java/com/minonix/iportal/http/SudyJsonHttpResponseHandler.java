/*
 * Base JSON response handler whose failures are only logged, with the status code and, when
 * present, the exception.
 */
package com.minonix.iportal.http;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.minonix.iportal.util.SeuLogUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class SudyJsonHttpResponseHandler extends JsonHttpResponseHandler {

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		SeuLogUtil.error("SudyJsonHttpResponseHandler", "request failed: " + statusCode);
		if (throwable != null) {
			SeuLogUtil.error(throwable);
		}
	}
}
