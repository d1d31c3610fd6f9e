/*
 * Lists all tasks in the order chosen by the settings. State lives in static fields (database,
 * settings cursor, task cursor, list view, hint view and the four settings strings), so InputPage
 * and settingMain can rebuild the list through initSettings and emptyInfo without an instance. A
 * tap copies the row into instance fields and opens InputPage for an edit. A long press offers a
 * delete. Rows locked with "加密" first go through verifyDialog. The create button opens InputPage
 * with op "add".
 */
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.unit.callBack;

/**
 * Lists all tasks in the order the settings give. Rows whose use_pw is "加密" need the password
 * from the settings table before they can be opened or deleted.
 */
public class TabAllTaskActivity extends Activity {
    private Button back, createtask;
    /**
     * The fields up to end_date hold the row last tapped or long-pressed; onListItemClick copies
     * them into the extras, so they must be set before it runs.
     */
    private int _id;
    private String title;
    private String content;
    private String use_pw;
    private String begin_date;
    private String end_date;

    /**
     * A new one is made for each prompt, so the dialog always gets an empty field with no parent.
     */
    private EditText buttonEditText;

    /**
     * Filled by initSettings from settings rows 1 to 4, and sent with every InputPage launch.
     */
    private static String strPW;
    private static String strOrderItem;
    private static String strOrderSort;
    private static String strProfession;

    /**
     * Statics point at the views of the most recently created instance.
     */
    private static TextView textView1;
    public static ToDoDB myToDoDB;
    /**
     * The settings cursor, read in row order by initSettings.
     */
    public static Cursor setCursor;
    public static Cursor myCursor;
    public static ListView myListView;

    /* 显示某个 ListItem 需要的 Activity Class */
    Class<?>[] mActivities = {InputPage.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_like_all_task);

        textView1 = (TextView) findViewById(R.id.textView1);
        myListView = (ListView) findViewById(R.id.myListView);
        createtask = (Button) findViewById(R.id.createtask);
        createtask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-- 新建任务
                title = "";
                // Blanks the last tapped row's values; InputPage fills its own defaults for op
                // "add".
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
        // Order matters: initSettings reads myToDoDB and setCursor, and emptyInfo reads the
        // myCursor that initSettings creates.
        myToDoDB = new ToDoDB(this);
        setCursor = myToDoDB.getSettings();
        initSettings(this);
        emptyInfo();

        // 设定listview中按click事件
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The adapter is built on myCursor, so the list position is also the cursor row.
                myCursor.moveToPosition(position);//移动到所点击的行
                _id = myCursor.getInt(0);
                title = myCursor.getString(1);
                content = myCursor.getString(2);
                // Column 4 is the lock marker; columns 0, 1, 2, 5 and 6 are the id, title,
                // content, begin and end, and column 3 is not read.
                use_pw = myCursor.getString(4);
                begin_date = myCursor.getString(5);
                end_date = myCursor.getString(6);

                //判断是否设置了密码
                if (use_pw.equals("加密")) {
                    // op 1 means open for editing once the password matches.
                    buttonEditText = new EditText(TabAllTaskActivity.this);
                    verifyDialog(1);
                } else {
                    onListItemClick(0, "edit");
                }
            }
        });

        // 监听长按事件
        myListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // A delete needs only the id and the lock marker.
                myCursor.moveToPosition(position);
                _id = myCursor.getInt(0);
                use_pw = myCursor.getString(4);

                //判断是否设置了密码
                if (use_pw.equals("加密")) {
                    // op 2 means ask to delete once the password matches.
                    buttonEditText = new EditText(TabAllTaskActivity.this);
                    verifyDialog(2);
                } else {
                    deleteDialog();
                }
                // Returning true consumes the long press, so no tap follows it.
                return true;
            }
        });
    }

    // ListView中某一项被选中后的逻辑
    void onListItemClick(int index, final String op) {
        // These keys are the ones InputPage and settingMain read; index 0 selects InputPage, the
        // only entry in mActivities.
        Intent intent = new Intent(this, mActivities[index]);
        Bundle bundle = new Bundle();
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
     * Reads the four settings rows, then lists all tasks by the order column and direction.
     */
    public static void initSettings(Context context) {
        // Expects the settings rows in the order password, order column, order direction,
        // profession, which is the order settingMain writes as rows 1 to 4.
        setCursor.moveToFirst();
        strPW = setCursor.getString(1);

        setCursor.moveToNext();
        strOrderItem = setCursor.getString(1);

        setCursor.moveToNext();
        strOrderSort = setCursor.getString(1);

        setCursor.moveToNext();
        strProfession = setCursor.getString(1);

        // The stored order column and direction decide the row order of the list.
        myCursor = myToDoDB.select(strOrderItem, strOrderSort);

        // Maps each named column to a row view; SimpleCursorAdapter also needs the cursor to have
        // an _id column.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, R.layout.list, myCursor,
                new String[]{"use_pw", "title", "begin_date", "end_date"},
                new int[]{R.id.listTextView3, R.id.listTextView1, R.id.inputDate, R.id.inputDate2});

        // A new adapter replaces the old one, so a changed order shows at once.
        myListView.setAdapter(adapter);
    }

    /**
     * 加密弹出框: op 1 opens the task, op 2 asks to delete it.
     */
    private void verifyDialog(final int op) {
        new AlertDialog.Builder(TabAllTaskActivity.this)
                .setTitle("请输入密码")
                .setView(buttonEditText)
                .setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface, int i) {
                        //-- 比较是否密码相同
                        if (buttonEditText.getText().toString().equals(strPW)) {
                            // Compares the typed text with the password from settings row 1; a
                            // wrong password only shows a toast, and the row stays closed.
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
                            Toast.makeText(TabAllTaskActivity.this, "密码错误", Toast.LENGTH_LONG).show();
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
        new AlertDialog.Builder(TabAllTaskActivity.this)
                .setTitle("删除")
                .setMessage("你确认要删除吗？")
                .setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface, int i) {
                        // 0 means no row is picked; it is reset after deleting, so confirming
                        // again deletes nothing.
                        if (_id != 0) {
                            myToDoDB.delete(_id);
                            //-- 对数据表数据刷新之后，刷新ListView
                            myCursor.requery();
                            // requery reloads the same cursor, and invalidateViews redraws the
                            // visible rows from it.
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

    // 当数据表为空时，显示提示
    public static void emptyInfo() {
        // Shows the empty hint by giving it 100 px of height when no task is listed, and hides it
        // with 0 otherwise.
        if (myCursor.getCount() > 0) {
            textView1.setHeight(0);
        } else {
            textView1.setHeight(100);
        }
    }
}
