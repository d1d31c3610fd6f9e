/*
 * Exercises the task screen: its tab radio buttons and sliding highlight, the subject bar,
 * creating and editing tasks in InputPage, locked tasks behind a password, deleting with a long
 * press and a confirm, and the settings menu. tab() opens the task screen once per test and then
 * only switches tabs in it, so every tab shares one host; the static myListView fields let the
 * tests read each tab's list.
 */
package com.dalmeto.gaokaodaojishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class TaskTest extends AppTest {

	/**
	 * Null until the first tab() call; JUnit makes a new instance for each test, so each test
	 * opens its own task screen.
	 */
	private TaskManagementActivity tasks;

	/** Opens the task screen on the given tab's radio button and returns that tab. */
	private <T extends Activity> T tab(int radio) {
		// open() taps the launcher, so it runs once; later calls only click a radio button in the
		// same host.
		if (tasks == null) {
			tasks = open(TASKS);
		}
		tasks.findViewById(radio).performClick();
		idle();
		@SuppressWarnings("unchecked")
		T tab = (T) tasks.getLocalActivityManager().getCurrentActivity();
		return tab;
	}

	/** How far an animated view has been moved along x. */
	private static float slidTo(View v) {
		Transformation t = new Transformation();
		// A time of Long.MAX_VALUE is past the animation's end, so its final transformation is
		// returned; index 2 of the 3x3 matrix is the x translation.
		v.getAnimation().getTransformation(Long.MAX_VALUE, t);
		float[] m = new float[9];
		t.getMatrix().getValues(m);
		return m[2];
	}

	/** Picks a date and time in the dialog that the given button of InputPage opens. */
	private static void pick(InputPage page, int button, Calendar when, int hour, int minute) {
		// The button opens an AlertDialog holding a DatePicker and a TimePicker; the positive
		// button hands the picked date and time back to the page.
		page.findViewById(button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(when.get(Calendar.YEAR),
				when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
		TimePicker time = (TimePicker) dialog.findViewById(R.id.timepicker);
		time.setCurrentHour(hour);
		time.setCurrentMinute(minute);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static int rows(ListView list) {
		return list.getAdapter().getCount();
	}

	private static String title(ListView list, int position) {
		return ((Cursor) list.getAdapter().getItem(position)).getString(1);
	}

	private void enterPassword(String password) {
		// The password dialog's custom view is the EditText itself, so the shadow's view is cast
		// directly.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(password);
		confirm();
	}

	@Test
	public void radioButtonsSwitchTabsAndSlideTheHighlight() throws Exception {
		assertTrue(tab(R.id.radio_complete_task) instanceof TabCompleteTaskActivity);
		RelativeLayout bottom = (RelativeLayout) tasks.findViewById(R.id.layout_bottom);
		View img = bottom.getChildAt(bottom.getChildCount() - 1);
		// The highlight is the bottom bar's last child; it ends two image widths along for the
		// complete tab, one for unfinished and 0 for all.
		assertEquals(2f * img.getWidth(), slidTo(img), 0);
		Activity unfinished = tab(R.id.radio_unfinished_task);
		assertTrue(unfinished instanceof TabUnfinishedTaskActivity);
		assertEquals(img.getWidth(), slidTo(img), 0);
		assertTrue(tab(R.id.radio_all_task) instanceof TabAllTaskActivity);
		assertEquals(0f, slidTo(img), 0);

		// The back key sent from a tab's button reaches the host and finishes the task screen.
		pressBack(unfinished);
		assertTrue(tasks.isFinishing());
	}

	@Test
	public void subjectBarMovesItsHighlightAndShowsTheName() {
		TabUnfinishedTaskActivity unfinished = tab(R.id.radio_unfinished_task);
		RelativeLayout bar = (RelativeLayout) unfinished.findViewById(R.id.layout_title_bar);
		TextView front = (TextView) bar.getChildAt(bar.getChildCount() - 1);
		// Subject cells are as wide as the R.id.layout view; shuxue sits 2 cells along and lizong
		// 7, so with a 100 px cell the highlight ends at 200 and 700.
		int cell = unfinished.findViewById(R.id.layout).getWidth();
		assertTrue(cell > 0);
		assertEquals(cell, front.getWidth());

		unfinished.findViewById(R.id.tv_title_bar_shuxue).performClick();
		idle();
		assertEquals("数学", front.getText().toString());
		assertEquals(2f * cell, slidTo(front), 0);
		unfinished.findViewById(R.id.tv_title_bar_lizong).performClick();
		idle();
		assertEquals("理综", front.getText().toString());
		assertEquals(7f * cell, slidTo(front), 0);
	}

	@Test
	public void newTaskEndingLaterTodayShowsInUnfinishedAndAll() {
		TabUnfinishedTaskActivity unfinished = tab(R.id.radio_unfinished_task);
		unfinished.findViewById(R.id.createtask).performClick();
		InputPage page = started();
		((EditText) page.findViewById(R.id.editText1)).setText("背单词");
		// Only the end stamp is set, to 23:59 today, so the task ends later today and counts as
		// unfinished.
		pick(page, R.id.inputDate2, Calendar.getInstance(), 23, 59);
		page.findViewById(R.id.button).performClick();

		assertTrue(page.isFinishing());
		assertEquals(1, rows(TabUnfinishedTaskActivity.myListView));
		// No subject was picked, so the task is filed under "语 文", with a space between the
		// characters.
		assertEquals("语 文", title(TabUnfinishedTaskActivity.myListView, 0));
		assertEquals(1, rows(TabAllTaskActivity.myListView));
		Cursor row = db.select("语 文");
		row.moveToFirst();
		assertEquals("背单词", row.getString(2));
		// Column 4 is empty for a task that is not locked; column 6 holds the end stamp and column
		// 5 the start.
		assertEquals("", row.getString(4));
		assertTrue(row.getString(6).endsWith("日 23:59"));
		assertEquals(0, rows(((TabCompleteTaskActivity) tab(R.id.radio_complete_task)).myListView));
	}

	@Test
	public void taskThatEndedYesterdayShowsInCompleteOnly() {
		TabCompleteTaskActivity complete = tab(R.id.radio_complete_task);
		complete.findViewById(R.id.createtask).performClick();
		InputPage page = started();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		// Both stamps fall yesterday, so the task has ended and shows under complete only;
		// single-digit hours and minutes are written zero-padded, 8:05 as "08:05".
		pick(page, R.id.inputDate, yesterday, 8, 5);
		pick(page, R.id.inputDate2, yesterday, 9, 0);
		page.findViewById(R.id.button).performClick();

		assertEquals(1, rows(TabCompleteTaskActivity.myListView));
		assertTrue(title(TabCompleteTaskActivity.myListView, 0).length() > 0);
		Cursor row = (Cursor) TabCompleteTaskActivity.myListView.getAdapter().getItem(0);
		// The start stamp in column 5 follows the same yyyy年MM月dd日 HH:mm pattern.
		assertEquals(String.format("%1$tY年%1$tm月%1$td日 08:05", yesterday), row.getString(5));
		assertEquals(0, rows(((TabUnfinishedTaskActivity) tab(R.id.radio_unfinished_task)).myListView));
		assertEquals(1, rows(((TabAllTaskActivity) tab(R.id.radio_all_task)).myListView));
	}

	@Test
	public void editingChangesTheTask() {
		db.insert("语 文", "旧的", "", "2099年01月01日 08:00", "2099年01月01日 09:00");
		TabAllTaskActivity all = tab(R.id.radio_all_task);
		shadowOf(all.myListView).performItemClick(0);
		InputPage page = started();
		assertEquals("旧的", ((EditText) page.findViewById(R.id.editText1)).getText().toString());
		// button1 opens the subject list; item 1 is the second subject, saved as "数 学".
		page.findViewById(R.id.button1).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		((EditText) page.findViewById(R.id.editText1)).setText("新的");
		page.findViewById(R.id.button).performClick();

		assertEquals(1, rows(TabAllTaskActivity.myListView));
		assertEquals("数 学", title(TabAllTaskActivity.myListView, 0));
		Cursor row = db.select("数 学");
		row.moveToFirst();
		assertEquals("新的", row.getString(2));
		// Only subject and content change; the end stamp keeps its value.
		assertEquals("2099年01月01日 09:00", row.getString(6));
	}

	@Test
	public void lockedTaskOpensOrDeletesOnlyWithThePassword() {
		// The third argument "加密" locks the task, so a click and a long press both ask for the
		// password first.
		db.insert("语 文", "秘密", "加密", "2099年01月01日 08:00", "2099年01月01日 09:00");
		TabUnfinishedTaskActivity unfinished = tab(R.id.radio_unfinished_task);
		ListView list = TabUnfinishedTaskActivity.myListView;

		shadowOf(list).performItemClick(0);
		// A wrong password shows this toast and starts nothing.
		enterPassword("654321");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		// A wrong password on a long press deletes nothing: the row stays on screen and in the
		// database.
		longPress(list, 0);
		enterPassword("654321");
		assertEquals(1, rows(list));
		assertEquals(1, db.select("语 文").getCount());

		shadowOf(list).performItemClick(0);
		// The right password opens the task in InputPage; on a long press it leads on to the
		// delete confirm.
		enterPassword("123456");
		InputPage page = started();
		assertEquals("秘密", ((EditText) page.findViewById(R.id.editText1)).getText().toString());

		longPress(list, 0);
		enterPassword("123456");
		confirm();
		assertEquals(0, db.select("语 文").getCount());
	}

	@Test
	public void longPressDeletesAfterTheConfirm() {
		// One future task and one past one, so the all and complete tabs each have a row 0, while
		// unfinished holds only the "物 理" task.
		db.insert("物 理", "实验", "", "2099年01月01日 08:00", "2099年01月01日 09:00");
		db.insert("化 学", "旧", "", "2000年01月01日 08:00", "2000年01月01日 09:00");
		// A long press only asks to delete: the row's click does not open it as well.
		for (int radio : new int[] {R.id.radio_all_task, R.id.radio_complete_task}) {
			// The negative answer cancels the delete, so every tab keeps its rows for the checks
			// below.
			longPress((ListView) tab(radio).findViewById(R.id.myListView), 0);
			assertNull(shadowOf(main).getNextStartedActivity());
			answer(DialogInterface.BUTTON_NEGATIVE);
		}
		TabUnfinishedTaskActivity unfinished = tab(R.id.radio_unfinished_task);
		TextView empty = (TextView) unfinished.findViewById(R.id.textView1);
		assertEquals(0, empty.getMaxHeight());

		longPress(TabUnfinishedTaskActivity.myListView, 0);
		assertNull(shadowOf(main).getNextStartedActivity());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, rows(TabUnfinishedTaskActivity.myListView));
		longPress(TabUnfinishedTaskActivity.myListView, 0);
		confirm();
		assertEquals(0, rows(TabUnfinishedTaskActivity.myListView));
		assertEquals(0, db.select("物 理").getCount());
		// With the list empty the hint shows again: max height goes from 0 to 100.
		assertEquals(100, empty.getMaxHeight());
	}

	@Test
	public void settingsChangeTheOrderAndTheProfession() {
		// Two tasks starting a day apart make the order visible: "语 文" comes first by default, "数
		// 学" once the settings choose begin_date desc.
		db.insert("语 文", "早", "", "2099年01月01日 08:00", "2099年01月01日 09:00");
		db.insert("数 学", "晚", "", "2099年01月02日 08:00", "2099年01月02日 09:00");
		TabUnfinishedTaskActivity unfinished = tab(R.id.radio_unfinished_task);
		tab(R.id.radio_all_task);
		assertEquals("语 文", title(TabAllTaskActivity.myListView, 0));

		// The setting menu item opens settingMain, where the 理 radio button is checked at first.
		shadowOf(unfinished).clickMenuItem(R.id.setting);
		settingMain settings = started();
		assertTrue(((android.widget.RadioButton) settings.findViewById(R.id.radioButtonLi)).isChecked());
		settings.findViewById(R.id.radioButton4).performClick();
		settings.findViewById(R.id.radioButtonWen).performClick();
		((EditText) settings.findViewById(R.id.editText1)).setText("0000");
		settings.findViewById(R.id.button).performClick();

		// The settings are read by position: column 1 of rows 0 to 3 holds the editText1 text, the
		// sort column, the direction and the profession, in that order.
		Cursor rows = db.getSettings();
		String[] stored = new String[4];
		for (int i = 0; i < 4; i++) {
			rows.moveToPosition(i);
			stored[i] = rows.getString(1);
		}
		assertEquals("0000 begin_date desc wen_ke", String.join(" ", stored));
		// The all tab's list follows the new order without being reopened.
		assertEquals("数 学", title(TabAllTaskActivity.myListView, 0));
		unfinished.findViewById(R.id.createtask).performClick();
		InputPage page = started();
		// With wen_ke the subject button shows names without the space, "语文" rather than "语 文".
		assertEquals("语文", ((TextView) page.findViewById(R.id.button1)).getText().toString());

		shadowOf(unfinished).clickMenuItem(R.id.guanyu);
		assertEquals(unfinished.getString(R.string.str_about_msg),
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
	}
}
