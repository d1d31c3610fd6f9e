/*
 * Displays one note, whose title and text arrive as the "article_title" and "article_content"
 * extras of the starting intent. A missing value is shown as a single space. The on-screen back
 * button sends a simulated back key, so it behaves like the hardware back key.
 */
package com.dalmeto.gaokaodaojishi;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.unit.callBack;

public class show_my_node extends Activity{
	//标题
	private TextView article_title;
	//内容
	private TextView article_content;
	//返回按钮
	private Button back;
	//标题
	private String str_article_title;
	//内容
	private String str_article_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_my_note);
		
		//赋值标题
		article_title = (TextView)findViewById(R.id.article_title);
		//查看内容
		article_content = (TextView)findViewById(R.id.article_content);
		//返回
		back = (Button)findViewById(R.id.back);
		
		//返回按钮点击事件
		// The back button acts like the hardware back key by simulating KEYCODE_BACK.
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// KEYCODE_BACK goes through callBack.simulateKey rather than finish().
				callBack.simulateKey(KeyEvent.KEYCODE_BACK);
			}
		});
		
		// The starting intent must carry extras, since the bundle is dereferenced without a check.
		Bundle bundle = this.getIntent().getExtras();
		//获得标题
		str_article_title = bundle.getString("article_title");
		//获得内容
		str_article_content = bundle.getString("article_content");
		
		//如果标题为空
		if(str_article_title == null){
			// A missing extra makes getString return null, and the view shows a single space
			// instead.
			article_title.setText(" ");
		}else{
			article_title.setText(str_article_title);
		}
		
		//如果内容为空
		if(str_article_content == null){
			article_content.setText(" ");
		}else{
			// The content is shown as given, with no trimming or formatting.
			article_content.setText(str_article_content);
		}
	}
	
}
