// Stand-in for the pay provider's order-query server (a billing service, not rebuilt here): a
// loopback HTTP server for <xq_drarara_pay_domain>/query_order_by_businessno that answers
// {"sign":..., "result":"<JSON text>"} signed as SignUtil does under the key it is given. It answers
// unpaid unless a test's own call sets another answer.
package net.drarara.pay.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import net.drarara.pay.util.SignUtil;

public final class PayServerStandIn {
  public PayServerStandIn(String key) throws IOException {
    this.key = key;
    server = HttpServer.create(
        new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/query_order_by_businessno", this::answer);
    server.start();
  }

  /** The value for xq_drarara_pay_domain. */
  public String getDomain() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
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
    String reply = body;
    if (reply == null) {
      JSONObject json = new JSONObject();
      json.put("sign", SignUtil.sign(result, key));
      json.put("result", result);
      reply = json.toJSONString();
    }
    byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private final HttpServer server;
  private final String key;
  private volatile String result = "{\"code\":\"fail\",\"msg\":\"订单未支付\"}";
  private volatile String body;
}
