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
  static void access$6800(PayNoViewActivity a, String businessNo) {
    if (businessNo == null || businessNo.isEmpty())
      a.handler.obtainMessage(2, a.getString(
          ResourceIds.getStringId(a, "xq_drarara_pay_no_business_no")))
          .sendToTarget();
    else
      a.handler.sendEmptyMessage(3);
  }

  static void access$6700(PayNoViewActivity a) {
    Intent intent = a.getIntent();
    new PayResultChecker().startCheck(a, intent.getStringExtra("business_no"),
        intent.getStringExtra("app_id"), intent.getStringExtra("acccode"),
        intent.getBooleanExtra("h5pay", false));
    new PayNoViewWaitThread(a).start();
  }

  /**
   * 后台线程：稍等核对开始后关闭本页
   */
  static void access$6900(PayNoViewActivity a) {
    try {
      Thread.sleep(500);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    a.handler.sendEmptyMessage(1);
  }

  static void access$6500(PayNoViewActivity a, String text) {
    PayDialog dialog = new PayDialog(a);
    dialog.setMessage(text);
    dialog.setButtonListener(new PayNoViewDismissListener(a, dialog));
    dialog.show();
    dialogShowing = true;
  }

  static void access$6400(PayNoViewActivity a) {
    a.finish();
  }
}
