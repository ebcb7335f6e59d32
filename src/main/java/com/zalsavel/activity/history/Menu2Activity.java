/*
 * Shows the user's viewing history in four categories: second-hand homes (二手房), rentals (租房),
 * estates (小区) and new homes (新房). Each category is read from local SQLite through CommonFangfa
 * into its own list field and shown in its own ListView. Each category switch starts a
 * DownloadTask, which loads the list in the background, records the category in zongtiaojian and
 * then binds an adapter and an item-click listener on the UI thread. The delete button is rebound
 * to the current category each time, and it asks for confirmation before shanchuls removes that
 * category's history rows. A registered Broadcast receiver reloads one category when the update
 * action arrives.
 */
package com.zalsavel.activity.history;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.activity.esfxiangxxi.Xiangxi2sfActivity;
import com.zalsavel.activity.xiaoqu.XiaoquXiangxi;
import com.zalsavel.activity.xinfang.XinfangXiangxi;
import com.zalsavel.adapter.QuerylistAdapterlishiorshouc;
import com.zalsavel.adapter.XiaoqulistAdapterlishiorshouc;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.bean.XiaoquList;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.FileCommon;
import com.zalsavel.dbcomm.DatabaseHelper;
import com.zalsavel.view.LoddingDialog;

import java.util.List;

/**
 * Keeps one list field, one adapter and one ListView per category, and switches between them by
 * visibility. Each load replaces the adapter rather than updating the one already bound.
 */
public class Menu2Activity extends Activity {
    /**
     * Adapter for the rent list in listview2. It is recreated on every load and set to null in
     * onDestroy.
     */
    private QuerylistAdapterlishiorshouc adapterzf;
    /**
     * Adapter for the second-hand list in listview1. It is recreated on every load and set to null
     * in onDestroy.
     */
    private QuerylistAdapterlishiorshouc adapteresf;
    /**
     * Adapter for the new-home list in listview4. It uses the quyuresult_lsorscxf row layout
     * instead of quyuresult_lsorsc.
     */
    private QuerylistAdapterlishiorshouc adapterxf;
    /**
     * Adapter for the estate list in listview3. It is built over XiaoquList items with the
     * "shoucang" tag.
     */
    private XiaoqulistAdapterlishiorshouc adapter;
    private TextView titleView;
    private TextView subtitleView;
    /**
     * button1 to button4 are the category tabs and are only looked up in tab mode, so they stay
     * null when the screen opens on a single category. backButton and deleteButton are looked up
     * in init.
     */
    private Button button1, button2, button3, button4, backButton, deleteButton;
    /**
     * listview1 holds second-hand homes, listview2 rentals, listview3 estates and listview4 new
     * homes. The shown category is the one whose list is VISIBLE.
     */
    private ListView listview1, listview2, listview3, listview4;
    private ImageView tipImage;
    /**
     * Application context captured in onCreate. It is used for database access and resource
     * strings, while dialogs, toasts and intents use the activity itself.
     */
    private Context context;
    /**
     * The four list fields are written by DownloadTask.doInBackground on a worker thread and by
     * Broadcast on the main thread. Item-click listeners index into whichever list object the
     * field holds at click time.
     */
    private List<XiaoquList> listli;
    private List<QxinxiBean> listlizf;
    private List<QxinxiBean> listliesf;
    private List<QxinxiBean> listlixf;
    /**
     * Registered in onCreate for the update action and unregistered in onDestroy.
     */
    private Broadcast receiver;
    /**
     * zongtiaojian is the category string of the last DownloadTask that reached doInBackground,
     * and onPostExecute branches on it. z_or_esf_x is the "panduan_start" launch extra; null
     * selects tab mode.
     */
    private String zongtiaojian, z_or_esf_x;
    /**
     * The most recently created delete-history confirmation dialog.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init and init2 call findViewById, or every lookup would
        // return null.
        setContentView(R.layout.shoucang);
        // Resets three shared CommonCanshu flags to false each time this screen is created.
        CommonCanshu.bppesf = false;
        CommonCanshu.bppzf = false;
        CommonCanshu.bppxq = false;
        context = this.getApplicationContext();
        System.out.println("-----------------------------2");
        receiver = new Broadcast();
        // The extra is null when the launching intent does not carry it, and init2 treats that as
        // tab mode with all four categories available.
        z_or_esf_x = getIntent().getStringExtra("panduan_start");
        // init must run first: init2 calls backButton.setBackgroundResource and
        // deleteButton.setOnClickListener, and both buttons are only assigned in init.
        init();
        init2();// 初始化各个控件的变量
        // The sender must use this exact action string, and onReceive expects a "tiaojian" extra
        // to pick the category to reload.
        IntentFilter filter = new IntentFilter("更新小区历史数据库");
        this.registerReceiver(receiver, filter);
    }

    @Override
    public void onResume() {
        // The two analytics SDKs are notified on every resume; onPause pairs each call with its
        // pause counterpart.
        StatService.onResume(this);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        StatService.onPause(this);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化各种变量
     */
    private void init2() {
        // Lookups for the tip image and the four lists happen here, not in init, because every
        // branch below needs them immediately.
        tipImage = (ImageView) findViewById(R.id.tishitext);//无历史数据时的提示图片
        listview1 = (ListView) findViewById(R.id.listv1);//二手房历史列表
        listview2 = (ListView) findViewById(R.id.listv2);//租房历史
        listview3 = (ListView) findViewById(R.id.listv3);//小区历史
        listview4 = (ListView) findViewById(R.id.listv4);//新房历史
        // Single-category mode: the tab strip and its divider are hidden, and only the requested
        // category is loaded.
        if (z_or_esf_x != null) {
            backButton.setBackgroundResource(R.drawable.shouye);
            findViewById(R.id.linlayout).setVisibility(View.GONE);//隐藏二手房，租房，小区，新房按钮以及横线
            findViewById(R.id.viewline).setVisibility(View.GONE);//隐藏二手房，租房，小区，新房按钮以及横线
            // Matched values are "resale", "rent" and "xinfang". Any other non-null value, such as
            // "estate", falls to the estate branch.
            if (z_or_esf_x.equals("resale")) {//二手房历史
                // This branch changes no list visibility and only starts the second-hand load.
                DownloadTask taskesf = new DownloadTask();
                taskesf.execute("二手房");//请求数据
                // Replaces the default second-hand listener that init installed. In this branch it
                // ends up targeting the same category.
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        shanchulsdialog("二手房");
                    }
                });//设置点击删除时，历史数据删除函数
            } else if (z_or_esf_x.equals("rent")) {//租房历史
                // The rent branch hides listview1 and listview3 but leaves listview4 as the layout
                // set it.
                listview1.setVisibility(View.GONE);
                listview2.setVisibility(View.VISIBLE);
                listview3.setVisibility(View.GONE);
                DownloadTask taskzf = new DownloadTask();
                taskzf.execute("租房");
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        shanchulsdialog("租房");
                    }
                });

            } else if (z_or_esf_x.equals("xinfang")) {//新房历史
                // The new-home branch hides the other three lists explicitly before showing
                // listview4.
                listview1.setVisibility(View.GONE);
                listview2.setVisibility(View.GONE);
                listview3.setVisibility(View.GONE);//隐藏其他列表
                listview4.setVisibility(View.VISIBLE);//显示新房列表
                DownloadTask taskxf = new DownloadTask();//开始异步操作
                taskxf.execute("新房");//请求数据

                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        shanchulsdialog("新房");
                    }
                });
            } else {//小区历史
                // Reached by any non-null extra other than the three matched strings. listview4 is
                // left untouched here.
                listview1.setVisibility(View.GONE);
                listview2.setVisibility(View.GONE);
                listview3.setVisibility(View.VISIBLE);//显示小区列表
                DownloadTask taskzf = new DownloadTask();//开始异步操作
                taskzf.execute("小区");//请求数据
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        shanchulsdialog("小区");
                    }
                });
            }
        } else {
            // Tab mode: the four tab buttons are looked up only in this branch, so
            // tabClickListener can only fire when they exist.
            button1 = (Button) findViewById(R.id.b1);
            button2 = (Button) findViewById(R.id.b2);
            button3 = (Button) findViewById(R.id.b3);
            button4 = (Button) findViewById(R.id.b4);
            // The second-hand tab starts selected: tip_on marks the active tab and tip_out the
            // others. This matches the second-hand load started below.
            button1.setBackgroundResource(R.drawable.tip_on);
            button2.setBackgroundResource(R.drawable.tip_out);
            button3.setBackgroundResource(R.drawable.tip_out);
            button4.setBackgroundResource(R.drawable.tip_out);
            button1.setOnClickListener(tabClickListener);
            button2.setOnClickListener(tabClickListener);
            button3.setOnClickListener(tabClickListener);
            button4.setOnClickListener(tabClickListener);
            // The initial load for tab mode. Later loads start only from tab clicks or broadcasts.
            DownloadTask taskesf = new DownloadTask();//开始异步操作
            taskesf.execute("二手房");//请求数据
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    shanchulsdialog("二手房");
                }
            });
        }
    }

    /**
     * 初始化标题状态
     */
    private void init() {
        // Sets up the title bar. init2 relies on the backButton and deleteButton found here.
        titleView = (TextView) findViewById(R.id.tv1);
        subtitleView = (TextView) findViewById(R.id.tv);
        backButton = (Button) findViewById(R.id.button0);
        // Hides the title bar's second button; only the back and delete buttons are used on this
        // screen.
        findViewById(R.id.button1).setVisibility(View.GONE);
        deleteButton = (Button) findViewById(R.id.buttonsc);
        deleteButton.setVisibility(View.VISIBLE);
        // Default delete target is second-hand history. Every path through init2 installs its own
        // listener afterwards.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                shanchulsdialog("二手房");
            }
        });
        titleView.setText("看房历史");
        subtitleView.setVisibility(View.GONE);
        // Back only finishes the activity and leaves the history databases untouched.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * 各个按钮的监听函数
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Every case follows the same pattern: highlight the tapped tab, show one list, start
            // a fresh DownloadTask and rebind delete. For example, tapping b3 shows only
            // listview3, queries "小区" history, and makes delete target estate history. Tapping the
            // tab that is already active still re-queries the database.
            switch (v.getId()) {
                case R.id.b1://二手房按钮点击时
                    // Active tab gets tip_on with white text; the other three get tip_out with
                    // black text.
                    button1.setBackgroundResource(R.drawable.tip_on);
                    button1.setTextColor(getResources().getColor(R.color.white));
                    button2.setTextColor(getResources().getColor(R.color.black));
                    button3.setTextColor(getResources().getColor(R.color.black));
                    button4.setTextColor(getResources().getColor(R.color.black));
                    button2.setBackgroundResource(R.drawable.tip_out);
                    button3.setBackgroundResource(R.drawable.tip_out);
                    button4.setBackgroundResource(R.drawable.tip_out);

                    // Exactly one list stays VISIBLE, so the visible list always matches the
                    // highlighted tab.
                    listview1.setVisibility(View.VISIBLE);
                    listview2.setVisibility(View.GONE);
                    listview3.setVisibility(View.GONE);
                    listview4.setVisibility(View.GONE);
                    DownloadTask taskesf = new DownloadTask();//开始异步操作
                    taskesf.execute("二手房");//请求数据
                    // The delete listener is rebound on each tab switch so the confirmation dialog
                    // names the current category.
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            shanchulsdialog("二手房");
                        }
                    });
                    break;
                case R.id.b2:
                    button2.setTextColor(getResources().getColor(R.color.white));
                    button1.setTextColor(getResources().getColor(R.color.black));
                    button3.setTextColor(getResources().getColor(R.color.black));
                    button4.setTextColor(getResources().getColor(R.color.black));
                    button1.setBackgroundResource(R.drawable.tip_out);
                    button2.setBackgroundResource(R.drawable.tip_on);
                    button3.setBackgroundResource(R.drawable.tip_out);
                    button4.setBackgroundResource(R.drawable.tip_out);
                    listview1.setVisibility(View.GONE);
                    listview2.setVisibility(View.VISIBLE);
                    listview3.setVisibility(View.GONE);
                    listview4.setVisibility(View.GONE);
                    DownloadTask taskzf = new DownloadTask();//开始异步操作
                    // Starts a fresh task for the rent category; a task instance runs only once.
                    taskzf.execute("租房");
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            shanchulsdialog("租房");
                        }
                    });
                    break;
                case R.id.b3:
                    button1.setTextColor(getResources().getColor(R.color.black));
                    button2.setTextColor(getResources().getColor(R.color.black));
                    button3.setTextColor(getResources().getColor(R.color.white));
                    button4.setTextColor(getResources().getColor(R.color.black));
                    button1.setBackgroundResource(R.drawable.tip_out);
                    button2.setBackgroundResource(R.drawable.tip_out);
                    button3.setBackgroundResource(R.drawable.tip_on);
                    button4.setBackgroundResource(R.drawable.tip_out);

                    listview1.setVisibility(View.GONE);
                    listview2.setVisibility(View.GONE);
                    listview3.setVisibility(View.VISIBLE);
                    listview4.setVisibility(View.GONE);
                    // Reloads estate history from the database each time the tab is shown.
                    DownloadTask taskxq = new DownloadTask();//开始异步操作
                    taskxq.execute("小区");//请求数据
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            shanchulsdialog("小区");
                        }
                    });
                    break;
                case R.id.b4:
                    button1.setTextColor(getResources().getColor(R.color.black));
                    button2.setTextColor(getResources().getColor(R.color.black));
                    button3.setTextColor(getResources().getColor(R.color.black));
                    button4.setTextColor(getResources().getColor(R.color.white));
                    button1.setBackgroundResource(R.drawable.tip_out);
                    button2.setBackgroundResource(R.drawable.tip_out);
                    button3.setBackgroundResource(R.drawable.tip_out);
                    button4.setBackgroundResource(R.drawable.tip_on);
                    listview1.setVisibility(View.GONE);
                    listview2.setVisibility(View.GONE);
                    listview3.setVisibility(View.GONE);
                    listview4.setVisibility(View.VISIBLE);
                    System.out.println("点击新房按钮");
                    // The new-home load reads a separate database through
                    // CommonFangfa.xinfangshoucang.
                    DownloadTask taskxf = new DownloadTask();//开始异步操作
                    taskxf.execute("新房");//请求数据
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            shanchulsdialog("新房");
                        }
                    });
                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate. Without this the registration would
        // outlive the activity.
        unregisterReceiver(receiver);
        // Only the rent and second-hand adapters are cleared; adapterxf and adapter keep their
        // references until the activity is collected.
        adapterzf = null;
        adapteresf = null;
        super.onDestroy();

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {

        // Adds four items with ids 1 to 4 in group 0 under a fixed header.
        menu.setHeaderTitle("Sample menu");
        menu.add(0, 1, 0, "删除");
        menu.add(0, 2, 0, "删除2");
        menu.add(0, 3, 0, "删除3");
        menu.add(0, 4, 0, "删除4");

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The cast requires the menu to come from an ExpandableListView; any other menu info type
        // would throw ClassCastException here.
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item
                .getMenuInfo();

        // The title comes from the long-pressed row's view, which must be a TextView for this cast
        // to succeed.
        String title = ((TextView) info.targetView).getText().toString();

        // A packed position encodes its type, its group and, for children, its child index. For
        // example, a child at group 2, child 0 produces the toast "...: Child 0 clicked in group
        // 2".
        int type = ExpandableListView.getPackedPositionType(info.packedPosition);
        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            int groupPos = ExpandableListView
                    .getPackedPositionGroup(info.packedPosition);
            int childPos = ExpandableListView
                    .getPackedPositionChild(info.packedPosition);
            Toast.makeText(this,
                    title + ": Child " + childPos + " clicked in group "
                            + groupPos, Toast.LENGTH_SHORT).show();
            return true;
        } else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            int groupPos = ExpandableListView
                    .getPackedPositionGroup(info.packedPosition);
            Toast.makeText(this, title + ": Group " + groupPos + " clicked",
                    Toast.LENGTH_SHORT).show();
            return true;
        }

        // Any other position type returns false, so normal context-menu processing continues.
        return false;
    }

    /**
     * 创建确认删除某一项的对话框
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // The dialog id doubles as an index into listli, so on confirm it shows the estate id at
        // that position. Both buttons call removeDialog, which discards the cached dialog so the
        // next showDialog rebuilds it.
        return new AlertDialog.Builder(Menu2Activity.this)
                .setIcon(R.drawable.icon).setTitle("提示!")
                .setMessage("确定删除该项")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        // A duration of 1 is the value of Toast.LENGTH_LONG.
                        Toast.makeText(Menu2Activity.this,
                                listli.get(id).getEstateId(), 1).show();
                        removeDialog(id);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        removeDialog(id);
                    }
                }).create();// 创建对话框

    }

    /**
     * 删除历史信息
     *
     * @param ss 历史类型
     */
    public void shanchuls(String ss) {

        // Runs only if zufang.db exists under file_path + package name + databases. The check
        // looks at zufang.db even for the new-home and estate branches, which delete from other
        // database files.
        if (FileCommon.existsFile(context.getString(R.string.file_path)
                + context.getPackageName()
                + context.getString(R.string.databases), "zufang.db")) {
            System.out.println("删除历史执行中");
            // Opens zufang.db at schema version 1 through DatabaseHelper.
            DatabaseHelper dbhelper = new DatabaseHelper(context,
                    "zufang.db", null, 1);// 1.建立一个DatabaseHelper对象
            SQLiteDatabase db = dbhelper.getWritableDatabase();// 打开可写的数据库
            String sql = null;
            // Rent and second-hand history share the zufangbiao table and are told apart by the
            // tiaojian column. Only rows whose scorls is '历史' are deleted, so rows with other
            // scorls values stay.
            if (ss.equals("租房")) {
                sql = "delete from zufangbiao where tiaojian='租房' AND scorls='历史'";
                // The tip is shown and the list hidden before the SQL runs. The list field and
                // adapter are not modified; the next load rebuilds them.
                tipImage.setVisibility(View.VISIBLE);
                listview2.setVisibility(View.GONE);
                db.execSQL(sql);
                db.close();
            } else if (ss.equals("二手房")) {
                sql = "delete from zufangbiao where tiaojian='二手房' AND scorls='历史'";
                tipImage.setVisibility(View.VISIBLE);
                listview1.setVisibility(View.GONE);
                db.execSQL(sql);
                db.close();
            } else if (ss.equals("新房")) {
                // 第二个参数是当前打开/创建的数据库名,
                DatabaseHelper dbhelper1 = new DatabaseHelper(context,
                        "lishiorshoucangxf.db", null, 1);// 1.建立一个DatabaseHelper对象
                SQLiteDatabase db2 = dbhelper1.getWritableDatabase();// 打开可写的数据库
                sql = "delete from xinfangshiqu where scOrls='历史'";
                tipImage.setVisibility(View.VISIBLE);
                listview4.setVisibility(View.GONE);
                db2.execSQL(sql);
                db2.close();
            } else {
                // 第二个参数是当前打开/创建的数据库名,
                DatabaseHelper dbhelper1 = new DatabaseHelper(context,
                        "lishiorshoucang.db", null, 1);// 1.建立一个DatabaseHelper对象
                SQLiteDatabase db1 = dbhelper1.getWritableDatabase();// 打开可写的数据库
                sql = "delete from xiaoqushiqu where scOrls='历史'";
                tipImage.setVisibility(View.VISIBLE);
                listview3.setVisibility(View.GONE);
                db1.execSQL(sql);
                db1.close();
            }
            // Logs whichever delete statement the branch above chose.
            System.out.println(sql + "删除sql");

        }

    }

    /**
     * 删除历史对话框的函数
     *
     * @param ss 历史类型
     */
    public void shanchulsdialog(final String ss) {
        // ss is final so the anonymous positive-button listener can capture it. The dialog is kept
        // in the field dialog.
        dialog = new AlertDialog.Builder(Menu2Activity.this)
                .setIcon(R.drawable.icon).setTitle("提示！")
                .setMessage("确定要删除" + ss + "历史吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {

                        // History is deleted only on the positive button; cancelling does nothing.
                        shanchuls(ss);

                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            /* 什么也不做 */
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).create();// 创建对话框
        dialog.show();
    }

    /**
     * 内部类，接收广播，更新adapter适配器
     *
     */
    class Broadcast extends BroadcastReceiver {

        /**
         * Reloads one category synchronously on the main thread when the update action arrives.
         * The context parameter shadows the field of the same name, so these reads use the
         * broadcast's context.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("更新adapter");
            // 接收到广播后，按类型重新读取历史数据并更新列表
            if (intent.getStringExtra("tiaojian").equals("zufang")) {
                // removeAll with the list itself empties the existing list object before the field
                // is pointed at the freshly read list.
                if (listlizf != null) {
                    listlizf.removeAll(listlizf);
                }


                // Reads rent history directly, without the loading dialog that DownloadTask shows.
                listlizf = CommonFangfa.zufangshoucang(context, "租房", "历史");
                System.out.println(listlizf.size() + "listlizf。seiz的大小");
                if (listlizf != null) {
                    // Below 10 rows, the shared static QuerylistAdapterlishiorshouc.count is set
                    // to size % 10, which equals the size: 7 rows give count 7. With 10 or more
                    // rows, count keeps whatever value was last assigned.
                    if (listlizf.size() < 10) {// 加载更多的判断的基本数据
                        adapterzf = new QuerylistAdapterlishiorshouc(
                                Menu2Activity.this, R.layout.quyuresult_lsorsc,
                                listlizf, "zufang", "history");
                        QuerylistAdapterlishiorshouc.count = listlizf.size() % 10;
                        listview2.setAdapter(adapterzf);
                    } else {
                        adapterzf = new QuerylistAdapterlishiorshouc(
                                Menu2Activity.this, R.layout.quyuresult_lsorsc,
                                listlizf, "zufang", "history");
                        listview2.setAdapter(adapterzf);
                    }
                } else {
                    // A null result shows the tip. This receiver never sets tipImage back to GONE.
                    tipImage.setVisibility(View.VISIBLE);
                }
            } else if (intent.getStringExtra("tiaojian").equals("二手房")) {
                if (listliesf != null) {
                    listliesf.removeAll(listliesf);
                }
                // Second-hand history is read with the same helper as rent history, differing only
                // in the category argument.
                listliesf = CommonFangfa.zufangshoucang(context, "二手房", "历史");
                if (listliesf != null) {
                    if (listliesf.size() < 10) {// 加载更多的判断的基本数据
                        adapteresf = new QuerylistAdapterlishiorshouc(
                                Menu2Activity.this, R.layout.quyuresult_lsorsc,
                                listliesf, "二手房", "history");
                        QuerylistAdapterlishiorshouc.count = listliesf.size() % 10;
                        listview1.setAdapter(adapteresf);
                    } else {
                        adapteresf = new QuerylistAdapterlishiorshouc(
                                Menu2Activity.this, R.layout.quyuresult_lsorsc,
                                listliesf, "二手房", "history");
                        listview1.setAdapter(adapteresf);
                    }
                } else {
                    tipImage.setVisibility(View.VISIBLE);
                }
            } else if (intent.getStringExtra("tiaojian").equals("新房")) {
                if (listlixf != null) {
                    listlixf.removeAll(listlixf);
                }
                // New-home rows use the quyuresult_lsorscxf layout when rebound below.
                listlixf = CommonFangfa.xinfangshoucang(context, "新房", "历史");// 得到查询的结果，放入到listlixf集合当中
                if (listlixf != null) {
                    if (listlixf.size() < 10) {// 加载更多的判断的基本数据
                        adapterxf = new QuerylistAdapterlishiorshouc(
                                Menu2Activity.this,
                                R.layout.quyuresult_lsorscxf, listlixf, "新房",
                                "history");
                        QuerylistAdapterlishiorshouc.count = listlixf.size() % 10;
                        listview4.setAdapter(adapterxf);
                    } else {
                        adapterxf = new QuerylistAdapterlishiorshouc(
                                Menu2Activity.this,
                                R.layout.quyuresult_lsorscxf, listlixf, "新房",
                                "history");
                        listview4.setAdapter(adapterxf);
                    }
                } else {
                    tipImage.setVisibility(View.VISIBLE);
                }
            } else {
                if (listli != null) {
                    listli.removeAll(listli);
                }
                // Estate history is read with only the '历史' argument, and its adapter uses the
                // "shoucang" tag with no count update.
                listli = CommonFangfa.xiaoqushoucang(context, "历史");
                if (listli != null) {

                    adapter = new XiaoqulistAdapterlishiorshouc(
                            Menu2Activity.this, R.layout.xiaoquxiang_new, listli,
                            "shoucang");// 创建adapter
                    listview3.setAdapter(adapter);
                } else {
                    tipImage.setVisibility(View.VISIBLE);
                }

            }

        }

    }

    /**
     * 开启异步请求数据功能
     *
     */
    private class DownloadTask extends AsyncTask<String, Integer, Boolean> {
        /**
         * Loading dialog shown in onPreExecute and dismissed at the end of onPostExecute.
         */
        LoddingDialog dialong;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog covers the whole query.
            dialong = new LoddingDialog(Menu2Activity.this, R.style.MyDialog2);
            dialong.show();

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {// 此方法是异步调用方法

            // Only params[0] is read: the category string passed to execute.
            String tiaojian = params[0];
            // Written on the worker thread and read later by onPostExecute to pick the branch that
            // binds the result.
            zongtiaojian = tiaojian;
            // The else branch loads rent history for "租房" and for any other unmatched string.
            if (tiaojian.equals("小区")) {
                listli = CommonFangfa.xiaoqushoucang(context, "历史");

            } else if (tiaojian.equals("二手房")) {
                listliesf = CommonFangfa.zufangshoucang(context, "二手房", "历史");
            } else if (tiaojian.equals("新房")) {
                listlixf = CommonFangfa.xinfangshoucang(context, "新房", "历史");// 得到查询的结果，放入到listlixf集合当中
            } else {
                listlizf = CommonFangfa.zufangshoucang(context, "租房", "历史");
            }

            // Always returns true, so onPostExecute always takes the success branch and always
            // dismisses the dialog.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {// 调用onPostExecute和AsyncTask字段参数一致，第一个字段类型是什么，另外那就参数类型是什么
            if (success) {
                // The branches mirror doInBackground: estate, second-hand, new-home, and rent for
                // everything else.
                if (zongtiaojian.equals("小区")) {
                    if (listli != null) {
                        // An empty list and a null list both show the tip. Only a non-empty result
                        // hides it and binds a new adapter.
                        if (listli.size() == 0) {
                            tipImage.setVisibility(View.VISIBLE);
                        } else {
                            tipImage.setVisibility(View.GONE);
                            adapter = new XiaoqulistAdapterlishiorshouc(
                                    Menu2Activity.this, R.layout.xiaoquxiang_new,
                                    listli, "shoucang");// 创建adapter
                            listview3.setAdapter(adapter);
                        }
                    } else {
                        System.out.println("listli没有定义");
                        tipImage.setVisibility(View.VISIBLE);
                    }
                    // The click listener is installed even when nothing was bound. It looks up
                    // listli by the clicked position arg2.
                    listview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int arg2, long arg3) {
                            // Without a network the tap only shows a long toast pinned to the top,
                            // offset 186 pixels down, and opens nothing.
                            if (!CommonFangfa.checkNet(Menu2Activity.this)) {
                                Toast toast = Toast.makeText(Menu2Activity.this,
                                        "当前没有网络连接，请检查设置!", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.TOP, 0, 186);
                                toast.show();
                            } else {

                                // Stores the district and block names in shared CommonCanshu state
                                // before XiaoquXiangxi starts.
                                CommonCanshu
                                        .setSqming(listli.get(arg2).getDistName());
                                CommonCanshu.setZqname(listli.get(arg2)
                                        .getBlockName());
                                Intent intent = new Intent(Menu2Activity.this,
                                        XiaoquXiangxi.class);
                                // "id" and "estateId" both carry the estate id, and "address" and
                                // "dizhi" both carry the address.
                                intent.putExtra("id", listli.get(arg2)
                                        .getEstateId());
                                intent.putExtra("zufang", "小区");
                                intent.putExtra("address", listli.get(arg2)
                                        .getAddress());
                                intent.putExtra("dizhi", listli.get(arg2)
                                        .getAddress());
                                intent.putExtra("completion", listli.get(arg2)
                                        .getCompletion());
                                intent.putExtra("leixing", listli.get(arg2)
                                        .getType());
                                intent.putExtra("resaleAvgRate", listli.get(arg2)
                                        .getResaleAvgRate());
                                intent.putExtra("resaleCount", listli.get(arg2)
                                        .getResaleCount());
                                intent.putExtra("rentCount", listli.get(arg2)
                                        .getRentCount());
                                intent.putExtra("photourl", listli.get(arg2)
                                        .getPhotoURL());
                                intent.putExtra("sourceId", listli.get(arg2)
                                        .getSourceId());
                                intent.putExtra("estateId", listli.get(arg2)
                                        .getEstateId());
                                intent.putExtra("estateName", listli.get(arg2)
                                        .getEstateName());
                                System.out.println("listli.get(arg2).getEstateId():"
                                        + listli.get(arg2).getEstateId()
                                        + "-@@@@@@@@@@@@@@@@2");
                                startActivity(intent);
                            }
                        }

                    });
                } else if (zongtiaojian.equals("二手房")) {
                    // The tip is hidden first and shown again only when the list is empty. On an
                    // empty result listview1 keeps whatever adapter it had.
                    if (listliesf != null) {
                        System.out.println(listliesf.size() + "listliesf.size()");
                        tipImage.setVisibility(View.GONE);
                        // Below 10 rows the static count is set to the row count (e.g. 3 rows →
                        // 3); with 10 or more it is left unchanged.
                        if (listliesf.size() < 10) {// 加载更多的判断的基本数据
                            if (listliesf.size() == 0) {
                                tipImage.setVisibility(View.VISIBLE);
                            } else {
                                adapteresf = new QuerylistAdapterlishiorshouc(
                                        Menu2Activity.this,
                                        R.layout.quyuresult_lsorsc, listliesf,
                                        "二手房", "history");
                                QuerylistAdapterlishiorshouc.count = listliesf
                                        .size() % 10;
                                listview1.setAdapter(adapteresf);
                            }
                        } else {
                            adapteresf = new QuerylistAdapterlishiorshouc(
                                    Menu2Activity.this,
                                    R.layout.quyuresult_lsorsc, listliesf,
                                    "二手房", "history");
                            listview1.setAdapter(adapteresf);
                        }
                    } else {
                        System.out.println("暂时没有历史二手房信息----");
                        tipImage.setVisibility(View.VISIBLE);
                    }
                    // Taps resolve against listliesf at click time, so a later reload changes
                    // which row a position maps to.
                    listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int arg2, long arg3) {
                            if (!CommonFangfa.checkNet(Menu2Activity.this)) {
                                Toast toast = Toast.makeText(Menu2Activity.this,
                                        "当前没有网络连接，请检查设置!", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.TOP, 0, 186);
                                toast.show();
                            } else {
                                // Second-hand rows open Xiangxi2sfActivity with "zufang" set to
                                // "二手房". Rent rows open the same activity with "zufang" set to
                                // "zufang".
                                Intent intent = new Intent(Menu2Activity.this,
                                        Xiangxi2sfActivity.class);
                                intent.putExtra("zufang", "二手房");
                                // Appending "" turns the id and source id into Strings, so an id
                                // of 42 is sent as "42".
                                intent.putExtra("id", listliesf.get(arg2)
                                        .getId() + "");
                                intent.putExtra("sourceId", listliesf.get(arg2)
                                        .getSourceId() + "");
                                intent.putExtra("title", listliesf.get(arg2)
                                        .getTitle());
                                intent.putExtra("avgprice", listliesf.get(arg2)
                                        .getAvgPrice());
                                intent.putExtra("estateName", listliesf.get(arg2)
                                        .getEstateName());
                                // "address" and "dizhi" are both filled from getDizhi.
                                intent.putExtra("address", listliesf.get(arg2)
                                        .getDizhi());
                                intent.putExtra("dizhi", listliesf.get(arg2)
                                        .getDizhi());
                                intent.putExtra("type", listliesf.get(arg2)
                                        .getType());
                                intent.putExtra("decoration", listliesf.get(arg2)
                                        .getDecoration());
                                intent.putExtra("faceto", listliesf.get(arg2)
                                        .getFaceto());
                                intent.putExtra("rts", listliesf.get(arg2)
                                        .getRts());
                                intent.putExtra("latLon_1", listliesf.get(arg2)
                                        .getLatLon_0());
                                intent.putExtra("latLon_0", listliesf.get(arg2)
                                        .getLatLon_1());
                                System.out.println(listliesf.get(arg2)
                                        .getLatLon_0() + "精度二手房");
                                System.out.println(listliesf.get(arg2)
                                        .getLatLon_1() + "纬度二手房");
                                startActivity(intent);
                            }
                        }

                    });
                } else if (zongtiaojian.equals("新房")) {
                    // Same empty, null and count handling as the second-hand branch, but bound to
                    // listview4 with the new-home row layout.
                    if (listlixf != null) {
                        System.out.println(listlixf.size() + "listlxf.size()");
                        tipImage.setVisibility(View.GONE);
                        if (listlixf.size() < 10) {// 加载更多的判断的基本数据
                            if (listlixf.size() == 0) {
                                tipImage.setVisibility(View.VISIBLE);
                            } else {
                                // New-home rows use quyuresult_lsorscxf, unlike the other three
                                // categories.
                                adapterxf = new QuerylistAdapterlishiorshouc(
                                        Menu2Activity.this,
                                        R.layout.quyuresult_lsorscxf,
                                        listlixf, "新房", "history");
                                QuerylistAdapterlishiorshouc.count = listlixf
                                        .size() % 10;
                                listview4.setAdapter(adapterxf);
                            }
                        } else {
                            adapterxf = new QuerylistAdapterlishiorshouc(
                                    Menu2Activity.this,
                                    R.layout.quyuresult_lsorscxf, listlixf,
                                    "新房", "history");
                            listview4.setAdapter(adapterxf);
                        }
                    } else {
                        System.out.println("暂时没有历史新房信息----");
                        tipImage.setVisibility(View.VISIBLE);
                    }
                    listview4.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int arg2, long arg3) {
                            if (!CommonFangfa.checkNet(Menu2Activity.this)) {
                                Toast toast = Toast.makeText(Menu2Activity.this,
                                        "当前没有网络连接，请检查设置!", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.TOP, 0, 186);
                                toast.show();
                            } else {
                                // New-home rows open XinfangXiangxi with "zufang" set to "小区".
                                Intent intent = new Intent(Menu2Activity.this,
                                        XinfangXiangxi.class);
                                intent.putExtra("zufang", "小区");
                                intent.putExtra("id", listlixf.get(arg2).getId()
                                        + "");
                                intent.putExtra("sourceId", listlixf.get(arg2)
                                        .getSourceId() + "");
                                intent.putExtra("title", listlixf.get(arg2)
                                        .getTitle());
                                intent.putExtra("avgprice", listlixf.get(arg2)
                                        .getAvgPrice());
                                intent.putExtra("estateName", listlixf.get(arg2)
                                        .getEstateName());
                                intent.putExtra("address", listlixf.get(arg2)
                                        .getDizhi());
                                intent.putExtra("dizhi", listlixf.get(arg2)
                                        .getDizhi());
                                intent.putExtra("type", listlixf.get(arg2)
                                        .getType());
                                intent.putExtra("decoration", listlixf.get(arg2)
                                        .getDecoration());
                                intent.putExtra("faceto", listlixf.get(arg2)
                                        .getFaceto());
                                intent.putExtra("rts", listlixf.get(arg2).getRts());
                                // As in the second-hand and rent branches, the keys are crossed:
                                // latLon_1 carries getLatLon_0() and latLon_0 carries
                                // getLatLon_1().
                                intent.putExtra("latLon_1", listlixf.get(arg2)
                                        .getLatLon_0());
                                intent.putExtra("latLon_0", listlixf.get(arg2)
                                        .getLatLon_1());
                                System.out.println(listlixf.get(arg2).getLatLon_0()
                                        + "精度xxxxxxxxxxxxxxxxxxxxx手房");
                                System.out.println(listlixf.get(arg2).getLatLon_1()
                                        + "纬度xxxxxxxxxxxxxxxxxxxxx手房");
                                startActivity(intent);
                            }
                        }

                    });
                } else {
                    // Rent branch: same handling as second-hand, bound to listview2.
                    if (listlizf != null) {
                        System.out.println(listlizf.size() + "listlizf.size()");
                        tipImage.setVisibility(View.GONE);
                        if (listlizf.size() < 10) {// 加载更多的判断的基本数据
                            if (listlizf.size() == 0) {
                                tipImage.setVisibility(View.VISIBLE);
                            } else {
                                adapterzf = new QuerylistAdapterlishiorshouc(
                                        Menu2Activity.this,
                                        R.layout.quyuresult_lsorsc, listlizf,
                                        "租房", "history");
                                QuerylistAdapterlishiorshouc.count = listlizf
                                        .size() % 10;
                                listview2.setAdapter(adapterzf);

                            }
                        } else {
                            adapterzf = new QuerylistAdapterlishiorshouc(
                                    Menu2Activity.this,
                                    R.layout.quyuresult_lsorsc, listlizf, "租房",
                                    "history");
                            listview2.setAdapter(adapterzf);
                        }
                    } else {

                        System.out.println("暂时没有历史租房信息----");
                        tipImage.setVisibility(View.VISIBLE);
                    }
                    listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int arg2, long arg3) {
                            if (!CommonFangfa.checkNet(Menu2Activity.this)) {
                                Toast toast = Toast.makeText(Menu2Activity.this,
                                        "当前没有网络连接，请检查设置!", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.TOP, 0, 186);
                                toast.show();
                            } else {
                                Intent intent = new Intent(Menu2Activity.this,
                                        Xiangxi2sfActivity.class);
                                // The "zufang" extra value "zufang" distinguishes rent rows from
                                // second-hand rows in the shared detail activity.
                                intent.putExtra("zufang", "zufang");
                                intent.putExtra("id", listlizf.get(arg2).getId()
                                        + "");
                                intent.putExtra("sourceId", listlizf.get(arg2)
                                        .getSourceId() + "");
                                intent.putExtra("title", listlizf.get(arg2)
                                        .getTitle());
                                intent.putExtra("avgprice", listlizf.get(arg2)
                                        .getAvgPrice());
                                intent.putExtra("estateName", listlizf.get(arg2)
                                        .getEstateName());
                                // Only the rent branch sends "flating", taken from getFlatting.
                                intent.putExtra("flating", listlizf.get(arg2)
                                        .getFlatting());
                                intent.putExtra("address", listlizf.get(arg2)
                                        .getDizhi());
                                intent.putExtra("dizhi", listlizf.get(arg2)
                                        .getDizhi());
                                intent.putExtra("type", listlizf.get(arg2)
                                        .getType());
                                intent.putExtra("decoration", listlizf.get(arg2)
                                        .getDecoration());
                                intent.putExtra("faceto", listlizf.get(arg2)
                                        .getFaceto());
                                intent.putExtra("rts", listlizf.get(arg2).getRts());
                                intent.putExtra("latLon_1", listlizf.get(arg2)
                                        .getLatLon_0());
                                intent.putExtra("latLon_0", listlizf.get(arg2)
                                        .getLatLon_1());

                                System.out.println(listlizf.get(arg2).getLatLon_0()
                                        + "精度租房");
                                System.out.println(listlizf.get(arg2).getLatLon_1()
                                        + "纬度租房");
                                startActivity(intent);
                            }
                        }

                    });
                }
                // Dismissal sits after the category branches, so the loading dialog closes once
                // the list and its listener are in place.
                dialong.dismiss();
            }
        }
    }

}
