package net.drarara.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.minonix.iportal.R;

import java.util.List;

import net.drarara.pay.server.PayServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Hosts the pay SDK under Robolectric as an app would: starts PayMainActivity with an order,
 * presses the dialog's confirm button and prints the result that the SDK broadcasts, checked with
 * the pay server stand-in at xq_drarara_pay_domain. Run it with
 * mvn -q test -Dtest=PayLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PayLauncher {
  /**
   * Asserts nothing: it only prints, and fails only on an exception or the wait timing out.
   */
  @Test
  public void pay() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Uses the app's own pay key; a server with another key makes the check come back forbidden.
    PayServerStandIn server =
        new PayServerStandIn(app, app.getString(R.string.xq_drarara_pay_key));
    // Registered before the flow starts, so the result broadcast cannot be missed.
    List<Intent> results = PayTestSupport.catchResults();

    // Starting from the application needs FLAG_ACTIVITY_NEW_TASK; Robolectric only records the
    // intent, which is built by hand below.
    app.startActivity(new Intent(app, PayMainActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("business_no", "B1001")
        .putExtra("app_id", "app7").putExtra("acccode", "acc").putExtra("h5pay", false));
    PayMainActivity main = Robolectric.buildActivity(PayMainActivity.class,
        shadowOf(app).getNextStartedActivity()).setup().get();
    System.out.println("Order shown: "
        + ((TextView) main.findViewById(R.id.xq_drarara_pay_order)).getText());
    ShadowDialog.getLatestDialog().findViewById(R.id.xq_drarara_pay_dialog_button).performClick();
    // The confirm click likewise only records this intent; building it runs the check.
    Robolectric.buildActivity(PayNoViewActivity.class,
        shadowOf(main).getNextStartedActivity()).setup();
    PayTestSupport.idleUntil(() -> !results.isEmpty());
    server.stop();
    Intent result = results.get(0);
    // A code of -1 means the result carried no code.
    System.out.println("Pay result from " + app.getString(R.string.xq_drarara_pay_domain)
        + ": code " + result.getIntExtra(PayResultDispatcher.EXTRA_CODE, -1) + ", "
        + result.getStringExtra(PayResultDispatcher.EXTRA_MESSAGE));
  }
}
