/*
 * Hosts three sub-services kept in a list and forwards its lifecycle calls to each of them in list
 * order. On Android O and later, onCreate creates a low-importance notification channel, enters
 * the foreground with an empty notification and posts a task that leaves the foreground one second
 * later. onStart repeats that foreground step only on starts after the first, tracked by
 * isHttpOnCreate. onStartCommand runs onStart, forwards to the sub-services and returns
 * START_STICKY, so the system may recreate the service after killing it.
 */
package com.minonix.iportal.service.httpserver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.minonix.iportal.R;
import com.minonix.iportal.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class HttpService extends Service {
	/**
	 * List order is the order in which the sub-services receive onCreate, onStartCommand and
	 * onDestroy.
	 */
	List<IService> services = new ArrayList<IService>();
	private String CHANNEL_ID_Http = "service_02";
	private boolean isHttpOnCreate = false;

	public HttpService() {
        HttpImpl httpImpl = new HttpImpl();
		services.add(httpImpl);

		NoticeService noticeService = new NoticeService();
		services.add(noticeService);

		NJUService rest = new NJUService();
		services.add(rest);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means no client can bind, so the service is only started, never bound.
		return null;
	}

	public void onCreate() {
		super.onCreate();
		PreferenceUtil.setMainProccess(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Log.i("svclog","HttpService 启动开始通知2");
			NotificationManager notificationManager =
					(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID_Http, getString(R.string.app_name),
					NotificationManager.IMPORTANCE_LOW);
			// Calling this again with the same channel ID, as onStart does, does not add a second
			// channel.
			notificationManager.createNotificationChannel(channel);

			Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_Http).build();
			Log.i("svclog","HttpService 启动完毕");
			// onStart uses the same ID 1, so a later foreground notification replaces this one
			// rather than adding another.
			startForeground(1, notification);

			// leave the foreground state again after one second
			Handler myHandler = new Handler();
			// The Handler is built on the thread running onCreate, and stopForeground(true) also
			// removes the notification.
			myHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Log.i("svclog","HttpService 启动停止通知3");
					stopForeground(true);
				}
			}, 1000);
		}
		// Sub-services get onCreate only after the foreground step, each receiving this service as
		// its Context.
		for (IService service : services) {
			service.onCreate(this);
		}
	}

	public void onStart(Intent intent, int startId) {
		// on Android O and later, enter the foreground again on every start after the first
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O&&isHttpOnCreate) {
			Log.i("svclog","http xmppService 启动2_1");
			NotificationManager notificationManager =
					(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID_Http, getString(R.string.app_name),
					NotificationManager.IMPORTANCE_LOW);
			notificationManager.createNotificationChannel(channel);

			Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_Http).build();
			Log.i("svclog","HttpService 启动完毕");
			startForeground(1, notification);

			Handler myHandler = new Handler();
			myHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					stopForeground(true);
				}
			}, 1000);
		}
		// Set after the check, so the first call, which follows onCreate's own foreground step,
		// does not repeat it.
		isHttpOnCreate = true;
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		onStart(intent, startId);
		for (IService service : services) {
			service.onStartCommand(intent, flags, startId);
		}
		return START_STICKY;
	}

	public void onDestroy() {
		for (IService service : services) {
			service.onDestroy();
		}
	}
}
