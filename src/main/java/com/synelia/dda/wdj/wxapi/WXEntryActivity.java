/*
 * Receives WeChat's reply when it returns to the app. onCreate passes the launching intent to the
 * SDK, which calls back onResp on this object. onResp turns the error code into a Message for
 * AppActivity's static myHandler, then closes itself and brings AppActivity forward. Requests that
 * reach onReq are ignored.
 */
package com.synelia.dda.wdj.wxapi;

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
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		api = WXAPIFactory.createWXAPI(this, APP_ID, true);
		api.handleIntent(this.getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		String result = "errcode_success";
		int type=10700;
		// Non-success branches keep what 10700 and change only obj. For example, a cancel sends
		// 10700 with "errcode_cancel", while a successful login sends 10708 with the auth code.
		switch (resp.errCode) { 
		case BaseResp.ErrCode.ERR_OK:
			result = "errcode_success";
			type=10700;
			// a successful login carries the auth code instead of a status string
			if(resp instanceof SendAuth.Resp){ 
				 type=10708;
				 result = ((SendAuth.Resp)resp).code;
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
		
		Message msg=new Message();
		msg.what=type;
		msg.obj=result;
		// myHandler is read without a null check, so AppActivity must have set it before WeChat
		// returns here.
		AppActivity.myHandler.sendMessage(msg);
		finish();
		Intent intent = new Intent(this, AppActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

}
