// Example, not a test (named so that `mvn test` passes it by): WeChat's stand-in. Launches the app as
// Android's launcher does, plays WeChat's reply once (-Dreply=login|share, -Dcode, -DerrCode) and
// prints what AppActivity received and which activity is in front afterwards. See README.md.
package com.synelia.ddz.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatReplyExample {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher intent is read from the manifest, so whichever activity is declared as the
		// launcher is started here.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		System.out.println("launched: " + launch.getComponent().getClassName());

		// The reply defaults to login, and any value other than "share" builds a login reply.
		String reply = System.getProperty("reply", "login");
		BaseResp resp;
		if ("share".equals(reply)) {
			resp = new SendMessageToWX.Resp();
		} else {
			SendAuth.Resp login = new SendAuth.Resp();
			// Without -Dcode the login code stays null.
			login.code = System.getProperty("code");
			resp = login;
		}
		// errCode defaults to 0; a value that is not a number throws NumberFormatException and
		// ends the run.
		resp.errCode = Integer.parseInt(System.getProperty("errCode", "0"));
		Activity entry = WeChat.reply(app.getPackageName() + ".wxapi.WXEntryActivity", resp);
		// Idling runs the queued handler messages, so the values printed below reflect this reply.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("WeChat sent a " + reply + " reply, errCode " + resp.errCode + ", to " + entry.getClass().getName());
		System.out.println("AppActivity received what 10708, login code: " + AppActivity.wxLoginCode);
		System.out.println("AppActivity received what 10700, status: " + AppActivity.wxStatus);
		// This reads the intent the entry activity started as it finished, which shows which
		// activity ends up in front.
		System.out.println("in front afterwards: " + shadowOf(entry).getNextStartedActivity().getComponent().getClassName()
				+ " (" + entry.getClass().getSimpleName() + " finishing: " + entry.isFinishing() + ")");
	}
}
