/*
 * Posts the app's single chat notification, either as a delayed summary of unread conversations or
 * directly from push handlers. startNotification schedules a one-shot task 500 ms later that reads
 * a NewMessageNotice from MessageSaveUtil, builds a title and a shortened text line, and passes
 * them to notice. Both notice overloads build a notification on the "CHAT" channel, choose sound
 * from the stored "msgVoiceConfig" preference, attach a tap intent and post it under one fixed id,
 * so each post replaces the last and clearNotification removes it. On Android O and later,
 * createNotificationCategory has to run first so that the "CHAT" channel exists.
 */
package com.minonix.iportal.service.xmpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.minonix.iportal.MainActivity;
import com.minonix.iportal.R;
import com.minonix.iportal.db.DBHelper;
import com.minonix.iportal.db.msg.Chat;
import com.minonix.iportal.msg.dialog.MsgLinkUrlsActivity;
import com.minonix.iportal.util.MessageSaveUtil;
import com.minonix.iportal.util.PreferenceUtil;
import com.minonix.iportal.util.SeuLogUtil;
import com.minonix.iportal.util.SeuMobileUtil;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

public class MNotification {
	/**
	 * 单例
	 */
	private static final MNotification INSTANCE = new MNotification();
	//同一个程序，只有一个通知
	private static final int NOTIFCAITON_ID = 52;
	/**
	 * Set when a summary task is scheduled and cleared in that task's finally block, so further
	 * startNotification calls are ignored until the pending task has run.
	 */
	private boolean isRunning;
	private long userId = 0;
	/**
	 * One Timer thread runs every scheduled task, so summary tasks execute one after another off
	 * the caller's thread.
	 */
	private Timer timer = new Timer();
	public static MNotification getInstance(){
		return INSTANCE;
	}
	/**
	 * 启动通知
	 */
	public void startNotification(final Context context){
		// Collapses bursts of calls: only the first call before the task runs schedules anything.
		if (!isRunning){
			isRunning = true;
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					try {
						NewMessageNotice statistc = MessageSaveUtil.getFromConversation(context);
						int count = statistc.getMsgCount();
						// With no unread messages nothing is posted; the finally block still
						// resets isRunning.
						if (count==0){
							return;
						}
						String format = context.getResources().getString(R.string.new_msg_notice_format1);
						String title = MessageFormat.format(format, statistc.getFromName(),count);
						// With one conversation the first format is filled with sender name and
						// message count; with more than one, the second format is filled with
						// conversation count and message count, e.g. 3 and 7.
						if (statistc.getConversationCount()>1){
							format = context.getResources().getString(R.string.new_msg_notice_format2);
							title = MessageFormat.format(format, statistc.getConversationCount(),count);
						}
						String content = statistc.getLastMessageContent();
						// Long text is cut to 20 characters plus "...", so a 25-character message
						// shows as 23 characters; null is left as is.
						if (content != null && content.length() > 20) {
							content = content.substring(0, 20) + "...";
						}
						Chat chat = getChatById(statistc.getLastMessageId());
						String summary = chat == null ? null : chat.getSummary();
						// A non-empty chat summary replaces the text and is not shortened.
						if (summary != null && summary.length() > 0) {
							content = summary;
						}
						// Prefixes the sender, e.g. sender "A" and text "hi" give "A:hi".
						content = MessageFormat.format("{0}:{1}", statistc.getFromName(), content);
						String statusTitle = context.getResources().getString(R.string.new_msg_notice_title_format);
						statusTitle = MessageFormat.format(statusTitle, statistc.getFromName());
 						// The same string serves as ticker source and body text; voiceTip comes
 						// from the statistics and can suppress the post.
 						notice(context, content, title, content,statistc.isVoiceTip());
					}finally {
						isRunning = false;
					}
				}

				// A null id is replaced with "-1" so the query always gets a key; on SQLException
				// the error is logged and null is returned, which keeps the shortened text.
				private Chat getChatById(String lastMessageId) {
					Chat chat = null;
					try {
						if(lastMessageId == null) {
							lastMessageId = "-1";
						}
						chat = DBHelper.getInstance(context).getChatDao().queryForId(lastMessageId);
					} catch (SQLException e) {
						e.printStackTrace();
						SeuLogUtil.error(e);
					}
					return chat;
				}
				
			}, 500);
		}
	}
	
	/**
	 * Data holder that MessageSaveUtil.getFromConversation fills and the summary task reads.
	 */
	public static class NewMessageNotice{
		private int msgCount;
		private int conversationCount;
		private String lastMessageContent;
		private String lastMessageId;
		private String fromName;
		private boolean voiceTip;
		public int getMsgCount() {
			return msgCount;
		}
		public void setMsgCount(int msgCount) {
			this.msgCount = msgCount;
		}
		public String getLastMessageContent() {
			return lastMessageContent;
		}
		public void setLastMessageContent(String lastMessageContent) {
			this.lastMessageContent = lastMessageContent;
		}
		public int getConversationCount() {
			return conversationCount;
		}
		public void setConversationCount(int conversationCount) {
			this.conversationCount = conversationCount;
		}
		public String getFromName() {
			return fromName;
		}
		public void setFromName(String fromName) {
			this.fromName = fromName;
		}
		public boolean isVoiceTip() {
			return voiceTip;
		}
		public void setVoiceTip(boolean voiceTip) {
			this.voiceTip = voiceTip;
		}

		public void setLastMessageId(String lastMessageId) {
			this.lastMessageId = lastMessageId;
		}

		public String getLastMessageId() {
			return lastMessageId;
		}
	}
	/**
	 * 通知提醒
	 * @param statusBar
	 * @param title
	 * @param msg
	 */
	@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
	public void notice(Context context,String statusBar, String title, String msg,boolean voiceTip,String linkUrl){
		//静默的时候不通知
		if (voiceTip){
			// A true voiceTip ends the call here, so nothing is posted and userId is left
			// unchanged.
			return;
		}
		//记录当前通知的用户
		userId = SeuMobileUtil.getCurrentUserId();
		Notification.Builder builder = new Notification.Builder(context);
		// The channel id is only set on Android O and later, where it must match the channel made
		// in createNotificationCategory.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setChannelId("CHAT");
		}
		builder.setSmallIcon(R.drawable.ic_launcher);
		String statusTitle = context.getResources().getString(R.string.new_msg_notice_title_format);
		builder.setContentTitle(title);
		builder.setContentText(msg);
		//更新免打扰信息
		String msgVoiceConfig_ = PreferenceUtil.getInstance(context).queryPersistUserString("msgVoiceConfig");
		// A missing or empty preference counts as "0", i.e. no sound; only the stored value 1
		// enables the default sound, and a non-numeric value makes parseInt throw
		// NumberFormatException.
		if (msgVoiceConfig_ == null || msgVoiceConfig_.equals("")) {
			msgVoiceConfig_ = "0";
		}
		if (Integer.parseInt(msgVoiceConfig_) == 1) {
			builder.setDefaults(Notification.DEFAULT_SOUND);
			if (!voiceTip){
				builder.setDefaults(Notification.DEFAULT_SOUND);
			}else{
				//如果是静默的，则固定不要声音
				builder.setDefaults(0);
			}
		}else{
			builder.setDefaults(0);
		}


		////////统一推送平台模拟通知栏/////////
		Log.e("MessageReceiver", "push 模拟通知栏");
		Intent mI;
		// A non-empty link opens MsgLinkUrlsActivity with the "linkUrls" extra; otherwise
		// MainActivity opens with showType "1".
		if (linkUrl != null && linkUrl.length() > 0) {
			mI = new Intent(context, MsgLinkUrlsActivity.class);
			mI.putExtra("linkUrls", linkUrl);
		} else {
			mI = new Intent(context, MainActivity.class);
			mI.putExtra("showType", "1");
		}
		// FLAG_CANCEL_CURRENT cancels any matching PendingIntent with request code 0 before
		// creating this one, so a tap delivers the extras of the latest post.
		PendingIntent mP = PendingIntent.getActivity(context, 0, mI, PendingIntent.FLAG_CANCEL_CURRENT);
		builder.setContentIntent(mP);

		Notification notification = builder.build();
		// Assigning replaces every other flag with FLAG_AUTO_CANCEL, so tapping dismisses the
		// notification.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// The ticker is the title format filled with the statusBar argument.
		notification.tickerText = MessageFormat.format(statusTitle, statusBar);
		NotificationManager nm =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id means a new post replaces the visible one instead of stacking.
		nm.notify(NOTIFCAITON_ID, notification);
	}
	/**
	 * Same steps as the overload above, but without a link the tap always opens MainActivity with
	 * showType "1"; the summary task in startNotification uses this form.
	 */
	@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
	public void notice(Context context,String statusBar, String title, String msg,boolean voiceTip){
		//静默的时候不通知
		if (voiceTip){
			return;
		}
		//记录当前通知的用户
		userId = SeuMobileUtil.getCurrentUserId();
		Notification.Builder builder = new Notification.Builder(context);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setChannelId("CHAT");
		}
		builder.setSmallIcon(R.drawable.ic_launcher);
		String statusTitle = context.getResources().getString(R.string.new_msg_notice_title_format);
		builder.setContentTitle(title);
		builder.setContentText(msg);

		Log.e("模拟","本地模拟："+msg);
		//更新免打扰信息
		String msgVoiceConfig_ = PreferenceUtil.getInstance(context).queryPersistUserString("msgVoiceConfig");
		if (msgVoiceConfig_ == null || msgVoiceConfig_.equals("")) {
			msgVoiceConfig_ = "0";
		}
		if (Integer.parseInt(msgVoiceConfig_) == 1) {
			builder.setDefaults(Notification.DEFAULT_SOUND);
			if (!voiceTip){
				builder.setDefaults(Notification.DEFAULT_SOUND);
			}else{
				//如果是静默的，则固定不要声音
				builder.setDefaults(0);
			}
		}else{
			builder.setDefaults(0);
		}
		Intent mI = new Intent(context,MainActivity.class);
		mI.putExtra("showType","1");
		PendingIntent mP =  PendingIntent.getActivity(context,0, mI, PendingIntent.FLAG_CANCEL_CURRENT);
		builder.setContentIntent(mP);
		Notification notification = builder.build();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.tickerText = MessageFormat.format(statusTitle, statusBar);
		NotificationManager nm =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(NOTIFCAITON_ID, notification);

	}

	/**
	 * Creates the high-importance "CHAT" channel with vibration and lights; below Android O it
	 * does nothing.
	 */
	public void createNotificationCategory(Context mCtx) {
		//TargetVersion 大于等于26的，这一步是必须的
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(  Context.NOTIFICATION_SERVICE);
			NotificationChannel notificationChannel =new NotificationChannel( "CHAT",  "聊天消息",  NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.enableVibration(true);
			notificationChannel.enableLights(true);
			notificationManager.createNotificationChannel(notificationChannel);
		}
	}
	/**
	 * Cancels the fixed id, which removes whatever either notice overload last posted.
	 */
	public static	void clearNotification(Context context) {
		NotificationManager nm =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(NOTIFCAITON_ID);
	}
}
