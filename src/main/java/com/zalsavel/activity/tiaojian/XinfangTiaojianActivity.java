/*
 * Filter screen for a housing search that edits search conditions held in static fields of
 * CommonCanshu and hands a summary back to the screen that opened it. The "zufang" extra switches
 * between rental and new-home rows, and the "mapOrlist" extra picks which set of location fields
 * is read: plain getters in list mode, or the "2"-suffixed fields in map mode. Tabs set
 * CommonCanshu.BUTTON_POSITION (1 region, 2 subway, 3 bus, 4 keyword). Each row opens a picker
 * that writes its choice into CommonCanshu; the result code it returns tells onActivityResult
 * which label to refresh. The query button builds the summary strings, sets a result code and
 * finishes.
 */
package com.zalsavel.activity.tiaojian;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.ToastUtil;

import java.util.ArrayList;

/**
 * Every choice lives in CommonCanshu, so the fields below only mirror that shared state and the
 * screen can be rebuilt from it on each launch.
 */
public class XinfangTiaojianActivity extends Activity {
	private TextView titleText, subtitleText;
	private Button backButton, searchButton,button_region,button_subway,button_bus,button_search,button_yuyin;	
	/**
	 * Rows one to seven are the tappable condition rows; xqlinzffs is the rental-mode row, shown
	 * only when zforesf is "zufang".
	 */
	private RelativeLayout relative_one,relative_two,relative_three,
	relative_four, relative_five,relative_six, relative_seven,xqlinzffs;
	private Button reset;
	// 选择的列表
	private TextView input1, input2, input3, input4, input5,input6;
	/**
	 * Value of the "zufang" extra; equals is called on it in init2 and Common, so the caller must
	 * always supply it.
	 */
	private String zforesf;
	/**
	 * Either "list" or "map"; every branch compares against "list" or "map", and any other value
	 * is treated like "map".
	 */
	private String mapOrlist;
	private TextView  textzjOr_zujin;//租金或均价的标题
	private EditText edittext;
	/**
	 * Request code for the speech recognizer; onActivityResult handles the reply only when this
	 * code arrives with RESULT_OK.
	 */
	private final int VOICE = 432122222;
	/**
	 * lin_show holds the two location fields and lin_search holds the keyword box; the tab code
	 * keeps exactly one of them visible.
	 */
	private LinearLayout lin_show,lin_search;
	/**
	 * text_one/text_two are field titles and the *_content views show the current values; the
	 * query button reads the contents to choose the result code.
	 */
	private TextView text_one,text_two,text_one_content,text_two_content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintiaojianxf);
		zforesf = getIntent().getStringExtra("zufang");
		mapOrlist = getIntent().getStringExtra("mapOrlist");
		System.out.println(zforesf+"zforesf");
		System.out.println(mapOrlist+"-----mapOrlist");
		// The list-style layout is shown in both modes; mapOrlist only changes which data fields
		// are read.
		findViewById(R.id.maplin).setVisibility(View.GONE);
		findViewById(R.id.listlin).setVisibility(View.VISIBLE);
		// Order matters: init2 assigns the tab buttons, rows and reset button that button_click
		// and relative_click attach listeners to.
		init();
		init2();
		button_click();
		relative_click();
	}
	@Override
	public void onResume(){
		// Both statistics agents are told about resume and pause in pairs so each session is
		// measured.
		StatService.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause(){
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * All rows share one listener that dispatches on the view id; this must run after init2 has
	 * looked the rows up.
	 */
	private void relative_click(){
		relative_one.setOnClickListener(itemClickListener);
		relative_two.setOnClickListener(itemClickListener);
		relative_three.setOnClickListener(itemClickListener);
		relative_four.setOnClickListener(itemClickListener);
		relative_five.setOnClickListener(itemClickListener);
		relative_six.setOnClickListener(itemClickListener);
		relative_seven.setOnClickListener(itemClickListener);
		xqlinzffs.setOnClickListener(itemClickListener);
	}
	/**
	 * Sets up the title bar: a fixed title, a back button and a search button relabelled as the
	 * query button.
	 */
	private void init() {
		titleText = (TextView) findViewById(R.id.tv1);
		subtitleText = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		
		searchButton = (Button) findViewById(R.id.button1);
		
		titleText.setText(R.string.name);
		subtitleText.setVisibility(View.GONE);

		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Finishing without setResult leaves the caller with RESULT_CANCELED, so the
				// caller keeps its current results.
				CommonCanshu.zhijie_finish = false;
				XinfangTiaojianActivity.this.finish();
			}
		});
		searchButton.setText("查询");
		searchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both summary buffers are rebuilt on each press so text from an earlier query
				// never piles up.
				CommonCanshu.TextTiSHI = new StringBuffer();
				CommonCanshu.TextTiSHI_MAP =new StringBuffer();
				//list页面最上面的菜单栏 条件文字
				if(mapOrlist.equals("list")){
					listTop();
					CommonCanshu.TextTiSHI.append(CommonCanshu.TextTiSHI_TOP);
				}else{
					mapTop();
					System.out.println(CommonCanshu.sqming2_x+"sqming2_x");
					System.out.println(CommonCanshu.sqming2_y+"sqming2_y");
					CommonCanshu.TextTiSHI_MAP.append(CommonCanshu.TextTiSHI_TOP);
				}
				
				//右面的
				Common();
				CommonCanshu.TextTiSHI.append(CommonCanshu.TextTiSHI_common);
				CommonCanshu.TextTiSHI_MAP.append(CommonCanshu.TextTiSHI_common);
				// With no location and every filter at "不限", the summary would be empty, so a
				// prompt text is used instead.
				if(CommonCanshu.TextTiSHI.length()==0){
					CommonCanshu.TextTiSHI.append("请选择条件");
				}
				if(CommonCanshu.TextTiSHI_MAP.length()==0){
					CommonCanshu.TextTiSHI_MAP.append("请选择条件");
				}
				System.out.println(CommonCanshu.TextTiSHI+"tishi");
				System.out.println(CommonCanshu.TextTiSHI_MAP+"TextTiSHI_MAP");
				// List mode result codes: 1 plain filters, 2 subway, 3 bus, 4 keyword. Subway and
				// bus fall back to 1 when both value labels read "不限"; for example, subway with a
				// line chosen but station "不限" still returns 2.
				if(mapOrlist.equals("list")){
					if(CommonCanshu.BUTTON_POSITION==2){
						if("不限".equals(text_one_content.getText())&&"不限".equals(text_two_content.getText())){
							setResult(1);
						}else{
							setResult(2);//地铁
						}
					}else if(CommonCanshu.BUTTON_POSITION==3){
						if("不限".equals(text_one_content.getText())&&"不限".equals(text_two_content.getText())){
							setResult(1);
						}else{
							setResult(3);//公交
						}
					}else if(CommonCanshu.BUTTON_POSITION==1){
						setResult(1);
					}else{
						// Keyword tab returns 4 only when the trimmed box is non-empty; a blank
						// box is sent as a plain filter query.
						if(!"".equals(edittext.getText().toString().trim())){
							setResult(4);//搜索
						}else{
							setResult(1);
						}
					}
				}else{
					if(CommonCanshu.BUTTON_POSITION==2){
						System.out.println(CommonCanshu.subway_x+"subway_x");
						System.out.println(CommonCanshu.subway_y+"subway_y");
						setResult(200);
					}else if(CommonCanshu.BUTTON_POSITION==3){
						System.out.println(CommonCanshu.bus_x+"bus_x");
						System.out.println(CommonCanshu.bus_y+"bus_y");
						setResult(300);
					}else if(CommonCanshu.BUTTON_POSITION==1){
						System.out.println(CommonCanshu.sqming2_x+"sqming2_x");
						System.out.println(CommonCanshu.sqming2_y+"sqming2_y");
						setResult(100);
					}else{
						setResult(4);//搜索
					}
				
				}
				System.out.println(CommonCanshu.BUTTON_POSITION+"---------------CommonCanshu.BUTTON_POSITION");
				XinfangTiaojianActivity.this.finish();
				// The exit animation takes effect because it is set right after finish.
				XinfangTiaojianActivity.this.overridePendingTransition(R.anim.yincang,R.anim.congshangdaoxia);
			}
		});
	}
	/**
	 * Binds the tab bar, rows and value labels, marks the current tab, and restores every label
	 * from CommonCanshu so the screen shows what was chosen before.
	 */
	private void init2() {
		textzjOr_zujin=(TextView) super.findViewById(R.id.text);
		lin_show=(LinearLayout) super.findViewById(R.id.lin_show);
		lin_search=(LinearLayout) super.findViewById(R.id.lin_search);
		text_one=(TextView) super.findViewById(R.id.text_one);
		text_two=(TextView) super.findViewById(R.id.text_two);
		text_one_content=(TextView) super.findViewById(R.id.text_one_content);
		text_two_content=(TextView) super.findViewById(R.id.text_two_content);
		edittext=(EditText) super.findViewById(R.id.edittext);
		// Tapping the box makes it focusable again and moves focus into it.
		edittext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edittext.setFocusable(true);
				edittext.setFocusableInTouchMode(true);
				edittext.requestFocus();
			}
		});
		button_region=(Button) super.findViewById(R.id.button_region);
		button_subway=(Button) super.findViewById(R.id.button_subway);
		button_bus=(Button) super.findViewById(R.id.button_bus);
		button_search=(Button) super.findViewById(R.id.button_search);
		// In map mode layout4 is hidden.
		if 	(mapOrlist.equals("map")){
			findViewById(R.id.layout4).setVisibility(View.GONE);
		}
		// The selected tab is disabled and given the tip2_out2 background; a BUTTON_POSITION
		// outside 1 to 4 marks no tab and leaves both panels as the layout defines them.
		switch (CommonCanshu.BUTTON_POSITION) {
		case 1://区域查询
			text_one.setText("区域");
			text_two.setText("商圈");
			button_region.setEnabled(false);
			button_region.setBackgroundResource(R.drawable.tip2_out2);
			CommonCanshu.BUTTON_POSITION=1;
			lin_show.setVisibility(View.VISIBLE);
			lin_search.setVisibility(View.GONE);
			break;

		case 2://地铁条件
			text_one.setText("地铁线路");
			text_two.setText("地铁站点");
			button_subway.setEnabled(false);
			button_subway.setBackgroundResource(R.drawable.tip2_out2);
			CommonCanshu.BUTTON_POSITION=2;
			lin_show.setVisibility(View.VISIBLE);
			lin_search.setVisibility(View.GONE);
			break;
		case 3://公交条件
			button_bus.setEnabled(false);
			button_bus.setBackgroundResource(R.drawable.tip2_out2);
			CommonCanshu.BUTTON_POSITION=3;
			lin_show.setVisibility(View.VISIBLE);
			lin_search.setVisibility(View.GONE);
			text_one.setText("公交线路");
			text_two.setText("公交站点");
			break;
		case 4://搜索条件
			button_search.setEnabled(false);
			button_search.setBackgroundResource(R.drawable.tip2_out2);
			CommonCanshu.BUTTON_POSITION=4;
			lin_show.setVisibility(View.GONE);
			lin_search.setVisibility(View.VISIBLE);
			// The keyword box is refilled from the last keyword saved by listTop.
			edittext.setText(CommonCanshu.guanjianzi);
			break;
		}
		relative_one = (RelativeLayout) super.findViewById(R.id.relative_one);
		relative_two = (RelativeLayout) super.findViewById(R.id.relative_two);
		relative_three = (RelativeLayout) super.findViewById(R.id.relative_three);
		relative_four = (RelativeLayout) super.findViewById(R.id.relative_four);
		relative_five = (RelativeLayout) super.findViewById(R.id.relative_five);
		relative_six = (RelativeLayout) super.findViewById(R.id.relative_six);
		relative_seven = (RelativeLayout) super.findViewById(R.id.relative_seven);
		xqlinzffs=(RelativeLayout) findViewById(R.id.user_selector_formzf);
		reset = (Button) findViewById(R.id.reset);
		input1 = (TextView) findViewById(R.id.input1);
		input2 = (TextView) findViewById(R.id.input2);
		input3 = (TextView) findViewById(R.id.input3);
		input4 = (TextView) findViewById(R.id.input4);
		input5 = (TextView) findViewById(R.id.input5);
		input6 = (TextView) findViewById(R.id.inputzf);
		// Fills input1 from the two price indices.
		zjoryuezu();
		// Each getter returns an index into parallel tables: the int table gives the cached value
		// and the string table gives the label, e.g. getBeddi() = i gives beddi = bedin[i] and
		// input2 = sth1[i]. Common later overwrites these same fields with the raw indices.
		beddi=CommonCanshu.bedin[CommonCanshu.getBeddi()];
		jftime=CommonCanshu.xjfint[CommonCanshu.getJftime()];
		kptime=CommonCanshu.xkpint[CommonCanshu.getKptime()];
		cqnx=CommonCanshu.xqxint[CommonCanshu.getCqnx()];
		zhuangxdi=CommonCanshu.int5[CommonCanshu.getZhuangxdi()];
		typesz=CommonCanshu.getTypesz();
		zffsdi=CommonCanshu.getZffsdi();
		input2.setText(CommonCanshu.sth1[CommonCanshu.getBeddi()]);
		input3.setText(CommonCanshu.xjf[CommonCanshu.getJftime()]);
		input4.setText(CommonCanshu.xkp[CommonCanshu.getKptime()]);
		input5.setText(CommonCanshu.xqx[CommonCanshu.getCqnx()]);
		input6.setText(CommonCanshu.zufangfs[CommonCanshu.getZffsdi()]);
		// Location labels are filled from the list or the map field set, matching mapOrlist.
		if(mapOrlist.equals("list")){
			toplistxianshi();
		}else{
			topmapxianshi();	
		}
		// Rentals show "租金" as the price title, hide row six (opening time) and show the
		// rental-mode row; new homes do the opposite.
		if (zforesf.equals("zufang")) {// 租房条件还是新房条件
			textzjOr_zujin.setText("租金");
			relative_six.setVisibility(View.GONE);
			xqlinzffs.setVisibility(View.VISIBLE);
		}else{
			relative_six.setVisibility(View.VISIBLE);
			xqlinzffs.setVisibility(View.GONE);
		}
		
		button_yuyin = (Button) findViewById(R.id.button_yuyin);
		button_yuyin.setOnClickListener(new View.OnClickListener() {// 点击监听事件
			@Override
			public void onClick(View v) {
				try {
					// 动作：ACTION_RECOGNIZE_SPEECH，用来激活语音识别器，返回识别结果
					Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					// EXTRA_LANGUAGE_MODEL设置语言模型，这里设置的是自由形式的语音识别
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					// EXTRA_PROMPT可以设置提示
					intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "开始语音");
					// The recognized phrases come back in onActivityResult under VOICE.
					startActivityForResult(intent, VOICE);
				} catch (ActivityNotFoundException e) {
					// 没有语音识别服务时
					CommonFangfa.updateApp(XinfangTiaojianActivity.this);
				}
			}
		});
		
		
	}
	
	/**
	 * The four tabs and the reset button share tabClickListener, which dispatches on view id.
	 */
	private void button_click(){
		button_region.setOnClickListener(tabClickListener);
		button_subway.setOnClickListener(tabClickListener);
		
		button_bus.setOnClickListener(tabClickListener);
		button_search.setOnClickListener(tabClickListener);
		reset.setOnClickListener(tabClickListener);
	}
	/**
	 * Cached condition values; junjia1/junjia2 are the lower and upper price indices, where 0
	 * means unbounded, and areai1/areai2 are only read in Common.
	 */
	private int junjia1, junjia2, beddi, jftime, kptime,cqnx,typesz,zhuangxdi,zffsdi,areai1,areai2; // 均价1，均价2
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == VOICE && resultCode == RESULT_OK) { // 语音回传
			ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);// 取出转换结果
			// The results are copied into an array because AlertDialog.setItems takes a String
			// array.
			String[] ss = new String[results.size()];
			for (int i = 0; i < results.size(); i++) {
				ss[i] = results.get(i);
			}
			showListDialog(ss);
		}
		
		// RESULT_OK from the recognizer matches none of these cases, so a voice reply stops at
		// default.
		switch (resultCode) {
		case 84: // 开盘时间 84测数据
			// Cases 84, 4, 83 and 85 follow the init2 pattern: re-read the index, cache the table
			// value and show the table label.
			kptime = CommonCanshu.xkpint[CommonCanshu.getKptime()];
			System.out.println(kptime + "kptime");
			input4.setText(CommonCanshu.xkp[CommonCanshu.getKptime()]);
			break;
		case 2: // 均价
			// Price picker result; the label is rebuilt from both indices.
			zjoryuezu();
			break;
		case 4: // 房型
			beddi = CommonCanshu.bedin[CommonCanshu.getBeddi()];
			System.out.println(beddi + "beddi");
			input2.setText(CommonCanshu.sth1[CommonCanshu.getBeddi()]);
			break;
		case 83: // 交房时间 83测数据
			jftime = CommonCanshu.xjfint[CommonCanshu.getJftime()];
			System.out.println(jftime + "jftime");
			input3.setText(CommonCanshu.xjf[CommonCanshu.getJftime()]);
			break;
		case 85: // 产权年限 85测数据
			cqnx = CommonCanshu.xqxint[CommonCanshu.getCqnx()];
			System.out.println(cqnx + "cqnx");
			input5.setText(CommonCanshu.xqx[CommonCanshu.getCqnx()]);
			break;
		case 10://租房方式
			zffsdi = CommonCanshu.getZffsdi();
			input6.setText(CommonCanshu.zufangfs[CommonCanshu.getZffsdi()]);
			break;
		// Region picked: both labels refresh, and the tiaojian flag set before launching the
		// picker is cleared.
		case 11://小区画面小区按钮选择
			if(mapOrlist.equals("list")){
				text_one_content.setText(CommonCanshu.getSqming());
				text_two_content.setText( CommonCanshu.getZqname());
			}else{
				text_one_content.setText(CommonCanshu.sqming2);
				text_two_content.setText( CommonCanshu.zqname2);
			}	
			CommonCanshu.tiaojian=null;
			System.out.println("小区条件   onActivityResult 城市市区子市区"+CommonCanshu.getSqming()+":getSqming>--<"+"getSqid:"+CommonCanshu.getSqid());
			break;
		// Sub-area picked: only the second label changes, and tiaojian2, which was set with
		// setTiaojian2 before launching ZiShiquActivity, is cleared.
		case 12://子市区选项
			if(mapOrlist.equals("list")){
				text_two_content.setText( CommonCanshu.getZqname());
			}else{
				text_two_content.setText( CommonCanshu.zqname2);
			}
			CommonCanshu.tiaojian2=null;
			System.out.println(CommonCanshu.getZqname()+":getZqname>--<"+"getBlockId:"+CommonCanshu.getBlockId());
			break;
		case 13://地铁线点击跳到地铁的站点选项地
			if(mapOrlist.equals("list")){
				text_one_content.setText(CommonCanshu.getXlmz());
				text_two_content.setText(CommonCanshu.getDtzhandian());
			}else{
				text_one_content.setText(CommonCanshu.xlmz2);
				text_two_content.setText(CommonCanshu.dtzhandian2);
			}
			CommonCanshu.tiaojian=null;
			System.out.println(CommonCanshu.getXlmz()+":线路名字>--<"+"getDitieid:"+CommonCanshu.getDitieid());
			break;
		case 14://地铁站点或公交站点
			// Code 14 is used by both subway and bus station pickers, so the current tab decides
			// which station field to show.
			if (CommonCanshu.BUTTON_POSITION==3) {//当按钮时公交时 ，因为地铁的都有是DtzhDandian以免冲突
				if(mapOrlist.equals("list")){
					text_two_content.setText(CommonCanshu.getGjzhandian());
				}else{
					text_two_content.setText(CommonCanshu.gjzhandian2);
				}
			}else{//由于公交也是14，但是按钮为公交时不会从这进  所以下面都是地铁
				if(mapOrlist.equals("list")){
					text_two_content.setText(CommonCanshu.getDtzhandian());
				}else{
					text_two_content.setText(CommonCanshu.dtzhandian2);
				}
			}
			CommonCanshu.tiaojian=null;
			System.out.println(CommonCanshu.getXlmz()+":线路名字>--<"+"getDitieid:"+CommonCanshu.getDitieid());
			break;
		// Bus line picked: both labels refresh, the station label from the bus station field.
		case 131://公交线路
			if(mapOrlist.equals("list")){
				text_one_content.setText(CommonCanshu.getGjxl());
				text_two_content.setText(CommonCanshu.getGjzhandian());
			}else{
				text_one_content.setText(CommonCanshu.gjxl2);
				text_two_content.setText(CommonCanshu.gjzhandian2);
			}
			CommonCanshu.tiaojian=null;
			System.out.println(CommonCanshu.getGjxl()+":公交线路名字>--<"+"getBusid:"+CommonCanshu.getBusid());
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the price label from two indices, where 0 means no bound. Both 0 gives "不限"; equal
	 * non-zero gives xjunjiaStr[i] plus "万"; only the lower at 0 gives xjunjiaDown[junjia2]; only
	 * the upper at 0 gives xjunjiaUp[junjia1]; otherwise both are joined, e.g. 2 and 5 give
	 * xjunjiaUp[2] + "--" + xjunjiaDown[5]. The both-zero test runs first, so the equality branch
	 * only sees non-zero indices.
	 */
	private void zjoryuezu() {
		junjia1 = CommonCanshu.getJunjia1();
		junjia2 = CommonCanshu.getJunjia2();
		System.out.println(CommonCanshu.getJunjia1());
		System.out.println(CommonCanshu.getJunjia2());
		if (junjia1 == 0 && junjia2 == 0)
			input1.setText("不限");
		else if (junjia1 == junjia2)
			input1.setText(CommonCanshu.xjunjiaStr[junjia1] + "万");
		else if (junjia1 == 0)
			input1.setText(CommonCanshu.xjunjiaDown[junjia2]);
		else if (junjia2 == 0)
			input1.setText(CommonCanshu.xjunjiaUp[junjia1]);
		else
			input1.setText(CommonCanshu.xjunjiaUp[junjia1] + "--"
					+ CommonCanshu.xjunjiaDown[junjia2]);
	}
	/**
	 * Tab switch: sets BUTTON_POSITION, fills both value labels from the list or map fields with
	 * "不限" for null, shows the matching panel, and disables only the chosen tab, which is the one
	 * with tip2_out2.
	 */
	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button_region:
				CommonCanshu.BUTTON_POSITION=1;
				System.out.println("测试 小区   区域查询");
				if(mapOrlist.equals("list")){
					if( CommonCanshu.getSqming()!=null){
						text_one_content.setText( CommonCanshu.getSqming());
					}else{
						text_one_content.setText("不限");
					}
					if(CommonCanshu.getZqname()!=null){
						text_two_content.setText(CommonCanshu.getZqname());
					}else{
						text_two_content.setText("不限");
					}
				}else{
					if(CommonCanshu.sqming2!=null){
						text_one_content.setText(CommonCanshu.sqming2);
					}else{
						text_one_content.setText("不限");
					}
					if( CommonCanshu.zqname2!=null){
						text_two_content.setText( CommonCanshu.zqname2);
					}else{
						text_two_content.setText("不限");
					}
					
				}
				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);
				text_one.setText("区域");
				text_two.setText("商圈");
				button_region.setEnabled(false);
				button_subway.setEnabled(true);
				button_bus.setEnabled(true);
				button_search.setEnabled(true);
				button_region.setBackgroundResource(R.drawable.tip2_out2);
				button_subway.setBackgroundResource(R.drawable.tip2_out);
				button_bus.setBackgroundResource(R.drawable.tip2_out);
				button_search.setBackgroundResource(R.drawable.tip2_out);
				break;

			case R.id.button_subway:
				CommonCanshu.BUTTON_POSITION=2;
				System.out.println("地铁线路");
				if(mapOrlist.equals("list")){
					if(CommonCanshu.getXlmz()!=null){
						text_one_content.setText( CommonCanshu.getXlmz());
					}else{
						text_one_content.setText("不限");
					}
					if( CommonCanshu.getDtzhandian()!=null){
						text_two_content.setText(CommonCanshu.getDtzhandian());
					}else{
						text_two_content.setText("不限");
					}
					
				}else{
					if( CommonCanshu.xlmz2!=null){
						text_one_content.setText( CommonCanshu.xlmz2);
					}else{
						text_one_content.setText("不限");
					}
					if( CommonCanshu.dtzhandian2!=null){
						text_two_content.setText( CommonCanshu.dtzhandian2);
					}else{
						text_two_content.setText("不限");
					}
				}
				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);
				text_one.setText("地铁线路");
				text_two.setText("地铁站点");
				button_region.setEnabled(true);
				button_subway.setEnabled(false);
				button_bus.setEnabled(true);
				button_search.setEnabled(true);
				button_region.setBackgroundResource(R.drawable.tip2_out);
				button_subway.setBackgroundResource(R.drawable.tip2_out2);
				button_bus.setBackgroundResource(R.drawable.tip2_out);
				button_search.setBackgroundResource(R.drawable.tip2_out);
				break;
			case R.id.button_bus:
				CommonCanshu.BUTTON_POSITION=3;
				if(mapOrlist.equals("list")){
					// The bus tab reads gjxl and gjzhandian directly rather than through getters,
					// as toplistxianshi does.
					if(CommonCanshu.gjxl!=null){
						text_one_content.setText( CommonCanshu.gjxl);
					}else{
						text_one_content.setText("不限");
					}
					if( CommonCanshu.gjzhandian!=null){
						text_two_content.setText(CommonCanshu.gjzhandian);
					}else{
						text_two_content.setText("不限");
					}
					
				}else{
					if( CommonCanshu.gjxl2!=null){
						text_one_content.setText( CommonCanshu.gjxl2);
					}else{
						text_one_content.setText("不限");
					}
					if( CommonCanshu.gjzhandian2!=null){
						text_two_content.setText( CommonCanshu.gjzhandian2);
					}else{
						text_two_content.setText("不限");
					}
				}
				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);
				text_one.setText("公交线路");
				text_two.setText("公交站点");
				button_region.setEnabled(true);
				button_subway.setEnabled(true);
				button_bus.setEnabled(false);
				button_search.setEnabled(true);
				button_region.setBackgroundResource(R.drawable.tip2_out);
				button_subway.setBackgroundResource(R.drawable.tip2_out);
				button_bus.setBackgroundResource(R.drawable.tip2_out2);
				button_search.setBackgroundResource(R.drawable.tip2_out);
				break;
			// The keyword tab leaves the value labels untouched; the box keeps any text it already
			// has.
			case R.id.button_search:
				CommonCanshu.BUTTON_POSITION=4;
				lin_show.setVisibility(View.GONE);
				lin_search.setVisibility(View.VISIBLE);
				button_region.setEnabled(true);
				button_subway.setEnabled(true);
				button_bus.setEnabled(true);
				button_search.setEnabled(false);
				button_region.setBackgroundResource(R.drawable.tip2_out);
				button_subway.setBackgroundResource(R.drawable.tip2_out);
				button_bus.setBackgroundResource(R.drawable.tip2_out);
				button_search.setBackgroundResource(R.drawable.tip2_out2);
				break;
			case R.id.reset:
				// Reset clears price, rooms, handover, opening and tenure in CommonCanshu and
				// their labels; rental mode, building type and decoration are left as they are.
				CommonCanshu.junjia1 = 0;
				CommonCanshu.junjia2 = 0;
				input1.setText("不限");
				CommonCanshu.beddi = 0;
				input2.setText("不限");
				CommonCanshu.jftime = 0;
				input3.setText("不限");
				CommonCanshu.kptime = 0;
				input4.setText("不限");
				CommonCanshu.cqnx = 0;
				input5.setText("不限");

				// Location fields are cleared only for the current tab and only in the list-mode
				// set; the "2"-suffixed map fields and the keyword are kept.
				if(CommonCanshu.BUTTON_POSITION==1){
					CommonCanshu.sqming=null;
					CommonCanshu.sqid=null;
					CommonCanshu.zqname=null;
					CommonCanshu.blockId=null;//选择区域的自定义配置恢复到原来的
					text_one_content.setText("不限");
					text_two_content.setText("不限");
				}
				if(CommonCanshu.BUTTON_POSITION==2){
					CommonCanshu.ditieid=0;
					CommonCanshu.xlmz=null;
					CommonCanshu.dtzhandian=null;
					CommonCanshu.seqId=0;
					text_one_content.setText("不限");
					text_two_content.setText("不限");
					CommonCanshu.arg2=0;//选择地铁站点的自定义配置恢复到原来的
					CommonCanshu.list1=null;
					CommonCanshu.list2=null;
					CommonCanshu.dtzhandian=null;
					CommonCanshu.seqId=0;
				}
				if(CommonCanshu.BUTTON_POSITION==3){
					text_one_content.setText("不限");
					text_two_content.setText("不限");
					CommonCanshu.busid=0;
					CommonCanshu.gjxl=null;
					CommonCanshu.gjzhandian=null;
					CommonCanshu.seqId_bus=0;
					CommonCanshu.arg2_bus=0;//选择公交站点的自定义配置恢复到原来的
					CommonCanshu.list1_bus=null;
					CommonCanshu.list2_bus=null;
					CommonCanshu.gjzhandian=null;
					CommonCanshu.seqId_bus=0;
				}
				
				break;
			}
		}
	};
	//查询时点击每个字段的监听器
	View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			// First-level picker for the current tab. A CommonCanshu flag is set before launch and
			// cleared in onActivityResult when the result arrives; the keyword tab opens nothing.
			case R.id.relative_one:// 区域、地铁线路或公交线路
				if(CommonCanshu.BUTTON_POSITION==1){//选择小区按住按钮时
					Intent it1 = new Intent(XinfangTiaojianActivity.this,
							ShiquActivity.class);
					it1.putExtra("mapOrlist", mapOrlist);
					it1.putExtra( "cityid", CommonCanshu.getCityid());
					it1.putExtra("cityname", CommonCanshu.getCityname());
					it1.putExtra("zufang", "小区");
					CommonCanshu.setTiaojian("选择城市");
					System.out.println(CommonCanshu.getCityname()+"CommonCanshu.getCityname()");
					System.out.println(CommonCanshu.getCityid()+"CommonCanshu.getCityid()");
					startActivityForResult(it1, 11);
				}else if(CommonCanshu.BUTTON_POSITION==2){
					System.out.println("地铁1");
					Intent it1 = new Intent(XinfangTiaojianActivity.this,
							DiTieActivity.class);
					it1.putExtra("mapOrlist", mapOrlist);
					it1.putExtra("cityid", CommonCanshu.getCityid());
					it1.putExtra("cityname", CommonCanshu.getCityname());
					it1.putExtra("zufang", "小区");
					CommonCanshu.setTiaojian("选择地铁线路");
					startActivityForResult(it1, 11);
					
				}else if(CommonCanshu.BUTTON_POSITION==3){
					System.out.println("公交线路1");
					Intent it = new Intent(XinfangTiaojianActivity.this,
							GJlist1Activity.class);
					it.putExtra("mapOrlist", mapOrlist);
					it.putExtra("cityid", CommonCanshu.getCityid()+"");
					it.putExtra("cityname", CommonCanshu.getCityname());
					it.putExtra("zufang", "小区");
					CommonCanshu.setTiaojian("执行公交的线路切换");
					startActivityForResult(it, 11111);
				}
				
				break;
			// Second-level picker; it opens only after a first-level value other than null or "不限"
			// is set, otherwise a toast asks for that first.
			case R.id.relative_two:// 商圈、地铁站点或公交站点
				if(CommonCanshu.BUTTON_POSITION==1){//选择小区按住按钮时
					if(mapOrlist.equals("list")){
						if(CommonCanshu.getSqming() ==null||
								CommonCanshu.getSqming().equals("不限") ){
							ToastUtil.showMessage(XinfangTiaojianActivity.this, "请先选择区域");
						}else{
							Intent it = new Intent(XinfangTiaojianActivity.this,
									ZiShiquActivity.class);
							it.putExtra("mapOrlist", mapOrlist);
							it.putExtra("sqming", CommonCanshu.getZqname());//子市区的名字
							it.putExtra("citynamez", CommonCanshu.getCityname());
							it.putExtra("cityid", CommonCanshu.getCityid());
							it.putExtra("sqid", CommonCanshu.getSqid());//市区的ID
							it.putExtra("zufang", "小区");
							CommonCanshu.setTiaojian2("选择城市");
							startActivityForResult(it, 1111);
						}
					}else{
						if(CommonCanshu.sqming2 ==null||
								CommonCanshu.sqming2.equals("不限") ){
							ToastUtil.showMessage(XinfangTiaojianActivity.this, "请先选择区域");
						}else{
							Intent it = new Intent(XinfangTiaojianActivity.this,
									ZiShiquActivity.class);
							it.putExtra("mapOrlist", mapOrlist);
							it.putExtra("sqming", CommonCanshu.zqname2);//子市区的名字
							it.putExtra("citynamez", CommonCanshu.getCityname());
							it.putExtra("cityid", CommonCanshu.getCityid());
							it.putExtra("sqid", CommonCanshu.sqid2);//市区的ID
							it.putExtra("zufang", "小区");
							CommonCanshu.setTiaojian2("选择城市");
							startActivityForResult(it, 1111);
						}
					}
				}else if(CommonCanshu.BUTTON_POSITION==2){
					if(mapOrlist.equals("list")){
						if(CommonCanshu.getXlmz() ==null||
								CommonCanshu.getXlmz().equals("不限") ){
							ToastUtil.showMessage(XinfangTiaojianActivity.this, "请先选择地铁线路");
						}else{
							System.out.println("地铁2");
							Intent it = new Intent(XinfangTiaojianActivity.this,
									DiTie2Activity.class);
							it.putExtra("mapOrlist", mapOrlist);
							it.putExtra("cityid", CommonCanshu.getCityid()+"");
							it.putExtra("ditieid", CommonCanshu.getDitieid());//线路的id
							it.putExtra("zufang", "小区");
							it.putExtra("xlmz", CommonCanshu.getXlmz());//线路的名称
							CommonCanshu.setTiaojian("选择进入地铁的各个站点");
							startActivityForResult(it, 1111);
							
						}
					}else{
						if(CommonCanshu.xlmz2 ==null||
								CommonCanshu.xlmz2.equals("不限") ){
							ToastUtil.showMessage(XinfangTiaojianActivity.this, "请先选择地铁线路");
						}else{
							System.out.println("地铁2");
							Intent it = new Intent(XinfangTiaojianActivity.this,
									DiTie2Activity.class);
							it.putExtra("mapOrlist", mapOrlist);
							it.putExtra("cityid", CommonCanshu.getCityid()+"");
							it.putExtra("ditieid", CommonCanshu.ditieid2);//线路的id
							it.putExtra("zufang", "小区");
							it.putExtra("xlmz", CommonCanshu.xlmz2);//线路的名称
							CommonCanshu.setTiaojian("选择进入地铁的各个站点");
							startActivityForResult(it, 1111);
						}
					}
				}else if(CommonCanshu.BUTTON_POSITION==3){
					if(mapOrlist.equals("list")){
						if(CommonCanshu.getGjxl() ==null||
								CommonCanshu.getGjxl().equals("不限") ){
							ToastUtil.showMessage(XinfangTiaojianActivity.this, "请选择公交线路");
						}else{
							System.out.println("zhandian2");
							// Bus stations reuse DiTie2Activity, passing the bus line id under the
							// same "ditieid" key the subway uses.
							Intent it = new Intent(XinfangTiaojianActivity.this,
									DiTie2Activity.class);
							it.putExtra("mapOrlist", mapOrlist);
							it.putExtra("cityid", CommonCanshu.getCityid()+"");
							it.putExtra("ditieid", CommonCanshu.getBusid());//公交线路的id
							it.putExtra("zufang", "小区");
							it.putExtra("xlmz", CommonCanshu.getGjxl());//线路的名称
							CommonCanshu.setTiaojian("选择进入公交的各个站点");
							startActivityForResult(it, 1111);
						}
					}else{
						if(CommonCanshu.gjxl2 ==null||
								CommonCanshu.gjxl2.equals("不限") ){
							ToastUtil.showMessage(XinfangTiaojianActivity.this, "请选择公交线路");
						}else{
							System.out.println("zhandian2");
							Intent it = new Intent(XinfangTiaojianActivity.this,
									DiTie2Activity.class);
							it.putExtra("mapOrlist", mapOrlist);
							it.putExtra("cityid", CommonCanshu.getCityid()+"");
							it.putExtra("ditieid", CommonCanshu.busid2);//公交线路的id
							it.putExtra("zufang", "小区");
							it.putExtra("xlmz", CommonCanshu.gjxl2);//线路的名称
							CommonCanshu.setTiaojian("选择进入公交的各个站点");
							startActivityForResult(it, 1111);
						}
					}
				}
				
				break;
			case R.id.relative_three:// 均价
				// The price picker gets the current indices so it can preselect them; its reply
				// arrives as result code 2.
				Intent it = new Intent(XinfangTiaojianActivity.this,
						DitZuJinXinfangActivity.class);
				it.putExtra("i1", junjia1);
				it.putExtra("i2", junjia2);
				startActivityForResult(it, 1);
				break;
				
			case R.id.relative_four:// 房型
				// Rows four to seven share DitFanWeiXinfangActivity; the "julihefangshi" extra
				// names the condition, and the cached value goes under the key of the same name.
				Intent iii = new Intent(XinfangTiaojianActivity.this, DitFanWeiXinfangActivity.class);
				iii.putExtra("julihefangshi", "beds");
				iii.putExtra("beddi", beddi);
				startActivityForResult(iii, 1);

				break;

			case R.id.relative_five:// 交房时间
				Intent jfIntent = new Intent(XinfangTiaojianActivity.this,
						DitFanWeiXinfangActivity.class);
				jfIntent.putExtra("julihefangshi", "jftime");
				jfIntent.putExtra("jftime", jftime);
				startActivityForResult(jfIntent, 1);

				break;
			case R.id.relative_six:// 开盘时间
				Intent vi = new Intent(XinfangTiaojianActivity.this,
						DitFanWeiXinfangActivity.class);
				vi.putExtra("julihefangshi", "kptime");
				vi.putExtra("kptime", kptime);
				startActivityForResult(vi, 1);
				break;

			case R.id.relative_seven:// 产权年限
				Intent vii = new Intent(XinfangTiaojianActivity.this, DitFanWeiXinfangActivity.class);
				vii.putExtra("julihefangshi", "cqnx");
				vii.putExtra("cqnx", cqnx);
				startActivityForResult(vii, 1);

				break;
			default:
				break;
			}
		}
	};


	/**
	 * Lists the recognizer's candidates; tapping one copies it into the keyword box without
	 * starting a query.
	 */
	private void showListDialog(final String[] ss) {
		AlertDialog.Builder dialog= new AlertDialog.Builder(this);
		dialog.setTitle("请选择关键字");
		
		dialog.setItems(ss,
				new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which) {
				System.out.println(ss[which]+"点击的内容");
				edittext.setText(ss[which]);
			}
		});
		dialog.create()
		.show();
	}
	/**
	 * Builds the list-mode location summary in TextTiSHI_TOP. Each part ends in "-"; a first-level
	 * name is added whenever it is non-null, while second-level names are skipped when they read
	 * "不限". For example, area "A" with sub-area "不限" gives "A-", which the trailing step cuts to
	 * "A".
	 */
	private void listTop(){
		CommonCanshu.TextTiSHI_TOP = new StringBuffer();
		if(CommonCanshu.BUTTON_POSITION==1){
			if(CommonCanshu.getSqming()!=null){
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.getSqming()+"-");
			}
			if(CommonCanshu.getZqname()!=null){
				if(!CommonCanshu.getZqname().equals("不限")){
					CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.getZqname()+"-");
				}
			}else{
				System.out.println("子市区名字   和  子市区id：不限");
			}
			
		}else if(CommonCanshu.BUTTON_POSITION==2){
			if(CommonCanshu.getXlmz()!=null){
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.getXlmz()+"-");
			}else{
				System.out.println("地铁线路名字：id：不限");
			}
			
			if(CommonCanshu.getDtzhandian()!=null){
				System.out.println("地铁线路上的站点名字："+ CommonCanshu.getDtzhandian());
				System.out.println("地铁线路上的站点id："+ CommonCanshu.getSeqId());
				if(!CommonCanshu.getDtzhandian().equals("不限")){
					CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.getDtzhandian()+"-");
				}
			}else{
				System.out.println("地铁线路上的站点名字：id不限");
			}
			
		}else if(CommonCanshu.BUTTON_POSITION==3){
			if(CommonCanshu.gjxl!=null){
				// The bus line is followed by a comma and spaces rather than "-", so the final
				// trim leaves "line," when no station is added.
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.gjxl+",   "); 
			}else{
				System.out.println("公交线路名字：公交线路id：不限");
			}
			
			if(CommonCanshu.gjzhandian!=null){
				if(!CommonCanshu.gjzhandian.equals("不限")){
					CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.gjzhandian+"-");
				}
			}else{
				System.out.println("公交线路站点id：公交线路站点名字：不限");
			}
		}else {
			// The keyword is saved to CommonCanshu only here, which is why init2 can restore it on
			// the next launch.
			CommonCanshu.guanjianzi = edittext.getText().toString();
			System.out.println(edittext.getText().toString()+"关键字");
			if(CommonCanshu.guanjianzi!=null&&!CommonCanshu.guanjianzi.equals("")){
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.guanjianzi+"-");
			}
		}
		// Trimming first lets the check see a real trailing "-"; only one trailing character is
		// removed.
		if(CommonCanshu.TextTiSHI_TOP!=null){
			CommonCanshu.TextTiSHI_TOP = new StringBuffer(
					CommonCanshu.TextTiSHI_TOP.toString().trim());
			if (CommonCanshu.TextTiSHI_TOP.toString().endsWith("-")) {
				CommonCanshu.TextTiSHI_TOP = new StringBuffer(
						CommonCanshu.TextTiSHI_TOP.substring(0,
								CommonCanshu.TextTiSHI_TOP.length() - 1));
			}
		}
	}
	/**
	 * Map-mode counterpart of listTop, reading the "2"-suffixed fields; it has no keyword branch,
	 * so the keyword tab leaves the location part empty.
	 */
	private void mapTop(){

		CommonCanshu.TextTiSHI_TOP = new StringBuffer();
		if(CommonCanshu.BUTTON_POSITION==1){
			if(CommonCanshu.sqming2!=null){
				System.out.println("市区名字："+CommonCanshu.sqming2);
				System.out.println("市区id："+CommonCanshu.sqid2);
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.sqming2+"-");
			}else{
				System.out.println("市区名字   和  市区id：不限");
			}
			if(CommonCanshu.zqname2!=null){
				System.out.println("子市区名字："+CommonCanshu.zqname2);
				System.out.println("子市区id："+CommonCanshu.blockId2);
				if(!CommonCanshu.zqname2.equals("不限")){
					CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.zqname2+"-");
				}
			}else{
				System.out.println("子市区名字   和  子市区id：不限");
			}
		}else if(CommonCanshu.BUTTON_POSITION==2){
			if(CommonCanshu.xlmz2!=null){
				System.out.println("地铁线路名字："+CommonCanshu.xlmz2);
				System.out.println("地铁线路id：" +CommonCanshu.ditieid2);
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.xlmz2+"-");
			}else{
				System.out.println("地铁线路名字：id：不限");
			}
			
			if(CommonCanshu.dtzhandian2!=null){
				System.out.println("地铁线路上的站点名字："+ CommonCanshu.dtzhandian2);
				System.out.println("地铁线路上的站点id："+ CommonCanshu.seqId2);
				if(!CommonCanshu.dtzhandian2.equals("不限")){
					CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.dtzhandian2+"-");
				}
			}else{
				System.out.println("地铁线路上的站点名字：id不限");
			}
		}else if(CommonCanshu.BUTTON_POSITION==3){
			if(CommonCanshu.gjxl2!=null){
				System.out.println("公交线路名字："+CommonCanshu.gjxl2);
				System.out.println("公交线路id："+CommonCanshu.busid2);
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.gjxl2+"-");
			}else{
				System.out.println("公交线路名字：公交线路id：不限");
			}
			
			if(CommonCanshu.gjzhandian2!=null){
				System.out.println("公交线路站点名字："+CommonCanshu.gjzhandian2);
				System.out.println("公交线路站点id："+ CommonCanshu.seqId_bus2);
				if(!CommonCanshu.gjzhandian2.equals("不限")){
					CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.gjzhandian2+"-");
				}
			}else{
				System.out.println("公交线路站点id：公交线路站点名字：不限");
			}
		}
		if(CommonCanshu.TextTiSHI_TOP!=null){
			CommonCanshu.TextTiSHI_TOP = new StringBuffer(
					CommonCanshu.TextTiSHI_TOP.toString().trim());
			if (CommonCanshu.TextTiSHI_TOP.toString().endsWith("-")) {
				CommonCanshu.TextTiSHI_TOP = new StringBuffer(
						CommonCanshu.TextTiSHI_TOP.substring(0,
								CommonCanshu.TextTiSHI_TOP.length() - 1));
			}
		}
	
	}
	/**
	 * Fills the value labels at startup from the list-mode fields, using "不限" for null; the
	 * keyword tab changes nothing.
	 */
	private void toplistxianshi(){
		if(CommonCanshu.BUTTON_POSITION==1){
			System.out.println("测试 小区   区域查询");
			if( CommonCanshu.getSqming()!=null){
				text_one_content.setText( CommonCanshu.getSqming());
			}else{
				text_one_content.setText("不限");
			}
			if(CommonCanshu.getZqname()!=null){
				text_two_content.setText(CommonCanshu.getZqname());
			}else{
				text_two_content.setText("不限");
			}
		}else if(CommonCanshu.BUTTON_POSITION==2){
			System.out.println("地铁线路");
			if(CommonCanshu.getXlmz()!=null){
				text_one_content.setText( CommonCanshu.getXlmz());
			}else{
				text_one_content.setText("不限");
			}
			if( CommonCanshu.getDtzhandian()!=null){
				text_two_content.setText(CommonCanshu.getDtzhandian());
			}else{
				text_two_content.setText("不限");
			}
		}else if(CommonCanshu.BUTTON_POSITION==3){
			if(CommonCanshu.gjxl!=null){
				text_one_content.setText( CommonCanshu.gjxl);
			}else{
				text_one_content.setText("不限");
			}
			if( CommonCanshu.gjzhandian!=null){
				text_two_content.setText(CommonCanshu.gjzhandian);
			}else{
				text_two_content.setText("不限");
			}
		}
	}
	/**
	 * Same as toplistxianshi but reads the map-mode fields.
	 */
	private void topmapxianshi(){
		if(CommonCanshu.BUTTON_POSITION==1){
			System.out.println("测试 小区   区域查询");
			if( CommonCanshu.sqming2!=null){
				text_one_content.setText( CommonCanshu.sqming2);
			}else{
				text_one_content.setText("不限");
			}
			if(CommonCanshu.zqname2!=null){
				text_two_content.setText(CommonCanshu.zqname2);		
			}else{
				text_two_content.setText("不限");
			}
		}else if(CommonCanshu.BUTTON_POSITION==2){
			System.out.println("地铁线路");
			if(CommonCanshu.xlmz2!=null){
				text_one_content.setText( CommonCanshu.xlmz2);
			}else{
				text_one_content.setText("不限");
			}
			if( CommonCanshu.dtzhandian2!=null){
				text_two_content.setText(CommonCanshu.dtzhandian2);
			}else{
				text_two_content.setText("不限");
			}
		}else if(CommonCanshu.BUTTON_POSITION==3){
			if(CommonCanshu.gjxl2!=null){
				text_one_content.setText( CommonCanshu.gjxl2);
			}else{
				text_one_content.setText("不限");
			}
			if( CommonCanshu.gjzhandian2!=null){
				text_two_content.setText(CommonCanshu.gjzhandian2);
			}else{
				text_two_content.setText("不限");
			}
		}
	}
	/**
	 * Builds the shared filter summary in TextTiSHI_common: each condition adds its label plus ",
	 * " unless that label is "不限". For labels X and Y this gives "X,   Y,   ", trimmed to "X,
	 * Y," and then cut to "X,   Y".
	 */
	private void Common(){
		// Rentals take the price indices from getI1/getI2, new homes from getJunjia1/getJunjia2;
		// the same xjunjia tables label both.
		if( zforesf.equals("zufang")){//租房条件还是新房条件
			junjia1 = CommonCanshu.getI1();//租
			junjia2 = CommonCanshu.getI2();
		}else{
			junjia1 = CommonCanshu.getJunjia1();//均价条件 新房
			junjia2 = CommonCanshu.getJunjia2();
		}
		areai1= CommonCanshu.getAreai1();//面积
		areai2 = CommonCanshu.getAreai2();
		// From here the cached fields hold raw indices, which the table lookups below need.
		beddi = CommonCanshu.getBeddi();//房型
		System.out.println(jftime);
		jftime = CommonCanshu.getJftime();//交房时间
		kptime = CommonCanshu.getKptime();
		cqnx = CommonCanshu.getCqnx();
		typesz = CommonCanshu.getTypesz();
		zhuangxdi = CommonCanshu.getZhuangxdi();
		zffsdi =CommonCanshu.getZffsdi();
		System.out.println("dddddddddddddddd====jftime===="+jftime);
		System.out.println("dddddddddddddddd====kptime===="+kptime);
		System.out.println("dddddddddddddddd====cqnx===="+cqnx);
		CommonCanshu.TextTiSHI_common =new StringBuffer();
		// Both bounds set: different labels give a range and matching labels give the single
		// xjunjiaStr value plus "万". With one side "不限" only the other is shown, and with both
		// "不限" nothing is added.
		if (!CommonCanshu.xjunjiaUp[junjia1].equals("不限")&& 
				!CommonCanshu .xjunjiaDown[junjia2].equals("不限")) {
			if (!CommonCanshu.xjunjiaUp[junjia1].equals(
					CommonCanshu .xjunjiaDown[junjia2])) {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.xjunjiaUp[junjia1]
						+ "--" + CommonCanshu.xjunjiaDown[junjia2] + ",   ");
			} else {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.xjunjiaStr[junjia1] + "万,   ");
			}
		} else if (CommonCanshu.xjunjiaUp[junjia1].equals("不限")&& 
				!CommonCanshu.xjunjiaDown[junjia2].equals("不限") ) {
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.xjunjiaDown[junjia2] + ",   ");
		} else if (!CommonCanshu .xjunjiaUp[junjia1].equals("不限") &&
				CommonCanshu.xjunjiaDown[junjia2].equals("不限") ) {
			CommonCanshu.TextTiSHI_common .append(CommonCanshu.xjunjiaUp[junjia1] + ",   ");
		}
	
		if( !CommonCanshu.sth1[beddi].equals("不限")){
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.sth1[beddi]+",   ");
		}
		if( !CommonCanshu.xjf[jftime].equals("不限")){
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.xjf[jftime]+",   ");
		}
		if(!CommonCanshu.xkp[kptime].equals("不限")){
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.xkp[kptime]+",   ");
		}
		if( ! CommonCanshu.xqx[cqnx].equals("不限")){
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.xqx[cqnx]+",   ");
		}
		System.out.println("dddddddddddddddddddddddddddddddddd"+ CommonCanshu.TextTiSHI_common);
		// Only the exact value "新房" adds the building type; every other zforesf, including
		// "zufang", adds the rental-mode label instead.
		if( zforesf.equals("新房")){//租房条件还是新房条件
			if(! CommonCanshu.stype[typesz].equals("不限")){
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.stype[typesz]+",   ");
			}
		
		}else{
			if( !CommonCanshu.zufangfs[zffsdi].equals("不限")){
				CommonCanshu.TextTiSHI_common.append( CommonCanshu.zufangfs[zffsdi]+",   ");
				
			}
		}
		if(! CommonCanshu.zx[zhuangxdi].equals("不限")){
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.zx[zhuangxdi]+",   ");
		}
		if( CommonCanshu.TextTiSHI_common!=null){
			CommonCanshu.TextTiSHI_common = new StringBuffer(
					CommonCanshu.TextTiSHI_common.toString().trim());
			// Only one trailing comma is dropped, after trimming away the spaces that follow it.
			if (CommonCanshu.TextTiSHI_common.toString().endsWith(",")) {
				CommonCanshu.TextTiSHI_common = new StringBuffer(CommonCanshu.TextTiSHI_common.substring(0,
						CommonCanshu.TextTiSHI_common.length() - 1));
			}
		}

	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
