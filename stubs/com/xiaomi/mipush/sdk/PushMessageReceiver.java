// Stand-in for the Xiaomi push client (com.xiaomi.mipush.sdk), which is not served: the
// receiver hands the message carried in the intent (action com.xiaomi.mipush.RECEIVE_MESSAGE)
// to the callback its message type names.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
	/** Serializable extra: a MiPushMessage, or a MiPushCommandMessage for the command types. */
	public static final String KEY_MESSAGE = "key_message";
	/** Int extra: one of the TYPE_ values. */
	public static final String KEY_MESSAGE_TYPE = "message_type";

	public static final int TYPE_PASS_THROUGH = 1;
	public static final int TYPE_NOTIFICATION_ARRIVED = 2;
	public static final int TYPE_NOTIFICATION_CLICKED = 3;
	public static final int TYPE_COMMAND_RESULT = 4;
	public static final int TYPE_REGISTER_RESULT = 5;

	@Override
	public void onReceive(Context context, Intent intent) {
		Object message = intent.getSerializableExtra(KEY_MESSAGE);
		switch (intent.getIntExtra(KEY_MESSAGE_TYPE, 0)) {
		case TYPE_PASS_THROUGH:
			onReceivePassThroughMessage(context, (MiPushMessage) message);
			break;
		case TYPE_NOTIFICATION_ARRIVED:
			onNotificationMessageArrived(context, (MiPushMessage) message);
			break;
		case TYPE_NOTIFICATION_CLICKED:
			onNotificationMessageClicked(context, (MiPushMessage) message);
			break;
		case TYPE_COMMAND_RESULT:
			onCommandResult(context, (MiPushCommandMessage) message);
			break;
		case TYPE_REGISTER_RESULT:
			onReceiveRegisterResult(context, (MiPushCommandMessage) message);
			break;
		default:
			break;
		}
	}

	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
	}

	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
	}

	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
	}

	public void onCommandResult(Context context, MiPushCommandMessage message) {
	}

	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
	}
}
