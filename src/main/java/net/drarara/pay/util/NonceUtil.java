/*
 * Random nonce: a random UUID without hyphens, 32 lowercase hex characters.
 */
package net.drarara.pay.util;

import java.util.UUID;

/**
 * 随机字符串
 * 
 */
public final class NonceUtil {
  public static String generate() {
    return UUID.randomUUID().toString().replace("-", "");
  }
}
