package com.dalmeto.gaokaodaojishi;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalmeto.chart.pieChartToday;
import com.dalmeto.chart.pieChartTomorrow;
import com.dalmeto.chart.testPieChart;

/**
 * The start: puts the bundled database in place, then lists the screens; a tap opens one.
 */
public class MainActivity extends ListActivity {
	/* 每一项的名字与它打开的 Activity Class */
	String[] mNames = {"任务管理", "情感记事簿", "散记记事簿", "生活记事簿", "饮食文章", "志愿文章",
			"全部学习时间", "今天学习时间", "明天学习时间"};
	Class<?>[] mActivities = {TaskManagementActivity.class, TabQingGanNodepadActivity.class,
			TabSanJiNodepadActivity.class, TabShengHuoNodepadActivity.class,
			TabYinShiArticleActivity.class, TabZhiYuanArticleActivity.class,
			testPieChart.class, pieChartToday.class, pieChartTomorrow.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Copies the bundled database on the first start; every screen queries that file.
		ToDoDB myToDoDB = new ToDoDB(this);
		myToDoDB.openDatabase();
		myToDoDB.closeDatabase();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mNames));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(this, mActivities[position]));
	}
}
