/*
 * Routes messages by their what code to static PayNoViewActivity methods: 1 closes, 2 shows a
 * reason and 3 starts the check, while other codes do nothing.
 */
package net.drarara.pay;

import android.os.Handler;
import android.os.Message;

/**
 * 把消息分发给 PayNoViewActivity 处理。
 * 
 */
final class PayNoViewHandler extends Handler {
  PayNoViewHandler(PayNoViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1:
        PayNoViewActivity.close(activity);
        break;
      case 2:
        // A null obj becomes an empty reason string, and a non-null obj must be a String.
        PayNoViewActivity.showReason(activity,
            msg.obj == null ? "" : (String) msg.obj);
        break;
      case 3:
        PayNoViewActivity.startCheck(activity);
        break;
    }
  }

  final PayNoViewActivity activity;
}
