/*
 * Passes the outcome of a WeChat SDK call to AppActivity's static handler as a what code plus a
 * string, then closes itself and returns AppActivity to the front. onCreate gives the launching
 * intent to the SDK, which calls onResp synchronously with the result.
 */
package com.synelia.zjmj.uc.wxapi;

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

		// Lets the SDK parse the intent and call back into onReq or onResp here.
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
			// The value is the same as the initial one, so successes other than SendAuth report
			// 10700 with "errcode_success". An auth response becomes 10708 plus the auth code.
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

		// For example, ERR_BAN sends what 10700 with obj "errcode_ban". The string is what
		// distinguishes each failure.
		Message message = new Message();
		message.what = msgwhat;
		message.obj = result;
		AppActivity.myHandler.sendMessage(message);

		finish();

		Intent restartIntent = new Intent(this, AppActivity.class);
		// SINGLE_TOP with REORDER_TO_FRONT reuses an existing AppActivity instead of launching a
		// duplicate.
		restartIntent
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(restartIntent);
	}
}
