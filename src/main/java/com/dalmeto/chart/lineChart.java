/*
 * Sums the study time of each of the profession's seven subjects and draws the totals as a line of
 * coloured dots over a baseline. The profession comes from the fourth settings row. Each subject's
 * rows are summed with CalculateTheTimeDifferenceUtil into one total. The totals are passed to an
 * anonymous AbstractDemoChart, whose constructor adds the chart to the linetest layout, so no
 * addView call is needed here.
 */
package com.dalmeto.chart;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.chart.dome.AbstractDemoChart;
import com.example.unit.CalculateTheTimeDifferenceUtil;
import com.example.unit.callBack;
import com.dalmeto.gaokaodaojishi.R;
import com.dalmeto.gaokaodaojishi.ToDoDB;

/**
 * Shows the study minutes of all tasks, one point a subject of the profession, joined as a line.
 */
public class lineChart extends Activity {

	/**
	 * Set in onCreate before getAllTimeBySubject runs, which queries through it.
	 */
	private ToDoDB myDB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.linechart);
		myDB = new ToDoDB(this);
		// Row 4 of the settings holds the profession; without it, li_ke, as the bundled settings start.
		Cursor settings = myDB.getSettings();
		// moveToPosition returns false when the table has fewer than four rows, so the fallback
		// also covers a short settings table.
		String strProfession = settings.moveToPosition(3) ? settings.getString(1) : "li_ke";
		settings.close();

		// Values and labels both come from subjects(strProfession), so values[i] and titles[i]
		// name the same subject.
		new AbstractDemoChart(this, (LinearLayout) findViewById(R.id.linetest),
				getAllTimeBySubject(AbstractDemoChart.subjects(strProfession)), strProfession) {
			@Override
			protected void onDraw(Canvas canvas) {
				// One text row and a half is the spacing unit: at a text size of 28 px, row is 42,
				// the baseline sits 84 px above the bottom, and the plot is 84 px shorter again.
				float row = paint.getTextSize() * 1.5f;
				float left = row, bottom = getHeight() - 2 * row, height = bottom - 2 * row;
				// Spreads the points over length minus one gaps, so the first sits at left and the
				// last at width minus row; with seven values, width 1000 and row 42, step is 916 /
				// 6, about 152.7.
				float step = (getWidth() - 2 * row) / (values.length - 1);
				double max = 0;
				for (double value : values) {
					max = Math.max(max, value);
				}
				paint.setColor(Color.BLACK);
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawLine(left, bottom, getWidth() - row, bottom, paint);
				float lastX = 0, lastY = 0;
				for (int i = 0; i < values.length; i++) {
					float x = left + i * step;
					// Scales so the largest total reaches the top of the plot: value 30 of max 120
					// with height 400 sits 100 px above the baseline.
					float y = max > 0 ? (float) (bottom - height * values[i] / max) : bottom;
					paint.setColor(Color.BLACK);
					// The first point has no earlier point to join.
					if (i > 0) {
						canvas.drawLine(lastX, lastY, x, y, paint);
					}
					canvas.drawText(titles[i], x, bottom + row, paint);
					// COLORS has seven entries, one for each subject.
					paint.setColor(COLORS[i]);
					canvas.drawCircle(x, y, row / 4, paint);
					canvas.drawText(String.valueOf(Math.round(values[i])), x, y - row / 2, paint);
					lastX = x;
					lastY = y;
				}
			}
		};

		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.simulateKey(KeyEvent.KEYCODE_BACK);
			}
		});
	}

	/** Each subject's minutes, summed over all of its tasks. */
	private double[] getAllTimeBySubject(String[] subjects) {
		// totals[i] stays 0 for a subject with no tasks.
		double[] totals = new double[subjects.length];
		CalculateTheTimeDifferenceUtil timeUtil = new CalculateTheTimeDifferenceUtil();
		for (int i = 0; i < subjects.length; i++) {
			Cursor cursor = myDB.select(subjects[i]);
			while (cursor.moveToNext()) {
				// Each row adds timeDifference of its columns 5 and 6 to its subject's total.
				totals[i] += timeUtil.timeDifference(cursor.getString(5), cursor.getString(6));
			}
			// Closed before the next subject is queried, so only one task cursor is open at a
			// time.
			cursor.close();
		}
		return totals;
	}
}
