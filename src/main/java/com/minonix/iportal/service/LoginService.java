/*
 * Singleton that reports through a callback whether a user is signed in.
 */
package com.minonix.iportal.service;

import com.minonix.iportal.util.SeuMobileUtil;

public class LoginService {
	private static final LoginService INSTANCE = new LoginService();

	public interface LoginHandler {
		void loginBack(boolean isValid);
	}

	public static LoginService getInstance() {
		return INSTANCE;
	}

	/** Valid while a user is signed in. */
	public void checkAuth(LoginHandler handler) {
		// The handler is called at once, on the caller's thread.
		handler.loginBack(SeuMobileUtil.getCurrentUser() != null);
	}
}
