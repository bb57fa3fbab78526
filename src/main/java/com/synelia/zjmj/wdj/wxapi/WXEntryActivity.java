/*
 * Converts a WeChat SDK response into a code and text, sends them to AppActivity's static handler,
 * then finishes and brings AppActivity back on top. Everything runs from onCreate, where the SDK
 * client dispatches the launching intent to onResp.
 */
package com.synelia.zjmj.wdj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.synelia.ddz.uc.AppActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		api = WXAPIFactory.createWXAPI(this, APP_ID, true);

		// The SDK examines the intent and calls this handler's onReq or onResp.
		api.handleIntent(getIntent(), this);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		int msgwhat = 10700;
		String result = "errcode_success";

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// Any success keeps 10700 and "errcode_success" unless it is a SendAuth response. That
			// case switches to 10708 and sends the auth code.
			msgwhat = 10700;
			if (resp instanceof SendAuth.Resp) {
				result = ((SendAuth.Resp) resp).code;
				msgwhat = 10708;
			}
			break;
		case BaseResp.ErrCode.ERR_BAN:
			result = "errcode_ban";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "errcode_cancel";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "errcode_deny";
			break;
		default:
			result = "errcode_unknown";
			break;
		}

		// For example, an unlisted error code falls to default and posts what 10700 with obj
		// "errcode_unknown".
		Message message = new Message();
		message.what = msgwhat;
		message.obj = result;
		AppActivity.myHandler.sendMessage(message);

		finish();

		Intent restartIntent = new Intent(this, AppActivity.class);
		// These flags move an existing AppActivity in the task forward instead of adding a new
		// one.
		restartIntent
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(restartIntent);
	}
}
