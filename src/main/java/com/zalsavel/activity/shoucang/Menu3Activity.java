/*
 * Shows the user's saved favourites in four categories ("二手房", "租房", "小区", "新房"), each in its own
 * ListView. The screen either has a row of tabs or, when the launching intent carries
 * "panduan_start", shows one category with the tabs hidden. Lists are read from local SQLite
 * tables through CommonFangfa. Rows are removed through a two-press edit mode: the first press
 * turns selection on, the second asks for confirmation, deletes the matching rows and sends a
 * broadcast that this activity itself receives to reload the list. For a logged-in user the resale
 * and rent lists can also be synced: a worker thread fetches the server total and first page and
 * posts them to the handler, which shows them, stores them locally and wires a footer button whose
 * AsyncTasks load further pages of ten. Selection picks, edit flags and the user id live in static
 * fields of CommonCanshu and of the adapter classes, so the order of set, notify and clear calls
 * matters.
 */
package com.zalsavel.activity.shoucang;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.activity.esfxiangxxi.Xiangxi2sfActivity;
import com.zalsavel.activity.xiaoqu.XiaoquXiangxi;
import com.zalsavel.adapter.QuerylistAdapterlishiorshoucnew;
import com.zalsavel.adapter.XiaoqulistAdapterlishiorshouc;
import com.zalsavel.bean.Pager;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.bean.XiaoquList;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.common.FileCommon;
import com.zalsavel.common.ToastUtil;
import com.zalsavel.dbcomm.DatabaseHelper;
import com.zalsavel.view.LoddingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏界面
 * 
 */
public class Menu3Activity extends Activity {
	/**
	 * Tab buttons b1 to b4; they are looked up only in tab mode, so they stay null when a single
	 * category is opened through the "panduan_start" extra.
	 */
	private Button button1, button2, button3,button4;
	private ImageView emptyImage;
	/**
	 * Adapters for the resale, rent and "新房" lists; each is replaced whenever its list is
	 * reloaded, and the later-page, notify and edit-toggle paths expect the current one to be
	 * non-null.
	 */
	private QuerylistAdapterlishiorshoucnew adapteresf,adapterzf,adapterxf;
	/**
	 * Receives the first online page from the sync threads started in buildDialog; it is assigned
	 * only at the end of onCreate, which is early enough because those threads start from a dialog
	 * click.
	 */
	private Handler handler;
	/**
	 * Bodies of the picked rows joined with '-' in shanchulsdialog2 and passed to selectDelete;
	 * reset to the empty string on every confirmation.
	 */
	private String bodylist;
	/**
	 * listview1 to listview4 hold resale, rent, "小区" and "新房" favourites in that order; every tab
	 * or mode switch makes exactly one of them visible.
	 */
	private ListView listview1, listview2,listview3,listview4;
	/**
	 * Footer row inflated once in init2 and shared by the resale and rent lists; it holds foottv,
	 * is added when a synced first page has ten or more rows in total and is removed once the last
	 * page has arrived.
	 */
	private View view;
	/**
	 * Server-side favourite counts read by the sync thread from the "total" field; they choose the
	 * short-list branch (under 10), feed Pager and end paging when the list size reaches them.
	 */
	private int total_zf,total_esf;
	private Button backButton, editButton, foottv,zufangButton,xiaoquButton,xinfangButton;
	/**
	 * Rows behind the three adapters; the same field first holds the local database rows and,
	 * after a sync, the online page list that later pages are appended to.
	 */
	private List<QxinxiBean> listliesf,listlizf,listlixf;
	/**
	 * Paging cursor shared by resale and rent: the sync dialog resets it to 0, and each "more"
	 * click adds 10 before its request, so it is the offset of the page being fetched.
	 */
	private int start = 0;
	private int rows = 10;
	/**
	 * Application context, used for database reads and toasts; dialogs, adapters and intents use
	 * the activity itself.
	 */
	private Context context;
	private Dialog dialog;
	/**
	 * One two-state switch per category: true means the next press of that category's button
	 * starts editing (or opens the sync dialog), false means selection mode is on and the next
	 * press deletes the picks or leaves the mode.
	 */
	private boolean esfEditable,zfEditable,xqEditable,xfEditable;
	/**
	 * Registered in onCreate for the list-refresh action and unregistered in onDestroy;
	 * shanchulsss is the sender.
	 */
	private Broadcast receiver;
	/**
	 * Value of the "panduan_start" extra: null shows all tabs; "resale", "rent" and "xinfang" open
	 * that single list; any other non-null value opens the "小区" list.
	 */
	private String z_or_esf_x;
	private XiaoqulistAdapterlishiorshouc adapter;
	/**
	 * Rows behind the "小区" adapter, read from local storage by CommonFangfa.xiaoqushoucang.
	 */
	private List<XiaoquList> listli;
	private TextView titleText,hiddenText;
	/**
	 * Works with CommonCanshu.scflgID in the "新房" row click to switch CommonCanshu.bppsckf on and
	 * off for the remembered row; entering edit mode sets it false and leaving edit mode sets it
	 * true.
	 */
	private boolean collectFlag;

	/**
	 * Resets the four edit switches and the shared "新房" click state, reads the mode extra, then
	 * runs init before init2, because init2 changes the visibility and background of the buttons
	 * that init looks up. The receiver is registered before any delete can broadcast, and the
	 * handler created last serves the sync threads.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoucang);
		receiver = new Broadcast();
		System.out.println("-----------------------------3");
		context = Menu3Activity.this.getApplicationContext();
		esfEditable = true;
		zfEditable = true;
		xqEditable = true;
		xfEditable = true;
		collectFlag = true;
		// Clears the static "新房" click state left from an earlier visit, so the first row click on
		// this screen stores its own id.
		CommonCanshu.bppsckf = false;
		CommonCanshu.scflgID = "";

		z_or_esf_x = getIntent().getStringExtra("panduan_start");
		init();
		init2();// 最初出来界面

		// The same action string is sent by shanchulsss after every selected delete, so this
		// activity hears its own deletes.
		IntentFilter filter = new IntentFilter(
				"zhixinggengxinshoucanglistview");
		registerReceiver(receiver, filter);

		// Message contract with buildDialog: arg1 is 1 only when the server total is above zero,
		// obj is the first online page, and the "zfOresf" string picks the list. "二手房" selects
		// resale; every other value, including the "zufang" the rent sync sends, selects rent.
		// Messages with arg1 0 change nothing on screen.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				System.out
						.println(msg.arg1 + "--------------------------arg1");
				Bundle bundle = msg.getData();
				String zfOresf = bundle.getString("zfOresf");
				System.out.println(zfOresf + "zfOresf");
				if (msg.arg1 == 1) {
					if (zfOresf.equals("二手房")) {
						listliesf = (List<QxinxiBean>) msg.obj;
						listview1.setVisibility(View.VISIBLE);
						emptyImage.setVisibility(View.GONE);
						// A synced first page: no rows zeroes the count and requests managed
						// dialog 1; a total under ten shows the rows without a footer; otherwise
						// the footer is added once and labelled with the number of the next row,
						// 11 at start 0.
						if (start == 0)// start==0

						{
							System.out.println(listliesf.size()
									+ "listliesf.size()+李明");
							if (listliesf.size() == 0) {
								QuerylistAdapterlishiorshoucnew.count = 0;
								showDialog(1);
							} else if (total_esf < 10)// 如果源数据不超过10条
							{
								adapteresf = new QuerylistAdapterlishiorshoucnew(
										Menu3Activity.this,
										R.layout.quyuresult_lsorsc, listliesf,
										"二手房", "esfshoucang");
								// With total_esf below 10 the remainder is the total itself, e.g.
								// 7 favourites give count 7.
								QuerylistAdapterlishiorshoucnew.count = total_esf % 10;
								listview1.setAdapter(adapteresf);
							} else {
								adapteresf = new QuerylistAdapterlishiorshoucnew(
										Menu3Activity.this,
										R.layout.quyuresult_lsorsc, listliesf,
										"二手房", "esfshoucang");
								adapteresf.notifyDataSetChanged();
								// The footer view is shared, so it is added only when this list
								// has none yet, and before setAdapter, which older ListView
								// versions require.
								if (listview1.getFooterViewsCount() == 0)
									listview1.addFooterView(view);
								listview1.setAdapter(adapteresf);
								foottv.setText("更多房源信息  " + (start + 11));
							}
						} else {
							// items is static on the adapter class, so this assignment affects
							// every QuerylistAdapterlishiorshoucnew instance, not only adapteresf.
							QuerylistAdapterlishiorshoucnew.items = listliesf;
							adapteresf.notifyDataSetChanged();
							listview1
									.setSelection(QuerylistAdapterlishiorshoucnew.count - 10);
						}
						// The footer click is rebound on every message, so it always pages the
						// list that was synced last; the resale and rent branches share the one
						// foottv.
						foottv.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {// 点击更多
								Pager page = new Pager(start, total_esf,
										rows);
								// When the page after this one is the last (or there is none), the list shows all of the
								// total: 20 favourites give 10 + 10 rows, 10 give 10 and no blank ones.
								if (page.getCurrent() >= page
										.getTotal() - 1)// 如果在最后一页
								{
									QuerylistAdapterlishiorshoucnew.count = total_esf;
								} else {
									QuerylistAdapterlishiorshoucnew.count = QuerylistAdapterlishiorshoucnew.count
											+ 10;
								}
								// start moves forward before the URL is built, so the first click
								// asks for offset 10 with limit rows (10); the signed URL is then
								// handed to a new DownloadTask.
								start += 10;
								String url = "http://mapi.listings.example/api/favorite/list/resale?start="
										+ start
										+ "&limit="
										+ rows
										+ "&userId=" + CommonCanshu.USER_ID;
								url = CommonUrl.md5url(url);
								DownloadTask djson = new DownloadTask();
								djson.execute(url);
							}
						});
						// After the page is shown, its online rows are mirrored into zufang.db on
						// the UI thread.
						DatabaseHelper dbhelper = new DatabaseHelper(
								Menu3Activity.this, "zufang.db", null, 1);
						SQLiteDatabase db = dbhelper.getWritableDatabase();
						SimpleDateFormat fam = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						List<QxinxiBean> lisesf = CommonFangfa
								.zufangshoucang(context, "二手房", "收藏");
						// 只写入本地还没有的网上收藏，显示的列表不变
						List<QxinxiBean> listliesf = CommonFangfa.weitongbu(Menu3Activity.this.listliesf, lisesf);
						for (int i = 0; i < listliesf.size(); i++) {
							// Rows are tagged with the same "二手房" and "收藏" strings used when this
							// class reads resale favourites and when shanchulsdialog2 tests
							// tiaojian and scorls for a delete; the two "0" arguments and the
							// current time are fixed inputs.
							String sql = CommonFangfa
									.zufangoresfshoucang_sql(
											listliesf.get(i).getDizhi(),
											listliesf.get(i).getId() + "",
											listliesf.get(i).getEstateName(),
											listliesf.get(i).getTitle(),
											listliesf.get(i).getFlatType(),
											listliesf.get(i).getFaceto(),
											listliesf.get(i).getPrice() + "",
											listliesf.get(i).getType(),
											listliesf.get(i).getDecoration(),
											"0",
											"0",
											listliesf.get(i).getSourceId()
													+ "", fam.format(new Date()),
											listliesf.get(i).getPhotoTiny(),
											"二手房", listliesf.get(i).getRts(),
											"收藏", listliesf.get(i)
													.getAvgPrice(), listliesf
													.get(i).getFlatting(),
											listliesf.get(i).getBody()

									);
							db.execSQL(sql);
						}
						db.close();
					} else {// 更新租房源数据
						listlizf = (List<QxinxiBean>) msg.obj;
						listview2.setVisibility(View.VISIBLE);
						emptyImage.setVisibility(View.GONE);
						System.out.println(listlizf.size()
								+ "------------------------listlizf.size()");
						if (start == 0)// start==0
						{
							System.out.println(listlizf.size() + "listlizf.size()+李明");
							if (listlizf.size() == 0) {
								QuerylistAdapterlishiorshoucnew.count = 0;
								showDialog(1);
							} else if (total_zf < 10)// 如果源数据小于10条
							{
								// The synced rent list is built with the strings "租房" and
								// "esfshoucang", while zfsc and the receiver build the local one
								// with "zufang" and "zfshoucang".
								adapterzf = new QuerylistAdapterlishiorshoucnew(
										Menu3Activity.this,
										R.layout.quyuresult_lsorsc, listlizf,
										"租房", "esfshoucang");
								QuerylistAdapterlishiorshoucnew.count = total_zf % 10;
								listview2.setAdapter(adapterzf);
							} else {
								adapterzf = new QuerylistAdapterlishiorshoucnew(
										Menu3Activity.this,
										R.layout.quyuresult_lsorsc, listlizf,
										"租房", "esfshoucang");
								adapterzf.notifyDataSetChanged();
								if (listview2.getFooterViewsCount() == 0)
									listview2.addFooterView(view);
								listview2.setAdapter(adapterzf);
								foottv.setText("更多房源信息  " + (start + 11));
							}
						} else {
							QuerylistAdapterlishiorshoucnew.items = listlizf;
							adapterzf.notifyDataSetChanged();
							listview2
									.setSelection(QuerylistAdapterlishiorshoucnew.count - 10);
						}
						foottv.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {// 点击更多
								// Same page arithmetic as resale, driven by total_zf; the click
								// then advances the shared start and fetches the next rent page.
								Pager page = new Pager(start, total_zf, rows);
								// When the page after this one is the last (or there is none), the list shows all of the
								// total: 20 favourites give 10 + 10 rows, 10 give 10 and no blank ones.
								if (page.getCurrent() >= page
										.getTotal() - 1)// 如果在最后一页
								{
									QuerylistAdapterlishiorshoucnew.count = total_zf;
								} else {
									QuerylistAdapterlishiorshoucnew.count = QuerylistAdapterlishiorshoucnew.count
											+ 10;
								}
								start += 10;
								String url = "http://mapi.listings.example/api/favorite/list/rent?start="
										+ start
										+ "&limit="
										+ rows
										+ "&userId=" + CommonCanshu.USER_ID;
								url = CommonUrl.md5url(url);
								DownloadTaskzf djson = new DownloadTaskzf();
								djson.execute(url);
							}
						});
						DatabaseHelper dbhelper = new DatabaseHelper(
								Menu3Activity.this, "zufang.db", null, 1);
						SQLiteDatabase db = dbhelper.getWritableDatabase();
						SimpleDateFormat fam = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						List<QxinxiBean> liszf = CommonFangfa
								.zufangshoucang(context, "租房", "收藏");
						// 只写入本地还没有的网上收藏，显示的列表不变
						List<QxinxiBean> listlizf = CommonFangfa.weitongbu(Menu3Activity.this.listlizf, liszf);
						for (int i = 0; i < listlizf.size(); i++) {
							String sql = CommonFangfa
									.zufangoresfshoucang_sql(
											listlizf.get(i).getDizhi(), listlizf
													.get(i).getId()
													+ "", listlizf.get(i)
													.getEstateName(),
											listlizf.get(i).getTitle(),
											listlizf.get(i).getFlatType(),
											listlizf.get(i).getFaceto(),
											listlizf.get(i).getPrice() + "",
											listlizf.get(i).getType(), listlizf
													.get(i).getDecoration(),
											"0",
											"0",
											listlizf.get(i).getSourceId()
													+ "", fam.format(new Date()),
											listlizf.get(i).getPhotoTiny(),
											"租房", listlizf.get(i).getRts(), "收藏",
											listlizf.get(i).getAvgPrice(),
											listlizf.get(i).getFlatting(),
											listlizf.get(i).getBody());
							db.execSQL(sql);
						}
						db.close();
					}
				}
			}
		};
	}

	// 统计用户使用设备.
	@Override
	public void onResume() {
		// Both analytics agents are notified around super.onResume, and onPause below keeps the
		// same order.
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
	 * Finds the empty-state image, the footer and the four lists, then picks the mode. A non-null
	 * z_or_esf_x hides the tab row and its divider and shows one category with only its own edit
	 * button. A null value wires the four tabs and starts on resale.
	 */
	private void init2() {
		emptyImage = (ImageView) findViewById(R.id.tishitext);
		view = LayoutInflater.from(this).inflate(R.layout.footview, null);
		foottv = (Button) view.findViewById(R.id.foottv);

		listview1 = (ListView) findViewById(R.id.listv1);
		listview2 = (ListView) findViewById(R.id.listv2);
		listview3 = (ListView) findViewById(R.id.listv3);
		listview4 = (ListView) findViewById(R.id.listv4);
		System.out.println(z_or_esf_x+"z_or_esf_x");
		// Single-category mode: the back button gets another background and the tab row stays
		// hidden, so tabClickListener is never attached and button1 to button4 remain null.
		if (z_or_esf_x!=null) {
			backButton.setBackgroundResource(R.drawable.shouye);
			findViewById(R.id.linlayout).setVisibility(View.GONE);
			findViewById(R.id.viewline).setVisibility(View.GONE);

			if (z_or_esf_x.equals("resale")) {
				editButton.setVisibility(View.VISIBLE);
				zufangButton.setVisibility(View.GONE);
				xiaoquButton.setVisibility(View.GONE);
				xinfangButton.setVisibility(View.GONE);
				listview1.setVisibility(View.VISIBLE);
				listview2.setVisibility(View.GONE);
				listview3.setVisibility(View.GONE);
				listview4.setVisibility(View.GONE);
				
				// Resale picks are cleared before the list is built, so no stale selection reaches
				// shanchulsdialog2.
				CommonCanshu.setXuanzhong(null);
				showResaleList();
			} else if(z_or_esf_x.equals("rent")){  //跳转到所有收藏出租房源列表
				System.out.println("租房");
				editButton.setVisibility(View.GONE);
				zufangButton.setVisibility(View.VISIBLE);
				xiaoquButton.setVisibility(View.GONE);
				xinfangButton.setVisibility(View.GONE);
				zfsc();
			}else if(z_or_esf_x.equals("xinfang")){
				System.out.println("新房");
				editButton.setVisibility(View.GONE);
				zufangButton.setVisibility(View.GONE);
				xiaoquButton.setVisibility(View.GONE);
				xinfangButton.setVisibility(View.VISIBLE);
				xinfang();
			}else{
				System.out.println("小区");
				editButton.setVisibility(View.GONE);
				zufangButton.setVisibility(View.GONE);
				xiaoquButton.setVisibility(View.VISIBLE);
				xinfangButton.setVisibility(View.GONE);
				xiaoqu();
			}
		}else {  //跳转到新界面 横排的
			button1 = (Button) findViewById(R.id.b1);
			button2 = (Button) findViewById(R.id.b2);
			button3 = (Button) findViewById(R.id.b3);
			button4 = (Button) findViewById(R.id.b4);
			button1.setBackgroundResource(R.drawable.tip_on);
			button2.setBackgroundResource(R.drawable.tip_out);
			button3.setBackgroundResource(R.drawable.tip_out);
			button4.setBackgroundResource(R.drawable.tip_out);
			button1.setOnClickListener(tabClickListener);
			button2.setOnClickListener(tabClickListener);
			button3.setOnClickListener(tabClickListener);
			button4.setOnClickListener(tabClickListener);

			// Tab mode opens on the resale tab, matching the tip_on background given to button1
			// above; unlike the b1 click, the resale picks are not cleared here.
			showResaleList();

		}

	}

	/**
	 * Binds the title bar shared by every mode: the resale edit button starts as "编辑", the other
	 * three category buttons stay hidden until a mode or tab shows one, and back finishes the
	 * activity.
	 */
	private void init() {
		titleText = (TextView)findViewById(R.id.tv1);
		hiddenText = (TextView)findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		
		editButton = (Button) findViewById(R.id.button1);
		zufangButton = (Button) findViewById(R.id.buttonzf);
		xiaoquButton = (Button) findViewById(R.id.buttonxq);
		xinfangButton = (Button) findViewById(R.id.buttonxf); //新房的编辑按钮
		
		editButton.setText("编辑");
		zufangButton.setVisibility(View.GONE);
		xiaoquButton.setVisibility(View.GONE);
		xinfangButton.setVisibility(View.GONE);
		hiddenText.setVisibility(View.GONE);
		titleText.setText("收藏");
		
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Menu3Activity.this.finish();
			}
		});
	}

	/**
	 * Loads local resale favourites and binds listview1, its row click and editButton. Null or
	 * empty data shows emptyImage and leaves any earlier adapter in place. Fewer than ten rows set
	 * the shared static count to the size, e.g. 4 rows give count 4; ten or more leave count as it
	 * was.
	 */
	private void showResaleList() {
		// listliesf是二手房数据,
		listliesf = CommonFangfa.zufangshoucang(context, "二手房", "收藏");
		if (listliesf != null) {
			System.out.println(listliesf.size() + "listliesf.size()");
			emptyImage.setVisibility(View.GONE);
			if (listliesf.size() < 10) {
				if (listliesf.size() == 0) {//如果为0显示图标
					emptyImage.setVisibility(View.VISIBLE);
				} else {
					adapteresf = new QuerylistAdapterlishiorshoucnew(this,
							R.layout.quyuresult_lsorsc, listliesf, "二手房",
							"esfshoucang");
					QuerylistAdapterlishiorshoucnew.count = listliesf.size() % 10;
					listview1.setAdapter(adapteresf);
				}
			} else {
				adapteresf = new QuerylistAdapterlishiorshoucnew(this,
						R.layout.quyuresult_lsorsc, listliesf, "二手房",
						"esfshoucang");
				listview1.setAdapter(adapteresf);
			}
		} else {
			System.out.println("暂时没有收藏二手房信息----");
			emptyImage.setVisibility(View.VISIBLE);
		}

		// arg2 indexes listliesf directly, so the field must still be the list this adapter shows
		// when a row is tapped.
		listview1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Without a network the detail screen is not opened; a long toast placed near the
				// top, 186 px below the top edge, is shown instead.
				boolean netState = CommonFangfa.checkNet(Menu3Activity.this);// 判断网络
				if (!netState) {
					Toast toast = Toast.makeText(Menu3Activity.this,
							"当前没有网络连接，请检查设置!", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 186);
					toast.show();
				} else {
					Intent intent = new Intent(Menu3Activity.this,
							Xiangxi2sfActivity.class);

					intent.putExtra("zufang", "二手房");
					intent.putExtra("body", listliesf.get(arg2).getBody());
					intent.putExtra("id", listliesf.get(arg2).getId() + "");
					intent.putExtra("sourceId", listliesf.get(arg2)
							.getSourceId() + "");
					intent.putExtra("title", listliesf.get(arg2).getTitle());
					intent.putExtra("avgprice", listliesf.get(arg2)
							.getAvgPrice());
					intent.putExtra("estateName", listliesf.get(arg2)
							.getEstateName());
					// Both "address" and "dizhi" carry getDizhi(), so readers of either key get
					// the same value.
					intent.putExtra("address", listliesf.get(arg2).getDizhi());
					intent.putExtra("dizhi", listliesf.get(arg2).getDizhi());
					intent.putExtra("type", listliesf.get(arg2).getType());
					intent.putExtra("decoration", listliesf.get(arg2)
							.getDecoration());
					intent.putExtra("faceto", listliesf.get(arg2).getFaceto());
					intent.putExtra("rts", listliesf.get(arg2).getRts());
					// The coordinate keys are crossed: "latLon_1" carries getLatLon_0() and
					// "latLon_0" carries getLatLon_1(); anything reading these extras has to
					// follow that pairing.
					intent.putExtra("latLon_1", listliesf.get(arg2)
							.getLatLon_0());
					intent.putExtra("latLon_0", listliesf.get(arg2)
							.getLatLon_1());
					System.out.println(listliesf.get(arg2).getLatLon_0()
							+ "精度二手房");
					System.out.println(listliesf.get(arg2).getLatLon_1()
							+ "纬度二手房");
					
					startActivity(intent);
				}
			}
		});
		// A logged-in user's first press opens the sync/delete sheet; a later press opens the
		// confirmation when there are picks, and otherwise leaves edit mode. Without USER_ID the
		// press goes straight to the edit toggle in deleteesf, with no sync offered.
		editButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {// 编辑
				if (CommonCanshu.USER_ID != null) {//判断是否登录
					if(esfEditable){
						buildDialog(Menu3Activity.this, "二手房");  
					}else{
						if(CommonCanshu.getXuanzhong()!=null&&CommonCanshu.getXuanzhong().size()!=0){//是否有选中的条目
							shanchulsdialog2("二手房");
						}else{
							// Leaving edit mode: the global flag is cleared before
							// notifyDataSetChanged so the rows redraw after the flag change, then
							// the switch and button label are reset.
							CommonCanshu.bppesf = false;
							adapteresf.notifyDataSetChanged();
							esfEditable = true;
							editButton.setText("编辑");
						}
					}
				}else{
					deleteesf();
				}
				
			}
		});
	}

	/**
	 * Shows only listview2 and loads local rent favourites the way showResaleList does for resale,
	 * passing "zufang" and "zfshoucang" to the adapter.
	 */
	protected void zfsc() {// 显示租房收藏列表
		listview1.setVisibility(View.GONE);
		listview2.setVisibility(View.VISIBLE);
		listview3.setVisibility(View.GONE);
		listview4.setVisibility(View.GONE);
		listlizf = CommonFangfa.zufangshoucang(context, "租房", "收藏");
		if (listlizf != null) {
			System.out.println(listlizf.size() + "listlizf.size()");
			emptyImage.setVisibility(View.GONE);
			if (listlizf.size() < 10) {
				if (listlizf.size() == 0) {
					emptyImage.setVisibility(View.VISIBLE);
				} else {
					adapterzf = new QuerylistAdapterlishiorshoucnew(this,
							R.layout.quyuresult_lsorsc, listlizf, "zufang",
							"zfshoucang");
					QuerylistAdapterlishiorshoucnew.count = listlizf.size() % 10;
					listview2.setAdapter(adapterzf);
				}
			} else {
				adapterzf = new QuerylistAdapterlishiorshoucnew(this,
						R.layout.quyuresult_lsorsc, listlizf, "zufang",
						"zfshoucang");
				listview2.setAdapter(adapterzf);
			}
		} else {
			System.out.println("暂时没有收藏租房信息-----------------------------暂时没有收藏租房信息");
			emptyImage.setVisibility(View.VISIBLE);
		}

		listview2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				boolean netState = CommonFangfa.checkNet(Menu3Activity.this);// 判断网络
				if (!netState) {
					Toast toast = Toast.makeText(Menu3Activity.this,
							"当前没有网络连接，请检查设置!", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 186);
					toast.show();
				} else {
					Intent intent = new Intent(Menu3Activity.this,
							Xiangxi2sfActivity.class);
					// The "rentType" extra is filled from getSourceId(), the same value as
					// "sourceId".
					intent.putExtra("zufang", "zufang");
					intent.putExtra("id", listlizf.get(arg2).getId() + "");
					intent.putExtra("sourceId", listlizf.get(arg2)
							.getSourceId() + "");
					intent.putExtra("title", listlizf.get(arg2).getTitle());
					intent.putExtra("flating", listlizf.get(arg2).getFlatting());
					intent.putExtra("rentType", listlizf.get(arg2)
							.getSourceId() + "");
					intent.putExtra("estateName", listlizf.get(arg2)
							.getEstateName());
					intent.putExtra("address", listlizf.get(arg2).getDizhi());
					intent.putExtra("dizhi", listlizf.get(arg2).getDizhi());
					intent.putExtra("type", listlizf.get(arg2).getType());
					intent.putExtra("decoration", listlizf.get(arg2)
							.getDecoration());
					intent.putExtra("faceto", listlizf.get(arg2).getFaceto());
					intent.putExtra("rts", listlizf.get(arg2).getRts());
					intent.putExtra("latLon_1", listlizf.get(arg2)
							.getLatLon_0());
					intent.putExtra("latLon_0", listlizf.get(arg2)
							.getLatLon_1());
					intent.putExtra("body", listlizf.get(arg2).getBody());
					System.out.println(listlizf.get(arg2).getLatLon_0()
							+ "listlizf.get(arg2).getLatLon_0()");
					System.out.println(listlizf.get(arg2).getLatLon_1()
							+ "listlizf.get(arg2).getLatLon_1()");
					System.out.println(listlizf.get(arg2).getLatLon_0()
							+ "精度租房");
					System.out.println(listlizf.get(arg2).getLatLon_1()
							+ "纬度租房");
					System.out.println("id:" + listlizf.get(arg2).getId()
							+ "sourceid:" + listlizf.get(arg2).getSourceId());
					startActivity(intent);
				}
			}
		});
		// Only the first press, when zfEditable is true, offers a logged-in user the sync sheet;
		// every other press goes to the toggle in deletezf, which confirms the picks or leaves
		// edit mode.
		zufangButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("租房");
				if (CommonCanshu.USER_ID != null) {
					if(zfEditable){
						buildDialog(Menu3Activity.this, "租房");
					}else{
						deletezf();
					}
				}else{
					deletezf();
				}
			}

		});

	}

	/**
	 * Binds listview3 to local "小区" favourites. A non-null but empty list still gets an adapter
	 * and hides emptyImage, unlike the b3 tab code, which shows the image for zero rows.
	 */
	protected void xiaoqu() {// 调用小区收藏
		listview1.setVisibility(View.GONE);
		listview2.setVisibility(View.GONE);
		listview3.setVisibility(View.VISIBLE);
		listview4.setVisibility(View.GONE);

		// 去数据库拿数据
		listli = CommonFangfa.xiaoqushoucang(context, "收藏");

		if (listli != null) {
			System.out.println(listli.size() + "listli.size()");
			emptyImage.setVisibility(View.GONE);
			adapter = new XiaoqulistAdapterlishiorshouc(this,
					R.layout.xiaoquxiang_new, listli, "shoucang");
			listview3.setAdapter(adapter);
		} else {
			System.out.println("暂时没有收藏租房信息-----------------------------暂时没有收藏租房信息");
			emptyImage.setVisibility(View.VISIBLE);
		}

		listview3.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				boolean netState = CommonFangfa.checkNet(Menu3Activity.this);// 判断网络
				if (!netState) {
					Toast toast = Toast.makeText(Menu3Activity.this,
							"当前没有网络连接，请检查设置!", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 186);
					toast.show();
				} else {

					// District and block names are stored in CommonCanshu before the detail screen
					// starts, in addition to the id, counts and names passed as extras.
					CommonCanshu.setSqming(listli.get(arg2).getDistName());
					CommonCanshu.setZqname(listli.get(arg2).getBlockName());

					Intent intent = new Intent(Menu3Activity.this,
							XiaoquXiangxi.class);
					intent.putExtra("id", listli.get(arg2).getEstateId());// 在选择的地图坐标带ID信息
					intent.putExtra("zufang", "小区");
					intent.putExtra("address", listli.get(arg2).getAddress());
					intent.putExtra("dizhi", listli.get(arg2).getAddress());
					intent.putExtra("completion", listli.get(arg2)
							.getCompletion());
					intent.putExtra("leixing", listli.get(arg2).getType());
					intent.putExtra("resaleAvgRate", listli.get(arg2)
							.getResaleAvgRate());
					intent.putExtra("resaleCount", listli.get(arg2)
							.getResaleCount());
					intent.putExtra("rentCount", listli.get(arg2)
							.getRentCount());
					intent.putExtra("photourl", listli.get(arg2).getPhotoURL());
					intent.putExtra("sourceId", listli.get(arg2).getSourceId());
					intent.putExtra("estateId", listli.get(arg2).getEstateId());
					intent.putExtra("estateName", listli.get(arg2)
							.getEstateName());
					System.out.println("listli.get(arg2).getEstateId():"
							+ listli.get(arg2).getEstateId()
							+ "-@@@@@@@@@@@@@@@@2");
					startActivity(intent);
				}
			}
		});
		// The "小区" button has no sync sheet: it switches selection mode directly and confirms
		// deletion of the picks held in getXuanzhongxq().
		xiaoquButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("小区");
				if (adapter != null) {
					if (xqEditable) {
						CommonCanshu.bppxq = true;
						adapter.notifyDataSetChanged();
						xiaoquButton.setText("删除");
						xqEditable = false;
					} else {

						if (CommonCanshu.getXuanzhongxq() != null	&& CommonCanshu.getXuanzhongxq().size()!=0) {
							shanchulsdialog2("小区");

						} else {
							CommonCanshu.bppxq = false;
							adapter.notifyDataSetChanged();
							xqEditable = true;
							xiaoquButton.setText("编辑");
						}
					}
				}
			}
		});

	}

	/**
	 * Binds listview4 to local "新房" favourites using the quyuresult_lsorscxf row layout. A row
	 * click changes CommonCanshu.bppsckf for that row and redraws the list instead of starting
	 * another activity.
	 */
	protected void xinfang() {
		listview1.setVisibility(View.GONE);
		listview2.setVisibility(View.GONE);
		listview3.setVisibility(View.GONE);
		listview4.setVisibility(View.VISIBLE);
		listlixf = CommonFangfa.xinfangshoucang(context, "新房", "收藏");
		if (listlixf != null) {
			System.out.println(listlixf.size() + "listlixf.size()");
			emptyImage.setVisibility(View.GONE);
			if (listlixf.size() < 10) {
				if (listlixf.size() == 0) {
					emptyImage.setVisibility(View.VISIBLE);
				} else {
					System.out.println("进去了=======listlixf.size() < 10======QuerylistAdapterlishiorshoucnew");
					adapterxf = new QuerylistAdapterlishiorshoucnew(this,
							R.layout.quyuresult_lsorscxf, listlixf, "新房",
							"esfshoucang");
					QuerylistAdapterlishiorshoucnew.count = listlixf.size() % 10;
					listview4.setAdapter(adapterxf);
				}
			} else {
				System.out.println("进去了====listlixf.size() > 10=========QuerylistAdapterlishiorshoucnew");
				adapterxf = new QuerylistAdapterlishiorshoucnew(this,
						R.layout.quyuresult_lsorscxf, listlixf, "新房",
						"esfshoucang");
				listview4.setAdapter(adapterxf);
			}
		} else {
			System.out.println("暂时没有收藏新房信息----");
			emptyImage.setVisibility(View.VISIBLE);
		}
		listview4.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				boolean netState = CommonFangfa.checkNet(Menu3Activity.this);// 判断网络
				if (!netState) {
					Toast toast = Toast.makeText(Menu3Activity.this,
							"当前没有网络连接，请检查设置!", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 186);
					toast.show();
				} else {
					// scflgID is set only while it is empty, as onCreate leaves it, so later
					// clicks compare against the first clicked row. Example: tapping row 2 with id
					// 55 stores "55", sets bppsckf, scflg 2 and collectFlag false. Tapping it
					// again clears bppsckf and sets collectFlag true. Tapping a row with id 60
					// clears bppsckf and sets collectFlag true.
					if (CommonCanshu.scflgID.equals("")) {
						System.out.println("00000===" + listlixf.get(arg2).getId());
						CommonCanshu.scflgID = listlixf.get(arg2).getId() + "";
					}
					System.out.println("555===" + CommonCanshu.scflgID);
					System.out.println("666===" + listlixf.get(arg2).getId());
					if (CommonCanshu.scflgID.equals(listlixf.get(arg2).getId() + "")) {
						if(collectFlag == true){
							System.out.println("111111===");
							CommonCanshu.bppsckf = true;
							CommonCanshu.scflg = arg2;
							collectFlag = false;
							}else{
							System.out.println("2222===");
							CommonCanshu.bppsckf = false;
							collectFlag = true;
							}					
					}else{ 
						System.out.println("333===");
						CommonCanshu.bppsckf = false;
						collectFlag = true;
					}
					adapterxf.notifyDataSetChanged();

				}
			}
		});
		// Entering edit mode here also clears bppsckf and collectFlag, so no row stays marked
		// while picking; the "新房" picks share getXuanzhong() with the resale list.
		xinfangButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("xinfang");
				if (adapterxf != null) {// 判断数据是否为空
					if (xfEditable) {//编辑状态
						CommonCanshu.bppxf = true; //新房出现多选框
						adapterxf.notifyDataSetChanged();
						CommonCanshu.bppsckf = false;
						collectFlag = false;
						xinfangButton.setText("删除");
						xfEditable = false;
					} else {
						if (CommonCanshu.getXuanzhong() != null	//判断是否选中条目  
								&& CommonCanshu.getXuanzhong().size() != 0) {
							shanchulsdialog2("新房");

						} else {
							CommonCanshu.bppxf = false;
							adapterxf.notifyDataSetChanged();
							xfEditable = true;
							collectFlag = true;
							xinfangButton.setText("编辑");
						}
					}

				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate; the references cleared below are instance
		// fields only, and the static adapter counts and CommonCanshu state keep their values.
		unregisterReceiver(receiver);
		adapterzf = null;
		adapteresf = null;
		listli = null;
		listlizf = null;
		listliesf = null;
		super.onDestroy();
	}

	// 删除
	public void shanchuls(String ss) {
		// Deletes every favourite of one category. "租房" and "二手房" rows are deleted from zufangbiao
		// in zufang.db; any other value clears xiaoqushiqu in lishiorshoucang.db. The matching
		// list is then hidden behind emptyImage. Nothing happens unless zufang.db exists at the
		// path built from file_path, the package name and databases, also for the
		// lishiorshoucang.db branch.
		String antosurl = getString(R.string.file_path)
				+ context.getPackageName()
				+ context.getString(R.string.databases);
		String stable = "zufang.db";
		String sql = null;
		SQLiteDatabase db = null;
		DatabaseHelper dbhelper = null;
		if (FileCommon.existsFile(antosurl, stable)) {// 判断数据库文件是否存在
			System.out.println("删除历史执行中");
			dbhelper = new DatabaseHelper(context, "zufang.db", null, 1);
			db = dbhelper.getWritableDatabase();
			if (ss.equals("租房")) {
				sql = "delete from zufangbiao where tiaojian='租房' AND scorls='收藏'";
				emptyImage.setVisibility(View.VISIBLE);
				listview2.setVisibility(View.GONE);
				db.execSQL(sql);
				db.close();
			} else {
				if (ss.equals("二手房")) {
					sql = "delete from zufangbiao where tiaojian='二手房' AND scorls='收藏'";
					emptyImage.setVisibility(View.VISIBLE);
					listview1.setVisibility(View.GONE);
					db.execSQL(sql);
					db.close();
				}else{
					dbhelper = new DatabaseHelper(context, "lishiorshoucang.db", null, 1);
					db = dbhelper.getWritableDatabase();
					sql = "delete from xiaoqushiqu where scOrls='收藏'";
					emptyImage.setVisibility(View.VISIBLE);
					listview3.setVisibility(View.GONE);
					db.execSQL(sql);
					db.close();
				
				}
			}

			System.out.println(sql + "删除sql");
		}

	}

	// 删除全部
	public void shanchulsdialog(final String ss) {
		// Asks before the whole-category delete; only the positive button calls shanchuls, and the
		// negative one does nothing beyond closing the dialog.
		dialog = new AlertDialog.Builder(Menu3Activity.this)
				.setIcon(R.drawable.icon).setTitle("提示！")
				.setMessage("确定要删除" + ss + "收藏吗?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						shanchuls(ss);
					}

				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).create();
		dialog.show();
	}

	// 删除选中状态下的信息
	public void shanchulsdialog2(final String ss) {
		// On confirmation this builds a WHERE clause from the picked ids and a '-'-joined body
		// list for the server. It then resets that category's edit mode and picks, and hands the
		// clause to shanchulsss.
		dialog = new AlertDialog.Builder(Menu3Activity.this)
				.setIcon(R.drawable.icon).setTitle("提示！")
				.setMessage("确定要删除" + ss + "收藏吗?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						bodylist = "";
						// Example with resale picks [null, "12", "", "30"]: s grows to "... and
						// (estateid=12 or estateid=30 or estateid=", which the trim after the
						// branches turns into "... and (estateid=12 or estateid=30)", and bodylist
						// gets the bodies of rows 1 and 3.
						String s = "scorls='收藏' and tiaojian='" + ss + "' and (estateid=";
						if (ss.equals("二手房")) {
							
							for (int i = 0; i < listliesf.size(); i++) {
								// Picks are read by row position, so the selection list must have
								// at least as many entries as listliesf; a null or empty entry
								// means that row is not picked.
								if (CommonCanshu.getXuanzhong().get(i) != null	&& !("").equals(CommonCanshu.getXuanzhong().get(i))) {
									s = s
											+ CommonCanshu.getXuanzhong().get(i)
													
											+" or estateid=";
											bodylist = bodylist + listliesf.get(i).getBody()+"-";
								}
							}
							// trim removes only whitespace, so the body list keeps its trailing
							// '-'.
							bodylist = bodylist.trim();
							System.out.println("二手房-------------------------------------------");
							selectDelete(bodylist);
							// Selection mode is left and the picks are cleared only after the
							// loop, because the loop reads them.
							CommonCanshu.bppesf = false;  
							adapteresf.notifyDataSetChanged();
							esfEditable = true;
							editButton.setText("编辑");
							CommonCanshu.setXuanzhong(null);

						} else {
							if (ss.equals("租房")) {
								for (int i = 0; i < listlizf.size(); i++) {
									if (CommonCanshu.getXuanzhongzf().get(i) != null	&& !("")
													.equals(CommonCanshu.getXuanzhongzf().get(i))) {
										s = s
												+ CommonCanshu.getXuanzhongzf()
														.get(i)
														+" or estateid=";
											bodylist = bodylist + listlizf.get(i).getBody()+"-";
									}
								}
								System.out.println("租房-------------------------------------------");
								bodylist = bodylist.trim();
								selectDelete(bodylist);
								CommonCanshu.bppzf = false;
								adapterzf.notifyDataSetChanged();
								zfEditable = true;
								zufangButton.setText("编辑");
								CommonCanshu.setXuanzhongzf(null);
								
							}else{
								//新房的情况
								if (ss.equals("新房")) {
								// For "新房" and "小区" the clause drops the tiaojian test and uses
								// scOrls, matching the separate tables shanchulsss picks for them;
								// the "新房" picks come from the same getXuanzhong() list as resale.
								s = "scOrls='收藏' and (estateid=";
										for (int i = 0; i < listlixf.size(); i++) {
											if (CommonCanshu.getXuanzhong().get(i) != null	&& !("")
															.equals(CommonCanshu.getXuanzhong().get(i))) {
												s = s
														+ CommonCanshu.getXuanzhong()
																.get(i)
																+" or estateid=";
													bodylist = bodylist + listlixf.get(i).getBody()+"-";
											}
										}
										bodylist = bodylist.trim();
										System.out.println("xinfang-------------------------------------------");
										selectDelete(bodylist);
										CommonCanshu.bppxf = false;
										adapterxf.notifyDataSetChanged();
										xfEditable = true;
										xinfangButton.setText("编辑");
										CommonCanshu.setXuanzhong(null);
							}else{//小区的情况
								// "小区" picks are not sent to the server: bodylist stays empty and
								// selectDelete is not called in this branch.
								s = "scOrls='收藏' and (estateid=";
								for (int i = 0; i < listli.size(); i++) {
									if (CommonCanshu.getXuanzhongxq().get(i) != null	&& !("")
													.equals(CommonCanshu.getXuanzhongxq().get(i))) {
										s = s	+ CommonCanshu.getXuanzhongxq().get(i)+" or estateid=";
									}
								}
								CommonCanshu.bppxq = false;
								adapter.notifyDataSetChanged();
								xqEditable = true;
								xiaoquButton.setText("编辑");
								CommonCanshu.setXuanzhongxq(null);
							}
							}
						}
						System.out.println(s);
						// Closes the id list: the trailing " or estateid=" is cut at its last "
						// or" and a ")" is added.
						if(s.endsWith(" or estateid=")){
							s = s.substring(0,s.lastIndexOf(" or")) + ")";
						}
						shanchulsss(s, ss);
					}

					

				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).create();
		dialog.show();

	}

	/**
	 * Runs the delete against the table for the category: "小区" uses xiaoqushiqu in
	 * lishiorshoucang.db, "新房" uses xinfangshiqu in lishiorshoucangxf.db, and every other value
	 * uses zufangbiao in zufang.db. The id argument is the whole WHERE clause and is appended as
	 * is.
	 */
	private void shanchulsss(String id, String ssss) {// 删除某个数据
		SQLiteDatabase db = null;
		DatabaseHelper dbhelper = null;
		Cursor cursor = null;
		String sql_delete = null;
		try {
			if (ssss.equals("小区")) {
				dbhelper = new DatabaseHelper(this, "lishiorshoucang.db",
						null, 1);
				sql_delete = "delete from xiaoqushiqu" + " where " + id;// 执行删除语句
			} else if (ssss.equals("新房")){
				dbhelper = new DatabaseHelper(this, "lishiorshoucangxf.db",
						null, 1);
				sql_delete = "delete from xinfangshiqu" + " where " + id;// 执行删除语句
				
			}else{
				sql_delete = "delete from zufangbiao" + " where " + id;// 执行删除语句
				dbhelper = new DatabaseHelper(this, "zufang.db", null, 1);	
			}
			db = dbhelper.getWritableDatabase();
			System.out.println("sql_delete:"+sql_delete);
			db.execSQL(sql_delete);

			// The broadcast reaches this activity's own receiver, which reloads the list. "租房" is
			// sent as "zufang" because that is the value onReceive tests for rent; the other names
			// pass through unchanged, and "小区" lands in the receiver's last branch.
			Intent intent = new Intent("zhixinggengxinshoucanglistview");
			if(ssss.equals("租房")){
				ssss = "zufang";
			}
			intent.putExtra("tiaojian", ssss);
			sendBroadcast(intent);
			

		} finally {
			// The database is closed even when execSQL throws, and the exception then travels up
			// to the dialog click.
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();

			}

		}

	}

	/**
	 * For a logged-in user, removes the picked favourites on the server. A plain worker thread
	 * calls the signed delete endpoint with the '-'-joined bodies and the user id; the reply is
	 * only printed, and nothing on screen waits for it. The local delete in shanchulsss runs
	 * independently right after.
	 */
	private void selectDelete(String bodylist) {// 租房和二手房收藏;
		System.out.println(bodylist + "  租房和二手房          bodylist---------------------------------------");
		if (CommonCanshu.USER_ID != null) {

			new Thread(new Runnable() {

				@Override
				public void run() {
					String url = "http://mapi.listings.example/api/favorite/delete?idlist="+bodylist+"&userId="+CommonCanshu.USER_ID;
					url = CommonUrl.md5url(url);
					System.out.println("二手房   和租房                此处删除网上的收藏:" + url);
					String sjson = CommonUrl.downloadText(url);
					System.out.println(sjson + "----SJSON---二手房 --租房");

				}
			}).start();
		} else {
			System.out.println("没有登录");
		}

	}

	/**
	 * Two-state toggle for resale that does nothing before an adapter exists. The first press sets
	 * bppesf, redraws the list and labels the button "删除". The next press opens the confirmation
	 * when picks exist, and otherwise reverts to "编辑".
	 */
	private void deleteesf() {
		System.out.println("二手房收藏删除");
		if (adapteresf != null) {// 点击编辑
			if (esfEditable) {
				CommonCanshu.bppesf = true;
				adapteresf.notifyDataSetChanged();
				editButton.setText("删除");
				esfEditable = false;
			} else {
				if (CommonCanshu.getXuanzhong() != null	&& CommonCanshu.getXuanzhong().size() != 0) {
					shanchulsdialog2("二手房");

				} else {
					CommonCanshu.bppesf = false;
					adapteresf.notifyDataSetChanged();
					esfEditable = true;
					editButton.setText("编辑");
				}
			}

		}

	}

	/**
	 * Same toggle for rent, using bppzf and the getXuanzhongzf() picks.
	 */
	private void deletezf(){//租房
		System.out.println("租房收藏删除");
		if (adapterzf != null) {
			if (zfEditable) {
				CommonCanshu.bppzf = true;
				adapterzf.notifyDataSetChanged();
				zufangButton.setText("删除");
				zfEditable = false;
			} else {
				if (CommonCanshu.getXuanzhongzf() != null	&& CommonCanshu.getXuanzhongzf().size() != 0) {
					shanchulsdialog2("租房");
				} else {
					CommonCanshu.bppzf = false;
					adapterzf.notifyDataSetChanged();
					zfEditable = true;
					zufangButton.setText("编辑");
				}
			}
		}	
	}
	/**
	 * Same toggle for "小区", reached from the b3 tab's button, using bppxq and getXuanzhongxq().
	 */
	private void deletexq(){//小区删除
		System.out.println("小区收藏删除");
		if (adapter != null) {
			if (xqEditable) {
				CommonCanshu.bppxq = true;
				adapter.notifyDataSetChanged();
				xiaoquButton.setText("删除");
				xqEditable = false;
			} else {

				if (CommonCanshu.getXuanzhongxq() != null	&& CommonCanshu.getXuanzhongxq().size()!=0) {
					shanchulsdialog2("小区");

				} else {
					CommonCanshu.bppxq = false;
					adapter.notifyDataSetChanged();
					xqEditable = true;
					xiaoquButton.setText("编辑");
				}
			}
		}	
	}
	/**
	 * Same toggle for "新房", reached from the b4 tab's button; entering edit mode also clears
	 * bppsckf and collectFlag, and leaving without picks sets collectFlag back to true.
	 */
	private void deletexf(){//新房删除
		System.out.println("xinfang收藏删除");
		if (adapterxf != null) {
			if (xfEditable) {
				System.out.println("xinfang按钮");
				CommonCanshu.bppxf = true;
				adapterxf.notifyDataSetChanged();
				CommonCanshu.bppsckf = false;
				collectFlag = false;
				xinfangButton.setText("删除");
				xfEditable = false;
			} else {
				System.out.println("xinfangmeiyou按钮");
				if (CommonCanshu.getXuanzhong() != null	&& CommonCanshu.getXuanzhong().size() != 0) {
					shanchulsdialog2("新房");
				
				} else {
					CommonCanshu.bppxf = false;
					adapterxf.notifyDataSetChanged();
					xfEditable = true;
					collectFlag = true;
					xinfangButton.setText("编辑");
				}
			}

		}	
	}

	/**
	 * Tab switch: highlights the pressed tab (white text, tip_on) and dims the rest, shows only
	 * that category's edit button and list, then loads it. b1 and b2 clear their picks and reuse
	 * showResaleList and zfsc. b3 and b4 load inline and rebind their buttons to deletexq and
	 * deletexf.
	 */
	OnClickListener tabClickListener = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {// 选中哪个按钮
			case R.id.b1:
				editButton.setVisibility(View.VISIBLE);
				zufangButton.setVisibility(View.GONE);
				xiaoquButton.setVisibility(View.GONE);
				xinfangButton.setVisibility(View.GONE);
				button1.setTextColor(getResources().getColor(R.color.white));
				button2.setTextColor(getResources().getColor(R.color.black));
				button3.setTextColor(getResources().getColor(R.color.black));
				button4.setTextColor(getResources().getColor(R.color.black));
				button1.setBackgroundResource(R.drawable.tip_on);
				button2.setBackgroundResource(R.drawable.tip_out);
				button3.setBackgroundResource(R.drawable.tip_out);
				button4.setBackgroundResource(R.drawable.tip_out);
				listview1.setVisibility(View.VISIBLE);
				listview2.setVisibility(View.GONE);
				listview3.setVisibility(View.GONE);
				listview4.setVisibility(View.GONE);
				
				// Clears resale picks, so positions picked in an earlier list are not applied to
				// the reloaded one.
				CommonCanshu.setXuanzhong(null);
				showResaleList();
				break;

			case R.id.b2:
				editButton.setVisibility(View.GONE);
				zufangButton.setVisibility(View.VISIBLE);
				xiaoquButton.setVisibility(View.GONE);
				xinfangButton.setVisibility(View.GONE);
				// Clears rent picks for the same reason before zfsc rebuilds listview2.
				CommonCanshu.setXuanzhongzf(null);
				button1.setTextColor(getResources().getColor(R.color.black));
				button2.setTextColor(getResources().getColor(R.color.white));
				button3.setTextColor(getResources().getColor(R.color.black));
				button4.setTextColor(getResources().getColor(R.color.black));
				button1.setBackgroundResource(R.drawable.tip_out);
				button2.setBackgroundResource(R.drawable.tip_on);
				button3.setBackgroundResource(R.drawable.tip_out);
				button4.setBackgroundResource(R.drawable.tip_out);
				zfsc();
				break;
			case R.id.b3:  //小区点击
				button1
						.setTextColor(getResources().getColor(R.color.black));
				button2
						.setTextColor(getResources().getColor(R.color.black));
				button3
						.setTextColor(getResources().getColor(R.color.white));
				button4
				.setTextColor(getResources().getColor(R.color.black));
				
				editButton.setVisibility(View.GONE);
				zufangButton.setVisibility(View.GONE);
				xiaoquButton.setVisibility(View.VISIBLE);
				xinfangButton.setVisibility(View.GONE);

				button1.setBackgroundResource(R.drawable.tip_out);
				button2.setBackgroundResource(R.drawable.tip_out);
				button3.setBackgroundResource(R.drawable.tip_on);
				button4.setBackgroundResource(R.drawable.tip_out);
				listview1.setVisibility(View.GONE);
				listview2.setVisibility(View.GONE);
				listview3.setVisibility(View.VISIBLE);
				listview4.setVisibility(View.GONE);
				
				// Unlike xiaoqu(), zero rows show emptyImage and keep whatever adapter listview3
				// already had.
				listli = CommonFangfa.xiaoqushoucang(context, "收藏");
				if (listli != null) {
					if (listli.size() == 0) {
						System.out.println("listli的大小为零");
						System.out.println("listli.size" + listli.size());
						emptyImage.setVisibility(View.VISIBLE);
					} else {
						emptyImage.setVisibility(View.GONE);
						adapter = new XiaoqulistAdapterlishiorshouc(
								Menu3Activity.this, R.layout.xiaoquxiang_new,
								listli, "shoucang");
						listview3.setAdapter(adapter);
					}
				} else {
					System.out.println("listli没有定义");
					emptyImage.setVisibility(View.VISIBLE);
				}
				
				listview3.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						boolean netState = CommonFangfa
								.checkNet(Menu3Activity.this);// 判断网络
						if (!netState) {
							Toast toast = Toast.makeText(Menu3Activity.this,
									"当前没有网络连接，请检查设置!", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.TOP, 0, 186);
							toast.show();
						} else {
							CommonCanshu.setSqming(listli.get(arg2)
									.getDistName());
							CommonCanshu.setZqname(listli.get(arg2)
									.getBlockName());

							Intent intent = new Intent(Menu3Activity.this,
									XiaoquXiangxi.class);
							intent.putExtra("id", listli.get(arg2)
									.getEstateId());// 在选择的地图坐标带ID信息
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
							System.out
									.println("listli.get(arg2).getEstateId():"
											+ listli.get(arg2).getEstateId()
											+ "-@@@@@@@@@@@@@@@@2");
							startActivity(intent);
						}
					}
				});
				// Replaces any listener xiaoqu() set on this button; here every press goes through
				// the toggle in deletexq.
				xiaoquButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						System.out.println("小区");
						deletexq();
					}
				});
				break;
			case R.id.b4: //新房单击
				button1
				.setTextColor(getResources().getColor(R.color.black));
				button2
				.setTextColor(getResources().getColor(R.color.black));
				button3
				.setTextColor(getResources().getColor(R.color.black));
				button4
				.setTextColor(getResources().getColor(R.color.white));
				editButton.setVisibility(View.GONE);
				zufangButton.setVisibility(View.GONE);
				xiaoquButton.setVisibility(View.GONE);
				xinfangButton.setVisibility(View.VISIBLE);
				button1.setBackgroundResource(R.drawable.tip_out);
				button2.setBackgroundResource(R.drawable.tip_out);
				button3.setBackgroundResource(R.drawable.tip_out);
				button4.setBackgroundResource(R.drawable.tip_on);
				listview1.setVisibility(View.GONE);
				listview2.setVisibility(View.GONE);
				listview3.setVisibility(View.GONE);
				listview4.setVisibility(View.VISIBLE);
				// Same loading as xinfang(): under ten rows sets the static count to the size, and
				// ten or more leave it unchanged.
				listlixf = CommonFangfa.xinfangshoucang(context, "新房", "收藏");
				if (listlixf != null) {
					System.out.println(listlixf.size() + "listlixf.size()");
					emptyImage.setVisibility(View.GONE);
					if (listlixf.size() < 10) {
						if (listlixf.size() == 0) {
							emptyImage.setVisibility(View.VISIBLE);
						} else {
							System.out.println("进去了=======listlixf.size() < 10======QuerylistAdapterlishiorshoucnew");
							adapterxf = new QuerylistAdapterlishiorshoucnew(Menu3Activity.this,
									R.layout.quyuresult_lsorscxf, listlixf, "新房",
									"esfshoucang");
							QuerylistAdapterlishiorshoucnew.count = listlixf.size() % 10;
							listview4.setAdapter(adapterxf);
						}
					} else {
						System.out.println("进去了====listlixf.size() > 10=========QuerylistAdapterlishiorshoucnew");
						adapterxf = new QuerylistAdapterlishiorshoucnew(Menu3Activity.this,
								R.layout.quyuresult_lsorscxf, listlixf, "新房",
								"esfshoucang");
						listview4.setAdapter(adapterxf);
					}
				} else {
					System.out.println("暂时没有收藏新房信息----");
					emptyImage.setVisibility(View.VISIBLE);
				}
				listview4.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
							long arg3) {
						
						boolean netState = CommonFangfa.checkNet(Menu3Activity.this);// 判断网络
						if (!netState) {
							Toast toast = Toast.makeText(Menu3Activity.this,
									"当前没有网络连接，请检查设置!", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.TOP, 0, 186);
							toast.show();
						} else {
							// Same click toggle as in xinfang(), sharing scflgID and collectFlag
							// with it.
							if (CommonCanshu.scflgID.equals("")) {
								System.out.println("00000===" + listlixf.get(arg2).getId());
								CommonCanshu.scflgID = listlixf.get(arg2).getId() + "";
							}
							System.out.println("555===" + CommonCanshu.scflgID);
							System.out.println("666===" + listlixf.get(arg2).getId());
							if (CommonCanshu.scflgID.equals(listlixf.get(arg2).getId() + "")) {
								if(collectFlag == true){
									System.out.println("111111===");
									CommonCanshu.bppsckf = true;
									CommonCanshu.scflg = arg2;
									collectFlag = false;
									}else{
									System.out.println("2222===");
									CommonCanshu.bppsckf = false;
									collectFlag = true;
									}					
							}else{ 
								System.out.println("333===");
								CommonCanshu.bppsckf = false;
								collectFlag = true;
							}
							adapterxf.notifyDataSetChanged();

						}
					}
				});
				
				// Replaces any listener xinfang() set; presses go through the toggle in deletexf.
				xinfangButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						System.out.println("xinfang+++");
						deletexf();
					}
				});
				break;
			default:
				break;
			}
		}
	};
	//对话框编辑
	private void buildDialog(Context context, final String zforesforxq) {
		// Bottom sheet with a sync button and a delete button for resale or rent; other category
		// strings get no action from either button. The context parameter, always the activity
		// here, shadows the application-context field. Sync resets start and rows, then a worker
		// thread fetches the server total and the first page and posts them to handler. Delete
		// enters edit mode through deleteesf or deletezf.
		LayoutInflater inflater = LayoutInflater.from(Menu3Activity.this);
		View view = inflater.inflate(R.layout.dialogview, null);
		final Dialog dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(view);
		View lin = view.findViewById(R.id.lindialog);
		Button tongbu = (Button) view.findViewById(R.id.tongbu);
		Button deletebutton = (Button) view.findViewById(R.id.button_delete);
		tongbu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (zforesforxq.equals("二手房")) {
					dialog.dismiss();
					// Filled on the worker thread and handed over as msg.obj; the handler then
					// keeps it as listliesf.
					final List<QxinxiBean> listtongbu = new ArrayList<QxinxiBean>();
					ToastUtil.showMessage(context, "同步二手房数据");
					start = 0;
					rows = 10;
					new Thread(new Runnable() {

						@Override
						public void run() {
							// This first request, with start=0 and limit=0, is used only for its
							// "total" field; if the field is absent or the JSON cannot be parsed,
							// total_esf keeps its previous value.
							String url = "http://mapi.listings.example/api/favorite/list/resale?start=0&limit=0&userId="+CommonCanshu.USER_ID;
							url = CommonUrl.md5url(url);
							System.out.println("获取网上有多少个  :" + url);
							String sjson = CommonUrl.downloadText(url);
							System.out.println(sjson + "----SJSON");
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(sjson);
								if (!jsonObject.isNull("total")) {
									total_esf = jsonObject.getInt("total");
								}
								System.out.println(total_esf + "二手房源总数   收藏的");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							url = CommonUrl.md5url("http://mapi.listings.example/api/favorite/list/resale?start="
									+ start + "&limit=" + rows + "&userId="+CommonCanshu.USER_ID);
							System.out.println("获取网上有多少个  :" + url);
							sjson = CommonUrl.downloadText(url);
							System.out.println(sjson + "----SJSON");

							// The parsed page is added only when non-null, so an unreadable reply
							// posts an empty list; with a total above zero, that reaches the
							// handler's empty-list branch and requests dialog 1.
							List<QxinxiBean> listzfore = CommonFangfa.erfshoucang(sjson);
							if (listzfore != null) {
								listtongbu.addAll(listzfore);
							}
							Message msg = new Message();
							Bundle bundle = new Bundle();
							bundle.putString("zfOresf", "二手房");
							msg.setData(bundle);
							msg.obj = listtongbu;
							// arg1 0 makes the handler ignore the message, so an account with no
							// online favourites leaves the local list on screen.
							if (total_esf > 0) {
								msg.arg1 = 1;
							} else {
								msg.arg1 = 0;
							}
							handler.sendMessage(msg);
						}
					}).start();

				} else if (zforesforxq.equals("租房")) {
					dialog.dismiss();
					final List<QxinxiBean> listtongbu = new ArrayList<QxinxiBean>();
					ToastUtil.showMessage(context, "同步租房数据");
					start = 0;
					rows = 10;
					new Thread(new Runnable() {

						@Override
						public void run() {
							String url = "http://mapi.listings.example/api/favorite/list/rent?start=0&limit=0&userId="+CommonCanshu.USER_ID;
							url = CommonUrl.md5url(url);
							System.out.println("获取网上有多少个  :" + url);
							String sjson = CommonUrl.downloadText(url);
							System.out.println(sjson + "----SJSON");
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(sjson);
								if (!jsonObject.isNull("total")) {
									total_zf = jsonObject.getInt("total");
								}
								System.out.println(total_zf + "租房源总数   收藏的");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							url = CommonUrl.md5url("http://mapi.listings.example/api/favorite/list/rent?start="
									+ start + "&limit=" + rows + "&userId="+CommonCanshu.USER_ID);
							System.out.println("获取网上有多少个 zf :" + url);
							sjson = CommonUrl.downloadText(url);
							System.out.println(sjson + "----SJSONzf");
							List<QxinxiBean> listzfore = CommonFangfa.erfshoucang(sjson);
							listtongbu.addAll(listzfore);
							// start and rows are set back to 0 and 10 after the download as well
							// as before it.
							start = 0;
							rows = 10;
							Message msg = new Message();
							Bundle bundle = new Bundle();
							// The rent message carries "zufang", which falls into the handler's
							// non-resale branch.
							bundle.putString("zfOresf", "zufang");
							msg.setData(bundle);
							msg.obj = listtongbu;
							if (total_zf > 0) {
								msg.arg1 = 1;
							} else {
								msg.arg1 = 0;
							}
							handler.sendMessage(msg);
						}
					}).start();
				}

			}
		});
		// Delete from the sheet enters selection mode at once; the confirmation comes on the next
		// press of the category button.
		deletebutton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (zforesforxq.equals("租房")) {
					dialog.dismiss();
					deletezf();
				} else if (zforesforxq.equals("二手房")) {
					dialog.dismiss();
					deleteesf();
				}
			}
		});

		// The slide-in animation is attached to the sheet's inner layout before the dialog is
		// shown.
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.congxiadaoshang);
		lin.setAnimation(animation);

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Size is a share of the screen: on a 1080 x 1920 display the sheet is 1920 * 0.4 = 768 px
		// high and 1080 * 0.8 = 864 px wide, anchored at the bottom centre.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		lp.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
		lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	// 接受广播
	class Broadcast extends BroadcastReceiver {

		/**
		 * Reloads from local storage the list named by the "tiaojian" extra after a delete:
		 * "zufang", "二手房", "新房", or any other value for "小区". The old list is emptied before the
		 * field is replaced, and a reload of fewer than ten rows sets the static count to its
		 * size, e.g. 3 rows give 3. A null reload shows emptyImage and leaves the adapter as it
		 * was.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("更新adapter");
			// The extra must be present, since getStringExtra's result is compared directly;
			// shanchulsss always sets it.
			if (intent.getStringExtra("tiaojian").equals("zufang")) {
				if (listlizf != null) {
					listlizf.removeAll(listlizf);
				}
				listlizf = CommonFangfa
						.zufangshoucang(context, "租房", "收藏");
				if (listlizf != null) {
					if (listlizf.size() < 10) {
						adapterzf = new QuerylistAdapterlishiorshoucnew(
								Menu3Activity.this, R.layout.quyuresult_lsorsc,
								listlizf, "zufang", "zfshoucang");
						QuerylistAdapterlishiorshoucnew.count = listlizf.size() % 10;
						listview2.setAdapter(adapterzf);
					} else {
						adapterzf = new QuerylistAdapterlishiorshoucnew(
								Menu3Activity.this, R.layout.quyuresult_lsorsc,
								listlizf, "zufang", "zfshoucang");
						listview2.setAdapter(adapterzf);
					}

				} else {
					emptyImage.setVisibility(View.VISIBLE);
				}
			} else if (intent.getStringExtra("tiaojian").equals("二手房")) {
				if (listliesf != null) {
					listliesf.removeAll(listliesf);
				}
				listliesf = CommonFangfa.zufangshoucang(context, "二手房", "收藏");
				if (listliesf != null) {
					if (listliesf.size() < 10) {
						adapteresf = new QuerylistAdapterlishiorshoucnew(
								Menu3Activity.this, R.layout.quyuresult_lsorsc,
								listliesf, "二手房", "esfshoucang");
						QuerylistAdapterlishiorshoucnew.count = listliesf.size() % 10;
						listview1.setAdapter(adapteresf);
					} else {
						adapteresf = new QuerylistAdapterlishiorshoucnew(
								Menu3Activity.this, R.layout.quyuresult_lsorsc,
								listliesf, "二手房", "esfshoucang");
						listview1.setAdapter(adapteresf);
					}

				} else {
					emptyImage.setVisibility(View.VISIBLE);
				}

			}
			 else if(intent.getStringExtra("tiaojian").equals("新房")) {
				if(listlixf !=null) {
					listlixf.removeAll(listlixf);
				}
				listlixf = CommonFangfa.xinfangshoucang(context, "新房", "收藏");
				if (listlixf != null) {
					if (listlixf.size() < 10) {
						adapterxf = new QuerylistAdapterlishiorshoucnew(
								Menu3Activity.this, R.layout.quyuresult_lsorscxf,
								listlixf, "新房", "esfshoucang");
						QuerylistAdapterlishiorshoucnew.count = listlixf.size() % 10;
						listview4.setAdapter(adapterxf);
					} else {
						adapterxf = new QuerylistAdapterlishiorshoucnew(
								Menu3Activity.this, R.layout.quyuresult_lsorscxf,
								listlixf, "新房", "esfshoucang");
						listview4.setAdapter(adapterxf);
					}

				} else {
					emptyImage.setVisibility(View.VISIBLE);
				}
				
			}else {
				if (listli != null) {
					listli.removeAll(listli);
				}
				listli = CommonFangfa.xiaoqushoucang(context, "收藏");
				if (listli != null) {
					adapter = new XiaoqulistAdapterlishiorshouc(
							Menu3Activity.this, R.layout.xiaoquxiang_new,
							listli, "shoucang");
					listview3.setAdapter(adapter);
				} else {
					emptyImage.setVisibility(View.VISIBLE);
				}

			}

		}

	}

	/**
	 * Loads one later page of online resale favourites. doInBackground downloads and parses the
	 * signed URL and writes every row into zufang.db. onPostExecute appends the rows to listliesf,
	 * refreshes the adapter and manages the footer. A new task is created for each footer click,
	 * so its loading dialog is created fresh each time.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, Boolean> { // 二手房

		LoddingDialog dialong;
		List<QxinxiBean> loaded;

		@Override
		protected void onPreExecute() {
			if (dialong == null) {
				dialong = new LoddingDialog(Menu3Activity.this,
						R.style.MyDialog2);
				dialong.show();
			} else {
				dialong.show();
			}
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				String uri = params[0];
				System.out.println("uri" + uri);
				// An empty reply, or any exception such as a null reply or a parse error, ends in
				// false, which onPostExecute reports as a failed request; rows inserted before an
				// exception stay in the database.
				String sjson = CommonUrl.downloadText(uri);
				if (!sjson.equals("")) {
					System.out.println("kjkjkjkjk");
					List<QxinxiBean> listzfore = CommonFangfa.erfshoucang(sjson);
					SimpleDateFormat fam = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					DatabaseHelper dbhelper = new DatabaseHelper(
							Menu3Activity.this, "zufang.db", null, 1);
					SQLiteDatabase db = dbhelper.getWritableDatabase();
					// Unlike the handler, this inserts every row of the page, without filtering it
					// against the local list.
					for (int i = 0; i < listzfore.size(); i++) {
						System.out.println("zhixing----" + i);
						String sql = CommonFangfa
								.zufangoresfshoucang_sql(
										listzfore.get(i).getDizhi(),
										listzfore.get(i).getId() + "",
										listzfore.get(i).getEstateName(),
										listzfore.get(i).getTitle(),
										listzfore.get(i).getFlatType(),
										listzfore.get(i).getFaceto(),
										listzfore.get(i).getPrice() + "",
										listzfore.get(i).getType(),
										listzfore.get(i).getDecoration(), "0",
										"0", listzfore.get(i).getSourceId()
												+ "", fam.format(new Date()),
										listzfore.get(i).getPhotoTiny(), "二手房",
										listzfore.get(i).getRts(), "收藏",
										listzfore.get(i).getAvgPrice(),
										listzfore.get(i).getFlatting(),
										listzfore.get(i).getBody());
						db.execSQL(sql);
					}
					db.close();
					loaded = listzfore;
					return true;
				}

			} catch (Exception e) {

			}

			return false;
		}

		@Override
		protected void onPostExecute(Boolean ss) {
			if (ss) {
				dialong.dismiss();
				view.setVisibility(View.VISIBLE);
				// loaded is appended to the list the handler stored, so listliesf grows by one
				// page per click; the click had already advanced start before this task ran.
				listliesf.addAll(loaded);
				if (start == 0)// start==0

				{
					System.out.println(listliesf.size() + "listliesf.size()+李明");
					if (listliesf.size() == 0) {
						XiaoqulistAdapterlishiorshouc.count = 0;
						showDialog(1);
					} else if (total_esf < 10)// 如果源数据小于10条
					{
						adapteresf = new QuerylistAdapterlishiorshoucnew(
								Menu3Activity.this, R.layout.quyuresult_lsorsc,
								listliesf, "二手房", "esfshoucang");
						QuerylistAdapterlishiorshoucnew.count = total_esf % 10;
						listview1.setAdapter(adapteresf);
					} else {
						adapteresf = new QuerylistAdapterlishiorshoucnew(
								Menu3Activity.this, R.layout.quyuresult_lsorsc,
								listliesf, "二手房", "esfshoucang");
						adapteresf.notifyDataSetChanged();
						listview1.addFooterView(view);
						listview1.setAdapter(adapteresf);
						foottv.setText("更多房源信息  " + (start + 11));
					}
				} else {
					QuerylistAdapterlishiorshoucnew.items = listliesf;
					adapteresf.notifyDataSetChanged();
					// setSelection(count - 10) scrolls to the first row of the new page, e.g.
					// count 20 selects row 10.
					listview1.setSelection(QuerylistAdapterlishiorshoucnew.count - 10);
				}
				// The footer listener is rebound here too, so the next click pages from the start
				// value this task left behind.
				foottv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {// 点击更多
						Pager page = new Pager(start,
								total_esf, rows);
						// When the page after this one is the last (or there is none), the list shows all of the
						// total: 20 favourites give 10 + 10 rows, 10 give 10 and no blank ones.
						if (page.getCurrent() >= page
								.getTotal() - 1)// 如果在最后一页
						{
							QuerylistAdapterlishiorshoucnew.count = total_esf;
						} else {
							QuerylistAdapterlishiorshoucnew.count = QuerylistAdapterlishiorshoucnew.count + 10;
						}
						start += 10;
						String url = "http://mapi.listings.example/api/favorite/list/resale?start="
								+ start
								+ "&limit="
								+ rows
								+ "&userId="+CommonCanshu.USER_ID;
						url = CommonUrl.md5url(url);
						DownloadTask djson = new DownloadTask();
						djson.execute(url);
					}
				});
				// The label shows the next row number, e.g. 21 at start 10. The footer is removed
				// when the page came back short or the list reached the total. With total 25, size
				// 20 keeps it and size 25 (25 % 10 = 5) removes it. With total 20, size 20 equals
				// the total and removes it.
				if (start > 0) {
					foottv.setText("更多房源信息  " + (start + 11));
					if (listliesf.size() % 10 != 0
							|| listliesf.size() == total_esf) {
						listview1.removeFooterView(view);
					}
				}
			} else {
				// On failure the list and start stay as they are, although the click already moved
				// start forward by 10.
				dialong.dismiss();
				Toast.makeText(Menu3Activity.this, "网络请求失败",
						Toast.LENGTH_LONG).show();
			}

		}

	}

	/**
	 * Rent counterpart of DownloadTask: rows are stored as "租房" in zufang.db, appended to listlizf
	 * and paged through listview2 against total_zf.
	 */
	private class DownloadTaskzf extends AsyncTask<String, Integer, Boolean> {
		LoddingDialog dialong;
		List<QxinxiBean> loaded;

		@Override
		protected void onPreExecute() {
			if (dialong == null) {
				dialong = new LoddingDialog(Menu3Activity.this,
						R.style.MyDialog2);
				dialong.show();
			} else {
				dialong.show();
			}
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				String uri = params[0];
				System.out.println("uri" + uri);
				String sjson = CommonUrl.downloadText(uri);
				SimpleDateFormat fam = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// Same rule as for resale: only a non-empty reply is parsed and stored, and
				// anything else returns false.
				if (!sjson.equals("")) {
					System.out.println("kjkjkjkjk");

					List<QxinxiBean> listzfore = CommonFangfa.erfshoucang(sjson);

					DatabaseHelper dbhelper = new DatabaseHelper(
							Menu3Activity.this, "zufang.db", null, 1);
					SQLiteDatabase db = dbhelper.getWritableDatabase();
					for (int i = 0; i < listzfore.size(); i++) {
						System.out.println("zhixing--zf----" + i);
						String sql = CommonFangfa
								.zufangoresfshoucang_sql(
										listzfore.get(i).getDizhi(),
										listzfore.get(i).getId() + "",
										listzfore.get(i).getEstateName(),
										listzfore.get(i).getTitle(),
										listzfore.get(i).getFlatType(),
										listzfore.get(i).getFaceto(),
										listzfore.get(i).getPrice() + "",
										listzfore.get(i).getType(),
										listzfore.get(i).getDecoration(), "0",
										"0", listzfore.get(i).getSourceId()
												+ "", fam.format(new Date()),
										listzfore.get(i).getPhotoTiny(), "租房",
										listzfore.get(i).getRts(), "收藏",
										listzfore.get(i).getAvgPrice(),
										listzfore.get(i).getFlatting(),
										listzfore.get(i).getBody());
						db.execSQL(sql);
					}
					db.close();
					loaded = listzfore;
					return true;
				}

			} catch (Exception e) {

			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean ss) {
			if (ss) {
				dialong.dismiss();
				view.setVisibility(View.VISIBLE);
				// listlizf must already hold the synced first page set by the handler, since the
				// new page is appended to it.
				listlizf.addAll(loaded);
				if (start == 0)// start==0

				{
					System.out.println(listlizf.size() + "listlizf.size()+李明");
					if (listlizf.size() == 0) {
						QuerylistAdapterlishiorshoucnew.count = 0;
						showDialog(1);
					} else if (total_zf < 10)// 如果源数据小于10条
					{
						adapterzf = new QuerylistAdapterlishiorshoucnew(
								Menu3Activity.this, R.layout.quyuresult_lsorsc,
								listlizf, "租房", "esfshoucang");
						QuerylistAdapterlishiorshoucnew.count = total_zf % 10;
						listview2.setAdapter(adapterzf);
					} else {
						adapterzf = new QuerylistAdapterlishiorshoucnew(
								Menu3Activity.this, R.layout.quyuresult_lsorsc,
								listlizf, "租房", "esfshoucang");
						adapterzf.notifyDataSetChanged();
						listview2.addFooterView(view);
						listview2.setAdapter(adapterzf);
						foottv.setText("更多房源信息  " + (start + 11));
					}
				} else {
					// As for resale, the static items of the adapter class are repointed, so every
					// instance of the adapter now reads the rent list.
					QuerylistAdapterlishiorshoucnew.items = listlizf;
					adapterzf.notifyDataSetChanged();
					listview2.setSelection(QuerylistAdapterlishiorshoucnew.count - 10);
				}
				foottv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {// 点击更多
						Pager page = new Pager(start, total_zf,
								rows);
						// When the page after this one is the last (or there is none), the list shows all of the
						// total: 20 favourites give 10 + 10 rows, 10 give 10 and no blank ones.
						if (page.getCurrent() >= page
								.getTotal() - 1)// 如果在最后一页
						{
							QuerylistAdapterlishiorshoucnew.count = total_zf;
						} else {
							QuerylistAdapterlishiorshoucnew.count = QuerylistAdapterlishiorshoucnew.count + 10;
						}
						start += 10;
						String url = "http://mapi.listings.example/api/favorite/list/rent?start="
								+ start
								+ "&limit="
								+ rows
								+ "&userId="+CommonCanshu.USER_ID;
						url = CommonUrl.md5url(url);
						DownloadTaskzf djson = new DownloadTaskzf();
						djson.execute(url);
					}
				});
				// Same footer rule as for resale, with listlizf and total_zf: a short page or
				// reaching the total removes the footer from listview2.
				if (start > 0) {
					foottv.setText("更多房源信息  " + (start + 11));
					if (listlizf.size() % 10 != 0
							|| listlizf.size() == total_zf) {
						listview2.removeFooterView(view);
					}
				}
			} else {
				// The loading dialog is dismissed on both outcomes, and a failed page shows a long
				// "网络请求失败" toast.
				dialong.dismiss();
				Toast.makeText(Menu3Activity.this, "网络请求失败",
						Toast.LENGTH_LONG).show();
			}

		}

	}

}
