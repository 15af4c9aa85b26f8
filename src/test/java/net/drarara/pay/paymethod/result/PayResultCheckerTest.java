package net.drarara.pay.paymethod.result;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;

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
  private static final String KEY = "test-key";
  private PayServerStandIn server;

  @Before
  public void startServer() throws Exception {
    server = new PayServerStandIn(KEY);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void unpaidAndPaidAnswers() throws Exception {
    Intent unpaid = check(server.getDomain(), KEY, false);
    assertEquals(NCPPayResultStatus.CHECKBUSINESS_ERROR_SERVER, code(unpaid));
    assertEquals("订单未支付", unpaid.getStringExtra(PayResultDispatcher.EXTRA_MESSAGE));

    server.setResult("{\"code\":\"success\",\"order_status\":\"0\"}");
    Intent paid = check(server.getDomain(), KEY, false);
    assertEquals(NCPPayResultStatus.SUCCESS, code(paid));
    JSONObject data = JSON.parseObject(paid.getStringExtra(PayResultDispatcher.EXTRA_DATA));
    assertEquals("app7", data.getString("app_id"));
    assertEquals("acc", data.getString("acccode"));
    assertEquals("10.0", data.getString("ver"));

    // H5 pay: the order status decides.
    assertEquals(NCPPayResultStatus.H5PAY_ERROR, code(check(server.getDomain(), KEY, true)));
    server.setResult("{\"code\":\"success\",\"order_status\":\"2\"}");
    assertEquals(NCPPayResultStatus.SUCCESS, code(check(server.getDomain(), KEY, true)));
  }

  @Test
  public void badRepliesAndNoServer() throws Exception {
    assertEquals(NCPPayResultStatus.CHECKBUSINESS_FORBIDDEN,
        code(check(server.getDomain(), "another-key", false)));

    server.setBody("<html>busy</html>");
    assertEquals(NCPPayResultStatus.CHECKBUSINESS_ERROR,
        code(check(server.getDomain(), KEY, false)));

    String domain = server.getDomain();
    server.stop();
    assertEquals(NCPPayResultStatus.CHECKBUSINESS_EXCEPTION, code(check(domain, KEY, false)));
  }

  private static int code(Intent result) {
    return result.getIntExtra(PayResultDispatcher.EXTRA_CODE, -1);
  }

  /** Runs one check with the given domain and key as the host app would set them. */
  private static Intent check(String domain, String key, boolean h5Pay) throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Resources base = app.getResources();
    Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(),
        base.getConfiguration()) {
      @Override
      public String getString(int id) {
        if (id == R.string.xq_drarara_pay_domain)
          return domain;
        return id == R.string.xq_drarara_pay_key ? key : super.getString(id);
      }
    };
    Context context = new ContextWrapper(app) {
      @Override
      public Resources getResources() {
        return resources;
      }
    };
    List<Intent> results = PayTestSupport.catchResults();
    new PayResultChecker().startCheck(context, "B1001", "app7", "acc", h5Pay);
    PayTestSupport.idleUntil(() -> !results.isEmpty());
    return results.get(0);
  }
}
