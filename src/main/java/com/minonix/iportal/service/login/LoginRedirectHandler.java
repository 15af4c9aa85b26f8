/*
 * Decides which HTTP redirects the client follows. A redirect is followed only while enabled, only
 * for 301, 302, 303 and 307 responses that carry a Location header, and never when the target
 * starts with a sign-in URL prefix, so that response reaches the caller. Resolving the target URI
 * is left to the stock DefaultRedirectHandler.
 */
package com.minonix.iportal.service.login;

import com.minonix.iportal.util.Urls;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Follows redirects while enabled, except one to the sign-in page, which is left to the caller.
 */
@SuppressWarnings("deprecation")
public class LoginRedirectHandler implements RedirectHandler {
	/**
	 * When false, no redirect is followed at all.
	 */
	private final boolean enabled;
	private final DefaultRedirectHandler locations = new DefaultRedirectHandler();

	public LoginRedirectHandler(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
		int status = response.getStatusLine().getStatusCode();
		Header location = response.getFirstHeader("location");
		if (!enabled || location == null || (status != 301 && status != 302 && status != 303 && status != 307)) {
			return false;
		}
		// URL_IDS_LOGIN may hold several prefixes separated by '|'. Empty pieces are skipped, so
		// they don't match every location.
		for (String login : Urls.URL_IDS_LOGIN.split("\\|")) {
			if (login.length() > 0 && location.getValue().startsWith(login)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
		return locations.getLocationURI(response, context);
	}
}
