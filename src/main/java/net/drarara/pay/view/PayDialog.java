/*
 * Dialog without a title that the user can't cancel, holding a message and one button; callers set
 * both after construction.
 */
package net.drarara.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.drarara.pay.util.ResourceIds;

/**
 * 支付提示框：一段文字和一个按钮，按钮的监听负责关闭它
 * 
 */
public final class PayDialog extends Dialog {
  public PayDialog(Context context) {
    super(context);
    // Must come before setContentView, because window features can't be requested once content is
    // set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Back presses and outside taps don't dismiss the dialog, so the button's listener has to
    // close it.
    setCancelable(false);
    setContentView(ResourceIds.getLayoutId(context, "xq_drarara_pay_dialog"));
    message = (TextView) findViewById(
        ResourceIds.getViewId(context, "xq_drarara_pay_dialog_message"));
    button = findViewById(
        ResourceIds.getViewId(context, "xq_drarara_pay_dialog_button"));
  }

  public final void setMessage(String text) {
    message.setText(text);
  }

  public final void setButtonListener(View.OnClickListener listener) {
    button.setOnClickListener(listener);
  }

  private final TextView message;
  private final View button;
}
