package com.dalmeto.gaokaodaojishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;

public class ToDoDBTest extends AppTest {

	private static final String NOON = "2026年12月17日 12:00";

	/**
	 * Joins one column of each remaining row, each followed by ';', so an empty cursor gives ""
	 * and two rows give "a;b;".
	 */
	private static String column(Cursor cursor, int column) {
		StringBuilder values = new StringBuilder();
		while (cursor.moveToNext()) {
			values.append(cursor.getString(column)).append(';');
		}
		return values.toString();
	}

	@Test
	public void diaryRoundTrips() {
		db.insertRiZhi("第一天", "开学", "心情", "");
		db.insertRiZhi("第二天", "考试", "学习", "加密");
		assertEquals("第二天;第一天;", column(db.selectAllRiZhi("_id", "desc"), 1));

		Cursor first = db.selectAllRiZhi("第一天");
		assertEquals(1, first.getCount());
		first.moveToFirst();
		int id = first.getInt(0);
		assertEquals("开学", first.getString(2));
		// Column 5 is a stamp written on insert, in the form yyyy/MM/dd HH:mm:ss.
		assertTrue(first.getString(5).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		db.updateRiZhi(id, "第一天", "开学了", "生活", "");
		Cursor updated = db.selectAllRiZhi("第一天");
		updated.moveToFirst();
		assertEquals("开学了", updated.getString(2));
		assertEquals("生活", updated.getString(3));

		db.deleteRiZhi(id);
		assertEquals(0, db.selectAllRiZhi("第一天").getCount());
		assertEquals("第二天;", column(db.selectAllRiZhi("_id", "asc"), 1));
	}

	@Test
	public void aTaskEndingAtTheGivenTimeIsUnfinishedAndOneMinuteEarlierComplete() {
		// At the boundary, an end equal to the given time still counts as unfinished, while an end
		// one minute earlier, 11:59 against 12:00, counts as complete.
		db.insert("语 文", "到点", "", "2026年12月17日 08:00", NOON);
		db.insert("数 学", "早一分钟", "", "2026年12月17日 08:00", "2026年12月17日 11:59");
		assertEquals("到点;", column(db.selectUnFinishedTask("begin_date", "asc", NOON), 2));
		assertEquals("早一分钟;", column(db.selectCompleteTask("begin_date", "asc", NOON), 2));
	}

	@Test
	public void todayWillTaskIsTodaysTaskThatHasNotEnded() {
		// Only a task that starts on the given day and ends after the given time is kept; the one
		// ending at 11:59, the one starting the next day and the one that started the day before
		// are left out.
		db.insert("语 文", "今天未完", "", "2026年12月17日 08:00", "2026年12月17日 13:00");
		db.insert("语 文", "今天已完", "", "2026年12月17日 08:00", "2026年12月17日 11:59");
		db.insert("语 文", "明天", "", "2026年12月18日 08:00", "2026年12月18日 09:00");
		db.insert("语 文", "昨天开始", "", "2026年12月16日 08:00", "2026年12月18日 09:00");
		assertEquals("今天未完;", column(db.selectTodayWillTask(NOON), 2));
	}

	@Test
	public void cityIdIsFoundByName() {
		Cursor city = db.selectCityId("上海");
		assertEquals(1, city.getCount());
		city.moveToFirst();
		assertEquals("101020100", city.getString(city.getColumnIndex("CITY_ID")));
		// A name that is not in the table gives an empty cursor.
		assertEquals(0, db.selectCityId("火星").getCount());
	}
}
