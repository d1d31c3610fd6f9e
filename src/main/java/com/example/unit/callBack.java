package com.example.unit;

import android.app.Instrumentation;

/**
 * The screens' back buttons: sends a key to the app as the hardware key would.
 */
public class callBack {

	/**
	 * Sends a down and an up event of keyCode to the focused window. Instrumentation refuses to
	 * send from the main thread, so a new thread sends them.
	 */
	public static void simulateKey(final int keyCode) {
		new Thread() {
			@Override
			public void run() {
				new Instrumentation().sendKeyDownUpSync(keyCode);
			}
		}.start();
	}
}
