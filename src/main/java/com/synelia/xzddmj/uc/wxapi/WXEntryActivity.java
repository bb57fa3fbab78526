/*
 * Turns a WeChat SDK response into a message for AppActivity's static handler, then closes itself
 * and brings AppActivity forward. onCreate passes the launching intent to the SDK, which calls
 * back into onResp, so all the work happens while the activity is being created.
 */
package com.synelia.xzddmj.uc.wxapi;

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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private static final String APP_ID = "YOUR_WECHAT_APP_ID"; 
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		api = WXAPIFactory.createWXAPI(this, APP_ID, true);
		
		// Dispatches the launching intent to this object's onReq or onResp before super.onCreate
		// runs.
		api.handleIntent(getIntent(), this);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only a successful SendAuth response switches to 10708 and carries the auth code as the
		// text; any other success keeps 10700 with "errcode_success".
		int msgwhat = 10700;
		String result = "errcode_success";
		switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if(resp instanceof SendAuth.Resp) {
        		result = ((SendAuth.Resp)resp).code;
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
        // Failures also use 10700. For example, ERR_USER_CANCEL posts what 10700 with obj
        // "errcode_cancel", so receivers tell outcomes apart by the string.
        Message message=new Message();
        message.what=msgwhat;
        message.obj = result;
        AppActivity.myHandler.sendMessage(message);	
        
        finish();
		
		Intent restartIntent = new Intent(this,AppActivity.class);
		// REORDER_TO_FRONT raises an AppActivity already in the task instead of stacking a new
		// copy.
		restartIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
				Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	        startActivity(restartIntent);
	}
}
