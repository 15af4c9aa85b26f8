// Stand-in for the app's own fork of android-async-http (whose extra members exist in no served
// version): the request's parameters, sent as the query of a GET or the url-encoded form of a POST
// by httpclient's DefaultHttpClient.
package com.loopj.android.http;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	private boolean needLogin;

	private long overtime;

	/**
	 * Only string values here; the library's put also takes files and streams, sent as multipart.
	 */
	public void put(String key, String value) {
		if (key != null && value != null) {
			params.put(key, value);
		}
	}

	public boolean isNeedLogin() {
		return needLogin;
	}

	public void setNeedLogin(boolean needLogin) {
		this.needLogin = needLogin;
	}

	/** Milliseconds of silence after which SeuHttpClient's watchdog cancels the request; 0: none. */
	public long getOvertime() {
		return overtime;
	}

	public void setOvertime(long overtime) {
		this.overtime = overtime;
	}

	List<NameValuePair> getParamsList() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> e : params.entrySet()) {
			list.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
		return list;
	}

	HttpEntity getEntity() throws UnsupportedEncodingException {
		return new UrlEncodedFormEntity(getParamsList(), "UTF-8");
	}

	@Override
	public String toString() {
		return URLEncodedUtils.format(getParamsList(), "UTF-8");
	}
}
