/*
 * An insertion-ordered map whose toString builds a URL query string.
 */
package com.minonix.iportal.service.xmpp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ordered parameters; toString() is the URL query, a=1&b=2.
 */
public class ParameterMap extends LinkedHashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, Object> entry : entrySet()) {
			if (query.length() > 0) {
				query.append('&');
			}
			try {
				// Only values are URL-encoded as UTF-8, and keys go in as they are; a null value
				// becomes "null". Example: a=1 and b="x y" give a=1&b=x+y.
				query.append(entry.getKey()).append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// Cannot happen in practice, since every Java platform supports UTF-8.
				throw new IllegalStateException(e);
			}
		}
		return query.toString();
	}
}
