/*
 * Shows three task lists as tabs, each backed by its own activity, and lets a bottom radio group
 * switch between them. The radio listener selects a tab by its tag and moves a highlight image
 * under the chosen button. startLeft holds the image's current horizontal offset, so each move can
 * start from where the last one ended. The tabs must be added in onCreate before any radio change
 * can select them by tag.
 */
package com.dalmeto.gaokaodaojishi;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.example.unit.MoveBg;

/**
 * Extends TabActivity so getTabHost() returns the host declared in the taskmanagement layout.
 */
public class TaskManagementActivity extends TabActivity {

	RelativeLayout bottom_layout;
	/**
	 * 当前图片初始位置
	 */
	int startLeft;
	ImageView img;
	RadioGroup radioGroup;
	TabHost tabHost;
	TabSpec tabSpec;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taskmanagement);
		bottom_layout = (RelativeLayout)this.findViewById(R.id.layout_bottom);
		tabHost = this.getTabHost();
		// These tags ("alltask", "unfinishedtask", "completetask") are the keys the radio listener
		// passes to setCurrentTabByTag, so the two sets must stay identical.
		tabHost.addTab(tabHost.newTabSpec("alltask").setIndicator("AllTask")
				.setContent(new Intent(this, TabAllTaskActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("unfinishedtask")
				.setIndicator("UnfinishedTask")
				.setContent(new Intent(this, TabUnfinishedTaskActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("completetask")
				.setIndicator("CompleteTask")
				.setContent(new Intent(this, TabCompleteTaskActivity.class)));
		
		radioGroup = (RadioGroup)findViewById(R.id.radiogroup);
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);
		
		
		// The highlight image is built in code and added to the bottom layout. Its width, once
		// laid out, sets the step between tab positions.
		img = new ImageView(this);
		img.setImageResource(R.drawable.tab_front_bg);
		bottom_layout.addView(img);

	}
	
	/**
	 * 底部radiobutton中的点击响应函数声明
	 */
	private OnCheckedChangeListener checkedChangeListener = new OnCheckedChangeListener() {  
    	/** @param group: 整个单选按钮组   
 		 * @param checkedId: 当前选中按钮的ID 
    	 */                                           
		@Override  
        public void onCheckedChanged(RadioGroup group,int checkedId) {  
            // Each case passes the old offset and the tab's target offset to MoveBg, then stores
            // the target as the new start. The target is the tab index times the image width: with
            // a width of 120, choosing "complete" from "all" passes 0 and 240 and leaves startLeft
            // at 240.
            switch (checkedId){  
            	//当当前选中项发生变化时，切换TabHOst中的标签页   
            case R.id.radio_all_task:  
            	tabHost.setCurrentTabByTag("alltask");   
            	MoveBg.moveFrontBg(img,startLeft , 0, 0, 0);
            	startLeft = 0;
                break; 
            case R.id.radio_unfinished_task:  
            	tabHost.setCurrentTabByTag("unfinishedtask");   
            	MoveBg.moveFrontBg(img,startLeft , img.getWidth(), 0, 0);
            	startLeft = img.getWidth();
                break;  
            case R.id.radio_complete_task:  
            	tabHost.setCurrentTabByTag("completetask");   
            	MoveBg.moveFrontBg(img,startLeft , img.getWidth()*2, 0, 0);
            	startLeft = img.getWidth()*2;
                break;  
        	}  
    	}  
	};  
	
	
}
