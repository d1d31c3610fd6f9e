/*
 * Drives the note and article screens from the launcher as a user would: a note is written in
 * InputArticle's form, rows are opened with a click and deleted with a long press and a confirm.
 * Each test checks the list on screen and the rows left in the database, read through the db
 * helper that AppTest opens on the same data folder.
 */
package com.dalmeto.gaokaodaojishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class NotesTest extends AppTest {

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * The adapter's items are Cursors already moved to the row, so column 1 is read as its title.
	 */
	private static String title(ListView list, int position) {
		return ((Cursor) list.getAdapter().getItem(position)).getString(1);
	}

	@Test
	public void noteMadeInShengHuoShowsThereOpensAndIsDeleted() {
		// QINGGAN is opened first so its static list exists for the later check that the note did
		// not land there.
		open(QINGGAN);
		TabShengHuoNodepadActivity shenghuo = open(SHENGHUO);
		shenghuo.findViewById(R.id.createnotepad).performClick();
		InsertArticle insert = started();
		((EditText) insert.findViewById(R.id.editText1)).setText("周末");
		((EditText) insert.findViewById(R.id.editText2)).setText("去图书馆");
		// This radio button picks the class the note is filed under; the checks below expect the
		// ShengHuo list and "生活" in the database.
		insert.findViewById(R.id.radioButtonlife).performClick();
		insert.findViewById(R.id.insertarticle).performClick();

		assertTrue(insert.isFinishing());
		ListView list = TabShengHuoNodepadActivity.myListView;
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("周末", title(list, 0));
		assertEquals(0, TabQingGanNodepadActivity.myListView.getAdapter().getCount());
		TextView empty = (TextView) shenghuo.findViewById(R.id.textView1);
		// The textView1 hint has max height 0 while the list has rows and 100 once it is empty.
		assertEquals(0, empty.getMaxHeight());

		shadowOf(list).performItemClick(0);
		show_my_node note = started();
		assertEquals("周末", text(note, R.id.article_title));
		assertEquals("去图书馆", text(note, R.id.article_content));

		// After a long press nothing may have been started, so the row's click must not fire as
		// well.
		longPress(list, 0);
		assertNull(shadowOf(main).getNextStartedActivity());
		confirm();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, db.selectNodepad("生活").getCount());
		assertEquals(100, empty.getMaxHeight());
	}

	@Test
	public void bundledArticlesOfYinShiShowThereOnlyOpenAndAreDeleted() {
		// ZHIYUAN is opened first so its two bundled articles can be counted again after the
		// YinShi delete, showing a delete touches only its own class.
		TabZhiYuanArticleActivity zhiyuan = open(ZHIYUAN);
		ListView zhiyuanList = TabZhiYuanArticleActivity.myListView;
		assertEquals(2, zhiyuanList.getAdapter().getCount());
		assertEquals("填报志愿前先看位次", title(zhiyuanList, 0));
		assertEquals("志愿要拉开梯度", title(zhiyuanList, 1));
		TabYinShiArticleActivity yinshi = open(YINSHI);
		ListView list = TabYinShiArticleActivity.myListView;
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("考试当天吃什么", title(list, 1));

		shadowOf(list).performItemClick(0);
		ShowArticle article = started();
		assertEquals("考前饮食要清淡", text(article, R.id.article_title));
		assertTrue(text(article, R.id.article_content).startsWith("考前几周，三餐要按时吃"));

		longPress(list, 0);
		assertNull(shadowOf(main).getNextStartedActivity());
		confirm();
		// Deleting row 0 leaves one row, and the former row 1 moves up to position 0.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("考试当天吃什么", title(list, 0));
		assertEquals(1, db.selectArticleByClasses("饮食").getCount());
		assertEquals(2, db.selectArticleByClasses("志愿").getCount());
	}

	@Test
	public void longPressOnANoteOrArticleOnlyAsksToDelete() {
		db.insertArticle("心事", "", "情感");
		db.insertArticle("随笔", "", "散记");
		// The list is found by id rather than a static field, so one loop covers note and article
		// screens; rows is read before the press, so the check holds whatever each list held.
		for (int screen : new int[] {QINGGAN, SANJI, ZHIYUAN}) {
			ListView list = (ListView) open(screen).findViewById(R.id.myListView);
			int rows = list.getAdapter().getCount();
			longPress(list, 0);
			assertNull(shadowOf(main).getNextStartedActivity());
			confirm();
			assertEquals(rows - 1, list.getAdapter().getCount());
		}
	}
}
