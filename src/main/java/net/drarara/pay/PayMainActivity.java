/*
 * First payment screen. It shows the order number and app id from the launching intent together
 * with an icon, then at once opens a confirm dialog that can't be cancelled. The dialog's button
 * listener receives this activity. openPayNoView passes the same intent extras on to
 * PayNoViewActivity and finishes this screen.
 */
package net.drarara.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import net.drarara.pay.util.ImageLoader;
import net.drarara.pay.util.ResourceIds;
import net.drarara.pay.view.PayDialog;

/**
 * 支付首页：显示订单，确认后进入 PayNoViewActivity 核对支付结果
 * 
 */
public final class PayMainActivity extends Activity {
  /**
   * Shared by all instances; it is set to true once the dialog is shown.
   */
  static boolean dialogShowing;
  String logPrefix = "PayMain";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Resources are looked up by name at run time, so the layout and views must exist under these
    // names.
    setContentView(ResourceIds.getLayoutId(this, "xq_drarara_pay_main"));
    Intent intent = getIntent();
    Log.d("xq_drarara_pay", logPrefix + ",business_no--->" +
      intent.getStringExtra("business_no"));
    TextView order = (TextView) findViewById(
        ResourceIds.getViewId(this, "xq_drarara_pay_order"));
    // A missing business_no is shown as an empty string; app_id is passed as it is.
    order.setText(getString(
        ResourceIds.getStringId(this, "xq_drarara_pay_order_format"),
        Objects.toString(intent.getStringExtra("business_no"), ""),
        intent.getStringExtra("app_id")));
    ImageView icon = (ImageView) findViewById(
        ResourceIds.getViewId(this, "xq_drarara_pay_icon"));
    ImageLoader.load(this, intent.getStringExtra("icon")).transform().into(icon);

    PayDialog dialog = new PayDialog(this);
    dialog.setMessage(getString(
        ResourceIds.getStringId(this, "xq_drarara_pay_confirm")));
    dialog.setButtonListener(new PayConfirmClickListener(this, dialog));
    dialog.show();
    dialogShowing = true;
  }

  /**
   * 带着同样的订单信息进入 PayNoViewActivity，并关闭本页
   */
  static void openPayNoView(PayMainActivity activity) {
    Intent next = new Intent(activity, PayNoViewActivity.class);
    // Copies every extra of the launching intent, so business_no, app_id and the rest reach the
    // next screen.
    next.putExtras(activity.getIntent());
    activity.startActivity(next);
    // Finishing this screen leaves only the next one for this payment.
    activity.finish();
  }
}
