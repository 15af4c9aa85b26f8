/*
 * Handles the confirm-pay button. It dismisses the dialog, clears PayMainActivity's static
 * dialogShowing flag, logs with the activity's prefix, and then calls openPayNoView to continue.
 */
package net.drarara.pay;

import android.util.Log;
import android.view.View;

import net.drarara.pay.view.PayDialog;

/**
 * 确认支付按钮的点击事件：关闭对话框并继续支付。
 * 
 */
final class PayConfirmClickListener implements View.OnClickListener {
  PayConfirmClickListener(PayMainActivity activity, PayDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
    PayMainActivity.dialogShowing = false;
    Log.d("xq_drarara_pay",
        activity.logPrefix + ",点击确认支付按钮");
    PayMainActivity.openPayNoView(activity);
  }

  final PayMainActivity activity;
  private final PayDialog dialog;
}
