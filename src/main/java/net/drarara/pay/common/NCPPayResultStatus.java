/*
 * Result codes sent with payment results: 0 for success and 1 to 5 for different failures.
 */
package net.drarara.pay.common;

/**
 * 支付结果码
 * 
 */
public final class NCPPayResultStatus {
  public static final int SUCCESS = 0;
  public static final int H5PAY_ERROR = 1;
  public static final int CHECKBUSINESS_ERROR = 2;
  public static final int CHECKBUSINESS_ERROR_SERVER = 3;
  public static final int CHECKBUSINESS_FORBIDDEN = 4;
  public static final int CHECKBUSINESS_EXCEPTION = 5;
}
