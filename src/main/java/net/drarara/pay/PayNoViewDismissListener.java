/*
 * On each click it closes the given dialog, clears PayNoViewActivity's static dialogShowing flag,
 * and then calls PayNoViewActivity.close on the activity, in that order.
 */
package net.drarara.pay;

import android.view.View;

import net.drarara.pay.view.PayDialog;

/**
 * 对话框按钮的点击事件：关闭对话框并通知 PayNoViewActivity。
 * 
 */
final class PayNoViewDismissListener implements View.OnClickListener {
  PayNoViewDismissListener(PayNoViewActivity activity, PayDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
    PayNoViewActivity.dialogShowing = false;
    PayNoViewActivity.close(activity);
  }

  final PayNoViewActivity activity;
  private final PayDialog dialog;
}
