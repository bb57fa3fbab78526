/*
 * Relays the outcome of a WeChat share or login to AppActivity. onCreate hands the launching
 * intent to the SDK, which calls onResp. onResp maps the error code to a message code and a
 * string, posts them to AppActivity's static handler, then finishes and brings AppActivity
 * forward.
 */
package com.synelia.scmj.wdj.wxapi;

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

	
	private IWXAPI api;
	private static final String APP_ID = "YOUR_WEIXIN_APP_ID";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// handleIntent parses the launching intent and dispatches it to onReq or onResp of this
		// handler.
		api = WXAPIFactory.createWXAPI(this, APP_ID, true);
		api.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {

		String result = "errcode_success";
		// 10700: share result, 10708: login code
		int what = 10700;
		// Only a successful SendAuth response uses 10708 with the auth code. A successful share
		// stays 10700 with errcode_success, and any failure, login or share, sends 10700 with an
		// errcode_ string.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			if( resp instanceof SendAuth.Resp){
                result = ((SendAuth.Resp) resp).code;
                what = 10708;
            }
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "errcode_cancel";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "errcode_deny";
			break;
		case BaseResp.ErrCode.ERR_BAN:
			result = "errcode_ban";
			break;
		default:
			result = "errcode_unknown";
			break;
		}
		
		Message msg = new Message();
        msg.what = what;
        msg.obj = result;
        AppActivity.myHandler.sendMessage(msg);
		finish();
        Intent lauchIntent = new Intent(this,AppActivity.class);
        lauchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
        startActivity(lauchIntent);
	}
}
