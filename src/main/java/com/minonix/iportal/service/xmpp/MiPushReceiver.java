/*
 * Handles callbacks from the Xiaomi push SDK; pass-through, command and register results are only
 * logged. When a notification arrives for a logged-in user, its extras are parsed into a Message,
 * whose id is stored with the current time in the push table, and the message is broadcast as JSON
 * under EventListenerCall.FLAG_RECEIVER_PUSH. A tap opens the same targets MNotification uses: the
 * link screen when "im_linkUrl" is non-empty, otherwise MainActivity with showType "1".
 */
package com.minonix.iportal.service.xmpp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.minonix.iportal.MainActivity;
import com.minonix.iportal.db.DBHelper;
import com.minonix.iportal.db.msg.Message;
import com.minonix.iportal.db.msg.PushMessage;
import com.minonix.iportal.db.user.User;
import com.minonix.iportal.msg.dialog.MsgLinkUrlsActivity;
import com.minonix.iportal.service.js.EventListenerCall;
import com.minonix.iportal.util.SeuLogUtil;
import com.minonix.iportal.util.SeuMobileUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.sql.SQLException;
import java.util.Map;

public class MiPushReceiver extends PushMessageReceiver {
    private String TAG = "MiPushReceiver";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.e(TAG, "onReceivePassThroughMessage is called. " + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.e(TAG, "onNotificationMessageClicked is called. " + message.toString());
        SeuLogUtil.error("test","mipush.click.messafe:"+message.toString());
        Map<String, String> extra = message.getExtra();

        String linkUrls = "";
        // Without the key, or with an empty value, the tap falls back to MainActivity.
        if (extra.containsKey("im_linkUrl")) {
            linkUrls = extra.get("im_linkUrl");
        }
        Intent mI;
        if (linkUrls!=null && linkUrls.length()>0) {
            mI = new Intent(context, MsgLinkUrlsActivity.class);
            mI.putExtra("linkUrls",linkUrls);
        }else {
            mI = new Intent(context, MainActivity.class);
            mI.putExtra("showType","1");
        }
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver context, which
        // has no task of its own.
        mI.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mI);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miMessage) {
        Log.e(TAG, "onNotificationMessageArrived is called. " + miMessage.toString());
        SeuLogUtil.error("test","mipush.messafe:"+miMessage.toString());
        // No logged-in user means nothing is stored or broadcast.
        User user = SeuMobileUtil.getCurrentUser();
        if (user == null) return;
        //获取message
        Map<String, String> extra = miMessage.getExtra();

        Message message;
        try {
            // A missing "xmpptype" throws on toString and a non-numeric one throws
            // NumberFormatException; both are logged and the push is ignored.
            int xmmpType = Integer.parseInt(extra.get("xmpptype").toString());
            String messageContent =extra.get("content");
            message = new Message();
            message.setXmppType(xmmpType);
            // Type 0 carries a serialized message in "content"; other types keep a bare Message
            // holding only the type.
            if(xmmpType == 0){
                message = Message.fromJson(messageContent);
            }
        } catch (Exception e) {
            SeuLogUtil.error(e);
            return;
        }
        String msgId = message.getId();
        //将当前msgId封装成pushMessage实体类，插入到数据库中
        PushMessage msg = new PushMessage();
        msg.setId(msgId);
        msg.setTimeStamp(System.currentTimeMillis());
        try {
            // createOrUpdate keyed on the message id means a repeated delivery overwrites the row
            // with a newer timestamp instead of adding one; a SQLException is only printed and the
            // broadcast still goes out.
            DBHelper.getInstance(context).getPushDao().createOrUpdate(msg);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(EventListenerCall.FLAG_RECEIVER_PUSH);
        intent.setPackage(context.getPackageName());
        intent.putExtra("data", JSON.toJSONString(message));

        //发送广播更新UI
        context.sendBroadcast(intent);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.e(TAG, "onCommandResult is called. " + message.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.e(TAG, "onReceiveRegisterResult is called. " + message.toString());
    }

}
