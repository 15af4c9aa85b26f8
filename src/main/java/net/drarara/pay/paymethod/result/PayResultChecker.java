/*
 * Holds the inputs for one check and starts a PayResultCheckThread, which reads them through this
 * object to query and report the payment result.
 */
package net.drarara.pay.paymethod.result;

import android.content.Context;

public class PayResultChecker {
  private final String tag = "PayResult";
  Context context;
  String businessNo;
  String appId;
  String accCode;
  boolean h5Pay;
  
  public final void startCheck(Context context, String businessNo,
      String appId, String accCode, boolean h5Pay) {
    this.context = context;
    this.businessNo = businessNo;
    this.appId = appId;
    this.accCode = accCode;
    this.h5Pay = h5Pay;
    // The fields are set first because the thread reads them through this checker rather than
    // taking its own copies.
    PayResultCheckThread thread = new PayResultCheckThread(this);
    thread.start();
  }
}
