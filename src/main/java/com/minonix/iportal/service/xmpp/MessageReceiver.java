/*
 * Receives JPush broadcasts and handles each action separately. A registration id is passed on in
 * an app-internal broadcast. Custom pass-through messages go to a single background thread, and
 * notification-received and notification-opened actions are only logged. PushInvoke parses the
 * extra JSON into a Message. Type 0 posts a chat notification through MNotification and broadcasts
 * RECEIVE_NEW_MSG, and other types go to MessageExplainer. Every message that gets that far is
 * then broadcast as JSON under EventListenerCall.FLAG_RECEIVER_PUSH.
 */
package com.minonix.iportal.service.xmpp;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.minonix.iportal.db.msg.Message;
import com.minonix.iportal.db.user.User;
import com.minonix.iportal.service.js.EventListenerCall;
import com.minonix.iportal.util.SeuLogUtil;
import com.minonix.iportal.util.SeuMobileUtil;

import java.text.MessageFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 　　* @Description: 接收Jpush推送过来的消息
 * 
 */
public class MessageReceiver extends BroadcastReceiver {
	private static final String TAG = "MessageReceiver";
	/**
	 * Action of the package-limited broadcast sent after a type 0 push has been posted as a
	 * notification.
	 */
	public static final String RECEIVE_NEW_MSG = "com.minonix.iportal.service.xmpp.MessageReceiver_receive_new_msg";
	private NotificationManager nm;


	static {
		Log.d(TAG, MessageReceiver.class.getName() + ".class loaded");
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		if (nm == null) {
			nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(TAG, "JPush用户注册成功");
			String pushId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "JPush用户注册成功"+pushId);
			//接受到注册ID之后发送更新消息
			Intent pushIdIntent = new Intent("com.minonix.iportal.util.SeuMobileUtil_jpushId");
			// setPackage limits the registration-id broadcast to this app's own receivers.
			pushIdIntent.setPackage(context.getPackageName());
			pushIdIntent.putExtra("jpushId",pushId);
			context.sendBroadcast(pushIdIntent);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			//接收到透传的自定义消息
			Log.e(TAG, "接收到推送下来的自定义消息");
			//单开一个线程处理
			executor.execute(new PushInvoke(context,intent));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			//接收到普通的消息
			Log.d(TAG, "接收到推送下来的通知");
			receivingNotification(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			//用户点击打开了对应的通知
			Log.d(TAG, "用户点击打开了通知");
			openNotification(context, bundle);
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}
	private void openNotification(Context context, Bundle bundle) {
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		System.out.println(extras);
	}

	private void receivingNotification(Context context, Bundle bundle) {
		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		Log.d(TAG, " title : " + title);
		String message = bundle.getString(JPushInterface.EXTRA_ALERT);
		Log.d(TAG, "message : " + message);
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		Log.d(TAG, "extras : " + extras);
	}

	/**
	 * Static single-thread executor shared by all receiver instances, so pushes are parsed one at
	 * a time in arrival order and off the thread that runs onReceive.
	 */
	private static ExecutorService executor = Executors.newSingleThreadExecutor();
	class PushInvoke implements Runnable{
		private Intent intent;
		private Context context;
        public PushInvoke(Context context, Intent intent) {
			this.context = context;
			this.intent = intent;
		}
        @Override
		public void run() {
			Bundle bundle = intent.getExtras();
			SeuLogUtil.debug("pushMsg",bundle.toString());
			User user = SeuMobileUtil.getCurrentUser();
			// Without a logged-in user the push is dropped: no notification and no broadcast.
			if (user == null) return;
			Log.e(TAG, "push1");
			String messageContent = bundle.getString(JPushInterface.EXTRA_MESSAGE);

			//从透传消息中获取xmpp消息格式
			String messageJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Log.e(TAG,"messageContent:"+messageContent +"----messageJson:"+messageJson);
			Message message = new Message();
			message.setContent(messageContent);
			String linkUrls = "";
			try {
				int xmmpType =0;
				// Null or invalid JSON, or a missing "xmpptype", throws and lands in the catch
				// below, which logs and drops the push.
				JSONObject json = new JSONObject(messageJson);
				xmmpType = json.getInt("xmpptype");

				// For type 0 the pass-through text is itself a serialized message and replaces the
				// plain one; other types keep the raw text as content.
				if(xmmpType==0){
					message = Message.fromJson(messageContent);
				}
				if (json.has("extras")){
					try{
						String exs = json.getString("extras");
					}catch (Exception eee){
						SeuLogUtil.error(eee);
						SeuLogUtil.error("linkUrls","extra ee");
					}
					// "extras" holds a JSON string nested inside the outer JSON; if it does not
					// parse, the outer catch drops the whole push.
					JSONObject js = new JSONObject(json.getString("extras"));
					if (js.has("im_linkUrl")) {
						linkUrls = js.getString("im_linkUrl");
					}
				}
				Log.e(TAG, "push2");
				// Set after fromJson so the replaced message also carries the type.
				message.setXmppType(json.getInt("xmpptype"));

			} catch (Exception e) {
				SeuLogUtil.error(e);
				return;
			}
			message.setPushed(true);
			if(message.getXmppType() == 0){  //==0 普通消息
				String content = "您有新消息";
				// Only content type 0 shows its own text; any other type shows a fixed generic
				// line.
				if(message.getContentType() == 0){
					content = message.getContent();
				}
				content = MessageFormat.format("{0}:{1}", message.getFromName(),content);
				// Debug logging marks the text so a push-built notification can be told apart.
				if (SeuLogUtil.isLogDebug(context)){
					content += "-来自push";
				}
				boolean isVoiceTip = false;
				try{
					// "im_mute" equal to 1 sets isVoiceTip, which makes notice return without
					// posting; the RECEIVE_NEW_MSG broadcast still goes out.
					if (message.getAttributes().has("im_mute")){
						int isTip = message.getAttributes().getInt("im_mute");
						if (isTip == 1){
							isVoiceTip = true;
						}else {
							isVoiceTip = false;
						}
					}
				}catch (JSONException eee){
					eee.printStackTrace();
				}
				Log.e(TAG, "push3");
				MNotification.getInstance().notice(context, content, "消息提醒", content,isVoiceTip,linkUrls);
				// 发送广播更新UI;
				context.sendBroadcast(new Intent(MessageReceiver.RECEIVE_NEW_MSG).setPackage(context.getPackageName()));
			}else{  //其他类型进行本地模拟
				Log.e(TAG, "push4 本地模拟");
				MessageExplainer.getInstance().explainMessage(message,context);
			}
			// Sent for every type once parsing succeeded, after either the notification branch or
			// MessageExplainer.
			Intent intent = new Intent(EventListenerCall.FLAG_RECEIVER_PUSH);
			intent.setPackage(context.getPackageName());
			intent.putExtra("data", JSON.toJSONString(message));
			// 发送广播更新UI
			context.sendBroadcast(intent);
		}
	}

	

}
