/*
 * Runs PayNoViewActivity.waitAndClose for the stored activity on a separate thread once start is
 * called.
 */
package net.drarara.pay;

/**
 * 在后台线程中执行 PayNoViewActivity 的处理。
 * 
 */
final class PayNoViewWaitThread extends Thread {
  PayNoViewWaitThread(PayNoViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    PayNoViewActivity.waitAndClose(activity);
  }

  final PayNoViewActivity activity;
}
