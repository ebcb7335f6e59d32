/*
 * Shows a user's saved rental listings in two lists: favourites (tagged "收藏") and call records
 * (tagged "bhjv"). Two tab buttons switch between them, and both lists are loaded from
 * CommonFangfa.zufangshoucang when the launch extra "panduan_start" is "rent". For a logged-in
 * user, the favourites edit button opens a bottom dialog with a sync option. Sync fetches the
 * server total and first page on a thread and hands them to the Handler, which rebuilds the list
 * and copies the items into zufang.db; DownloadTaskzf then pages in more. Deleting is two presses:
 * the first enters batch mode, the second confirms, deletes the chosen estateid rows and sends a
 * "zfshoucang" broadcast so the receiver reloads the list.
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
import com.zalsavel.adapter.QuerylistAdapterlishiorshoucnew;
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

/**
 * The UI thread, the Handler, DownloadTaskzf and the sync thread all read and write the same
 * fields (start, rows, total_zf, listlizf, db), so a change to how one path sets them affects the
 * others.
 */
public class ZFShouOrCallActivity extends Activity {
	private TextView hiddenTitleText;
	private TextView titleText;
	private Button backButton;
	private Button editZfButton;

	/**
	 * listview holds favourites and listv_call holds call records; the tabs keep exactly one of
	 * them visible.
	 */
	private ListView listview,listv_call;
	private Context context;
	/**
	 * Rows of the favourites list. A sync replaces it with msg.obj, DownloadTaskzf appends to it
	 * and the broadcast reloads it. Its positions must line up with CommonCanshu.getXuanzhongzf(),
	 * which shanchulsdialog2 reads index by index.
	 */
	private List<QxinxiBean> listlizf;
	private List<QxinxiBean> listlizfcall;
	/**
	 * Server-side favourite count, read from the "total" field during sync; it decides whether the
	 * "more" footer is shown and when paging stops.
	 */
	private int total_zf;
	/**
	 * Offset of the last page requested. Sync resets it to 0 and each footer click adds 10. A
	 * value of 0 means the adapter is rebuilt, anything larger means rows are appended.
	 */
	private int start = 0;
	/**
	 * Page size sent as the limit parameter; the paging arithmetic below assumes it stays 10.
	 */
	private int rows = 10;
	private ImageView emptyTipView;
	/**
	 * Footer row inflated in init2; it holds foottv and is attached only once there are 10 or more
	 * server favourites.
	 */
	private View view;
	private Button foottv,button_call,button_sc;
	private QuerylistAdapterlishiorshoucnew adapterzf;
	private QuerylistAdaptercall adapterzfcall;
	private Broadcast receiver;
	private Handler handler;
	/**
	 * Shared handle reused by the Handler, DownloadTaskzf and shanchulsss; each opens it, uses it
	 * and closes it before returning.
	 */
	private SQLiteDatabase db;
	private Dialog dialog;
	/**
	 * Launch extra "panduan_start"; only the value "rent" causes either list to load.
	 */
	private String z_or_esf_x;
	/**
	 * Timestamp format for rows that DownloadTaskzf writes to zufang.db.
	 */
	private SimpleDateFormat fam;
	/**
	 * Hyphen-joined bodies of the selected favourites, built by shanchulsdialog2 and sent to the
	 * server delete request.
	 */
	private String bodylist;
	/**
	 * 常规状态-true
	 *
	 * 批量删除状态-false
	 */
	private boolean zfNormalMode;
	/**
	 * Same meaning as zfNormalMode, but for the call list and its bcall button.
	 */
	private boolean callNormalMode;
    /**
     * Edit/delete button of the call list; the tab listener shows it only while the call tab is
     * active.
     */
    private Button bcall;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.scorcall);
		scOrCall();
		receiver = new Broadcast();
		System.out.println("-----------------------------3");
		// The application context is what CommonFangfa receives; dialogs and toasts use the
		// activity itself.
		context = this.getApplicationContext();
		zfNormalMode = true;
		callNormalMode = true;
		Intent intent = getIntent();
		z_or_esf_x = intent.getStringExtra("panduan_start");
		fam = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		init();

		 init2();
		// This filter also catches the broadcasts that shanchulsss sends from this activity after
		// each local delete.
		IntentFilter filter = new IntentFilter("zfshoucang");
		registerReceiver(receiver, filter);
		// Created on the main thread, so handleMessage runs on the UI thread and the sync thread's
		// result can safely touch views.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				System.out.println(msg.arg1 + "--------------------------arg1");

				// The "zfOresf" value is read but only printed; the branch depends on arg1 alone.
				Bundle bd = msg.getData();
				String zfOresf = bd.getString("zfOresf");
				System.out.println(zfOresf + "zfOresf");
				// arg1 is 1 only when the server reported a positive total; with 0 the message
				// changes nothing and the local lists stay on screen.
				if (msg.arg1 == 1) {
					// Replaces the local favourites with the first server page, which holds at
					// most rows (10) items.
					listlizf = (List<QxinxiBean>) msg.obj;
					emptyTipView.setVisibility(View.GONE);
					System.out.println(listlizf.size()
							+ "------------------------listlizf.size()");
					// After a sync the thread has set start back to 0, so this branch rebuilds the
					// adapter; the else branch serves appended pages.
					if (start == 0) {
						System.out
								.println(listlizf.size() + "listlizf.size()+王芳");
						// An empty page resets the adapter's shared count to 0.
						if (listlizf.size() == 0) {
							QuerylistAdapterlishiorshoucnew.count = 0;
							showDialog(1);
						} else if (total_zf < 10) {
							adapterzf = new QuerylistAdapterlishiorshoucnew(
									ZFShouOrCallActivity.this,
									R.layout.quyuresult_lsorsc, listlizf, "租房",
									"esfshoucang");
							
								QuerylistAdapterlishiorshoucnew.count = total_zf % 10;
							
							listview.setAdapter(adapterzf);
						} else {
							adapterzf = new QuerylistAdapterlishiorshoucnew(
									ZFShouOrCallActivity.this,
									R.layout.quyuresult_lsorsc, listlizf, "租房",
									"esfshoucang");
							adapterzf.notifyDataSetChanged();
							if (listview.getFooterViewsCount() == 0)
								listview.addFooterView(view);
							listview.setAdapter(adapterzf);
							// The label shows the 1-based number of the next row to load: with
							// start 0 it reads 11.
							foottv.setText("更多房源信息  " + (start + 11));
						}
					} else {
						// Appending a page swaps the adapter's static items and scrolls to the
						// first new row. count was raised by 10 before the fetch, so a count of 20
						// selects row 10.
						QuerylistAdapterlishiorshoucnew.items = listlizf;
						adapterzf.notifyDataSetChanged();
						listview.setSelection(QuerylistAdapterlishiorshoucnew.count - 10);

					}

					// The count is raised before the next page is requested. A new DownloadTaskzf
					// is built on every click because an AsyncTask instance can execute only once.
					foottv.setOnClickListener(new android.view.View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Pager page = new Pager(start, total_zf, rows);
							// When the page after this one is the last (or there is none), the list shows all of the
							// total: 20 favourites give 10 + 10 rows, 10 give 10 and no blank ones.
							if (page.getCurrent() >= (page.getTotal() - 1)) {
								QuerylistAdapterlishiorshoucnew.count = total_zf;
							} else {
								QuerylistAdapterlishiorshoucnew.count = QuerylistAdapterlishiorshoucnew.count + 10;
							}
							start = start + 10;


							String url = "http://mapi.rentals.example/api/favorite/list/rent?start=" +start+
									"&limit=" +rows+"&userId="+ CommonCanshu.USER_ID;
							// Every request URL here passes through CommonUrl.md5url before it is
							// downloaded.
							url = CommonUrl.md5url(url);
							DownloadTaskzf djson = new DownloadTaskzf();
							djson.execute(url);
						}

					});
					// Runs on the UI thread after the list is shown, copying the first server page
					// into the local database.
					DatabaseHelper dbhelper = new DatabaseHelper(
							ZFShouOrCallActivity.this, "zufang.db", null, 1);
					db = dbhelper.getWritableDatabase();
					// This local fam hides the field of the same name; both use the same pattern.
					SimpleDateFormat fam = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
					List<QxinxiBean> liszf = CommonFangfa
							.zufangshoucang(context, "租房", "收藏");
					// 只写入本地还没有的网上收藏，显示的列表不变
					List<QxinxiBean> listlizf = CommonFangfa.weitongbu(ZFShouOrCallActivity.this.listlizf, liszf);
					for (int i = 0; i < listlizf.size(); i++) {

						// Each row is stamped with the current time and tagged "租房" and "收藏", the
						// same pair that zfsc and the receiver pass when reloading.
						String sql = CommonFangfa.zufangoresfshoucang_sql(
								listlizf.get(i).getDizhi(), listlizf.get(i).getId()+"",
								listlizf.get(i).getEstateName(),
								listlizf.get(i).getTitle(),
								listlizf.get(i).getFlatType(),
								listlizf.get(i).getFaceto(),
								listlizf.get(i).getPrice()+"",
								listlizf.get(i).getType(),
								listlizf.get(i).getDecoration(), "0", "0",
								listlizf.get(i).getSourceId()+"",
								fam.format(new Date()),
								listlizf.get(i).getPhotoTiny(), "租房",listlizf.get(i).getRts(),
								"收藏",listlizf.get(i).getAvgPrice(),listlizf.get(i).getFlatting(),listlizf.get(i).getBody());
						db.execSQL(sql);
					}
					// Closed after the loop, so the insert statements run against one open
					// connection.
					db.close();

				}

			}
		};

	}

	private LinearLayout linearlayout;
	/**
	 * The favourites tab starts selected: it is disabled and highlighted so pressing it again does
	 * nothing, while the call tab stays clickable.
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
	@Override
	public void onResume() {
		// Each lifecycle callback forwards to both statistics SDKs so they can record the session.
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
	 * Both tabs first clear CommonCanshu's selection, because the favourites and call delete
	 * dialogs read the same selection list. Ids picked on one tab would otherwise be applied to
	 * the other.
	 */
	View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

				case R.id.button_map:
					CommonCanshu.setXuanzhongzf(null);
					editZfButton.setVisibility(View.VISIBLE);
					bcall.setVisibility(View.GONE);
					button_call.setTextColor(getResources().getColor(R.color.danlan));
					button_call.setBackgroundResource(R.drawable.tip_out);
					button_call.setEnabled(true);
					button_sc.setTextColor(getResources().getColor(R.color.white));
					button_sc.setBackgroundResource(R.drawable.tip_on);
					button_sc.setEnabled(false);
					listview.setVisibility(View.VISIBLE);
					listv_call.setVisibility(View.GONE);
				// The empty tip is shared by both lists, so it is recomputed for whichever list
				// becomes visible.
				if (listlizf == null || listlizf.size() == 0) {
					emptyTipView.setVisibility(View.VISIBLE);
				} else {
					emptyTipView.setVisibility(View.GONE);
				}

					break;
				case R.id.button_list:
					CommonCanshu.setXuanzhongzf(null);
					editZfButton.setVisibility(View.GONE);
					bcall.setVisibility(View.VISIBLE);
					button_sc.setTextColor(getResources().getColor(R.color.danlan));
					button_sc.setBackgroundResource(R.drawable.tip_out);
					button_sc.setEnabled(true);
					button_call.setTextColor(getResources().getColor(R.color.white));
					button_call.setBackgroundResource(R.drawable.tip_on);
					button_call.setEnabled(false);
					listview.setVisibility(View.GONE);
					listv_call.setVisibility(View.VISIBLE);

					if (listlizfcall == null || listlizfcall.size() == 0) {
						emptyTipView.setVisibility(View.VISIBLE);
					} else {
						emptyTipView.setVisibility(View.GONE);
					}
					break;

				default:
					break;
			}

		}
	};

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver in onCreate, so no broadcast reaches the activity after
		// it is gone.
		unregisterReceiver(receiver);
		adapterzf = null;
		super.onDestroy();
	}

	/**
	 * Must run after init, which assigns backButton. The footer is only inflated here and stays
	 * detached until a server page of 10 or more arrives.
	 */
	private void init2() {
		emptyTipView=(ImageView)findViewById(R.id.tishitext);
		 view = LayoutInflater.from(this).inflate(R.layout.footview, null);
		foottv = (Button) view.findViewById(R.id.foottv);
		listview = (ListView) findViewById(R.id.listv);
		listv_call = (ListView) findViewById(R.id.listv_call);
		listv_call.setVisibility(View.GONE);

		System.out.println(z_or_esf_x + "z_or_esf_x");
		// Any non-null extra swaps the back button image, but only "rent" loads the lists. For
		// other values listlizf stays null and the empty tip shows.
		if (z_or_esf_x != null) {
			backButton.setBackgroundResource(R.drawable.shouye);
			if (z_or_esf_x.equals("rent")) {
				System.out.println("租房");
				zfsc();
				zfsccall();
			}
		}

		if (listlizf == null || listlizf.size() == 0) {
			emptyTipView.setVisibility(View.VISIBLE);
		} else {
			emptyTipView.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a bottom dialog with a sync button and a delete button. The context parameter and the
	 * local dialog hide the fields of the same names. Only the "租房" value triggers either action.
	 */
	private void buildDialog(Context context, final String zforesforxq) {
		// 将布局文件转换成View对象，从而数到其中包含的控件
		LayoutInflater inflater = LayoutInflater.from(this);

		View layout = inflater.inflate(R.layout.dialogview, null);
		final Dialog dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(layout);
		View lin = layout.findViewById(R.id.lindialog);

		final Button tongbu = (Button) layout.findViewById(R.id.tongbu);

		final Button deletebutton = (Button) layout.findViewById(R.id.button_delete);
		tongbu.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (zforesforxq.equals("租房")) {
					// 同步租房
					dialog.dismiss();
					// start is reset before the thread starts, so the first-page URL built inside
					// it asks for offset 0.
					start = 0;
					final List<QxinxiBean> listtongbu = new ArrayList<QxinxiBean>();
					ToastUtil.showMessage(context, "同步租房数据");

					new Thread(new Runnable() {
						@Override
						public void run() {
							// The first request uses limit=0 only to learn the total; the second
							// fetches the first page with the current start and rows.
							String  url = "http://mapi.rentals.example/api/favorite/list/rent?start=0&limit=0&userId="+ CommonCanshu.USER_ID;
							url =CommonUrl.md5url(url);
							System.out.println("获取网上有多少个  :" + url);
							String sjson = CommonUrl.downloadText(url);
							System.out.println(sjson + "----SJSON");
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(sjson);
								// If "total" is absent or the JSON fails to parse, total_zf keeps
								// its previous value. With the initial 0, arg1 becomes 0 and
								// nothing on screen changes.
								if (!jsonObject.isNull("total"))
									total_zf = jsonObject.getInt("total");
								System.out.println(total_zf + "租房源总数   收藏的");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							url = "http://mapi.rentals.example/api/favorite/list/rent?start=" +start+
									"&limit=" +rows+"&userId="+ CommonCanshu.USER_ID;
							url =CommonUrl.md5url(url);
							System.out.println("获取网上有多少个 zf :" + url);
							sjson = CommonUrl.downloadText(url);
							System.out.println(sjson + "----SJSONzf");
							List<QxinxiBean> listzfore = CommonFangfa.erfshoucang(sjson);
							listtongbu.addAll(listzfore);
							// Reset again after the downloads, so the Handler always sees start ==
							// 0 and takes its rebuild branch.
							start = 0;
							rows = 10;
							Message msg = new Message();
							Bundle bd = new Bundle();
							bd.putString("zfOresf", "zufang");
							msg.setData(bd);
							// The list is filled on this thread and handed over whole through
							// msg.obj; it is not touched again after sendMessage.
							msg.obj = listtongbu;
							if (total_zf > 0)
								msg.arg1 = 1;
							else
								msg.arg1 = 0;
							handler.sendMessage(msg);

						}
					}).start();

				}
			}
		});
		deletebutton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (zforesforxq.equals("租房")) {
					dialog.dismiss();

					// The dialog opens only while zfNormalMode is true, so this call enters
					// batch-delete mode rather than confirming a delete.
					deletezf();
				}
			}
		});
		lin.setAnimation(AnimationUtils.loadAnimation(context,
				R.anim.congxiadaoshang));
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		WindowManager m = getWindowManager();
		// The dialog is sized from the screen: a 1080x1920 display gives a width of 864 and a
		// height of 768.
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		// 设置dialog的宽高为屏幕宽高的一定比例
		lp.height = (int) (d.getHeight() * 0.4);
		lp.width = (int) (d.getWidth() * 0.8);
		dialogWindow.setAttributes(lp);
		dialog.show();

	}


	/**
	 * Sets up the title bar: the title is set, the second title and button1 are hidden, bcall is
	 * labelled "编辑", and back closes the activity.
	 */
	private void init() {
		titleText = (TextView) findViewById(R.id.tv1);
		hiddenTitleText = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);

		findViewById(R.id.button1).setVisibility(View.GONE);

		editZfButton = (Button) findViewById(R.id.buttonzf);


		bcall = (Button) findViewById(R.id.buttonxq);
		bcall.setText("编辑");
		editZfButton.setVisibility(View.VISIBLE);

		hiddenTitleText.setVisibility(View.GONE);
		titleText.setText("收藏");
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Loads favourites and wires the row click and edit button. Fewer than 10 rows set the shared
	 * count to size % 10, so 7 rows give 7. With 10 or more, the count is left as it was.
	 */
	protected void zfsc() {
		listlizf = CommonFangfa.zufangshoucang(context, "租房", "收藏");
		if (listlizf != null) {
			System.out.println(listlizf.size() + "listlizf.size()");
			emptyTipView.setVisibility(View.GONE);
			if (listlizf.size() < 10) {
				if (listlizf.size() == 0) {
					emptyTipView.setVisibility(View.VISIBLE);
				} else {

					adapterzf = new QuerylistAdapterlishiorshoucnew(
							ZFShouOrCallActivity.this, R.layout.quyuresult_lsorsc,
							listlizf, "zufang", "zfshoucang");
					QuerylistAdapterlishiorshoucnew.count = listlizf.size() % 10;
					listview.setAdapter(adapterzf);
				}
			} else {
				adapterzf = new QuerylistAdapterlishiorshoucnew(
						ZFShouOrCallActivity.this, R.layout.quyuresult_lsorsc,
						listlizf, "zufang", "zfshoucang");

				listview.setAdapter(adapterzf);
			}
		} else {
			System.out.println("暂时没有收藏租房信息-----------------------------暂时没有收藏租房信息");
			emptyTipView.setVisibility(View.VISIBLE);
		}

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {
				// Opening a listing's details needs a network connection; without one, a toast
				// appears 186 px below the top and nothing opens.
				if (!CommonFangfa.checkNet(ZFShouOrCallActivity.this)) {
					Toast toast = Toast.makeText(ZFShouOrCallActivity.this, "当前没有网络连接，请检查设置!", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 186);
					toast.show();
				} else {
					Intent intent = new Intent(ZFShouOrCallActivity.this,
							Xiangxi2sfActivity.class);

					intent.putExtra("zufang", "zufang");
					// arg2 is the row position; the footer sits after the last row, so a data
					// row's position indexes listlizf directly.
					intent.putExtra("id", listlizf.get(arg2).getId() + "");
					intent.putExtra("sourceId", listlizf.get(arg2).getSourceId() + "");
					intent.putExtra("title", listlizf.get(arg2).getTitle());
					intent.putExtra("flating", listlizf.get(arg2).getFlatting());
					intent.putExtra("rentType", listlizf.get(arg2).getSourceId() + "");
					intent.putExtra("estateName", listlizf.get(arg2).getEstateName());
					intent.putExtra("address", listlizf.get(arg2).getDizhi());
					intent.putExtra("dizhi", listlizf.get(arg2).getDizhi());
					intent.putExtra("type", listlizf.get(arg2).getType());
					intent.putExtra("decoration",listlizf.get(arg2).getDecoration());
					intent.putExtra("faceto", listlizf.get(arg2).getFaceto());
					intent.putExtra("rts", listlizf.get(arg2).getRts());
					intent.putExtra("latLon_1", listlizf.get(arg2).getLatLon_0());
					intent.putExtra("latLon_0", listlizf.get(arg2).getLatLon_1());
					intent.putExtra("body", listlizf.get(arg2).getBody());
					System.out.println(listlizf.get(arg2).getLatLon_0() + "listlizf.get(arg2).getLatLon_0()");
					System.out.println(listlizf.get(arg2).getLatLon_1() + "listlizf.get(arg2).getLatLon_1()");
					System.out.println(listlizf.get(arg2).getLatLon_0() + "精度租房");
					System.out.println(listlizf.get(arg2).getLatLon_1() + "纬度租房");
					System.out.println("id:" + listlizf.get(arg2).getId() + "sourceid:" + listlizf.get(arg2).getSourceId());

					startActivity(intent);
				}
			}
		});

		editZfButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("租房");
				// A logged-in user in normal mode gets the sync/delete dialog. In batch mode, or
				// when not logged in, the press goes straight to deletezf, which toggles the mode
				// or confirms.
				if (CommonCanshu.USER_ID != null) {
					if (zfNormalMode) {
						buildDialog(ZFShouOrCallActivity.this, "租房");
					} else {
						deletezf();
					}
				} else {
					deletezf();
				}
			}
		});
	}

	/**
	 * Mirrors zfsc for the call records tagged "bhjv", using QuerylistAdaptercall's own shared
	 * count. Its edit button offers no sync and always goes to deletezfcall.
	 */
	protected void zfsccall() {
		listlizfcall = CommonFangfa.zufangshoucang(context, "租房", "bhjv");
		if (listlizfcall != null) {
			System.out.println(listlizfcall.size() + "listlizfcall.size()");
			emptyTipView.setVisibility(View.GONE);
			if (listlizfcall.size() < 10) {
				if (listlizfcall.size() == 0) {
					emptyTipView.setVisibility(View.VISIBLE);
				} else {

					adapterzfcall = new QuerylistAdaptercall(
							ZFShouOrCallActivity.this, R.layout.quyuresult_lsorsc,
							listlizfcall, "zufang", "zfshoucang");
					QuerylistAdaptercall.count = listlizfcall.size() % 10;
					listv_call.setAdapter(adapterzfcall);
				}
			} else {
				adapterzfcall = new QuerylistAdaptercall(
						ZFShouOrCallActivity.this, R.layout.quyuresult_lsorsc,
						listlizfcall, "zufang", "zfshoucang");

				listv_call.setAdapter(adapterzfcall);
			}
		} else {
			System.out.println("暂时没有收藏租房信息-----------------------------暂时没有收藏租房信息");
			emptyTipView.setVisibility(View.VISIBLE);
		}

		listv_call.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {
				if (!CommonFangfa.checkNet(ZFShouOrCallActivity.this)) {
					Toast toast = Toast.makeText(ZFShouOrCallActivity.this, "当前没有网络连接，请检查设置!", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 186);
					toast.show();
				} else {
					Intent intent = new Intent(ZFShouOrCallActivity.this,
							Xiangxi2sfActivity.class);
					intent.putExtra("zufang", "zufang");
					intent.putExtra("id", listlizfcall.get(arg2).getId() + "");
					intent.putExtra("sourceId", listlizfcall.get(arg2).getSourceId() + "");
					intent.putExtra("title", listlizfcall.get(arg2).getTitle());
					intent.putExtra("flating", listlizfcall.get(arg2).getFlatting());
					intent.putExtra("rentType", listlizfcall.get(arg2).getSourceId() + "");
					intent.putExtra("estateName", listlizfcall.get(arg2).getEstateName());
					intent.putExtra("address", listlizfcall.get(arg2).getDizhi());
					intent.putExtra("dizhi", listlizfcall.get(arg2).getDizhi());
					intent.putExtra("type", listlizfcall.get(arg2).getType());
					intent.putExtra("decoration",listlizfcall.get(arg2).getDecoration());
					intent.putExtra("faceto", listlizfcall.get(arg2).getFaceto());
					intent.putExtra("rts", listlizfcall.get(arg2).getRts());
					intent.putExtra("latLon_1", listlizfcall.get(arg2).getLatLon_0());
					intent.putExtra("latLon_0", listlizfcall.get(arg2).getLatLon_1());
					intent.putExtra("body", listlizfcall.get(arg2).getBody());
					System.out.println(listlizfcall.get(arg2).getLatLon_0() + "listlizfcall.get(arg2).getLatLon_0()");
					System.out.println(listlizfcall.get(arg2).getLatLon_1() + "listlizfcall.get(arg2).getLatLon_1()");
					System.out.println(listlizfcall.get(arg2).getLatLon_0() + "精度租房");
					System.out.println(listlizfcall.get(arg2).getLatLon_1() + "纬度租房");
					System.out.println("id:" + listlizfcall.get(arg2).getId() + "sourceid:" + listlizfcall.get(arg2).getSourceId());

					startActivity(intent);
				}
			}
		});

		bcall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deletezfcall();
			}
		});
	}


	/**
	 * Fetches one later page in the background, writes every item of it to zufang.db there, and
	 * appends it to the visible list in onPostExecute.
	 */
	private class DownloadTaskzf extends AsyncTask<String, Integer, Boolean> {
		LoddingDialog dialong;
		List<QxinxiBean> listxin;
		@Override
		protected void onPreExecute() {
			// Each task is a new instance, so dialong is always null here and a fresh loading
			// dialog is created.
			if (dialong == null) {
				dialong = new LoddingDialog(ZFShouOrCallActivity.this,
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
				String sjson = "";

				sjson = CommonUrl.downloadText(uri);
				// An empty response returns false, and so does any exception during download,
				// parsing or insert; onPostExecute then shows "网络请求失败".
				if (!sjson.equals("")) {
					System.out.println("kjkjkjkjk");
					List<QxinxiBean> listzfore = CommonFangfa.erfshoucang(sjson);

					DatabaseHelper dbhelper = new DatabaseHelper(
							ZFShouOrCallActivity.this, "zufang.db", null, 1);
					db = dbhelper.getWritableDatabase();

					for (int i = 0; i < listzfore.size(); i++) {
						System.out
								.println("zhixing--zf----" + i);

						String sql = CommonFangfa.zufangoresfshoucang_sql(
								listzfore.get(i).getDizhi(),
								listzfore.get(i).getId()+"",
								listzfore.get(i).getEstateName(),
								listzfore.get(i).getTitle(),
								listzfore.get(i).getFlatType(),
								listzfore.get(i).getFaceto(),
								listzfore.get(i).getPrice()+"",
								listzfore.get(i).getType(),
								listzfore.get(i).getDecoration(), "0", "0",
								listzfore.get(i).getSourceId()+"",
								fam.format(new Date()),
								listzfore.get(i).getPhotoTiny(), "租房",listzfore.get(i).getRts(),
								"收藏",listzfore.get(i).getAvgPrice(),listzfore.get(i).getFlatting(),listzfore.get(i).getBody());
						db.execSQL(sql);
					}
					db.close();
					listxin = listzfore;

					return true;
				}
				else
					return false;
			} catch (Exception e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean success) {

			if (success) {
				dialong.dismiss();
				// The page is appended to the list object the adapter holds, so the
				// notifyDataSetChanged below picks up the new rows.
				listlizf.addAll(listxin);
				view.setVisibility(View.VISIBLE);
				// Only the sync path leaves start at 0; a task started from the footer always
				// arrives with start of 10 or more.
				if (start == 0) {
					System.out.println(listlizf.size() + "listlizf.size()+王芳");
					if (listlizf.size() == 0) {
						QuerylistAdapterlishiorshoucnew.count = 0;

						showDialog(1);

					} else if (total_zf < 10) {
						adapterzf = new QuerylistAdapterlishiorshoucnew(
								ZFShouOrCallActivity.this,
								R.layout.quyuresult_lsorsc, listlizf, "租房",
								"esfshoucang");
						QuerylistAdapterlishiorshoucnew.count = total_zf % 10;
						listview.setAdapter(adapterzf);
					} else {
						adapterzf = new QuerylistAdapterlishiorshoucnew(
								ZFShouOrCallActivity.this,
								R.layout.quyuresult_lsorsc, listlizf, "租房",
								"esfshoucang");
						adapterzf.notifyDataSetChanged();
						listview.addFooterView(view);
						listview.setAdapter(adapterzf);
						foottv.setText("更多房源信息  " + (start + 11));
					}
				} else {
					QuerylistAdapterlishiorshoucnew.items = listlizf;
					adapterzf.notifyDataSetChanged();
					listview.setSelection(QuerylistAdapterlishiorshoucnew.count - 10);
				}

				foottv.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Pager page = new Pager(start, total_zf, rows);
						// When the page after this one is the last (or there is none), the list shows all of the
						// total: 20 favourites give 10 + 10 rows, 10 give 10 and no blank ones.
						if (page.getCurrent() >= (page.getTotal() - 1)) {
							QuerylistAdapterlishiorshoucnew.count = total_zf;
						} else {
							QuerylistAdapterlishiorshoucnew.count = QuerylistAdapterlishiorshoucnew.count + 10;
						}
						start = start + 10;


						String url = "http://mapi.rentals.example/api/favorite/list/rent?start=" +start+
								"&limit=" +rows+"&userId="+ CommonCanshu.USER_ID;
						url = CommonUrl.md5url(url);
						DownloadTaskzf djson = new DownloadTaskzf();
						djson.execute(url);
					}

				});
				// The footer is removed once all data is loaded. With a total of 23, the start-20
				// page leaves 23 rows and 23 % 10 = 3. With a total of 20, the start-10 page
				// leaves 20 rows, equal to the total.
				if (start > 0) {
					foottv.setText("更多房源信息  " + (start + 11));

					// 已加载全部数据时去掉“更多”按钮
					if ((listlizf.size()) % 10 != 0
							|| (listlizf.size()) == total_zf) {
						listview.removeFooterView(view);
					}

				}
			} else {
				dialong.dismiss();
				Toast.makeText(ZFShouOrCallActivity.this, "网络请求失败",
						Toast.LENGTH_LONG).show();
			}
		}

	}

	// 更新adapter
	class Broadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("更新adapter");
			if (intent.getStringExtra("tiaojian").equals("zufang")) {
				if (listlizf != null)
					listlizf.removeAll(listlizf);
				listlizf = CommonFangfa.zufangshoucang(context, "租房", "收藏");
				// A non-empty reload rebuilds the adapter with the same size rule as zfsc. An
				// empty one sets count to 0, hides the list and shows the tip.
				if (listlizf != null && listlizf.size() > 0) {
					if (listlizf.size() < 10) {
						adapterzf = new QuerylistAdapterlishiorshoucnew(
								ZFShouOrCallActivity.this,
								R.layout.quyuresult_lsorsc, listlizf, "zufang",
								"zfshoucang");
						QuerylistAdapterlishiorshoucnew.count = listlizf.size() % 10;
						listview.setAdapter(adapterzf);
					} else {
						adapterzf = new QuerylistAdapterlishiorshoucnew(
								ZFShouOrCallActivity.this,
								R.layout.quyuresult_lsorsc, listlizf, "zufang",
								"zfshoucang");

						listview.setAdapter(adapterzf);
					}
				} else {
					QuerylistAdapterlishiorshoucnew.count = 0;
					listview.setVisibility(View.GONE);
					emptyTipView.setVisibility(View.VISIBLE);
				}
			}else {
				if (listlizfcall != null)
					listlizfcall.removeAll(listlizfcall);
				listlizfcall = CommonFangfa.zufangshoucang(context, "租房","bhjv");
				if (listlizfcall != null && listlizfcall.size() > 0) {
					if (listlizfcall.size() < 10) {
						adapterzfcall = new QuerylistAdaptercall(
								ZFShouOrCallActivity.this,
								R.layout.quyuresult_lsorsc, listlizfcall, "租房",
								"esfshoucang");
						QuerylistAdaptercall.count = listlizfcall.size() % 10;
						listv_call.setAdapter(adapterzfcall);
					} else {
						adapterzfcall = new QuerylistAdaptercall(
								ZFShouOrCallActivity.this,
								R.layout.quyuresult_lsorsc, listlizfcall, "租房",
								"esfshoucang");

						listv_call.setAdapter(adapterzfcall);
					}
				} else {
					QuerylistAdaptercall.count = 0;
					listv_call.setVisibility(View.GONE);
					emptyTipView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Deletes every local "租房"/"收藏" row, but only if zufang.db exists at the path built from
	 * file_path, the package name and databases. Any other ss runs no statement.
	 */
	public void shanchuls(String ss) {
		if (FileCommon.existsFile(
				context.getString(R.string.file_path)
						+ context.getPackageName()
						+ context.getString(R.string.databases), "zufang.db")) {
			System.out.println("删除历史执行中");
			DatabaseHelper dbhelper = new DatabaseHelper(context, "zufang.db",
					null, 1);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			String sql = null;

			if (ss.equals("租房")) {
				sql = "delete from zufangbiao where tiaojian='租房' AND scorls='收藏'";
				emptyTipView.setVisibility(View.VISIBLE);
				db.execSQL(sql);
				db.close();
			}

			System.out.println(sql + "删除sql");

		}

	}

	// 删除弹出窗口
	public void shanchulsdialog(final String ss) {
		// Asks for confirmation and runs shanchuls only on "确定"; "取消" just closes the dialog.
		dialog = new AlertDialog.Builder(ZFShouOrCallActivity.this)
				.setIcon(R.drawable.icon).setTitle("提示！")
				.setMessage("确定要删除" + ss + "收藏吗?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						shanchuls(ss);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
		dialog.show();
	}

	// 删除选中的收藏：本地数据库与网上收藏一并删除
	public void shanchulsdialog2(final String ss) {
		dialog = new AlertDialog.Builder(ZFShouOrCallActivity.this)
				.setIcon(R.drawable.icon).setTitle("提示！")
				.setMessage("确定要删除" + ss + "收藏吗?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// bodylist is cleared each time so bodies from an earlier delete are not
						// sent again.
						bodylist ="";
						String ss3 = "scorls='收藏' and tiaojian=" + "'" + ss
								+ "' and (estateid=";

						System.out.println(CommonCanshu.getXuanzhongzf().size()
								+ "CommonCanshu.getXuanzhongzf().size--------------------------");
						if (ss.equals("租房")) {
							// Selection entries are read by the same index as listlizf, so the
							// selection list must have at least listlizf.size() entries. A null or
							// empty entry means that row is not selected.
							for (int i = 0; i < listlizf.size(); i++) {

								if (CommonCanshu.getXuanzhongzf().get(i) != null
										&& !CommonCanshu.getXuanzhongzf().get(i)
										.equals("")) {
									// With ids 5 and 9 selected, the clause grows to
									// "...(estateid=5 or estateid=9 or estateid=", and the trim
									// below turns it into "(estateid=5 or estateid=9)".
									ss3 = ss3
											+ CommonCanshu.getXuanzhongzf().get(i)
											+ " or estateid=";
									bodylist=bodylist+listlizf.get(i).getBody()+"-";
									System.out.println(i
											+ "-----------i");
									System.out.println(ss3 + "-----------sss");
								}
							}
							System.out
									.println("租房-------------------------------------------");
							// Bodies "a" and "b" give "a-b-", trimmed here to "a-b".
							if (bodylist.endsWith("-")){
								bodylist=bodylist.substring(0, bodylist.lastIndexOf("-"));
							}
							bodylist = bodylist.trim();
							// The server delete starts on its own thread, so it is not finished
							// when the local delete below runs.
							selectDelete(bodylist);
							CommonCanshu.bppzf = false;
							adapterzf.notifyDataSetChanged();
							zfNormalMode = true;
							editZfButton.setText("编辑");
							// Batch mode ends and the selection is cleared before the local
							// delete, so the receiver redraws the list in normal mode.
							CommonCanshu.setXuanzhongzf(null);
						}

						System.out.println(ss3);
						// 去掉末尾多余的 or 条件
						if (ss3.endsWith(" or estateid=")) {
							ss3 = ss3.substring(0, ss3.lastIndexOf(" or")) + ")";

						}

						shanchulsss(ss3, ss, "zfsc");
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
		dialog.show();
	}

	/**
	 * Like shanchulsdialog2, but scorls comes from zocall, only rows from listlizfcall are read,
	 * and no server request is made.
	 */
	public void shanchulsdialog2call(final String zocall, final String ss) {
		dialog = new AlertDialog.Builder(ZFShouOrCallActivity.this)
				.setIcon(R.drawable.icon).setTitle("提示！")
				.setMessage("确定要删除" + ss + "收藏吗?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String ss3 = "scorls='" + zocall + "' and tiaojian=" + "'"
								+ ss + "' and (estateid=";

						System.out.println(CommonCanshu.getXuanzhongzf().size()
								+ "CommonCanshu.getXuanzhongzf().size--------------------------");
						if (ss.equals("租房")) {
							for (int i = 0; i < listlizfcall.size(); i++) {

								if (CommonCanshu.getXuanzhongzf().get(i) != null
										&& !CommonCanshu.getXuanzhongzf().get(i)
										.equals("")) {
									ss3 = ss3
											+ CommonCanshu.getXuanzhongzf().get(i)
											+ " or estateid=";
									System.out.println(i
											+ "-----------i");
									System.out.println(ss3 + "-----s----");
								}
							}
							System.out
									.println("租房-------------------------------------------");
							CommonCanshu.bppzfcall = false;
							adapterzfcall.notifyDataSetChanged();
							callNormalMode = true;
							bcall.setText("编辑");
							CommonCanshu.setXuanzhongzf(null);
						}

						System.out.println(ss3);
						// 去掉末尾多余的 or 条件
						if (ss3.endsWith(" or estateid=")) {
							ss3 = ss3.substring(0, ss3.lastIndexOf(" or")) + ")";

						}

						shanchulsss(ss3, ss, "call");
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
		dialog.show();
	}

	/**
	 * Runs "delete from zufangbiao where" followed by the built clause, then broadcasts
	 * "zfshoucang" so the receiver reloads the list. "zfsc" selects the favourites reload and
	 * anything else the call list. The finally block closes the database even if the delete
	 * throws.
	 */
	private void shanchulsss(String id, String ssss, String scorcall) {
		Cursor cursorzf = null;
		try {

			String sql_delete = "delete from zufangbiao where " + id;

			DatabaseHelper dbhelper = new DatabaseHelper(ZFShouOrCallActivity.this,
					"zufang.db", null, 1);
			db = dbhelper.getWritableDatabase();
			System.out.println("sql_delete:" + sql_delete);
			db.execSQL(sql_delete);
			/*发送广播，在onReceive方法中刷新列表*/
			if(scorcall.equals("zfsc")){
				Intent intent = new Intent( "zfshoucang");
				intent.putExtra("tiaojian", "zufang");
				sendBroadcast(intent);
			}else{
				Intent intent = new Intent( "zfshoucang");
				intent.putExtra("tiaojian", "zfcall");
				sendBroadcast(intent);
			}
		} finally {
			// 如果游标存在就关闭
			if (cursorzf != null) {
				cursorzf.close();
			}
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Sends the hyphen-joined body list to the server delete endpoint, only for a logged-in user.
	 * The request runs on a new thread and its response is only printed, so a failure leaves the
	 * local delete standing.
	 */
	private void selectDelete(final String bodylist) {
		System.out.println(bodylist + "  租房       bodylist---------------------------------------");
		if (CommonCanshu.USER_ID != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					String url = "http://mapi.rentals.example/api/favorite/delete?idlist="+bodylist+
							"&userId="+CommonCanshu.USER_ID;
					url = CommonUrl.md5url(url);
					System.out.println("租房                此处删除网上的收藏:" + url);
					String sjson = CommonUrl.downloadText(url);
					System.out.println(sjson + "----SJSON-----租房");
				}
			}).start();
		} else {
			System.out.println("没有登录");

		}
	}
	/**
	 * Two presses. In normal mode, it sets CommonCanshu.bppzf, redraws the list and relabels the
	 * button "删除". In batch mode, a non-empty selection opens the confirm dialog, while an empty
	 * one returns to normal mode. Does nothing while adapterzf is null, that is when no favourites
	 * were loaded.
	 */
	private void deletezf() {
		System.out.println("租房收藏删除");
		if (adapterzf != null) {
			if (zfNormalMode) {
				CommonCanshu.bppzf = true;
				adapterzf.notifyDataSetChanged();
				editZfButton.setText("删除");
				zfNormalMode = false;
			} else {
				if (CommonCanshu.getXuanzhongzf() != null
						&& CommonCanshu.getXuanzhongzf().size() != 0) {

					shanchulsdialog2("租房");
				} else {
					// 没有选中任何项，退出删除状态
					CommonCanshu.bppzf = false;
					adapterzf.notifyDataSetChanged();
					zfNormalMode = true;
					editZfButton.setText("编辑");
				}

			}
		}
	}

	/**
	 * Same two-press cycle for the call list, using CommonCanshu.bppzfcall and bcall. Confirming
	 * goes through shanchulsdialog2call with the "bhjv" tag.
	 */
	private void deletezfcall() {
		System.out.println("租房收藏删除call");
		if (adapterzfcall != null) {
			if (callNormalMode) {
				CommonCanshu.bppzfcall = true;
				adapterzfcall.notifyDataSetChanged();
				bcall.setText("删除");
				callNormalMode = false;
			} else {
				if (CommonCanshu.getXuanzhongzf() != null
						&& CommonCanshu.getXuanzhongzf().size() != 0) {

					shanchulsdialog2call("bhjv", "租房");
				} else {
					// 没有选中任何项，退出删除状态
					CommonCanshu.bppzfcall = false;
					adapterzfcall.notifyDataSetChanged();
					callNormalMode = true;
					bcall.setText("编辑");
				}

			}
		}
	}
}
