/*
 * Shows two local lists for new-house listings on one screen, saved favorites and dialed-call
 * records, with two tab buttons that switch which ListView is visible. onCreate binds the views
 * through init and then init2, which loads both lists from the local store through CommonFangfa.
 * It also registers a Broadcast receiver that reloads a list after a delete, and builds a Handler
 * that takes the result of a server sync. Editing is a two-press toggle: the first press puts the
 * adapter into selection mode through static CommonCanshu flags, and the second confirms deletion
 * of the ids in CommonCanshu.getXuanzhong(), which runs a SQL delete and broadcasts a refresh.
 * Server paging uses start and rows, a footer button and DownloadTask, and state is shared through
 * statics on CommonCanshu and on the adapter classes (count, items).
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
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.activity.xinfang.XinfangXiangxi;
import com.zalsavel.adapter.QuerylistAdaptercall;
import com.zalsavel.adapter.QuerylistAdapterlishiorshouc;
import com.zalsavel.bean.Pager;
import com.zalsavel.bean.QxinxiBean;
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

/*
 * 收藏  和   拨号记录  都用的这个类
 * 
 * 
 * */
public class XFShouOrCallActivity extends Activity {
	TextView titleText, hintText;
	Button backButton, editButton, bcall, button_sc, button_call, foottv;
	ListView listview, listv_call;
	/**
	 * Holds the "panduan_start" intent extra; init2 loads the lists only when it equals "xinfang".
	 */
	String z_or_esf_x;
	SQLiteDatabase db;
	/**
	 * esfEditable and esfcall being true means the next edit press enters delete mode, and false
	 * means it confirms a delete; scCheckFlag toggles the highlight when the same favorite is
	 * clicked twice.
	 */
	boolean esfEditable, esfcall, scCheckFlag;
	QuerylistAdapterlishiorshouc adapteresf;
	List<QxinxiBean> listliesf;
	QuerylistAdaptercall adapteresfcall;
	List<QxinxiBean> listliesfcall;
	Dialog dialog, dialog1;
	Context context;
	SimpleDateFormat dateFormat;
	Broadcast receiver;
	/**
	 * Server total of resale favorites, written on the sync background thread in buildDialog and
	 * read by the handler, the footer and DownloadTask for paging.
	 */
	int total_esf;
	View view;
	Handler handler;
	/**
	 * Hyphen-joined getBody() values of the selected favorites, built in shanchulsdialog2 and sent
	 * to the server by selectDelete.
	 */
	String bodylist;
	/**
	 * start is the paging offset and rows the page size; each footer press moves start on by 10
	 * before the request is built.
	 */
	int start = 0, rows = 10;
	boolean selectAllowed = true;
	LinearLayout linearlayout;
	ImageView emptyImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局和标题栏
		setContentView(R.layout.scorcall);
		// Sets up the tab buttons; their listener reads editButton and bcall, which init assigns,
		// but it only runs on a click, after onCreate has finished.
		scOrCall();
		receiver = new Broadcast();
		System.out.println("-----------------------------3");
		context = getApplicationContext();
		// 是否可编辑
		esfEditable = true;
		esfcall = true;
		scCheckFlag = true;
		// Clears the static highlight state so a selection left in CommonCanshu from earlier does
		// not show in this list.
		CommonCanshu.bppsckf = false;
		CommonCanshu.scflgID = "";

		z_or_esf_x = getIntent().getStringExtra("panduan_start");
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// init must run before init2: init2 sets backButton's background, and its loaders attach
		// listeners to editButton and bcall.
		init();
		init2();
		IntentFilter filter = new IntentFilter(
				"zhixinggengxinshoucanglistview");
		// Listens for the refresh action that shanchulsss sends after a delete; onDestroy
		// unregisters it.
		registerReceiver(receiver, filter);
		// Runs on the main thread and receives the list posted by the sync thread in buildDialog;
		// it is created after init2, so it exists before any sync can be started.
		handler = new Handler() {
			@Override
			public void handleMessage(final Message msg1) {
				super.handleMessage(msg1);
				System.out.println(msg1.arg1 + "--------------------------arg1");
				Bundle bundle = msg1.getData();
				String zfOresf = bundle.getString("zfOresf");
				System.out.println(zfOresf + "zfOresf");
				// Only arg1 == 1 (server total above zero) is handled, so a sync that finds
				// nothing leaves the shown list as it was.
				if (msg1.arg1 == 1) {
					if (zfOresf.equals("二手房")) {
						listliesf = (List<QxinxiBean>) msg1.obj;
						emptyImage.setVisibility(View.GONE);
						// start == 0 means a first page, so the adapter is rebuilt; otherwise the
						// new page replaces the adapter's static items and the list scrolls.
						if (start == 0) {
							System.out
									.println(listliesf.size()
											+ "listliesf.size()+张三xxxxxffffffff");

							if (listliesf.size() == 0) {
								QuerylistAdapterlishiorshouc.count = 0;
								XFShouOrCallActivity.this.showDialog(1);
							} else {
								// A total of ten or fewer fits one page, so no footer is added;
								// count becomes total_esf % 10, e.g. 7 gives 7.
								if (total_esf <= 10) {
									// ---------------------------adapter
									adapteresf = new QuerylistAdapterlishiorshouc(
											XFShouOrCallActivity.this,
											R.layout.quyuresult_lsorscxf,
											listliesf, "新房", "esfshoucang");
									QuerylistAdapterlishiorshouc.count = total_esf % 10;
									listview.setAdapter(adapteresf);
								} else {
									// ---------------------------adapter
									adapteresf = new QuerylistAdapterlishiorshouc(
											XFShouOrCallActivity.this,
											R.layout.quyuresult_lsorscxf,
											listliesf, "新房", "esfshoucang");
									adapteresf.notifyDataSetChanged();
									// The guard keeps the footer from being added a second time
									// when a sync is run again.
									if (listview.getFooterViewsCount() == 0)
										listview.addFooterView(view);
									listview.setAdapter(adapteresf);
									// The footer label shows start + 11, e.g. 11 on the first
									// page.
									foottv.setText("更多房源信息  " + (start + 11));
								}
							}
						} else {
							QuerylistAdapterlishiorshouc.items = listliesf;
							adapteresf.notifyDataSetChanged();
							// count has already been raised in the footer click before the
							// request, so count - 10 scrolls to the first row of the page just
							// added, e.g. count 20 selects row 10.
							listview.setSelection(QuerylistAdapterlishiorshouc.count - 10);
						}
						foottv.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// When Pager reports the current page as the last one, count grows
								// only by the remainder total_esf % 10 (a total of 25 adds 5);
								// otherwise it grows by a full 10.
								Pager page = new Pager(start, total_esf, rows);
								if (page.getCurrent() == page.getTotal() - 1) {
									// 不是满10的最后一页
									QuerylistAdapterlishiorshouc.count += total_esf % 10;
								} else {
									QuerylistAdapterlishiorshouc.count += 10;
								}
								start += 10;
								String url = "http://api.housing.example/api/favorite/list/resale?start="
										+ start
										+ "&limit="
										+ rows
										+ "&userId=" + CommonCanshu.USER_ID;
								// Every request URL here goes through CommonUrl.md5url before it
								// is downloaded.
								url = CommonUrl.md5url(url);
								DownloadTask djson = new DownloadTask();
								djson.execute(url);
							}
						});
						// Stores the synced server favorites in the local lishiorshoucang.db.
						DatabaseHelper dbhelper = new DatabaseHelper(
								XFShouOrCallActivity.this, "lishiorshoucang.db",
								null, 1);
						// 得到一个可写的数据库
						db = dbhelper.getWritableDatabase();
						List<QxinxiBean> lisesf = CommonFangfa
								.zufangshoucang(context, "二手房", "收藏");
						// Uses QxinxiBean equality to drop entries already stored locally, so only
						// new ones get a row; this changes listliesf in place, and that is the
						// list object the adapter was given.
						listliesf.removeAll(lisesf);
						for (int i = 0; i < listliesf.size(); i++) {
							String sql = CommonFangfa
									.zufangoresfshoucang_sql(
											listliesf.get(i).getDizhi(), ""
													+ listliesf.get(i).getId(),
											listliesf.get(i).getEstateName(),
											listliesf.get(i).getTitle(),
											listliesf.get(i).getFlatType(),
											listliesf.get(i).getFaceto(), ""
													+ listliesf.get(i).getPrice(),
											listliesf.get(i).getType(),
											listliesf.get(i).getDecoration(),
											"0", "0", ""
													+ listliesf.get(i)
															.getSourceId(),
											dateFormat.format(new Date()),
											listliesf.get(i).getPhotoTiny(),
											"二手房",
											listliesf.get(i).getRts(),
											"收藏", listliesf.get(i).getAvgPrice(),
											listliesf.get(i).getFlatting(),
											listliesf.get(i).getBody());
							// Each entry runs the SQL text built by
							// CommonFangfa.zufangoresfshoucang_sql, stamped with the current time
							// as yyyy-MM-dd HH:mm:ss.
							db.execSQL(sql);
						}
						db.close();
					}
				}
			}
		};
	}

	/**
	 * The favorites tab starts out selected: it is disabled and drawn with the "on" background so
	 * it cannot be pressed again, while the call tab stays pressable.
	 */
	private void scOrCall() {
		linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
		linearlayout.setVisibility(View.VISIBLE);
		button_sc = (Button) findViewById(R.id.button_map);
		button_call = (Button) findViewById(R.id.button_list);
		button_sc.setText("收藏记录");
		button_call.setText("拨号记录");
		// 设置按钮状态
		button_call.setTextColor(getResources().getColor(R.color.danlan));

		button_sc.setTextColor(getResources().getColor(R.color.white));
		button_sc.setBackgroundResource(R.drawable.tip_on);
		button_sc.setEnabled(false);
		button_call.setOnClickListener(tabClickListener);
		button_sc.setOnClickListener(tabClickListener);

	}

	// 收藏记录和拨号记录的tab的监听
	OnClickListener tabClickListener = new OnClickListener() {
		// Both branches clear the selection through setXuanzhong(null), so ids picked on one tab
		// are never deleted from the other; each branch swaps the buttons' enabled state and
		// colours, shows its own list, and shows the empty image when that list is null or empty.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button_map:
				CommonCanshu.setXuanzhong(null);
				System.out
						.println("sc------------------------------------------------");
				editButton.setVisibility(View.VISIBLE);
				bcall.setVisibility(View.GONE);
				button_call.setTextColor(getResources().getColor(R.color.danlan));
				button_call.setBackgroundResource(R.drawable.tip_out);
				button_call.setEnabled(true);

				button_sc.setTextColor(getResources().getColor(R.color.white));
				button_sc.setBackgroundResource(R.drawable.tip_on);
				button_sc.setEnabled(false);
				listview.setVisibility(View.VISIBLE);
				listv_call.setVisibility(View.GONE);
				if (listliesf == null||listliesf.size() == 0) {
					emptyImage.setVisibility(View.VISIBLE);
				}else{
					emptyImage.setVisibility(View.GONE);
				}
					
				break;
			case R.id.button_list:
				CommonCanshu.setXuanzhong(null);
				editButton.setVisibility(View.GONE);
				bcall.setVisibility(View.VISIBLE);
				System.out
						.println("call------------------------------------------------");
				button_sc.setTextColor(getResources().getColor(R.color.danlan));
				button_sc.setBackgroundResource(R.drawable.tip_out);
				button_sc.setEnabled(true);

				button_call.setTextColor(getResources().getColor(R.color.white));
				button_call.setBackgroundResource(R.drawable.tip_on);
				button_call.setEnabled(false);

				listview.setVisibility(View.GONE);
				listv_call.setVisibility(View.VISIBLE);
				if (listliesfcall == null||listliesfcall.size()==0) {
					emptyImage.setVisibility(View.VISIBLE);
				}else{
					emptyImage.setVisibility(View.GONE);
				}
				
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onResume() {
		/**
		 * 设置增强分析的Activity界面
		 * 
		 * StatService.onResume(this)必须调用在每个Activity的onResume中
		 */
		StatService.onResume(this);
		super.onResume();

		// umeng统计
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		/**
		 * 设置增强分析的Activity界面
		 * 
		 * StatService.onPause(this)必须调用在每个Activity的onPause中
		 */
		StatService.onPause(this);
		super.onPause();

		// umeng统计
		MobclickAgent.onPause(this);
	}

	/**
	 * The footer view is only inflated here; it is attached to the list only when there is more
	 * than one page.
	 */
	private void init2() {
		emptyImage = (ImageView) findViewById(R.id.tishitext);
		view = LayoutInflater.from(this).inflate(R.layout.footview, null);
		foottv = (Button) view.findViewById(R.id.foottv);
		listview = (ListView) findViewById(R.id.listv);
		listv_call = (ListView) findViewById(R.id.listv_call);
		listv_call.setVisibility(View.GONE);
		System.out.println(z_or_esf_x + "z_or_esf_x");
		// Without the extra, or with any other value, both lists stay null and only the empty
		// image is shown.
		if (z_or_esf_x != null) {
			backButton.setBackgroundResource(R.drawable.shouye);
			if (z_or_esf_x.equals("xinfang")) {
				CommonCanshu.setXuanzhong(null);
				loadXinfangFavorites();
				quzhicall();
			}

		}
		if(listliesf==null||listliesf.size()==0){
			emptyImage.setVisibility(View.VISIBLE);
		}else{
			emptyImage.setVisibility(View.GONE);
		}

	}

	/**
	 * Binds the title bar; the back button just finishes the activity.
	 */
	private void init() {
		titleText = (TextView) findViewById(R.id.tv1);
		hintText = (TextView) findViewById(R.id.tv);

		backButton = (Button) findViewById(R.id.button0);
		editButton = (Button) findViewById(R.id.button1);
		bcall = (Button) findViewById(R.id.buttonzf);

		editButton.setText("编辑");
		bcall.setText("编辑");
		hintText.setVisibility(View.GONE);

		titleText.setText("收藏");
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				XFShouOrCallActivity.this.finish();
			}
		});

	}

	// 加载新房
	private void loadXinfangFavorites() {

		// -----------------新房收藏------------------
		listliesf = CommonFangfa.xinfangshoucang(context, "新房", "收藏");
		// A null result leaves adapteresf unset, and deleteesf then does nothing because it checks
		// for a null adapter.
		if (listliesf != null) {
			System.out.println(listliesf.size()
					+ "listliesf.size()++++++新房的清单之收藏记录");
			emptyImage.setVisibility(View.GONE);
			// Below ten rows the adapter's static count is set to size % 10, which equals size; at
			// ten or more count is left as it was.
			if (listliesf.size() < 10) {// 小于10
				if (listliesf.size() == 0) {
					emptyImage.setVisibility(View.VISIBLE);
				} else {
					System.out.println("+++新房的清单之收藏记录（小于10）=====" + listliesf);
					// ---------------------------adapter
					adapteresf = new QuerylistAdapterlishiorshouc(this,
							R.layout.quyuresult_lsorscxf, listliesf, "新房",
							"esfshoucang");
					QuerylistAdapterlishiorshouc.count = listliesf.size() % 10;
					listview.setAdapter(adapteresf);
				}

			} else {
				// ---------------------------adapter
				adapteresf = new QuerylistAdapterlishiorshouc(this,
						R.layout.quyuresult_lsorscxf, listliesf, "新房",
						"esfshoucang");
				listview.setAdapter(adapteresf);
			}
		}

		// -------------------- listview监听 -----------------
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// A click does nothing but show a toast while there is no network connection.
				boolean login = CommonFangfa.checkNet(XFShouOrCallActivity.this);
				if (!login) {
					Toast toast = Toast.makeText(XFShouOrCallActivity.this,
							"当前没有网络连接，请检查设置!", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 186);
					toast.show();
				} else {
					// An empty scflgID means no favorite has been clicked yet, so the first click
					// records its id; after that this listener only fills it again once it is
					// empty.
					if (CommonCanshu.scflgID.equals("")) {
						System.out.println("00000===" + listliesf.get(arg2).getId());
						CommonCanshu.scflgID = listliesf.get(arg2).getId() + "";
					}
					System.out.println("555===" + CommonCanshu.scflgID);
					System.out.println("666===" + listliesf.get(arg2).getId());
					// A click on the recorded id flips the highlight: the first sets bppsckf and
					// stores the position in scflg, and the next clears it. A click on any other
					// item clears bppsckf.
					if (CommonCanshu.scflgID.equals(listliesf.get(arg2).getId()
							+ "")) {
						// 同一条目再次点击时切换选中状态
						if (scCheckFlag) {
							System.out.println("111111===");
							CommonCanshu.bppsckf = true;
							CommonCanshu.scflg = arg2;
							scCheckFlag = false;
						} else {
							System.out.println("2222===");
							CommonCanshu.bppsckf = false;
							scCheckFlag = true;
						}

					} else {
						System.out.println("333===");
						CommonCanshu.bppsckf = false;
						scCheckFlag = true;
					}
					// The adapter reads the static CommonCanshu flags, so the highlight only
					// changes after this refresh.
					adapteresf.notifyDataSetChanged();
				}

			}
		});

		// 编辑删除,二手房
		editButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a logged-in user the first press opens the bottom sheet from buildDialog,
				// and the second press confirms the delete; without a user the press goes straight
				// to the local toggle in deleteesf.
				if (CommonCanshu.USER_ID != null) {
					if (esfEditable) {
						buildDialog(XFShouOrCallActivity.this, "新房");
					} else {
						// In delete mode a non-empty selection asks for confirmation, and an empty
						// selection just leaves delete mode.
						if (CommonCanshu.getXuanzhong() != null
								&& CommonCanshu.getXuanzhong().size() != 0) {
							shanchulsdialog2("收藏", "新房");
						} else {
							CommonCanshu.bppesf = false;
							adapteresf.notifyDataSetChanged();
							esfEditable = true;
							editButton.setText("编辑");
						}

					}
				} else {
					deleteesf();
				}

			}
		});

		// quzhicall, which init2 calls right after this, sets an equivalent listener on bcall that
		// replaces this one.
		bcall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteesfcall();
				System.out.println("--------------------------");
			}
		});
	}

	 @Override
		protected void onDestroy() {
			// Pairs with registerReceiver in onCreate; a receiver still registered when the
			// activity is destroyed is reported as leaked by the platform.
			unregisterReceiver(receiver);
			adapteresf = null;
			super.onDestroy();
		}
	
	
	/**
	 * 收藏 删除处理
	 * 
	 * @param ss
	 *            (类型)
	 */
	public void shanchuls(String ss) {
		// Does nothing unless the database file exists at the path built from the file_path and
		// databases string resources and the package name.
		if (FileCommon.existsFile(context.getString(R.string.file_path)
				+ context.getPackageName()
				+ context.getString(R.string.databases), "lishiorshoucang.db")) {
			System.out.println("删除历史执行中");
			DatabaseHelper dbhelper = new DatabaseHelper(context,
					"lishiorshoucang.db", null, 1);
			// 得到一个可写的数据库
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			String sql = "";
			// The type selects the table: rentals and resale rows come from zufangbiao, and any
			// other type clears the favorites in xiaoqushiqu; each branch shows the empty image.
			if (ss.equals("租房")) {
				sql = "delete from zufangbiao where tiaojian='租房' AND scorls='收藏'";
				emptyImage.setVisibility(View.VISIBLE);
				db.execSQL(sql);
				db.close();
			} else if (ss.equals("二手房")) {
				sql = "delete from zufangbiao where tiaojian='二手房' AND scorls='收藏'";
				emptyImage.setVisibility(View.VISIBLE);
				db.execSQL(sql);
				db.close();
			} else {
				DatabaseHelper dbhelper1 = new DatabaseHelper(context,
						"lishiorshoucang.db", null, 1);
				// 得到一个可写的数据库
				SQLiteDatabase db1 = dbhelper1.getWritableDatabase();
				sql = "delete from xiaoqushiqu where scOrls='收藏'";
				emptyImage.setVisibility(View.VISIBLE);
				db1.execSQL(sql);
				db1.close();
			}
			System.out.println(sql + "删除sql");
		}
	}

	// **************************************
	// 收藏确认删除对话框
	public void shanchulsdialog(final String ss) {
		// A confirmation dialog stored in the dialog field; "确定" runs shanchuls for the given
		// type, and "取消" only closes the dialog.
		dialog = new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle("提示！")
				.setMessage("确定要删除" + ss + "收藏吗?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								shanchuls(ss);

							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create();
		dialog.show();
	}

	/**
	 * 收藏 删除（删除服务器上的收藏）
	 * 
	 * @param ss
	 *            (租房、二手房类型)
	 */
	public void shanchulsdialog2(final String soc, final String ss) {
		// On confirm, builds a WHERE clause from the selected ids for shanchulsss and, for the
		// "新房" type, also deletes the matching favorites on the server.
		dialog = new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle("提示！")
				.setMessage("确定要删除" + ss + "收藏吗?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								bodylist = "";

								// Trace with ids 5 and 9 selected: s grows to "scOrls='收藏' and
								// (estateid=5 or estateid=9 or estateid=", and the trim below
								// turns it into "... estateid=9)".
								String s = "scOrls='" + soc
										+ "' and (estateid=";
								System.out
										.println(CommonCanshu.getXuanzhong()
												.size()
												+ "CommonCanshu.getXuanzhong().size()");
								if (ss.equals("新房")) {
									int i = 0;
									System.out
											.println(i
													+ "i----------------------------------------");
									// The selection is read position by position against
									// listliesf, so getXuanzhong() must hold one entry per list
									// row, with null or "" meaning the row is not selected.
									for (; i < listliesf.size(); i++) {
										System.out
												.println(i
														+ "i----------------------------------------");
										if (CommonCanshu.getXuanzhong().get(i) != null
												&& !CommonCanshu.getXuanzhong()
														.get(i).equals("")) {
											s = s
													+ CommonCanshu
															.getXuanzhong()
															.get(i) + " or estateid=";
											// For example, bodies "a" and "b" build "a-b-", and
											// the trailing hyphen is cut below to give "a-b".
											bodylist = bodylist + listliesf.get(i).getBody() + "-";
											System.out.println(i
													+ "-----------i");
											System.out
													.println(s
															+ "-----------sss------------------");

										} else {

											System.out
													.println(CommonCanshu
															.getXuanzhong()
															.get(i)
															+ "CommonCanshu.getXuanzhong().get(i)i----------------------------------------");
										}

									}
									System.out.println(bodylist+ "bodylist二手房-------------------------------------------");
									//删除字串结尾的“-”  
									if(bodylist.endsWith("-")){
										bodylist = bodylist.substring(0, bodylist.lastIndexOf("-"));
									}
									bodylist = bodylist.trim();
									System.out.println(bodylist+ "bodylist二手房-------------------------------------------");
									// The server delete runs on its own thread; the list then
									// leaves delete mode and the selection is cleared before the
									// local delete runs.
									selectDelete(bodylist);
									CommonCanshu.bppesf = false;
									adapteresf.notifyDataSetChanged();
									esfEditable = true;
									editButton.setText("编辑");
									CommonCanshu.setXuanzhong(null);
								}
								System.out.println(s);
								// 删除字串结尾的“ or estateid=”
								if (s.endsWith(" or estateid=")) {
									s = s.substring(0, s.lastIndexOf(" or")) + ")";
								}
								// "sc" makes shanchulsss broadcast the type itself, so the
								// receiver reloads the favorites list.
								XFShouOrCallActivity.this.shanchulsss(s, ss, "sc");
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create();
		dialog.show();
	}

	// 拨号 删除确认对话框
	public void shanchulsdialog2call(final String soc, final String ss) {
		// Builds the same estateid WHERE clause over the call-record list, with no server request,
		// and passes "call" so that the refresh reloads the call list.
		dialog = new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle("提示！")
				.setMessage("确定要删除" + ss + "拨号记录吗?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String s = "scOrls='" + soc
										+ "' and (estateid=";
								System.out
										.println(CommonCanshu.getXuanzhong()
												.size()
												+ "CommonCanshu.getXuanzhong().size()");
								if (ss.equals("新房")) {
									int i = 0;
									System.out
											.println(i
													+ "i----------------------------------------");
									for (; i < listliesfcall.size(); i++) {
										System.out
												.println(i
														+ "i----------------------------------------");
										if (CommonCanshu.getXuanzhong().get(i) != null
												&& !CommonCanshu.getXuanzhong()
														.get(i).equals("")) {
											s = s
													+ CommonCanshu
															.getXuanzhong()
															.get(i) + " or estateid=";
											System.out.println(i
													+ "-----------i");
											System.out
													.println(s
															+ "-----------sss-----------");

										} else {

											System.out
													.println(CommonCanshu
															.getXuanzhong()
															.get(i)
															+ "CommonCanshu.getXuanzhong().get(i)i----------------------------------------");
										}
									}
									System.out
											.println("二手房-------------------------------------------");
									CommonCanshu.bppesfcall = false;
									adapteresfcall.notifyDataSetChanged();
									esfcall = true;
									bcall.setText("编辑");
									CommonCanshu.setXuanzhong(null);
								}
								System.out.println(s);
								// 删除字串结尾的“ or estateid=”
								if (s.endsWith(" or estateid=")) {
									s = s.substring(0, s.lastIndexOf(" or")) + ")";
								}
								XFShouOrCallActivity.this.shanchulsss(s, ss, "call");
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create();
		dialog.show();
	}

	/**
	 * Deletes the rows that match the given WHERE clause from xinfangshiqu in
	 * lishiorshoucangxf.db, then broadcasts the refresh action that this activity's own receiver
	 * handles.
	 */
	private void shanchulsss(String id, String ssss, String scorcall) {
		Cursor cursor = null;
		boolean ok = false;
		// Clears the shared selection before the delete, whichever list the clause came from.
		CommonCanshu.setXuanzhong(null);
		String sql_delete;
		try {
			sql_delete = "delete from xinfangshiqu where " + id;
			DatabaseHelper dbhelper = new DatabaseHelper(this,
					"lishiorshoucangxf.db", null, 1);
			// 得到一个可写的数据库
			db = dbhelper.getWritableDatabase();
			System.out.println("新房sql_delete:" + sql_delete);
			db.execSQL(sql_delete);
			// 执行广播更新
			if (scorcall.equals("sc")) {
				Intent intent = new Intent(
						"zhixinggengxinshoucanglistview");
				intent.putExtra("tiaojian", ssss);
				sendBroadcast(intent);
			} else {
				Intent intent = new Intent(
						"zhixinggengxinshoucanglistview");
				intent.putExtra("tiaojian", "esfcall");
				sendBroadcast(intent);
			}
		} finally {
			if (ok)
				cursor.close();
			// Closes the shared db field in finally, so the database is closed even when execSQL
			// throws.
			if (db != null)
				db.close();
		}
	}

	// 清单的 出租房和二手房收藏的删除
	private void selectDelete(final String bodylist) {
		System.out
				.println(bodylist
						+ "  租房和二手房          bodylist---------------------------------------");
		// Only a logged-in user has server favorites to delete; the request runs on a plain thread
		// because the platform rejects network calls on the main thread, and the response is only
		// logged.
		if (CommonCanshu.USER_ID != null) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					String url = "http://api.housing.example/api/favorite/delete?"
							+ "idlist=" + bodylist
							+ "&userId=" + CommonCanshu.USER_ID;
					url = CommonUrl.md5url(url);
					System.out
							.println("二手房   和租房                此处删除网上的收藏:" + url);
					String sjson = CommonUrl.downloadText(url);
					System.out.println(sjson + "----SJSON---二手房 --租房");
				}
			}).start();

		} else {
			System.out.println("没有登录");
		}

	}

	// 新房清单二手房 (有登录，没登录两种情况)
	private void deleteesf() {
		System.out.println("新房收藏删除");
		// Nothing happens until a favorites adapter exists. The first press sets bppesf so the
		// adapter redraws in delete mode and clears the item highlight; the second press confirms
		// the selection or returns to normal mode.
		if (adapteresf != null) {
			if (esfEditable) { // 正常状态到删除状态的改变
				CommonCanshu.bppesf = true;
				adapteresf.notifyDataSetChanged();
				scCheckFlag = CommonCanshu.bppsckf = false;
				editButton.setText("删除");
				esfEditable = false;
			} else {// 一次删除结束
				if (CommonCanshu.getXuanzhong() != null
						&& CommonCanshu.getXuanzhong().size() != 0) {
					shanchulsdialog2("收藏", "新房");
				} else {
					CommonCanshu.bppesf = false;
					adapteresf.notifyDataSetChanged();
					esfEditable = true;
					scCheckFlag = true;
					editButton.setText("编辑");
				}

			}
		}
	}

	// 新房拨号记录(清单标识:bcall)
	private void deleteesfcall() {
		System.out.println("呼叫删除");
		// The same two-press toggle as deleteesf, but for the call list, using bppesfcall and the
		// "呼叫" record type.
		if (adapteresfcall != null) {
			if (esfcall) { // 正常状态到删除状态的改变
				CommonCanshu.bppesfcall = true;
				adapteresfcall.notifyDataSetChanged();
				bcall.setText("删除");
				esfcall = false;
			} else {// 一次删除结束
				if (CommonCanshu.getXuanzhong() != null
						&& CommonCanshu.getXuanzhong().size() != 0) {
					shanchulsdialog2call("呼叫", "新房");
				} else {
					CommonCanshu.bppesfcall = false;
					adapteresfcall.notifyDataSetChanged();
					esfcall = true;
					bcall.setText("编辑");
				}

			}
		}
	}

	/**
	 * Bottom-anchored sheet with a sync button and a delete button, sized from the screen; the
	 * deprecated Display getters are why the warning is suppressed.
	 */
	@SuppressWarnings("deprecation")
	private void buildDialog(Context context, final String zforesforxq) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = null;
		view = inflater.inflate(R.layout.dialogview, null);
		final Dialog dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(view);

		View lin = view.findViewById(R.id.lindialog);

		final Button tongbu = (Button) view.findViewById(R.id.tongbu);
		Button deletebutton = (Button) view.findViewById(R.id.button_delete);
		tongbu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sync does work only when zforesforxq equals "二手房"; for any other type the click
				// does nothing.
				if (zforesforxq.equals("二手房")) {
					dialog.dismiss();
					final List<QxinxiBean> listtongbu = new ArrayList<QxinxiBean>();
					ToastUtil.showMessage(context, "同步二手房数据");
					// Resets paging, so a sync always starts again from the first page.
					start = 0;
					rows = 10;
					new Thread(new Runnable() {

						@Override
						public void run() {
							
							// The first request, with start and limit both 0, is used only to read
							// "total"; a JSON error leaves total_esf at its previous value.
							String url = "http://api.housing.example/api/favorite/list/resale?start="
									+ 0 + "&limit=" + 0 + "&userId="
									+ CommonCanshu.USER_ID;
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
								System.out.println(total_esf
										+ "二手房源总数   收藏的");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The second request fetches the first page of rows items, and
							// CommonFangfa.erfshoucang parses it; a null result sends an empty
							// list.
							url = "http://api.housing.example/api/favorite/list/resale?"
									+ "start="
									+ start
									+ "&limit="
									+ rows
									+ "&userId=" + CommonCanshu.USER_ID;
							url = CommonUrl.md5url(url);
							System.out.println("获取网上有多少个  :" + url);
							sjson = CommonUrl.downloadText(url);
							System.out.println(sjson + "----SJSON");
							List<QxinxiBean> listzfore = CommonFangfa.erfshoucang(sjson);
							if (listzfore != null) {
								listtongbu.addAll(listzfore);

							}
							Message msg = new Message();

							Bundle bundle = new Bundle();
							bundle.putString("zfOresf", "二手房");

							msg.setData(bundle);
							msg.obj = listtongbu;
							// The handler acts only on arg1 == 1, so a server total of zero makes
							// the sync do nothing.
							if (total_esf > 0) {
								msg.arg1 = 1;
							} else {
								msg.arg1 = 0;
							}
							// Posts the result back to the main thread, because only the handler
							// may touch the views.
							handler.sendMessage(msg);
						}
					}).start();
				}
			}
		});
		// Closes the sheet and enters delete mode through the same toggle used when no user is
		// logged in.
		deletebutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				deleteesf();
			}
		});
		lin.setAnimation(AnimationUtils.loadAnimation(context,
				R.anim.congxiadaoshang));
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

		// For example, a 1080x1920 screen gives a 768-pixel-high, 864-pixel-wide sheet.
		lp.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
		lp.width = (int) (d.getWidth() * 0.8);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	// 新房拨号记录
	private void quzhicall() {
		// Loads the "呼叫" records with the same size branching as the favorites, but sets
		// QuerylistAdaptercall.count.
		listliesfcall = CommonFangfa.xinfangshoucang(context, "新房", "呼叫");
		if (listliesfcall != null) {
			System.out
					.println(listliesfcall.size() + "listliesfcall.size()");
			emptyImage.setVisibility(View.GONE);
			if (listliesfcall.size() < 10) {// 小于10
				if (listliesfcall.size() == 0) {
					emptyImage.setVisibility(View.VISIBLE);
				} else {

					// ---------------------------adapter
					adapteresfcall = new QuerylistAdaptercall(this,
							R.layout.quyuresult_lsorscxf, listliesfcall, "新房",
							"esfshoucang");
					QuerylistAdaptercall.count = listliesfcall.size() % 10;
					listv_call.setAdapter(adapteresfcall);
				}

			} else {
				// ---------------------------adapter
				adapteresfcall = new QuerylistAdaptercall(this,
						R.layout.quyuresult_lsorscxf, listliesfcall, "新房",
						"esfshoucang");
				listv_call.setAdapter(adapteresfcall);
			}
		}
		// -------------------- listview监听 -----------------
		listv_call.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				boolean login = CommonFangfa.checkNet(XFShouOrCallActivity.this);
				if (!login) {
					Toast toast = Toast.makeText(XFShouOrCallActivity.this,
							"当前没有网络连接，请检查设置!", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 186);
					toast.show();
				} else {
					// 跳转到新房详细信息
					Intent intent = new Intent(XFShouOrCallActivity.this,
							XinfangXiangxi.class);
					intent.putExtra("zufang", "二手房");
					intent.putExtra("id", listliesfcall.get(arg2).getId()
							+ "");
					// Writing "zufang" a second time replaces the earlier value, so the detail
					// screen receives "小区".
					intent.putExtra("zufang", "小区");
					intent.putExtra("address", listliesfcall.get(arg2)
							.getAddress());

					intent.putExtra("sourceId",
							listliesfcall.get(arg2).getSourceId());
					intent.putExtra("estateId", listliesfcall.get(arg2).getId()
							+ "");
					intent.putExtra("estateName", listliesfcall.get(arg2)
							.getTitle());
					intent.putExtra("flatType", listliesfcall.get(arg2)
							.getFlatType());
					intent.putExtra("photoTiny", listliesfcall.get(arg2)
							.getPhotoTiny());
					intent.putExtra("latLon_1", listliesfcall.get(arg2)
							.getLatLon_0());
					intent.putExtra("latLon_0", listliesfcall.get(arg2)
							.getLatLon_1());

					System.out.println(listliesfcall.get(arg2).getLatLon_0()
							+ "精度二手房");
					System.out.println(listliesfcall.get(arg2).getLatLon_1()
							+ "纬度二手房");
					startActivity(intent);
				}
			}
		});

		bcall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteesfcall();
			}
		});
	}

/**
 * An inner class, so it can reach the activity's lists, adapters and views directly.
 */
class Broadcast extends BroadcastReceiver{
@Override
public void onReceive(Context context, Intent intent) {
	System.out.println("更新adapter");
	// A tiaojian of "新房" reloads the favorites; any other value reloads the call records.
	if (intent.getStringExtra("tiaojian").equals("新房")) {
		if (listliesf != null) {
			// Empties the old list before the field is replaced with a fresh query result.
			listliesf.removeAll(listliesf);
		}
		listliesf = CommonFangfa.xinfangshoucang(context, "新房", "收藏");
		if (listliesf != null && listliesf.size() > 0) { // 现有数据有改动
			if (listliesf.size() < 10) {// 小于10

				// ---------------------------adapter
				adapteresf = new QuerylistAdapterlishiorshouc(
						XFShouOrCallActivity.this,
						R.layout.quyuresult_lsorscxf, listliesf, "新房",
						"esfshoucang");
				QuerylistAdapterlishiorshouc.count = listliesf.size() % 10;
				listview.setAdapter(adapteresf);

			} else {
				// ---------------------------adapter
				adapteresf = new QuerylistAdapterlishiorshouc(
						XFShouOrCallActivity.this,
						R.layout.quyuresult_lsorscxf, listliesf, "新房",
						"esfshoucang");
				listview.setAdapter(adapteresf);
			}
		} else {
			// With no rows left, the static count is reset to 0, the list view is hidden and the
			// empty image is shown.
			QuerylistAdapterlishiorshouc.count = 0;
			listview.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
		}

	} else {
		if (listliesfcall != null) {
			listliesfcall.removeAll(listliesfcall);
		}
		listliesfcall = CommonFangfa.xinfangshoucang(context, "新房",
				"呼叫");
		if (listliesfcall != null && listliesfcall.size() > 0) { // 现有数据有改动
			if (listliesfcall.size() < 10) {// 小于10

				// ---------------------------adapter
				adapteresfcall = new QuerylistAdaptercall(
						XFShouOrCallActivity.this,
						R.layout.quyuresult_lsorscxf, listliesfcall, "新房",
						"esfshoucang");
				QuerylistAdaptercall.count = listliesfcall.size() % 10;
				listv_call.setAdapter(adapteresfcall);

			} else {
				adapteresfcall = new QuerylistAdaptercall(
						XFShouOrCallActivity.this,
						R.layout.quyuresult_lsorscxf, listliesfcall, "新房",
						"esfshoucang");
				listv_call.setAdapter(adapteresfcall);
			}
		} else {
			QuerylistAdaptercall.count = 0;
			listv_call.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
		}

	}

}}

	/**
	 * Fetches one page of server favorites in the background, writes every row into
	 * lishiorshoucang.db, then appends the page to listliesf on the main thread.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, Boolean> {
		LoddingDialog dialong;
		List<QxinxiBean> listxin;

		@Override
		protected void onPreExecute() {
			// Each footer press creates a new task, so dialong is always null here and a new
			// loading dialog is shown.
			if (dialong == null) {
				dialong = new LoddingDialog(XFShouOrCallActivity.this,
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
				// An empty response counts as a failure and ends in the "network request failed"
				// toast.
				if (!sjson.equals("")) {
					System.out.println("kjkjkjkjk");
					List<QxinxiBean> listzfore = CommonFangfa.erfshoucang(sjson);
					DatabaseHelper dbhelper = new DatabaseHelper(
							XFShouOrCallActivity.this, "lishiorshoucang.db", null,
							1);
					// 得到一个可写的数据库
					db = dbhelper.getWritableDatabase();
					for (int i = 0; i < listzfore.size(); i++) {
						System.out.println("zhixing----" + i);
						String sql = CommonFangfa.zufangoresfshoucang_sql(
								listzfore.get(i).getDizhi(),
								"" + listzfore.get(i).getId(), listzfore.get(i)
										.getEstateName(), listzfore.get(i)
										.getTitle(), listzfore.get(i)
										.getFlatType(), listzfore.get(i)
										.getFaceto(),
								"" + listzfore.get(i).getPrice(), listzfore
										.get(i).getType(), listzfore.get(i)
										.getDecoration(), "0", "0", ""
										+ listzfore.get(i).getSourceId(),
								dateFormat.format(new Date()), listzfore.get(i)
										.getPhotoTiny(), "二手房", listzfore.get(i)
										.getRts(),
								"收藏", listzfore.get(i).getAvgPrice(),
								listzfore.get(i).getFlatting(),
								listzfore.get(i).getBody());
						db.execSQL(sql);
					}
					db.close();
					listxin = listzfore;
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean success) {
			if (success) {
				dialong.dismiss();
				// Appends to the list the adapter already holds, so the refresh below shows the
				// new rows.
				listliesf.addAll(listxin);
				view.setVisibility(View.VISIBLE);
				if (start == 0) {
					System.out.println(listliesf.size() + "listliesf.size()+张三");
					if (listliesf.size() == 0) {
						QuerylistAdapterlishiorshouc.count = 0;
						XFShouOrCallActivity.this.showDialog(1);
					} else {
						if (total_esf < 10) {
							// ---------------------------adapter
							adapteresf = new QuerylistAdapterlishiorshouc(
									XFShouOrCallActivity.this,
									R.layout.quyuresult_lsorsc, listliesf, "新房",
									"esfshoucang");
							QuerylistAdapterlishiorshouc.count = total_esf % 10;
							listview.setAdapter(adapteresf);
						} else {

							// ---------------------------adapter
							adapteresf = new QuerylistAdapterlishiorshouc(
									XFShouOrCallActivity.this,
									R.layout.quyuresult_lsorsc, listliesf, "新房",
									"esfshoucang");
							adapteresf.notifyDataSetChanged();
							listview.addFooterView(view);
							listview.setAdapter(adapteresf);
							foottv.setText("更多房源信息  " + (start + 11));
						}

					}
				} else {
					QuerylistAdapterlishiorshouc.items = listliesf;
					adapteresf.notifyDataSetChanged();
					listview.setSelection(QuerylistAdapterlishiorshouc.count - 10);
				}
				foottv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Pager page = new Pager(start, total_esf, rows);
						if (page.getCurrent() == page.getTotal() - 1) { // 不是满10的最后一页
							QuerylistAdapterlishiorshouc.count += total_esf % 10;
						} else {
							QuerylistAdapterlishiorshouc.count += 10;
						}
						start += 10;
						String url = "http://api.housing.example/api/favorite/list/resale?"
								+ "start=" + start + "&limit=" + rows
								+ "&userId=" + CommonCanshu.USER_ID;
						url = CommonUrl.md5url(url);
						DownloadTask djson = new DownloadTask();
						djson.execute(url);
					}
				});
				// After later pages the footer is removed once the loaded count is not a multiple
				// of ten or equals the total: with a total of 25, 25 rows after start 20 gives a
				// remainder of 5 and removes it; with a total of 20, 20 rows equal the total.
				if (start > 0) {
					foottv.setText("更多房源信息  " + (start + 11));
					if ((listliesf.size() % 10 != 0) || (listliesf.size() == total_esf)) {
						listview.removeFooterView(view);
					}
				}

			} else {
				dialong.dismiss();
				// A duration of 1 is the value of Toast.LENGTH_LONG.
				Toast.makeText(XFShouOrCallActivity.this, "网络请求失败", 1).show();
			}
		}
	}
}
