/*
 * Relays the WeChat SDK's response to AppActivity through its static handler, then finishes and
 * reorders AppActivity to the front. The SDK client built in onCreate hands the launching intent
 * straight to onResp, which does all the work.
 */
package com.synelia.xzddmj.wdj.wxapi;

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

		// The SDK reads the intent and invokes onReq or onResp on this handler.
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
			// A success without an auth payload keeps 10700 and "errcode_success". A SendAuth
			// response instead gets 10708 with its code as the text.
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

		// For example, ERR_AUTH_DENIED posts what 10700 with obj "errcode_deny", so failures are
		// told apart only by the string.
		Message message = new Message();
		message.what = msgwhat;
		message.obj = result;
		AppActivity.myHandler.sendMessage(message);

		finish();

		Intent restartIntent = new Intent(this, AppActivity.class);
		// Together these flags bring a running AppActivity forward rather than creating another
		// instance.
		restartIntent
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(restartIntent);
	}
}
