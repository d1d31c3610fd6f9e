package com.dalmeto.chart;

import static com.example.unit.CalculateTheTimeDifferenceUtil.spliteString;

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
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Activity whose myDB, wenliCursor and textView1 are static, so each onCreate overwrites what an
 * earlier instance stored there.
 */
public class pieChartTomorrow extends Activity {
	//绘图
	public  AbstractDemoChart pieChart;
    
    //设置按钮
    private Button back;
    private Button linechart;
    
  //文理科
	private String period;
	/**
	 * Settings cursor, used only inside onCreate: emptyInfo reads its row count before the
	 * profession row is read and the cursor is closed.
	 */
	private static Cursor wenliCursor;
	/**
	 * Set from the layout in onCreate and read by the static emptyInfo, which would fail on null
	 * if called before onCreate assigns it.
	 */
	private static TextView textView1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android accepts window features only before content is added, so this call must stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.layout_tomorrow_task_chart);
		
		textView1 = (TextView) this.findViewById(R.id.textView1);
		
		 // Assigns the static myDB declared further down; getAllTimeBySubject runs all its queries
		 // through it.
		 myDB = new ToDoDB(this);// 初始化的工作
	        //选择文、理    
	        wenliCursor = myDB.getSettings();
	        emptyInfo();
	        // The profession flag is read from the fourth settings row. After moveToFirst, three
	        // moveToNext calls land on row index 3, and column 1 of that row is read. With fewer
	        // rows the cursor stands after the last one, and the profession is li_ke, as the
	        // bundled settings start.
	        wenliCursor.moveToFirst();
			wenliCursor.moveToNext();
			wenliCursor.moveToNext();
			wenliCursor.moveToNext();
			strProfession = wenliCursor.isAfterLast() ? "li_ke" : wenliCursor.getString(1);
			// Nothing later reads wenliCursor, and strProfession already holds the value it
			// needed.
			wenliCursor.close();
		
		// Container that BudgetPieChart receives along with the seven totals and the profession
		// tag.
		LinearLayout linear=(LinearLayout)findViewById(R.id.pietest);
		
		back = (Button)findViewById(R.id.back);
		linechart = (Button)findViewById(R.id.linechart);
		//画图
		if (strProfession.equals("li_ke")) {
			// 理科时
			new BudgetPieChart(this, linear,
					getAllTimeBySubject(), "li_ke");
		} else {
			// 文科时
			new BudgetPieChart(this, linear,
					getAllTimeBySubject(), "wen_ke");
		}
		//调用回退键
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends a KEYCODE_BACK press through callBack.simulateKey instead of calling
				// finish directly, so back handling goes through the normal key path.
				callBack.simulateKey(KeyEvent.KEYCODE_BACK);
			}
		});
		//进入线图
		linechart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens lineChart with request code 0.
				Intent intent = new Intent(pieChartTomorrow.this ,lineChart.class);
			    startActivityForResult(intent,0);
			}
		});
		
	}
	
	 public static ToDoDB myDB;
		/**
		 * Holds "li_ke" or the text from the settings row; any value other than "li_ke" takes the
		 * wen_ke branch, both when drawing and when summing.
		 */
		private String strProfession;
	    
	    /**
	     * Returns seven totals whose index i matches position i in the active subject array. Each
	     * total is the sum of timeDifference over that subject's rows for tomorrow's stamp. Needs
	     * myDB and strProfession set first. tomorrowDate is called again for every query and
	     * comparison, and each call reads the clock anew.
	     */
	    private double[] getAllTimeBySubject(){
	    	// Starts all seven slots at zero, so a subject with no matching rows is charted as 0.
	    	double[] alltime = {0,0,0,0,0,0,0};
	    	
	    	// Instance used only for timeDifference; spliteString is called through the static
	    	// import.
	    	CalculateTheTimeDifferenceUtil timeUtil = new CalculateTheTimeDifferenceUtil();
	    	if(strProfession.equals("li_ke")){
	    		System.out.println("li_ke");
	    		Log.d("当前为：","理科");
	    	//理科
		    	//语文 数学 英语 物理 化学 生物 理综
		    		String[] projectLi = { "语 文","数 学","英 语","物 理","化 学","生 物","理 综"};
		    		Log.d("有没有值projectLi[0]=",projectLi[0]);
		    		// Each cursor is read by column index only: column 5 feeds both the day
		    		// comparison and timeDifference, and column 6 is the second timeDifference
		    		// argument.
		    		Cursor cursorYuWen = myDB.selectTomorrowTask(projectLi[0],tomorrowDate());	
		    		Cursor cursorShuXue = myDB.selectTomorrowTask(projectLi[1],tomorrowDate());
		    		Cursor cursorYingYu = myDB.selectTomorrowTask(projectLi[2],tomorrowDate());
		    		Cursor cursorWuLi = myDB.selectTomorrowTask(projectLi[3],tomorrowDate());
		    		Cursor cursorHuaXue = myDB.selectTomorrowTask(projectLi[4],tomorrowDate());
		    		Cursor cursorShengWu = myDB.selectTomorrowTask(projectLi[5],tomorrowDate());
		    		Cursor cursorLiZong = myDB.selectTomorrowTask(projectLi[6],tomorrowDate());
		    		
		    		Log.d("有没有值cursorYuWen.getCount()=",cursorYuWen.getCount()+"");
		    		// Walks every row once: the first pass positions on row 0, and each later pass
		    		// moves one row forward. A row adds the time difference between its column 5
		    		// and column 6 to alltime[0] only when spliteString gives the same part at "日" for
		    		// that row's column 5 and for tomorrow's stamp. Any other row leaves the total
		    		// unchanged, and with no rows the total stays 0.
		    		for(int i = 0;i < cursorYuWen.getCount();i++){
		    			if(i == 0){
		    				cursorYuWen.moveToFirst();	
		    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorYuWen.getString(5), "日", "index", "front"))){
		    					alltime[0] += timeUtil.timeDifference(cursorYuWen.getString(5), cursorYuWen.getString(6));
		    			    } else{
		    			        // Adding 0D leaves the total unchanged; a row from another day
		    			        // adds nothing.
		    			        alltime[0] += 0D;
		    			    }
		    			    
		    			} else{
		    				cursorYuWen.moveToNext();	
		    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorYuWen.getString(5), "日", "index", "front"))){
		    					alltime[0] += timeUtil.timeDifference(cursorYuWen.getString(5), cursorYuWen.getString(6));
		    			    } else{
		    			        alltime[0] += 0D;
		    			    }
		    				
		    			}
		    		}
		    		
		    		// Same walk as the Chinese loop above, summing mathematics rows into
		    		// alltime[1].
		    		for(int i = 0;i < cursorShuXue.getCount();i++){
		    			if(i == 0){
		    				cursorShuXue.moveToFirst();
		    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorShuXue.getString(5), "日", "index", "front"))){
		    					alltime[1] += timeUtil.timeDifference(cursorShuXue.getString(5), cursorShuXue.getString(6));
		    			    } else{
		    			        alltime[1] += 0D;
		    			    }
		    			    
		    			} else{
		    				cursorShuXue.moveToNext();	
		    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorShuXue.getString(5), "日", "index", "front"))){
		    					alltime[1] += timeUtil.timeDifference(cursorShuXue.getString(5), cursorShuXue.getString(6));
		    			    } else{
		    			        alltime[1] += 0D;
		    			    }
		    		
		    				}
		    		}
		    		// Same walk for English, summing into alltime[2].
		    		for(int i = 0;i < cursorYingYu.getCount();i++){
		    			if(i == 0){
		    				cursorYingYu.moveToFirst();	
		    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorYingYu.getString(5), "日", "index", "front"))){
		    					alltime[2] += timeUtil.timeDifference(cursorYingYu.getString(5), cursorYingYu.getString(6));
		    			    } else{
		    			        alltime[2] += 0D;
		    			    }
		    			    
		    			} else{
		    				cursorYingYu.moveToNext();	
		    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorYingYu.getString(5), "日", "index", "front"))){
		    					alltime[2] += timeUtil.timeDifference(cursorYingYu.getString(5), cursorYingYu.getString(6));
		    			    } else{
		    			        alltime[2] += 0D;
		    			    }
		    				
		    			}
		    		}		    		
		    		// Physics rows go into alltime[3]; the moveToFirst on the first pass and
		    		// moveToNext on later passes visit each row exactly once.
		    		for(int i = 0;i < cursorWuLi.getCount();i++){
		    			if(i == 0){
		    				cursorWuLi.moveToFirst();	
		    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorWuLi.getString(5), "日", "index", "front"))){
		    					alltime[3] += timeUtil.timeDifference(cursorWuLi.getString(5), cursorWuLi.getString(6));
		    			    } else{
		    			        alltime[3] += 0D;
		    			    }
		    			} else{
		    				cursorWuLi.moveToNext();	
		    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorWuLi.getString(5), "日", "index", "front"))){
		    					alltime[3] += timeUtil.timeDifference(cursorWuLi.getString(5), cursorWuLi.getString(6));
		    			    } else{
		    			        alltime[3] += 0D;
		    			    }
		    			}
		    		}
		    		
		    		// Chemistry rows go into alltime[4].
		    		for(int i = 0;i < cursorHuaXue.getCount();i++){
		    			if(i == 0){
		    				cursorHuaXue.moveToFirst();	
		    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorHuaXue.getString(5), "日", "index", "front"))){
		    					alltime[4] += timeUtil.timeDifference(cursorHuaXue.getString(5), cursorHuaXue.getString(6));
		    			    } else{
		    			        alltime[4] += 0D;
		    			    }
		    			    
		    			} else{
		    				cursorHuaXue.moveToNext();	
		    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorHuaXue.getString(5), "日", "index", "front"))){
		    					alltime[4] += timeUtil.timeDifference(cursorHuaXue.getString(5), cursorHuaXue.getString(6));
		    			    } else{
		    			        alltime[4] += 0D;
		    			    }
		    				
		    			}
		    		}
		    		// Biology rows go into alltime[5].
		    		for(int i = 0;i < cursorShengWu.getCount();i++){
		    			if(i == 0){
		    				cursorShengWu.moveToFirst();	
		    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorShengWu.getString(5), "日", "index", "front"))){
		    					alltime[5] += timeUtil.timeDifference(cursorShengWu.getString(5), cursorShengWu.getString(6));
		    			    } else{
		    			        alltime[5] += 0D;
		    			    }
		    			} else{
		    				cursorShengWu.moveToNext();	
		    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorShengWu.getString(5), "日", "index", "front"))){
		    					alltime[5] += timeUtil.timeDifference(cursorShengWu.getString(5), cursorShengWu.getString(6));
		    			    } else{
		    			        alltime[5] += 0D;
		    			    }
		    			}
		    		}
		    		// Combined-science rows go into alltime[6], the last slot, so the array has no
		    		// spare entry for another subject.
		    		for(int i = 0;i < cursorLiZong.getCount();i++){
		    			if(i == 0){
		    				cursorLiZong.moveToFirst();	
		    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorLiZong.getString(5), "日", "index", "front"))){
		    					alltime[6] += timeUtil.timeDifference(cursorLiZong.getString(5), cursorLiZong.getString(6));
		    			    } else{
		    			        alltime[6] += 0D;
		    			    }
		    			} else{
		    				cursorLiZong.moveToNext();
		    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorLiZong.getString(5), "日", "index", "front"))){
		    					alltime[6] += timeUtil.timeDifference(cursorLiZong.getString(5), cursorLiZong.getString(6));
		    			    } else{
		    			        alltime[6] += 0D;
		    			    }
		    				
		    			}
		    		}
		    
		    	// Closes all seven cursors only after every loop has finished reading them;
		    	// closing one earlier would make its getString calls fail.
		    	for (Cursor cursor : new Cursor[] {cursorYuWen, cursorShuXue, cursorYingYu, cursorWuLi, cursorHuaXue, cursorShengWu, cursorLiZong}) {
		    		cursor.close();
		    	}
		    	// The slot order here must match the order BudgetPieChart uses for the "li_ke"
		    	// tag.
		    	return alltime;
	    	//文科
	    	}else {
	    		// Same layout as the science list: index i of this array feeds alltime[i]. Each name
	    		// must match the stored subject text exactly, spacing included.
	    		String[] projectWen = {"语文","数学","英语","地 理","历 史","政 治","文 综"};
	    		Log.d("当前为：","文科");
	    		Log.d("有没有值projectLi[0]=",projectWen[0]);
    		// Queries with the humanities list, so slots 3 to 6 hold geography, history, politics
    		// and combined humanities instead of the science subjects.
    		Cursor cursorYuWen = myDB.selectTomorrowTask(projectWen[0],tomorrowDate());	
    		Cursor cursorShuXue = myDB.selectTomorrowTask(projectWen[1],tomorrowDate());
    		Cursor cursorYingYu = myDB.selectTomorrowTask(projectWen[2],tomorrowDate());
    		Cursor cursorDiLi = myDB.selectTomorrowTask(projectWen[3],tomorrowDate());
    		Cursor cursorLiShi = myDB.selectTomorrowTask(projectWen[4],tomorrowDate());
    		Cursor cursorZhengZhi = myDB.selectTomorrowTask(projectWen[5],tomorrowDate());
    		Cursor cursorWenZong = myDB.selectTomorrowTask(projectWen[6],tomorrowDate());
    		
    		Log.d("有没有值cursorYuWen.getCount()=",cursorYuWen.getCount()+"");
    		// Same per-row walk as the science branch: a row counts only when its column 5 splits
    		// at "日" to the same part as tomorrow's stamp.
    		for(int i = 0;i < cursorYuWen.getCount();i++){
    			if(i == 0){
    				cursorYuWen.moveToFirst();	
    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorYuWen.getString(5), "日", "index", "front"))){
    					alltime[0] += timeUtil.timeDifference(cursorYuWen.getString(5), cursorYuWen.getString(6));
    			    } else{
    			        alltime[0] += 0D;
    			    }
    			} else{
    				cursorYuWen.moveToNext();	
    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorYuWen.getString(5), "日", "index", "front"))){
    					alltime[0] += timeUtil.timeDifference(cursorYuWen.getString(5), cursorYuWen.getString(6));
    			    } else{
    			        alltime[0] += 0D;
    			    }
    			}
    		}
    		
    		// Mathematics rows go into alltime[1].
    		for(int i = 0;i < cursorShuXue.getCount();i++){
    			if(i == 0){
    				cursorShuXue.moveToFirst();
    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorShuXue.getString(5), "日", "index", "front"))){
    					alltime[1] += timeUtil.timeDifference(cursorShuXue.getString(5), cursorShuXue.getString(6));
    			    } else{
    			        alltime[1] += 0D;
    			    }
    			} else{
    				cursorShuXue.moveToNext();	
    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorShuXue.getString(5), "日", "index", "front"))){
    					alltime[1] += timeUtil.timeDifference(cursorShuXue.getString(5), cursorShuXue.getString(6));
    			    } else{
    			        alltime[1] += 0D;
    			    }
    			}
    		}
    		// English rows go into alltime[2].
    		for(int i = 0;i < cursorYingYu.getCount();i++){
    			if(i == 0){
    				cursorYingYu.moveToFirst();	
    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorYingYu.getString(5), "日", "index", "front"))){
    					alltime[2] += timeUtil.timeDifference(cursorYingYu.getString(5), cursorYingYu.getString(6));
    			    } else{
    			        alltime[2] += 0D;
    			    }
    			} else{
    				cursorYingYu.moveToNext();	
    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorYingYu.getString(5), "日", "index", "front"))){
    					alltime[2] += timeUtil.timeDifference(cursorYingYu.getString(5), cursorYingYu.getString(6));
    			    } else{
    			        alltime[2] += 0D;
    			    }
    			}
    		}		    		
    		// Geography rows go into alltime[3].
    		for(int i = 0;i < cursorDiLi.getCount();i++){
    			if(i == 0){
    				cursorDiLi.moveToFirst();	
    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorDiLi.getString(5), "日", "index", "front"))){
    					alltime[3] += timeUtil.timeDifference(cursorDiLi.getString(5), cursorDiLi.getString(6));
    			    } else{
    			        alltime[3] += 0D;
    			    }
    			} else{
    				cursorDiLi.moveToNext();	
    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorDiLi.getString(5), "日", "index", "front"))){
    					alltime[3] += timeUtil.timeDifference(cursorDiLi.getString(5), cursorDiLi.getString(6));
    			    } else{
    			        alltime[3] += 0D;
    			    }
    			}
    		}
    		
    		// History rows go into alltime[4].
    		for(int i = 0;i < cursorLiShi.getCount();i++){
    			if(i == 0){
    				cursorLiShi.moveToFirst();	
    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorLiShi.getString(5), "日", "index", "front"))){
    					alltime[4] += timeUtil.timeDifference(cursorLiShi.getString(5), cursorLiShi.getString(6));
    			    } else{
    			        alltime[4] += 0D;
    			    }
    			} else{
    				cursorLiShi.moveToNext();	
    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorLiShi.getString(5), "日", "index", "front"))){
    					alltime[4] += timeUtil.timeDifference(cursorLiShi.getString(5), cursorLiShi.getString(6));
    			    } else{
    			        alltime[4] += 0D;
    			    }
    			}
    		}
    		// Politics rows go into alltime[5].
    		for(int i = 0;i < cursorZhengZhi.getCount();i++){
    			if(i == 0){
    				cursorZhengZhi.moveToFirst();	
    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorZhengZhi.getString(5), "日", "index", "front"))){
    					alltime[5] += timeUtil.timeDifference(cursorZhengZhi.getString(5), cursorZhengZhi.getString(6));
    			    } else{
    			        alltime[5] += 0D;
    			    }
    			} else{
    				cursorZhengZhi.moveToNext();	
    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorZhengZhi.getString(5), "日", "index", "front"))){
    					alltime[5] += timeUtil.timeDifference(cursorZhengZhi.getString(5), cursorZhengZhi.getString(6));
    			    } else{
    			        alltime[5] += 0D;
    			    }
    			}
    		}
    		// Combined-humanities rows go into alltime[6].
    		for(int i = 0;i < cursorWenZong.getCount();i++){
    			if(i == 0){
    				cursorWenZong.moveToFirst();	
    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorWenZong.getString(5), "日", "index", "front"))){
    					alltime[6] += timeUtil.timeDifference(cursorWenZong.getString(5), cursorWenZong.getString(6));
    			    } else{
    			        alltime[6] += 0D;
    			    }
    			} else{
    				cursorWenZong.moveToNext();
    				if(spliteString(tomorrowDate(), "日", "index", "front").equals(spliteString(cursorWenZong.getString(5), "日", "index", "front"))){
    					alltime[6] += timeUtil.timeDifference(cursorWenZong.getString(5), cursorWenZong.getString(6));
    			    } else{
    			        alltime[6] += 0D;
    			    }
    			}
    		}
    		
	    	// Closes the seven humanities cursors after all sums are done, matching the cleanup in
	    	// the science branch.
	    	for (Cursor cursor : new Cursor[] {cursorYuWen, cursorShuXue, cursorYingYu, cursorDiLi, cursorLiShi, cursorZhengZhi, cursorWenZong}) {
	    		cursor.close();
	    	}
	    	// Returned in the same slot order as projectWen for the "wen_ke" chart.
	    	return alltime;
	    }
	}
	    /**
	     * Formats the current time to the minute in the same "yyyy年MM月dd日 HH:mm" pattern that
	     * tomorrowDate uses, so two calls within one minute return the same string.
	     */
	    public String date(){
	    	Date date = new Date();
	    	SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm"); 
	    	String str = df.format(date);
	    	return str;
	    }
	    
	    /**
	     * Keeps the current time of day and moves the date one day forward. Because Calendar.add
	     * handles rollover, day 31 of a 31-day month becomes day 01 of the next month, and the
	     * last day of the year moves to the next year.
	     */
	    public String tomorrowDate(){
	    	Date date = new Date();
	    	Calendar calendar = new GregorianCalendar(); 
			calendar.setTime(date); 
			calendar.add(Calendar.DATE,1);//把日期往后增加一天.整数往后推,负数往前移动 
			date=calendar.getTime(); //这个时间就是日期往后推一天的结果 
	    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm"); 
			// Uses the same pattern as date(), with its "日" marker that getAllTimeBySubject splits
			// on; changing the pattern changes what that comparison sees.
			String dateString = formatter.format(date); 
			return dateString; 	
	    }
	    
	    
	    //有设置信息时隐藏textView1，否则显示。
	    public static void emptyInfo(){
	    	// setHeight takes pixels, so a non-empty settings table collapses the view to 0 and an
	    	// empty one gives it 100 pixels. wenliCursor must still be open when this runs.
	    	if(wenliCursor.getCount()>0){
	    		textView1.setHeight(0);
	    	}
	    	else{
	    		textView1.setHeight(100);
	    	}
	    }

}
