// Stand-in for the WeChat Open SDK's IWXAPI: the two calls WXPayEntryActivity makes (see WXAPIFactory).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {

    /**
     * Takes PayReq here, not the SDK's BaseReq.
     */
    boolean sendReq(PayReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
