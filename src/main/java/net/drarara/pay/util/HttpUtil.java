/*
 * Fetches a URL with GET and flattens a JSON object reply into a map of strings; connecting and
 * reading each time out after 10 seconds.
 */
package net.drarara.pay.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求工具
 * 
 */
public final class HttpUtil {
  /**
   * GET 请求，返回 JSON 对象的各项（值为字符串）；返回内容不是 JSON 对象时为 null
   */
  public static Map<String, String> getMap(String url) throws IOException {
    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
    conn.setConnectTimeout(10000);
    conn.setReadTimeout(10000);
    String text;
    // Reads the whole body as UTF-8, and the connection is released in finally. An error status
    // makes getInputStream throw IOException to the caller.
    try (InputStream in = conn.getInputStream()) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      for (int n; (n = in.read(buf)) > 0; )
        out.write(buf, 0, n);
      text = out.toString(StandardCharsets.UTF_8.name());
    } finally {
      conn.disconnect();
    }
    Object parsed;
    try {
      parsed = JSON.parse(text);
    } catch (RuntimeException e) {
      // Text that isn't valid JSON yields null instead of an exception.
      return null;
    }
    if (!(parsed instanceof JSONObject))
      return null;
    JSONObject json = (JSONObject) parsed;
    Map<String, String> map = new HashMap<>();
    for (String key : json.keySet())
      map.put(key, json.getString(key));
    return map;
  }
}
