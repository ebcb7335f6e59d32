/*
 * Lets the user set search conditions for residential compounds on a map: a location condition
 * under one of three tabs (region and sub-area, subway line and station, or bus line and station)
 * plus an average-price range. Every selection lives in static fields of CommonCanshu, so each tab
 * keeps its own values across switches and across visits to this screen. The picker screens write
 * their choice into CommonCanshu, and onActivityResult only redraws the labels from those fields.
 * The search button copies the price indices back, builds summary text in CommonCanshu, and
 * finishes with a result code of 100, 200 or 300 that tells the caller which tab was active.
 */
package com.zalsavel.activity.tiaojian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.DiTie2Activity;
import com.zalsavel.activity.DiTieActivity;
import com.zalsavel.activity.GJlist1Activity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.ShiquActivity;
import com.zalsavel.activity.ZiShiquActivity;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.StrUtils;
import com.zalsavel.common.ToastUtil;

/**
 * 地图小区查询条件筛选的页面
 *
 */
public class MapXiaoquTiaojianActivity extends Activity{
	private TextView filterTitle;// 筛选标题头部
	private TextView hiddenTitle;// 隐藏的TextView
	private Button closeButton, searchButton;// 关闭按钮button，搜索button
	private TextView xqtv3,text_one, text_two,text_one_content, text_two_content;
	private Button button_region,button_subway,button_bus;
	private LinearLayout lin_show,lin_search;
	private LinearLayout xqlin3;
	private RelativeLayout relative_one;
	private RelativeLayout relative_two;
	private Button xqbt2;
	/**
	 * Indices of the lower and upper price bound, read from CommonCanshu in init2 and refreshed
	 * after the price picker returns; 0 means no bound on that side. They index junjiaUp,
	 * junjiaDown and junjiaStr, so they must stay within those arrays.
	 */
	private int diti1,diti2,dtpxdi;
	/**
	 * Set just before the price picker is launched, cleared when its result arrives, and otherwise
	 * only logged.
	 */
	private String junjiatj=null;
	/**
	 * Taken from the launching intent and passed unchanged to every picker screen, so the pickers
	 * know which screen asked.
	 */
	private String  mapOrlist;
	/**
	 * Views must be bound before any listener is attached: init binds the title bar and search
	 * button, and init2 binds the tab buttons, rows and labels that button_click, quyuclick and
	 * buttonclick use. The region row is hidden only when the caller passes "map".
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tiaojiannnn);
		Intent intent=getIntent();
		mapOrlist=intent.getStringExtra("mapOrlist");
		if(mapOrlist.equals("map")){
			findViewById(R.id.listlin).setVisibility(View.GONE);
		}
		init();
//		初始化
		init2();
//		按钮点击事件
		button_click();
//		区域点击
		quyuclick(CommonCanshu.BUTTON_POSITION_MAP+"");
//		查询点击事件
		buttonclick();
	}
	
	

	
		/**
		 * The analytics pause calls sit on both sides of super.onPause; their order has no effect
		 * on this screen's state.
		 */
		@Override
	public void onPause() {
	    StatService.onPause(this);
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	/**
	 * Clears CommonCanshu.tiaojian every time the screen comes back. Pickers set that field before
	 * launch and some result branches clear it too, so a stale value never survives a return to
	 * this screen.
	 */
	@Override
	protected void onResume() {
		StatService.onResume(this);
		CommonCanshu.tiaojian=null;
		if(CommonCanshu.getTiaojian()==null){
			System.out.println("CommonCanshu.getTiaojian()为空------------这里是在onresume方法中执行的");
		}else{
			System.out.println(CommonCanshu.getTiaojian());
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}



		/**
		 * Wires the two action buttons. Search turns the selections held in CommonCanshu into
		 * summary text and a result code. Reset clears the active tab's selection and the price
		 * range.
		 */
		private void buttonclick() {
			searchButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both summary buffers are rebuilt from scratch on every search, so text from
					// an earlier search is never appended to.
					CommonCanshu.TextTiSHI_MAP=new StringBuffer();
					CommonCanshu.TextTiSHI_MAP_TOP=new StringBuffer();
					// Only the active tab adds to the top summary: its first-level name, then its
					// second-level name unless that is the "不限" placeholder, each followed by "-".
					// For example, subway line A with station "不限" gives "A-" before
					// StrUtils.subString is applied.
					if (CommonCanshu.BUTTON_POSITION_MAP==1) {
						if(CommonCanshu.sqming2 != null){
							System.out.println("市区名字：" + CommonCanshu.sqming2);
							System.out.println("市区id：" + CommonCanshu.sqid2);
							CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.sqming2+"-");
						}else{
							System.out.println("市区名字   和  市区id：不限");
						}
						if(CommonCanshu.zqname2 != null){
							System.out.println("子市区名字：" + CommonCanshu.zqname2);
							System.out.println("子市区id：" + CommonCanshu.blockId2);
							if(!CommonCanshu.zqname2.equals("不限")){
								CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.zqname2+"-");
							}
						}else{
							System.out.println("子市区名字   和  子市区id：不限");
						}
					}else if (CommonCanshu.BUTTON_POSITION_MAP==2) {
						if(CommonCanshu.xlmz2 != null){
							System.out.println("地铁线路名字：" + CommonCanshu.xlmz2);
							System.out.println("地铁线路id：" + CommonCanshu.ditieid2);
							CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.xlmz2+"-");
						}else{
							System.out.println("地铁线路名字：id：不限");
						}
						if(CommonCanshu.dtzhandian2 != null){
							System.out.println("地铁线路上的站点名字：" + CommonCanshu.dtzhandian2);
							System.out.println("地铁线路上的站点id：" + CommonCanshu.seqId2);
							if(!CommonCanshu.dtzhandian2.equals("不限")){
								CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.dtzhandian2+"-");
							}
						}else{
							System.out.println("地铁线路上的站点名字：id不限");
						}
					}else if (CommonCanshu.BUTTON_POSITION_MAP==3) {
						if(CommonCanshu.gjxl2 != null){
							System.out.println("公交线路名字：" + CommonCanshu.gjxl2);
							System.out.println("公交线路id：" + CommonCanshu.busid);
							CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.gjxl2+"-");
						}else{
							System.out.println("公交线路名字：公交线路id：不限");
						}
						if(CommonCanshu.gjzhandian2 != null){
							System.out.println("公交线路站点名字：" + CommonCanshu.gjzhandian2);
							System.out.println("公交线路站点id：" + CommonCanshu.seqId_bus);
							if(!CommonCanshu.gjzhandian2.equals("不限")){
								CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.gjzhandian2+"-");
							}
						}else{
							System.out.println("公交线路站点id：公交线路站点名字：不限");
						}
					}
					if (CommonCanshu.TextTiSHI_MAP_TOP!=null) {
	 					CommonCanshu.TextTiSHI_MAP_TOP=new StringBuffer(StrUtils.subString(CommonCanshu.TextTiSHI_MAP_TOP.toString()));
					
					}
					// The full summary is the location part followed by the price part appended
					// further down.
					CommonCanshu.TextTiSHI_MAP.append(CommonCanshu.TextTiSHI_MAP_TOP);
					CommonCanshu.TextTiSHI_common=new StringBuffer();
					// This is the point where the price indices picked on this screen are written
					// back, so CommonCanshu ends with the values shown here, including a reset
					// done with xqbt2.
					CommonCanshu.setDiti1(diti1);
					CommonCanshu.setDiti2(diti2);
					CommonCanshu.setDtpxdi(dtpxdi);
					System.out.println("@@@@@-----------------------------------------------@@@@@");
					System.out.println(CommonCanshu.sqming2 + "CommonCanshu.sqming2");
					System.out.println(CommonCanshu.sqid2 + "CommonCanshu.sqid2");
					System.out.println(CommonCanshu.blockId2 + "CommonCanshu.blockId2");
					System.out.println(CommonCanshu.zqname2 + "CommonCanshu.zqname2");
					System.out.println(CommonCanshu.ditieid2 + "地铁和公交线路id");
					System.out.println(CommonCanshu.xlmz2 + "线路名字");
					System.out.println(CommonCanshu.dtzhandian2 + "ditie zhandian");
					System.out.println(CommonCanshu.seqId2 + "站点id");
					// These debug lines index the price arrays with diti1 and diti2 directly, so
					// both indices must be valid even when they are 0.
					System.out.println(diti1 + "diti1小区条件click均价的"
							+ CommonCanshu.getDiti1());
					System.out.println(diti2 + "diti2小区条件click均价的"
							+ CommonCanshu.getDiti2());
					System.out.println(CommonCanshu.junjiaUp[diti1]
							+ "diti1小区条件click均价的");
					System.out.println(CommonCanshu.junjiaDown[diti2]
							+ "diti2小区条件click均价的");
					System.out.println(CommonCanshu.junjiaStr[diti1]
							+ "url+++++junjiaStr");
					System.out.println(CommonCanshu.junjiaStr[diti2]
							+ "url+++++junjiaStr");
					System.out.println("@@@@@-----------------------------------------------@@@@@");
					System.out.println(CommonCanshu.TextTiSHI_MAP+"tishi");
					
					//均价筛选
					if (diti1 !=0 && diti2 != 0) {
						if(diti1 == diti2){
							CommonCanshu.TextTiSHI_common.append(CommonCanshu.junjiaxianshi[diti1]+",");
						}else{
							CommonCanshu.TextTiSHI_common.append(CommonCanshu.junjiaUp[diti1]+"--"+CommonCanshu.junjiaDown[diti2]+",");
						}
					}else if(diti1 !=0 && diti2 == 0){
						CommonCanshu.TextTiSHI_common.append(CommonCanshu.junjiaUp[diti1]+",");
					}else if(diti1 == 0 && diti2 != 0){
						CommonCanshu.TextTiSHI_common.append(CommonCanshu.junjiaDown[diti2]+",");
					}
					
					if (CommonCanshu.TextTiSHI_common!=null) {
						CommonCanshu.TextTiSHI_common=new StringBuffer(StrUtils.subString(CommonCanshu.TextTiSHI_common.toString()));
					}
					CommonCanshu.TextTiSHI_MAP.append(CommonCanshu.TextTiSHI_common);
					System.out.println(CommonCanshu.TextTiSHI_common+"CommonCanshu.TextTiSHI_common");
					// The result code tells the caller which tab was active: 100 region, 200
					// subway, 300 bus, and 4 for any other value of BUTTON_POSITION_MAP.
					if (CommonCanshu.BUTTON_POSITION_MAP==2) {
						System.out.println(CommonCanshu.subway_x+"subway_x");
						System.out.println(CommonCanshu.subway_y+"subway_y");
						setResult(200);
					}else if (CommonCanshu.BUTTON_POSITION_MAP==3) {
						System.out.println(CommonCanshu.bus_x+"bus_x");
						System.out.println(CommonCanshu.bus_y+"bus_y");
						setResult(300);
					}else if (CommonCanshu.BUTTON_POSITION_MAP==1) {
						System.out.println(CommonCanshu.sqming2_x+"sqming2_x");
						System.out.println(CommonCanshu.sqming2_y+"sqming2_y");
						setResult(100);
					}else {
						setResult(4);
					}
					System.out.println(CommonCanshu.BUTTON_POSITION_MAP+"CommonCanshu.BUTTON_POSITION_MAP");
//			关闭当前页面并返回结果
					finish();
					// Uses the same exit animation as the close button in init.
					overridePendingTransition(R.anim.yincang,R.anim.congshangdaoxia);
				}
			});
			
			
			xqbt2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Clears the map-side condition of the active map tab. The price range below
					// is reset whichever tab is active.
					if (CommonCanshu.BUTTON_POSITION_MAP==1){
						CommonCanshu.sqming2=null;
						CommonCanshu.sqid2=null;
						CommonCanshu. zqname2=null;
						CommonCanshu.blockId2=null;
						text_one_content.setText("不限");
						text_two_content.setText("不限");
					}
					if (CommonCanshu.BUTTON_POSITION_MAP==2){
						// Besides the chosen line and station, the subway reset also clears the
						// cached lists and the selected position (list1, list2, arg2).
						CommonCanshu.ditieid2=0;
						CommonCanshu.xlmz2=null;
						CommonCanshu.dtzhandian2=null;
						CommonCanshu.seqId2=0;
						text_one_content.setText("不限");
						text_two_content.setText("不限");
						CommonCanshu.arg2=0;
					    CommonCanshu.list1=null;
					    CommonCanshu.list2=null; 
					    CommonCanshu.dtzhandian2=null; 
					    CommonCanshu.seqId2=0;
					}
					if (CommonCanshu.BUTTON_POSITION_MAP==3){
						text_one_content.setText("不限");
						text_two_content.setText("不限");
						// The bus reset clears busid2 and seqId_bus2, which are the ids passed to
						// the station picker. The search summary logs busid and seqId_bus instead.
						CommonCanshu.busid2=0;
						CommonCanshu.gjxl2=null;
						CommonCanshu.gjzhandian2=null;
						CommonCanshu.seqId_bus2=0;
				        CommonCanshu.arg2_bus=0;
				        CommonCanshu.list1_bus=null; 
				        CommonCanshu.list2_bus=null;
				        CommonCanshu.gjzhandian2=null;
				        CommonCanshu.seqId_bus2=0;
					}
					// The price reset sets both the shared values and the local copies. The shared
					// values are cleared at once, so the reset takes effect even if the screen is
					// closed without searching.
					xqtv3.setText("不限");
					CommonCanshu.setDiti1(0);
					CommonCanshu.setDiti2(0);
					diti1=CommonCanshu.getDiti1();
					diti2=CommonCanshu.getDiti2();
					CommonCanshu.setDtpxdi(0);
					dtpxdi=CommonCanshu.getDtpxdi();
					
				}
			});
		}
		
		/**
		 * tjcx is the active tab number as a string ("1" region, "2" subway, "3" bus). It only
		 * sets the two row captions. For any other value the captions keep their layout text. The
		 * listeners attached below read BUTTON_POSITION_MAP again on every click, so they follow
		 * later tab switches.
		 */
		private void quyuclick(String tjcx) {
//		初始化
		if ("3".equals(tjcx)) {
			text_one.setText("公交线路");
			text_two.setText("公交站点");
		}else if ("1".equals(tjcx)) {
			text_one.setText("区域");
			text_two.setText("商圈");
		}else if ("2".equals(tjcx)) {
			text_one.setText("地铁线路");
			text_two.setText("地铁站点");
		}
		
		// 区域筛选
		relative_one.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonCanshu.BUTTON_POSITION_MAP==1) {
					Intent intent = new Intent(MapXiaoquTiaojianActivity.this,
							ShiquActivity.class);
					intent.putExtra("mapOrlist", mapOrlist);
					intent.putExtra("cityid", CommonCanshu.getCityid());
					intent.putExtra("cityname", CommonCanshu.getCityname());
					intent.putExtra("zufang", "小区");
					CommonCanshu.setTiaojian("选择城市");
					System.out.println(CommonCanshu.getCityname() + "CommonCanshu.getCityname()");
					System.out.println(CommonCanshu.getCityid() + "CommonCanshu.getCityid()");
					startActivityForResult(intent, 11);
				} else if (CommonCanshu.BUTTON_POSITION_MAP==2) {
					System.out.println("地铁1");
					Intent intent = new Intent(MapXiaoquTiaojianActivity.this,
							DiTieActivity.class);
					intent.putExtra("mapOrlist", mapOrlist);
					intent.putExtra("cityid", CommonCanshu.getCityid());
					intent.putExtra("cityname", CommonCanshu.getCityname());
					intent.putExtra("zufang", "小区");
					CommonCanshu.setTiaojian("选择地铁线路");
					startActivityForResult(intent, 11);
				} else if (CommonCanshu.BUTTON_POSITION_MAP==3) {
					System.out.println("公交线路1");
					Intent intent = new Intent(MapXiaoquTiaojianActivity.this,
							GJlist1Activity.class);
					intent.putExtra("mapOrlist", mapOrlist);
					// The bus picker gets the city id as a String, while the region and subway
					// pickers get whatever getCityid returns.
					intent.putExtra("cityid", CommonCanshu.getCityid()+"");
					intent.putExtra("cityname", CommonCanshu.getCityname());
					intent.putExtra("zufang", "小区");
					CommonCanshu.setTiaojian("执行公交的线路切换");
					startActivityForResult(intent, 11111);
				}

			}
		});

		// 商圈筛选
		relative_two.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The second row needs a first-level choice other than "不限" on the active tab;
				// otherwise it only shows a toast. The region sub-picker receives both the current
				// sub-area name and the parent id, and sets tiaojian2 rather than tiaojian.
				if (CommonCanshu.BUTTON_POSITION_MAP==1) {
					if (CommonCanshu.sqming2 != null && !CommonCanshu.sqming2.equals("不限")) {
						Intent intent = new Intent(MapXiaoquTiaojianActivity.this,
								ZiShiquActivity.class);
						intent.putExtra("mapOrlist", mapOrlist);
						intent.putExtra("sqming", CommonCanshu.zqname2);
						intent.putExtra("citynamez", CommonCanshu.getCityname());
						intent.putExtra("cityid", CommonCanshu.getCityid());
						intent.putExtra("sqid", CommonCanshu.sqid2);
						intent.putExtra("zufang", "小区");
						CommonCanshu.setTiaojian2("选择城市");
						startActivityForResult(intent, 1111);

					} else {
						ToastUtil.showMessage(MapXiaoquTiaojianActivity.this,"请先选择区域");
					}
				} else if (CommonCanshu.BUTTON_POSITION_MAP==2) {
					if (CommonCanshu.xlmz2 != null &&  !CommonCanshu.xlmz2.equals("不限")) {
						System.out.println("地铁2");
						Intent intent = new Intent(MapXiaoquTiaojianActivity.this,
								DiTie2Activity.class);
						intent.putExtra("mapOrlist", mapOrlist);
						intent.putExtra("cityid", CommonCanshu.getCityid()+"");
						intent.putExtra("ditieid", CommonCanshu.ditieid2);
						intent.putExtra("zufang", "小区");
						intent.putExtra("xlmz", CommonCanshu.xlmz2);
						CommonCanshu.setTiaojian("选择进入地铁的各个站点");
						startActivityForResult(intent, 1111);
					} else {
						ToastUtil.showMessage(MapXiaoquTiaojianActivity.this,
								"请先选择地铁线路");
					}
				} else if (CommonCanshu.BUTTON_POSITION_MAP==3) {
					// Bus stations use the same station picker as subway stations. The bus line id
					// goes in under the "ditieid" key and the line name under "xlmz".
					if (CommonCanshu.gjxl2 != null &&  !CommonCanshu.gjxl2.equals("不限")) {
						System.out.println("zhandian2");
						Intent intent = new Intent(MapXiaoquTiaojianActivity.this,
								DiTie2Activity.class);
						intent.putExtra("mapOrlist", mapOrlist);
						intent.putExtra("cityid", CommonCanshu.getCityid()+"");
						intent.putExtra("ditieid", CommonCanshu.busid2);
						intent.putExtra("zufang", "小区");
						intent.putExtra("xlmz", CommonCanshu.gjxl2);
						CommonCanshu.setTiaojian("选择进入公交的各个站点");
						startActivityForResult(intent, 1111);
					} else {
						ToastUtil.showMessage(MapXiaoquTiaojianActivity.this, "请选择公交线路");
					}
				}

			}
		});

		// 均价
		xqlin3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("xqlin3区域");
				Intent intent1 = new Intent(MapXiaoquTiaojianActivity.this,
						DitZuJinActivity.class);
				intent1.putExtra("resaleORrent", "3");
				junjiatj="执行均价的过程";
				intent1.putExtra("i1", diti1);
				intent1.putExtra("i2", diti2);
				startActivityForResult(intent1, 1);
			}
		});

	}

		/**
		 * Binds the tab buttons and condition rows, copies the price indices from CommonCanshu,
		 * and draws the price label and the active tab's stored selection. onCreate calls it
		 * before button_click and quyuclick, which rely on these views.
		 */
		private void init2() {
			button_region = (Button) super.findViewById(R.id.button_region_map);
			button_subway = (Button) super.findViewById(R.id.button_subway_map);
			button_bus = (Button) super.findViewById(R.id.button_bus_map);
			lin_show = (LinearLayout) super.findViewById(R.id.lin_show);
			lin_search = (LinearLayout) super.findViewById(R.id.lin_search);
			diti1=CommonCanshu.getDiti1();
			diti2=CommonCanshu.getDiti2();
			dtpxdi=CommonCanshu.getDtpxdi();
			System.out.println(dtpxdi+"dtpxdi小区排序条件");
			System.out.println(diti1+"diti1小区条件");
			System.out.println(diti2+"diti2小区条件");
			// 区域信息
			relative_one = (RelativeLayout) this.findViewById(R.id.relative_one);
			relative_two = (RelativeLayout) this.findViewById(R.id.relative_two);
			xqlin3 = (LinearLayout) this.findViewById(R.id.xqlin3);
			text_one = (TextView) this.findViewById(R.id.text_one);
			text_two = (TextView) this.findViewById(R.id.text_two);
			text_one_content = (TextView) this.findViewById(R.id.text_one_content);
			text_two_content = (TextView) this.findViewById(R.id.text_two_content);
			xqtv3 = (TextView) this.findViewById(R.id.xqinput3);
			xqbt2=(Button)this.findViewById(R.id.xqbt2);
			//均价的筛选
			if(CommonCanshu.getDiti1() == 0 && CommonCanshu.getDiti2() ==0){//价格不限的情况
				xqtv3.setText("不限");
			}else if (CommonCanshu.getDiti1() == CommonCanshu.getDiti2()) {
				xqtv3.setText(CommonCanshu.junjiaStr[diti1] + "元");
			}else if(CommonCanshu.getDiti1() == 0){
				xqtv3.setText(CommonCanshu.junjiaDown[diti2]);
			}else if(CommonCanshu.getDiti2() == 0){
				xqtv3.setText(CommonCanshu.junjiaUp[diti1]);
			}else{
				xqtv3.setText(CommonCanshu.junjiaUp[diti1]+"--"+CommonCanshu.junjiaDown[diti2]);
			}
			// The active tab's button is disabled and given the tip2_out2 background. The other
			// two keep their layout state. With a value outside 1 to 3, no tab is marked and the
			// rows below keep their layout text.
			switch (CommonCanshu.BUTTON_POSITION_MAP) {
			case 1:
				button_region.setEnabled(false);
				button_region.setBackgroundResource(R.drawable.tip2_out2);
				CommonCanshu.BUTTON_POSITION_MAP=1;
				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);
				break;
			case 2:
				button_subway.setEnabled(false);
				button_subway.setBackgroundResource(R.drawable.tip2_out2);
				CommonCanshu.BUTTON_POSITION_MAP=2;
				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);
				break;
			case 3:
				button_bus.setEnabled(false);
				button_bus.setBackgroundResource(R.drawable.tip2_out2);
				CommonCanshu.BUTTON_POSITION_MAP=3;
				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			// Each tab keeps separate fields, so this shows only the active tab's first- and
			// second-level names, with "不限" for any null.
			if (CommonCanshu.BUTTON_POSITION_MAP==1) {
				System.out.println("测试 小区   区域查询");
				if (CommonCanshu.sqming2!=null) {
					text_one_content.setText(CommonCanshu.sqming2);
				} else {
					text_one_content.setText("不限");
				}
				if (CommonCanshu.zqname2!=null) {
					text_two_content.setText(CommonCanshu.zqname2);
				} else {
					text_two_content.setText("不限");
				}
			}else if (CommonCanshu.BUTTON_POSITION_MAP==2) {
				System.out.println("地铁线路------subwap");
				if (CommonCanshu.xlmz2!=null) {
					text_one_content.setText(CommonCanshu.xlmz2);
				} else {
					text_one_content.setText("不限");
				}
				if (CommonCanshu.dtzhandian2!=null) {
					text_two_content.setText(CommonCanshu.dtzhandian2);
				} else {
					text_two_content.setText("不限");
				}
			}else if (CommonCanshu.BUTTON_POSITION_MAP==3) {
				System.out.println("公交线路------bus");
				if (CommonCanshu.gjxl2!=null) {
					text_one_content.setText(CommonCanshu.gjxl2);
				} else {
					text_one_content.setText("不限");
				}
				if (CommonCanshu.gjzhandian2!=null) {
					text_two_content.setText(CommonCanshu.gjzhandian2);
				} else {
					text_two_content.setText("不限");
				}
			}
			
		}
		/**
		 * Requires init2 to have run first, because the three tab buttons are bound there.
		 */
		private void button_click() {
			button_region.setOnClickListener(tabClickListener);
			button_subway.setOnClickListener(tabClickListener);
			button_bus.setOnClickListener(tabClickListener);
			
		}
		 /**
		  * Switching tabs only changes BUTTON_POSITION_MAP and the display. The other tabs' stored
		  * selections are kept, so switching back shows them again. The new tab is disabled and
		  * highlighted, and the other two are re-enabled with tip2_out. quyuclick's listeners pick
		  * up the new tab because they check BUTTON_POSITION_MAP on each click.
		  */
		 private OnClickListener tabClickListener = new OnClickListener(){
				@Override
				public void onClick(View v) {
					switch(v.getId()){
		    			case R.id.button_region_map:
						CommonCanshu.BUTTON_POSITION_MAP=1;
		    			System.out.println("测试 小区   区域查询");
						if (CommonCanshu.sqming2!=null) {
							text_one_content.setText(CommonCanshu.sqming2);
						} else {
							text_one_content.setText("不限");
						}
						if (CommonCanshu.zqname2!=null) {
							text_two_content.setText(CommonCanshu.zqname2);
						} else {
							text_two_content.setText("不限");
						}
		    			lin_show.setVisibility(View.VISIBLE);
		    			lin_search.setVisibility(View.GONE);
		    			text_one.setText("区域");
		    			text_two.setText("商圈");
		    			button_region.setEnabled(false);
		    			button_subway.setEnabled(true);
		    			button_bus.setEnabled(true);
		    			button_region.setBackgroundResource(R.drawable.tip2_out2);
		    			button_subway.setBackgroundResource(R.drawable.tip2_out);
		    			button_bus.setBackgroundResource(R.drawable.tip2_out);
		    			break;
		    			case R.id.button_subway_map:
						CommonCanshu.BUTTON_POSITION_MAP=2;
						System.out.println("地铁线路");
						if (CommonCanshu.xlmz2!=null) {
							text_one_content.setText(CommonCanshu.xlmz2);
						} else {
							text_one_content.setText("不限");
						}
						if (CommonCanshu.dtzhandian2!=null) {
							text_two_content.setText(CommonCanshu.dtzhandian2);
						} else {
							text_two_content.setText("不限");
						}
		    			lin_show.setVisibility(View.VISIBLE);
		    			lin_search.setVisibility(View.GONE);
		    			text_one.setText("地铁线路");
		    			text_two.setText("地铁站点");
		    			button_region.setEnabled(true);
		    			button_subway.setEnabled(false);
		    			button_bus.setEnabled(true);
		    			button_region.setBackgroundResource(R.drawable.tip2_out);
		    			button_subway.setBackgroundResource(R.drawable.tip2_out2);
		    			button_bus.setBackgroundResource(R.drawable.tip2_out);
		    			break;
		    			case R.id.button_bus_map:
						CommonCanshu.BUTTON_POSITION_MAP=3;
						if (CommonCanshu.gjxl2!=null) {
							text_one_content.setText(CommonCanshu.gjxl2);
						} else {
							text_one_content.setText("不限");
						}
						if (CommonCanshu.gjzhandian2!=null) {
							text_two_content.setText(CommonCanshu.gjzhandian2);
						} else {
							text_two_content.setText("不限");
						}
		    			lin_show.setVisibility(View.VISIBLE);
		    			lin_search.setVisibility(View.GONE);
		    			text_one.setText("公交线路");
		    			text_two.setText("公交站点");
		    			button_region.setEnabled(true);
		    			button_subway.setEnabled(true);
		    			button_bus.setEnabled(false);
		    			button_region.setBackgroundResource(R.drawable.tip2_out);
		    			button_subway.setBackgroundResource(R.drawable.tip2_out);
		    			button_bus.setBackgroundResource(R.drawable.tip2_out2);
		    			break;
					}
					
				}	
			 };
			
			/**
			 * Sets up the shared title bar. The close button finishes without calling setResult,
			 * so the caller gets the default RESULT_CANCELED. Any choices the pickers already
			 * wrote into CommonCanshu stay in place.
			 */
			private void init() {
		    		filterTitle=(TextView)findViewById(R.id.tv1);
		    		hiddenTitle=(TextView)findViewById(R.id.tv);
		    		closeButton=(Button)findViewById(R.id.button0);
		    		searchButton=(Button)findViewById(R.id.button1);
		    		
		    		filterTitle.setText("筛选条件");
		    		hiddenTitle.setVisibility(View.GONE);
		    		searchButton.setText("查询");
		    		
		    		closeButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
							overridePendingTransition(R.anim.yincang,R.anim.congshangdaoxia);
						}
					});
				}

		/**
		 * Branches on the picker's result code, not the request code. The pickers store their
		 * choice in CommonCanshu before finishing and data is not read, so each branch just
		 * redraws labels from those fields and clears the tiaojian flag set before launch. Codes:
		 * 11 region, 12 sub-area, 13 and 3 subway line, 4 subway station, 131 bus line, 14 station
		 * for the bus or subway tab, and 2 price. Any other code changes nothing.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			switch (resultCode) {
			case 11:
				// After a new region the sub-area label shows zqname2 as stored, which can be null
				// here, unlike the "不限" fallback used in init2.
				text_one_content.setText(CommonCanshu.sqming2);
				text_two_content.setText(CommonCanshu.zqname2);
				CommonCanshu.tiaojian=null;
				System.out.println("小区条件   onActivityResult 城市市区子市区"+CommonCanshu.sqming2+":getSqming>--<getSqid:"+CommonCanshu.sqming2);
				break;
			case 2:
				System.out.println("junjia的junjiatj值" + junjiatj);
				// The local indices must be refreshed here, because the search and reset handlers
				// and the next price picker launch read diti1 and diti2, not CommonCanshu. dtpxdi
				// is not refreshed.
				diti1=CommonCanshu.getDiti1();
				diti2=CommonCanshu.getDiti2();
				//均价的筛选
				if(CommonCanshu.getDiti1() == 0 && CommonCanshu.getDiti2() ==0){//价格不限的情况
					xqtv3.setText("不限");
				}else if (CommonCanshu.getDiti1() == CommonCanshu.getDiti2()) {
					xqtv3.setText(CommonCanshu.junjiaStr[diti1] + "元");
				}else if(CommonCanshu.getDiti1() == 0){
					xqtv3.setText(CommonCanshu.junjiaDown[diti2]);
				}else if(CommonCanshu.getDiti2() == 0){
					xqtv3.setText(CommonCanshu.junjiaUp[diti1]);
				}else{
					xqtv3.setText(CommonCanshu.junjiaUp[diti1]+"--"+CommonCanshu.junjiaDown[diti2]);
				}
				junjiatj=null;
				break;
			case 12:
				text_two_content.setText(CommonCanshu.zqname2);
				CommonCanshu.tiaojian2=null;
				System.out.println(CommonCanshu.zqname2+":getZqname>--<getBlockId:"+CommonCanshu.blockId2);
				System.out.println("子市区的junjiatj值" + junjiatj);
				break;
			case 13:
				text_one_content.setText(CommonCanshu.xlmz2);
				text_two_content.setText(CommonCanshu.dtzhandian2);
				CommonCanshu.tiaojian=null;
				break;
			case 14:
				// Code 14 is returned after choosing either kind of station, so the active tab
				// decides which station name to show.
				if (CommonCanshu.BUTTON_POSITION_MAP==3) {
					text_two_content.setText(CommonCanshu.gjzhandian2);
				} else {
					text_two_content.setText(CommonCanshu.dtzhandian2);
				}
				CommonCanshu.tiaojian=null;
				System.out.println(CommonCanshu.xlmz2+":线路名字>--<getDitieid:"+CommonCanshu.ditieid2);
				break;
			case 131:
				text_one_content.setText(CommonCanshu.gjxl2);
				text_two_content.setText(CommonCanshu.gjzhandian2);
				CommonCanshu.tiaojian=null;
				System.out.println(CommonCanshu.gjxl2+":公交线路名字>--<getBusid:"+CommonCanshu.busid2);
				break;
			case 4:
				text_two_content.setText(CommonCanshu.dtzhandian2);
				CommonCanshu.tiaojian=null;
				break;
			case 3:
				text_one_content.setText(CommonCanshu.xlmz2);
				text_two_content.setText(CommonCanshu.dtzhandian2);
				CommonCanshu.tiaojian=null;
				break;
			default:
				break;
			}
		}

		/**
		 * Does nothing beyond the framework call. All selections stay in CommonCanshu after this
		 * screen is destroyed.
		 */
		@Override
		protected void onDestroy() {
			super.onDestroy();
		}
		
		
}
