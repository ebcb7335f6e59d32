/*
 * Shows a paged list of new-home listings fetched from URLs built out of the shared static state
 * in CommonCanshu, in one of four modes (1 area, 2 subway, 3 bus, 4 keyword search). onCreate
 * picks the mode from CommonCanshu.BUTTON_POSITION, builds the first URL and hands it to init,
 * which starts a DownloadTask and wires the buttons. Pull-down refresh, results coming back from
 * the condition and sort screens, and the "youmapgengxinesf" broadcast all rerun the current
 * mode's method; each of those methods resets paging to the first page before downloading. onMore
 * advances the offset instead. DownloadTask parses rows in the background, and onPostExecute
 * appends them to listli, rebuilds the adapter and tells PullDownView which operation finished,
 * using WHAT_DID_NOW. Subway and bus selections are also written to a serialized history map.
 */
package com.zalsavel.activity.xinfang;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.activity.resale.PullDownView;
import com.zalsavel.activity.tiaojian.DitFanWeiXinfangActivity;
import com.zalsavel.activity.tiaojian.XinfangTiaojianActivity;
import com.zalsavel.adapter.QuerylistAdapter1;
import com.zalsavel.bean.Pager;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.bean.Session;
import com.zalsavel.common.AsyncImageLoader2;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.common.Serializxlh;
import com.zalsavel.view.LoddingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class xfqueryActivity extends Activity implements PullDownView.OnPullDownListener,
		AdapterView.OnItemClickListener {
	/**
	 * Rows from every page loaded so far. The mode methods empty it in place before requesting a
	 * new first page. onDestroy sets it to null, and onPostExecute checks for that so a task
	 * finishing late does nothing.
	 */
	private List<QxinxiBean> listli = new ArrayList<QxinxiBean>();
	/**
	 * Taken from the "zufang" intent extra. It is passed into every URL, into the sort screen and
	 * into the more-page adapter, and bancunls compares it to "zufang" to choose the price tables.
	 */
	private String zfOResf;
	private QuerylistAdapter1 adapter = null;
	private Button sortButton;
	private Button backButton;
	
	/**
	 * list1 and list2 are parallel lists copied from CommonCanshu by subway() or bus(). At
	 * selectedIndex, list2 gives the stop name used in the title and history, and list1 gives the
	 * stop id stored as blockId.
	 */
	private List<Integer> list1;
	private List<String> list2;
	private int selectedIndex;

	private String distId;
	private String blockId;
	private String cityid;
	private int numFound;// 条数
	private LinearLayout lin_tiaojian;
	/**
	 * String form of CommonCanshu.BUTTON_POSITION, re-read by every mode method. onMore compares
	 * it to "1", "2" and "3", and treats any other value as search.
	 */
	private String buttonPosition = null;
	private String xf_qufen;
	private ListView listview;

	private TextView titleTextView;
	private TextView text10;
	private Button button_tiaojianmain;
	private RelativeLayout sousuojieguo;
	private RelativeLayout rlay;
	private TextView tv;
	private TextView textview_gd;
	private BroadcastEsf receiver;// 接收广播
	/**
	 * Selects which mode method onRefresh, the sort result and the broadcast rerun. It stays 0
	 * when BUTTON_POSITION was none of 1–4; onRefresh then falls back to area, while the other two
	 * callers do nothing.
	 */
	private int quanju_paixu;// 1是区域,2是地铁,3是公交,4是搜索
	private String seqId;
	private String url11;// 需要有地铁id,地铁分支id,busId
	/**
	 * Paging state. start is the row offset, rows is the page size and pn is the 1-based page
	 * number. Mode methods reset them to 0, 10 and 1, and onMore adds 10 and 1, so after two
	 * onMore calls start is 20 and pn is 3.
	 */
	private int start = 0;
	private int rows = 10;
	private int pn = 1;
	

	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	/**
	 * Records which operation the running task belongs to. onPreExecute shows the loading dialog
	 * only for WHAT_DID_LOAD_DATA, and onPostExecute uses it to choose notifyDidLoad,
	 * notifyDidRefresh or notifyDidMore, then sets it to -1 after a load or refresh.
	 */
	private int WHAT_DID_NOW;
	private PullDownView mPullDownView;
	/**
	 * Sort index read from CommonCanshu.getPaxudi(). It is sent to the sort screen and used as the
	 * index into CommonCanshu.xfpx for the sort button label.
	 */
	private int paixudi;

	/**
	 * Pull-down refresh sets WHAT_DID_REFRESH before rerunning the current mode, so the finished
	 * task calls notifyDidRefresh. The mode method itself resets paging, so the list restarts at
	 * the first page.
	 */
	@Override
	public void onRefresh() {
		WHAT_DID_NOW = WHAT_DID_REFRESH;		
		switch (quanju_paixu) {
		case 1:
			quyu();
			break;		
		case 2:
			subway();
			break;
		case 3:
			bus();
			break;
		case 4:
			search();
			break;
		default:
			quyu();
			break;
		}
	}

	/**
	 * Loads the next page. start and pn are advanced before the URL is built, so with start 0 and
	 * pn 1 the request asks for offset 10, page 2. buttonPosition must already be set, which
	 * onCreate does.
	 */
	@Override
	public void onMore() {
		WHAT_DID_NOW = WHAT_DID_MORE;
		start = start + 10;
		pn = pn + 1;
		String url = "";
		if (buttonPosition.equals("1")) {
			// Area paging reads sqid and blockId straight from CommonCanshu, not from the distId
			// and blockId fields.
			url = CommonUrl.geturl_xinfang(cityid, CommonCanshu.sqid, CommonCanshu.blockId,pn,start,rows,zfOResf);
		} else if (buttonPosition.equals("2")) {// 地铁
			// The station or stop id is included only when the CommonCanshu selection is nonzero;
			// an empty seqId argument requests the whole line. The value sent is the seqId field,
			// which subway(), bus() or onCreate set for the current mode.
			if (CommonCanshu.seqId != 0) {
				 url = CommonUrl.geturldt1_xinfang(CommonCanshu.ditieid + "", seqId + "", cityid,pn,start,rows,zfOResf);
			} else {
				 url = CommonUrl.geturldt1_xinfang(CommonCanshu.ditieid + "", "", cityid,pn,start,rows,zfOResf);
			}
		} else if (buttonPosition.equals("3")) {// 公交
			if (CommonCanshu.seqId_bus != 0) {
				url = CommonUrl.geturldt1_xinfang(CommonCanshu.busid + "", seqId + "", cityid,pn,start,rows,zfOResf);
			} else {
				 url = CommonUrl.geturldt1_xinfang(CommonCanshu.busid + "", "", cityid,pn,start,rows,zfOResf);
			}
		} else {// 搜索
			url = CommonUrl.geturlgjz_xinfang(CommonCanshu.cityid+"", CommonCanshu.guanjianzi,pn,start,rows,zfOResf); 
		}
		DownloadTask djson = new DownloadTask();
		djson.execute(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querylist);
		// The first download counts as an initial load, so onPreExecute shows the loading dialog
		// and onPostExecute calls notifyDidLoad.
		WHAT_DID_NOW = WHAT_DID_LOAD_DATA;
		mPullDownView = (PullDownView) findViewById(R.id.listsq);
		mPullDownView.setOnPullDownListener(this);
		listview = mPullDownView.getListView();
		listview.setOnItemClickListener(this);
		zfOResf = getIntent().getStringExtra("zufang");
		xf_qufen = "新房";
		// 进入激活广播
		rlay = (RelativeLayout) findViewById(R.id.rlay);
		// All later mode checks compare this string against "1" to "4", so the int constant is
		// converted once here and again in each mode method.
		buttonPosition = CommonCanshu.BUTTON_POSITION + "";
		receiver = new BroadcastEsf();
		// Registered here and unregistered in onDestroy. The two calls must stay paired, or the
		// receiver leaks or unregistering fails.
		IntentFilter filter = new IntentFilter("youmapgengxinesf");
		registerReceiver(receiver, filter);
		titleTextView = (TextView) findViewById(R.id.tv1);
		titleTextView.setText(CommonCanshu.cityname);
		// For any of the four modes, a non-blank CommonCanshu.TextTiSHI_TOP replaces the city name
		// in the title.
		if ("1".equals(buttonPosition) || "2".equals(buttonPosition)
				|| "3".equals(buttonPosition) || "4".equals(buttonPosition)) {
			if (CommonCanshu.TextTiSHI_TOP != null
					&& CommonCanshu.TextTiSHI_TOP.toString().trim().length() != 0) {
				titleTextView.setText(CommonCanshu.TextTiSHI_TOP.toString()
						.trim());
			}
		}
		if (buttonPosition.equals("1")) {// 区域
			quanju_paixu = 1;
			rlay.setVisibility(View.GONE);
			cityid = CommonCanshu.cityid + "";
			distId = CommonCanshu.sqid;
			blockId = CommonCanshu.blockId;
			System.out.println(distId + "distId");			
			 url11 = CommonUrl.geturl_xinfang(cityid, distId, blockId,pn,start,rows,zfOResf);
			rlay.setVisibility(View.GONE);
		} else if (buttonPosition.equals("2") || buttonPosition.equals("3")) {
			// Safe to parse because this branch is only reached for "2" or "3", which map directly
			// to quanju_paixu 2 and 3.
			quanju_paixu = Integer.parseInt(buttonPosition);
			cityid = CommonCanshu.cityid + "";
			titleTextView = (TextView) findViewById(R.id.tv1);
			if (buttonPosition.equals("2")) {// 地铁

				// Subway takes its station id and list index from the CommonCanshu getters, while
				// bus reads the _bus fields directly. The URL leaves the id empty when it is 0.
				seqId = CommonCanshu.getSeqId() + "";
				selectedIndex = CommonCanshu.getArg2();
				if (CommonCanshu.seqId != 0) {
					 url11 = CommonUrl.geturldt1_xinfang(CommonCanshu.ditieid + "", seqId + "", cityid,pn,start,rows,zfOResf);
				} else {
					 url11 = CommonUrl.geturldt1_xinfang(CommonCanshu.ditieid + "", "", cityid,pn,start,rows,zfOResf);
				}
			} else {
				seqId = CommonCanshu.seqId_bus + "";
				selectedIndex = CommonCanshu.arg2_bus;
				if (CommonCanshu.seqId_bus != 0) {
					 url11 = CommonUrl.geturldt1_xinfang(CommonCanshu.busid + "", seqId + "", cityid,pn,start,rows,zfOResf);
				} else {
					 url11 = CommonUrl.geturldt1_xinfang(CommonCanshu.busid + "", "", cityid,pn,start,rows,zfOResf);
				}
			}
		} else if (buttonPosition.equals("4")) {// 搜索
			quanju_paixu = 4;
			cityid = CommonCanshu.cityid + "";
			 url11 = CommonUrl.geturlgjz_xinfang(CommonCanshu.cityid+"", CommonCanshu.guanjianzi,pn,start,rows,zfOResf);
		}
		System.out.println(url11+"url11")	;	
		init(url11);// 房源信息初始化
	}

	/**
	 * Reports pause to StatService before the superclass call and to MobclickAgent after it.
	 * onResume mirrors this order.
	 */
	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		System.out
				.println("onresume---------------------------------------------------------");
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Besides unregistering the receiver, it nulls the lists so a DownloadTask still running
	 * returns early in onPostExecute. It also clears the static QuerylistAdapter1.items and the
	 * bitmaps held by the AsyncImageLoader2 singleton.
	 */
	@Override
	protected void onDestroy() {
		/** 销毁广播接收器* */
		super.onDestroy();
		unregisterReceiver(receiver);
		list1 = null;
		list2 = null;
		listli = null;
		arraylist = null;
		mapm = null;
		if (list1 != null) {
			System.out.println("--------------------list1");
		}
		if (list2 != null) {
			System.out.println("--------------------list2");
		}
		if (listli != null) {
			System.out.println("--------------------listli");
		}
		if (arraylist != null) {
			System.out.println("--------------------arraylist");
		}
		if (mapm != null) {
			System.out.println("--------------------mapm");
		}
		QuerylistAdapter1.items = null;
		AsyncImageLoader2.getInstance().clearbitmap();
	}

	/**
	 * 房源信息
	 * 
	 * @param url
	 */
	private void init(String url) {
		// The download is started before the views below are looked up. This works because
		// onPostExecute runs on the main thread, only after onCreate returns, so text10 and the
		// buttons are assigned before any result arrives.
		paixudi = CommonCanshu.getPaxudi();
		// The condition bar is shown only when the intent carries a "nogone" extra. textview_gd is
		// assigned only in this branch, so the later writes to it in onActivityResult and the
		// receiver expect that extra.
		if (getIntent().getStringExtra("nogone") != null) {
			lin_tiaojian = (LinearLayout) super
					.findViewById(R.id.lin_tiaojian);
			textview_gd = (TextView) super.findViewById(R.id.textview_gd);
			lin_tiaojian.setVisibility(View.VISIBLE);
			if (CommonCanshu.TextTiSHI_common != null

					&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {
				textview_gd.setText(CommonCanshu.TextTiSHI_common.toString());
			} else {
				textview_gd.setText("选择条件");
			}
		}
		button_tiaojianmain = (Button) super
				.findViewById(R.id.button_tiaojianmain);
		LayoutInflater.from(this);
		DownloadTask djson = new DownloadTask();
		djson.execute(url);
		sortButton = (Button) findViewById(R.id.button1);
		backButton = (Button) findViewById(R.id.button0);
		text10 = (TextView) findViewById(R.id.text10);
		sousuojieguo = (RelativeLayout) findViewById(R.id.sousuojieguo);
		sousuojieguo.setVisibility(View.VISIBLE);
		tv = (TextView) findViewById(R.id.tv);
		tv.setVisibility(View.GONE);
		backButton.setBackgroundResource(R.drawable.shouye);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				xfqueryActivity.this.finish();
			}
		});
		// Opens the sort screen as request 1, passing the current sort index. A returned result
		// code of 11 is handled by the sort branch of onActivityResult.
		sortButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentpx = new Intent(xfqueryActivity.this,
						DitFanWeiXinfangActivity.class);
				intentpx.putExtra("julihefangshi", zfOResf);
				intentpx.putExtra("paixudi", paixudi);
				startActivityForResult(intentpx, 1);
			}
		});
		// Opens the condition screen as request 1. Result codes 1 to 4 from it switch the list to
		// area, subway, bus or search.
		button_tiaojianmain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("----------------###转到搜索新房的条件页面  ");
				Intent intent = null;
				intent = new Intent(xfqueryActivity.this,
						XinfangTiaojianActivity.class);
				intent.putExtra("zufang", "新房");
				intent.putExtra("mapOrlist", "list");
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_in);
			}
		});
	}

	/**
	 * position indexes listli directly, which holds the same rows the adapter was built on. The
	 * row's id is sent both as "id" and as "estateId".
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		System.out.println("xinfangde_id========" + listli.get(position).getId());
		Intent intent = new Intent(this, XinfangXiangxi.class);
		intent.putExtra("id", listli.get(position).getId() + "");
		intent.putExtra("zufang", "小区");
		intent.putExtra("address", listli.get(position).getAddress());
		intent.putExtra("sourceId", listli.get(position).getSourceId());
		intent.putExtra("estateId", listli.get(position).getId() + "");
		intent.putExtra("estateName", listli.get(position).getTitle());
		intent.putExtra("flatType", listli.get(position).getFlatType());
		intent.putExtra("photoTiny", listli.get(position).getPhotoTiny());
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from the sort or condition screens counts as a fresh load, so the loading
		// dialog shows and notifyDidLoad is called.
		WHAT_DID_NOW = WHAT_DID_LOAD_DATA;
		super.onActivityResult(requestCode, resultCode, data);
		sousuojieguo.setVisibility(View.VISIBLE);
		if (CommonCanshu.TextTiSHI_common != null
				&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {
			CommonCanshu.erf_tiaojian = CommonCanshu.TextTiSHI_common
					.toString();
		}
		if (CommonCanshu.TextTiSHI_common != null
				&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {
			textview_gd.setText(CommonCanshu.TextTiSHI_common.toString());
		} else {
			textview_gd.setText("选择条件");
		}
		if (CommonCanshu.TextTiSHI_TOP != null
				&& CommonCanshu.TextTiSHI_TOP.toString().trim().length() > 0) {
			titleTextView.setText(CommonCanshu.TextTiSHI_TOP.toString());
		} else {
			titleTextView.setText(CommonCanshu.cityname);

		}
		System.out.println("=====选择完条件，填充数据显示");
		// Codes 1 to 4 switch mode and reload from the first page. Code 1 saves history through
		// CommonFangfa.baocunesf, codes 2 and 3 through bancunls, and search saves none. Any other
		// code, apart from 11, updates the labels but does not reload.
		switch (resultCode) {
		case 1:
			quanju_paixu = 1;
			quyu();
			CommonFangfa.baocunesf(cityid, this, "新房");// 保存历史记录
			break;
		case 2:
			quanju_paixu = 2;
			subway();
			bancunls("subway");// 保存历史记录
			break;
		case 3:
			quanju_paixu = 3;
			bus();
			bancunls("bus");// 保存历史记录
			break;
		case 4:
			quanju_paixu = 4;
			search();
			break;
		// 排序
		case 11:
			// Sort result: odd indexes 1, 3 and 5 get the up-arrow background, even indexes 2, 4
			// and 6 get the down arrow, and anything else, such as 0, gets the plain style. For
			// example, paixudi 4 gives down_on with the label xfpx[4]. The current mode is then
			// rerun unchanged.
			paixudi = CommonCanshu.getPaxudi();
			if (paixudi == 1 || paixudi == 3 || paixudi == 5) {
				sortButton.setBackgroundResource(R.drawable.up_on);
				sortButton.setText(CommonCanshu.xfpx[paixudi]);
				sortButton.setGravity(Gravity.LEFT);
				sortButton.setGravity(Gravity.CENTER_VERTICAL);
				sortButton.setTextColor(getResources().getColor(R.color.white));
			} else if (paixudi == 2 || paixudi == 4 || paixudi == 6) {
				sortButton.setBackgroundResource(R.drawable.down_on);
				sortButton.setText(CommonCanshu.xfpx[paixudi]);
				sortButton.setGravity(Gravity.LEFT);
				sortButton.setGravity(Gravity.CENTER_VERTICAL);
				sortButton.setTextColor(getResources().getColor(R.color.white));
			} else {
				sortButton.setBackgroundResource(R.drawable.tiaojiansx);
				sortButton.setText(CommonCanshu.xfpx[paixudi]);
				sortButton.setGravity(Gravity.CENTER);
				sortButton.setTextColor(getResources().getColor(R.color.danlan));
			}
			switch (quanju_paixu) {
			case 1:
				quyu();
				break;
		
			case 2:
				subway();
				break;
			case 3:
				bus();
				break;
			case 4:
				search();
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}

	}

	// 区域查询
	private void quyu() {
		// Area reload: empties listli, resets paging and requests page 1 using the district and
		// block ids currently in CommonCanshu.
		rlay.setVisibility(View.GONE);
		buttonPosition = CommonCanshu.BUTTON_POSITION + "";
		System.out.println("url------------------------------------1");
		// Removing all elements of the list from itself empties it in place, keeping the same list
		// object.
		listli.removeAll(listli);
		adapter = null;
		start = 0;
		pn = 1;
		rows = 10;
		String url1 = CommonUrl.geturl_xinfang(CommonCanshu.cityid+"",
								CommonCanshu.sqid, CommonCanshu.blockId, pn,start,rows,zfOResf);
		System.out.println("url1=" + url1);
		DownloadTask downtask = new DownloadTask();
		downtask.execute(url1);

	}

	// 公交查询
	private void bus() {
		// With a nonzero bus stop, the stop lists and index are copied in and the title becomes
		// "line-stop". This needs selectedIndex to be a valid index into list2. With 0, only the
		// line name is shown and the whole line is queried.
		buttonPosition = CommonCanshu.BUTTON_POSITION + "";
		String url12;
		start=0;
		pn=1;
		rows=10;
		if (CommonCanshu.seqId_bus != 0) {
			seqId = CommonCanshu.seqId_bus + "";
			list1 = CommonCanshu.list1_bus;
			list2 = CommonCanshu.list2_bus;
			selectedIndex = CommonCanshu.arg2_bus;
			rlay.setVisibility(View.GONE);
			titleTextView.setText(CommonCanshu.gjxl + "-"
					+ list2.get(selectedIndex));
			url12 = CommonUrl.geturldt1_xinfang(CommonCanshu.busid + "",
					seqId + "", cityid,pn,start,rows,zfOResf);
		} else {
			rlay.setVisibility(View.GONE);
			titleTextView.setText(CommonCanshu.gjxl);
			System.out.println(seqId + "seqId;");
			System.out.println(CommonCanshu.seqId_bus
					+ "CommonCanshu.seqId_bus;");
			url12 = CommonUrl.geturldt1_xinfang(CommonCanshu.busid + "", "",
					cityid,pn,start,rows,zfOResf);
		}
		System.out.println("url------------------------------------3");
		CommonCanshu.setXiaoqutj("通过地铁id查询");
		listli.removeAll(listli);
		adapter = null;
		DownloadTask djson = new DownloadTask();
		djson.execute(url12);
	}

	// 地铁查询
	private void subway() {
		// Same flow as bus(), but reading the subway fields. In the nonzero branch rlay's
		// visibility is left as it was.
		buttonPosition = CommonCanshu.BUTTON_POSITION + "";
		String url1;
		start=0;
		pn=1;
		rows=10;
		if (CommonCanshu.seqId != 0) {
			seqId = CommonCanshu.getSeqId() + "";
			list1 = CommonCanshu.list1;
			list2 = CommonCanshu.list2;
			selectedIndex = CommonCanshu.getArg2();
			titleTextView.setText(CommonCanshu.xlmz + "-"
					+ list2.get(selectedIndex));
			url1 = CommonUrl.geturldt1_xinfang(CommonCanshu.ditieid + "", seqId
					+ "", cityid,pn,start,rows,zfOResf);
		} else {
			rlay.setVisibility(View.GONE);
			titleTextView.setText(CommonCanshu.xlmz);
			url1 = CommonUrl.geturldt1_xinfang(CommonCanshu.ditieid + "", "",
					cityid,pn,start,rows,zfOResf);
		}
		System.out.println("url------------------------------------3");
		CommonCanshu.setXiaoqutj("通过地铁id查询");
		listli.clear();
		adapter = null;
		DownloadTask djson2 = new DownloadTask();
		djson2.execute(url1);
	}

	// 搜索查询
	private void search() {
		// Keyword search reload: resets paging and queries CommonCanshu.guanjianzi in the current
		// city.
		rlay.setVisibility(View.GONE);
		buttonPosition = CommonCanshu.BUTTON_POSITION + "";
		System.out.println("url");
		listli.removeAll(listli);
		adapter = null;
		start = 0;
		pn = 1;
		rows = 10;
		String url_search = CommonUrl.geturlgjz_xinfang(CommonCanshu.cityid+"",
						CommonCanshu.guanjianzi, pn,start,rows,zfOResf);
		System.out.println(url_search+"url_search");
		DownloadTask downtask4 = new DownloadTask();
		downtask4.execute(url_search);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The "no matching data" dialog is built and shown directly, and super's result is
		// returned rather than the new dialog. As a result the Activity keeps no dialog for id 1,
		// and each showDialog(1) builds a fresh one.
		if (id == 1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// 设置确定按钮
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 点击后关闭对话框
							dialog.dismiss();
						}
					});
			builder.setIcon(R.drawable.icon).setTitle("提示")
					.setMessage("对不起，没有符合条件的数据");
			Dialog dialog = builder.create();

			// 创建并显示对话框
			dialog.show();
		}

		return super.onCreateDialog(id);
	}

	// 记录历史记录
	ArrayList<Session> arraylist ;
	/**
	 * arraylist and mapm are fields only so that onDestroy can null them; bancunls reloads both
	 * from storage on every call.
	 */
	HashMap<String, ArrayList<Session>> mapm;
	/**
	 * Saves the current subway or bus selection as a history Session under the "新房" key. It reads
	 * the stored map, drops earlier entries for the same stop (or the same line when the stop is
	 * "不限"), appends the new entry, writes the map back and broadcasts "gxinlishi". The outer
	 * check compares zfOResf with the extra it was read from.
	 */
	private void bancunls(String bors) {
		Serializxlh serializ = new Serializxlh();
		arraylist = new ArrayList<Session>();
		if (getIntent().getStringExtra("zufang").equals(zfOResf)) {
			mapm = serializ.fanxuliehua(this, "新房");
			if(mapm!=null){//反序列化获取map的数据
				if(mapm.get("新房")!=null){
					arraylist=mapm.get("新房");
				}else{
					// If the stored map lacks the key, arraylist becomes null here, and the branch
					// further down creates a fresh list.
					arraylist=null;
				}
			}else{
				mapm=new HashMap<String, ArrayList<Session>>();
			}		
			Session lishi = new Session();
			if(bors.equals("subway")){
				lishi.setQu1(CommonCanshu.xlmz);
			}else{
				lishi.setQu1(CommonCanshu.gjxl);
			}			
			// list2 is still null if no nonzero subway or bus stop has been chosen in this
			// Activity. The entry then records "不限" with blockId "0".
			if (list2 != null) {
				lishi.setQu2(list2.get(selectedIndex));
				lishi.setBlockId(list1.get(selectedIndex)+"");
				lishi.setArg2(selectedIndex);
			} else {
				lishi.setQu2("不限");
				lishi.setBlockId("0");
				lishi.setArg2(selectedIndex);
			}
			lishi.setQuid((bors.equals("subway") ? CommonCanshu.ditieid : CommonCanshu.busid) + "");
			lishi.setCityid(cityid);
			if(bors.equals("subway")){
				// The tjcx value matches the mode numbers used by quanju_paixu: 2 for subway, 3
				// for bus.
				lishi.setTjcx("2");
			}else{
				lishi.setTjcx("3");
			}
			// 租房与其他房源使用不同的价格档位
			if (zfOResf.equals("zufang")) {						
				lishi.setPrice1(CommonCanshu.zfst[CommonCanshu.getI1()]);
				lishi.setPrice2(CommonCanshu.zfst1[CommonCanshu.getI2()]);
			} else {// 二手房和新房
				lishi.setPrice1(CommonCanshu.xjunjiaUp[CommonCanshu.getJunjia1()]);
				lishi.setPrice2(CommonCanshu.xjunjiaDown[CommonCanshu.getJunjia2()]);
			}
			// Each condition is stored twice: as the display string, taken from a CommonCanshu
			// array at the saved index, and as the raw index in the setters below.
			lishi.setArea1(CommonCanshu.st2[CommonCanshu.getAreai1()]);
			lishi.setArea2(CommonCanshu.st3[CommonCanshu.getAreai2()]);
			lishi.setBeds(CommonCanshu.sth1[CommonCanshu.getBeddi()]);
			lishi.setJfs(CommonCanshu.xjf[CommonCanshu.getJftime()]);
			lishi.setKps(CommonCanshu.xkp[CommonCanshu.getKptime()]);
			lishi.setCqs(CommonCanshu.xqx[CommonCanshu.getCqnx()]);
			lishi.setType(CommonCanshu.stype[CommonCanshu.getTypesz()]);
			lishi.setZx(CommonCanshu.zx[CommonCanshu.getZhuangxdi()]);
			lishi.setLouling(CommonCanshu.loulingstr[CommonCanshu.getLoulingdi()]);
			lishi.setLouceng(CommonCanshu.loucengstr[CommonCanshu.getLoucengdi()]);
			lishi.setPailie(CommonCanshu.xfpxstr[CommonCanshu.getPaxudi()]);
			if (zfOResf.equals("zufang")) {
				lishi.setI1(CommonCanshu.getI1());
				lishi.setI2(CommonCanshu.getI2());
			} else {
				lishi.setEsfi1(CommonCanshu.getJunjia1());
				lishi.setEsfi2(CommonCanshu.getJunjia2());
			}
			lishi.setAreai1(CommonCanshu.getAreai1());
			lishi.setAreai2(CommonCanshu.getAreai2());
			lishi.setBeddi(CommonCanshu.getBeddi());
			lishi.setJftime(CommonCanshu.getJftime());
			lishi.setKptime(CommonCanshu.getKptime());
			lishi.setCqnx(CommonCanshu.getCqnx());
			lishi.setTypesz(CommonCanshu.getTypesz());
			lishi.setZhuangxdi(CommonCanshu.getZhuangxdi());
			lishi.setLoulingdi(CommonCanshu.getLoulingdi());
			lishi.setLoucengdi(CommonCanshu.getLoucengdi());
			lishi.setPailiedixq(CommonCanshu.getPaxudi());
			if (arraylist != null) {
				// 只记录最近链接
				for (int i = 0; i < arraylist.size(); i++) {
					if (!lishi.getQu2().equals("不限")) {
						if (arraylist.get(i).getQu2() != null
								&& arraylist.get(i).getQu2()
										.equals(lishi.getQu2())) {
							arraylist.remove(i);
						}
					} else {
						if (arraylist.get(i).getQu1() != null
								&& arraylist.get(i).getQu1()
										.equals(lishi.getQu1())) {
							arraylist.remove(i);
						}
					}
				}
			} else {
				arraylist = new ArrayList<Session>();
			}
			arraylist.add(lishi);
			if(arraylist!=null){
				mapm.put("新房", arraylist);
			}
			// The whole map is serialized again, not just the new entry. The broadcast follows the
			// write, so listeners that reload history see the update.
			Serializxlh seria = new Serializxlh();
			seria.xuliehua(mapm, this);
			Intent intent5 = new Intent("gxinlishi");
			sendBroadcast(intent5);
		}
	}

	// 接收Broadcast
	class BroadcastEsf extends BroadcastReceiver {

		/**
		 * Reacts only while CommonCanshu.mapone is true and clears the flag afterwards, so setting
		 * it once produces one reload. WHAT_DID_NOW is left as it was.
		 */
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if (CommonCanshu.mapone) {
				sousuojieguo.setVisibility(View.VISIBLE);
				if (CommonCanshu.TextTiSHI_common != null
						&& CommonCanshu.TextTiSHI_common.toString().trim()
								.length() > 0) {
					textview_gd.setText(CommonCanshu.TextTiSHI_common
							.toString());
				} else {
					textview_gd.setText("选择条件");
				}
				if (CommonCanshu.TextTiSHI_TOP != null
						&& CommonCanshu.TextTiSHI_TOP.toString().trim()
								.length() != 0) {
					titleTextView.setText(CommonCanshu.TextTiSHI_TOP.toString()
							.trim());
				}
				switch (quanju_paixu) {
				case 1:
					quyu();
					break;				
				case 2:
					subway();
					break;
				case 3:
					bus();
					break;
				case 4:
					search();
					break;
				default:
					break;
				}
				CommonCanshu.mapone = false;
			}
		}
	}
	    /**
	     * A new instance is created for every request, so dialong and pageItems always start out
	     * null for each download.
	     */
	    private class DownloadTask extends AsyncTask<String, Integer, Boolean> {
	    	LoddingDialog dialong;
	    	List<QxinxiBean> pageItems;
	        @Override
	        protected void onPreExecute() {
	            // Only an initial load, or a load after returning from another screen, creates and
	            // shows the blocking dialog. Refresh and more tasks show none.
	            if(WHAT_DID_NOW==WHAT_DID_LOAD_DATA){
	            	if(dialong==null){
	            		dialong=new LoddingDialog(xfqueryActivity.this, R.style.MyDialog2);
	            		dialong.show();
	            	}else{
	            		dialong.show();
	            	}
	            	
	            super.onPreExecute();
	            }
	        }
	        @Override
	        protected Boolean doInBackground(String... params) {
	            boolean success=true;
	            try {
	                String uri = params[0];
	                System.out.println("uri"+uri);
	                String sjson = CommonUrl.downloadText(uri);
	                System.out.println("sjson:" + sjson);
	                // An empty response counts as failure. Parsed rows are kept for onPostExecute to
	                // add to listli, and the total count is read from CommonFangfa.numFound after parsing.
	                if(!sjson.equals("")){
	                	System.out.println("kjkjkjkjk");
	                	List<QxinxiBean> listzfore = CommonFangfa.jsonjiexi(sjson);
	                	System.out.println("listzfore.size()"+listzfore.size());
	                	// An empty parse leaves pageItems null, so nothing is appended, but
	                	// numFound is still taken from CommonFangfa.
	                	if (listzfore.size() != 0) {
	                		pageItems = listzfore;
	                	}
	                	numFound=CommonFangfa.numFound;
	                	
	                }else{
	                	success=false;
	                }
	            } catch (Exception e) {
	                   success=false;
	                   e.printStackTrace();
	            }
	            return success;
	        }

	        @Override
	        protected void onPostExecute(Boolean success) {
	        // listli is null only after onDestroy, so results arriving after the Activity is gone
	        // are dropped.
	        if (listli == null) {
	        	return;
	        }
	        if (success) {
	        	if (pageItems != null) {
	        		listli.addAll(pageItems);
	        	}
	        	if(dialong!=null){
	        		dialong.dismiss();
	        	}
		            text10.setText(numFound + "套");
		            //////////////////+这是否是最后一页+////////////////////////////////////
		            if (numFound<=start+10){
						  mPullDownView.setNextPage(false);
					   }else {
						  mPullDownView.setNextPage(true);
					   }
		            // On a first page, an empty list shows dialog 1. Fewer than 10 total rows
		            // sizes the adapter at numFound%10 (7 gives 7); otherwise it is sized at 10.
		            if(start==0){
			            System.out.println(listli.size()+"listli.size()+张伟1111");
			            if (listli.size()==0){
			               QuerylistAdapter1.count=0;
			               showDialog(1);
			            }else {
			               if (numFound<10){
			                   QuerylistAdapter1.count=numFound%10;
			                   adapter=new QuerylistAdapter1(xfqueryActivity.this
				                       , R.layout.quyuresult_xinfang,listli ,xf_qufen,QuerylistAdapter1.count);
			                   listview.setAdapter(adapter);
			               }else{
		            	    adapter=new QuerylistAdapter1(xfqueryActivity.this
		                           , R.layout.quyuresult_xinfang,listli,xf_qufen,10);
		            	    listview.setAdapter(adapter);
			               }
		                mPullDownView.enableAutoFetchMore(true, 1);
			            }
						// The first-page path tells PullDownView whether a load or a refresh
						// finished. Auto-fetch is enabled only when numFound is nonzero.
						if(WHAT_DID_NOW==WHAT_DID_LOAD_DATA){
							mPullDownView.notifyDidLoad();
							if (numFound !=0) mPullDownView.enableAutoFetchMore(true, 1);
							WHAT_DID_NOW=-1;
						}
						else if(WHAT_DID_NOW==WHAT_DID_REFRESH){
							mPullDownView.notifyDidRefresh();
							WHAT_DID_NOW=-1;
						}
		            }else{
		            	 Pager page = new Pager(start, numFound, rows);
		            	 int num;
		            	 // When Pager reports the current page as the last one (it counts pages from
		            	 // 1), the list shows all numFound rows. With numFound 25, page 3 shows 25
		            	 // rows; with 20, page 2 shows 20.
		            	 if (page.getCurrent() == page.getTotal()) {
		            		 num=numFound;
			            }else{
			                 // A page that is not the last shows the static
			                 // QuerylistAdapter1.count plus 10 rows.
			                 num=QuerylistAdapter1.count+10;
			            }
		            	 adapter = new QuerylistAdapter1(xfqueryActivity.this,
				                R.layout.quyuresult_xinfang, listli, zfOResf,num);
		            	 mPullDownView.notifyDidMore();
		            }
					
		        }else{
		        	// On failure the dialog is closed and PullDownView is told the operation
		        	// ended. For a more request, start is moved back by 10 so the offset matches
		        	// the rows actually shown.
		        	if(dialong!=null){
		        		dialong.dismiss();
		        	}
		        	if(WHAT_DID_NOW==WHAT_DID_REFRESH){
		        		mPullDownView.notifyDidRefresh();
		        		WHAT_DID_NOW=-1;
		        	}else if(WHAT_DID_NOW==WHAT_DID_MORE){
		        		start=start-10;
		        		mPullDownView.notifyDidMore();
		        	}
					Toast.makeText(xfqueryActivity.this, "网络请求失败",Toast.LENGTH_LONG).show();
		        }
	        }
	    }
}
