package com.dalmeto.gaokaodaojishi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class TabYinShiArticleActivity extends Activity {

	 /**
	  * Values of the row last tapped; a _id of 0 means no article is waiting to be deleted.
	  */
	 private int _id;
	 private String article_title;
     private String article_content;
	 private String classes;
	 private String upt_date;

	    
	 private static TextView textView1;	
     public static ToDoDB myToDoDB;
     public static Cursor myArticleCursor;
     public static ListView myListView;	

    
@Override
protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  requestWindowFeature(Window.FEATURE_NO_TITLE);
	  setContentView(R.layout.layout_yinshi_article);
	        
	  myListView = (ListView)findViewById(R.id.myListView);
	  textView1 = (TextView)findViewById(R.id.textView1);
	         
	  myToDoDB = new ToDoDB(this);
	  // Must run before emptyInfo, which reads the row count of the cursor this call creates.
	  myArticleCursor(this,"all");
	  emptyInfo();
	  
	  myListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
//弹出选择框，点击之后进入info页面的信息是所点击列的项目的信息显示:
	     @Override
	     public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	    	 myArticleCursor.moveToPosition(position);//移动到所点击的行
	    	 // Columns are read by position: 0 id, 1 title, 2 content, 3 classes, 4 upt_date.
	    	 _id = myArticleCursor.getInt(0);  //获取每一行的id信息
	    	 article_title = myArticleCursor.getString(1);
	    	 article_content = myArticleCursor.getString(2);
	    	 classes = myArticleCursor.getString(3);
	    	 upt_date = myArticleCursor.getString(4);
	    	 onListItemClick(0, "edit");
	     }
	  });
	  //监听长按事件
	  myListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			//删除数据事件
			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					View v, int position, long id) {
				myArticleCursor.moveToPosition(position);
				_id =myArticleCursor.getInt(0);
				
		        // 弹出删除对话框					
				deleteDialog();
				
				// true tells the list the long press was handled, so no item click follows it.
				return true;
			}			
		});
		
	 
}

// 删除数据表中的数据
private void deleteDialog() {
	new AlertDialog.Builder(TabYinShiArticleActivity.this)
    .setTitle("删除")
    .setMessage("你确认要删除吗？")
    .setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialoginterface, int i) {
        	 // After the delete, requery reloads the rows and invalidateViews redraws them. _id is
        	 // then cleared so the dialog cannot repeat the delete, and emptyInfo shows the hint
        	 // if nothing is left.
        	 if(_id!=0){
        		myToDoDB.deleteArticle(_id);
	            //-- 对数据表数据刷新之后，刷新ListView
	            myArticleCursor.requery();
	            myListView.invalidateViews();
	            _id=0;	              	        
	  	        
	            // 若所有数据都被清空，显示提示
	            emptyInfo();
	           }
	 }
	})
	.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialoginterface, int i) {		    
	 }
	})
	.show();
}

public static void myArticleCursor(Context context, String subject){
		// Only article_title is shown, in listTextView1 of each article_list row.
		myArticleCursor = myToDoDB.selectArticleByClasses("饮食");
	//SimpleCursorAdapter接收从数据库取出来的myArticleCursor,将其设定为数据提供者
	SimpleCursorAdapter adapter = new SimpleCursorAdapter(context,R.layout.article_list, myArticleCursor,
	         new String [] {"article_title"},
	         new int[] {R.id.listTextView1});
	// 默认按每个项目显示数据
    myListView.setAdapter(adapter);
}
//ListView中某一项被选中后的逻辑
void onListItemClick(int index, final String op) {
    //启动文章显示页面
    Intent intent = new Intent(this,ShowArticle.class);
    //用 Bundle 来传递 selection 的信息
    Bundle bundle = new Bundle();
    bundle.putInt("id", _id);
    bundle.putString("article_title", article_title);
    bundle.putString("article_content", article_content);
    bundle.putString("classes", classes);
    bundle.putString("upt_date", upt_date);
    intent.putExtras(bundle);
    startActivity(intent);
	    
}

//当数据表为空时，显示提示
public static void emptyInfo(){
	  // Heights are in pixels: 0 hides the hint, and 100 shows it when the cursor has no rows.
	  if(myArticleCursor.getCount()>0){
 	    textView1.setHeight(0);
      }
	  else{
	   textView1.setHeight(100);
	 }
}

}
