/*
 * Drives WeChat replies through WXEntryActivity with WeChat.reply, then idles the main looper so
 * the messages queued for AppActivity.myHandler run. It then checks the static fields they set,
 * and that the entry activity finishes and brings AppActivity back to the front. The static fields
 * outlive each case, so they are reset before every run.
 */
package com.synelia.ddz.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Before
	public void clearResults() {
		AppActivity.wxLoginCode = null;
		AppActivity.wxStatus = null;
	}

	@Test
	public void loginReplyReachesAppActivity() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		// AppActivity is started from the launcher intent first, so the entry activity has a
		// running launcher activity to return to.
		Robolectric.buildActivity(AppActivity.class, launch).setup();

		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = BaseResp.ErrCode.ERR_OK;
		resp.code = "auth-code-42";
		Activity entry = WeChat.reply(pkg + ".wxapi.WXEntryActivity", resp);
		// myHandler uses the main looper, so its messages stay queued until this idle runs them.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("auth-code-42", AppActivity.wxLoginCode);
		// A successful login reply sets only what 10708, so the status field stays null.
		assertNull(AppActivity.wxStatus);
		assertTrue(entry.isFinishing());
		assertReturnsToAppActivity(entry);
	}

	@Test
	public void everyEntryActivityReportsReplyStatus() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ActivityInfo[] activities = pm.getPackageInfo(
				RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		int entries = 0;
		for (ActivityInfo info : activities) {
			// Every declared activity whose name ends in .wxapi.WXEntryActivity is checked, not
			// only the one under this package.
			if (!info.name.endsWith(".wxapi.WXEntryActivity")) {
				continue;
			}
			entries++;
			assertStatus(info.name, share(BaseResp.ErrCode.ERR_OK), "errcode_success");
			assertStatus(info.name, share(BaseResp.ErrCode.ERR_USER_CANCEL), "errcode_cancel");
			assertStatus(info.name, share(BaseResp.ErrCode.ERR_AUTH_DENIED), "errcode_deny");
			assertStatus(info.name, share(BaseResp.ErrCode.ERR_BAN), "errcode_ban");
			// ERR_SENT_FAILED has no status of its own and is expected to map to
			// "errcode_unknown".
			assertStatus(info.name, share(BaseResp.ErrCode.ERR_SENT_FAILED), "errcode_unknown");

			// An earlier code is seeded so the check can show that a cancelled login leaves it in
			// place, even though the reply carries a code.
			AppActivity.wxLoginCode = "earlier-code";
			SendAuth.Resp cancelledLogin = new SendAuth.Resp();
			cancelledLogin.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
			cancelledLogin.code = "unused-code";
			assertStatus(info.name, cancelledLogin, "errcode_cancel");
			assertEquals(info.name, "earlier-code", AppActivity.wxLoginCode);
		}
		// Exactly 17 matching entries must be declared, so adding or removing one fails here.
		assertEquals(17, entries);
	}

	private static SendMessageToWX.Resp share(int errCode) {
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.errCode = errCode;
		return resp;
	}

	private static void assertStatus(String entryClass, BaseResp resp, String expected) throws Exception {
		// Clearing the status first stops a value left by the previous reply from passing the
		// check.
		AppActivity.wxStatus = null;
		Activity entry = WeChat.reply(entryClass, resp);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(entryClass + " errCode " + resp.errCode, expected, AppActivity.wxStatus);
		assertTrue(entryClass, entry.isFinishing());
		assertReturnsToAppActivity(entry);
	}

	private static void assertReturnsToAppActivity(Activity entry) {
		Intent back = shadowOf(entry).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), back.getComponent().getClassName());
		// Only these two flags are masked out, so any other flags on the return intent are
		// allowed.
		int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
		assertEquals(flags, back.getFlags() & flags);
	}
}
