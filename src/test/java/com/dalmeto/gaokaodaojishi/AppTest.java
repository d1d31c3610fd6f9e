package com.dalmeto.gaokaodaojishi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app as Android would: the launcher activity resolved from the manifest, on a fresh
 * data folder. Helpers open screens as the app does and press its buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostShadows.RealTabHost.class, HostShadows.RealTabSpec.class,
		HostShadows.RealActivityGroup.class, HostShadows.RealTabActivity.class,
		HostShadows.NoSdkSandbox.class, HostShadows.KeyInjector.class})
public abstract class AppTest {
	/** The launcher's items, in its order. */
	protected static final int TASKS = 0, QINGGAN = 1, SANJI = 2, SHENGHUO = 3, YINSHI = 4,
			ZHIYUAN = 5, PIE_ALL = 6, PIE_TODAY = 7, PIE_TOMORROW = 8;

	protected Activity main;
	protected ToDoDB db;

	@Before
	public void startApp() throws Exception {
		// The device has the app's data folder; the bundled database is copied on the first start.
		new File(ToDoDB.DB_PATH, ToDoDB.DB_NAME).delete();
		new File(ToDoDB.DB_PATH).mkdirs();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(ToDoDB.PACKAGE_NAME);
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0);
		launch.setClassName(ToDoDB.PACKAGE_NAME, launcher.activityInfo.name);
		main = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name)
				.asSubclass(Activity.class), launch).setup().get();
		db = new ToDoDB(main);
	}

	/** Taps the launcher's item and returns the screen it opens. */
	protected <T extends Activity> T open(int item) {
		ListView list = ((android.app.ListActivity) main).getListView();
		shadowOf(list).performItemClick(item);
		return started();
	}

	/** Creates the screen that the app last asked to start, as Android would. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T started() {
		Intent intent = shadowOf(main).getNextStartedActivity();
		try {
			return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps a screen's back button and lets the key it sends arrive. */
	protected void pressBack(Activity screen) throws InterruptedException {
		screen.findViewById(R.id.back).performClick();
		HostShadows.KeyInjector.await(2);
		idle();
	}

	/** Holds a finger on a list's row for a long press, then lifts it. */
	protected static void longPress(ListView list, int position) {
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2L * ViewConfiguration.getLongPressTimeout()));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** Taps a button of the dialog on top. */
	protected void answer(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		idle();
	}

	protected void confirm() {
		answer(DialogInterface.BUTTON_POSITIVE);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
