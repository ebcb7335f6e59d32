/*
 * Shows a paged, pull-to-refresh list of property listings for one query, where the mode read from
 * CommonCanshu.BUTTON_POSITION picks a district, subway, bus or keyword URL built by CommonUrl.
 * Every load goes through DownloadTask, which fetches and parses JSON off the main thread and then
 * merges the page into listli and the adapter, so the shared fields start, numFound and
 * WHAT_DID_NOW must be set before a task is launched. onCreate builds the first URL and init
 * starts the first load. onRefresh, onActivityResult and the map broadcast rebuild the URL from
 * offset 0 through quyu, subway, bus or search, while onMore advances start by 10. Subway and bus
 * selections returned from the condition screens are also saved to a serialized history.
 */
package com.zalsavel.activity.resale;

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
import com.zalsavel.activity.esfxiangxxi.Xiangxi2sfActivity;
import com.zalsavel.activity.tiaojian.DitFanWeiActivity;
import com.zalsavel.activity.tiaojian.MainTiaoJianActivity;
import com.zalsavel.adapter.QuerylistAdapter;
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

/*
 * 二手房查询列表
 * */

public class esfqueryActivity extends Activity implements
		PullDownView.OnPullDownListener, AdapterView.OnItemClickListener {

	/**
	 * These three codes, plus -1 once a load finishes, are stored in WHAT_DID_NOW. onPreExecute
	 * shows the loading dialog only for WHAT_DID_LOAD_DATA, and onPostExecute uses the code to
	 * choose which PullDownView completion call to make.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;// 初始加载
	private static final int WHAT_DID_REFRESH = 1;// 刷新
	private static final int WHAT_DID_MORE = 2;// 加载更多
	private int WHAT_DID_NOW;// 当前加载状态，-1表示加载已完成

	/**
	 * Sort option index from CommonCanshu.getPaxudi(). It is sent to the sort screen, and on
	 * result code 11 it picks the sort button style: 1, 3 and 5 show the up icon, 2, 4 and 6 the
	 * down icon, and any other value the plain style.
	 */
	private int paixudi;

	private RelativeLayout rlay;
	private TextView tv1,tv,text10,textview_gd;
	private int selectedIndex;
	private Button sortButton, homeButton,button_tiaojianmain;
	private QuerylistAdapter adapter;

	/**
	 * zfOResf is the "zufang" intent extra and is passed into every URL, the adapter and the
	 * detail screen; the literal "zufang" selects the rental price tables in bancunls. seqId holds
	 * a station id as a string in subway or bus mode.
	 */
	private String cityid, distId, blockId,zfOResf,url11,seqId;
	/**
	 * list1 holds ids and list2 names, both indexed by selectedIndex. subway() and bus() take them
	 * from CommonCanshu, and list2 is set to null when a whole line was chosen, which bancunls
	 * records as 不限 with block id 0.
	 */
	private List<Integer> list1;
	private List<String> list2;
	ArrayList<Session> arraylist;
	HashMap<String, ArrayList<Session>> mapm;

	/**
	 * onCreate sets this to 1 only for mode "1". For other modes it stays 0 until onActivityResult
	 * sets it, so onRefresh falls through to quyu() and the map receiver's switch matches no case.
	 */
	private int quanju_paixu;// 1为区域，2为地铁，3为公交，4为搜索

	/**
	 * Total match count, copied from the static CommonFangfa.numFound after each parse. It drives
	 * the count label and decides whether another page may be fetched.
	 */
	private int numFound;// 数据总数
	private LinearLayout lin_tiaojian;
	/**
	 * Holds every row shown so far. A first page (start 0) that brings items clears it, and later
	 * pages append to it. onDestroy sets it to null, which makes a task finishing afterwards
	 * return without touching views.
	 */
	private List<QxinxiBean> listli = new ArrayList<QxinxiBean>();

	private PullDownView mPullDownView;

	private ListView listview;
	private String  searchMode=null;//常规的方法

	private BroadcastEsf receiver;
	
	private RelativeLayout sousuojieguo;

	/**
	 * Offset of the page being requested. onMore adds 10 before building its URL, the reload
	 * methods reset it to 0, and a failed "more" load subtracts 10 again.
	 */
	private int start = 0;// 开始数
	private int rows = 10;// 条数

	@Override
	public void onRefresh() {
		// Each reload method resets start to 0 and re-reads the current selection from
		// CommonCanshu, so a pull-to-refresh replaces the list instead of appending; an unset mode
		// (0) falls back to the district query.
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

	@Override
	public void onMore() {
		// The offset grows by 10 before the URL is built, so from 0 the first call asks for the
		// page at offset 10. The branch follows searchMode, which the reload methods re-read from
		// BUTTON_POSITION; any mode other than 1 to 3 uses the keyword search URL.
		WHAT_DID_NOW = WHAT_DID_MORE;
		start = start + 10;
		String url = "";
		if (searchMode.equals("1")) {
			// 加载
			 url = CommonUrl.geturl(CommonCanshu.cityid + "",
					CommonCanshu.sqid, CommonCanshu.blockId, start,
					rows,zfOResf);
		} else if (searchMode.equals("2")) {
			// A nonzero CommonCanshu.seqId means a single station was picked and the stored seqId
			// string is queried; zero means the whole line, queried by CommonCanshu.ditieid.
			if (CommonCanshu.seqId != 0) {
				url = CommonUrl.geturldt1(seqId + "", cityid, start, rows,zfOResf);
			} else {
				url = CommonUrl.geturldt1(CommonCanshu.ditieid + "",
						cityid, start, rows,zfOResf);

			}
		} else if (searchMode.equals("3")) {
			// Same choice for bus mode: the station id when seqId_bus is nonzero, otherwise the
			// line id busid.
			if (CommonCanshu.seqId_bus != 0) {
				url = CommonUrl.geturldt1(seqId + "", cityid, start, rows,zfOResf);
			} else {
				url = CommonUrl.geturldt1(CommonCanshu.busid + "",
						cityid, start, rows,zfOResf);
				
			}
		} else {//该地区是针对搜索的常规方法
			  //关键字搜索
			 url = CommonUrl.Searchesf(cityid, start,rows,
						CommonCanshu.guanjianzi, zfOResf, CommonCanshu.zfin11[CommonCanshu.getI1()], CommonCanshu.zfin11[CommonCanshu.getI2()], CommonCanshu.zongJiaStr[CommonCanshu.getEsfi1()], CommonCanshu.zongJiaStr[CommonCanshu.getEsfi2()], CommonCanshu.urlareas[CommonCanshu.getAreai1()], CommonCanshu.urlareas[CommonCanshu.getAreai2()], CommonCanshu.in3[CommonCanshu.getBeddi()], CommonCanshu.in4[CommonCanshu.getTypesz()], CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
		}
		// The result reaches DownloadTask.onPostExecute, which appends because start is no longer
		// 0.
		DownloadTask djson = new DownloadTask();
		djson.execute(url);
		
	}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.querylist);

			// Marks the first fetch as an initial load, so the loading dialog is shown and
			// notifyDidLoad is called when it completes.
			WHAT_DID_NOW = WHAT_DID_LOAD_DATA;

			mPullDownView = (PullDownView) findViewById(R.id.listsq);
			mPullDownView.setOnPullDownListener(this);

			listview = mPullDownView.getListView();
			listview.setOnItemClickListener(this);
			
			// Kept for the whole activity: every URL, the adapter, the detail screen and the
			// history key depend on it.
			zfOResf = getIntent().getStringExtra("zufang");
			rlay = (RelativeLayout) findViewById(R.id.rlay);
             
			// Converted to a string so the branches below can compare it with "1" to "4".
			searchMode = CommonCanshu.BUTTON_POSITION+"";
			
			//注册广播接受从地图返回的值
			receiver = new BroadcastEsf();
			// The map screen sends this action when its conditions change. The receiver is
			// unregistered in onDestroy, so the two calls must stay paired.
			IntentFilter filter = new IntentFilter("youmapgengxinesf");
			registerReceiver(receiver, filter);
			
			// 第一次加载

			tv1 = (TextView) findViewById(R.id.tv1);
			tv1.setText(CommonCanshu.cityname);

			// 右上角显示小区的名字
			if ("1".equals(searchMode) || "2".equals(searchMode)
					|| "3".equals(searchMode) || "4".equals(searchMode)) {
				// The top-right title replaces the city name only when TextTiSHI_TOP has non-blank
				// text.
				if(CommonCanshu.TextTiSHI_TOP!=null&&CommonCanshu.TextTiSHI_TOP.toString().trim().length()!=0){
				tv1.setText(CommonCanshu.TextTiSHI_TOP.toString().trim());
				}
			}
			
			if (searchMode.equals("1")) {//去区域页

				quanju_paixu = 1;

				rlay.setVisibility(View.GONE);
				cityid = CommonCanshu.cityid + "";
				distId = CommonCanshu.sqid;
				blockId = CommonCanshu.blockId;
				System.out.println(distId + "distId");
				url11 = CommonUrl.geturl(cityid, distId, blockId, start, rows,zfOResf);
				rlay.setVisibility(View.GONE);
			} else if (searchMode.equals("2")||searchMode.equals("3")) {
				cityid = CommonCanshu.cityid + "";
				tv1 = (TextView) findViewById(R.id.tv1);
				if (searchMode.equals("2")) {
					// Subway mode: a nonzero CommonCanshu.seqId selects a single station,
					// otherwise the line id ditieid is used. Bus mode below makes the same choice
					// with seqId_bus and busid.
					seqId = CommonCanshu.getSeqId() + "";
					selectedIndex = CommonCanshu.getArg2();
					if (CommonCanshu.seqId != 0) {

						url11 = CommonUrl.geturldt1(seqId, cityid, start, rows,zfOResf);

					} else {

						url11 = CommonUrl.geturldt1(CommonCanshu.ditieid + "",
								cityid, start, rows,zfOResf);

					}
				}else{
				  seqId = CommonCanshu.seqId_bus + "";
				  selectedIndex = CommonCanshu.arg2_bus;
				  if (CommonCanshu.seqId_bus != 0) {					

					  url11 = CommonUrl.geturldt1(seqId, cityid, start, rows,zfOResf);

					} else {

						url11 = CommonUrl.geturldt1(CommonCanshu.busid + "",
								cityid, start, rows,zfOResf);

					}
				}
			} else if (searchMode.equals("4")) {
				cityid = CommonCanshu.cityid + "";
				// Keyword mode: each CommonCanshu index getter picks one entry from its matching
				// table, and the low and high bounds come from the same table through two
				// different indexes, so every index must lie within its table.
				url11 = CommonUrl.Searchesf(CommonCanshu.cityid + "", start,rows,
						CommonCanshu.guanjianzi, zfOResf, CommonCanshu.zfin11[CommonCanshu.getI1()], CommonCanshu.zfin11[CommonCanshu.getI2()], CommonCanshu.zongJiaStr[CommonCanshu.getEsfi1()], CommonCanshu.zongJiaStr[CommonCanshu.getEsfi2()], CommonCanshu.urlareas[CommonCanshu.getAreai1()], CommonCanshu.urlareas[CommonCanshu.getAreai2()], CommonCanshu.in3[CommonCanshu.getBeddi()], CommonCanshu.in4[CommonCanshu.getTypesz()], CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
			}
			
			System.out.println(url11+"url11");
			// init starts the download first and binds views and buttons afterwards; this works
			// because onPostExecute runs later on the main thread.
			init(url11);

	}

		/**
		 * 暂停activity调用，加入统计
		 */
		@Override
		public void onPause() {
			StatService.onPause(this);
			super.onPause();
			MobclickAgent.onPause(this);
		}

		/**
		 * 开始activity调用，加入统计
		 */
		@Override
		protected void onResume() {
			StatService.onResume(this);
			super.onResume();
			MobclickAgent.onResume(this);
		}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with registerReceiver in onCreate.
		unregisterReceiver(receiver);
		list1 = null;
		list2 = null;
		// With listli null, any DownloadTask still running returns early in onPostExecute instead
		// of updating this activity's views.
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
		// The adapter's item list is static and the image loader is a shared instance, so both are
		// cleared here along with the activity.
		QuerylistAdapter.items = null;
		AsyncImageLoader2.getInstance().clearbitmap();
	}

		// 初始化，加载数据
		private void init(String url) {
			
			// Current sort index, sent to the sort screen when the sort button is pressed.
			paixudi = CommonCanshu.getPaxudi();

			// The condition bar is shown only when the caller added a "nogone" extra. Its label
			// falls back to 选择条件 when TextTiSHI_common is blank.
			if(getIntent().getStringExtra("nogone")!= null){
				lin_tiaojian = (LinearLayout) super.findViewById(R.id.lin_tiaojian);
				textview_gd = (TextView) super.findViewById(R.id.textview_gd);
				lin_tiaojian.setVisibility(View.VISIBLE);
				if(CommonCanshu.TextTiSHI_common!=null && CommonCanshu.TextTiSHI_common.toString().trim().length()>0){
					textview_gd.setText(CommonCanshu.TextTiSHI_common.toString());
				}else{
					textview_gd.setText("选择条件");
				}
			}
			button_tiaojianmain = (Button) super.findViewById(R.id.button_tiaojianmain);

			LayoutInflater.from(this);

			DownloadTask djson = new DownloadTask();
			djson.execute(url);
			
			sortButton = (Button) findViewById(R.id.button1);
			homeButton = (Button) findViewById(R.id.button0);
			text10 = (TextView) findViewById(R.id.text10);
			
			sousuojieguo = (RelativeLayout) findViewById(R.id.sousuojieguo);
			sousuojieguo.setVisibility(View.VISIBLE);
			
			tv = (TextView) findViewById(R.id.tv);
			tv.setVisibility(View.GONE);
			
			homeButton.setBackgroundResource(R.drawable.shouye);
			homeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					esfqueryActivity.this.finish();
				}
			});

			sortButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both screens are started with request code 1. onActivityResult ignores the
					// request code and acts on the result code, where 11 means a new sort order.
					Intent intentpx = new Intent(esfqueryActivity.this,DitFanWeiActivity.class);
			        intentpx.putExtra("julihefangshi",zfOResf);
			        intentpx.putExtra("paixudi", paixudi);
					startActivityForResult(intentpx, 1);
				}
			});
			button_tiaojianmain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(esfqueryActivity.this,MainTiaoJianActivity.class);
					intent.putExtra("zufang", zfOResf);
					intent.putExtra("mapOrlist", "list");
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.push_up_in, R.anim.push_up_in);
				}
			});

		
		}

		// 列表绑定
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// Clears the image cache before opening the detail screen, then copies the tapped
			// listing's fields from listli into extras.
			AsyncImageLoader2.getInstance().clearbitmap();
			Intent intent;
			
			intent = new Intent(esfqueryActivity.this,Xiangxi2sfActivity.class);
			intent.putExtra("zufang", zfOResf);
			intent.putExtra("id", listli.get(position).getId() + "");
			intent.putExtra("sourceId", listli.get(position).getSourceId() + "");
			intent.putExtra("title", listli.get(position).getTitle());
			intent.putExtra("flating", listli.get(position).getFlatting());// 层数
			intent.putExtra("avgprice", listli.get(position).getAvgPrice());
			intent.putExtra("estateName", listli.get(position).getEstateName());
			intent.putExtra("address", listli.get(position).getAddress());
			// dizhi is "district-block" when a block name exists, otherwise the district alone.
			if (listli.get(position).getBlockName() != null) {
				intent.putExtra("dizhi", listli.get(position).getDistName()
						+ "-" + listli.get(position).getBlockName());
			} else {
				intent.putExtra("dizhi", listli.get(position).getDistName());
			}
			intent.putExtra("type", listli.get(position).getType());
			intent.putExtra("decoration", listli.get(position).getDecoration());
			intent.putExtra("faceto", listli.get(position).getFaceto());
			intent.putExtra("rts", listli.get(position).getRts());// 方式
			intent.putExtra("latLon_0", listli.get(position).getLatLon_0());
			intent.putExtra("latLon_1", listli.get(position).getLatLon_1());
			  
			startActivity(intent);

		}

		// 返回到先前的界面
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Any return from a condition or sort screen counts as an initial load, so the loading
			// dialog appears and notifyDidLoad completes the reload.
			WHAT_DID_NOW = WHAT_DID_LOAD_DATA;
			super.onActivityResult(requestCode, resultCode, data);

			sousuojieguo.setVisibility(View.VISIBLE);

			// 显示条件
			if(CommonCanshu.TextTiSHI_common!=null&&CommonCanshu.TextTiSHI_common.toString().trim().length()>0){
				// When the condition text is non-blank, it is also stored in erf_tiaojian.
				CommonCanshu.erf_tiaojian = CommonCanshu.TextTiSHI_common.toString();
			}
			if(CommonCanshu.TextTiSHI_common!=null&&CommonCanshu.TextTiSHI_common.toString().trim().length()>0){
				textview_gd.setText(CommonCanshu.TextTiSHI_common.toString());
			}else{
				textview_gd.setText("选择条件");
			}
			
			
			// 右上角显示小区的名字
			if(CommonCanshu.TextTiSHI_TOP!=null&&CommonCanshu.TextTiSHI_TOP.toString().trim().length()>0){
				tv1.setText(CommonCanshu.TextTiSHI_TOP.toString());
			}else{
				tv1.setText(CommonCanshu.cityname);
			}

			System.out.println("=====选择完条件，填充数据显示");
			// Result codes 1 to 4 switch the query mode and reload from offset 0. Code 11 restyles
			// the sort button and reloads the current mode. Any other code, such as a cancelled
			// screen, reloads nothing and only refreshes the header texts.
			switch (resultCode) {
			case 1:// 返回区域
				quanju_paixu = 1;
				
				quyu();
				// District selections are cached through CommonFangfa.baocunesf, while subway and
				// bus selections go to the history kept by bancunls.
				CommonFangfa.baocunesf(cityid, this,zfOResf);// 设置区域缓存
				break;
			case 2:// 返回地铁

				quanju_paixu = 2;
				subway();
				// bancunls runs after subway(), because it reads the list1, list2 and
				// selectedIndex that subway() has just set.
				bancunls("subway");
				break;

			case 3:
			
				// 退到公交
				quanju_paixu = 3;
				bus();
				bancunls("bus");
				break;
				
			case 4://模糊查询
				quanju_paixu = 4;

				search();
				
				break;
			case 11:// 返回排序条件
				
			      paixudi = CommonCanshu.getPaxudi();
			      // Example: paixudi 3 shows the up icon with label esfpx[3]; paixudi 0 uses the
			      // plain style with centred text.
			      if(paixudi==1||paixudi==3||paixudi==5){
                     sortButton.setBackgroundResource(R.drawable.up_on);
				     sortButton.setText(CommonCanshu.esfpx[paixudi]);
					 sortButton.setGravity(Gravity.LEFT);
					 sortButton.setGravity(Gravity.CENTER_VERTICAL);
					 sortButton.setTextColor(getResources().getColor(R.color.white));
				}else if(paixudi==2||paixudi==4||paixudi==6){
					sortButton.setBackgroundResource(R.drawable.down_on);
					sortButton.setText(CommonCanshu.esfpx[paixudi]);
					sortButton.setGravity(Gravity.LEFT);
					sortButton.setGravity(Gravity.CENTER_VERTICAL);
					sortButton.setTextColor(getResources().getColor(R.color.white));
				}else{
					sortButton.setBackgroundResource(R.drawable.tiaojiansx);
					sortButton.setText(CommonCanshu.esfpx[paixudi]);
					sortButton.setGravity(Gravity.CENTER);
					sortButton.setTextColor(getResources().getColor(R.color.danlan));
				}

				// The reload uses the mode already in force; a quanju_paixu of 0 matches no case
				// here.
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
				}

				break;
			}
		}

		// 区域点击某一项搜索
				private void quyu() {
					// Rebuilds the district query from CommonCanshu.cityid, sqid and blockId at
					// offset 0 with 10 rows. The adapter is dropped, and a new one is built when
					// the first page arrives.
					rlay.setVisibility(View.GONE);
					searchMode = CommonCanshu.BUTTON_POSITION+"";
					String url="";
					System.out.println("url------------------------------------1");
						adapter=null;
						start = 0;
						rows = 10;
						url = CommonUrl.geturl(CommonCanshu.cityid+"", CommonCanshu.sqid, CommonCanshu.blockId, start, rows,zfOResf);
						
						System.out.println("url1="+url);
					
					DownloadTask downtask = new DownloadTask();
					downtask.execute(url);
				}
		
		/**
		 * When a station was chosen, the title is the line name and list2's entry at selectedIndex
		 * joined by "-". Without a station, list2 is set to null so that bancunls records the
		 * whole line.
		 */
		private void bus() {
			String url="";
			searchMode = CommonCanshu.BUTTON_POSITION+"";
			// The offset is reset before the URL is built, so the reply is a first page and
			// replaces the list.
			start = 0;
			rows = 10;
			if (CommonCanshu.seqId_bus != 0) {
				seqId = CommonCanshu.seqId_bus + "";
				list1 = CommonCanshu.list1_bus;
				list2 = CommonCanshu.list2_bus;
				selectedIndex = CommonCanshu.arg2_bus;;
				
				rlay.setVisibility(View.GONE);
				tv1.setText(CommonCanshu.gjxl + "-"
						+ list2.get(selectedIndex));
				

				url = CommonUrl.geturldt1(seqId, cityid, start, rows,zfOResf);
			} else {
				rlay.setVisibility(View.GONE);
				list2 = null;
				tv1.setText(CommonCanshu.gjxl);
				System.out.println(CommonCanshu.seqId_bus+"CommonCanshu.seqId_bus;");
				url = CommonUrl.geturldt1(CommonCanshu.busid + "", cityid, start,
						rows,zfOResf);

			}
			System.out.println("url------------------------------------3");
			CommonCanshu.setXiaoqutj("通过地铁id查询");
			adapter=null;
			DownloadTask djson = new DownloadTask();
			djson.execute(url);
		}
	/**
	 * Mirrors bus() with the subway fields CommonCanshu.seqId, list1, list2, getArg2(), xlmz and
	 * ditieid. When no station is chosen, list2 becomes null, which bancunls reads as a whole-line
	 * search.
	 */
	private void subway() {
		String url="";
		searchMode = CommonCanshu.BUTTON_POSITION + ""; 
		start = 0;
		rows = 10;
			if (CommonCanshu.seqId != 0) {
				seqId = CommonCanshu.getSeqId() + "";
				list1 = CommonCanshu.list1;
				list2 = CommonCanshu.list2;
				selectedIndex = CommonCanshu.getArg2();

				tv1.setText(CommonCanshu.xlmz + "-"
						+ list2.get(selectedIndex));

				url = CommonUrl.geturldt1(seqId, cityid, start,
						rows,zfOResf);
			} else {
				rlay.setVisibility(View.GONE);
				list2 = null;
				tv1.setText(CommonCanshu.xlmz);

				url = CommonUrl.geturldt1(
						CommonCanshu.ditieid + "", cityid, start, rows,zfOResf);
			}
			System.out.println("url------------------------------------3");
		CommonCanshu.setXiaoqutj("通过地铁id查询");
		adapter = null;
		DownloadTask djson = new DownloadTask();
		djson.execute(url);
	}

		/**
		 * Rebuilds the keyword URL from offset 0, using the cityid field and the same table
		 * lookups as onCreate.
		 */
		private void search() {
			String url="";
			rlay.setVisibility(View.GONE);
			searchMode = CommonCanshu.BUTTON_POSITION+"";
			System.out.println("url");
				adapter=null;
				start = 0;
				rows = 10;
				 url = CommonUrl.Searchesf(cityid, start, rows, CommonCanshu.guanjianzi, zfOResf, CommonCanshu.zfin11[CommonCanshu.getI1()], CommonCanshu.zfin11[CommonCanshu.getI2()], CommonCanshu.zongJiaStr[CommonCanshu.getEsfi1()], CommonCanshu.zongJiaStr[CommonCanshu.getEsfi2()], CommonCanshu.urlareas[CommonCanshu.getAreai1()], CommonCanshu.urlareas[CommonCanshu.getAreai2()], CommonCanshu.in3[CommonCanshu.getBeddi()], CommonCanshu.in4[CommonCanshu.getTypesz()], CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
				System.out.println(url+"url_search");
			DownloadTask downtask4 = new DownloadTask();
			downtask4.execute(url);
		}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog 1 is requested by onPostExecute when a first page leaves listli empty; it only
		// informs the user and closes on 确认.
		if (id == 1) {// 弹出提示框
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setIcon(R.drawable.icon).setTitle("提示")
					.setMessage("对不起，没有符合条件的数据");
			Dialog dialog = builder.create();
			dialog.show();
		}
		return super.onCreateDialog(id);
	}
	
	// 保存历史记录
		private void bancunls(String bors) {

			// 保存历史
			Serializxlh serializ = new Serializxlh();
			// Builds one history entry for a subway ("subway") or bus selection and stores it in a
			// serialized map keyed by zfOResf, so rental and resale histories stay separate.
			arraylist = new ArrayList<Session>();

			// fanxuliehua returns the saved map. A missing map is replaced by an empty one, and a
			// missing list for this key leaves arraylist null until a new list is made below.
			if(getIntent().getStringExtra("zufang").equals(zfOResf)){
				mapm = serializ.fanxuliehua(this, zfOResf);
				if (mapm != null) {
					if(mapm.get(zfOResf) != null){
						arraylist = mapm.get(zfOResf);
					}else{
						arraylist = null;
					}
				} else {
					mapm = new HashMap<String, ArrayList<Session>>();
				}

				Session lishi = new Session();
				
				// Tjcx records the mode with quanju_paixu's numbers: 2 for subway, 3 for bus. With
				// list2 present, Qu2 and the block id come from list2 and list1 at selectedIndex;
				// otherwise the entry is 不限 with block id 0.
				if(bors.equals("subway")){
					lishi.setQu1(CommonCanshu.xlmz);// 地铁
					   if(list2!=null){
						   lishi.setQu2(list2.get(selectedIndex));// 线路
					
					    lishi.setBlockId(list1.get(selectedIndex) + "");
					    lishi.setArg2(selectedIndex);
					    
					}else {
						lishi.setQu2("不限");
						lishi.setBlockId("0");
						lishi.setArg2(selectedIndex);
						
					}
					lishi.setQuid(CommonCanshu.ditieid+"");// 地铁
					lishi.setCityid(cityid);
					lishi.setTjcx("2");
				}else{
					lishi.setQu1(CommonCanshu.gjxl);// 公交
					if(list2!=null){
						
					lishi.setQu2(list2.get(selectedIndex));// 线路
							   
					    lishi.setBlockId(list1.get(selectedIndex) + "");
					    lishi.setArg2(selectedIndex);
					    
					}else {
						lishi.setQu2("不限");
						lishi.setBlockId("0");
						lishi.setArg2(selectedIndex);
						
					}
					lishi.setQuid(CommonCanshu.busid+"");// 公交
					lishi.setCityid(cityid);
					lishi.setTjcx("3");//公交
				}
				//存储单价
				if(zfOResf.equals("zufang")){
				lishi.setPrice1(CommonCanshu.zfst[CommonCanshu.getI1()]);
				lishi.setPrice2(CommonCanshu.zfst1[CommonCanshu.getI2()]);
				}else{
				lishi.setPrice1(CommonCanshu.zongJiaUp[CommonCanshu.getEsfi1()]);
				lishi.setPrice2(CommonCanshu.zongJiaDown[CommonCanshu.getEsfi2()]);
				}
				lishi.setArea1(CommonCanshu.st2[CommonCanshu.getAreai1()]);
				lishi.setArea2(CommonCanshu.st3[CommonCanshu.getAreai2()]);
				lishi.setBeds(CommonCanshu.sth1[CommonCanshu.getBeddi()]);
				lishi.setType(CommonCanshu.stype[CommonCanshu.getTypesz()]);
				lishi.setZx(CommonCanshu.zx[CommonCanshu.getZhuangxdi()]);
				//二手房独有的楼龄、楼层
				lishi.setLouling(CommonCanshu.loulingstr[CommonCanshu.getLoulingdi()]);
				lishi.setLouceng(CommonCanshu.loucengstr[CommonCanshu.getLoucengdi()]);
				lishi.setPailie(CommonCanshu.esfpxstr[CommonCanshu.getPaxudi()]);
				
				if(zfOResf.equals("zufang")){
				lishi.setI1(CommonCanshu.getI1());
				lishi.setI2(CommonCanshu.getI2());
				}else{
				lishi.setEsfi1(CommonCanshu.getEsfi1());
				lishi.setEsfi2(CommonCanshu.getEsfi2());
				}
				lishi.setAreai1(CommonCanshu.getAreai1());
				lishi.setAreai2(CommonCanshu.getAreai2());
				lishi.setBeddi(CommonCanshu.getBeddi());
				lishi.setTypesz(CommonCanshu.getTypesz());
				lishi.setZhuangxdi(CommonCanshu.getZhuangxdi());
				//二手房楼龄、楼层、排序
				lishi.setLoulingdi(CommonCanshu.getLoulingdi());
				lishi.setLoucengdi(CommonCanshu.getLoucengdi());
				lishi.setPailiedixq(CommonCanshu.getPaxudi());

			// Before appending, the loop removes earlier entries naming the same station (Qu2), or
			// the same line (Qu1) when the new entry covers a whole line, so a repeated search
			// moves to the end of the history.
			if (arraylist != null) {
				for (int i = 0; i < arraylist.size(); i++) {
					if(!lishi.getQu2().equals("不限")){
					if (arraylist.get(i).getQu2() != null&& arraylist.get(i).getQu2().equals(lishi.getQu2())) {
						arraylist.remove(i);
					}
					}else{
						if (arraylist.get(i).getQu1() != null&& arraylist.get(i).getQu1().equals(lishi.getQu1())) {
							arraylist.remove(i);
						}
					}
				}
			} else {
				arraylist = new ArrayList<Session>();
			}
			arraylist.add(lishi);

			if(arraylist!=null){
				mapm.put(zfOResf, arraylist);
			}

			// After the map is written back, the gxinlishi broadcast announces that the history
			// changed.
			Serializxlh seria = new Serializxlh();
			seria.xuliehua(mapm, this);
			Intent intent5 = new Intent("gxinlishi");
			sendBroadcast(intent5);
			}
		}
		//接受从地图返回更改的数据
		 class BroadcastEsf extends BroadcastReceiver {
		        @Override
		        public void onReceive(Context context, Intent intent) {
		            // The flag is cleared after one reload, so this broadcast reloads only while
		            // CommonCanshu.mapone is set. The header texts are refreshed the same way as
		            // in onActivityResult.
		            if(CommonCanshu.mapone){//标记,解决从首页进入发出了广播
		            sousuojieguo.setVisibility(View.VISIBLE);
		            // 显示条件
					if(CommonCanshu.TextTiSHI_common!=null&&CommonCanshu.TextTiSHI_common.toString().trim().length()>0){
						textview_gd.setText(CommonCanshu.TextTiSHI_common.toString());
					}else{
						textview_gd.setText("选择条件");
					}
					
		            if(CommonCanshu.TextTiSHI_TOP!=null&&CommonCanshu.TextTiSHI_TOP.toString().trim().length()!=0){
						//右上角显示小区名字
						tv1.setText(CommonCanshu.TextTiSHI_TOP.toString().trim());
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
		    		}//刷新数据
		            CommonCanshu.mapone = false;
		            }
		        }
		        }

	/**
	 * Each instance runs one page request with its own dialog and pageItems. It reads and writes
	 * the activity's start, numFound and WHAT_DID_NOW, so those must be set before execute is
	 * called.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, Boolean> {
		
		LoddingDialog dialong;
		List<QxinxiBean> pageItems;

		@Override
		protected void onPreExecute() {

			// Only initial loads show the blocking dialog; refresh and "more" loads run without
			// it.
			if (WHAT_DID_NOW == WHAT_DID_LOAD_DATA) {
				if(dialong==null){
	        dialong= new LoddingDialog(esfqueryActivity.this, R.style.MyDialog2);
				dialong.show();
			}else{
				dialong.show();
			}
				super.onPreExecute();

			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				String uri = params[0];
				System.out.println("uri" + uri);
				String sjson = CommonUrl.downloadText(uri);
				System.out.println("sjson:" + sjson);
				// An empty response counts as failure, and so does any exception. A response that
				// parses to zero items still succeeds but leaves pageItems null, so nothing is
				// added to listli.
				if (!sjson.equals("")) {
					System.out.println("kjkjkjkjk");

					List<QxinxiBean> listzfore = CommonFangfa.jsonjiexi(sjson);
					if (listzfore.size() != 0) {
						pageItems = listzfore;
						
					}
					numFound = CommonFangfa.numFound;
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

			}

		@Override
		protected void onPostExecute(Boolean success) {
			if (listli == null) {
				return;
			}
			if (success) {
				if (pageItems != null) {
					// A first page replaces the rows only when it brought items; later pages
					// append.
					if (start == 0) {
						listli.clear();//刷新数据
					}
					listli.addAll(pageItems);
				}
				
				if(dialong!=null){
				  dialong.dismiss();	
				}
				text10.setText(numFound+"套");
				// 如果数据总数不超过当前页末尾，就关闭下一页
				if (numFound <= (start + 10)) {

					// Example: start 10 with numFound 20 gives 20 <= 20, so no further page is
					// offered; numFound 21 keeps paging on.
					mPullDownView.setNextPage(false);
				} else
					mPullDownView.setNextPage(true);

				if (start == 0) {

					// On a first page an empty listli sets the static count to 0 and shows dialog
					// 1. With fewer than 10 matches, count becomes numFound (7 gives 7 % 10 = 7)
					// and goes to the adapter; otherwise the adapter gets 10.
					if (listli.size() == 0) {
						QuerylistAdapter.count = 0;
						showDialog(1);
					} else {
						
						if(numFound<10){//当总数少于10的情况下
							QuerylistAdapter.count = numFound%10;
							adapter = new QuerylistAdapter(esfqueryActivity.this,R.layout.quyuresult_new, listli,zfOResf,QuerylistAdapter.count);
							listview.setAdapter(adapter);
						}else{
						adapter = new QuerylistAdapter(esfqueryActivity.this, R.layout.quyuresult_new,listli,zfOResf,10);
						listview.setAdapter(adapter);
						
						}
						
						mPullDownView.enableAutoFetchMore(true, 1);
					}
					// 如果是初始加载或刷新列表则执行完成操作并且将状态设置为-1
					if (WHAT_DID_NOW == WHAT_DID_LOAD_DATA) {
						mPullDownView.notifyDidLoad();
						
						// Auto fetch is switched on again here only when the server reported
						// matches.
						if (numFound != 0) {
							mPullDownView.enableAutoFetchMore(true, 1);
						}
						WHAT_DID_NOW = -1;
						
					} else if (WHAT_DID_NOW == WHAT_DID_REFRESH) {
						mPullDownView.notifyDidRefresh();
						WHAT_DID_NOW = -1;
					}

				} else {
					
					// Later pages: Pager is built from the current offset, the total and the page
					// size, and its current and total page numbers decide how many rows the new
					// adapter is given.
					Pager page = new Pager(start, numFound, rows);
				    int num =0;
		            // On the page Pager reports as last (it counts pages from 1), the list shows
		            // all numFound rows: with numFound 23, page 3 shows 23; with 20, page 2 shows 20.
		            if (page.getCurrent() == page.getTotal()) { 
		                // 获取最后一页的数量
		            	num = numFound;
		            } else{ 
		                // 获取每一页的数量
		            	num = QuerylistAdapter.count+ 10;
		            }
					adapter = new QuerylistAdapter(esfqueryActivity.this, R.layout.quyuresult_new,listli,zfOResf,num);
					// Ends the load-more state that onMore started.
					mPullDownView.notifyDidMore();
				}
				
			} else {
				
				// On failure the dialog is closed and any pending refresh or "more" state is ended
				// before the toast.
				if(dialong!=null){
				  dialong.dismiss();
				}
				if (WHAT_DID_NOW == WHAT_DID_REFRESH) {
					mPullDownView.notifyDidRefresh();
					WHAT_DID_NOW = -1;
				} else if (WHAT_DID_NOW == WHAT_DID_MORE) {
					// Undoes onMore's increment so the next onMore asks for the same page again:
					// 20 became 30 in onMore and returns to 20 here.
					start = start - 10;
					mPullDownView.notifyDidMore();
				}
				Toast.makeText(esfqueryActivity.this, "网络请求失败", Toast.LENGTH_LONG).show();

			}

		}

	}


}
