/*
 * Robolectric test that opens the YINSHI article list, clicks its first row and checks that
 * pressing back finishes only the article screen it started.
 */
package com.example.unit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalmeto.gaokaodaojishi.AppTest;
import com.dalmeto.gaokaodaojishi.ShowArticle;
import com.dalmeto.gaokaodaojishi.TabYinShiArticleActivity;

import org.junit.Test;

public class CallBackTest extends AppTest {

	@Test
	public void backButtonClosesTheScreen() throws Exception {
		TabYinShiArticleActivity yinshi = open(YINSHI);
		// The click goes through the activity's static list view, at position 0.
		shadowOf(TabYinShiArticleActivity.myListView).performItemClick(0);
		ShowArticle article = started();
		assertFalse(article.isFinishing());
		pressBack(article);
		assertTrue(article.isFinishing());
		// The list screen must stay open after back.
		assertFalse(yinshi.isFinishing());
	}
}
