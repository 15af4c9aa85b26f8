/*
 * Screen without a layout of its own that checks a payment. onCreate starts a request thread with
 * the business number. The static methods are steps that the helper thread and handler classes
 * call. The background steps only post numbered messages to the handler: 2 with a reason text, 3
 * to go on and 1 to close. startCheck starts the result checker and then a wait thread.
 */
package net.drarara.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.drarara.pay.paymethod.result.PayResultChecker;
import net.drarara.pay.util.ResourceIds;
import net.drarara.pay.view.PayDialog;

/**
 * 无界面的支付页：核对订单的支付结果后关闭
 * 
 */
public final class PayNoViewActivity extends Activity {
  static boolean dialogShowing;
  private final PayNoViewHandler handler = new PayNoViewHandler(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new PayNoViewRequestThread(this, getIntent().getStringExtra("business_no"))
        .start();
  }

  /**
   * 后台线程：没有订单号时提示原因，否则开始核对
   */
  static void checkBusinessNo(PayNoViewActivity activity, String businessNo) {
    // Null and empty both count as missing; the message's obj is the localized reason text.
    if (businessNo == null || businessNo.isEmpty())
      activity.handler.obtainMessage(2, activity.getString(
          ResourceIds.getStringId(activity, "xq_drarara_pay_no_business_no")))
          .sendToTarget();
    else
      activity.handler.sendEmptyMessage(3);
  }

  static void startCheck(PayNoViewActivity activity) {
    Intent intent = activity.getIntent();
    // h5pay defaults to false when the extra is absent.
    new PayResultChecker().startCheck(activity, intent.getStringExtra("business_no"),
        intent.getStringExtra("app_id"), intent.getStringExtra("acccode"),
        intent.getBooleanExtra("h5pay", false));
    // Started after the checker, so the close message always follows the start of the check.
    new PayNoViewWaitThread(activity).start();
  }

  /**
   * 后台线程：稍等核对开始后关闭本页
   */
  static void waitAndClose(PayNoViewActivity activity) {
    try {
      // Waits 500 ms. If the thread is interrupted it restores the interrupt flag and still sends
      // the close message.
      Thread.sleep(500);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    activity.handler.sendEmptyMessage(1);
  }

  static void showReason(PayNoViewActivity activity, String text) {
    PayDialog dialog = new PayDialog(activity);
    dialog.setMessage(text);
    dialog.setButtonListener(new PayNoViewDismissListener(activity, dialog));
    dialog.show();
    dialogShowing = true;
  }

  static void close(PayNoViewActivity activity) {
    activity.finish();
  }
}
