/*
 * Shows a pull-down ListView of DituJWdBean entries, starting from the list held by
 * GlobleDituBeanQ and the numFound passed in the intent, then pages, refreshes and refilters that
 * list through DownloadTask. onCreate wires the screen in the order init, chuli_button, init2.
 * onRefresh, onMore and onActivityResult each build a query URL from CommonCanshu's selected
 * indices and run a DownloadTask. Its onPostExecute merges the page into dttz, rebuilds the
 * adapter, settles the PullDownView state and broadcasts the paging figures on "chandixinxi".
 * WHAT_DID_NOW, start, rows and sortFlag are the state these paths share.
 */
package com.zalsavel.activity.mapactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.activity.resale.PullDownView;
import com.zalsavel.activity.tiaojian.DitFanWeiActivity;
import com.zalsavel.activity.tiaojian.MapMainTiaoJianActivity;
import com.zalsavel.activity.tiaojian.MapXiaoquTiaojianActivity;
import com.zalsavel.activity.xiaoqu.XiaoquXiangxi;
import com.zalsavel.adapter.DTxiaoquAdapter;
import com.zalsavel.bean.DituJWdBean;
import com.zalsavel.bean.GlobleDituBeanQ;
import com.zalsavel.common.AsyncImageLoader2;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.view.LoddingDialog;

import java.util.List;

public class DTXiaoquListActivity extends Activity implements PullDownView.OnPullDownListener,
		AdapterView.OnItemClickListener {

	/**
	 * Values for WHAT_DID_NOW, which tell init2 and onPostExecute which PullDownView notification
	 * to send; -1, written after notifyDidLoad or notifyDidRefresh, means none is pending.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	private ListView listview;
	private int WHAT_DID_NOW;
	private DTxiaoquAdapter adapter;
	private Button button_map, button_list;
	/**
	 * Total match count, first the intent's "numFound" extra (0 when absent), later replaced by
	 * CommonUrl.getNumFound() once sortFlag is set; another page exists only while it exceeds
	 * start + 10.
	 */
	private int numFound;
	/**
	 * Passed unchanged into the query URL and the adapter; the value "3" selects the filter screen
	 * and the screen an item tap opens.
	 */
	private String resaleORrent;
	private String zfOResf;
	private String latdt;
	private String londt;
	private Context context;
	private String panduanzhi;
	private PullDownView mPullDownView;
	private Button backButton;
	private Button radiusButton;
	private TextView countText, textview_gd;
	private int radiusIndex;
	/**
	 * Taken from GlobleDituBeanQ.getDttzq() in init2 and set to null in onDestroy, after which
	 * onPostExecute drops any late result.
	 */
	private List<DituJWdBean> dttz;// 数据源
	private String tiaojian = null;
	/**
	 * Offset of the last requested page: onMore adds 10, a failed page takes 10 back, and refresh
	 * or refilter reset it to 0, which makes onPostExecute clear dttz before appending.
	 */
	private int start = 0; // 分页开始参数
	private int rows = 10;// 每页返回条数
	// 非空时表示重新加载，需要更新总数和适配器
	private String sortFlag = null;

	private Button button_tiaojianmain;

	private LinearLayout lin_tiaojian;

	/**
	 * Created with the activity, so the runnables posted by onMore run on the main thread.
	 */
	private final Handler mHandler = new Handler();

	@Override
	public void onRefresh() {

		// Refresh always asks for offset 0 with 10 rows, and setting sortFlag makes the result
		// replace numFound and broadcast it. dttz is not emptied here; onPostExecute clears it
		// only on a successful download, so a failed refresh keeps the old rows.
		WHAT_DID_NOW = WHAT_DID_REFRESH;
		System.out.println("remove---dttz.removeAll(dttz);");
		start = 0;
		rows = 10;
		sortFlag = "zhongjianzhi";

		// The URL takes the centre coordinates, the radius string picked by getDi(), the paging
		// pair and six filter strings, each looked up in a CommonCanshu array by its currently
		// selected index.
		String urltj = CommonUrl
				.esfditutj(resaleORrent, londt,

				latdt, CommonCanshu.banjingurlzf[CommonCanshu.getDi()],
						
						start, rows, CommonCanshu.zongJiaStr[CommonCanshu
								.getEsfi1()],
						CommonCanshu.zongJiaStr[CommonCanshu.getEsfi2()],
						CommonCanshu.urlareas[CommonCanshu.getAreai1()],
						CommonCanshu.urlareas[CommonCanshu.getAreai2()],
						CommonCanshu.in3[CommonCanshu.getBeddi()],
						CommonCanshu.in4[CommonCanshu.getTypesz()],
						CommonCanshu.in5[CommonCanshu.getZhuangxdi()] );
		
		DownloadTask downtask = new DownloadTask();
		downtask.execute(new String[] { urltj });
	}

	@Override
	public void onMore() {
		WHAT_DID_NOW = WHAT_DID_MORE;
		System.out.println("加载新数据：");
		System.out.println(DTxiaoquAdapter.count);
		System.out.println(numFound);
		start += 10;

		// A page is requested only while the adapter's static count is below numFound; for
		// example, with count 10 and numFound 25, start goes from 0 to 10 and rows 10 to 19 are
		// requested.
		if (DTxiaoquAdapter.count < numFound) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
							
					// The runnable reads start and the filter indices when it runs, not when it is
					// posted.
					String url2 = CommonUrl.esfditutj(
							resaleORrent,
							londt,
							latdt,
                            CommonCanshu.banjingurlzf[CommonCanshu.getDi()],
							
							start,
							rows,
							CommonCanshu.zongJiaStr[CommonCanshu.getEsfi1()],
							CommonCanshu.zongJiaStr[CommonCanshu.getEsfi2()],
							CommonCanshu.urlareas[CommonCanshu.getAreai1()],
							CommonCanshu.urlareas[CommonCanshu.getAreai2()],
							CommonCanshu.in3[CommonCanshu.getBeddi()],
							CommonCanshu.in4[CommonCanshu.getTypesz()],
							CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
					DownloadTask djson = new DownloadTask();
					djson.execute(new String[] { url2 });
				}
			}, 0);

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ditulistcha);
		// Set before init2 so that its start == 0 branch calls notifyDidLoad for the entries
		// already supplied with the launch.
		WHAT_DID_NOW = WHAT_DID_LOAD_DATA;
		mPullDownView = (PullDownView) findViewById(R.id.ditlist);
		mPullDownView.setOnPullDownListener(this);
		listview = mPullDownView.getListView();
		listview.setOnItemClickListener(this);
		Intent data = getIntent();
		numFound = data.getIntExtra("numFound", 0);
		panduanzhi = data.getStringExtra("panduanzhi");
		// Application context, used for the MobclickAgent calls in onResume and onPause.
		context = getApplicationContext();

		Intent intent = getIntent();
		resaleORrent = intent.getStringExtra("resaleORrent");
		
		zfOResf = intent.getStringExtra("zufang");

		latdt = intent.getStringExtra("latdt");
		londt = intent.getStringExtra("londt");
		// init must run before init2 and onActivityResult, because they rely on countText and
		// radiusButton; init2 builds the first adapter from numFound and start as read here.
		init();
		chuli_button();
		init2();

	}

	@Override
	public void onResume() {
		StatService.onResume(this);
		super.onResume();
		MobclickAgent.onResume(context);
	}

	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(context);
	}

	/**
	 * 查询按钮事件处理
	 */
	private void chuli_button() {
		findViewById(R.id.linearlayout).setVisibility(View.VISIBLE);
		button_map = (Button) super.findViewById(R.id.button_map);
		button_list = (Button) super.findViewById(R.id.button_list);
		// The list button is disabled and highlighted because this screen is the list side; only
		// the map button gets a listener.
		button_list.setEnabled(false);
		// 改变按钮的状态
		button_list.setTextColor(getResources().getColor(R.color.white));
		button_map.setTextColor(getResources().getColor(R.color.danlan));
		button_list.setBackgroundResource(R.drawable.tip_on);
		button_map.setOnClickListener(new View.OnClickListener() {// 地图列表切换图标按钮

					@Override
					public void onClick(View v) {
						// zuobianbianhua is set to true exactly when sqming2_x is nonzero, before
						// the broadcast that asks for the map side.
						if (CommonCanshu.sqming2_x != 0.0) {
							CommonCanshu.zuobianbianhua=true;
						}else{
							CommonCanshu.zuobianbianhua=false;
						}
						Intent i = new Intent("qiehuanliebiao_map");
						i.putExtra("qiehuan", "button_map");
						i.putExtra("londt", londt);
						i.putExtra("latdt", latdt);
						// The "bubian" extra is added only when tiaojian and the shared
						// tiaojian_maporlist are both non-null and equal.
						if (tiaojian != null
								&& CommonCanshu.tiaojian_maporlist != null
								&& tiaojian
										.equals(CommonCanshu.tiaojian_maporlist)) {

							i.putExtra("bubian", "不变");
							System.out
									.println("不变---------------------------------------------------");
						} else {
							System.out
									.println("变---------------------------------------------------");
						}

						// This activity is not finished here; it only broadcasts
						// "qiehuanliebiao_map" with the current centre.
						sendBroadcast(i);
					}

				});
	}

	/**
	 * 界面初始化
	 */
	private void init2() {

		lin_tiaojian = (LinearLayout) super
				.findViewById(R.id.lin_tiaojian);
		lin_tiaojian.setVisibility(View.VISIBLE);
		textview_gd = (TextView) super.findViewById(R.id.textview_gd);
		button_tiaojianmain = (Button) super
				.findViewById(R.id.button_tiaojianmain);

		// The prompt shows TextTiSHI_MAP_TOP followed by a non-blank TextTiSHI_common, either one
		// alone when only that one is set, or "选择条件" when neither is; onActivityResult repeats the
		// same rule.
		if (CommonCanshu.TextTiSHI_MAP_TOP != null) {

			if (CommonCanshu.TextTiSHI_common != null
					&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {
				textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP
						.toString() + CommonCanshu.TextTiSHI_common.toString());
			} else {
				textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP
						.toString());
			}
		} else {
			if (CommonCanshu.TextTiSHI_common != null
					&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {
				textview_gd
						.setText(CommonCanshu.TextTiSHI_common.toString());
			} else {
				textview_gd.setText("选择条件");
			}
		}

		button_tiaojianmain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// For resaleORrent other than "3", the general filter screen opens with request
				// code 1 and the "zufang" value. Otherwise the other filter screen opens with code
				// 111, after xiaoqutj has been cleared.
				if (!resaleORrent.equals("3")) {
					Intent intent = new Intent(DTXiaoquListActivity.this,
							MapMainTiaoJianActivity.class);
					intent.putExtra("mapOrlist", "map");

					intent.putExtra("zufang", zfOResf);

					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.push_up_in,
							R.anim.push_up_in);
				} else {
					System.out.println("----------------###转到搜索小区的条件页面  ");
					Intent intent = new Intent(DTXiaoquListActivity.this,
							MapXiaoquTiaojianActivity.class);
					intent.putExtra("mapOrlist", "map");
					CommonCanshu.xiaoqutj = null;
					startActivityForResult(intent, 111);
					overridePendingTransition(R.anim.congxiadaoshang,
							R.anim.yincang);
				}
			}
		});
		LayoutInflater.from(this);
		dttz = GlobleDituBeanQ.getDttzq();
		System.out.println( GlobleDituBeanQ.getDttzq().size() + "daxiao-------");

		// The adapter is given dttz.size() as its count, so it is built after dttz is read.
		adapter = new DTxiaoquAdapter(this,
				 R.layout.mviewdt2, dttz, resaleORrent, dttz.size());
		listview.setAdapter(adapter);

		// For example, numFound 25 with start 0 gives 25 > 10 and enables the next page, while
		// numFound 8 disables it.
		if (numFound <= start + 10) {
			mPullDownView.setNextPage(false);
		} else {
			mPullDownView.setNextPage(true);
		}
		// At creation start is 0 and WHAT_DID_NOW is WHAT_DID_LOAD_DATA, so this branch calls
		// notifyDidLoad and turns on auto-fetch unless the count is 0.
		if (start == 0) {
			if (WHAT_DID_NOW == WHAT_DID_LOAD_DATA) {
				mPullDownView.notifyDidLoad();

				if (numFound != 0) {
					mPullDownView.enableAutoFetchMore(true, 1);
				}

				WHAT_DID_NOW = -1;
			} else if (WHAT_DID_NOW == WHAT_DID_REFRESH) {
				mPullDownView.notifyDidRefresh();
				WHAT_DID_NOW = -1;
			}

		} else {
			mPullDownView.notifyDidMore();
		}

		System.out.println(numFound + "numFound");
		System.out.println(dttz.size() + "dttz.size()");
		System.out.println(start + "start");

	}

	private void init() {
		countText = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		radiusButton = (Button) findViewById(R.id.button1);

		// The count line is rendered with Html.fromHtml so that the number appears inside a
		// coloured font tag; onPostExecute rewrites it with the same markup.
		countText.setText(Html.fromHtml("该区域约有<font color=Purple>"
				+ numFound + "</font>个小区"));
		// Any non-null "panduanzhi" extra swaps the back button's background; the button always
		// just finishes the activity.
		if (panduanzhi != null) {
			backButton.setBackgroundResource(R.drawable.shouye);
		}
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		radiusButton.setText("半径");
		radiusButton.setTextSize(10f);
		// radiusIndex is sent as the "di" extra with "julihefangshi" = "juli" and request code 1;
		// a result code of 19 reloads it in onActivityResult.
		radiusIndex = CommonCanshu.getDi();

		radiusButton.setText(CommonCanshu.banjinghz[CommonCanshu
				.getDi()]);
		radiusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				System.out.println(radiusIndex);
				Intent intent = new Intent(DTXiaoquListActivity.this,
						 DitFanWeiActivity.class);
				intent.putExtra("julihefangshi", "juli");
				System.out.println(radiusIndex + "di");
				intent.putExtra("di", radiusIndex);
				startActivityForResult(intent, 1);

			}
		});

	}

	// 列表单击事件监听
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes dttz directly, so the adapter's rows must stay in dttz's order.
		System.out.println("dttz" + dttz.get(position).getEstateName());
		Intent intent = null;
		if (resaleORrent.equals("3")) {
			intent = new Intent(DTXiaoquListActivity.this, XiaoquXiangxi.class);
			intent.putExtra("zufang", "小区");
			intent.putExtra("id", dttz.get(position).getEstateId() + "");
			intent.putExtra("dizhi", dttz.get(position).getAddress());
			intent.putExtra("resaleCount", dttz.get(position).getResaleCount());
			intent.putExtra("rentCount", dttz.get(position).getRentCount());
			intent.putExtra("photourl", dttz.get(position).getPhotoURL());
			intent.putExtra("sourceId", dttz.get(position).getSourceId() + "");
			intent.putExtra("leixing", dttz.get(position).getType());
			intent.putExtra("completion", dttz.get(position).getCompletion());
			intent.putExtra("resaleAvgRate", dttz.get(position)
					.getResaleAvgRate());
			intent.putExtra("estateId", dttz.get(position).getEstateId() + "");
			intent.putExtra("estateName", dttz.get(position).getEstateName());
		} else{
			intent = new Intent(DTXiaoquListActivity.this,
					DituzforesflistActivity.class);
			intent.putExtra("estateId", dttz.get(position).getEstateId() + "");
			intent.putExtra("estateName", dttz.get(position).getEstateName());
			intent.putExtra("resaleORrent", resaleORrent);
			// "latLon_1" carries the longitude and "latLon_0" the latitude.
			intent.putExtra("latLon_1", dttz.get(position).getLon() + "");
			intent.putExtra("latLon_0", dttz.get(position).getLat() + "");

		}
		startActivity(intent);
	}
	
	// 内部类，请求数据，异步执行
	private class DownloadTask extends AsyncTask<String, Integer, Boolean> {
		/**
		 * Created on the first WHAT_DID_LOAD_DATA request and reused after that; it is dismissed
		 * on both success and failure.
		 */
		LoddingDialog dialong;
		// The page read on the task's thread; dttz, the list the adapter counts, takes it in
		// onPostExecute, on the UI thread, before the list is told.
		List<DituJWdBean> dttz2;

		@Override
		protected void onPreExecute() {
			if (WHAT_DID_NOW == WHAT_DID_LOAD_DATA) {
				if (dialong == null) {
					dialong = new LoddingDialog(DTXiaoquListActivity.this,
							R.style.MyDialog2);
					dialong.show();
				} else {
					dialong.show();
				}
				super.onPreExecute();
			}
		}

		/**
		 * Returns true only when the download and the parse finish without throwing; any exception
		 * yields false, leaving dttz2 unset.
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			boolean success;
			try {
				String uri = params[0];
				System.out.println("小区uri：" + uri);
				String sjson = CommonUrl.downloadText(uri);
				System.out.println("小区sjson：" + uri);
				if (!(sjson.equals(null))) {
					dttz2 = CommonUrl.ditujsonjiexi(sjson);
					System.out.println("dttz.addAll(dttz2)前-----------------");
					System.out.println(GlobleDituBeanQ.getDttzq().size()
							+ "chen GlobleDituBeanQ.getDttzq().size()");
					System.out.println("dttz.addAll(dttz2);后-----------------");
					System.out.println(GlobleDituBeanQ.getDttzq().size()
							+ "chen GlobleDituBeanQ.getDttzq().size()");

					success = true;
				} else {
					success = false;
				}
			} catch (Exception e) {
				success = false;
			}
			return success;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			// onDestroy sets dttz to null, so a task that finishes after the activity is gone
			// stops here.
			if (dttz == null) {
				return;
			}
			if (success) {
				// A first page replaces the list and a later page appends to it; for example,
				// start 10 with 10 parsed entries takes dttz from 10 to 20.
				if (start == 0) {
					dttz.clear();
				}
				dttz.addAll(dttz2);
				// Once onRefresh or onActivityResult has set sortFlag, nothing shown resets it to
				// null. Every later result, paging included, therefore re-reads numFound; before
				// that it is the map's. Every result sets the next page and builds a new adapter,
				// whose count onMore compares with numFound.
				if (sortFlag != null) {
					numFound = CommonUrl.getNumFound();
				}
					// 设置是否还有下一页
					if (numFound <= start + 10) {
						mPullDownView.setNextPage(false);
					} else {
						mPullDownView.setNextPage(true);
					}

					// 更改该区域约有的小区数
					countText.setText(Html.fromHtml("该区域约有<font color=Purple>"
							+ numFound + "</font>个小区"));

					adapter = new DTxiaoquAdapter(
							DTXiaoquListActivity.this,
							
							R.layout.mviewdt2, dttz,
							resaleORrent, dttz.size());
					// Only a first page is attached to the ListView; later pages leave the
					// attached adapter in place, which was built over dttz.
					if (start == 0) {
						listview.setAdapter(adapter);
					}

				// Only the first pending load or refresh is notified, because WHAT_DID_NOW then
				// becomes -1; pages with start above 0 always end with notifyDidMore.
				if (WHAT_DID_NOW == WHAT_DID_LOAD_DATA) {
					mPullDownView.notifyDidLoad();

					if (numFound != 0) {
						mPullDownView.enableAutoFetchMore(true, 1);
					}

					WHAT_DID_NOW = -1;
				} else if (WHAT_DID_NOW == WHAT_DID_REFRESH) {
					mPullDownView.notifyDidRefresh();
					WHAT_DID_NOW = -1;
				}

				if (start != 0) {
					mPullDownView.notifyDidMore();
				}

				// numfound发送给地图
				Intent intent = new Intent("chandixinxi");
				intent.putExtra("start", start);
				intent.putExtra("rows", rows);
				if (sortFlag != null) {
					intent.putExtra("numFounds", numFound + "");
					intent.putExtra("numFound", numFound);
				}

				sendBroadcast(intent);

				System.out.println(numFound + "numfound");
				System.out.println(numFound + "---numfound");
				System.out.println(dttz.size() + "dttz.size()");
				if (dialong != null) {
					dialong.dismiss();
				}

			} else {
				if (dialong != null) {
					dialong.dismiss();
				}
				// On failure a refresh is still closed with notifyDidRefresh, so the pull header
				// does not stay open.
				Toast.makeText(DTXiaoquListActivity.this, "网络请求失败",
						Toast.LENGTH_LONG).show();
				if (WHAT_DID_NOW == WHAT_DID_REFRESH) {
					mPullDownView.notifyDidRefresh();
					WHAT_DID_NOW = -1;
				}
				// Rolling start back lets the next onMore ask for the same offset again; for
				// example, a failed start of 20 returns to 10, and onMore moves it to 20 once
				// more.
				if (start != 0) {
					start -= 10;
					mPullDownView.notifyDidMore();
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the image cache and drops the list and the adapter's static list, so later task
		// results return early at the null check.
		AsyncImageLoader2.getInstance().clearbitmap();
		dttz = null;
		DTxiaoquAdapter.dttz = null;
		adapter = null;
	}

	// 接受返回数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 100 takes the centre from sqming2 (x as longitude), 200 from the subway pair and 300
		// from the bus pair (y as longitude, x as latitude), each with its own quyu_subway_bus
		// label.
		switch (resultCode) {
		case 100:
			londt = CommonCanshu.sqming2_x + "";
			latdt = CommonCanshu.sqming2_y + "";
			CommonCanshu.quyu_subway_bus = "区域";
			break;
		case 200:
			londt = CommonCanshu.subway_y;
			latdt = CommonCanshu.subway_x;
			CommonCanshu.quyu_subway_bus = "地铁";
			break;
		case 300:
			londt = CommonCanshu.bus_y;
			latdt = CommonCanshu.bus_x;
			CommonCanshu.quyu_subway_bus = "公交";
			break;

		}
		
		
		// A "0.0" in either coordinate switches both to fixed default values and sets the "我的位置"
		// label.
		if (londt.trim().equals("0.0") || latdt.trim().equals("0.0")) {
			latdt = "40.00571";
			londt = "116.42874";
			CommonCanshu.quyu_subway_bus = "我的位置";
		}
		
		// Result code 19 comes back from the radius screen; the button text is re-read from
		// banjinghz at the new index.
		if (resultCode == 19) {
			radiusIndex = CommonCanshu.getDi();
			
			radiusButton.setText(CommonCanshu.banjinghz[CommonCanshu
					.getDi()]);
		}

		// A non-blank TextTiSHI_common is kept in tiaojian_maporlist, which chuli_button compares
		// with tiaojian.
		if (CommonCanshu.TextTiSHI_common != null
				&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {

			CommonCanshu.tiaojian_maporlist = CommonCanshu.TextTiSHI_common
					.toString();
		}

		// 上面条件的提示
		if (CommonCanshu.TextTiSHI_MAP_TOP != null) {
			if (CommonCanshu.TextTiSHI_common != null
					&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {
				textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP
						.toString() + CommonCanshu.TextTiSHI_common.toString());

			} else {
				textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP
						.toString());

			}
		} else {
			if (CommonCanshu.TextTiSHI_common != null
					&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {
				textview_gd
						.setText(CommonCanshu.TextTiSHI_common.toString());

			} else {
				textview_gd.setText("选择条件");
			}
		}

		System.out.println(resultCode + "resultCode");

		// Any result other than 0 (RESULT_CANCELED) empties dttz and reloads from offset 0 with
		// sortFlag set, so the new count replaces numFound and is broadcast; a cancelled result
		// keeps the current list.
		if (!(resultCode == 0)) {
			System.out.println("remove---dttz.removeAll(dttz);");
			// The adapter reference is dropped here; onPostExecute builds and attaches a new one
			// because start is 0.
			dttz.removeAll(dttz);
			adapter = null;

			start = 0;
			rows = 10;
			sortFlag = "zhongjianzhi";

			String urltj = CommonUrl
					.esfditutj(resaleORrent, londt,
										
					latdt, CommonCanshu.banjingurlzf[CommonCanshu.getDi()],
							
							start, rows, CommonCanshu.zongJiaStr[CommonCanshu
									.getEsfi1()],
							CommonCanshu.zongJiaStr[CommonCanshu.getEsfi2()],
							CommonCanshu.urlareas[CommonCanshu.getAreai1()],
							CommonCanshu.urlareas[CommonCanshu.getAreai2()],
							CommonCanshu.in3[CommonCanshu.getBeddi()],
							CommonCanshu.in4[CommonCanshu.getTypesz()],
							CommonCanshu.in5[CommonCanshu.getZhuangxdi()] );
			
			DownloadTask downtask = new DownloadTask();
			downtask.execute(new String[] { urltj });
		}

	}
}
