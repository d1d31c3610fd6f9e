/*
 * Gives access to one SQLite file holding tasks (tbl_content), logs (tbl_rizhi), notes
 * (tbl_article), settings and a city table. On first open, the file is copied from a raw resource.
 * openDatabase() stores a handle in the database field, and closeDatabase() closes only that
 * handle. Every query and write method opens its own handle by path. Write methods close their
 * handle after one statement; query methods return a Cursor that still reads through the handle
 * they opened. closeDatabase() needs openDatabase() to have run first, or the field is null.
 */
package com.dalmeto.gaokaodaojishi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.example.unit.CalculateTheTimeDifferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ToDoDB {

	//数据库所需变量  
	private Context context;
	/**
	 * Size of each chunk read from the bundled resource while copying it to DB_PATH.
	 */
	private static final int BUFFER_SIZE = 400000;
	public static final String PACKAGE_NAME = "com.dalmeto.gaokaodaojishi";  
	public static final String DB_NAME = "gaokaodaojishi";  
	/**
	 * Environment.getDataDirectory() usually returns "/data", which gives
	 * "/data/data/com.dalmeto.gaokaodaojishi".
	 */
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;  
	private int pro_id;  //省份
	private SQLiteDatabase database;

	private List<String> proset = new ArrayList<String>();
	private List<String> citset = new ArrayList<String>();
	
	public ToDoDB(Context context) {
		this.context = context;
	}

	//打开数据库
	public void openDatabase() {
		// The result is also stored in the field that closeDatabase() later closes; it is null if
		// the copy failed with an I/O error.
		database = this.openDatabase(DB_PATH + "/" + DB_NAME);
	}
	
	//打开数据库
	private SQLiteDatabase openDatabase(String dbfile) {
		try {
			
			// The resource is copied only when the file is missing, so rows added or edited later
			// survive later opens.
			if (!(new File(dbfile).exists())) {
			
				InputStream is = this.context.getResources().openRawResource(
						R.raw.gaokaodaojishi);
				FileOutputStream fos = new FileOutputStream(dbfile);
				byte[] buffer = new byte[BUFFER_SIZE];
				int count = 0;
				// read returns -1 at end of stream, which ends the loop. Only count bytes are
				// written, so a short final chunk is not padded.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
			database = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
			return database;
		} catch (FileNotFoundException e) {
			Log.e("Database", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("Database", "IO exception");
			e.printStackTrace();
		}
		// Reached only when one of the catch blocks ran.
		return null;
	}
	
  
	/**
	 * 检索所有数据并对其排序
	 * @return 所有数据
	 */
	public Cursor select(String tag,String kind) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null); 
		
		// No selection, so every task row comes back. The ORDER BY is built from a column name and
		// a direction: tag "begin_date" and kind "asc" give "begin_date asc".
		Cursor cursor = db.query("tbl_content", null, null, null, null, null, tag+" "+kind);  
		return cursor;  
	}
	
	
	public Cursor selectCompleteTask(String tag,String kind,String date) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null); 
		
		// A task counts as complete when its end_date is earlier than the given date. Results are
		// always ordered by begin_date ascending, whatever tag and kind hold.
		Cursor cursor = db.rawQuery("select * from tbl_content where end_date<?order by begin_date asc",new String[]{date});
		return cursor;  
	}
	
	public Cursor selectUnFinishedTask(String tag,String kind,String date) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null); 
		
		// This is the complement of selectCompleteTask: a row with a non-null end_date matches
		// exactly one of the two queries. A row with a NULL end_date matches neither.
		Cursor cursor = db.rawQuery("select * from tbl_content where end_date>=?order by begin_date asc",new String[]{date});
		return cursor;  
	}
	
	/**
	 * 检索所有数据并对其排序
	 * @return 所有数据
	 */
	public Cursor selectAllRiZhi(String tag,String kind) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null); 
		
		Cursor cursor = db.query("tbl_rizhi", null, null, null, null, null, tag+" "+kind);  
		return cursor;  
	}
	
	/**
	 * 检索满足条件的所有数据
	 * @return 符合的所有数据
	 */
	public Cursor selectAllRiZhi(String subject) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null); 
		String[] selectionArgs = { subject };
		// Exact match on title, bound as a parameter; rows come back in the table's own order.
		Cursor cursor = db.query("tbl_rizhi", null, "title=?", selectionArgs, null, null, null);  
		return cursor;  
	}
	
	
	public Cursor select(String subject) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null); 
		String[] selectionArgs = { subject };
		Cursor cursor = db.query("tbl_content", null, "title=?", selectionArgs, null, null, null);  
		return cursor;  
	}
	
	
	public Cursor selectArticleByClasses(String subject) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null); 
		String[] selectionArgs = { subject };
		Cursor cursor = db.query("tbl_article", null, "classes=?", selectionArgs, null, null, null);  
		return cursor;  
	}
	
	/**
	 * 检索满足条件的所有数据
	 * @return 符合的所有数据
	 */
	public Cursor selectTodayWillTask(String subject) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null); 
		  
		// The prefix returned by spliteString becomes a LIKE pattern with "%" appended, so
		// begin_date must start with it. end_date is compared against the full subject string.
		String date = CalculateTheTimeDifferenceUtil.spliteString(subject, "日", "index", "front");
		
		Cursor cursor = db.rawQuery("select * from tbl_content where end_date>=?and begin_date like ?order by begin_date asc",new String[]{subject,date+"%"});
		return cursor;  
	}
	
	
	/**
	 * 检索满足条件的所有数据
	 * @return 符合的所有数据
	 */
	public Cursor selectTomorrowTask(String subject,String tomorrowDate) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null); 
		
		CalculateTheTimeDifferenceUtil.spliteString(tomorrowDate, "月", "index", "front");
	
		// Rows are matched only by exact title and ordered by begin_date.
		Cursor cursor = db.rawQuery("select * from tbl_content where title=?order by begin_date asc",new String[]{subject});
		return cursor;  
	}
	
	
	
	   /**
     * 根据城市名字获取城市编码的ID
     * @return 查询结果
     */
	public Cursor selectCityId(String citySet) {
		
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null); 
		
		// Exact, case-sensitive match on the CITY column; no match gives an empty cursor, not
		// null.
		Cursor cursor = db.rawQuery("select * from city_table where CITY=?", new String[]{citySet});
		return cursor;
	}
	
	public Cursor selectNodepad(String classes){
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null);
		Cursor cursor = db.rawQuery("select * from tbl_article where classes=?", new String[]{classes});
		return cursor;
	}
	
	/**
	 * 增加日志
	 * @param title 标题
	 * @param content 内容
	 * @param tag 标签
	 * @param use_pw 备注
	 */
	public void insertRiZhi(String title, String content, String tag,
			String use_pw) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null);  
		ContentValues cv = new ContentValues();  
		cv.put("title", title);  //标题
		cv.put("content", content);  //内容
		cv.put("tag", tag);  //标签
		cv.put("use_pw", use_pw);  //备注
		// upt_date is stamped here, and by every insert and update in this class, with date() at
		// the moment of the call.
		cv.put("upt_date", date());  //数据写入时间

		db.insert("tbl_rizhi", null, cv);  
		db.close();  
	}  
	
	/**
	 * 增加数据
	 * @param title 标题
	 * @param content 内容
	 * @param use_pw 备注
	 * @param begin_date 开始时间
	 * @param end_date 结束时间
	 */
	public void insert(String title, String content, String use_pw,
			String begin_date, String end_date) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null);  
		ContentValues cv = new ContentValues();  
		cv.put("title", title);  //标题
		cv.put("content", content);  //内容
		cv.put("upt_date", date());  //数据写入时间
		cv.put("use_pw", use_pw);  //备注
		cv.put("begin_date", begin_date);  //开始时间
		cv.put("end_date", end_date);  //结束时间

		// The handle is closed straight after the insert, so nothing stays open after a write.
		db.insert("tbl_content", null, cv);  
		db.close();  
	} 
	
	public void insertArticle(String article_title, String article_content, String classes) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null);  
		ContentValues cv = new ContentValues();  
		cv.put("article_title", article_title);  //标题
		cv.put("article_content", article_content);  //内容
		cv.put("classes", classes); //类别
		cv.put("upt_date", date());  //数据写入时间

		// classes is the value that selectArticleByClasses and selectNodepad filter on.
		db.insert("tbl_article", null, cv);  
		db.close();  
	} 
	
	
	/**
	 * 删除日志表中的数据
	 * @param id
	 */
	public void deleteRiZhi(int id) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null);  
		// 需要删除的数据  
		String where = "_id = ?";  
		// The id is bound as text. A delete with an id that matches no row removes nothing and
		// raises no error.
		String[] whereValue = { Integer.toString(id) };  
		// 执行删除操作  
		db.delete("tbl_rizhi", where, whereValue); 
		db.close();
	} 
	
	public void deleteArticle(int id) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null);  
		// 需要删除的数据  
		String where = "_id = ?";  
		String[] whereValue = { Integer.toString(id) };  
		// 执行删除操作  
		db.delete("tbl_article", where, whereValue); 
		db.close();
	} 
	
	/**
	 * 删除类别表中的数据
	 * @param id
	 */
	public void delete(int id) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null);  
		// 需要删除的数据  
		String where = "_id = ?";  
		String[] whereValue = { Integer.toString(id) };  
		// 执行删除操作  
		db.delete("tbl_content", where, whereValue); 
		db.close();
	} 
	
	/**
	 * 更新日志表中的数据
	 */
	public void updateRiZhi(int id,String title,String content,String tag,String use_pw) {  
		// Every listed column is overwritten, so a caller changing one field must pass the current
		// values of the others.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null);  
		// 需要更改的数据  
		String where = "_id = ?";  
		String[] whereValue = { Integer.toString(id) };  
		ContentValues cv = new ContentValues();  
		cv.put("title", title);  //标题
		cv.put("content", content);  //内容
		cv.put("tag", tag);  //标签
		cv.put("use_pw", use_pw);  //备注
		cv.put("upt_date", date());  //数据写入时间
		// 执行更新操作  
		db.update("tbl_rizhi", cv, where, whereValue);  
		db.close();
	}  
	
	public void update(int id,String title,String content,String use_pw,String begin_date, String end_date) {  
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null);  
		// 需要更改的数据  
		String where = "_id = ?";  
		// Only the row whose _id matches is updated. upt_date is refreshed even when the other
		// values are unchanged.
		String[] whereValue = { Integer.toString(id) };  
		ContentValues cv = new ContentValues();  
		cv.put("title", title);  //标题
		cv.put("content", content);  //内容
		cv.put("upt_date", date());  //数据写入时间
		cv.put("use_pw", use_pw);  //备注
		cv.put("begin_date", begin_date);  
		cv.put("end_date", end_date);  
		// 执行更新操作  
		db.update("tbl_content", cv, where, whereValue);  
		db.close();
	}
	
	/**
	 * 获取当前时间
	 * @return 时间
	 */
	public String date() {  
		Date date = new Date();  
		// The pattern gives fixed-width, zero-padded fields, so these strings sort by time when
		// compared as text.
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
		// new Date()为获取当前系统时间，也可使用当前时间戳  
		String time = df.format(date);  
		return time;  
	}	
	
	/**
	 * 获取设置选项
	 * @return 选项
	 */
	public Cursor getSettings(){
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null);  
		// Rows are returned in _id order, and setSettings addresses each row by that same _id.
		Cursor cursor = db.query("tbl_settings", null, null, null, null, null, "_id");
		return cursor;
	}
	
	/**
	 * 设置选项
	 * @param id
	 * @param item
	 */
	public void setSettings(int id,String item){
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
				+ DB_NAME, null); 
		String where = "_id = ?";  
		String[] whereValue = { Integer.toString(id) };  
		ContentValues cv = new ContentValues();  
		// Only the item column changes; an unknown id updates no row.
		cv.put("item", item);
		// 执行更新操作  
		db.update("tbl_settings", cv, where, whereValue);  
		db.close(); 
	}
	
	/**
	 * 关闭数据库
	 */
	public void closeDatabase(){
		// Closes only the handle from openDatabase(); handles opened by the query methods are not
		// affected.
		database.close();
	}
}
