package com.minonix.iportal.service.js;

import android.content.Intent;
import android.os.Bundle;

import com.minonix.iportal.R;
import com.minonix.iportal.SudyActivity;

public class WXPayApi extends SudyActivity {

	private JsCall.Callback callback;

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
			}
		}
		setContentView(R.layout.activity_empty);
	}



	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
	}



}
