/*
 * Broadcasts a payment result within the app. Each intent carries the code, and the payload goes
 * under the data extra or the msg extra depending on which method is called.
 */
package net.drarara.pay;

import android.content.Context;
import android.content.Intent;

/**
 * 以应用内广播分发支付结果
 * 
 */
public final class PayResultDispatcher {
  public static final String ACTION_PAY_RESULT = "net.drarara.pay.PAY_RESULT";
  public static final String EXTRA_CODE = "code";
  public static final String EXTRA_DATA = "data";
  public static final String EXTRA_MESSAGE = "msg";

  public static void dispatch(Context context, int code, String data) {
    // Receivers read the payload from data here and from msg in dispatchWithMessage, never from
    // both.
    send(context, code, EXTRA_DATA, data);
  }

  public static void dispatchWithMessage(Context context, int code, String msg) {
    send(context, code, EXTRA_MESSAGE, msg);
  }

  private static void send(Context context, int code, String name, String value) {
    // Only receivers of this app get the result.
    Intent intent = new Intent(ACTION_PAY_RESULT);
    intent.setPackage(context.getPackageName());
    intent.putExtra(EXTRA_CODE, code);
    intent.putExtra(name, value);
    context.sendBroadcast(intent);
  }
}
