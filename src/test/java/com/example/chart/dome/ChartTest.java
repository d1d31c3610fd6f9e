/*
 * Checks the chart screens: each pie screen builds a BudgetPieChart whose values are the minutes
 * of its days' tasks per subject, titled by the subjects of the stored profession, and the line
 * chart opened from a pie sums tasks of all days. Each chart is read as the first child of its
 * layout, and one test empties the settings table to check what the charts fall back to.
 */
package com.example.chart.dome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmeto.chart.lineChart;
import com.dalmeto.gaokaodaojishi.AppTest;
import com.dalmeto.gaokaodaojishi.R;
import com.dalmeto.gaokaodaojishi.ToDoDB;

import org.junit.Test;

import java.util.Calendar;

public class ChartTest extends AppTest {

	private static AbstractDemoChart chart(Activity screen, int layout) {
		return (AbstractDemoChart) ((LinearLayout) screen.findViewById(layout)).getChildAt(0);
	}

	/**
	 * Gives the date part of a task stamp, offset days from today, ending in a space so a time can
	 * be appended.
	 */
	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return String.format("%1$tY年%1$tm月%1$td日 ", c);
	}

	/** A task of the first subject today and one of the second subject tomorrow. */
	private void checkPies(String profession, String first, String second) {
		// Settings row 4 holds the profession, which picks the subject titles.
		db.setSettings(4, profession);
		db.insert(first, "", "", day(0) + "00:00", day(0) + "01:00");
		db.insert(second, "", "", day(1) + "10:00", day(1) + "12:00");
		String[] names = {"全部", "今天", "明天"};
		// Rows are all, today and tomorrow: 00:00 to 01:00 gives 60 minutes on the first subject,
		// 10:00 to 12:00 gives 120 on the second, and each day's pie counts only its own day's
		// task.
		double[][] expected = {{60, 120, 0, 0, 0, 0, 0}, {60, 0, 0, 0, 0, 0, 0}, {0, 120, 0, 0, 0, 0, 0}};
		int[] screens = {PIE_ALL, PIE_TODAY, PIE_TOMORROW};
		for (int i = 0; i < screens.length; i++) {
			AbstractDemoChart pie = chart(open(screens[i]), R.id.pietest);
			assertEquals(BudgetPieChart.class, pie.getClass());
			// The message joins profession and pie name, for example "li_ke今天", so a failure shows
			// which case broke.
			assertArrayEquals(profession + names[i], expected[i], pie.values, 0);
			assertEquals(first, pie.titles[0]);
			assertEquals(second, pie.titles[1]);
		}
	}

	@Test
	public void piesOfLiKeTakeTheirTasksDays() {
		checkPies("li_ke", "语 文", "数 学");
	}

	@Test
	public void piesOfWenKeTakeTheirTasksDays() {
		checkPies("wen_ke", "语文", "数学");
	}

	@Test
	public void lineChartShowsTheTotalsOfAllTasks() {
		// The first task runs across midnight, 23:30 to 00:45, and counts 75 minutes; with the 15
		// minutes of today's task the 物 理 slot, index 3, totals 90.
		db.insert("物 理", "", "", "2026年01月31日 23:30", "2026年02月01日 00:45");
		db.insert("物 理", "", "", day(0) + "08:00", day(0) + "08:15");
		Activity pie = open(PIE_TODAY);
		pie.findViewById(R.id.linechart).performClick();
		lineChart line = started();
		AbstractDemoChart chart = chart(line, R.id.linetest);
		assertArrayEquals(new double[] {0, 0, 0, 90, 0, 0, 0}, chart.values, 0);
		// assertSame requires the very array subjects("li_ke") returns, not just equal titles.
		assertSame(AbstractDemoChart.subjects("li_ke"), chart.titles);
	}

	@Test
	public void chartsWithoutSettingsShowTheHintAndTheLiKeSubjects() {
		// The settings rows are removed straight from the database file, so the screens find no
		// profession.
		SQLiteDatabase file = SQLiteDatabase.openOrCreateDatabase(ToDoDB.DB_PATH + "/" + ToDoDB.DB_NAME, null);
		file.delete("tbl_settings", null, null);
		file.close();
		Activity pie = null;
		for (int screen : new int[] {PIE_ALL, PIE_TODAY, PIE_TOMORROW}) {
			pie = open(screen);
			// Without settings each pie shows the textView1 hint at max height 100 and takes the
			// li_ke subjects.
			assertEquals(100, ((TextView) pie.findViewById(R.id.textView1)).getMaxHeight());
			assertSame(AbstractDemoChart.subjects("li_ke"), chart(pie, R.id.pietest).titles);
		}
		pie.findViewById(R.id.linechart).performClick();
		assertSame(AbstractDemoChart.subjects("li_ke"), chart(started(), R.id.linetest).titles);
	}
}
