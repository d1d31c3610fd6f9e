package com.dalmeto.gaokaodaojishi;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Test-side host glue, not app code: Robolectric shadows that let the real framework run the app.
 * Robolectric's own TabHost, TabSpec, ActivityGroup and TabActivity shadows only record tabs;
 * these empty ones leave the real code in place, so each tab's activity is created. Keys that
 * Instrumentation sends from a background thread are handed to the app's windows.
 */
public class HostShadows {

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	/** A tab's activity is no SDK sandbox activity. */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}

	/** Posts each injected event to the main looper, which hands it to the focused window. */
	@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false, minSdk = 34)
	public static class KeyInjector extends ShadowInputManagerGlobal {
		private static final Semaphore posted = new Semaphore(0);

		@Implementation
		protected boolean injectInputEvent(final InputEvent event, int mode) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					ShadowUiAutomation.injectInputEvent(event);
				}
			});
			posted.release();
			return true;
		}

		/** Waits until count events have been posted. */
		static void await(int count) throws InterruptedException {
			if (!posted.tryAcquire(count, 10, TimeUnit.SECONDS)) {
				throw new AssertionError("no key arrived");
			}
		}
	}
}
