package com.dalmeto.gaokaodaojishi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.unit.MoveBg;
import com.example.unit.callBack;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TabUnfinishedTaskActivity extends Activity {
    private Button back, createtask;
    /**
     * Values of the task last tapped or long-pressed; onListItemClick sends them, so they must be
     * filled before it runs, and a _id of 0 means no row is waiting to be deleted.
     */
    private int _id;
    private String title;
    private String content;
    private String use_pw;
    private String begin_date;
    private String end_date;

    private EditText buttonEditText;
    private TextView buttonTextView;

    /**
     * Filled by initSettings from the first four settings rows, in this order; strPW is the value
     * verifyDialog compares the typed password against.
     */
    private static String strPW;
    private static String strOrderItem;
    private static String strOrderSort;
    private static String strProfession;

    private static TextView textView1;
    /**
     * Shared static state: initSettings, emptyInfo and the dialogs reach the database, cursors and
     * list through these fields.
     */
    public static ToDoDB myToDoDB;
    public static Cursor setCursor;
    public static Cursor myCursor;
    public static ListView myListView;

    RelativeLayout layout;
    TextView tv_front, tv_bar_all, tv_bar_yuwen, tv_bar_shuxue, tv_bar_yingyu, tv_bar_wuli, tv_bar_huaxue, tv_bar_shengwu, tv_bar_lizong;
    /**
     * Width in pixels of one tab cell, read again on every tab click.
     */
    int avg_width = 0;
    /* 显示某个 ListItem 需要的 Activity Class */
    Class<?>[] mActivities = {InputPage.class, settingMain.class};

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        // X offset the highlight was last moved to. It starts at 0, the first tab, and is kept
        // across clicks so each move starts where the previous one ended.
        int startX;

        @Override
        public void onClick(View v) {
            //计算每一个TextView的平均宽度
            avg_width = findViewById(R.id.layout).getWidth();
            // Each tab moves the highlight to its index times the cell width and relabels it. For
            // example, with a 60-pixel cell, tapping shuxue after yuwen moves it from 60 to 120.
            // Only the highlight changes here; the list keeps its rows.
            switch (v.getId()) {
                case R.id.tv_title_bar_all:
                    MoveBg.moveFrontBg(tv_front, startX, 0, 0, 0);
                    startX = 0;
                    tv_front.setText(R.string.title_task_category_all);
                    break;
                case R.id.tv_title_bar_yuwen:
                    MoveBg.moveFrontBg(tv_front, startX, 1 * avg_width, 0, 0);
                    startX = 1 * avg_width;
                    tv_front.setText(R.string.title_task_category_yunwen);
                    break;
                case R.id.tv_title_bar_shuxue:
                    MoveBg.moveFrontBg(tv_front, startX, 2 * avg_width, 0, 0);
                    startX = 2 * avg_width;
                    tv_front.setText(R.string.title_task_category_shuxue);
                    break;
                case R.id.tv_title_bar_yingyu:
                    MoveBg.moveFrontBg(tv_front, startX, 3 * avg_width, 0, 0);
                    startX = 3 * avg_width;
                    tv_front.setText(R.string.title_task_category_yingyu);
                    break;
                case R.id.tv_title_bar_wuli:
                    MoveBg.moveFrontBg(tv_front, startX, 4 * avg_width, 0, 0);
                    startX = 4 * avg_width;
                    tv_front.setText(R.string.title_task_category_wuli);
                    break;
                case R.id.tv_title_bar_huaxue:
                    MoveBg.moveFrontBg(tv_front, startX, 5 * avg_width, 0, 0);
                    startX = 5 * avg_width;
                    tv_front.setText(R.string.title_task_category_huaxue);
                    break;
                case R.id.tv_title_bar_shengwu:
                    MoveBg.moveFrontBg(tv_front, startX, 6 * avg_width, 0, 0);
                    startX = 6 * avg_width;
                    tv_front.setText(R.string.title_task_category_shengwu);
                    break;
                case R.id.tv_title_bar_lizong:
                    MoveBg.moveFrontBg(tv_front, startX, 7 * avg_width, 0, 0);
                    startX = 7 * avg_width;
                    tv_front.setText(R.string.title_task_category_lizong);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_like_unfinished_task);

        initViews();
    }

    private void initViews() {
        layout = (RelativeLayout) findViewById(R.id.layout_title_bar);
        tv_bar_all = (TextView) findViewById(R.id.tv_title_bar_all);
        tv_bar_yuwen = (TextView) findViewById(R.id.tv_title_bar_yuwen);
        tv_bar_shuxue = (TextView) findViewById(R.id.tv_title_bar_shuxue);
        tv_bar_yingyu = (TextView) findViewById(R.id.tv_title_bar_yingyu);
        tv_bar_wuli = (TextView) findViewById(R.id.tv_title_bar_wuli);
        tv_bar_huaxue = (TextView) findViewById(R.id.tv_title_bar_huaxue);
        tv_bar_shengwu = (TextView) findViewById(R.id.tv_title_bar_shengwu);
        tv_bar_lizong = (TextView) findViewById(R.id.tv_title_bar_lizong);
        // The highlight covers one cell of the bar and slides to the tapped subject.
        tv_front = new TextView(this);
        tv_front.setBackgroundResource(R.drawable.tab_front_bg);
        tv_front.setGravity(Gravity.CENTER);
        tv_front.setText(R.string.title_task_category_all);
        // The copied params carry only the width and height of the view with id layout, the same
        // view whose width sets each tab step, so the highlight is one cell in size.
        layout.addView(tv_front, new RelativeLayout.LayoutParams(findViewById(R.id.layout).getLayoutParams()));
        // All eight tabs share one listener, which tells them apart by view id.
        for (TextView bar : new TextView[]{tv_bar_all, tv_bar_yuwen, tv_bar_shuxue, tv_bar_yingyu, tv_bar_wuli, tv_bar_huaxue, tv_bar_shengwu, tv_bar_lizong}) {
            bar.setOnClickListener(onClickListener);
        }

        textView1 = (TextView) findViewById(R.id.textView1);
        myListView = (ListView) findViewById(R.id.myListView);
        createtask = (Button) findViewById(R.id.createtask);
        createtask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-- 新建任务
                title = "";
                content = "";
                use_pw = "";
                begin_date = "";
                end_date = "";
                onListItemClick(0, "add");
            }
        });
        //模拟返回键
        back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.simulateKey(KeyEvent.KEYCODE_BACK);
            }
        });
        myToDoDB = new ToDoDB(this);
        // initSettings reads this cursor, so it must be set before that call. emptyInfo in turn
        // needs the task cursor that initSettings creates.
        setCursor = myToDoDB.getSettings();
        initSettings(this);
        emptyInfo();

        buttonTextView = new TextView(this);
        // 设定listview中按click事件
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //弹出选择框，点击之后进入info页面的信息是所点击列的项目的信息显示:
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Columns are read by position: 0 id, 1 title, 2 content, 4 use_pw, 5 begin date,
                // 6 end date; column 3 is not read. When use_pw equals "加密", the password dialog
                // runs with op 1 before the task opens.
                myCursor.moveToPosition(position);//移动到所点击的行
                _id = myCursor.getInt(0);
                title = myCursor.getString(1);
                content = myCursor.getString(2);
                use_pw = myCursor.getString(4);
                begin_date = myCursor.getString(5);
                end_date = myCursor.getString(6);

                //判断是否设置了密码
                if (use_pw.equals("加密")) {
                    //-- 新建输入框
                    buttonEditText = new EditText(TabUnfinishedTaskActivity.this);
                    //-- 弹出输入框
                    verifyDialog(1);
                } else {
                    //-- 直接显示当前任务
                    onListItemClick(0, "edit");
                }
            }
        });

        // 监听长按事件
        myListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            //删除数据事件
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // Only the id and use_pw are needed to delete. A fresh EditText is made for each
                // dialog, because a view that already has a parent cannot be added to another
                // dialog.
                myCursor.moveToPosition(position);
                _id = myCursor.getInt(0);
                use_pw = myCursor.getString(4);

                //判断是否设置了密码
                if (use_pw.equals("加密")) {
                    //--新建输入框
                    buttonEditText = new EditText(TabUnfinishedTaskActivity.this);
                    //--弹出输入框
                    verifyDialog(2);
                } else {
                    //--弹出删除任务框
                    deleteDialog();
                }
                // true tells the list the long press was handled, so no item click follows it.
                return true;
            }
        });

        // Both selection callbacks are empty; taps and long presses are handled by the listeners
        // above.
        myListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

    }

    // ListView中某一项被选中后的逻辑
    void onListItemClick(int index, final String op) {
        // 根据用户的选择情况分别启动不同的 Activity

        Intent intent = new Intent(this, mActivities[index]);

        // 用 Bundle 来传递 selection 的信息
        Bundle bundle = new Bundle();
        // Every start carries the same keys: the current task fields, the op string and the four
        // settings. settingMain therefore gets the same Bundle shape as InputPage.
        bundle.putInt("id", _id);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("use_pw", use_pw);
        bundle.putString("begin_date", begin_date);
        bundle.putString("end_date", end_date);
        bundle.putString("op", op);
        bundle.putString("strPW", strPW);
        bundle.putString("strOrderItem", strOrderItem);
        bundle.putString("strOrderSort", strOrderSort);
        bundle.putString("strProfession", strProfession);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Reads column 1 of the first four settings rows by position, so the settings table must hold
     * at least four rows, ordered strPW, strOrderItem, strOrderSort, strProfession. It then
     * queries unfinished tasks with the two order values and the current time from date(), and
     * binds the result to the list.
     */
    public static void initSettings(Context context) {
        setCursor.moveToFirst();
        strPW = setCursor.getString(1);

        setCursor.moveToNext();
        strOrderItem = setCursor.getString(1);

        setCursor.moveToNext();
        strOrderSort = setCursor.getString(1);

        setCursor.moveToNext();
        strProfession = setCursor.getString(1);

        myCursor = myToDoDB.selectUnFinishedTask(strOrderItem, strOrderSort, date());

        // Source columns and target views pair up by array position: use_pw to listTextView3,
        // title to listTextView1, begin_date to inputDate, end_date to inputDate2.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, R.layout.list, myCursor,
                new String[]{"use_pw", "title", "begin_date", "end_date"},
                new int[]{R.id.listTextView3, R.id.listTextView1, R.id.inputDate, R.id.inputDate2});

        myListView.setAdapter(adapter);

    }

    /**
     * 加密弹出框
     */
    private void verifyDialog(final int op) {
        // op picks the action after a correct password: 1 opens the task for editing, 2 shows the
        // delete confirmation, and any other value does nothing. The typed text is copied through
        // buttonTextView and compared to strPW with equals, so the match is exact and
        // case-sensitive. A mismatch only shows a toast.
        new AlertDialog.Builder(TabUnfinishedTaskActivity.this)
                .setTitle("请输入密码")
                .setView(buttonEditText)
                .setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface, int i) {
                        //-- 更新
                        buttonTextView.setText(buttonEditText.getText().toString());
                        //-- 比较是否密码相同
                        if (buttonTextView.getText().toString().equals(strPW)) {
                            switch (op) {
                                case 1:
                                    onListItemClick(0, "edit");
                                    break;
                                case 2:
                                    deleteDialog();
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            Toast.makeText(TabUnfinishedTaskActivity.this, "密码错误", Toast.LENGTH_LONG).show();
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

    private void deleteDialog() {
        new AlertDialog.Builder(TabUnfinishedTaskActivity.this)
                .setTitle("删除")
                .setMessage("你确认要删除吗？")
                .setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface, int i) {
                        // A _id of 0 means no row is selected, so nothing is deleted. After the
                        // delete, requery reloads the cursor and invalidateViews redraws the rows.
                        // _id is then cleared so a second confirm cannot delete again, and
                        // emptyInfo shows the hint if the list became empty.
                        if (_id != 0) {
                            myToDoDB.delete(_id);
                            //-- 对数据表数据刷新之后，刷新ListView
                            myCursor.requery();
                            myListView.invalidateViews();
                            _id = 0;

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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item ids route the choice in onOptionsItemSelected; the last argument sets the
        // display order.
        menu.add(0, R.id.setting, 0, "设置");
        menu.add(0, R.id.guanyu, 1, R.string.str_about);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.setting:
                // Index 1 of mActivities is settingMain.
                onListItemClick(1, "setting");
                return true;
            case R.id.guanyu:
                aboutOptionsDialog();
                return true;
        }
        // Items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    //关于dialog提示框
    private void aboutOptionsDialog() {
        new AlertDialog.Builder(TabUnfinishedTaskActivity.this)
                .setTitle(R.string.str_about)
                .setMessage(R.string.str_about_msg)
                .setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface, int i) {
                    }
                })
                .show();
    }

    // 当前时间
    public static String date() {
        Date date = new Date();
        // HH is the 24-hour clock, so 2 pm formats as 14. The pattern uses the default locale and
        // time zone.
        DateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String str = df.format(date);

        return str;
    }

    // 当数据表为空时，显示提示
    public static void emptyInfo() {
        // setHeight works in pixels: 0 collapses the hint while rows exist, and 100 makes it
        // visible when the cursor is empty.
        if (myCursor.getCount() > 0) {
            textView1.setHeight(0);
        } else {
            textView1.setHeight(100);
        }
    }


}
