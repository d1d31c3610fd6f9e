/*
 * Shows an article on a screen without a title bar, taking its title and body from the launching
 * Intent's extras and falling back to a single space when either is absent. Its back button passes
 * the back key code to callBack.simulateKey.
 */
package com.dalmeto.gaokaodaojishi;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.unit.callBack;

public class ShowArticle extends Activity
{	
	private  TextView article_title;
  	private TextView article_content;
    private Button  back;
  	private String str_article_title;
  	private String  str_article_content;  

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// feature requests once content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.article_show);
		
		article_title=(TextView)findViewById(R.id.article_title);
 	    article_content=(TextView)findViewById(R.id.article_content);
 	    back=(Button)findViewById(R.id.back);
          back.setOnClickListener(new View.OnClickListener() {
	            
	            @Override
	            public void onClick(View v) {
	                // The back key code goes to callBack.simulateKey, and the activity never
	                // closes itself here.
	                callBack.simulateKey(KeyEvent.KEYCODE_BACK);
	            }
                    });
        Bundle   bundle=getIntent().getExtras();
        // Bundle.getString returns null for a missing key, which the checks below turn into " ".
        str_article_title=bundle.getString("article_title");
 	   str_article_content=bundle.getString("article_content");
 	    //判断标题是否为空，如果为空，就设置为“ ”，如果不为空，就设置为正常的标题
 	    if(str_article_title == null)
 	    	article_title.setText(" ");
 	    else
 	    	 article_title.setText(str_article_title);
 	   //判断内容是否为空，如果为空，就设置为“ ”，如果不为空，就设置为正常的内容
 	    if(str_article_content == null)
 	    	article_content.setText(" ");
 	    else
 	    	article_content.setText(str_article_content);

			
	}
}
