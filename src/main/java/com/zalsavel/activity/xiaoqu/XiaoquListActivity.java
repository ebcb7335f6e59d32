/*
 * Shows a paged list of estate records fetched as JSON and lets the user open one, change the
 * filter or change the sort. The query type, copied from CommonCanshu.BUTTON_POSITION, picks one
 * of quyu, subway, bus or search, each of which builds a URL from CommonCanshu fields and runs a
 * DownloadTask. The task's onPostExecute fills listli, rebuilds the adapter and tells PullDownView
 * how the load ended. WHAT_DID_NOW tells the task which kind of load it is serving, start holds
 * the page offset, and quanju_paixu records which query refresh, filter results and the map
 * broadcast should rerun.
 */
package com.zalsavel.activity.xiaoqu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import com.zalsavel.activity.tiaojian.DitFanWeiActivity;
import com.zalsavel.activity.tiaojian.XiaoquTiaojianActivity;
import com.zalsavel.adapter.XiaoqulistAdapter;
import com.zalsavel.bean.Pager;
import com.zalsavel.bean.XiaoquList;
import com.zalsavel.common.AsyncImageLoader2;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.view.LoddingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as PullDownView's refresh and load-more listener and as the list's item-click listener, so
 * the pull gestures come back into onRefresh and onMore.
 */
public class XiaoquListActivity extends Activity implements PullDownView.OnPullDownListener,AdapterView.OnItemClickListener {
	/**
	 * 分页info
	 */
	private PullDownView mPullDownView;
	/**
	 * Page size; the constructor and every query method set it to 10.
	 */
	private int rows;
	/**
	 * Row offset of the page being requested. Each query method resets it to 0, onMore moves it
	 * forward by 10, and a failed load-more moves it back.
	 */
	private int start;
	/**
	 * Total hit count read from CommonFangfa.numFound after each successful parse; it drives the
	 * count label and whether another page may be fetched.
	 */
	private int numFound;

	/**
	 * 上下文
	 */
	private Button backButton;// 返回
	private Button button_tiaojianmain;// 筛选条件
	private Button sortButton;// 排序
	private TextView tishi;// 提示
	private TextView text10;// 条数提示

	private TextView textview_gd;// 列表顶部列举传递过来的字段
	private RelativeLayout sousuojieguo;
	private TextView hiddenText;
	private TextView titleText;// 标题
	private ListView listview;
	private List<XiaoquList> listli = new ArrayList<XiaoquList>();
	private final Handler mHandler = new Handler();

	private XiaoqulistAdapter adapter;
	/**
	 * Sort mode index read from CommonCanshu.getDtpxdi(); it is passed to the sort picker so the
	 * picker opens on the current choice.
	 */
	private int sortMode;
	private String queryType;// 查询类别 1:区域 2:地铁 3:公交 4:关键字
	Broadcastxiaoqu BroadXiaoqu;// 地图data-->List
	LinearLayout lin_tiaojian;

	private String cityid;// 城市id
	private String url11;

	/**
	 * list1, list2, selectedIndex and seqId are copied from CommonCanshu's subway or bus selection
	 * by zhixing, bus and subway; bus builds its title from list2.get(selectedIndex).
	 */
	private List<Integer> list1;
	private List<String> list2;
	private int selectedIndex;
	private String seqId;

	/**
	 * Which query to rerun: 1 is quyu, 2 subway, 3 bus and 4 search. It stays 0 until onCreate
	 * takes the "1" path or a filter result arrives; with 0, onRefresh falls back to quyu, while
	 * the sort result and the broadcast do nothing.
	 */
	private int quanju_paixu;

	private String url;// json URL

	// 下拉列表所需参数
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	/**
	 * Current load mode, read by DownloadTask: the loading dialog and notifyDidLoad apply only to
	 * LOAD_DATA. The task sets it to -1 once it has finished a first-page load or refresh.
	 */
	private int WHAT_DID_NOW;

	public XiaoquListActivity() {
		this.start = 0;
		this.rows = 10;
	}

	/**
	 * Reruns the current query from offset 0; the query methods reset start, so the task clears
	 * listli before it adds the new rows.
	 */
	public void onRefresh() {// 刷新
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

	public void onMore() {// 更多
		WHAT_DID_NOW = WHAT_DID_MORE;
		// Fetches only while the adapter's static count is below the total. For example, with
		// count 10 and numFound 25 a second page is requested, but with count 25 nothing happens.
		if (XiaoqulistAdapter.count < numFound) {
			mHandler.postDelayed(new Runnable() {
				public void run() {

					String Urlmore = null;
					// The offset advances before the URL is built, so the request asks for the
					// next block of 10; DownloadTask's failure path subtracts 10 again.
					start = start + 10;

					if (queryType.equals("1")) {
						Urlmore = CommonUrl.xiaoqu(CommonCanshu.getSqid(),
								CommonCanshu.blockId, null, start, rows);
					} else if (queryType.equals("2")) {// 地铁
						Urlmore = CommonUrl.xiaoquditie(CommonCanshu
								.getSeqId() + "", CommonCanshu.getCityid()
								+ "", start, rows);
					} else if (queryType.equals("3")) {// 公交
						// This mirrors bus(): when a stop is chosen it uses the seqId field that
						// bus or zhixing stored, otherwise the line's busid.
						if (CommonCanshu.seqId_bus != 0) {
							Urlmore = CommonUrl.xiaoquditie(seqId + "",
									CommonCanshu.cityid + "", start, rows);
						} else {
							Urlmore = CommonUrl.xiaoquditie(
									CommonCanshu.busid + "", CommonCanshu.cityid
											+ "", start, rows);
						}

					} else if (queryType.equals("4")) {
						Urlmore = CommonUrl
								.Searchesf(CommonCanshu.cityid + "", start,
										rows, CommonCanshu.guanjianzi, "小区");
					}
					DownloadTask djson = new DownloadTask();
					djson.execute(Urlmore);
				}

			}, 0L);

		}

	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		 Intent in=new Intent(this,XiaoquXiangxi.class);
		    // The click position indexes listli directly, and the same record supplies every extra
		    // passed to XiaoquXiangxi.
		    in.putExtra("id",listli.get(position).getEstateId());
		    in.putExtra("zufang","小区");
		    in.putExtra("address",listli.get(position).getAddress());
			in.putExtra("sourceId",listli.get(position).getSourceId());
			in.putExtra("estateId",listli.get(position).getEstateId());
			in.putExtra("estateName", listli.get(position).getEstateName());
		    startActivity(in);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiaoqumain);
		WHAT_DID_NOW = WHAT_DID_LOAD_DATA;
		mPullDownView = (PullDownView) findViewById(R.id.listsq);
		mPullDownView.setOnPullDownListener(this);
		listview = mPullDownView.getListView();
		listview.setOnItemClickListener(this);
		// The int from BUTTON_POSITION becomes a string, so the branches below and in onMore
		// compare it against "1" to "4".
		queryType = CommonCanshu.BUTTON_POSITION + "";
		BroadXiaoqu = new Broadcastxiaoqu();
		// Map updates arrive as this broadcast action; the receiver is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter("youmapgengxinxiaoqu");
		// 注册使用增强的intent意图过滤器
		this.registerReceiver(BroadXiaoqu, filter);

		// init must come first, because init2 styles sortButton, which init looks up; titleText is
		// found in init2 and then used by the branches below.
		this.init();
		this.init2();
		this.saveQueryState();
		LayoutInflater mInflater = LayoutInflater.from(this);
		// 从全局、区域查询
		if (queryType.equals("1")) {
			quanju_paixu = 1;
			titleText.setText(CommonCanshu.cityname);
			jiazaixqshuju();
		} else if (queryType.equals("2") || queryType.equals("3"))// 地铁公交查询
		{
			// Subway and bus share zhixing, which picks the selection state by queryType.
			zhixing();

		} else if (queryType.equals("从市区直接查询")){
			// Only this branch and zhixing set cityid, which quyu, subway and bus later pass to
			// the CommonFangfa save calls.
			this.cityid = CommonCanshu.cityid + "";
			DownloadTask djson = new DownloadTask();
			titleText.setText(CommonCanshu.cityname);
			url = CommonUrl.xiaoqu(CommonCanshu.sqid + "", null, null, start,
					rows);
			djson.execute(url);
		} else if (queryType.equals("4")) {// 小区关键字查询
			titleText.setText(CommonCanshu.guanjianzi);
			url = CommonUrl.Searchesf(CommonCanshu.cityid + "", start, rows,
					CommonCanshu.guanjianzi, "小区");
			DownloadTask djson = new DownloadTask();
			djson.execute(url);
		}
	}

	public void onResume() {
		StatService.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		AsyncImageLoader2.getInstance().clearbitmap();
		unregisterReceiver(BroadXiaoqu);
		// Clearing the list lets a DownloadTask that finishes after destruction return early in
		// onPostExecute.
		listli = null;
	}

	private void jiazaixqshuju()// 执行所需参数还原后，重新加载列表数据
	{
		// Uses the current start and rows, which are still 0 and 10 at this point in onCreate.
		this.url = CommonUrl.xiaoqu(CommonCanshu.getSqid(),
				CommonCanshu.blockId, null, this.start, this.rows);
		DownloadTask djson = new DownloadTask();
		djson.execute(this.url);

	}

	private void zhixing()// 执行所需参数还原后，重新加载列表数据
	{
		// Copies the selection of whichever mode is active into the fields, then loads the first
		// page with the URL built here.
		cityid = CommonCanshu.cityid + "";
		DownloadTask djson = new DownloadTask();
		if (queryType.equals("2"))// 地铁
		{
			this.seqId = CommonCanshu.getSeqId() + "";
			list1 = CommonCanshu.list1;
			list2 = CommonCanshu.list2;
			selectedIndex = CommonCanshu.getArg2();
			url11 = CommonUrl.xiaoquditie(CommonCanshu.getSeqId() + "",
					CommonCanshu.getCityid() + "", start, rows);
		} else// 公交
		{
			this.seqId = CommonCanshu.seqId_bus + "";
			list1 = CommonCanshu.list1_bus;
			list2 = CommonCanshu.list2_bus;
			selectedIndex = CommonCanshu.arg2_bus;
			// A non-zero seqId_bus means a stop was chosen and queries by that id; otherwise the
			// query uses the whole line's busid.
			if (CommonCanshu.seqId_bus != 0) {
				url11 = CommonUrl.xiaoquditie(seqId + "", CommonCanshu.cityid
						+ "", start, rows);
			} else {
				url11 = CommonUrl.xiaoquditie(CommonCanshu.busid + "",
						CommonCanshu.cityid + "", start, rows);
			}
		}
		djson.execute(url11);
	}

	private void init()// 初始化上下文
	{
		this.lin_tiaojian = (LinearLayout) super
				.findViewById(R.id.lin_tiaojian);
		this.textview_gd = (TextView) super.findViewById(R.id.textview_gd);
		this.lin_tiaojian.setVisibility(View.VISIBLE);

		// A non-blank condition text is kept in erf_tiaojian and shown in textview_gd; blank or
		// null text falls back to the "选择条件" label.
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
		button_tiaojianmain = (Button) super.findViewById(R.id.button_tiaojianmain);
		this.button_tiaojianmain.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(XiaoquListActivity.this,
						XiaoquTiaojianActivity.class);
				intent.putExtra("tjcx", queryType);
				intent.putExtra("mapOrlist", "list");
				// xiaoqutj is cleared before the condition screen opens; the query methods set it
				// again when a result comes back.
				CommonCanshu.xiaoqutj = null;
				// Request code 111; onActivityResult switches on resultCode and ignores the
				// request code.
				XiaoquListActivity.this.startActivityForResult(intent, 111);
				XiaoquListActivity.this.overridePendingTransition(
						R.anim.congxiadaoshang, R.anim.yincang);
			}
		});
		this.sortButton = (Button) this.findViewById(R.id.button1);
		this.backButton = (Button) this.findViewById(R.id.button0);
		this.text10 = (TextView) this.findViewById(R.id.text10);
		this.sousuojieguo = (RelativeLayout) findViewById(R.id.sousuojieguo);
		this.sousuojieguo.setVisibility(View.VISIBLE);
		this.hiddenText = (TextView) this.findViewById(R.id.tv);
		this.hiddenText.setVisibility(View.GONE);

		this.backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				XiaoquListActivity.this.finish();
			}
		});

		this.sortButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent in4 = new Intent(XiaoquListActivity.this,
						DitFanWeiActivity.class);
				in4.putExtra("julihefangshi", "dtpx");
				in4.putExtra("dtpxdi", sortMode);
				// Request code 1; the picker is expected to return resultCode 7, which re-labels
				// this button and reruns the query.
				startActivityForResult(in4, 1);
			}
		});

	}

	private void init2()// 通过全局显示上下文标题
	{
		// Mode 0 shows the plain label. Modes 1, 3, 5 and 7 get the up background and every other
		// mode the down background, with the text taken from xqpx_jh at that index, so the mode
		// must be a valid index into that array.
		this.sortMode = CommonCanshu.getDtpxdi();
		this.titleText = (TextView) this.findViewById(R.id.tv1);
		this.titleText.setText(CommonCanshu.xlmz);
		CommonCanshu.xiaoqutj = null;
		this.tishi = (TextView) this.findViewById(R.id.tishi);
		if (CommonCanshu.getDtpxdi() == 0) {
			this.sortButton.setText("排序");
			this.sortButton.setBackgroundResource(R.drawable.tiaojianbg);
		} else if (CommonCanshu.getDtpxdi() == 1
				|| CommonCanshu.getDtpxdi() == 3
				|| CommonCanshu.getDtpxdi() == 5
				|| CommonCanshu.getDtpxdi() == 7) {
			this.sortButton.setText(CommonCanshu.xqpx_jh[CommonCanshu.getDtpxdi()]);
			this.sortButton.setBackgroundResource(R.drawable.up_on);
			this.sortButton.setTextColor(getResources().getColor(R.color.white));
			this.sortButton.setGravity(Gravity.LEFT);
			// setGravity replaces the earlier value, so CENTER_VERTICAL is the gravity that stays.
			this.sortButton.setGravity(Gravity.CENTER_VERTICAL);
		} else {
			this.sortButton.setText(CommonCanshu.xqpx_jh[CommonCanshu.getDtpxdi()]);
			this.sortButton.setTextColor(getResources().getColor(R.color.white));
			this.sortButton.setBackgroundResource(R.drawable.down_on);
			this.sortButton.setGravity(Gravity.LEFT);
			this.sortButton.setGravity(Gravity.CENTER_VERTICAL);
		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		WHAT_DID_NOW = WHAT_DID_LOAD_DATA;
		super.onActivityResult(requestCode, resultCode, data);
		// The condition label is refreshed for every result, including a cancelled one, before the
		// switch picks a query.
		if (CommonCanshu.TextTiSHI_common != null
				&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {
			CommonCanshu.erf_tiaojian = CommonCanshu.TextTiSHI_common
					.toString();
		}
		if (CommonCanshu.TextTiSHI_common != null
				&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {

			this.textview_gd.setText(CommonCanshu.TextTiSHI_common.toString());
		} else {

			this.textview_gd.setText("选择条件");
		}
		// 判断调用的位置
		switch (resultCode) {
		// resultCode 1 to 4 records the mode in quanju_paixu so that refresh and the map broadcast
		// later rerun the same query.
		case 1:// 区域
			quanju_paixu = 1;
			quyu();
			break;

		case 2:// 地铁
			quanju_paixu = 2;
			subway();
			break;
		case 3:// 公交

			quanju_paixu = 3;
			// The offset is cleared so the request asks for the first page.
			start = 0;
			rows = 10;
			bus();
			break;
		case 4:// 关键字搜索
			quanju_paixu = 4;
			search();
			break;

		case 7:// 排序

			// In this branch mode 0 takes its label from xqpxst, not the fixed "排序" text that
			// init2 uses.
			this.sortMode = CommonCanshu.getDtpxdi();
			if (CommonCanshu.getDtpxdi() == 0) {
				this.sortButton.setText(CommonCanshu.xqpxst[sortMode]);
				this.sortButton.setBackgroundResource(R.drawable.tiaojianbg);
			} else if (CommonCanshu.getDtpxdi() == 1
					|| CommonCanshu.getDtpxdi() == 3
					|| CommonCanshu.getDtpxdi() == 5
					|| CommonCanshu.getDtpxdi() == 7) {
				this.sortButton.setText(CommonCanshu.xqpx_jh[CommonCanshu.getDtpxdi()]);
				this.sortButton.setBackgroundResource(R.drawable.up_on);
				this.sortButton.setTextColor(getResources().getColor(R.color.white));
				this.sortButton.setGravity(Gravity.LEFT);
				this.sortButton.setGravity(Gravity.CENTER_VERTICAL);
			} else {
				this.sortButton.setText(CommonCanshu.xqpx_jh[CommonCanshu.getDtpxdi()]);
				this.sortButton.setTextColor(getResources().getColor(R.color.white));
				this.sortButton.setBackgroundResource(R.drawable.down_on);
				this.sortButton.setGravity(Gravity.LEFT);
				this.sortButton.setGravity(Gravity.CENTER_VERTICAL);
			}
			// After a sort change the current query runs again from offset 0; if no query has been
			// chosen yet (0), no request is made.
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

		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog 1 is the "no matching data" notice that onPostExecute shows when a first page
		// comes back empty.
		if (id == 1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setIcon(R.drawable.icon).setTitle("提示")
					.setMessage("对不起，没有符合条件的数据");
			return builder.create();
		}
		return super.onCreateDialog(id);
	}

	/**
	 * Reads queryType again and loads the first page for the bus selection, then saves that
	 * selection through CommonFangfa.
	 */
	private void bus()// 从公交查询
	{
		this.queryType = CommonCanshu.BUTTON_POSITION + "";
		this.start = 0;
		this.rows = 10;
		String Url = null;
		if (CommonCanshu.seqId_bus != 0) {
			this.seqId = CommonCanshu.seqId_bus + "";
			list1 = CommonCanshu.list1_bus;
			list2 = CommonCanshu.list2_bus;
			selectedIndex = CommonCanshu.arg2_bus;
			// The title adds the chosen stop's name from list2 at selectedIndex, so selectedIndex
			// must be a valid index into that list.
			titleText.setText(CommonCanshu.gjxl + "-" + list2.get(selectedIndex));
			Url = CommonUrl.xiaoquditie(seqId + "", CommonCanshu.cityid + "",
					start, rows);
		} else {
			Url = CommonUrl.xiaoquditie(CommonCanshu.busid + "", CommonCanshu.cityid + "",start, rows);
			titleText.setText(CommonCanshu.gjxl);
		}
		CommonCanshu.setXiaoqutj("通过地铁id查询");
		DownloadTask djson = new DownloadTask();
		djson.execute(Url);
		// A chosen stop (seqId_bus) is saved with its position in the bus lists.
		if (CommonCanshu.seqId_bus != 0) {
			CommonFangfa.baocunditie("block", cityid,this, CommonCanshu.arg2_bus, list1, list2, "gongjiao");
		} else {
			CommonFangfa.baocunditie("ditieid", cityid,this, CommonCanshu.getArg2(), list1, list2, "gongjiao");
		}
	}

	private void saveQueryState()
	{
	}

	private void saveQueryStateAlt()
	{
	}

	/**
	 * Picks the most specific area filter. A non-empty sqid queries with sqid plus blockId, a
	 * non-empty blockId queries by block alone, and otherwise the title falls back to the city
	 * name. Each case loads the first page and saves the choice.
	 */
	private void quyu()// 通过区域id来查询
	{
		this.queryType = CommonCanshu.BUTTON_POSITION + "";
		this.start = 0;
		this.rows = 10;
		if (CommonCanshu.getSqid() != null
				&& !CommonCanshu.getSqid().equals("")) {
			// The title is sqming, with "-" and zqname added when zqname is set.
			String tittext = CommonCanshu.sqming;
			if (CommonCanshu.zqname != null) {
				tittext = tittext + "-" + CommonCanshu.zqname;
			}
			this.titleText.setText(tittext);
			CommonCanshu.setXiaoqutj("通过distid查询");
			this.url = CommonUrl.xiaoqu(CommonCanshu.getSqid(),
					CommonCanshu.blockId, null, this.start, this.rows);
			DownloadTask djson = new DownloadTask();
			djson.execute(this.url);
			saveQueryState();
			CommonFangfa.baocun("disted", cityid,this);
		} else if (CommonCanshu.getBlockId() != null
				&& !CommonCanshu.getBlockId().equals("")) {
			// Only the sqid branch sets xiaoqutj; this branch and the next leave it unchanged.
			String tittext = CommonCanshu.zqname;
			if (CommonCanshu.zqname != null) {
				tittext = CommonCanshu.zqname;
			}
			this.titleText.setText(tittext);
			this.url = CommonUrl.xiaoqu(null, CommonCanshu.getBlockId(), null,
					this.start, this.rows);
			DownloadTask djson = new DownloadTask();
			djson.execute(this.url);
			saveQueryState();
			CommonFangfa.baocun("block", cityid,this);
		} else {
			// Here getBlockId() is null or empty, so the URL carries no area id.
			this.titleText.setText(CommonCanshu.cityname);
			this.url = CommonUrl.xiaoqu(null, CommonCanshu.getBlockId(), null,
					this.start, this.rows);
			DownloadTask djson = new DownloadTask();
			djson.execute(this.url);
			saveQueryState();
			CommonFangfa.baocun("block", cityid,this);
		}

	}

	/**
	 * Copies the subway selection from CommonCanshu, titles the page with the line name (plus the
	 * station when dtzhandian is set) and loads the first page by seqId.
	 */
	private void subway()// 通过地铁id来查询
	{
		this.queryType = CommonCanshu.BUTTON_POSITION + "";
		this.start = 0;
		this.rows = 10;
		this.selectedIndex = CommonCanshu.getArg2();
		this.list1 = CommonCanshu.list1;
		this.list2 = CommonCanshu.list2;
		String jieguo1 = CommonCanshu.getXlmz();
		if (CommonCanshu.dtzhandian != null) {
			jieguo1 = jieguo1 + "-" + CommonCanshu.dtzhandian;
		}
		this.titleText.setText(jieguo1);
		CommonCanshu.setXiaoqutj("通过地铁id查询");
		url = CommonUrl.xiaoquditie(CommonCanshu.getSeqId() + "",
				CommonCanshu.getCityid() + "", start, rows);
		DownloadTask djson = new DownloadTask();
		djson.execute(this.url);

		saveQueryStateAlt();
		// A non-zero seqId is saved under the "block" key and a zero one under "ditieid"; the
		// final argument is null, while bus() passes "gongjiao".
		if (CommonCanshu.getSeqId() != 0) {
			CommonFangfa.baocunditie("block", cityid,
					this, CommonCanshu.getArg2(), list1,
					list2, null);
		} else {
			CommonFangfa.baocunditie("ditieid", cityid,
					this, CommonCanshu.getArg2(), list1,
					list2, null);
		}

	}

	/**
	 * Loads the first page of the keyword query for the current city, with "小区" passed as the
	 * search category.
	 */
	private void search()// 小区关键字查询
	{
		this.queryType = CommonCanshu.BUTTON_POSITION + "";
		this.start = 0;
		this.rows = 10;
		CommonCanshu.setXiaoqutj("通过小区搜索条件查询");
		this.titleText.setText(CommonCanshu.guanjianzi);
		this.url = CommonUrl.Searchesf(CommonCanshu.cityid + "", start, rows,
				CommonCanshu.guanjianzi, "小区");
		DownloadTask djson2 = new DownloadTask();
		djson2.execute(this.url);
		saveQueryStateAlt();
	}

	// 接收广播
	class Broadcastxiaoqu extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// The receiver acts only while mapone is true and clears it at the end, so later
			// broadcasts are ignored until mapone is set again.
			if (CommonCanshu.mapone) {
				sousuojieguo.setVisibility(View.VISIBLE);
				if (CommonCanshu.TextTiSHI_TOP != null) {
					titleText.setText(CommonCanshu.TextTiSHI_TOP);
				} else {
					titleText.setText(CommonCanshu.cityname);
				}
				if (CommonCanshu.TextTiSHI_common != null) {

					textview_gd.setText(CommonCanshu.TextTiSHI_common
							.toString());
				} else {

					textview_gd.setText("选择条件");
				}
				// Reruns the recorded query with the conditions chosen on the map; with mode 0 it
				// updates only the labels.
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
	 * Downloads one page on a background thread and parses it into list; onPostExecute merges that
	 * page into listli on the UI thread.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, Boolean> {
		/**
		 * Each task creates its own dialog, so this is always null when onPreExecute runs.
		 */
		LoddingDialog dialong;
		// The page read on the task's thread; listli, the list the adapter counts, takes it in
		// onPostExecute, on the UI thread.
		List<XiaoquList> list;

		protected void onPreExecute() {
			// Refresh and load-more show no dialog, because PullDownView shows their progress
			// itself.
			if (WHAT_DID_NOW == WHAT_DID_LOAD_DATA) {
				if (dialong == null) {
					dialong = new LoddingDialog(XiaoquListActivity.this,
							R.style.MyDialog2);
					dialong.show();
				} else {
					dialong.show();
				}
				super.onPreExecute();
			}
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			try {
				String uri = arg0[0];
				String loadhtml1 = CommonUrl.downloadText(uri);
				// equals(null) is false for any String, so a null download throws a
				// NullPointerException, which the catch below turns into false.
				if (!loadhtml1.equals(null)) {
					list = new ArrayList<XiaoquList>();
					list=CommonFangfa.xqjsonjiexi(loadhtml1);
					return true;
				} else {

					return false;

				}
			} catch (Exception e) {
				// Any download or parse error is reported as false, which leads to the toast and
				// the offset rollback in onPostExecute.
				return false;
			}

		}

		@Override
		protected void onPostExecute(Boolean result) {
			// listli is null only after onDestroy, so a result that arrives late is dropped.
			if (listli == null) {
				return;
			}
			if (result) {
				// A first-page load replaces the old rows, while a later page is added to the end
				// of them.
				if (start == 0) {
					listli.clear();
				}
				listli.addAll(list);
				if (dialong != null) {
					dialong.dismiss();
				}
				numFound = CommonFangfa.numFound;
				text10.setText(numFound + "个");
				// Paging stops once this page reaches the total. For example, start 0 with
				// numFound 10 allows no next page, but numFound 11 allows one.
				if (numFound <= (start + 10)) {
					mPullDownView.setNextPage(false);
				} else {
					mPullDownView.setNextPage(true);
				}

				if (start == 0) {
					// An empty first page leaves the old adapter in place and shows dialog 1.
					if (listli.size() == 0) {

						showDialog(1);

					} else {
						tishi.setVisibility(View.GONE);

						// Fewer than 10 hits means numFound % 10 is numFound itself, so 7 hits
						// gives an item count of 7; 10 or more gives 10.
						if (numFound < 10) {// 小于10

							adapter = new XiaoqulistAdapter(
									XiaoquListActivity.this,
									R.layout.xiaoquxiang_new, listli, null,
									numFound % 10);
							listview.setAdapter(adapter);
						} else {
							adapter = new XiaoqulistAdapter(
									XiaoquListActivity.this,
									R.layout.xiaoquxiang_new, listli, null, 10);
							listview.setAdapter(adapter);
						}
						mPullDownView.enableAutoFetchMore(true, 1);
					}
					// LOAD_DATA turns on auto-fetch only when numFound is non-zero; both this
					// branch and the refresh branch mark the mode as handled with -1.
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
				} else {// 下拉加载更多

					// Pager works out from the offset, total and page size whether this page is
					// the last one.
					Pager page = new Pager(start, numFound, rows);
					int itemCount;
					// On the page Pager reports as last (it counts pages from 1), the list shows
					// all numFound rows: with numFound 11, page 2 shows 11. Earlier pages add a full 10.
					if (page.getCurrent() == page.getTotal()) {
						itemCount = numFound;
					} else {
						itemCount = XiaoqulistAdapter.count + 10;
					}

					// A new adapter with the larger item count is stored in the adapter field, and
					// PullDownView is told that the load-more has finished.
					adapter = new XiaoqulistAdapter(XiaoquListActivity.this,
							R.layout.xiaoquxiang_new, listli, null, itemCount);
					mPullDownView.notifyDidMore();

				}

			} else {
				if (dialong != null) {
					dialong.dismiss();
				}
				if (WHAT_DID_NOW == WHAT_DID_REFRESH) {
					mPullDownView.notifyDidRefresh();
				} else if (WHAT_DID_NOW == WHAT_DID_MORE) {
					// Undoes onMore's advance, so the next pull asks for the same page again.
					start = start - 10;
					mPullDownView.notifyDidMore();
				}
				// The toast appears for every failure, in all three load modes.
				Toast.makeText(XiaoquListActivity.this, "网络请求失败", 1).show();

			}
		}

	}

}
