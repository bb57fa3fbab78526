/*
 * Builds a WeChat reply the way the SDK sends it and starts the named entry activity with that
 * intent. Robolectric records the start instead of performing it, so the recorded intent is taken
 * back and launched by hand.
 */
package com.synelia.ddz.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the WeChat app's part, a host that is not on this machine: sends a reply, in the SDK's own
 * intent format, to the app's WXEntryActivity named by entryClass, which it starts by that name.
 */
final class WeChat {

	static Activity reply(String entryClass, BaseResp resp) throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Bundle bundle = new Bundle();
		// The response fields are written into the bundle that the entry activity will read back.
		resp.toBundle(bundle);
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.targetClassName = entryClass;
		args.bundle = bundle;
		MMessageActV2.send(app, args);
		Intent intent = shadowOf(app).getNextStartedActivity();
		// The extra goes onto the recorded intent, which becomes the entry activity's start
		// intent.
		intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
		Class<? extends Activity> entry =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start and resume, so the entry activity handles the reply before it
		// is returned.
		return Robolectric.buildActivity(entry, intent).setup().get();
	}
}
