/*
 * Takes a WeChat Pay order that a page passed in the launching intent, sends it to WeChat, reports
 * the outcome to the page's callback, and then closes. onCreate looks up the callback under the
 * jsKey extra and hands the payReq extra to pay. WeChat's reply comes back as an intent, through
 * onNewIntent and handleIntent, to onResp. Every outcome goes through answer, which reports at
 * most once and finishes the activity.
 */
package cn.edu.shtvu.iportal.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.minonix.iportal.R;
import com.minonix.iportal.SudyActivity;
import com.minonix.iportal.service.js.JsCall;
import com.minonix.iportal.service.js.ParameterPipe;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WXPayEntryActivity extends SudyActivity implements IWXAPIEventHandler {

	/**
	 * Set only when the intent names a jsKey; while it is null, outcomes are not reported, though
	 * the activity still finishes.
	 */
	private JsCall.Callback callback;

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			if (getIntent() != null && getIntent().getExtras() != null) {
				String key = (String) getIntent().getExtras().get("jsKey");
				if (key != null) {
					callback = (JsCall.Callback) ParameterPipe.takeParam(key);
				}
				getIntent().getExtras().getString("payReq");
				pay(getIntent().getExtras().getString("payReq"));
			}
		}
		setContentView(R.layout.activity_empty);
	}

	/**
	 * Sends the page's payReq to WeChat, unless this intent already carries WeChat's answer; a refused
	 * request is answered at once.
	 */
	private void pay(String payReq) {
		try {
			JSONObject jo = new JSONObject(payReq);
			PayReq req = new PayReq();
			req.appId = jo.getString("appid");
			req.partnerId = jo.getString("partnerid");
			req.prepayId = jo.getString("prepayid");
			req.packageValue = jo.getString("package");
			req.nonceStr = jo.getString("noncestr");
			req.timeStamp = jo.getString("timestamp");
			req.sign = jo.getString("sign");
			api = WXAPIFactory.createWXAPI(this, req.appId);
			// The && short-circuits: when this intent already holds WeChat's reply, handleIntent
			// calls onResp and nothing is sent; otherwise the request is sent, and only a refused
			// send is answered here.
			if (!api.handleIntent(getIntent(), this) && !api.sendReq(req)) {
				answer(new JsCall.Result(0, "WeChat Pay could not be started", null));
			}
		} catch (Exception e) {
			// Any missing key or unparsable JSON ends here; for example, a payReq without sign
			// gives "bad payReq: " followed by the parser's message.
			answer(new JsCall.Result(0, "bad payReq: " + e.getMessage(), null));
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode 0 maps to code 1 and any other errCode maps to 0; the raw errCode goes back as
		// the data.
		answer(new JsCall.Result(resp.errCode == 0 ? 1 : 0, resp.errStr, resp.errCode));
	}

	private void answer(JsCall.Result result) {
		if (callback != null) {
			callback.sendResult(result);
			// Cleared so that a later outcome cannot answer the page a second time.
			callback = null;
		}
		finish();
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the intent keeps getIntent on the latest delivery; WeChat's reply is read only
		// if pay got as far as creating api.
		setIntent(intent);
		if (api != null) {
			api.handleIntent(intent, this);
		}
	}



}
