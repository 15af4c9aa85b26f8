package com.minonix.iportal.service.httpserver;

import android.content.Context;
import android.content.Intent;

import com.minonix.iportal.service.xmpp.MNotification;

/**
 * Makes the chat notification channel, and on every start shows the unread-message notice.
 */
public class NoticeService implements IService {
	private Context context;

	@Override
	public void onCreate(Context context) {
		this.context = context;
		// The channel is made once here; onStartCommand comes later and can repeat.
		MNotification.getInstance().createNotificationCategory(context);
	}

	@Override
	public void onStartCommand(Intent intent, int flags, int startId) {
		MNotification.getInstance().startNotification(context);
	}

	@Override
	public void onDestroy() {
	}
}
