package com.dalmeto.gaokaodaojishi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.example.unit.callBack;

public class TabShengHuoNodepadActivity extends Activity{
	/**
	 * 此页面是生活记事簿页面
	 */
	private static ToDoDB myToDoDB; //现在的资料库物件，可以使用它访问想要的资料
	private static Cursor setCursor; //当时现在的Cursor
	private static Cursor myShengHuoCursor;//生活的记录
	public static ListView myListView; //显示列表资料的物件
	/**
	 * Id of the note last tapped or long-pressed; 0 means deleteDialog has nothing to remove.
	 */
	private int _id;
	private Button createnotepad;//创建便签提醒对象
	private String article_title,article_content,classes,upt_date;
    private static TextView textView1;
    private Button back; /*返回主界面按钮*/
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
           this.requestWindowFeature(Window.FEATURE_NO_TITLE);     //去掉标题栏 
           setContentView(R.layout.shenghuo_notepads);
           myListView = (ListView) this.findViewById(R.id.myListView);//取得ListVIew物件
   		   textView1 =  (TextView)findViewById(R.id.textView1);
			
           createnotepad = (Button) findViewById(R.id.createnotepad);
           createnotepad.setOnClickListener(new Button.OnClickListener(){       
               public void onClick(View v) {                     
               	Intent intent = new Intent(TabShengHuoNodepadActivity.this,InsertArticle.class);//创建意图 
               	// Launches InsertArticle with request code 0 so a new note can be written.
               	startActivityForResult(intent, 0);//启动切换到另一个activity                    
               }                
           });
   			// 返回键 
   	        back =(Button)findViewById(R.id.back);
   	        back.setOnClickListener(new Button.OnClickListener(){
   				public void onClick(View v) { 
   					callBack.simulateKey(KeyEvent.KEYCODE_BACK);//调用callBack类的通用返回按钮
   				}
   	        });
            //初始化现在的资料库，并使用SimpleCursorAdapter将资料绑在ListView物件上
            myToDoDB = new ToDoDB(this); 
            // Runs only after myToDoDB and myListView are assigned, because myArticleCursor needs
            // both the database and the list.
            myArticleCursor(this, "all"); 
            this.emptyInfo();
            //点击列表项时显示该笔记
            myListView.setOnItemClickListener(new OnItemClickListener(){ 
                    public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
                    	// Position equals cursor row since the adapter wraps this cursor. The code
                    	// reads column 0 as the id and columns 1 to 4 as title, content, class and
                    	// date, so the query's column order must match.
                    	myShengHuoCursor.moveToPosition(position); 
                    	_id = myShengHuoCursor.getInt(0);
                    	article_title = myShengHuoCursor.getString(1);
                    	article_content = myShengHuoCursor.getString(2);
                    	classes = myShengHuoCursor.getString(3);
                    	upt_date = myShengHuoCursor.getString(4);
                    	onListItemClick(0,"edit");
                    }           
            });  
            //长按列表项时弹出删除对话框
            myListView.setOnItemLongClickListener(new OnItemLongClickListener(){
                	public boolean onItemLongClick(AdapterView<?> parent, View v,int position, long id) { 
                        myShengHuoCursor.moveToPosition(position); 
                        _id = myShengHuoCursor.getInt(0);
                        deleteDialog();
                        return true;
                    }
            });			
	} 
    private void deleteDialog() {   //删除对话框
        new AlertDialog.Builder(this).setTitle("删除").setMessage("你确认要删除吗？").
        setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { 
                    // Because _id is cleared to 0 after each delete, confirming a second time
                    // without a new long press deletes nothing.
                    if(_id!=0){ 
                            myToDoDB.deleteArticle(_id); 
                            // Re-queries so the deleted note leaves the list, redraws the rows,
                            // and lets emptyInfo show the hint when no notes remain.
                            myShengHuoCursor.requery(); 
                            myListView.invalidateViews(); 
                            _id=0; 
                            emptyInfo (); 
                    } 
            }
        }).setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { 
            }
        }).show(); 
	}    
    /**
     * Maps each row's article_title onto listTextView1 in article_list. Static, so it assumes
     * onCreate has already filled myToDoDB and myListView; called earlier it dereferences null.
     */
    public static void myArticleCursor(Context context, String subject) {  
		//分类查询
		myShengHuoCursor = myToDoDB.selectNodepad("生活"); 
        SimpleCursorAdapter myAdapter =  
                    new SimpleCursorAdapter(context,
                                    R.layout.article_list,//显示检索资料 
                                    myShengHuoCursor, 
                                    new String[]{"article_title"},//显示名称 
                                    new int[] { R.id.listTextView1 });//显示资料 
            myListView.setAdapter(myAdapter); 
    } 
    /**
     * The Bundle keys id, article_title, article_content, classes and upt_date are the contract
     * with show_my_node.
     */
    void onListItemClick(int index,String op){ 
            //建立Intent物件
            Intent intent = new Intent(this,show_my_node.class); 
            //创建Bundle对象 
            Bundle bundle = new Bundle(); 
            bundle.putInt("id", _id);
            bundle.putString("article_title", article_title); 
            bundle.putString("article_content", article_content); 
            bundle.putString("classes", classes); 
            bundle.putString("upt_date", upt_date); 
            //将Bundle物件赋给intent
            intent.putExtras(bundle); 
            //切换到显示笔记画面 
            startActivity(intent); 
    } 
    /**
     * Hides the hint with height 0 when rows exist and shows it at 100 pixels otherwise; for
     * example, zero notes give getCount() 0 and the hint appears.
     */
    public static void emptyInfo() {   //无笔记时提示
            if(myShengHuoCursor.getCount() > 0){ 
                    textView1.setHeight(0); 
            }else{ 
                    textView1.setHeight(100); 
            } 
    }
}
