// Stand-in for the app's own fork of android-async-http (whose extra members exist in no served
// version): parses the body of a request run by httpclient's DefaultHttpClient with org.json.
package com.loopj.android.http;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpResponseHandler extends AsyncHttpResponseHandler {

	/** A 2xx answer; response is null for an empty body. */
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	}

	/** Any other answer, a body that is no JSON object, or no answer; errorResponse is the body when it is one. */
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			onSuccess(statusCode, headers, parse(responseBody));
		} catch (JSONException e) {
			onFailure(statusCode, headers, e, null);
		}
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		JSONObject json = null;
		try {
			json = parse(responseBody);
		} catch (JSONException ignored) {
		}
		onFailure(statusCode, headers, error, json);
	}

	/**
	 * Only a JSON object parses; the library also hands arrays and strings on.
	 */
	private static JSONObject parse(byte[] body) throws JSONException {
		String text = body == null ? "" : new String(body, StandardCharsets.UTF_8).trim();
		return text.isEmpty() ? null : new JSONObject(text);
	}
}
