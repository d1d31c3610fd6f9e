/*
 * Checks that the first start copies the bundled database into the data folder and that each
 * launcher item, tapped in turn, opens its own screen class.
 */
package com.dalmeto.gaokaodaojishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalmeto.chart.pieChartToday;
import com.dalmeto.chart.pieChartTomorrow;
import com.dalmeto.chart.testPieChart;

import org.junit.Test;

import java.io.File;

public class StartTest extends AppTest {

	@Test
	public void startCopiesTheDatabaseAndOpensEachScreen() {
		assertTrue(new File(ToDoDB.DB_PATH, ToDoDB.DB_NAME).isFile());
		Class<?>[] screens = {TaskManagementActivity.class, TabQingGanNodepadActivity.class,
				TabSanJiNodepadActivity.class, TabShengHuoNodepadActivity.class,
				TabYinShiArticleActivity.class, TabZhiYuanArticleActivity.class,
				testPieChart.class, pieChartToday.class, pieChartTomorrow.class};
		// i is also the launcher position, so the array must follow AppTest's item constants from
		// TASKS to PIE_TOMORROW.
		for (int i = 0; i < screens.length; i++) {
			Activity screen = open(i);
			assertEquals(screens[i], screen.getClass());
		}
	}
}
