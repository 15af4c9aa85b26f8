/*
 * Once started, runs PayNoViewActivity.checkBusinessNo with the stored activity and text on its
 * own thread, off the caller's thread.
 */
package net.drarara.pay;

/**
 * 在后台线程中带着给定文本执行 PayNoViewActivity 的处理。
 * 
 */
final class PayNoViewRequestThread extends Thread {
  PayNoViewRequestThread(PayNoViewActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public final void run() {
    PayNoViewActivity.checkBusinessNo(activity, text);
  }

  final PayNoViewActivity activity;
  private final String text;
}
