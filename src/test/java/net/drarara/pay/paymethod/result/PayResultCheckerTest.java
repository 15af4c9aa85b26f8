/*
 * Checks the result codes PayResultChecker broadcasts against a local pay server, which is started
 * before each test and stopped after it. check starts a check for order B1001 of app7 and returns
 * the first broadcast caught after that call, through a receiver registered for that call alone.
 * Between calls the server's reply is changed with setResult or setBody to cover unpaid, paid, H5,
 * forbidden, malformed and unreachable cases.
 */
package net.drarara.pay.paymethod.result;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minonix.iportal.R;

import java.util.List;

import net.drarara.pay.PayResultDispatcher;
import net.drarara.pay.PayTestSupport;
import net.drarara.pay.common.NCPPayResultStatus;
import net.drarara.pay.server.PayServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayResultCheckerTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private PayServerStandIn server;

  @Before
  public void startServer() throws Exception {
    server = new PayServerStandIn(app, app.getString(R.string.xq_drarara_pay_key));
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void unpaidAndPaidAnswers() throws Exception {
    // With no result set, the server's unpaid answer is expected to map to the server-error code.
    Intent unpaid = check(false);
    assertEquals(NCPPayResultStatus.CHECKBUSINESS_ERROR_SERVER, code(unpaid));
    assertEquals("订单未支付", unpaid.getStringExtra(PayResultDispatcher.EXTRA_MESSAGE));

    server.setResult("{\"code\":\"success\",\"order_status\":\"0\"}");
    Intent paid = check(false);
    assertEquals(NCPPayResultStatus.SUCCESS, code(paid));
    // A paid result carries the order data as JSON text, with the app id and account code passed
    // to startCheck echoed back.
    JSONObject data = JSON.parseObject(paid.getStringExtra(PayResultDispatcher.EXTRA_DATA));
    assertEquals("app7", data.getString("app_id"));
    assertEquals("acc", data.getString("acccode"));
    assertEquals("10.0", data.getString("ver"));

    // H5 pay: the order status decides.
    assertEquals(NCPPayResultStatus.H5PAY_ERROR, code(check(true)));
    // The H5 check just before still saw order_status 0 and failed; status 2 is what makes H5
    // succeed.
    server.setResult("{\"code\":\"success\",\"order_status\":\"2\"}");
    assertEquals(NCPPayResultStatus.SUCCESS, code(check(true)));
  }

  @Test
  public void badRepliesAndNoServer() throws Exception {
    server.stop();
    // The new server is built with a key that differs from the app's own, which gives the
    // forbidden code.
    server = new PayServerStandIn(app, "another-key");
    assertEquals(NCPPayResultStatus.CHECKBUSINESS_FORBIDDEN, code(check(false)));

    // No JSON map: a page, or a reply cut inside an escape.
    server.setBody("<html>busy</html>");
    assertEquals(NCPPayResultStatus.CHECKBUSINESS_ERROR, code(check(false)));
    server.setBody("{\"result\":\"\\u12");
    assertEquals(NCPPayResultStatus.CHECKBUSINESS_ERROR, code(check(false)));

    // With nothing listening the request itself fails, which gives the exception code rather than
    // an error code.
    server.stop();
    assertEquals(NCPPayResultStatus.CHECKBUSINESS_EXCEPTION, code(check(false)));
  }

  private static int code(Intent result) {
    return result.getIntExtra(PayResultDispatcher.EXTRA_CODE, -1);
  }

  private Intent check(boolean h5Pay) throws Exception {
    List<Intent> results = PayTestSupport.catchResults();
    new PayResultChecker().startCheck(app, "B1001", "app7", "acc", h5Pay);
    PayTestSupport.idleUntil(() -> !results.isEmpty());
    // Only the first broadcast is returned; any later ones added to the same list are ignored.
    return results.get(0);
  }
}
