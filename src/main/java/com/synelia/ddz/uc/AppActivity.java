/*
 * Keeps WeChat reply results that arrive on the main thread through a static handler in static
 * fields for the game to read. Each new message overwrites the earlier value, and messages with
 * any other what are ignored.
 */
package com.synelia.ddz.uc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The game's launcher activity. WXEntryActivity hands WeChat's replies to {@link #myHandler},
 * which keeps them where the game reads them.
 */
public class AppActivity extends Activity {

	/** The auth code of the last successful WeChat login (what 10708). */
	public static String wxLoginCode;
	/** The last WeChat status string (what 10700), such as "errcode_success". */
	public static String wxStatus;

	// Made when the class loads: WeChat may open a WXEntryActivity before AppActivity was created.
	public static Handler myHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The handler switches only on what and casts obj to String, so a null obj simply
			// clears the matching field.
			switch (msg.what) {
			case 10708:
				wxLoginCode = (String) msg.obj;
				break;
			case 10700:
				wxStatus = (String) msg.obj;
				break;
			}
		}
	};
}
