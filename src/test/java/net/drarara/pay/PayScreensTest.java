/*
 * Runs the pay SDK's two screens under Robolectric. The first test starts PayMainActivity with an
 * order and a loopback icon URL, waits for the icon, confirms the dialog, then builds
 * PayNoViewActivity from the intent the main screen started and waits for the result broadcast.
 * The second test starts both screens with no business number and checks the dialog each one
 * shows. The static dialogShowing flags live outside any activity instance, so each check pairs
 * them with the dialog's own state.
 */
package net.drarara.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.minonix.iportal.R;
import com.sun.net.httpserver.HttpServer;

import java.util.List;

import net.drarara.pay.common.NCPPayResultStatus;
import net.drarara.pay.server.PayServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
  @Test
  public void confirmedOrderIsCheckedAndTheScreensClose() throws Exception {
    // A 48x48 PNG served on loopback for the order's icon extra.
    HttpServer icons = PayTestSupport.servePng(48, 48);
    Context app = RuntimeEnvironment.getApplication();
    // Uses the key the app reads from its resources; PayResultCheckerTest shows that a server with
    // a different key gives a forbidden result.
    PayServerStandIn payServer =
        new PayServerStandIn(app, app.getString(R.string.xq_drarara_pay_key));
    try {
      Intent order = new Intent(app, PayMainActivity.class)
          .putExtra("business_no", "B1001").putExtra("app_id", "app7")
          .putExtra("acccode", "acc").putExtra("h5pay", false)
          .putExtra("icon", PayTestSupport.url(icons, "/icon.png"));
      PayMainActivity main = Robolectric.buildActivity(PayMainActivity.class, order)
          .setup().get();
      String text = ((TextView) main.findViewById(R.id.xq_drarara_pay_order)).getText()
          .toString();
      assertTrue(text, text.contains("B1001") && text.contains("app7"));
      ImageView icon = main.findViewById(R.id.xq_drarara_pay_icon);
      // The icon counts as loaded once the view holds a fade whose second layer is a Glide image,
      // meaning the placeholder has been replaced.
      PayTestSupport.idleUntil(() -> icon.getDrawable() instanceof TransitionDrawable
          && ((TransitionDrawable) icon.getDrawable()).getDrawable(1)
              instanceof GlideDrawable);

      Dialog dialog = ShadowDialog.getLatestDialog();
      assertTrue(dialog.isShowing() && PayMainActivity.dialogShowing);
      dialog.findViewById(R.id.xq_drarara_pay_dialog_button).performClick();
      // Confirming is expected to dismiss the dialog, clear the static flag and finish the main
      // screen after it starts the next one.
      assertFalse(dialog.isShowing() || PayMainActivity.dialogShowing);
      assertTrue(main.isFinishing());
      // The next started intent must target PayNoViewActivity and carry the business number and
      // account code forward.
      Intent next = shadowOf(main).getNextStartedActivity();
      assertEquals(PayNoViewActivity.class.getName(), next.getComponent().getClassName());
      assertEquals("B1001", next.getStringExtra("business_no"));
      assertEquals("acc", next.getStringExtra("acccode"));

      // The pay server on this machine answers unpaid.
      List<Intent> results = PayTestSupport.catchResults();
      // Results are caught before the check screen is built, so a broadcast sent during setup is
      // not missed.
      PayNoViewActivity check = Robolectric.buildActivity(PayNoViewActivity.class, next)
          .setup().get();
      // Waits for both the broadcast and the screen finishing, with idleUntil's 10 s limit.
      PayTestSupport.idleUntil(() -> check.isFinishing() && !results.isEmpty());
      assertEquals(NCPPayResultStatus.CHECKBUSINESS_ERROR_SERVER,
          results.get(0).getIntExtra(PayResultDispatcher.EXTRA_CODE, -1));
      assertEquals("订单未支付", results.get(0).getStringExtra(PayResultDispatcher.EXTRA_MESSAGE));
    } finally {
      // Both servers stop even when an assertion fails, which frees their ports for later tests.
      payServer.stop();
      icons.stop(0);
    }
  }

  @Test
  public void missingBusinessNumberShowsTheReasonAndItsButtonCloses() throws Exception {
    // Built with no intent at all, so the order text is expected to begin with the label and a
    // line break.
    PayMainActivity main = Robolectric.buildActivity(PayMainActivity.class).setup().get();
    TextView order = main.findViewById(R.id.xq_drarara_pay_order);
    assertTrue(order.getText().toString(), order.getText().toString().startsWith("订单号：\n"));

    // Carries no extras; the screen is expected to show the no-business-number message in a
    // dialog.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayNoViewActivity.class);
    PayNoViewActivity activity = Robolectric.buildActivity(PayNoViewActivity.class, intent)
        .setup().get();
    // The dialog need not exist right after setup, so the looper is idled until one does.
    PayTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing() && PayNoViewActivity.dialogShowing);
    TextView message = dialog.findViewById(R.id.xq_drarara_pay_dialog_message);
    assertEquals(activity.getString(R.string.xq_drarara_pay_no_business_no),
        message.getText().toString());
    // The screen stays open while the dialog shows; only the button finishes it.
    assertFalse(activity.isFinishing());

    dialog.findViewById(R.id.xq_drarara_pay_dialog_button).performClick();
    assertFalse(dialog.isShowing() || PayNoViewActivity.dialogShowing);
    assertTrue(activity.isFinishing());
  }
}
