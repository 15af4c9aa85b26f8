// Stand-in for the WeChat Open SDK's WXAPIFactory (WeChat Pay is a billing service, not rebuilt here).
// The API it makes answers as a machine without WeChat: sendReq is refused, and handleIntent only reads
// a response that a test's own call (BaseResp.toBundle) put into the intent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(BaseResp.KEY_ERRCODE)) {
                    return false;
                }
                // A plain BaseResp here; the SDK builds the type's own response, such as PayResp.
                handler.onResp(BaseResp.fromBundle(intent.getExtras()));
                return true;
            }
        };
    }
}
