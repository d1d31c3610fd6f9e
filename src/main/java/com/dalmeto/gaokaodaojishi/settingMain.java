/*
 * Loads the current settings from the extras into the password field and three radio groups,
 * matching each group's buttons by tag. Save writes each value back to settings rows 1 to 4 and
 * calls InputPage.refreshTaskLists, so every opened task tab re-reads its order and profession.
 */
package com.dalmeto.gaokaodaojishi;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.example.unit.callBack;

/**
 * The settings: the password of locked tasks, the order column and direction of the task lists,
 * and the profession. Each choice's radio button carries the stored value as its tag.
 */
public class settingMain extends Activity {
	private EditText password;
	private RadioGroup orderItem, orderSort, profession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settingmain);

		password = (EditText) findViewById(R.id.editText1);
		orderItem = (RadioGroup) findViewById(R.id.radioGroup1);
		orderSort = (RadioGroup) findViewById(R.id.radioGroup2);
		profession = (RadioGroup) findViewById(R.id.radioGroup);
		Bundle bundle = getIntent().getExtras();
		// The extras use the same keys the task tabs put in onListItemClick.
		password.setText(bundle.getString("strPW"));
		check(orderItem, bundle.getString("strOrderItem"));
		check(orderSort, bundle.getString("strOrderSort"));
		check(profession, bundle.getString("strProfession"));

		Button save = (Button) findViewById(R.id.button);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rows 1 to 4: password, order column, order direction, profession.
				ToDoDB myToDoDB = new ToDoDB(settingMain.this);
				// These row numbers must match the order the task tabs' initSettings reads:
				// password, order column, direction, profession.
				myToDoDB.setSettings(1, password.getText().toString());
				myToDoDB.setSettings(2, checked(orderItem));
				myToDoDB.setSettings(3, checked(orderSort));
				myToDoDB.setSettings(4, checked(profession));
				// Refreshes before finishing, so the opened task lists already use the new order.
				InputPage.refreshTaskLists();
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

	private static void check(RadioGroup group, String value) {
		// Finds the button in the group whose tag equals the stored value and checks it by its id.
		group.check(group.findViewWithTag(value).getId());
	}

	private String checked(RadioGroup group) {
		// Returns the tag, not the label, so the stored value is exactly what check() matches next
		// time.
		return (String) findViewById(group.getCheckedRadioButtonId()).getTag();
	}
}
