/*
 * Builds uppercase MD5 signatures over sorted parameters or over plain text, with the secret
 * appended as a final key field.
 */
package net.drarara.pay.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 签名工具：MD5，大写十六进制
 * 
 */
public final class SignUtil {
  /**
   * 按参数名排序拼成 k=v&...&key=密钥 后签名
   */
  public static String sign(Map<String, String> params, String key) {
    StringBuilder sb = new StringBuilder();
    // TreeMap orders the names. Values are not encoded, and a null value appears as "null".
    // Example: {b=2, a=1} with key k signs "a=1&b=2&key=k".
    for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet())
      sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
    return md5(sb.append("key=").append(key).toString());
  }

  /**
   * 对 文本&key=密钥 签名
   */
  public static String sign(String text, String key) {
    return md5(text + "&key=" + key);
  }

  private static String md5(String text) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(
          text.getBytes(StandardCharsets.UTF_8));
      // %032X restores the leading zeros that BigInteger drops, giving 32 uppercase hex digits.
      return String.format("%032X", new BigInteger(1, digest));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
