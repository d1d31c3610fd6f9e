package com.dalmeto.gaokaodaojishi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.example.chart.dome.AbstractDemoChart;
import com.example.unit.callBack;

/**
 * Adds a task (op "add") or edits one (op "edit"): its subject, content, begin, end and lock.
 * Saving refreshes the task lists and goes back to them.
 */
public class InputPage extends Activity {
	/**
	 * Passed to update only when op is "edit".
	 */
	private int _id;
	private String op;
	private Button subject, begin_date, end_date;
	private EditText content;
	private CheckBox use_pw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.inputpage);

		Bundle bundle = getIntent().getExtras();
		_id = bundle.getInt("id");
		op = bundle.getString("op");
		// The subject is one of the seven of the profession, spelled as the charts query it.
		final String[] subjects = AbstractDemoChart.subjects(bundle.getString("strProfession"));

		subject = (Button) findViewById(R.id.button1);
		content = (EditText) findViewById(R.id.editText1);
		begin_date = (Button) findViewById(R.id.inputDate);
		end_date = (Button) findViewById(R.id.inputDate2);
		use_pw = (CheckBox) findViewById(R.id.checkBox1);
		// Any op other than "edit" is handled as an add, both here and on save.
		if (op.equals("edit")) {
			subject.setText(bundle.getString("title"));
			content.setText(bundle.getString("content"));
			begin_date.setText(bundle.getString("begin_date"));
			end_date.setText(bundle.getString("end_date"));
			use_pw.setChecked(bundle.getString("use_pw").equals("加密"));
		} else {
			// A new task has the first subject, and begins and ends now until others are picked.
			subject.setText(subjects[0]);
			// Both dates start with the same value from TabUnfinishedTaskActivity.date(), the
			// value the complete-task list also compares against.
			begin_date.setText(TabUnfinishedTaskActivity.date());
			end_date.setText(TabUnfinishedTaskActivity.date());
		}

		subject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(InputPage.this)
						.setItems(subjects, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								subject.setText(subjects[which]);
							}
						})
						.show();
			}
		});
		// One listener serves both date buttons; the clicked view tells the dialog which button
		// gets the picked value.
		View.OnClickListener pickDate = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dateTimeDialog((Button) v);
			}
		};
		begin_date.setOnClickListener(pickDate);
		end_date.setOnClickListener(pickDate);

		Button save = (Button) findViewById(R.id.button);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToDoDB myToDoDB = new ToDoDB(InputPage.this);
				// An unchecked box stores an empty string, and the task tabs treat only "加密" as
				// locked.
				String lock = use_pw.isChecked() ? "加密" : "";
				if (op.equals("edit")) {
					myToDoDB.update(_id, subject.getText().toString(), content.getText().toString(),
							lock, begin_date.getText().toString(), end_date.getText().toString());
				} else {
					myToDoDB.insert(subject.getText().toString(), content.getText().toString(),
							lock, begin_date.getText().toString(), end_date.getText().toString());
				}
				// Runs before finish, so the list the user returns to already shows the saved row.
				refreshTaskLists();
				finish();
			}
		});
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.simulateKey(KeyEvent.KEYCODE_BACK);
			}
		});
	}

	/**
	 * Asks for a date and a time, and writes them into target as "yyyy年MM月dd日 HH:mm".
	 */
	private void dateTimeDialog(final Button target) {
		// Inflated with no parent because the dialog attaches it.
		View view = getLayoutInflater().inflate(R.layout.common_datetime, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.timepicker);
		// Makes the hour read back as 0 to 23, which the %02d hour field expects.
		timePicker.setIs24HourView(true);
		new AlertDialog.Builder(this)
				.setView(view)
				.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// getMonth() counts from 0, so it gets +1; the first month becomes "01",
						// and %02d pads hour 9 and minute 5 to "09:05".
						target.setText(String.format("%04d年%02d月%02d日 %02d:%02d", datePicker.getYear(),
								datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
					}
				})
				.setNegativeButton(R.string.str_cancel, null)
				.show();
	}

	/**
	 * Re-reads the settings and the tasks of each task tab that has been opened.
	 */
	static void refreshTaskLists() {
		// A tab that has never been opened still has a null list view and is skipped. For an
		// opened tab, requery reloads the settings cursor, initSettings then rebuilds the list
		// with the possibly changed order, and emptyInfo updates the empty hint.
		if (TabAllTaskActivity.myListView != null) {
			TabAllTaskActivity.setCursor.requery();
			TabAllTaskActivity.initSettings(TabAllTaskActivity.myListView.getContext());
			TabAllTaskActivity.emptyInfo();
		}
		if (TabUnfinishedTaskActivity.myListView != null) {
			TabUnfinishedTaskActivity.setCursor.requery();
			TabUnfinishedTaskActivity.initSettings(TabUnfinishedTaskActivity.myListView.getContext());
			TabUnfinishedTaskActivity.emptyInfo();
		}
		if (TabCompleteTaskActivity.myListView != null) {
			TabCompleteTaskActivity.setCursor.requery();
			TabCompleteTaskActivity.initSettings(TabCompleteTaskActivity.myListView.getContext());
			TabCompleteTaskActivity.emptyInfo();
		}
	}
}
