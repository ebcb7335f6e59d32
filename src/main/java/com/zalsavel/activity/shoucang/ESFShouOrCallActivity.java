/*
 * Shows two tabbed lists of resale-housing entries stored in the local zufang.db, favourites and
 * call records, both read through CommonFangfa.zufangshoucang. From them the user can open an
 * entry's detail screen, delete selected entries, or sync favourites from the server. onCreate
 * wires the views with init and then init2, loads the local lists when the activity was started
 * with panduan_start equal to "resale", and registers a receiver that reloads a list after each
 * delete. A sync runs on a background thread and posts the first server page to the Handler, which
 * shows it and saves new favourites locally. Later pages arrive through DownloadTask when the list
 * footer is clicked. Edit mode and row selection are shared through static state on CommonCanshu
 * (bppesf, bppesfcall, Xuanzhong) and on the adapters (count, items).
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.activity.esfxiangxxi.Xiangxi2sfActivity;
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

public class ESFShouOrCallActivity extends Activity {
	Button backButton, editButton, bcall;
	LinearLayout linearlayout;
	QuerylistAdapterlishiorshouc adapteresf;
	QuerylistAdaptercall adapteresfcall;
	Broadcast receiver;
	String bodylist;
	Handler handler;
	Context context;
	/**
	 * start is the server offset of the last requested favourites page and grows by 10 per footer
	 * click. rows is the page size. total_esf is the server's favourite count, written by the sync
	 * thread and read on the UI thread.
	 */
	int start = 0, rows = 10, total_esf;
	Button button_call, button_sc;
	TextView titleView, hiddenTitleView;
	List<QxinxiBean> listliesf, listliesfcall;
	ImageView iv;
	SQLiteDatabase db;
	ListView listview, listv_call;
	Dialog dialog1;
	/**
	 * esf and esfcall are true while the matching list is in normal mode and false while it is in
	 * edit (delete) mode; the edit buttons toggle them.
	 */
	boolean initialized = true, esf, esfcall;
	/**
	 * Holds the panduan_start extra; only the value "resale" makes init2 load the local lists and
	 * install their listeners.
	 */
	String z_or_esf_x;
	/**
	 * view is the inflated footer layout that holds foottv; it is attached to listview only when
	 * the server holds 10 or more favourites.
	 */
	View view;
	Button foottv;
	/**
	 * Timestamp format for the date column of every favourite row written to the local database.
	 */
	SimpleDateFormat fam;
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scorcall);
		// scOrCall only binds the tab listeners here. Those listeners touch editButton, bcall,
		// listview and iv, which init and init2 assign later in this method, so they work once
		// onCreate has returned.
		scOrCall();
		receiver = new Broadcast();
		System.out.println("-----------------------------3");
		// The application context is the one passed to every local database query in this class.
		this.context = this.getApplicationContext();
		esf = true;
		esfcall = true;
		z_or_esf_x = getIntent().getStringExtra("panduan_start");
		fam = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// init must run before init2, because init2 sets the background of backButton, which init
		// looks up.
		init();
		init2();
		// This action string is the one shanchulsss broadcasts after every local delete, so each
		// delete reloads a list through Broadcast.
		IntentFilter filter = new IntentFilter(
				"zhixinggengxinshoucanglistview");
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(receiver, filter);
		// The Handler is created on the main thread, so handleMessage runs there. The sync thread
		// started in buildDialog is its only sender.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				System.out.println(msg.arg1
						+ "--------------------------arg1");
				Bundle bundle = msg.getData();
				String zfOresf = bundle.getString("zfOresf");

				System.out.println(zfOresf + "zfOresf");
				// arg1 is 1 only when the server reported a positive total; messages with 0 are
				// ignored, and the list keeps its current contents.
				if (msg.arg1 == 1) {
					if (zfOresf.equals("二手房")) {
						// The displayed field is replaced by the downloaded page, so favourites
						// that exist only locally drop out of view until the next reload from the
						// database.
						listliesf = (List<QxinxiBean>) msg.obj;
						iv.setVisibility(View.GONE);
						// The sync click resets start to 0 before posting, so a fresh sync
						// normally takes this first branch.
						if (start == 0) {
							System.out.println(listliesf.size()
									+ "listliesf.size()+张三");
							if (listliesf.size() == 0) {
								QuerylistAdapterlishiorshouc.count = 0;
								showDialog(1);
							} else {
								// With fewer than 10 favourites everything fits on one page and no
								// footer is added. For example, total_esf 7 gives count 7 % 10 =
								// 7.
								if (total_esf < 10) {
									adapteresf = new QuerylistAdapterlishiorshouc(
											ESFShouOrCallActivity.this,
											R.layout.quyuresult_lsorsc,
											listliesf, "二手房", "esfshoucang");
									QuerylistAdapterlishiorshouc.count = total_esf % 10;
									listview.setAdapter(adapteresf);

								} else {
									adapteresf = new QuerylistAdapterlishiorshouc(
											ESFShouOrCallActivity.this,
											R.layout.quyuresult_lsorsc,
											listliesf, "二手房", "esfshoucang");
									// With 10 or more favourites, the footer is attached once,
									// before setAdapter, which older ListView versions require for
									// footers to appear.
									adapteresf.notifyDataSetChanged();
									if (listview.getFooterViewsCount() == 0)
										listview.addFooterView(view);
									listview.setAdapter(adapteresf);
									// The footer label shows start + 11, so after the first page
									// (start 0) it reads 11.
									foottv.setText("更多房源信息  " + (start + 11));

								}
							}
						} else {
							// Appending case: the adapter's static items are swapped for the grown
							// list and redrawn. setSelection(count - 10) then scrolls to the first
							// new row; for example, count 20 selects position 10.
							QuerylistAdapterlishiorshouc.items = listliesf;
							adapteresf.notifyDataSetChanged();
							listview.setSelection(QuerylistAdapterlishiorshouc.count - 10);
						}
						// The footer click asks for the next page: it updates the adapter's count,
						// advances start and hands the request to a new DownloadTask.
						foottv.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Pager page = new Pager(start, total_esf, rows);
								// When the page after this one is the last (or there is none), the list shows all of the
								// total: 20 favourites give 10 + 10 rows, 10 give 10 and no blank ones.
								if (page.getCurrent() >= page.getTotal() - 1) {
									QuerylistAdapterlishiorshouc.count = total_esf;
								} else {
									QuerylistAdapterlishiorshouc.count = QuerylistAdapterlishiorshouc.count + 10;
								}
								// start is advanced only after the Pager check, so that check sees
								// the offset of the page already shown.
								start = start + 10;
								String url = "http://api.housing.example/api/favorite/list/resale?start="
										+ start
										+ "&limit="
										+ rows
										+ "&userId=" + CommonCanshu.USER_ID;
								url = CommonUrl.md5url(url);
								DownloadTask djson = new DownloadTask();
								djson.execute(url);

							}
						});
						// The downloaded favourites are written to the local table on the UI
						// thread, after the list has already been updated.
						DatabaseHelper dbhelper = new DatabaseHelper(
								ESFShouOrCallActivity.this, "zufang.db", null,
								1);
						db = dbhelper.getWritableDatabase();
						List<QxinxiBean> lisesf = CommonFangfa.zufangshoucang(
								context, "二手房", "收藏");
						// 只写入本地还没有的网上收藏，显示的列表不变
						List<QxinxiBean> listliesf = CommonFangfa.weitongbu(ESFShouOrCallActivity.this.listliesf, lisesf);
						// Each row is tagged "二手房" and "收藏", so a later zufangshoucang(context,
						// "二手房", "收藏") query returns it. The two arguments after decoration are
						// always "0".
						for (int i = 0; i < listliesf.size(); i++) {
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
											"0", "0",
											listliesf.get(i).getSourceId() + "",
											fam.format(new Date()),
											listliesf.get(i).getPhotoTiny(),
											"二手房", listliesf.get(i).getRts(),
											"收藏",
											listliesf.get(i).getAvgPrice(),
											listliesf.get(i).getFlatting(),
											listliesf.get(i).getBody());
							db.execSQL(sql);
						}
						// Closes the database opened just above; the field db is reused and
						// reassigned by other methods.
						db.close();
					}
				}
			}
		};

	}

	/**
	 * Builds the two-tab bar. The button_map view serves as the favourites tab and button_list as
	 * the calls tab. The favourites tab starts selected and disabled, so clicking it again does
	 * nothing.
	 */
	private void scOrCall() {
		linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
		linearlayout.setVisibility(View.VISIBLE);
		button_sc = (Button) findViewById(R.id.button_map);
		button_call = (Button) findViewById(R.id.button_list);
		button_sc.setText("收藏记录");
		button_call.setText("拨号记录");
		button_call.setTextColor(getResources().getColor(R.color.danlan));
		button_sc.setTextColor(getResources().getColor(R.color.white));
		button_sc.setEnabled(false);
		button_sc.setBackgroundResource(R.drawable.tip_on);

		button_call.setOnClickListener(tabClickListener);
		button_sc.setOnClickListener(tabClickListener);
	}

	/**
	 * Switches between the favourites and call lists. It shows the matching edit button
	 * (editButton or bcall), swaps the tab styles, enables only the tab that is not selected, and
	 * shows iv when the chosen list is null or empty. The esf and esfcall flags are left
	 * unchanged.
	 */
	View.OnClickListener tabClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button_map:
				// Clearing the shared selection keeps positions picked in one list from being read
				// as positions in the other, since both delete dialogs index Xuanzhong by list
				// position.
				CommonCanshu.setXuanzhong(null);
				System.out
						.println("sc------------------------------------------------");
				editButton.setVisibility(View.VISIBLE);
				bcall.setVisibility(View.GONE);
				button_call.setTextColor(getResources().getColor(
						R.color.danlan));
				button_call.setBackgroundResource(R.drawable.tip_out);
				button_call.setEnabled(true);
				button_sc.setTextColor(getResources().getColor(R.color.white));
				button_sc.setBackgroundResource(R.drawable.tip_on);
				button_sc.setEnabled(false);
				listview.setVisibility(View.VISIBLE);
				listv_call.setVisibility(View.GONE);
				if (listliesf == null || listliesf.size() == 0) {
					iv.setVisibility(View.VISIBLE);
				} else {
					iv.setVisibility(View.GONE);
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
				button_call.setTextColor(getResources()
						.getColor(R.color.white));
				button_call.setBackgroundResource(R.drawable.tip_on);
				button_call.setEnabled(false);
				listview.setVisibility(View.GONE);
				listv_call.setVisibility(View.VISIBLE);
				if (listliesfcall == null || listliesfcall.size() == 0) {
					iv.setVisibility(View.VISIBLE);
				} else {
					iv.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	@Override
	public void onResume() {
		// Both analytics agents are notified around super.onResume, and again in onPause.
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
	 * Finds the list views, the empty-state image and the footer, then loads the local lists. iv
	 * ends up visible when the favourites list is null or empty.
	 */
	private void init2() {
		iv = (ImageView) findViewById(R.id.tishitext);
		view = LayoutInflater.from(this).inflate(R.layout.footview, null);
		foottv = (Button) view.findViewById(R.id.foottv);
		listview = (ListView) findViewById(R.id.listv);
		listv_call = (ListView) findViewById(R.id.listv_call);
		listv_call.setVisibility(View.GONE);
		System.out.println(z_or_esf_x + "z_or_esf_x");
		if (z_or_esf_x != null) {
			// Any non-null panduan_start changes the back button's look, but only "resale" loads
			// data. The item-click and edit-button listeners are installed only inside quzhi and
			// quzhicall.
			backButton.setBackgroundResource(R.drawable.shouye);
			if (z_or_esf_x.equals("resale")) {
				CommonCanshu.setXuanzhong(null);
				quzhi();
				quzhicall();
			}
		}
		if (listliesf == null || listliesf.size() == 0) {
			iv.setVisibility(View.VISIBLE);
		} else {
			iv.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds the title bar. Both edit buttons start labelled 编辑; the tab listener decides which one
	 * is visible.
	 */
	private void init() {
		titleView = (TextView) findViewById(R.id.tv1);
		hiddenTitleView = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		editButton = (Button) findViewById(R.id.button1);
		bcall = (Button) findViewById(R.id.buttonzf);
		editButton.setText("编辑");
		bcall.setText("编辑");
		hiddenTitleView.setVisibility(View.GONE);
		titleView.setText("收藏"); 
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Loads the local resale favourites into listview and installs the item, edit and call-edit
	 * listeners. With 1 to 9 rows, count becomes the size, for example 7 → 7. With 0 rows only the
	 * empty image is shown and adapteresf stays as it was. With 10 or more, an adapter is set and
	 * count keeps its earlier static value.
	 */
	private void quzhi() {
		listliesf = CommonFangfa.zufangshoucang(context, "二手房", "收藏");
		if (listliesf != null) {
			System.out.println(listliesf.size() + "listliesf.size()");
			iv.setVisibility(View.GONE);
			if (listliesf.size() < 10) {
				if (listliesf.size() == 0) {
					iv.setVisibility(View.VISIBLE);
				} else {
					adapteresf = new QuerylistAdapterlishiorshouc(
							ESFShouOrCallActivity.this,
							R.layout.quyuresult_lsorsc, listliesf, "二手房",
							"esfshoucang");
					QuerylistAdapterlishiorshouc.count = listliesf.size() % 10;
					listview.setAdapter(adapteresf);
				}
			} else {
				adapteresf = new QuerylistAdapterlishiorshouc(
						ESFShouOrCallActivity.this, R.layout.quyuresult_lsorsc,
						listliesf, "二手房", "esfshoucang");
				listview.setAdapter(adapteresf);
			}
		}
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Opening a detail screen is refused with a toast near the top of the screen when
				// checkNet reports no connection.
				if (!CommonFangfa.checkNet(ESFShouOrCallActivity.this)) {
					final Toast toast = Toast.makeText(
							ESFShouOrCallActivity.this, "当前没有网络连接，请检查设置!",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 186);
					toast.show();
				} else {
					// The detail screen receives the clicked row's fields as string extras, looked
					// up by list position arg2.
					Intent intent = new Intent(ESFShouOrCallActivity.this,
							Xiangxi2sfActivity.class);
					intent.putExtra("zufang", "二手房");
					intent.putExtra("body", listliesf.get(arg2).getBody());
					intent.putExtra("id", listliesf.get(arg2).getId() + "");
					intent.putExtra("sourceId",
							listliesf.get(arg2).getSourceId() + "");
					intent.putExtra("title", listliesf.get(arg2).getTitle());
					intent.putExtra("avgprice", listliesf.get(arg2)
							.getAvgPrice());
					intent.putExtra("estateName", listliesf.get(arg2)
							.getEstateName());
					intent.putExtra("address", listliesf.get(arg2).getDizhi());
					intent.putExtra("dizhi", listliesf.get(arg2).getDizhi());
					intent.putExtra("type", listliesf.get(arg2).getType());
					intent.putExtra("decoration", listliesf.get(arg2)
							.getDecoration());
					intent.putExtra("faceto", listliesf.get(arg2).getFaceto());
					intent.putExtra("rts", listliesf.get(arg2).getRts());
					// The keys are crossed: latLon_1 carries getLatLon_0 and latLon_0 carries
					// getLatLon_1.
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

		// With a USER_ID set, the first click in normal mode opens the sync/delete sheet instead
		// of entering edit mode. In edit mode, a non-empty selection opens the delete
		// confirmation; otherwise edit mode is left. Without a USER_ID, the click goes straight to
		// deleteesf, which toggles edit mode itself.
		editButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (CommonCanshu.USER_ID != null) {
					if (esf == true) {
						buildDialog(ESFShouOrCallActivity.this, "二手房");
					} else {
						if (CommonCanshu.getXuanzhong() != null
								&& CommonCanshu.getXuanzhong().size() != 0) {
							shanchulsdialog2("收藏", "二手房");
						} else {
							CommonCanshu.bppesf = false;
							adapteresf.notifyDataSetChanged();
							esf = true;
							editButton.setText("编辑");
						}
					}
				}else{
					deleteesf();
				}
			}
		});

		// Replaced by the listener that quzhicall sets right after this; both call deleteesfcall.
		bcall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				deleteesfcall();
				System.out.println("--------------------------");
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Balances registerReceiver from onCreate; adapteresf is dropped so it no longer
		// references this activity.
		unregisterReceiver(receiver);
		adapteresf = null;
		super.onDestroy();
	}

	/**
	 * Deletes every favourite of one category. "租房" and "二手房" delete rows from zufangbiao; any
	 * other value deletes the 收藏 rows of xiaoqushiqu in lishiorshoucang.db.
	 */
	public void shanchuls(String ss) {
		boolean b = FileCommon.existsFile(this.getString(R.string.file_path)
				+ this.getPackageName()
				+ this.getString(R.string.databases), "zufang.db");
		// The check on zufang.db's file comes first, so that opening the helper does not create a
		// new database just to delete from it. It also gates the lishiorshoucang.db branch.
		if (b) {
			String sql = "";
			System.out.println("删除历史执行中");
			DatabaseHelper dbhelper = new DatabaseHelper(context, "zufang.db",
					null, 1);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			if (ss.equals("租房")) {
				sql = "delete from zufangbiao where tiaojian='租房' AND scorls='收藏'";
				// Only the empty image is shown here; the list contents are not reloaded by this
				// method.
				iv.setVisibility(View.VISIBLE);
				db.execSQL(sql);
				db.close();
			} else if (ss.equals("二手房")) {
				sql = "delete from zufangbiao where tiaojian='二手房' AND scorls='收藏'";
				iv.setVisibility(View.VISIBLE);
				db.execSQL(sql);
				db.close();
			} else {
				DatabaseHelper dbhelper1 = new DatabaseHelper(context,
						"lishiorshoucang.db", null, 1);
				SQLiteDatabase db1 = dbhelper1.getWritableDatabase();
				sql = "delete from xiaoqushiqu where scOrls='收藏'";
				iv.setVisibility(View.VISIBLE);
				db1.execSQL(sql);
				db1.close();
			}
			System.out.println(sql + "删除sql");
		}
	}

	/**
	 * Asks for confirmation and then runs shanchuls for category ss; the cancel button only closes
	 * the dialog.
	 */
	public void shanchulsdialog(final String ss) {
		dialog = new AlertDialog.Builder(ESFShouOrCallActivity.this)
				.setIcon(R.drawable.icon)
				.setTitle("提示！")
				.setMessage("确定要删除" + ss + "收藏吗?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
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
	 * On confirm, deletes the checked favourites both on the server and locally. The loop reads
	 * Xuanzhong at every index below listliesf.size(), so the selection must be at least as long
	 * as the displayed list; a null or "" entry marks an unchecked row. Example: ids 5 and 9
	 * checked give "scorls='收藏' and tiaojian='二手房' and (estateid=5 or estateid=9)".
	 */
	public void shanchulsdialog2(final String soc, final String ss) {
		dialog = new AlertDialog.Builder(ESFShouOrCallActivity.this)
				.setIcon(R.drawable.icon)
				.setTitle("提示！")
				.setMessage("确定要删除" + ss + "收藏吗?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// bodylist gathers the checked rows' body values joined by "-";
								// this is the idlist sent to the server delete.
								bodylist = "";
								String sss = "scorls='" + soc
										+ "' and tiaojian='" + ss
										+ "' and (estateid=";
								System.out.println(CommonCanshu.getXuanzhong()
										.size()
										+ "CommonCanshu.getXuanzhong().size()");
								if (ss.equals("二手房")) {
									int i = 0;
									System.out
											.println(i
													+ "i----------------------------------------");
									for (; i < listliesf.size(); i++) {
										System.out
												.println(i
														+ "i----------------------------------------");
										System.out
												.println(i
														+ "i----------------------------------------");
										if (CommonCanshu.getXuanzhong().get(i) != null
												&& !CommonCanshu.getXuanzhong()
														.get(i).equals("")) {
											sss += CommonCanshu.getXuanzhong()
													.get(i) + " or estateid=";
											bodylist += listliesf.get(i)
													.getBody() + "-";
											System.out.println(i
													+ "-----------i");
											System.out.println(sss
													+ "-----------sss"
													+ "------------------");
										} else {
											System.out
													.println(CommonCanshu.getXuanzhong()
															.get(i)
															+ "CommonCanshu.getXuanzhong().get(i)i----------------------------------------");
										}
									}
									System.out.println(bodylist
											+ "bodylist二手房"
											+ "-------------------------------------------");
									// Removes the trailing separator, so "b5-b9-" becomes "b5-b9".
									if (bodylist.endsWith("-")) {
										bodylist = bodylist.substring(0,
												bodylist.lastIndexOf("-"));
									}
									bodylist = bodylist.trim();
									System.out.println(bodylist
											+ "bodylist二手房"
											+ "-------------------------------------------");
									// selectDelete runs on its own thread, so the server delete
									// and the local delete below are not ordered with respect to
									// each other.
									selectDelete(bodylist);
									// Edit mode is left and the selection is cleared before the
									// local delete; the broadcast sent afterwards reloads the
									// list.
									CommonCanshu.bppesf = false;
									adapteresf.notifyDataSetChanged();
									esf = true;
									editButton.setText("编辑");
									CommonCanshu.setXuanzhong(null);
								}
								System.out.println(sss);
								// Replaces the trailing " or estateid=" with ")" to close the OR
								// group.
								if (sss.endsWith(" or estateid=")) {
									sss = sss.substring(0,
											sss.lastIndexOf(" or")) + ")";
								}
								// The "sc" tag makes shanchulsss broadcast tiaojian "二手房", which
								// the receiver maps to the favourites list.
								shanchulsss(sss, ss, "sc");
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
	 * Same clause building as shanchulsdialog2, but over listliesfcall and the "bhjv" rows. It
	 * makes no server call. The "call" tag makes the broadcast reload the call list.
	 */
	public void shanchulsdialog2call(final String soc, final String ss) {
		dialog = new AlertDialog.Builder(ESFShouOrCallActivity.this)
				.setIcon(R.drawable.icon)
				.setTitle("提示！")
				.setMessage("确定要删除" + ss + "拨号记录吗?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String sss = "scorls='" + soc
										+ "' and tiaojian='" + ss
										+ "' and (estateid=";
								System.out.println(CommonCanshu.getXuanzhong()
										.size()
										+ "CommonCanshu.getXuanzhong().size()");
								if (ss.equals("二手房")) {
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
											sss += CommonCanshu.getXuanzhong()
													.get(i) + " or estateid=";
											System.out.println(i
													+ "-----------i");
											System.out.println(sss
													+ "-----------sss"
													+ "-----------");
										} else {
											System.out
													.println(CommonCanshu.getXuanzhong()
															.get(i)
															+ "CommonCanshu.getXuanzhong().get(i)i----------------------------------------");
										}
									}
									System.out
											.println("二手房"
													+ "-------------------------------------------");
									CommonCanshu.bppesfcall = false;
									adapteresfcall.notifyDataSetChanged();
									esfcall = true;
									bcall.setText("编辑");
									CommonCanshu.setXuanzhong(null);
								}
								System.out.println(sss);
								if (sss.endsWith(" or estateid=")) {
									sss = sss.substring(0,
											sss.lastIndexOf(" or")) + ")";
								}
								shanchulsss(sss, ss, "call");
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
	 * id is a whole WHERE clause, not a single id. The rows are deleted from zufangbiao, then one
	 * broadcast triggers the list reload, which Broadcast performs later on the main thread. The
	 * finally block closes the shared db field even when the delete throws.
	 */
	private void shanchulsss(String id, String ssss, String scorcall) {
		String sql_delete = "";
		Cursor cursor = null;
		CommonCanshu.setXuanzhong(null);
		try {
			sql_delete = "delete from zufangbiao where " + id;
			DatabaseHelper dbhelper = new DatabaseHelper(this, "zufang.db",
					null, 1);
			db = dbhelper.getWritableDatabase();
			System.out.println("sql_delete:" + sql_delete);
			db.execSQL(sql_delete);
			// The receiver checks only for "二手房", so the "esfcall" value, like any other, reloads
			// the call list.
			if(scorcall.equals("sc")){
				Intent intent = new Intent("zhixinggengxinshoucanglistview");
				intent.putExtra("tiaojian", ssss);
				sendBroadcast(intent);
			}else{
				Intent intent = new Intent("zhixinggengxinshoucanglistview");
				intent.putExtra("tiaojian", "esfcall");
				sendBroadcast(intent);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Sends the server delete on a new thread, and only when a user id is set; otherwise only the
	 * local delete happens. The response is printed and not otherwise used.
	 */
	private void selectDelete(final String bodylist) {
		System.out
				.println(bodylist
						+ "  租房和二手房          bodylist---------------------------------------");
		if (CommonCanshu.USER_ID != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {// 此处删除网上的收藏
					String url = "http://api.housing.example/api/favorite/delete?idlist="
							+ bodylist + "&userId=" + CommonCanshu.USER_ID;
					url = CommonUrl.md5url(url);
					System.out
							.println("二手房   和租房                此处删除网上的收藏:" + url);
					String sjson = CommonUrl.downloadText(url);
					System.out.println(sjson + "----SJSON---" + "二手房" + " --"
							+ "租房");
				}
			}).start();
		} else {
			System.out.println("没有登录");
		}
	}

	/**
	 * Two-step control for the favourites list, doing nothing while adapteresf is null. The first
	 * call sets CommonCanshu.bppesf, redraws and relabels the button 删除. The next call confirms a
	 * non-empty selection, or returns to normal mode when nothing is selected.
	 */
	private void deleteesf() {
		System.out.println("二手房收藏删除");
		if (adapteresf != null) {
			if (esf == true) {
				CommonCanshu.bppesf = true;
				adapteresf.notifyDataSetChanged();
				editButton.setText("删除");
				esf = false;
			} else {
				if (CommonCanshu.getXuanzhong() != null
						&& CommonCanshu.getXuanzhong().size() != 0) {
					shanchulsdialog2("收藏", "二手房");
				} else {
					CommonCanshu.bppesf = false;
					adapteresf.notifyDataSetChanged();
					esf = true;
					editButton.setText("编辑");
				}
			}
		}
	}

	/**
	 * Same two-step control for the call list, using bppesfcall, bcall and the "bhjv" record tag.
	 */
	private void deleteesfcall() {
		System.out.println("二手房收藏删除");
		if (adapteresfcall != null) {
			if (esfcall == true) {
				CommonCanshu.bppesfcall = true;
				adapteresfcall.notifyDataSetChanged();
				bcall.setText("删除");
				esfcall = false;
			} else {
				if (CommonCanshu.getXuanzhong() != null
						&& CommonCanshu.getXuanzhong().size() != 0) {
					shanchulsdialog2call("bhjv", "二手房");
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
	 * Shows a bottom sheet with a sync button and a delete button. Only the category "二手房" is
	 * handled by the sync button; any other value makes it a no-op.
	 */
	private void buildDialog(final Context context, final String zforesforxq) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialogview, null);// 定义Dialog布局和参数
		final Dialog dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(view);
		View lin = view.findViewById(R.id.lindialog);
		Button tongbu = (Button) view.findViewById(R.id.tongbu);
		Button deletebutton = (Button) view.findViewById(R.id.button_delete);
		tongbu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (zforesforxq.equals("二手房")) {
					dialog.dismiss();
					final List<QxinxiBean> listtongbu = new ArrayList<QxinxiBean>();
					ToastUtil.showMessage(context, "同步二手房数据");
					// Paging is reset on the UI thread before the thread reads start and rows to
					// build its URLs.
					start = 0;
					rows = 10;
					new Thread(new Runnable() {
						@Override
						public void run() {
							// The first request asks for a limit of 0, which is used only to read
							// "total". When the key is missing or the JSON fails to parse,
							// total_esf keeps its previous value.
							String url = "http://api.housing.example/api/favorite/list/resale?start=0&limit=0&userId="
									+ CommonCanshu.USER_ID;
							url = CommonUrl.md5url(url);
							System.out.println("获取网上有多少个  :" + url);
							String sjson = CommonUrl.downloadText(url);
							System.out.println(sjson + "----SJSON");
							try {
								JSONObject jsonObject = new JSONObject(sjson);
								if (!jsonObject.isNull("total")) {
									total_esf = jsonObject.getInt("total");
								}
								System.out.println(total_esf + "二手房源总数   收藏的");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The second request fetches the first page, start 0 with 10 rows.
							url = CommonUrl
									.md5url("http://api.housing.example/api/favorite/list/resale?start="
											+ start
											+ "&limit="
											+ rows
											+ "&userId=" + CommonCanshu.USER_ID);
							System.out.println("获取网上有多少个  :" + url);
							sjson = CommonUrl.downloadText(url);
							System.out.println(sjson + "----SJSON");
							// A null result from erfshoucang leaves listtongbu empty, and that
							// empty list is still posted.
							List<QxinxiBean> listzfore = CommonFangfa.erfshoucang(sjson);
							if (listzfore != null)
								listtongbu.addAll(listzfore);
							Message msg = new Message();
							Bundle b = new Bundle();
							b.putString("zfOresf", "二手房");
							msg.setData(b);
							msg.obj = listtongbu;
							if (total_esf > 0) {
								msg.arg1 = 1;
							} else {
								msg.arg1 = 0;
							}
							// handleMessage runs on the main thread, so the list is updated there,
							// not on this worker thread.
							handler.sendMessage(msg);
						}
					}).start();
				}
			}
		});
		// Dismisses the sheet and enters edit mode through deleteesf.
		deletebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				deleteesf();

			}
		});
		lin.setAnimation(AnimationUtils.loadAnimation(context,
				R.anim.congxiadaoshang));// 自定义的界面移动动画效果
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The sheet sits at the bottom centre at 80% of the screen width and 40% of its height; a
		// 1080×1920 display gives 864×768.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);// 屏幕下方弹出
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
		lp.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
		lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	/**
	 * Loads the local "bhjv" rows into listv_call, with the same sizing rules as quzhi, and
	 * installs the row-click and edit listeners for that list.
	 */
	private void quzhicall() {
		listliesfcall = CommonFangfa.zufangshoucang(context, "二手房", "bhjv");
		if (listliesfcall != null) {
			System.out.println(listliesfcall.size() + "listliesfcall.size()");
			iv.setVisibility(View.GONE);
			if (listliesfcall.size() < 10) {
				if (listliesfcall.size() == 0) {
					iv.setVisibility(View.VISIBLE);
				} else {
					adapteresfcall = new QuerylistAdaptercall(
							ESFShouOrCallActivity.this,
							R.layout.quyuresult_lsorsc, listliesfcall, "二手房",
							"esfshoucang");
					QuerylistAdaptercall.count = listliesfcall.size() % 10;
					listv_call.setAdapter(adapteresfcall);
				}
			} else {
				adapteresfcall = new QuerylistAdaptercall(
						ESFShouOrCallActivity.this, R.layout.quyuresult_lsorsc,
						listliesfcall, "二手房", "esfshoucang");
				listv_call.setAdapter(adapteresfcall);
			}
		}
		listv_call.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (!CommonFangfa.checkNet(ESFShouOrCallActivity.this)) {
					final Toast toast = Toast.makeText(
							ESFShouOrCallActivity.this, "当前没有网络连接，请检查设置!",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 186);
					toast.show();
				} else {
					Intent intent = new Intent(ESFShouOrCallActivity.this,
							Xiangxi2sfActivity.class);
					intent.putExtra("zufang", "二手房");
					intent.putExtra("body", listliesfcall.get(arg2).getBody());
					intent.putExtra("id", listliesfcall.get(arg2).getId() + "");
					intent.putExtra("sourceId",
							listliesfcall.get(arg2).getSourceId() + "");
					intent.putExtra("title", listliesfcall.get(arg2).getTitle());
					intent.putExtra("avgprice", listliesfcall.get(arg2)
							.getAvgPrice());
					intent.putExtra("estateName", listliesfcall.get(arg2)
							.getEstateName());
					intent.putExtra("address", listliesfcall.get(arg2)
							.getDizhi());
					intent.putExtra("dizhi", listliesfcall.get(arg2).getDizhi());
					intent.putExtra("type", listliesfcall.get(arg2).getType());
					intent.putExtra("decoration", listliesfcall.get(arg2)
							.getDecoration());
					intent.putExtra("faceto", listliesfcall.get(arg2)
							.getFaceto());
					intent.putExtra("rts", listliesfcall.get(arg2).getRts());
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
		// Replaces the bcall listener set in quzhi; both listeners call deleteesfcall.
		bcall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteesfcall();
			}
		});
	}

	/**
	 * Reloads one list from the local database after a delete. A tiaojian of "二手房" reloads
	 * favourites; any other value reloads call records. When the reload is empty, count is reset
	 * to 0, the list view is hidden and iv is shown; only a tab click makes the list visible
	 * again.
	 */
	class Broadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("更新adapter");
			// Every broadcast sent from this class carries tiaojian.
			if (intent.getStringExtra("tiaojian").equals("二手房")) {
				// The old list object, which an adapter may still hold, is emptied before the
				// field points at the fresh query result.
				if (listliesf != null)
					listliesf.removeAll(listliesf);
				listliesf = CommonFangfa.zufangshoucang(context, "二手房", "收藏");
				if (listliesf != null && listliesf.size() > 0) {
					if (listliesf.size() < 10) {
						adapteresf = new QuerylistAdapterlishiorshouc(
								ESFShouOrCallActivity.this,
								R.layout.quyuresult_lsorsc, listliesf, "二手房",
								"esfshoucang");
						QuerylistAdapterlishiorshouc.count = listliesf.size() % 10;
						listview.setAdapter(adapteresf);
					} else {
						adapteresf = new QuerylistAdapterlishiorshouc(
								ESFShouOrCallActivity.this,
								R.layout.quyuresult_lsorsc, listliesf, "二手房",
								"esfshoucang");
						listview.setAdapter(adapteresf);
					}
				} else {
					QuerylistAdapterlishiorshouc.count = 0;
					listview.setVisibility(View.GONE);
					iv.setVisibility(View.VISIBLE);
				}
			}else{
				if (listliesfcall != null)
					listliesfcall.removeAll(listliesfcall);
				listliesfcall = CommonFangfa.zufangshoucang(context, "二手房", "bhjv");
				if (listliesfcall != null && listliesfcall.size() > 0) {
					if (listliesfcall.size() < 10) {
						adapteresfcall = new QuerylistAdaptercall(
								ESFShouOrCallActivity.this,
								R.layout.quyuresult_lsorsc, listliesfcall, "二手房",
								"esfshoucang");
						QuerylistAdaptercall.count = listliesfcall.size() % 10;
						listv_call.setAdapter(adapteresfcall);
					} else {
						adapteresfcall = new QuerylistAdaptercall(
								ESFShouOrCallActivity.this,
								R.layout.quyuresult_lsorsc, listliesfcall, "二手房",
								"esfshoucang");
						listv_call.setAdapter(adapteresfcall);
					}
				} else {
					QuerylistAdaptercall.count = 0;
					listv_call.setVisibility(View.GONE);
					iv.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Fetches one further page of server favourites and writes every row of it to zufang.db on a
	 * worker thread. On the UI thread it then appends the page to listliesf and refreshes the list
	 * and the footer.
	 */
	private class DownloadTask extends
			AsyncTask<String, Integer, Boolean> { // Params,
													// Progress,
													// Result
		LoddingDialog dialong;
		List<QxinxiBean> listxin;

		@Override
		protected void onPreExecute() {
			// Each footer click creates a new task, so a new loading dialog is built for every
			// page.
			if (dialong == null) {
				dialong = new LoddingDialog(ESFShouOrCallActivity.this,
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
				// An empty response returns false. Any exception, including from a null page list,
				// also returns false and leads to the failure toast.
				if (!sjson.equals("")) {
					System.out.println("kjkjkjkjk");
					List<QxinxiBean> listzfore = CommonFangfa.erfshoucang(sjson);
					DatabaseHelper dbhelper = new DatabaseHelper(
							ESFShouOrCallActivity.this, "zufang.db", null, 1);
					db = dbhelper.getWritableDatabase();
					// Unlike the Handler, this path writes every downloaded row, with no weitongbu
					// filtering.
					for (int i = 0; i < listzfore.size(); i++) {
						System.out.println("zhixing----" + i);
						String sql = CommonFangfa.zufangoresfshoucang_sql(
								listzfore.get(i).getDizhi(),
								listzfore.get(i).getId() + "",
								listzfore.get(i).getEstateName(),
								listzfore.get(i).getTitle(),
								listzfore.get(i).getFlatType(),
								listzfore.get(i).getFaceto(),
								listzfore.get(i).getPrice() + "",
								listzfore.get(i).getType(),
								listzfore.get(i).getDecoration(), "0", "0",
								listzfore.get(i).getSourceId() + "",
								fam.format(new Date()),
								listzfore.get(i).getPhotoTiny(), "二手房",
								listzfore.get(i).getRts(), "收藏",
								listzfore.get(i).getAvgPrice(),
								listzfore.get(i).getFlatting(),
								listzfore.get(i).getBody());
						db.execSQL(sql);
					}
					db.close();
					// The page is kept in listxin so that only onPostExecute, on the UI thread,
					// changes listliesf.
					listxin = listzfore;
					return true;
				}

				return false;
			} catch (Exception e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean success) {

			if (success) {
				dialong.dismiss();
				listliesf.addAll(listxin);
				view.setVisibility(View.VISIBLE);
				// Footer clicks raise start before executing, so this task normally takes the else
				// branch.
				if (start == 0) {
					System.out.println(listliesf.size() + "listliesf.size()+张三");
					if (listliesf.size() == 0) {
						QuerylistAdapterlishiorshouc.count = 0;
						showDialog(1);
					} else {
						if (total_esf < 10) {
							adapteresf = new QuerylistAdapterlishiorshouc(
									ESFShouOrCallActivity.this,
									R.layout.quyuresult_lsorsc, listliesf,
									"二手房", "esfshoucang");
							QuerylistAdapterlishiorshouc.count = total_esf % 10;
							listview.setAdapter(adapteresf);

						} else {
							adapteresf = new QuerylistAdapterlishiorshouc(
									ESFShouOrCallActivity.this,
									R.layout.quyuresult_lsorsc, listliesf,
									"二手房", "esfshoucang");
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
				// Rebinds the same next-page footer handler that the Handler installs.
				foottv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Pager page = new Pager(start, total_esf,rows);
						// When the page after this one is the last (or there is none), the list shows all of the
						// total: 20 favourites give 10 + 10 rows, 10 give 10 and no blank ones.
						if (page.getCurrent() >= page.getTotal() - 1) {
							QuerylistAdapterlishiorshouc.count = total_esf;
						} else {
							QuerylistAdapterlishiorshouc.count = QuerylistAdapterlishiorshouc.count + 10;
						}
						start = start + 10;
						String url = "http://api.housing.example/api/favorite/list/resale?start="
								+ start
								+ "&limit="
								+ rows
								+ "&userId="
								+ CommonCanshu.USER_ID;
						url = CommonUrl.md5url(url);
						DownloadTask djson = new DownloadTask();
						djson.execute(url);

					}
				});
				// After a further page the label moves ahead; start 10 gives 21.
				if (start > 0) {
					foottv.setText("更多房源信息  " + (start + 11));
					// The footer is removed after a short page or once every favourite is loaded.
					// For example, total 25 loaded as 10 + 10 + 5 gives 25, which is not a
					// multiple of 10; total 20 gives 20 == total_esf.
					if (listliesf.size() % 10 != 0
							|| listliesf.size() == total_esf) {
						listview.removeFooterView(view);
					}
				}

			} else {
				// On failure, start and count have already been advanced by the footer click.
				dialong.dismiss();
				Toast.makeText(ESFShouOrCallActivity.this, "网络请求失败",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
