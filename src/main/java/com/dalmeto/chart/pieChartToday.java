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

public class pieChartToday extends Activity {
	public static ToDoDB myDB; //调用本地数据库要使用的
	public AbstractDemoChart pieChart;
	/**
	 * Settings cursor, static so the static emptyInfo can read its row count; it is closed in
	 * onCreate right after the profession is read.
	 */
	private static Cursor wenliCursor;
	/**
	 * Static for the same reason as wenliCursor: emptyInfo is static and sets this view's height.
	 */
	private static TextView textView1;
	private Button back;
	private  Button linechart;
	/**
	 * Either "li_ke" or whatever string column 1 of the fourth settings row holds; any value other
	 * than "li_ke" is treated as wen_ke below.
	 */
	private String strProfession;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.piechart1);
		textView1 = (TextView) findViewById(R.id.textView1);
		myDB = new ToDoDB(this);//调用本地数据库
		// Must come after textView1 is found, because emptyInfo reads both static fields.
		wenliCursor = myDB.getSettings();//调用本地数据库数据“getSettings”方法表
		// Runs before the cursor moves and before close(), since getCount on a closed cursor
		// cannot be used.
		emptyInfo();
		// Moves to the fourth settings row, where column 1 holds the profession. With fewer rows
		// the cursor stands after the last one, and the profession is li_ke, as the bundled
		// settings start.
		wenliCursor.moveToFirst(); //第一条记录
		wenliCursor.moveToNext(); //第二条记录
		wenliCursor.moveToNext();//第三条记录
		wenliCursor.moveToNext();//第四条记录        学生所学专业
		strProfession = wenliCursor.isAfterLast() ? "li_ke" : wenliCursor.getString(1);//strProfession变量获取记录的1下标值即第二个值 可以是“li_ke”  也可以是wen_ke”
		// Closing here means emptyInfo cannot be called again later in this activity without a new
		// settings cursor.
		wenliCursor.close();
		LinearLayout pietestline = (LinearLayout) findViewById(R.id.pietest);
		back = (Button) findViewById(R.id.back);
		linechart = (Button) findViewById(R.id.linechart);
		// getAllTimeBySubject is evaluated before the chart is built and depends on strProfession,
		// which the lines above have just set.
		if(strProfession.equals("li_ke")){
			new BudgetPieChart(this, pietestline,getAllTimeBySubject(), "li_ke");//调用饼状图显示类
		}else
		{
			new BudgetPieChart(this, pietestline,getAllTimeBySubject(), "wen_ke");//调用饼状图显示类
		}
		
		// Hands the back key code to callBack.simulateKey instead of calling finish() directly.
		back.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				
				callBack.simulateKey(KeyEvent.KEYCODE_BACK);
				
				
				
				}
		});
		// Opens lineChart with request code 0.
		linechart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			    Intent intent = new Intent();
			    intent.setClass(pieChartToday.this,lineChart.class);
			    startActivityForResult(intent, 0);
			  }
			});
		
	}
	/**
	 * Returns seven totals in the order of the chosen subject array, index 0 to 6. Each total sums
	 * timeDifference(column 5, column 6) over that subject's rows whose date matches today's. A
	 * table with no rows leaves its slot at 0, and so does a table with no row dated today.
	 */
	private double[] getAllTimeBySubject() {
		double[] alltime = new double[] { 0, 0, 0, 0, 0,
				0,0 };
	
		CalculateTheTimeDifferenceUtil timeUtil = new CalculateTheTimeDifferenceUtil();
		// Only the exact string "li_ke" selects the first table set; every other value falls
		// through to the second.
		if(strProfession.equals("li_ke")){
			System.out.println("li_ke");
		    Log.d("当前为：", "理科");
			String projectLi[] = new String[7];
			
			projectLi[0] = "语 文";
			projectLi[1] = "数 学";
			projectLi[2] = "英 语";
			projectLi[3] = "物 理";
			projectLi[4] = "化 学";
			projectLi[5] = "生 物";
			projectLi[6] = "理 综";
			//理科时间表名
			Log.d("有没有值projectLi[0]=", projectLi[0]);
			// Seven cursors stay open until the loop after the last subject closes them all.
			Cursor curYuWen = myDB.select(projectLi[0]); 
			Cursor curShuXue = myDB.select(projectLi[1]);
			Cursor curYingYu = myDB.select(projectLi[2]);
			Cursor curWuLi = myDB.select(projectLi[3]);
			Cursor curHuaXue = myDB.select(projectLi[4]);
			Cursor curShengWu = myDB.select(projectLi[5]);
			Cursor curLiZong = myDB.select(projectLi[6]);
			Log.d("有没有值cursorYuWen.getCount()=", curYuWen.getCount()+"");
			// The i==0 branch calls moveToFirst and every later pass calls moveToNext, so the loop
			// walks each row once, in cursor order. For example, with 3 rows it reads rows 0, 1
			// and 2.
			for (int i = 0; i < curYuWen.getCount(); i++) {
				if(i==0){
					// The condition below applies spliteString with "日" in the same mode to the
					// current time string and to column 5, and counts the row only when the two
					// results are equal. date() puts year, month and day before "日", and the hour
					// and minute after it.
					curYuWen.moveToFirst();  	//指向第一条记录
					//判断当前日期和记录日期相等
	    			if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curYuWen.getString(5),"日", "index", "front"))){
	    				// Column 5 is both the value tested for the date and the first argument to
	    				// timeDifference; column 6 is the second. For example, if two of today's
	    				// rows give spans of 30 and 45, index 0 ends at 75.
	    				alltime[0]+=timeUtil.timeDifference(curYuWen.getString(5), curYuWen.getString(6));
	    			}else{
	    				// Adding 0 leaves the total unchanged, so rows from other days contribute
	    				// nothing.
	    				alltime[0]+=0;
	    			} 
				}else{
					curYuWen.moveToNext();
					if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curYuWen.getString(5), "日", "index", "front"))){
						alltime[0]+=timeUtil.timeDifference(curYuWen.getString(5), curYuWen.getString(6));
					}else{
	    				alltime[0]+=0;
	    			}
				}
		    }
			
			 // Same walk and date test as the first loop, accumulating into index 1; the following
			 // loops use indexes 2 to 6 in the same way.
			 for (int i = 0; i < curShuXue.getCount(); i++) {
				if(i==0){
					curShuXue.moveToFirst();  	//指向第一条记录
					//判断当前日期和记录日期相等
	    			if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curShuXue.getString(5), "日", "index", "front"))){
	    				alltime[1]+=timeUtil.timeDifference(curShuXue.getString(5), curShuXue.getString(6));
	    			}else{
	    				alltime[1]+=0;
	    			}
				}else{
					curShuXue.moveToNext();
					if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curShuXue.getString(5), "日", "index", "front"))){
						alltime[1]+=timeUtil.timeDifference(curShuXue.getString(5), curShuXue.getString(6));
					}else{
	    				alltime[1]+=0;
	    			}
				}
		    }
			 
			 for (int i = 0; i < curYingYu.getCount(); i++) {
				if(i==0){
					curYingYu.moveToFirst();  	//指向第一条记录
					//判断当前日期和记录日期相等
	    			if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curYingYu.getString(5), "日", "index", "front"))){
	    				alltime[2]+=timeUtil.timeDifference(curYingYu.getString(5), curYingYu.getString(6));
	    			}else{
	    				alltime[2]+=0;
	    			}
				}else{
					curYingYu.moveToNext();
					if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curYingYu.getString(5), "日", "index", "front"))){
						alltime[2]+=timeUtil.timeDifference(curYingYu.getString(5), curYingYu.getString(6));
					}else{
	    				alltime[2]+=0;
	    			}
				}
		    }
			 
			 for (int i = 0; i < curWuLi.getCount(); i++) {
				if(i==0){
					curWuLi.moveToFirst();  	//指向第一条记录
					//判断当前日期和记录日期相等
	    			if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curWuLi.getString(5), "日", "index", "front"))){
	    				alltime[3]+=timeUtil.timeDifference(curWuLi.getString(5), curWuLi.getString(6));
	    			}else{
	    				alltime[3]+=0;
	    			}
				}else{
					curWuLi.moveToNext();
					if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curWuLi.getString(5), "日", "index", "front"))){
						alltime[3]+=timeUtil.timeDifference(curWuLi.getString(5), curWuLi.getString(6));
					}else{
	    				alltime[3]+=0;
	    			}
				}
		    }
			 
			 for (int i = 0; i < curHuaXue.getCount(); i++) {
				if(i==0){
					curHuaXue.moveToFirst();  	//指向第一条记录
					//判断当前日期和记录日期相等
	    			if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curHuaXue.getString(5), "日", "index", "front"))){
	    				alltime[4]+=timeUtil.timeDifference(curHuaXue.getString(5), curHuaXue.getString(6));
	    			}else{
	    				alltime[4]+=0;
	    			}
				}else{
					curHuaXue.moveToNext();
					if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curHuaXue.getString(5), "日", "index", "front"))){
						alltime[4]+=timeUtil.timeDifference(curHuaXue.getString(5), curHuaXue.getString(6));
					}else{
	    				alltime[4]+=0;
	    			}
				}
		    }
			 
			 for (int i = 0; i < curShengWu.getCount(); i++) {
				if(i==0){
					curShengWu.moveToFirst();  	//指向第一条记录
					//判断当前日期和记录日期相等
	    			if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curShengWu.getString(5), "日", "index", "front"))){
	    				alltime[5]+=timeUtil.timeDifference(curShengWu.getString(5), curShengWu.getString(6));
	    			}else{
	    				alltime[5]+=0;
	    			}
				}else{
					curShengWu.moveToNext();
					if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curShengWu.getString(5), "日", "index", "front"))){
						alltime[5]+=timeUtil.timeDifference(curShengWu.getString(5), curShengWu.getString(6));
					}else{
	    				alltime[5]+=0;
	    			}
				}
		    }
			 
			 for (int i = 0; i < curLiZong.getCount(); i++) {
				if(i==0){
					curLiZong.moveToFirst();  	//指向第一条记录
					//判断当前日期和记录日期相等
	    			if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curLiZong.getString(5), "日", "index", "front"))){
	    				alltime[6]+=timeUtil.timeDifference(curLiZong.getString(5), curLiZong.getString(6));
	    			}else{
	    				alltime[6]+=0;
	    			}
				}else{
					curLiZong.moveToNext();
					if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curLiZong.getString(5), "日", "index", "front"))){
						alltime[6]+=timeUtil.timeDifference(curLiZong.getString(5), curLiZong.getString(6));
					}else{
	    				alltime[6]+=0;
	    			}
				}
		    }
		
			// Closes every cursor opened above, only after all seven loops have finished reading
			// them.
			for (Cursor cursor : new Cursor[] {curYuWen, curShuXue, curYingYu, curWuLi, curHuaXue, curShengWu, curLiZong}) {
				cursor.close();
			}
			// Both branches return the same array that was filled in place, so the index order
			// here must match what BudgetPieChart expects for each label.
			return alltime;
		}
		
		else  {
			// The first three names have no inner space, unlike the li_ke set. Each name must
			// match its table name exactly for select to find it.
			String projectWen[] = new String[7];
			projectWen[0] = "语文";
			projectWen[1] = "数学";
			projectWen[2] = "英语";
			projectWen[3] = "地 理";
			projectWen[4] = "历 史";
			projectWen[5] = "政 治";
			projectWen[6] = "文 综";
			Log.d("当前为：", "文科");
			//文科时间表名
			Log.d("有没有值projectLi[0]=", projectWen[0]);
			// Same cursor lifecycle as the li_ke branch: all seven are opened here and closed
			// together after the loops.
			Cursor curYuWen = myDB.select(projectWen[0]); 
			Cursor curShuXue = myDB.select(projectWen[1]);
			Cursor curYingYu = myDB.select(projectWen[2]);
			Cursor curDiLi = myDB.select(projectWen[3]);
			Cursor curLiShi = myDB.select(projectWen[4]);
			Cursor curZhengZhi = myDB.select(projectWen[5]);
			Cursor curWenZong = myDB.select(projectWen[6]);
			Log.d("有没有值cursorYuWen.getCount()=", curYuWen.getCount()+"");
			// Identical accumulation to the li_ke branch; indexes 3 to 6 here hold the four
			// subjects of the wen_ke set.
			for (int i = 0; i < curYuWen.getCount(); i++) {
				if(i==0){
					curYuWen.moveToFirst();  	//指向第一条记录
					//判断当前日期和记录日期相等
	    			if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curYuWen.getString(5), "日", "index", "front"))){
	    				alltime[0]+=timeUtil.timeDifference(curYuWen.getString(5), curYuWen.getString(6));
	    			}else{
	    				alltime[0]+=0;
	    			} 
				}else{
					curYuWen.moveToNext();
					if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curYuWen.getString(5), "日", "index", "front"))){
						alltime[0]+=timeUtil.timeDifference(curYuWen.getString(5), curYuWen.getString(6));
					}else{
	    				alltime[0]+=0;
	    			}
				}
		    }
			
			 for (int i = 0; i < curShuXue.getCount(); i++) {
				if(i==0){
					curShuXue.moveToFirst();  	//指向第一条记录
					//判断当前日期和记录日期相等
	    			if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curShuXue.getString(5), "日", "index", "front"))){
	    				alltime[1]+=timeUtil.timeDifference(curShuXue.getString(5), curShuXue.getString(6));
	    			}else{
	    				alltime[1]+=0;
	    			}
				}else{
					curShuXue.moveToNext();
					if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curShuXue.getString(5), "日", "index", "front"))){
						alltime[1]+=timeUtil.timeDifference(curShuXue.getString(5), curShuXue.getString(6));
					}else{
	    				alltime[1]+=0;
	    			}
				}
		    }
			 
			 for (int i = 0; i < curYingYu.getCount(); i++) {
				if(i==0){
					curYingYu.moveToFirst();  	//指向第一条记录
					//判断当前日期和记录日期相等
	    			if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curYingYu.getString(5), "日", "index", "front"))){
	    				alltime[2]+=timeUtil.timeDifference(curYingYu.getString(5), curYingYu.getString(6));
	    			}else{
	    				alltime[2]+=0;
	    			}
				}else{
					curYingYu.moveToNext();
					if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curYingYu.getString(5), "日", "index", "front"))){
						alltime[2]+=timeUtil.timeDifference(curYingYu.getString(5), curYingYu.getString(6));
					}else{
	    				alltime[2]+=0;
	    			}
				}
		    }
			 
			 for (int i = 0; i < curDiLi.getCount(); i++) {
				if(i==0){
					curDiLi.moveToFirst();  	//指向第一条记录
					//判断当前日期和记录日期相等
	    			if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curDiLi.getString(5), "日", "index", "front"))){
	    				alltime[3]+=timeUtil.timeDifference(curDiLi.getString(5), curDiLi.getString(6));
	    			}else{
	    				alltime[3]+=0;
	    			}
				}else{
					curDiLi.moveToNext();
					if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curDiLi.getString(5), "日", "index", "front"))){
						alltime[3]+=timeUtil.timeDifference(curDiLi.getString(5), curDiLi.getString(6));
					}else{
	    				alltime[3]+=0;
	    			}
				}
		    }
			 
			 for (int i = 0; i < curLiShi.getCount(); i++) {
				if(i==0){
					curLiShi.moveToFirst();  	//指向第一条记录
					//判断当前日期和记录日期相等
	    			if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curLiShi.getString(5), "日", "index", "front"))){
	    				alltime[4]+=timeUtil.timeDifference(curLiShi.getString(5), curLiShi.getString(6));
	    			}else{
	    				alltime[4]+=0;
	    			}
				}else{
					curLiShi.moveToNext();
					if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curLiShi.getString(5), "日", "index", "front"))){
						alltime[4]+=timeUtil.timeDifference(curLiShi.getString(5), curLiShi.getString(6));
					}else{
	    				alltime[4]+=0;
	    			}
				}
		    }
			 
			 for (int i = 0; i < curZhengZhi.getCount(); i++) {
				if(i==0){
					curZhengZhi.moveToFirst();  	//指向第一条记录
					//判断当前日期和记录日期相等
	    			if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curZhengZhi.getString(5), "日", "index", "front"))){
	    				alltime[5]+=timeUtil.timeDifference(curZhengZhi.getString(5), curZhengZhi.getString(6));
	    			}else{
	    				alltime[5]+=0;
	    			}
				}else{
					curZhengZhi.moveToNext();
					if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curZhengZhi.getString(5), "日", "index", "front"))){
						alltime[5]+=timeUtil.timeDifference(curZhengZhi.getString(5), curZhengZhi.getString(6));
					}else{
	    				alltime[5]+=0;
	    			}
				}
		    }
			 
			 for (int i = 0; i < curWenZong.getCount(); i++) {
				if(i==0){
					curWenZong.moveToFirst();  	//指向第一条记录
					//判断当前日期和记录日期相等
	    			if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curWenZong.getString(5), "日", "index", "front"))){
	    				alltime[6]+=timeUtil.timeDifference(curWenZong.getString(5), curWenZong.getString(6));
	    			}else{
	    				alltime[6]+=0;
	    			}
				}else{
					curWenZong.moveToNext();
					if(CalculateTheTimeDifferenceUtil.spliteString(date(), "日", "index", "front").equals(CalculateTheTimeDifferenceUtil.spliteString(curWenZong.getString(5), "日", "index", "front"))){
						alltime[6]+=timeUtil.timeDifference(curWenZong.getString(5), curWenZong.getString(6));
					}else{
	    				alltime[6]+=0;
	    			}
				}
		    }
			
			// Closes all seven wen_ke cursors once every loop has read them.
			for (Cursor cursor : new Cursor[] {curYuWen, curShuXue, curYingYu, curDiLi, curLiShi, curZhengZhi, curWenZong}) {
				cursor.close();
			}
			return alltime;
		}
	}

	/*
	 * 没有获取数据时显示
	 */
	public static void emptyInfo() {
		// Any settings row hides the message view by giving it zero height; with no rows it gets a
		// height of 100 pixels.
		if (wenliCursor.getCount() > 0) {
			textView1.setHeight(0);
		} else {
			textView1.setHeight(100);
		}
	}
	
	/**
	 * Current time formatted with the default locale and time zone. It is called anew for every
	 * row tested, so the date test would see the new day if the clock passes midnight during the
	 * loops.
	 */
	public String date() {//显示时间函数
		Date dt = new Date();
		// The "日" in this pattern is the separator the row date test splits on, so changing the
		// pattern would change what counts as today.
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		String nowTime = df.format(dt);
		return nowTime;
	}
	
	
}
