// Stand-in for the pay provider's order-query server (a billing service, not rebuilt here): an HTTP
// server on this machine for <xq_drarara_pay_domain>/query_order_by_businessno, on that resource's
// port. It checks the request's sign over ver, business_no and norce_str under the key it is given
// and answers {"sign":..., "result":"<JSON text>"}, signed with its own MD5 (not the SDK's). It
// answers unpaid unless a test's own call sets another answer.
package net.drarara.pay.server;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import net.drarara.pay.util.ResourceIds;

public final class PayServerStandIn {
  public PayServerStandIn(Context context, String key) throws IOException {
    this.key = key;
    String domain = context.getResources().getString(
        ResourceIds.getStringId(context, "xq_drarara_pay_domain"));
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
        URI.create(domain).getPort()), 0);
    server.createContext("/query_order_by_businessno", this::answer);
    server.start();
  }

  /** The result JSON text to answer (signed), e.g. a paid order. */
  public void setResult(String result) {
    this.result = result;
  }

  /** A raw reply body, sent as it is instead of the signed answer. */
  public void setBody(String body) {
    this.body = body;
  }

  public void stop() {
    server.stop(0);
  }

  private void answer(HttpExchange exchange) throws IOException {
    Map<String, String> query = new TreeMap<>();
    for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
      int eq = pair.indexOf('=');
      query.put(pair.substring(0, eq), pair.substring(eq + 1));
    }
    String sign = query.remove("sign");
    StringBuilder signed = new StringBuilder();
    for (Map.Entry<String, String> e : query.entrySet())
      signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
    String answer = md5(signed + "key=" + key).equals(sign) ? result
        : "{\"code\":\"fail\",\"msg\":\"签名错误\"}";
    String reply = body;
    if (reply == null) {
      JSONObject json = new JSONObject();
      json.put("sign", md5(answer + "&key=" + key));
      json.put("result", answer);
      reply = json.toJSONString();
    }
    byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static String md5(String text) {
    try {
      return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5")
          .digest(text.getBytes(StandardCharsets.UTF_8))));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private final HttpServer server;
  private final String key;
  private volatile String result = "{\"code\":\"fail\",\"msg\":\"订单未支付\"}";
  private volatile String body;
}
