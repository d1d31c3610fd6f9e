/*
 * Saves a new note with its title, its content and the text of the checked class button. It then
 * re-runs myArticleCursor with "all" and updates the empty hint on each notepad tab that has a
 * list view, and finishes.
 */
package com.dalmeto.gaokaodaojishi;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.unit.callBack;

/**
 * Writes a new note into one of the notepads 情感, 散记 and 生活, named by the checked radio
 * button's text. Saving refreshes the notepads' lists and goes back.
 */
public class InsertArticle extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.insertarticle);

		final EditText article_title = (EditText) findViewById(R.id.editText1);
		final EditText article_content = (EditText) findViewById(R.id.editText2);
		final RadioGroup classes = (RadioGroup) findViewById(R.id.radioGroup);
		Button save = (Button) findViewById(R.id.insertarticle);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored class is the checked button's visible text, so those labels must be
				// the class values the notepad tabs look for.
				RadioButton checked = (RadioButton) findViewById(classes.getCheckedRadioButtonId());
				new ToDoDB(InsertArticle.this).insertArticle(article_title.getText().toString(),
						article_content.getText().toString(), checked.getText().toString());
				// The list view is still null for a tab that has not been opened, so it is
				// skipped.
				if (TabQingGanNodepadActivity.myListView != null) {
					TabQingGanNodepadActivity.myArticleCursor(TabQingGanNodepadActivity.myListView.getContext(), "all");
					TabQingGanNodepadActivity.emptyInfo();
				}
				if (TabSanJiNodepadActivity.myListView != null) {
					TabSanJiNodepadActivity.myArticleCursor(TabSanJiNodepadActivity.myListView.getContext(), "all");
					TabSanJiNodepadActivity.emptyInfo();
				}
				if (TabShengHuoNodepadActivity.myListView != null) {
					TabShengHuoNodepadActivity.myArticleCursor(TabShengHuoNodepadActivity.myListView.getContext(), "all");
					TabShengHuoNodepadActivity.emptyInfo();
				}
				// Finishes only after the refresh, so the notepad the user returns to shows the
				// new note.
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
}
