/*
 * Shows a paged, pull-to-refresh list of new-home listings around a map point. The list starts
 * from the shared list in XfGlobleDituBeanQ and grows through DownloadTask requests, whose URLs
 * CommonUrl.xfditutj builds from the coordinates and the filter indexes kept statically in
 * CommonCanshu. onCreate reads the intent extras, then init, chuli_button and init2 wire the
 * views. onRefresh, onMore and onActivityResult each set start and rows and run a DownloadTask.
 * Its onPostExecute appends to dttz, updates numFound, the count text and the next-page flag,
 * reports the finished operation to PullDownView through WHAT_DID_NOW, and broadcasts
 * "chandixinxi" with the paging state.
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
import com.zalsavel.activity.tiaojian.MapXinfangTiaoJianActivity;
import com.zalsavel.activity.xinfang.XinfangXiangxi;
import com.zalsavel.adapter.QuerylistAdapter1;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.bean.XfGlobleDituBeanQ;
import com.zalsavel.common.AsyncImageLoader2;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.view.LoddingDialog;

import java.util.List;

//显示所有的地图上列表
public class DTXinfangListActivity extends Activity implements
		PullDownView.OnPullDownListener, AdapterView.OnItemClickListener {
	/**
	 * Application context, used only for the MobclickAgent resume and pause calls.
	 */
	private Context context;
	/**
	 * Value of the "zufang" extra, passed on unchanged to the condition screen.
	 */
	private String zfOResf;

	private QuerylistAdapter1 adapter;
	private ListView listview;
	private TextView countTextView;
	private Button backButton;// 返回到首页
	private Button radiusButton;// 范围条件查询
	private Button button_tiaojianmain;
	private PullDownView mPullDownView;
	private LinearLayout lin_tiaojian;

	private TextView textview_gd;

	private Button button_list;
	private Button button_map;
	/**
	 * Only its nullness matters: a non-null value switches the back button background in init.
	 */
	private String panduanzhi;

	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	/**
	 * Tells the next completing DownloadTask, or init2, which PullDownView notification to send.
	 * It is set to -1 once a load or refresh has been reported, so later page loads only trigger
	 * notifyDidMore.
	 */
	private int WHAT_DID_NOW;

	private String latdt, londt;
	/**
	 * The very list returned by XfGlobleDituBeanQ.getDttzq(), so clearing or appending here
	 * changes that shared list. It is nulled in onDestroy so a late task result is ignored.
	 */
	private List<QxinxiBean> dttz;

	private String tiaojian = null;
	/**
	 * Total number of results, first from the "numFound" extra and later from
	 * CommonFangfa.numFound; it drives the count text and the next-page check.
	 */
	private int numFound;
	private int distanceIndex;// 范围进度条的索引
	/**
	 * Zero-based offset of the page being requested; each onMore adds 10, so after two more-loads
	 * start is 20 and rows 20–29 are asked for.
	 */
	private int start = 0;// 起始位置
	private int rows = 10;// 每页显示的数目
	private String zjz = null;

	/**
	 * Created with the activity on the main thread, so posted runnables run there, where
	 * AsyncTask.execute must be called.
	 */
	private final Handler mHandler = new Handler();
	private String resaleORrent;

	@Override
	public void onRefresh() {
		// Set before the request so the completion sends notifyDidRefresh rather than
		// notifyDidLoad.
		WHAT_DID_NOW = WHAT_DID_REFRESH;
		// Empties the shared list and attaches an adapter of size 0, so the old rows disappear
		// before the new first page arrives.
		dttz.removeAll(dttz);
		adapter = new QuerylistAdapter1(DTXinfangListActivity.this,
				R.layout.quyuresult_xinfang, dttz, "新房", dttz.size());
		listview.setAdapter(adapter);
		start = 0;
		rows = 10;
		zjz = "zhongjianzhi";

		// First-page URL: each CommonCanshu array is indexed by the selection index currently
		// stored for that condition.
		String urltj = CommonUrl.xfditutj(resaleORrent, londt, latdt,
				CommonCanshu.banjingurlzf[CommonCanshu.getDi()], start, rows,
				CommonCanshu.cityid + "",
				CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia1()],
				CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia2()],
				CommonCanshu.xin3[CommonCanshu.getBeddi()],
				CommonCanshu.xjfv[CommonCanshu.getJftime()],
				CommonCanshu.xkpv[CommonCanshu.getKptime()],
				CommonCanshu.xqxv[CommonCanshu.getCqnx()]);
		DownloadTask downtask = new DownloadTask();
		downtask.execute(urltj);

	}

	@Override
	public void onMore() {
		WHAT_DID_NOW = WHAT_DID_MORE;
		// start is advanced before the check, so the URL built below asks for the next 10 rows; a
		// failed request rolls it back in onPostExecute.
		start += 10;
		// QuerylistAdapter1.count is compared with the total; for example, 20 shown of 35 found
		// triggers a request with start 20.
		if (QuerylistAdapter1.count < numFound) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {

					String url2 = CommonUrl.xfditutj(resaleORrent, londt, latdt,
							CommonCanshu.banjingurlzf[CommonCanshu.getDi()],
							start, rows, CommonCanshu.cityid + "",
							CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia1()],
							CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia2()],
							CommonCanshu.xin3[CommonCanshu.getBeddi()],
							CommonCanshu.xjfv[CommonCanshu.getJftime()],
							CommonCanshu.xkpv[CommonCanshu.getKptime()],
							CommonCanshu.xqxv[CommonCanshu.getCqnx()]);
					DownloadTask djson = new DownloadTask();
					djson.execute(url2);
				}
			}, 0);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ditulistcha);

		// With start still 0, this makes init2 report notifyDidLoad for the data the map already
		// supplied, without downloading.
		WHAT_DID_NOW = WHAT_DID_LOAD_DATA;

		mPullDownView = (PullDownView) findViewById(R.id.ditlist);

		mPullDownView.setOnPullDownListener(this);

		// 获取ListView对象
		listview = mPullDownView.getListView();
		listview.setOnItemClickListener(this);
		System.out
				.println("-------------================-222222222222222222222222====================");
		// Defaults to 0 when absent, which keeps init2 from enabling auto-fetch.
		numFound = getIntent().getIntExtra("numFound", 0);// 小区的总数量
		System.out.println(numFound
				+ "------------------getIntent().getIntExtra(umFound");
		panduanzhi = getIntent().getStringExtra("panduanzhi");
		context = getApplicationContext();
		resaleORrent = getIntent().getStringExtra("resaleORrent");
		zfOResf = getIntent().getStringExtra("zufang");

		latdt = getIntent().getStringExtra("latdt");// 纬度:latdt
		londt = getIntent().getStringExtra("londt");// 经度:londt
		// Order matters: init uses numFound and panduanzhi read above, and init2 needs listview
		// and sets the adapter.
		init();
		chuli_button();
		init2();
	}

	@Override
	public void onResume() {
		// Both analytics services get a matching resume and pause on every foreground cycle.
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

	private void chuli_button() {
		findViewById(R.id.linearlayout).setVisibility(View.VISIBLE);
		button_map = (Button) super.findViewById(R.id.button_map);
		button_list = (Button) super.findViewById(R.id.button_list);

		// This screen is the list view, so the list button is disabled and highlighted and only
		// the map button reacts.
		button_list.setEnabled(false);
		button_list.setTextColor(getResources().getColor(R.color.white));
		button_map.setTextColor(getResources().getColor(R.color.danlan));
		button_list.setBackgroundResource(R.drawable.tip_on);
		button_map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// zuobianbianhua records whether an area coordinate (sqming2_x) has been chosen.
				if (CommonCanshu.sqming2_x != 0) {
					CommonCanshu.zuobianbianhua = true;
				} else {
					CommonCanshu.zuobianbianhua = false;
				}
				Intent intent = new Intent("qiehuanliebiao_map");
				intent.putExtra("qiehuan", "button_map");
				intent.putExtra("londt", londt);
				intent.putExtra("latdt", latdt);
				// "bubian" is added only when both condition strings are non-null and equal;
				// otherwise the receiver gets the coordinates without it.
				if (tiaojian != null
						&& CommonCanshu.tiaojian_maporlist != null
						&& tiaojian.equals(CommonCanshu.tiaojian_maporlist)) {
					intent.putExtra("bubian", "不变");
					System.out
							.println("不变---------------------------------------------------");
				} else {
					System.out
							.println("变---------------------------------------------------");
				}

				sendBroadcast(intent);
			}
		});
	}

	private void init2() {
		lin_tiaojian = (LinearLayout) super.findViewById(R.id.lin_tiaojian);
		lin_tiaojian.setVisibility(View.VISIBLE);
		textview_gd = (TextView) super.findViewById(R.id.textview_gd);

		button_tiaojianmain = (Button) super
				.findViewById(R.id.button_tiaojianmain);
		// Header text is MAP_TOP followed by the common condition text when that text is
		// non-blank; when both are absent or blank it falls back to "选择条件". onActivityResult
		// repeats the same rules.
		if (CommonCanshu.TextTiSHI_MAP_TOP != null) {
			if (CommonCanshu.TextTiSHI_common != null
					&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {
				textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP.toString()
						+ CommonCanshu.TextTiSHI_common.toString());
			} else {
				textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP.toString());
			}
		} else {
			if (CommonCanshu.TextTiSHI_common != null
					&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {
				textview_gd.setText(CommonCanshu.TextTiSHI_common.toString());
			} else {
				textview_gd.setText("选择条件");
			}
		}
		button_tiaojianmain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {// 跳转到条件选择

				Intent intent = new Intent(DTXinfangListActivity.this,
						MapXinfangTiaoJianActivity.class);
				intent.putExtra("mapOrlist", "map");

				intent.putExtra("zufang", zfOResf);
				// Uses request code 1, like the radius screen; onActivityResult tells them apart
				// only by resultCode.
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_in);// 第一个参数为进入动画的文件，第二个是退出的文件
			}
		});
		LayoutInflater.from(DTXinfangListActivity.this);
		// Adopts the shared list as filled by the map screen, so the first page needs no request.
		dttz = XfGlobleDituBeanQ.getDttzq();
		System.out.println(XfGlobleDituBeanQ.getDttzq().size()
				+ "daxiao-------");
		adapter = new QuerylistAdapter1(DTXinfangListActivity.this,
				R.layout.quyuresult_xinfang, dttz, "新房", dttz.size());
		listview.setAdapter(adapter);
		// Next page is offered only when numFound exceeds start + 10: 10 found gives no next page,
		// 11 gives one.
		if (numFound <= start + 10) {
			mPullDownView.setNextPage(false);
		} else {
			mPullDownView.setNextPage(true);
		}

		if (start == 0) {// 表示为第一次加载或者刷新
			if (WHAT_DID_NOW == WHAT_DID_LOAD_DATA) {// 首次加载
				mPullDownView.notifyDidLoad();// 初始化完成之后，表示数据加载完毕
				if (numFound != 0) {
					// Auto-fetch stays off when nothing was found.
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

	}

	private void init() {
		countTextView = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		radiusButton = (Button) findViewById(R.id.button1);
		// Shows numFound in purple via Html.fromHtml; onPostExecute rewrites it with the updated
		// total.
		countTextView.setText(Html.fromHtml("该区域约有<font color=Purple>"
				+ numFound + "</font>个新房"));

		System.out.println("进去了---panduanzhi===" + panduanzhi);
		if (panduanzhi != null) {
			backButton.setBackgroundResource(R.drawable.shouye);
		}
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("进去了---init的view");
				finish();
			}

		});

		radiusButton.setText("半径");
		radiusButton.setTextSize(10);
		// Mirrors the stored radius index so DitFanWeiActivity opens on the current choice ("di");
		// it is refreshed when resultCode is 19.
		distanceIndex = CommonCanshu.getDi();
		radiusButton.setText(CommonCanshu.banjinghz[CommonCanshu.getDi()]);
		radiusButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println(distanceIndex);

				Intent intent = new Intent(DTXinfangListActivity.this,
						DitFanWeiActivity.class);
				intent.putExtra("julihefangshi", "juli");
				System.out.println(distanceIndex + "di");
				intent.putExtra("di", distanceIndex);
				startActivityForResult(intent, 1);

			}
		});

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is used directly as the index into dttz, the list the adapter was built from.
		System.out.println("dttz" + dttz.get(arg2).getEstateName());
		Intent intent = new Intent(this, XinfangXiangxi.class);
		intent.putExtra("zufang", "小区");
		intent.putExtra("id", dttz.get(arg2).getId() + "");
		intent.putExtra("dizhi", dttz.get(arg2).getAddress());
		intent.putExtra("photourl", dttz.get(arg2).getPhotoTiny());
		intent.putExtra("sourceId", dttz.get(arg2).getSourceId() + "");
		intent.putExtra("leixing", dttz.get(arg2).getType());
		intent.putExtra("completion", dttz.get(arg2).getCompletion());
		intent.putExtra("lon", dttz.get(arg2).getLon() + "");
		intent.putExtra("lat", dttz.get(arg2).getLat() + "");
		intent.putExtra("estateName", dttz.get(arg2).getTitle());
		intent.putExtra("estateId", dttz.get(arg2).getId() + "");

		startActivity(intent);// 启动activity

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees cached bitmaps and the adapter's static items; nulling dttz makes a still-running
		// DownloadTask return early in onPostExecute.
		AsyncImageLoader2.getInstance().clearbitmap();
		dttz = null;
		QuerylistAdapter1.items = null;
		adapter = null;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results 100, 200 and 300 take coordinates from the area, subway or bus selection. For
		// subway and bus the _y value becomes the longitude and _x the latitude, while for area
		// sqming2_x is the longitude.
		switch (resultCode) {
		case 100:// 区域
			londt = CommonCanshu.sqming2_x + "";
			latdt = CommonCanshu.sqming2_y + "";
			CommonCanshu.quyu_subway_bus = "区域";
			break;

		case 200:// 地铁
			londt = CommonCanshu.subway_y;
			latdt = CommonCanshu.subway_x;
			CommonCanshu.quyu_subway_bus = "地铁";
			break;
		case 300:// 公交
			londt = CommonCanshu.bus_y;
			latdt = CommonCanshu.bus_x;
			CommonCanshu.quyu_subway_bus = "公交";
			break;
		}
		// If either coordinate is the string "0.0", a fixed coordinate pair is used and the mode
		// becomes "我的位置".
		if (londt.trim().equals("0.0") || latdt.trim().equals("0.0")) {
			latdt = "40.00571";
			londt = "116.42874";
			CommonCanshu.quyu_subway_bus = "我的位置";
		}
		// 19 is the radius screen's result; only the label and distanceIndex are updated here, and
		// the refetch below applies the new radius.
		if (resultCode == 19) {
			distanceIndex = CommonCanshu.getDi();
			radiusButton.setText(CommonCanshu.banjinghz[CommonCanshu.getDi()]);
		}

		if (CommonCanshu.TextTiSHI_common != null
				&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {
			// Remembered for the map button, which compares it with tiaojian.
			CommonCanshu.tiaojian_maporlist = CommonCanshu.TextTiSHI_common
					.toString();
		}

		if (CommonCanshu.TextTiSHI_MAP_TOP != null) {
			if (CommonCanshu.TextTiSHI_common != null
					&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {
				textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP.toString()
						+ CommonCanshu.TextTiSHI_common.toString());
			} else {
				textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP.toString());
			}
		} else {
			if (CommonCanshu.TextTiSHI_common != null
					&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {
				textview_gd.setText(CommonCanshu.TextTiSHI_common.toString());
			} else {
				textview_gd.setText("选择条件");
			}
		}
		System.out.println(resultCode + "resultCode");

		if (resultCode != 0) {// 条件有变化时重新请求第一页
			System.out.println("remove---dttz.removeAll(dttz);");
			// Clears the shared list and restarts at page 0; because start is 0, the completion
			// attaches a new adapter.
			dttz.removeAll(dttz);
			adapter = null;
			start = 0;
			rows = 10;
			zjz = "zhongjianzhi";
			String urltj = CommonUrl.xfditutj(resaleORrent, londt, latdt,
					CommonCanshu.banjingurlzf[CommonCanshu.getDi()], start,
					rows, CommonCanshu.cityid + "",
					CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia1()],
					CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia2()],
					CommonCanshu.xin3[CommonCanshu.getBeddi()],
					CommonCanshu.xjfv[CommonCanshu.getJftime()],
					CommonCanshu.xkpv[CommonCanshu.getKptime()],
					CommonCanshu.xqxv[CommonCanshu.getCqnx()]);
			DownloadTask downtask = new DownloadTask();
			downtask.execute(urltj);

		}
	}

	/**
	 * Fetches one page off the main thread and parses it into dttz2; onPostExecute then merges it
	 * on the main thread. A new task is created for each request, so each has its own dialog.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, Boolean> {
		LoddingDialog dialong;
		List<QxinxiBean> dttz2;

		@Override
		protected void onPreExecute() {
			// The dialog is shown only while WHAT_DID_NOW is still WHAT_DID_LOAD_DATA.
			if (WHAT_DID_NOW == WHAT_DID_LOAD_DATA) {
				if (dialong == null) {
					dialong = new LoddingDialog(DTXinfangListActivity.this,
							R.style.MyDialog2);
					dialong.show();

				} else {
					dialong.show();
				}
				super.onPreExecute();
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				String uri = params[0];
				System.out.println("小区uri：" + uri);
				// Any exception while downloading or parsing yields false, which leads to the
				// failure branch.
				String sjson = CommonUrl.downloadText(uri);
				if (!sjson.equals(null)) {
					dttz2 = CommonFangfa.jsonjiexi(sjson);
					System.out.println("dttz.addAll(dttz2)前-----------------");
					System.out.println(XfGlobleDituBeanQ.getDttzq().size()
							+ "chen XfGlobleDituBeanQ.getDttzq().size()");
					System.out.println("dttz.addAll(dttz2);后-----------------");
					System.out.println(XfGlobleDituBeanQ.getDttzq().size()
							+ "chen XfGlobleDituBeanQ.getDttzq().size()");
					return true;
				}

				return false;

			} catch (Exception e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean success) {
			// The activity was destroyed after the request started, so neither the list nor the
			// views are touched.
			if (dttz == null) {
				return;
			}
			if (success) {
				dttz.addAll(dttz2);
				// zjz stays null until a refresh or a changed condition sets it. Only after that
				// does a completion take numFound from the parsed response; before that it is the
				// map's. Every completion resets the next-page flag and rebuilds the adapter, whose
				// count is the rows shown.
				if (zjz != null) {
					numFound = CommonFangfa.numFound;// 判断是否还有下一页
				}
					// For example, with numFound 25 and start 20, 25 <= 30, so no further page is
					// offered.
					if (numFound <= start + 10) {
						mPullDownView.setNextPage(false);
					} else {
						mPullDownView.setNextPage(true);
					}
					countTextView.setText(Html
							.fromHtml("该区域约有<font color=Purple>" + numFound
									+ "</font>个新房"));

					adapter = new QuerylistAdapter1(DTXinfangListActivity.this,
							R.layout.quyuresult_xinfang, dttz, "新房",
							dttz.size());
					// Only a first-page result attaches the rebuilt adapter; later pages leave the
					// list view on the adapter it already has.
					if (start == 0) {
						listview.setAdapter(adapter);
					}

				if (WHAT_DID_NOW == WHAT_DID_LOAD_DATA) {// 表示为第一次加载
					mPullDownView.notifyDidLoad();// 初始化完成之后，表示数据加载完毕
					if (numFound != 0) {
						mPullDownView.enableAutoFetchMore(true, 1);
					}
					WHAT_DID_NOW = -1;
				} else if (WHAT_DID_NOW == WHAT_DID_REFRESH) {
					mPullDownView.notifyDidRefresh();
					WHAT_DID_NOW = -1;
				}
				// Any completed page past the first also ends the "more" indicator, independent of
				// WHAT_DID_NOW.
				if (start != 0) {
					mPullDownView.notifyDidMore();
				}
				// Broadcasts the page just loaded; both total extras, string and int, are added
				// only once zjz is set.
				Intent intent = new Intent("chandixinxi");
				intent.putExtra("start", start);
				intent.putExtra("rows", rows);

				if (zjz != null) {
					intent.putExtra("numFounds", "" + numFound);
					intent.putExtra("numFound", numFound);
				}
				sendBroadcast(intent);
				System.out.println(numFound + "numfound进去了2");
				System.out.println(numFound + "---numfound进去了2");

				System.out.println(dttz.size() + "dttz.size()进去了2");

				if (dialong != null) {
					dialong.dismiss();
				}
			} else {
				// 只有首次加载时才会创建对话框
				if (dialong != null) {
					dialong.dismiss();
				}
				// A failed refresh still ends the refresh indicator so the view does not stay
				// pulled down.
				if (WHAT_DID_NOW == WHAT_DID_REFRESH) {
					mPullDownView.notifyDidRefresh();
					WHAT_DID_NOW = -1;
				}
				if (start != 0) {
					// Rolls back the advance from onMore, for example 30 back to 20, so the next
					// attempt requests the same page.
					start -= 10;
					mPullDownView.notifyDidMore();
				}
				Toast.makeText(DTXinfangListActivity.this, "网络请求失败",
						Toast.LENGTH_LONG).show();
			}
		}

	}

}
