/*
 * Lets the user pick map search conditions for housing listings: a location mode (region/block,
 * subway line/station, or bus line/station) plus price, bed count, jftime, kptime, cqnx and, for
 * rentals, zffs. Every condition lives in static fields of CommonCanshu; this screen reads them in
 * init2 and topmapxianshi, launches picker activities that update them, and refreshes its labels
 * in onActivityResult from the returned result code. On query, mapTop and Common build the summary
 * text buffers in CommonCanshu, and the result code (100, 200, 300 or 4) tells the caller which
 * location mode was active. The "zufang" extra switches between the rental layout and the other
 * layout.
 */
package com.zalsavel.activity.tiaojian;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.ArrayList;

/**
 * 地图 条件列表 区域、地铁、公交
 */
public class MapXinfangTiaoJianActivity extends Activity{
	
	/**
	 * Header widgets from init: the title, a title view that is hidden, and the back and query
	 * buttons.
	 */
	private TextView titleView;
	private TextView hiddenTitleView;
	private Button backButton;
	private Button queryButton;
	private EditText edittext;
	/**
	 * Value labels for the condition rows: input1 price, input2 the bed text, input3 jftime,
	 * input4 kptime, input5 cqnx, input6 zffs (the view with id inputzf).
	 */
	private TextView input1;
	private TextView input2;
	private TextView input3;
	private TextView input4;
	private TextView input5;
	private TextView input6;
	/**
	 * Value of the "zufang" intent extra; the exact string "zufang" selects rental mode, which
	 * shows the zffs row, hides relative_six and reads price indices from I1/I2 in Common.
	 */
	private String  zforesf;
	private RelativeLayout xqlinzffs;
	/**
	 * Local copies of condition values; init2 and onActivityResult fill beddi, jftime, kptime,
	 * cqnx and zhuangxdi from CommonCanshu's int lookup arrays, while Common overwrites them with
	 * the raw selection indices.
	 */
	private int typesz,zffsdi,zhuangxdi;
	private int  areai1;
	private int areai2;
	/**
	 * Price indices; they index xjunjiaStr/xjunjiaUp/xjunjiaDown and are sent to the price picker
	 * as "i1" and "i2".
	 */
	private int junjia1,junjia2;
	private int beddi;
	private int jftime;
	private int kptime;
	private int cqnx;
	
	private int diti1;
	private int diti2;
 	/**
 	 * Tappable condition rows; relativeClickListener maps each id to the picker it launches.
 	 */
 	private RelativeLayout relative_one;
 	private RelativeLayout relative_two;
 	private RelativeLayout relative_three;
 	private RelativeLayout relative_four;
 	private RelativeLayout relative_five;
 	private RelativeLayout relative_six;
 	private RelativeLayout relative_seven;
 	
	/**
	 * lin_show holds the two location rows and lin_search the text search; each mode switch in
	 * this file shows lin_show and hides lin_search.
	 */
	private LinearLayout lin_search;
	private LinearLayout lin_show;
	/**
	 * text_one/text_two name the two location rows for the current mode; the *_content views show
	 * the chosen values or "不限".
	 */
	private TextView text_one;
	private TextView text_two;
	private TextView text_one_content;
	private TextView text_two_content;
	private TextView rentLabel;
	private Button button_region;
	private Button button_subway;
	private Button button_bus;
	private Button reset;
	/**
	 * Value of the "mapOrlist" extra, passed unchanged to every location picker.
	 */
	private String mapOrlist;

	
	/**
	 * Reads the "zufang" and "mapOrlist" extras, shows the map layout block instead of the list
	 * block, then wires the screen in a fixed order.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.maintiaojianxf);
		  
			zforesf=this.getIntent().getStringExtra("zufang");		
			mapOrlist=this.getIntent().getStringExtra("mapOrlist");
			System.out.println(zforesf+"zforesf");
			System.out.println(mapOrlist+"-----mapOrlist");
			// The shared layout has a map block and a list block; this screen only uses the map
			// one.
			findViewById(R.id.maplin).setVisibility(View.VISIBLE);
			findViewById(R.id.listlin).setVisibility(View.GONE);
		  init();
		  init2();
		  // Listeners are attached only after init2 has looked up the buttons and rows; calling
		  // these two before init2 would pass null fields to setOnClickListener.
		  button_click();
		  relative_click();
	}

	@Override
	public void onResume()
	{
		// Both analytics SDKs are told about the resume; StatService is called before super and
		// MobclickAgent after.
		StatService.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);
	}
	 
	@Override
	public void onPause()
	{
		// Mirrors onResume so every resume is paired with a pause for both analytics SDKs.
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void relative_click(){
		// All seven condition rows and the rental-only zffs row share one listener, which branches
		// on the view id.
		relative_one.setOnClickListener(relativeClickListener);
		relative_two.setOnClickListener(relativeClickListener);
		relative_three.setOnClickListener(relativeClickListener);
		relative_four.setOnClickListener(relativeClickListener);
		relative_five.setOnClickListener(relativeClickListener);
		relative_six.setOnClickListener(relativeClickListener);
		relative_seven.setOnClickListener(relativeClickListener);
		xqlinzffs.setOnClickListener(relativeClickListener);
	}
	/**
	 * 初始化
	 */
	private void init() {
		// Looks up the header views, sets the title text and attaches the back and query handlers.
		titleView = (TextView) findViewById(R.id.tv1);
		hiddenTitleView =(TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		queryButton = (Button) findViewById(R.id.button1);
		
		titleView.setText(R.string.name);
		hiddenTitleView.setVisibility(View.GONE);
		
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the shared zhijie_finish flag before closing, so whatever reads it
				// afterward sees false after a back press.
				CommonCanshu.zhijie_finish=false;
				finish();
				
			}
		});
		
		queryButton.setText("查询");
		queryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts a fresh summary buffer each query so text from an earlier query is never
				// carried over.
				CommonCanshu.TextTiSHI_MAP=new StringBuffer();	
				//-----判断区域 地铁 公交是否被选中，并且赋值
				mapTop();
				
				System.out.println(CommonCanshu.sqming2_x+"sqming2_x");
				System.out.println(CommonCanshu.sqming2_y+"sqming2_y");
				
				// The summary is the location part from mapTop followed by the condition part from
				// Common; mapTop must run first because it rebuilds TextTiSHI_MAP_TOP.
				CommonCanshu.TextTiSHI_MAP.append(CommonCanshu.TextTiSHI_MAP_TOP);
				Common();
				CommonCanshu.TextTiSHI_MAP.append(CommonCanshu.TextTiSHI_common);
				// If no location and no condition added any text, the summary falls back to the
				// "请选择条件" prompt rather than staying empty.
				if(CommonCanshu.TextTiSHI_MAP.length() == 0){
					CommonCanshu.TextTiSHI_MAP.append("请选择条件");
				}
				System.out.println(CommonCanshu.TextTiSHI_MAP+"TextTiSHI_MAP");

				// The result code encodes the active mode for the caller: 100 region, 200 subway,
				// 300 bus, and 4 when BUTTON_POSITION_MAP holds any other value.
				if(CommonCanshu.BUTTON_POSITION_MAP==2){
					System.out.println(CommonCanshu.subway_x+"subway_x");
					System.out.println(CommonCanshu.subway_y+"subway_y");
					MapXinfangTiaoJianActivity.this.setResult(200);
				}else if(CommonCanshu.BUTTON_POSITION_MAP==3){
					System.out.println(CommonCanshu.bus_x+"bus_x");
					System.out.println(CommonCanshu.bus_y+"bus_y");
					MapXinfangTiaoJianActivity.this.setResult(300);
				}else if(CommonCanshu.BUTTON_POSITION_MAP==1){
					System.out.println(CommonCanshu.sqming2_x+"sqming2_x");
					System.out.println(CommonCanshu.sqming2_y+"sqming2_y");
					MapXinfangTiaoJianActivity.this.setResult(100);
				}else{
					MapXinfangTiaoJianActivity.this.setResult(4);
				}
				System.out.println(CommonCanshu.BUTTON_POSITION_MAP+"CommonCanshu.BUTTON_POSITION_MAP");
				finish();
				// Replaces the default exit animation with the two custom animations.
				overridePendingTransition(R.anim.yincang, R.anim.congshangdaoxia);
				
			}
		});
	}
	
	/**
	 * 获取控件
	 */
	private void init2() {
		// Looks up the condition widgets and restores the screen from CommonCanshu: the selected
		// mode button, the location labels, the price and condition texts, and the rental-only
		// rows.
		rentLabel = (TextView) super.findViewById(R.id.text);
		lin_show = (LinearLayout) super.findViewById(R.id.lin_show);
		lin_search = (LinearLayout) super.findViewById(R.id.lin_search);
		text_one = (TextView) super.findViewById(R.id.text_one);
		text_two = (TextView) super.findViewById(R.id.text_two);
		
		text_one_content = (TextView) super.findViewById(R.id.text_one_content);
		text_two_content = (TextView) super.findViewById(R.id.text_two_content);
		edittext = (EditText)super.findViewById(R.id.edittext);
		edittext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Makes the search field focusable on tap and asks for focus.
				edittext.setFocusable(true);
				edittext.setFocusableInTouchMode(true);
				edittext.requestFocus();
					
			}
		});
		button_region = (Button) super.findViewById(R.id.button_region_map);
		button_subway = (Button) super.findViewById(R.id.button_subway_map);
		button_bus = (Button) super.findViewById(R.id.button_bus_map);
		reset=(Button)findViewById(R.id.reset);
		// The mode saved in BUTTON_POSITION_MAP from an earlier visit selects which mode button
		// starts disabled with the tip2_out2 background; for any value other than 1, 2 or 3 no
		// button is marked and the row labels keep their layout text.
		switch(CommonCanshu.BUTTON_POSITION_MAP){
		case 1:
		
			button_region.setEnabled(false);
			button_region.setBackgroundResource(R.drawable.tip2_out2);
			CommonCanshu.BUTTON_POSITION_MAP=1;//设置默认加载类型为：通过区域定位进行查询
			lin_show.setVisibility(View.VISIBLE);
			lin_search.setVisibility(View.GONE);
			text_one.setText("区域");
			text_two.setText("商圈");
			break;
		case 2:
			button_subway.setEnabled(false);
			button_subway.setBackgroundResource(R.drawable.tip2_out2);
			CommonCanshu.BUTTON_POSITION_MAP=2;//设置默认加载类型为：通过地铁定位进行查询
			lin_show.setVisibility(View.VISIBLE);
			lin_search.setVisibility(View.GONE);
			text_one.setText("地铁线路");
			text_two.setText("地铁站点");
			break;
		case 3:
			button_bus.setEnabled(false);
			button_bus.setBackgroundResource(R.drawable.tip2_out2);
			CommonCanshu.BUTTON_POSITION_MAP=3;//设置默认加载类型为：通过公交定位进行查询
			lin_show.setVisibility(View.VISIBLE);
			lin_search.setVisibility(View.GONE);
			text_one.setText("公交线路");
			text_two.setText("公交站点");
			break;
		
		}
		
		// These lookups must come before relative_click, which attaches listeners to these fields.
		relative_one = (RelativeLayout) super.findViewById(R.id.relative_one);
		relative_two = (RelativeLayout) super.findViewById(R.id.relative_two);
		relative_three = (RelativeLayout) super.findViewById(R.id.relative_three);
		relative_four = (RelativeLayout) super.findViewById(R.id.relative_four);
		relative_five = (RelativeLayout) super.findViewById(R.id.relative_five);
		relative_six = (RelativeLayout) super.findViewById(R.id.relative_six);
		relative_seven = (RelativeLayout) super.findViewById(R.id.relative_seven);
		xqlinzffs=(RelativeLayout)findViewById(R.id.user_selector_formzf);
		
		input1 = (TextView)findViewById(R.id.input1);
		input2= (TextView)findViewById(R.id.input2);
		input3= (TextView)findViewById(R.id.input3);
		input4= (TextView)findViewById(R.id.input4);
		input5= (TextView)findViewById(R.id.input5);
		input6= (TextView)findViewById(R.id.inputzf);
		
		
		// Restores labels from the saved indices; each index selects both an int value (bedin,
		// xjfint, xkpint, xqxint, int5) and a display string (sth1, xjf, xkp, xqx, zufangfs) at
		// the same position, so each pair of arrays must stay aligned.
		showPriceText();
		areaset();
		beddi =CommonCanshu.bedin[CommonCanshu.getBeddi()];
		jftime =CommonCanshu.xjfint[CommonCanshu.getJftime()];
		kptime =CommonCanshu.xkpint[CommonCanshu.getKptime()];
		cqnx =CommonCanshu.xqxint[CommonCanshu.getCqnx()];
		zhuangxdi =CommonCanshu.int5[CommonCanshu.getZhuangxdi()];
		typesz=CommonCanshu.getTypesz();
		zffsdi=CommonCanshu.getZffsdi();
		input2.setText(CommonCanshu.sth1[CommonCanshu.getBeddi()]);
		input3.setText(CommonCanshu.xjf[CommonCanshu.getJftime()]);
		input4.setText(CommonCanshu.xkp[CommonCanshu.getKptime()]);
		input5.setText(CommonCanshu.xqx[CommonCanshu.getCqnx()]);
		input6.setText(CommonCanshu.zufangfs[CommonCanshu.getZffsdi()]);
		// Fills the two location content labels for the restored mode; it relies on the text views
		// found above.
		topmapxianshi();
		// Rental mode shows the zffs row and hides relative_six (kptime); any other value shows
		// relative_six and hides zffs. The caller must supply the "zufang" extra because equals is
		// called on it here and again in reset and Common.
		if (zforesf.equals("zufang")) {
			rentLabel.setText("租金");
			relative_six.setVisibility(View.GONE);
			xqlinzffs.setVisibility(View.VISIBLE);
		}else{
			relative_six.setVisibility(View.VISIBLE);
			xqlinzffs.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * 面积段选择
	 */

	private void areaset() {
		// Builds input2 text from the two saved area indices: both 0 gives "不限", equal indices
		// give the single area plus "平米", one side 0 gives an open-ended range from st3 or st2,
		// otherwise "low--high".
		System.out.println(CommonCanshu.getAreai1()+"areai1");
		System.out.println(CommonCanshu.getAreai2()+"areai2");

		// The saved indices are first mapped through arein, and the mapped values are then used as
		// indexes into areas, st2 and st3.
		areai1 =CommonCanshu.arein[CommonCanshu.getAreai1()];
		areai2 =CommonCanshu.arein[CommonCanshu.getAreai2()];
		
		// The checks test the raw indices, not the mapped values, so index 0 on both sides is the
		// only way to reach "不限".
		if(CommonCanshu.getAreai1()==0&&CommonCanshu.getAreai2()==0) {
			input2.setText("不限");
		}
		else if(CommonCanshu.getAreai1()==CommonCanshu.getAreai2()){
			input2.setText(CommonCanshu.areas[areai1]+"平米");
					
		}
		else if(CommonCanshu.getAreai1()== 0){
			input2.setText(CommonCanshu.st3[areai2]);				
		}
		else if(CommonCanshu.getAreai2()== 0 ){
			input2.setText(CommonCanshu.st2[areai1]);	
		}
		else{
			input2.setText(CommonCanshu.st2[areai1]+"--"+CommonCanshu.st3[areai2]);
					
		}
	}
	
	
	/** 绑定所有按钮事件监听器 **/
	private void button_click() {
		// The three mode buttons and the reset button share modeClickListener, which dispatches on
		// the view id.
		button_region.setOnClickListener(modeClickListener);
		button_subway.setOnClickListener(modeClickListener);
		button_bus.setOnClickListener(modeClickListener);
		reset.setOnClickListener(modeClickListener);
		
	}
	
		
	/**
	 * 价格段显示
	 */
	private void  showPriceText(){
		// Copies the saved price indices into junjia1/junjia2 and shows them in input1. Example:
		// junjia1=0, junjia2=3 shows xjunjiaDown[3]; junjia1=2, junjia2=2 shows xjunjiaStr[2]+"万";
		// junjia1=2, junjia2=3 shows xjunjiaUp[2]+"--"+xjunjiaDown[3].
		junjia1 =CommonCanshu.getJunjia1();
		junjia2 =CommonCanshu.getJunjia2();
		System.out.println(CommonCanshu.getJunjia1());
		System.out.println(CommonCanshu.getJunjia2());
		// Index 0 is treated as the unbounded end of the range, so 0 on both sides means no price
		// limit.
		if(junjia1==0 && junjia2 ==0) {
			input1.setText("不限");
		}
		else if(junjia1==junjia2){
			input1.setText(CommonCanshu.xjunjiaStr[junjia1]+"万");
					
		}
		else if(junjia1== 0){
			input1.setText(CommonCanshu.xjunjiaDown[junjia2]);				
		}
		else if(junjia2== 0 ){
			input1.setText(CommonCanshu.xjunjiaUp[junjia1]);	
		}
		else{
			input1.setText(CommonCanshu.xjunjiaUp[junjia1]+"--"+CommonCanshu.xjunjiaDown[junjia2]);
					
		}
	}

	
	/**
	 * Handles a tap on a mode button by storing the new mode, loading that mode's saved line and
	 * station names into the content labels, and disabling only the tapped button; also handles
	 * reset.
	 */
	private View.OnClickListener modeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.button_region_map:
				// The mode is written to CommonCanshu first so a later query, reset or row tap in
				// this visit uses it.
				CommonCanshu.BUTTON_POSITION_MAP=1;
					
				System.out.println("测试 小区   区域查询");
				// Each mode keeps its own saved names (sqming2/zqname2, xlmz2/dtzhandian2,
				// gjxl2/gjzhandian2), so switching modes does not discard selections made in
				// another mode.
				if(CommonCanshu.sqming2!=null){							
					text_one_content.setText(CommonCanshu.sqming2);
		        }else{
		        	text_one_content.setText("不限");
		        }
				if(CommonCanshu.zqname2!=null){
		        		text_two_content.setText(CommonCanshu.zqname2);
		        }else{
		        	text_two_content.setText("不限");
		        }
				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);
				text_one.setText("区域");
				text_two.setText("商圈");
				
					
				// Disabling the current mode button makes a repeat tap on it do nothing; the other
				// two are re-enabled.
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
				if(CommonCanshu.xlmz2!=null){							
					text_one_content.setText(CommonCanshu.xlmz2);
		        }else{
		        	text_one_content.setText("不限");
		        }
				if(CommonCanshu.dtzhandian2!=null){
		        		text_two_content.setText(CommonCanshu.dtzhandian2);
		        }else{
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
					
				if(CommonCanshu.gjxl2!=null){							
					text_one_content.setText(CommonCanshu.gjxl2);
		        }else{
		        	text_one_content.setText("不限");
		        }
				if(CommonCanshu.gjzhandian2!=null){
		        		text_two_content.setText(CommonCanshu.gjzhandian2);
		        }else{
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
			case R.id.reset:
				// Reset clears price, bed count, jftime, kptime and cqnx for every mode, but
				// clears location fields only for the mode now selected, so the other modes keep
				// their choices. In rental mode I1/I2 are cleared as well. The area indices and
				// zffsdi are not touched.
				CommonCanshu.junjia1=0; 
				CommonCanshu.junjia2=0;
				if (zforesf.equals("zufang")) {
					CommonCanshu.i1=0;
					CommonCanshu.i2=0;
				}
				input1.setText("不限");
				CommonCanshu.beddi=0;
				input2.setText("不限");
				CommonCanshu.jftime=0;
				input3.setText("不限");
				CommonCanshu.kptime=0;
				input4.setText("不限");
				CommonCanshu.cqnx=0;
				input5.setText("不限");
				// Only one of these three blocks runs, chosen by the mode now stored in
				// BUTTON_POSITION_MAP.
				if(CommonCanshu.BUTTON_POSITION_MAP==1){
					
					text_one_content.setText("不限");
					text_two_content.setText("不限");
					
					CommonCanshu.sqming2= null;
					CommonCanshu.sqid2=null;
					CommonCanshu.zqname2=null;
					CommonCanshu.blockId2=null;
					// Region coordinates are doubles and go to 0.0, while the subway and bus
					// coordinates below are strings and go to "0.0".
					CommonCanshu.sqming2_x= 0.0;
					CommonCanshu.sqming2_y= 0.0;
				}

				if(CommonCanshu.BUTTON_POSITION_MAP==2){
					text_one_content.setText("不限");
					text_two_content.setText("不限");
					
					
					CommonCanshu.ditieid2= 0;
					CommonCanshu.xlmz2=null;
					CommonCanshu.dtzhandian2=null;
					CommonCanshu.seqId2=0;
					CommonCanshu.subway_x="0.0";
					CommonCanshu.subway_y="0.0";
					CommonCanshu.arg2=0;
					// The cached line and station lists are nulled along with the names, so the
					// next line pick starts from a fresh list.
					CommonCanshu.list1=null;
					CommonCanshu.list2=null;
					CommonCanshu.dtzhandian2=null;
					CommonCanshu.seqId2=0;
					
					
				}
				if(CommonCanshu.BUTTON_POSITION_MAP==3){
					text_one_content.setText("不限");
					text_two_content.setText("不限");
					
					CommonCanshu.busid2=0;
					CommonCanshu.gjxl2=null;
					CommonCanshu.gjzhandian2=null;
					CommonCanshu.seqId_bus2=0;
					CommonCanshu.arg2_bus=0;
					CommonCanshu.list1_bus=null;
					CommonCanshu.list2_bus=null;
					CommonCanshu.gjzhandian2=null;
					CommonCanshu.seqId_bus2=0;
					
					CommonCanshu.bus_x="0.0";
					CommonCanshu.bus_y="0.0";
						
						
				}
		
				break;

			}
			}
	};
	
	
	/**
	 * Opens the picker for the tapped row; every launch uses startActivityForResult, and the pick
	 * is read back from CommonCanshu in onActivityResult.
	 */
	private RelativeLayout.OnClickListener relativeClickListener = 
		new RelativeLayout.OnClickListener(){

		@Override
		public void onClick(View v) {
			
				switch(v.getId()){
				
				case R.id.relative_one:
					// The first location row opens the line or region list for the current mode,
					// passing the city id and name from CommonCanshu; the bus case sends the city
					// id as a string and uses request code 11111, while the other two use 11.
					if(CommonCanshu.BUTTON_POSITION_MAP==1){
						Intent intent1 = new Intent(MapXinfangTiaoJianActivity.this, ShiquActivity.class);
						intent1.putExtra("mapOrlist", mapOrlist);
						intent1.putExtra("cityid", CommonCanshu.getCityid());//上个页面传过来的城市id
						intent1.putExtra("cityname",CommonCanshu.getCityname());//城市名字
						intent1.putExtra("zufang", "小区");
						// The tiaojian text is set before launching and is cleared back to null by
						// the matching branch in onActivityResult.
						CommonCanshu.setTiaojian("选择城市");
						
						System.out.println(CommonCanshu.getCityname()+"CommonCanshu.getCityname()");
						System.out.println(CommonCanshu.getCityid()+"CommonCanshu.getCityid()");
						startActivityForResult(intent1,11);
					}else if(CommonCanshu.BUTTON_POSITION_MAP==2){
						System.out.println("地铁1");
						Intent intentz=new Intent(MapXinfangTiaoJianActivity.this,DiTieActivity.class);
						intentz.putExtra("mapOrlist", mapOrlist);
						intentz.putExtra("cityid", CommonCanshu.getCityid());//加载这个列表所用的城市id
						intentz.putExtra("cityname",CommonCanshu.getCityname());//加载这个列表所属城市的名字
						intentz.putExtra("zufang", "小区");
						CommonCanshu.setTiaojian("选择地铁线路");
						startActivityForResult(intentz, 11);
					}else if(CommonCanshu.BUTTON_POSITION_MAP==3){
						System.out.println("公交线路1");
						Intent intent3 = new Intent(MapXinfangTiaoJianActivity.this, GJlist1Activity.class);
						intent3.putExtra("mapOrlist", mapOrlist);
						intent3.putExtra("cityid", CommonCanshu.getCityid()+"");//传过来的cityid
						intent3.putExtra("cityname", CommonCanshu.getCityname());//传过来的cityname
						intent3.putExtra("zufang", "小区");
						CommonCanshu.setTiaojian("执行公交的线路切换");
						startActivityForResult(intent3,11111);
						}
					
						
        	break;
			
			case R.id.relative_two:
				// The second row needs a first-level choice: a region, subway line or bus line
				// that is non-null and not "不限"; otherwise a toast asks the user to pick the first
				// level.
				if(CommonCanshu.BUTTON_POSITION_MAP==1){
					//区域
						if(CommonCanshu.sqming2!=null&&!CommonCanshu.sqming2.equals("不限")){
							Intent intent = new Intent(MapXinfangTiaoJianActivity.this, ZiShiquActivity.class );
							intent.putExtra("mapOrlist", mapOrlist);
							intent.putExtra("sqming", CommonCanshu.zqname2);//下级区域的名字zqname2
							intent.putExtra("citynamez",CommonCanshu.getCityname());//城市的名字
							intent.putExtra("cityid",CommonCanshu.getCityid());
							intent.putExtra("sqid",CommonCanshu.sqid2);//市区的id
							intent.putExtra("zufang", "小区");
							CommonCanshu.setTiaojian2("选择城市");
							startActivityForResult(intent, 1111);
						}else{
							ToastUtil.showMessage(MapXinfangTiaoJianActivity.this, "请先选择区域");
						}
						
				}else if(CommonCanshu.BUTTON_POSITION_MAP==2){
					
					if(CommonCanshu.xlmz2!=null&&!CommonCanshu.xlmz2.equals("不限")){
						
						System.out.println("地铁2");
						Intent intentz2=new Intent(MapXinfangTiaoJianActivity.this,DiTie2Activity.class);
						intentz2.putExtra("mapOrlist", mapOrlist);
						intentz2.putExtra("cityid", CommonCanshu.getCityid()+"");//传过来的cityid
						intentz2.putExtra("ditieid", CommonCanshu.ditieid2);
						intentz2.putExtra("zufang", "小区");
						intentz2.putExtra("xlmz", CommonCanshu.xlmz2);
						CommonCanshu.setTiaojian("选择进入地铁的各个站点");
						startActivityForResult(intentz2, 1111);
					}else{
						ToastUtil.showMessage(MapXinfangTiaoJianActivity.this, "请先选择地铁线路");

					}
				}else if(CommonCanshu.BUTTON_POSITION_MAP==3){
					
					if(CommonCanshu.gjxl2!=null&&!CommonCanshu.gjxl2.equals("不限")){
					
						System.out.println("zhandian2");
						// Bus stations are picked with the subway station activity, passing busid2
						// under the "ditieid" key and the bus line name under "xlmz".
						Intent intent3 = new Intent(MapXinfangTiaoJianActivity.this, DiTie2Activity.class);
						intent3.putExtra("mapOrlist", mapOrlist);
						intent3.putExtra("cityid", CommonCanshu.getCityid()+"");//传过来的cityid
						intent3.putExtra("ditieid", CommonCanshu.busid2);
						intent3.putExtra("zufang", "小区");
						intent3.putExtra("xlmz", CommonCanshu.gjxl2);
						CommonCanshu.setTiaojian("选择进入公交的各个站点");
						startActivityForResult(intent3,1111);
					}else{
						ToastUtil.showMessage(MapXinfangTiaoJianActivity.this, "请选择公交线路");

					}
				}
				break;
			case R.id.relative_three:
        	   // Price picker; receives the current price indices and reports back with result
        	   // code 2.
        	   Intent intent2 = new Intent(MapXinfangTiaoJianActivity.this, DitZuJinXinfangActivity.class);
        	   intent2.putExtra("i1", junjia1);
        	   intent2.putExtra("i2", junjia2);
        	   MapXinfangTiaoJianActivity.this.startActivityForResult(intent2, 1);
        	break;
			case R.id.relative_four:
        	   // The row pickers below share DitFanWeiXinfangActivity; the "julihefangshi" extra
        	   // names the condition (beds, jftime, kptime, cqnx, zffs) and a second extra carries
        	   // its current value, all with request code 1.
        	   Intent intent3 = new Intent(MapXinfangTiaoJianActivity.this, DitFanWeiXinfangActivity.class);
        	   intent3.putExtra("julihefangshi", "beds");
        	   intent3.putExtra("beddi", beddi);
        	   MapXinfangTiaoJianActivity.this.startActivityForResult(intent3, 1);
        	break;
			case R.id.relative_five:
				Intent intent4 = new Intent(MapXinfangTiaoJianActivity.this, DitFanWeiXinfangActivity.class);
				intent4.putExtra("julihefangshi", "jftime");
				intent4.putExtra("jftime",jftime);
				MapXinfangTiaoJianActivity.this.startActivityForResult(intent4, 1);
			break;
			case R.id.relative_six:
			   Intent intent5 = new Intent(MapXinfangTiaoJianActivity.this, DitFanWeiXinfangActivity.class);
			   intent5.putExtra("julihefangshi", "kptime");
			   intent5.putExtra("kptime",kptime);
			   MapXinfangTiaoJianActivity.this.startActivityForResult(intent5, 1);
	        break;
			case R.id.relative_seven:
			   Intent intent6 = new Intent(MapXinfangTiaoJianActivity.this, DitFanWeiXinfangActivity.class);
			   intent6.putExtra("julihefangshi", "cqnx");
			   intent6.putExtra("cqnx",cqnx);
			   MapXinfangTiaoJianActivity.this.startActivityForResult(intent6, 1);
		    break;
			case R.id.user_selector_formzf:
			   Intent intentzf = new Intent(MapXinfangTiaoJianActivity.this, DitFanWeiXinfangActivity.class);
			   intentzf.putExtra("julihefangshi", "zffs");
			   intentzf.putExtra("zffsdi",zffsdi);
			   MapXinfangTiaoJianActivity.this.startActivityForResult(intentzf, 1);
		    break;
	}
		}
			};


		
			/**
			 * Refreshes labels after a picker closes. The switch keys on resultCode, not
			 * requestCode, so each picker's reply is identified by the code it returns; the new
			 * values are already in CommonCanshu.
			 */
			@Override
			protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				// 432122222 is the same value as VOICE; this branch reads speech recognizer
				// matches and offers them in a list dialog.
				if(requestCode==432122222&&resultCode==RESULT_OK){
					ArrayList<String> mResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					// Copies the recognizer's list into an array because
					// AlertDialog.Builder.setItems takes a CharSequence array.
					final String[] ss=new String[mResult.size()];
					for (int i = 0; i < mResult.size(); i++) {
						ss[i]=mResult.get(i);
					}
						showListDialog(ss);
				}
				// After a voice result, RESULT_OK is -1 on Android, so none of these cases match.
				switch (resultCode) {
				// Code 11 means a region pick, which can change both levels, so both labels are
				// refreshed and tiaojian is cleared.
				case 11:
					text_one_content.setText(CommonCanshu.sqming2);
					text_two_content.setText(CommonCanshu.zqname2);
					CommonCanshu.tiaojian=null;
					System.out.println("小区条件   onActivityResult 城市市区子市区"+CommonCanshu.getSqming()+":getSqming>--<getSqid:"+CommonCanshu.getSqid());
					break;
					
				// Code 12 is a sub-region pick: only the second label changes, and tiaojian2, set
				// by the sub-region launch, is cleared.
				case 12:
					text_two_content.setText(CommonCanshu.zqname2);
					CommonCanshu.tiaojian2=null;
					
					System.out.println(CommonCanshu.getZqname()+":getZqname>--<getBlockId:"+CommonCanshu.getBlockId());
					break;
					
				case 13:
					text_one_content.setText(CommonCanshu.xlmz2);
					text_two_content.setText(CommonCanshu.dtzhandian2);
					CommonCanshu.tiaojian=null;
					System.out.println(CommonCanshu.getXlmz()+":线路名字>--<getDitieid:"+CommonCanshu.getDitieid());
					break;
				case 131:
					
					text_one_content.setText(CommonCanshu.gjxl2);
					text_two_content.setText(CommonCanshu.gjzhandian2);
					CommonCanshu.tiaojian=null;
					
					System.out.println(CommonCanshu.getGjxl()+":公交线路名字>--<getBusid:"+CommonCanshu.getBusid());
					break;
				// Code 14 is a station pick shared by subway and bus, since both use the same
				// station picker; the active mode decides which saved station name is shown.
				case 14:
							
					if(CommonCanshu.BUTTON_POSITION_MAP==3){
							text_two_content.setText(CommonCanshu.gjzhandian2);
					}else{
						text_two_content.setText(CommonCanshu.dtzhandian2);
					}
							
					CommonCanshu.tiaojian=null;
					System.out.println(CommonCanshu.getXlmz()+":线路名字>--<getDitieid:"+CommonCanshu.getDitieid());
					break;
						
				// Codes 83, 84 and 85 refresh jftime, kptime and cqnx: the index selects both the
				// int value kept for the next picker launch and the label text.
				case 83:
					jftime =CommonCanshu.xjfint[CommonCanshu.getJftime()];
					System.out.println(jftime+"jftime");
					input3.setText(CommonCanshu.xjf[CommonCanshu.getJftime()]);
					
					break;
				case 84:
					kptime =CommonCanshu.xkpint[CommonCanshu.getKptime()];
					System.out.println(kptime+"kptime");
					input4.setText(CommonCanshu.xkp[CommonCanshu.getKptime()]);
					
					break;
				case 85:
					cqnx =CommonCanshu.xqxint[CommonCanshu.getCqnx()];
					System.out.println(cqnx+"cqnx");
					input5.setText(CommonCanshu.xqx[CommonCanshu.getCqnx()]);
				    break;
				// Code 10 is the rental zffs pick; zffsdi keeps the raw index, unlike the
				// looked-up values above.
				case 10:
					zffsdi=CommonCanshu.getZffsdi();
					input6.setText(CommonCanshu.zufangfs[CommonCanshu.getZffsdi()]);
				    break;
				case 2://价格选择
					showPriceText();
					
					break;
				// Code 4 is the bed pick; input2 then shows the sth1 text for the new index.
				case 4://户型选择
					beddi =CommonCanshu.bedin[CommonCanshu.getBeddi()];
					System.out.println(beddi+"beddi");
					input2.setText(CommonCanshu.sth1[CommonCanshu.getBeddi()]);
					
				    break;  
				}
						
			}
		
			/**
			 * Same value as the voice request code checked in onActivityResult.
			 */
			private static final int VOICE = 432122222;
		
			/**
			 * Lists the recognizer matches; choosing one puts that text into the search field. The
			 * array is final because the click handler reads it after this method returns.
			 */
			private void showListDialog(final String []ss){		
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				builder.setTitle("请选择关键字");
				builder.setItems(ss, new DialogInterface.OnClickListener() {
							
					public void onClick(DialogInterface dialog, int which) {
						System.out.println(ss[which]+"点击的内容");
						edittext.setText(ss[which]);
					}
				});
				builder.create().show();	
			}

			/**
			 * 顶部条件选择提示文字
			 */
		
		
			private void mapTop(){
				// Builds the location part of the query summary for the current mode: the line or
				// region name followed by "-", then the station or sub-region name followed by "-"
				// unless it is "不限". Example: region mode with sqming2="A" and zqname2="不限" gives
				// "A-"; null names add nothing.
				CommonCanshu.TextTiSHI_MAP_TOP = new StringBuffer();
				
				if(CommonCanshu.BUTTON_POSITION_MAP==1){
					if(CommonCanshu.sqming2!=null){
						System.out.println("市区名字："+CommonCanshu.sqming2);
						System.out.println("市区id："+CommonCanshu.sqid2);
				 	    CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.sqming2+"-");

				 	}else{
				 		System.out.println("市区名字   和  市区id：不限");
				 	}
					if(CommonCanshu.zqname2!=null){
						System.out.println("子市区名字："+CommonCanshu.zqname2);
						System.out.println("子市区id："+CommonCanshu.blockId2);
						if(!CommonCanshu.zqname2.equals("不限")){
		 	    			CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.zqname2+"-");

		 	    		}

				 	}else{
				 		System.out.println("子市区名字   和  子市区id：不限");
				 	}
						
					
					
				}else if(CommonCanshu.BUTTON_POSITION_MAP==2){
					
					if(CommonCanshu.xlmz2!=null){
						System.out.println("地铁线路名字："+CommonCanshu.xlmz2);
						System.out.println("地铁线路id："+CommonCanshu.ditieid2);
				 	    CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.xlmz2+"-");

				 	}else{
				 		System.out.println("地铁线路名字：id：不限");
				 	}
					
					if(CommonCanshu.dtzhandian2!=null){
						System.out.println("地铁线路上的站点名字："+CommonCanshu.dtzhandian2);
						System.out.println("地铁线路上的站点id："+CommonCanshu.seqId2);
						if(!CommonCanshu.dtzhandian2.equals("不限")){
		 	    			CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.dtzhandian2+"-");

		 	    		}
				 	}else{
				 		System.out.println("地铁线路上的站点名字：id不限");
				 	}
						
					
				}else if (CommonCanshu.BUTTON_POSITION_MAP==3){
					
					if(CommonCanshu.gjxl2!=null){
						System.out.println("公交线路名字："+CommonCanshu.gjxl2);
						System.out.println("公交线路id："+CommonCanshu.busid2);
				 	    CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.gjxl2+"-");

				 	}else{
				 		System.out.println("公交线路名字：公交线路id：不限");
				 	}
					
					if(CommonCanshu.gjzhandian2!=null){
						System.out.println("公交线路站点名字："+CommonCanshu.gjzhandian2);
						System.out.println("公交线路站点id："+CommonCanshu.seqId_bus2);
						if(!CommonCanshu.gjzhandian2.equals("不限")){
		 	    			CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.gjzhandian2+"-");

		 	    		}

				 	}else{
				 		System.out.println("公交线路站点id：公交线路站点名字：不限");
				 	}
						
				}
				if(CommonCanshu.TextTiSHI_MAP_TOP!=null){
					// The text is passed through StrUtils.subString and rewrapped in a new buffer,
					// and the query handler appends that result to TextTiSHI_MAP.
					CommonCanshu.TextTiSHI_MAP_TOP = new StringBuffer(StrUtils.subString(CommonCanshu.TextTiSHI_MAP_TOP.toString()));
				}
				
			}
			/**
			 * 顶部条件显示
			 */
			private void topmapxianshi() {
				// Shows the saved names for the current mode in the two content labels, falling
				// back to "不限" for null; init2 calls it so a reopened screen shows earlier
				// choices.
				if(CommonCanshu.BUTTON_POSITION_MAP==1){
					System.out.println("测试 小区   区域查询");
					if(CommonCanshu.sqming2!=null){							
						text_one_content.setText(CommonCanshu.sqming2);
			        }else{
			        	text_one_content.setText("不限");
			        }
					if(CommonCanshu.zqname2!=null){
			        		text_two_content.setText(CommonCanshu.zqname2);
			        }else{
			        	text_two_content.setText("不限");
			        }
				}else if(CommonCanshu.BUTTON_POSITION_MAP==2){
				
					System.out.println("地铁线路");
					if(CommonCanshu.xlmz2!=null){							
						text_one_content.setText(CommonCanshu.xlmz2);
			        }else{
			        	text_one_content.setText("不限");
			        }
					if(CommonCanshu.dtzhandian2!=null){
			        		text_two_content.setText(CommonCanshu.dtzhandian2);
			        }else{
			        	text_two_content.setText("不限");
			        }		
				}else if(CommonCanshu.BUTTON_POSITION_MAP==3){
						
						if(CommonCanshu.gjxl2!=null){							
							text_one_content.setText(CommonCanshu.gjxl2);
				        }else{
				        	text_one_content.setText("不限");
				        }
						if(CommonCanshu.gjzhandian2!=null){
				        		text_two_content.setText(CommonCanshu.gjzhandian2);
				        }else{
				        	text_two_content.setText("不限");
				        }
						
				}
				
			}
			/**
			 * 条件选择提示文字
			 */
			private void Common(){
				// Reloads every condition index from CommonCanshu and builds TextTiSHI_common:
				// each condition whose text is not "不限" adds that text plus ",   ". Rental mode
				// takes the price indices from I1/I2 instead of junjia1/junjia2.
				if (zforesf.equals("zufang")) {
					junjia1 = CommonCanshu.getI1();
					junjia2 = CommonCanshu.getI2();
				}else{
					junjia1 = CommonCanshu.getJunjia1();
					junjia2 = CommonCanshu.getJunjia2();
				}
				
				areai1 = CommonCanshu.getAreai1();
				areai2 = CommonCanshu.getAreai2();
				
				// From here beddi, jftime, kptime and cqnx hold raw selection indices, which index
				// the text arrays below.
				beddi =CommonCanshu.getBeddi();
				System.out.println(jftime);
				
				jftime=CommonCanshu.getJftime();
				kptime=CommonCanshu.getKptime();
				cqnx=CommonCanshu.getCqnx();
				typesz=CommonCanshu.getTypesz();
				
				System.out.println("dddddddddddddddd====jftime===="+jftime);  
				System.out.println("dddddddddddddddd====kptime===="+kptime);  
				System.out.println("dddddddddddddddd====cqnx===="+cqnx);  
				zhuangxdi =CommonCanshu.getZhuangxdi();
				
				
				zffsdi=CommonCanshu.getZffsdi();
				
				CommonCanshu.TextTiSHI_common = new StringBuffer();
				// Price: both ends "不限" add nothing, one open end adds the other end's text,
				// different ends add "low--high", and matching texts add xjunjiaStr[junjia1]+"万".
				// Example: Up "X", Down "Y" adds "X--Y,   ".
				if (CommonCanshu.xjunjiaUp[junjia1].equals("不限")&&CommonCanshu.xjunjiaDown[junjia2].equals("不限")) {
					// 价格不限时不加提示
				}else if(CommonCanshu.xjunjiaUp[junjia1].equals("不限")&&!CommonCanshu.xjunjiaDown[junjia2].equals("不限")){
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.xjunjiaDown[junjia2]+",   ");
				}else if(!CommonCanshu.xjunjiaUp[junjia1].equals("不限")&&CommonCanshu.xjunjiaDown[junjia2].equals("不限")){
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.xjunjiaUp[junjia1]+",   ");
				}else if(!CommonCanshu.xjunjiaUp[junjia1].equals(CommonCanshu.xjunjiaDown[junjia2])){
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.xjunjiaUp[junjia1]+"--"+CommonCanshu.xjunjiaDown[junjia2]+",   ");
				}else{
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.xjunjiaStr[junjia1]+"万,   ");
				}
				
				// Empty branches skip conditions left at "不限" so they add no text.
				if (CommonCanshu.sth1[beddi].equals("不限")) {
					
				}else{
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.sth1[beddi]+",   ");
				}
				
				if (CommonCanshu.xjf[jftime].equals("不限")) {
					
				}else{
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.xjf[jftime]+",   ");
				}
				if (CommonCanshu.xkp[kptime].equals("不限")) {
					
				}else{
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.xkp[kptime]+",   ");
				}
				
				if (CommonCanshu.xqx[cqnx].equals("不限")) {
					
				}else{
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.xqx[cqnx]+",   ");
				}
				
					
				
				System.out.println("dddddddddddddddddddddddddddddddddd"+CommonCanshu.TextTiSHI_common);  
			if(CommonCanshu.TextTiSHI_common!=null){
				// Like mapTop, the built text is replaced by StrUtils.subString's result, and the
				// query handler appends it after the location part.
				CommonCanshu.TextTiSHI_common = new StringBuffer(StrUtils.subString(CommonCanshu.TextTiSHI_common.toString()));

			}
				
			}
			/**
			 * Only calls super; none of the shared CommonCanshu state is cleared here, so choices
			 * carry over to the next visit.
			 */
			@Override
			protected void onDestroy() {
				 super.onDestroy();
			}

}
