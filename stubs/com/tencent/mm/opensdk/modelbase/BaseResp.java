// Stand-in for the WeChat Open SDK's BaseResp: a WeChat answer (errCode 0 = done), carried in an intent's
// extras under the SDK's keys.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public class BaseResp {
    public static final String KEY_ERRCODE = "_wxapi_baseresp_errcode";
    public static final String KEY_ERRSTR = "_wxapi_baseresp_errstr";

    public int errCode;
    public String errStr;

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_ERRCODE, errCode);
        bundle.putString(KEY_ERRSTR, errStr);
    }

    /**
     * Static here; the SDK's fromBundle fills an existing response.
     */
    public static BaseResp fromBundle(Bundle bundle) {
        BaseResp resp = new BaseResp();
        resp.errCode = bundle.getInt(KEY_ERRCODE);
        resp.errStr = bundle.getString(KEY_ERRSTR);
        return resp;
    }
}
