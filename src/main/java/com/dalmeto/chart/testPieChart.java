package com.dalmeto.chart;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.chart.dome.AbstractDemoChart;
import com.example.chart.dome.BudgetPieChart;
import com.example.unit.CalculateTheTimeDifferenceUtil;
import com.example.unit.callBack;
import com.dalmeto.gaokaodaojishi.R;
import com.dalmeto.gaokaodaojishi.ToDoDB;

import java.text.SimpleDateFormat;
import java.util.Date;

public class testPieChart extends Activity {
	/** 扇形图表 */
	public AbstractDemoChart pieChart;
	
	private Button back;
	private Button linechart;
	/**
	 * Set once in onCreate from the settings and read by getAllTimeBySubject; the exact value
	 * "li_ke" selects the science subject set, and every other value selects the other set.
	 */
	private String strProfession;
	private String period;
	public static ToDoDB myDB;
	/**
	 * Static so the static emptyInfo can read its row count; it is closed within onCreate, so it
	 * is only usable between the query and that close.
	 */
	private static Cursor wenliCursor;
	/** 空信息 */
	private static TextView textView1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.piechart);		
		textView1 = (TextView) findViewById(R.id.textView1);
		myDB = new ToDoDB(testPieChart.this);// 读取数据
		// emptyInfo, called next, reads this cursor's count, so it has to run before the close
		// further down.
		wenliCursor = myDB.getSettings();// 判断 文理科
		// 调用 显示空信息 函数
		emptyInfo();
	/* 读取数据 ，判断 文理科	 */
		wenliCursor.moveToFirst();
		// Three steps from the first row land on the fourth settings row (index 3), whose column 1
		// holds the stream value.
		wenliCursor.moveToNext();
		wenliCursor.moveToNext();
		wenliCursor.moveToNext();
		// Without a fourth row the cursor stands after the last: li_ke, as the bundled settings start.
		strProfession = wenliCursor.isAfterLast() ? "li_ke" : wenliCursor.getString(1);
		// Everything needed from the settings has been read by now, so the cursor is released
		// here.
		wenliCursor.close();
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.pietest);
		back = (Button)findViewById(R.id.back);
		linechart = (Button)findViewById(R.id.linechart);
		// 画 饼状图表
		if (strProfession.equals("li_ke")) {							
			// The new BudgetPieChart is not stored in any field; it receives this activity, the
			// target layout, the seven totals and the stream key.
			new BudgetPieChart(this,layout,getAllTimeBySubject(),"li_ke");
		}
		else {
			// Any value other than li_ke reaches here, which matches the else branch of
			// getAllTimeBySubject, so the totals passed belong to the other subject set.
			new BudgetPieChart(this,layout,getAllTimeBySubject(),"wen_ke");
		}
		back.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Hands the back key code to callBack.simulateKey.
				callBack.simulateKey(KeyEvent.KEYCODE_BACK);
			}
		});

		linechart.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
					Intent intent = new Intent(testPieChart.this , lineChart.class);
					// Request code 0; this activity stays on the stack beneath lineChart.
					startActivityForResult(intent,0);
				}
		});
		
	}

	/**
	 * Returns seven totals, where slot i belongs to subject i of the chosen set. Each total sums
	 * timeDifference(column 5, column 6) over every row that select returns for that subject name,
	 * and a subject with no rows stays 0. Example: two 数学 rows with differences 30 and 45 give
	 * slot 1 the value 75, in whatever unit timeDifference returns.
	 */
	private double[] getAllTimeBySubject(){
		/**各科目学习时长累计*/
		double [] subjectTimeRecordCount = {0,0,0,0,0,0,0};
		CalculateTheTimeDifferenceUtil timeUtil = new CalculateTheTimeDifferenceUtil();
		if (strProfession.equals("li_ke")) {
			System.out.println("li_ke");
			Log.d("当前为：","理科");
			// Each name is passed verbatim to select, inner spaces included, and its array
			// position fixes which result slot it fills.
			String []projectLi = new String[] {"语 文", "数 学", "英 语", "物 理", "化 学", "生 物", "理 综"};
			/** 统计 */
			Log.d("有没有值projectLi[0]=",projectLi[0]);
			Cursor cursorYuWen  = myDB.select(projectLi[0]);// 语文
			Cursor cursorShuXue = myDB.select(projectLi[1]);// 数学
			Cursor cursorYingYu = myDB.select(projectLi[2]);// 英语
			Cursor cursorWuLi   = myDB.select(projectLi[3]);// 物理
			Cursor cursorHuaXue = myDB.select(projectLi[4]);// 化学
			Cursor cursorShengWu= myDB.select(projectLi[5]);// 生物
			Cursor cursorLiZong = myDB.select(projectLi[6]);// 理综
			int i;
			Log.d("有没有值cursorYuWen.getCount()=",cursorYuWen.getCount()+"");
			// i only counts rows: the first pass moves to row 0 and each later pass advances one.
			// With a count of 0 the body never runs and no move is attempted.
			for(i = 0;i < cursorYuWen.getCount();i++ )
			{	if(i==0)
				{
					cursorYuWen.moveToFirst();
					subjectTimeRecordCount[0] += timeUtil.timeDifference(cursorYuWen.getString(5), cursorYuWen.getString(6));
				}
				else 
				{
					cursorYuWen.moveToNext();
					subjectTimeRecordCount[0] += timeUtil.timeDifference(cursorYuWen.getString(5), cursorYuWen.getString(6));
				}
				
			}
			for(i = 0;i < cursorShuXue.getCount();i++ )
			{	if(i==0)
				{
					cursorShuXue.moveToFirst();
					subjectTimeRecordCount[1] += timeUtil.timeDifference(cursorShuXue.getString(5), cursorShuXue.getString(6));
				}
				else 
				{
					cursorShuXue.moveToNext();
					subjectTimeRecordCount[1] += timeUtil.timeDifference(cursorShuXue.getString(5), cursorShuXue.getString(6));
				}				
			}
			for(i = 0;i < cursorYingYu.getCount();i++ )
			{	if(i==0)
				{
					cursorYingYu.moveToFirst();
					subjectTimeRecordCount[2] += timeUtil.timeDifference(cursorYingYu.getString(5), cursorYingYu.getString(6));
				}
				else 
				{
					cursorYingYu.moveToNext();
					subjectTimeRecordCount[2] += timeUtil.timeDifference(cursorYingYu.getString(5), cursorYingYu.getString(6));
				}				
			}
			for(i = 0;i < cursorWuLi.getCount();i++ )
			{	if(i==0)
				{
					cursorWuLi.moveToFirst();
					subjectTimeRecordCount[3] += timeUtil.timeDifference(cursorWuLi.getString(5), cursorWuLi.getString(6));
				}
				else 
				{
					cursorWuLi.moveToNext();
					subjectTimeRecordCount[3] += timeUtil.timeDifference(cursorWuLi.getString(5), cursorWuLi.getString(6));
				}
			}
			for(i = 0;i < cursorHuaXue.getCount();i++ )
			{	if(i==0)
				{
					cursorHuaXue.moveToFirst();
					subjectTimeRecordCount[4] += timeUtil.timeDifference(cursorHuaXue.getString(5), cursorHuaXue.getString(6));
				}
				else 
				{
					cursorHuaXue.moveToNext();
					subjectTimeRecordCount[4] += timeUtil.timeDifference(cursorHuaXue.getString(5), cursorHuaXue.getString(6));
				}
			}
			for(i = 0;i < cursorShengWu.getCount();i++ )
			{	if(i==0)
				{
					cursorShengWu.moveToFirst();
					subjectTimeRecordCount[5] += timeUtil.timeDifference(cursorShengWu.getString(5), cursorShengWu.getString(6));
				}
				else 
				{
					cursorShengWu.moveToNext();
					subjectTimeRecordCount[5] += timeUtil.timeDifference(cursorShengWu.getString(5), cursorShengWu.getString(6));
				}
			}
			for(i = 0;i < cursorLiZong.getCount();i++ )
			{	if(i==0)
				{
					cursorLiZong.moveToFirst();
					subjectTimeRecordCount[6] += timeUtil.timeDifference(cursorLiZong.getString(5), cursorLiZong.getString(6));
				}
				else 
				{
					cursorLiZong.moveToNext();
					subjectTimeRecordCount[6] += timeUtil.timeDifference(cursorLiZong.getString(5), cursorLiZong.getString(6));
				}
			}
			
			// The cursors are closed only after all seven sums are done, so none is read after
			// closing.
			for (Cursor cursor : new Cursor[] {cursorYuWen, cursorShuXue, cursorYingYu, cursorWuLi, cursorHuaXue, cursorShengWu, cursorLiZong}) {
				cursor.close();
			}
			return subjectTimeRecordCount;
		}
		
		else 
		{	String []projectWen = new String[] {"语文", "数学", "英语", "地 理", "历 史", "政 治", "文 综"};
			Log.d("当前为：","文科");
			/** 统计 */
			Log.d("有没有值projectLi[0]=",projectWen[0]);
			Cursor cursorYuWen  = myDB.select(projectWen[0]);
			Cursor cursorShuXue = myDB.select(projectWen[1]);
			Cursor cursorYingYu = myDB.select(projectWen[2]);
			Cursor cursorDiLi   = myDB.select(projectWen[3]);
			Cursor cursorLiShi  = myDB.select(projectWen[4]);
			Cursor cursorZhengZhi=myDB.select(projectWen[5]);
			Cursor cursorWenZong= myDB.select(projectWen[6]);
			int i;
			Log.d("有没有值cursorYuWen.getCount()=",cursorYuWen.getCount()+"");
			for(i = 0;i < cursorYuWen.getCount();i++ )
			{	if(i==0)
				{
					cursorYuWen.moveToFirst();
					subjectTimeRecordCount[0] += timeUtil.timeDifference(cursorYuWen.getString(5), cursorYuWen.getString(6));
				}
				else 
				{
					cursorYuWen.moveToNext();
					subjectTimeRecordCount[0] += timeUtil.timeDifference(cursorYuWen.getString(5), cursorYuWen.getString(6));
				}
				
			}
			for(i = 0;i < cursorShuXue.getCount();i++ )
			{	if(i==0)
				{
					cursorShuXue.moveToFirst();
					subjectTimeRecordCount[1] += timeUtil.timeDifference(cursorShuXue.getString(5), cursorShuXue.getString(6));
				}
				else 
				{
					cursorShuXue.moveToNext();
					subjectTimeRecordCount[1] += timeUtil.timeDifference(cursorShuXue.getString(5), cursorShuXue.getString(6));
				}				
			}
			for(i = 0;i < cursorYingYu.getCount();i++ )
			{	if(i==0)
				{
					cursorYingYu.moveToFirst();
					subjectTimeRecordCount[2] += timeUtil.timeDifference(cursorYingYu.getString(5), cursorYingYu.getString(6));
				}
				else 
				{
					cursorYingYu.moveToNext();
					subjectTimeRecordCount[2] += timeUtil.timeDifference(cursorYingYu.getString(5), cursorYingYu.getString(6));
				}				
			}
			for(i = 0;i < cursorDiLi.getCount();i++ )
			{	if(i==0)
				{
					cursorDiLi.moveToFirst();
					subjectTimeRecordCount[3] += timeUtil.timeDifference(cursorDiLi.getString(5), cursorDiLi.getString(6));
				}
				else 
				{
					cursorDiLi.moveToNext();
					subjectTimeRecordCount[3] += timeUtil.timeDifference(cursorDiLi.getString(5), cursorDiLi.getString(6));
				}
			}
			for(i = 0;i < cursorLiShi.getCount();i++ )
			{	if(i==0)
				{
					cursorLiShi.moveToFirst();
					subjectTimeRecordCount[4] += timeUtil.timeDifference(cursorLiShi.getString(5), cursorLiShi.getString(6));
				}
				else 
				{
					cursorLiShi.moveToNext();
					subjectTimeRecordCount[4] += timeUtil.timeDifference(cursorLiShi.getString(5), cursorLiShi.getString(6));
				}
			}
			for(i = 0;i < cursorZhengZhi.getCount();i++ )
			{	if(i==0)
				{
					cursorZhengZhi.moveToFirst();
					subjectTimeRecordCount[5] += timeUtil.timeDifference(cursorZhengZhi.getString(5), cursorZhengZhi.getString(6));
				}
				else 
				{
					cursorZhengZhi.moveToNext();
					subjectTimeRecordCount[5] += timeUtil.timeDifference(cursorZhengZhi.getString(5), cursorZhengZhi.getString(6));
				}
			}
			for(i = 0;i < cursorWenZong.getCount();i++ )
			{	if(i==0)
				{
					cursorWenZong.moveToFirst();
					subjectTimeRecordCount[6] += timeUtil.timeDifference(cursorWenZong.getString(5), cursorWenZong.getString(6));
				}
				else 
				{
					cursorWenZong.moveToNext();
					subjectTimeRecordCount[6] += timeUtil.timeDifference(cursorWenZong.getString(5), cursorWenZong.getString(6));
				}
			}
			// All seven cursors are closed here, just as in the li_ke branch, before the totals
			// are returned.
			for (Cursor cursor : new Cursor[] {cursorYuWen, cursorShuXue, cursorYingYu, cursorDiLi, cursorLiShi, cursorZhengZhi, cursorWenZong}) {
				cursor.close();
			}
			return subjectTimeRecordCount;
		}
	}
	/** 没有信息就显示 */
	public static void emptyInfo(){
		if (wenliCursor.getCount() > 0){
		textView1.setHeight(0);
	} else {
		textView1.setHeight(100);
	}
}
	/**
	 * Formats the current moment in the default locale and time zone with the year-month-day
	 * hour:minute pattern below; a new formatter is built on each call.
	 */
	public String date() {// 返回当前时间
		Date date = new Date();
		SimpleDateFormat s = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		String curDate = s.format(date);
		return curDate;
	}
}
