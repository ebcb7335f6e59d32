/*
 * Lets the user pick filters for a residential-compound search: a location mode (region, subway,
 * bus or keyword, held in the shared static BUTTON_POSITION), a first and second location level
 * for that mode, and an average-price range. The selections live in static fields of CommonCanshu.
 * This screen opens child screens with startActivityForResult and, on their result codes, reads
 * those fields back into its labels. onCreate must find the views in init and init2 before
 * quyuclick, button_click and buttonclick attach listeners to them. The query button writes
 * summary text and price indexes into CommonCanshu, then finishes with a result code from 1 to 4
 * that tells the caller which kind of filter applies.
 */
package com.zalsavel.activity.tiaojian;

import static com.zalsavel.common.CommonCanshu.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.zalsavel.service.VersionService;

import java.util.ArrayList;

public class XiaoquTiaojianActivity extends Activity {
	private Button  searchButton,backButton;
	private TextView titleText, hiddenText;
	private RelativeLayout relative_one,relative_two;
	private LinearLayout xqlin3;
	private TextView text_one,text_two,text_one_content,text_two_content;
	private Button button_region,button_subway,button_bus,button_search;
	private LinearLayout lin_show,lin_search;
	private Button xqbt2;
	private TextView xqtv3;
	private EditText edittext;
	
	/**
	 * diti1 and diti2 are this screen's copies of the lower and upper price indexes into junjiaUp,
	 * junjiaDown, junjiaStr and junjiaxianshi; 0 means no bound, and both must stay within those
	 * arrays. dtpxdi is only read from shared state, reset to 0 by the reset button, and written
	 * back on query.
	 */
	private int diti1,diti2,dtpxdi;
	/**
	 * Comes from the launching intent and is passed on unchanged to every location and station
	 * child screen.
	 */
	private String mapOrlist;
	
	/**
	 * Request code for the speech recognizer, distinct from the child-screen request codes 1, 11,
	 * 1111 and 11111 used below.
	 */
	private static final int VOICE = 4321;
	private Button button_yuyin;
	/**
	 * Holds a marker string from the moment the price screen opens until result code 2 is handled;
	 * apart from that it is only logged.
	 */
	private String junjiatj=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tiaojiannnn);
		
		// The caller must supply the mapOrlist extra, because equals is called on it directly; any
		// value other than "map" hides the maplin section.
		mapOrlist = getIntent().getStringExtra("mapOrlist");
		if(!mapOrlist.equals("map")) {
			findViewById(R.id.maplin).setVisibility(View.GONE);
		}
		// init and init2 fill the view fields that quyuclick, button_click and buttonclick use, so
		// this call order must be kept or the listeners would be set on null fields.
		init();
		init2();
		button_click();
		// BUTTON_POSITION is turned into the strings "1" to "4"; only "1", "2" and "3" relabel the
		// two rows, and "4" leaves the labels and panels exactly as init2 set them.
		quyuclick(BUTTON_POSITION+"");
		buttonclick();
		
	}
	@Override
	public void onPause() {
		// The StatService and MobclickAgent statistics calls bracket the activity's pause and
		// resume so that each library can time the visit.
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		StatService.onResume(this);
		// Clears the shared tiaojian marker each time the screen returns to the foreground, in the
		// same way as the result handler does after a child screen closes.
		CommonCanshu.tiaojian=null;
		if(CommonCanshu.getTiaojian()==null ) {
			System.out.println("CommonCanshu.getTiaojian()为空------------这里是在onresume方法中执行的");
		} else {
			System.out.println(CommonCanshu.getTiaojian());
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}
	private void buttonclick() {
		searchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fresh buffers on every tap mean that repeated queries never add to the summary
				// text from an earlier one.
				TextTiSHI_TOP=new StringBuffer();
				TextTiSHI=new StringBuffer();

				// Each mode adds its first-level name plus "-" and then its second-level name plus
				// "-", skipping a second level of "不限". For example, region "A" with sub-area "不限"
				// gives "A-".
				if(BUTTON_POSITION==1) {//当为1时使用行政划分，那么就取行政划分的中的值
					if(CommonCanshu.getSqming()!=null) {
						System.out.println("市区名字："+CommonCanshu.getSqming());
						System.out.println("市区id："+CommonCanshu.getSqid());
						TextTiSHI_TOP.append(CommonCanshu.getSqming()+"-");//顶部提示，只显示 两个区域名字，商圈名字

					}else{
						System.out.println("市区名字   和  市区id：不限");
					}
					if(CommonCanshu.getZqname()!=null) {
						System.out.println("子市区名字："+CommonCanshu.getZqname());
						System.out.println("子市区id："+CommonCanshu.getBlockId());
						if(!CommonCanshu.getZqname().equals("不限")) {
							TextTiSHI_TOP.append(CommonCanshu.getZqname()+"-");//顶部提示，只显示 两个区域名字，商圈名字
						}
					}else{
						System.out.println("子市区名字   和  子市区id：不限");
					}
					
				} else if(BUTTON_POSITION==2) {//当为2时使用地铁线划分，那么就取地铁分类中的值
					if(CommonCanshu.getXlmz()!=null) {
						System.out.println("地铁线路名字："+CommonCanshu.getXlmz());
						System.out.println("地铁线路id："+CommonCanshu.getDitieid());

						TextTiSHI_TOP.append(CommonCanshu.getXlmz()+"-");
					} else  {
						System.out.println("地铁线路名字：id：不限");
					}
					
					if(CommonCanshu.getDtzhandian()!=null) {
						System.out.println("地铁线路上的站点名字："+CommonCanshu.getDtzhandian());//线路上的站点名字
						System.out.println("地铁线路上的站点id："+CommonCanshu.getSeqId());
						if(!CommonCanshu.getDtzhandian().equals("不限")) {
							TextTiSHI_TOP.append(CommonCanshu.getDtzhandian()+"-");
						}
					}else {
						System.out.println("地铁线路上的站点名字：id不限");
					}
				}else if(BUTTON_POSITION==3) {
					if(CommonCanshu.gjxl!=null) {
						System.out.println("公交线路名字："+CommonCanshu.gjxl);
						System.out.println("公交线路id："+CommonCanshu.busid);
						TextTiSHI_TOP.append(CommonCanshu.gjxl+"-");
					}else {
						System.out.println("公交线路名字：公交线路id：不限");
					}
					
					if(CommonCanshu.gjzhandian!=null) {
						System.out.println("公交线路站点名字："+CommonCanshu.gjzhandian);//线路上的站点名字
						System.out.println("公交线路站点id："+CommonCanshu.seqId_bus);
						if(!CommonCanshu.gjzhandian.equals("不限")) {
							TextTiSHI_TOP.append(CommonCanshu.gjzhandian+"-");
						}
					}else {
						System.out.println("公交线路站点id：公交线路站点名字：不限");
					}
				}else {//关键字搜索
					CommonCanshu.guanjianzi = edittext.getText().toString();
					System.out.println(edittext.getText().toString()+"关键字");
					if(CommonCanshu.guanjianzi!=null && !CommonCanshu.guanjianzi.equals("")) {
						TextTiSHI_TOP.append(CommonCanshu.guanjianzi+"-");
					}
				}
				if(CommonCanshu.TextTiSHI_TOP!=null) {
					CommonCanshu.TextTiSHI_TOP = new StringBuffer(CommonCanshu.TextTiSHI_TOP.toString()) ;
				}
				
				// TextTiSHI becomes the location part followed by the price part appended below,
				// and TextTiSHI_common is rebuilt so that it holds only this query's price text.
				CommonCanshu.TextTiSHI.append(CommonCanshu.TextTiSHI_TOP);
				
				CommonCanshu.TextTiSHI_common=new StringBuffer();
				
				// Pushes the local price and sort indexes back to shared state, so that whatever
				// reads CommonCanshu after this screen finishes sees the chosen range.
				CommonCanshu.setDiti1(diti1);
				CommonCanshu.setDiti2(diti2);
				
				CommonCanshu.setDtpxdi(dtpxdi);
				
				System.out.println("@@@@@-----------------------------------------------@@@@@");
				System.out.println(CommonCanshu.getSqming()+"CommonCanshu.getSqming()");//市区名字
				System.out.println(CommonCanshu.getSqid()+"CommonCanshu.getSqid()");//市区id
				System.out.println(CommonCanshu.getBlockId()+"CommonCanshu.getBlockId()");//子市区id
				System.out.println(CommonCanshu.getZqname()+"CommonCanshu.getZqname()");//子市区名字
				
				System.out.println(CommonCanshu.getDitieid()+"地铁和公交线路id");//地铁或者公交 线路id
				System.out.println(CommonCanshu.getXlmz()+"线路名字");//线路名字
				System.out.println(CommonCanshu.getDtzhandian()+"ditie zhandian");//地铁 地铁站点名字
				System.out.println(CommonCanshu.getSeqId()+"站点id");//站点的id
				
				System.out.println(diti1+"diti1小区条件click均价的"+CommonCanshu.getDiti1());//均价价钱自定义 功能 开始价格
				System.out.println(diti2+"diti2小区条件click均价的"+CommonCanshu.getDiti2()); //均价价钱自定义 功能结束价格
				// These lookups index the price arrays directly with diti1 and diti2, so both
				// values must be valid indexes even when they are 0.
				System.out.println(CommonCanshu.junjiaUp[diti1]+"diti1小区条件click均价的");//条件显示结果
				System.out.println(CommonCanshu.junjiaDown[diti2]+"diti2小区条件click均价的");//条件显示结果
				
				System.out.println(CommonCanshu.junjiaStr[diti1]+"url+++++junjiaStr");//条件显示结果
				System.out.println(CommonCanshu.junjiaStr[diti2]+"url+++++junjiaStr");//条件显示结果
				System.out.println("@@@@@-----------------------------------------------@@@@@");
				
				System.out.println(CommonCanshu.TextTiSHI+"tishi");
				
				// Only the lower index set gives junjiaUp[diti1]; only the upper index gives
				// junjiaDown[diti2]. Equal indexes use the single junjiaxianshi label, and
				// otherwise both bounds are joined with "--". For example, 2 and 5 give
				// junjiaUp[2]--junjiaDown[5]. When both are 0, nothing is added.
				if(diti1 != 0 && diti2 == 0) {
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.junjiaUp[diti1]+",   ");
				} else if(diti1 == 0 && diti2 != 0) {
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.junjiaDown[diti2]+",   ");
				} else if(diti1 != 0 && diti2 != 0) {
					if(diti1==diti2) {
						CommonCanshu.TextTiSHI_common.append(CommonCanshu.junjiaxianshi[diti1]+",  ");
					}  else  {
						CommonCanshu.TextTiSHI_common.append(CommonCanshu.junjiaUp[diti1]+"--"+CommonCanshu.junjiaDown[diti2]+",   ");
					}
				}
			
				if(CommonCanshu.TextTiSHI_common!=null) {
					// The price text passes through StrUtils.subString before it is appended to
					// the full summary.
					CommonCanshu.TextTiSHI_common = new StringBuffer(StrUtils.subString(CommonCanshu.TextTiSHI_common.toString())) ;
				}
				if(CommonCanshu.TextTiSHI_common!=null) {
					CommonCanshu.TextTiSHI.append(CommonCanshu.TextTiSHI_common);
				}
				System.out.println(CommonCanshu.TextTiSHI_common+"CommonCanshu.TextTiSHI_common");
					
				// The result code is chosen from the labels on screen: "不限" in both rows gives 1.
				// Otherwise subway gives 2 and bus gives 3, region always gives 1, and a non-blank
				// keyword gives 4.
				if(BUTTON_POSITION==2) {
					if("不限".equals(text_two_content.getText()) && "不限".equals(text_one_content.getText())) {
						setResult(1);
					} else {
					    setResult(2);//地铁筛选
				   }
				} else if(BUTTON_POSITION==3) {
					if("不限".equals(text_two_content.getText()) && "不限".equals(text_one_content.getText())) {
					setResult(1);
				   } else {
					    setResult(3);//公交筛选
				   }
				} else if(BUTTON_POSITION==1) {
					setResult(1);
				} else {
					/** 关键字搜索 */
					if("".equals(edittext.getText().toString().trim())) {
						setResult(1);
					} else {
						setResult(4);//通过关键字筛选
					} 
				}
				
			// Finishing returns the result code set above to the activity that launched this
			// screen.
			finish();
			}
		});
		
		xqbt2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reset clears only the location selection of the active mode and shows "不限" in
				// both rows; in keyword mode the typed text is left as it is.
				if(BUTTON_POSITION==1) {
					sqming=null; sqid=null;	zqname=null; blockId=null;
					text_one_content.setText("不限");
					text_two_content.setText("不限");
				}
				if(BUTTON_POSITION==2) {
					ditieid = 0; xlmz = null; dtzhandian = null; seqId=0;
					text_one_content.setText("不限");
					text_two_content.setText("不限");
					// The subway branch also drops arg2, list1 and list2, and the bus branch below
					// drops their _bus counterparts.
					arg2=0;list1=null; list2=null;dtzhandian = null; seqId = 0;
				}
				if(BUTTON_POSITION==3) {
					text_one_content.setText("不限");
					text_two_content.setText("不限");
					busid = 0; gjxl=null; gjzhandian = null; seqId_bus = 0;
					arg2_bus = 0; list1_bus = null; list2_bus = null; gjzhandian = null; seqId_bus = 0;
				}

				// In every mode the price range goes back to no bound (0, 0) and the sort index to
				// 0, both in shared state and in the local copies.
				xqtv3.setText("不限");
				setDiti1(0);
				setDiti2(0);
				diti1=getDiti1();//小区条件
				diti2=getDiti2();//小区条件
				
				setDtpxdi(0);
				dtpxdi=getDtpxdi();//小区条件
				
			}
		});
	}
	private void quyuclick(String tjcx) {
		// Sets the captions for the two rows; the search-panel branch switches to the keyword
		// input.
		if(tjcx.equals("3")){
			text_one.setText("公交线路");
			text_two.setText("公交站点");
		}else if(tjcx.equals("1")) {
			text_one.setText("区域");
			text_two.setText("商圈");
		}else if(tjcx.equals("2")) {
			text_one.setText("地铁线路");
			text_two.setText("地铁站点");

		} else if(tjcx.equals("小区search") || tjcx.equals("从市区直接查询")) {
			System.out.println("search小区搜索");
			lin_show.setVisibility(View.GONE);
			lin_search.setVisibility(View.VISIBLE);
		}
		
		// Each row click reads BUTTON_POSITION when clicked, not when the listener is attached, so
		// switching modes later changes which child screen opens.
		relative_one.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(BUTTON_POSITION==1) {
					// The region picker gets the city, the mapOrlist value and the "小区" marker.
					// setTiaojian stores a marker before launch, and onActivityResult clears it
					// again.
					Intent intent=new Intent(XiaoquTiaojianActivity.this,ShiquActivity.class);
					intent.putExtra("mapOrlist",mapOrlist);
					intent.putExtra("cityid", getCityid());
					intent.putExtra("cityname", getCityname());
					intent.putExtra("zufang","小区");//弹出的是市区跟子市区
					setTiaojian("选择城市");
					System.out.println(getCityname()+"CommonCanshu.getCityname()");
					System.out.println(getCityid()+"CommonCanshu.getCityid()");
					startActivityForResult(intent,11);

				} else if(BUTTON_POSITION==2) {
					System.out.println("地铁1");

					Intent intent=new Intent(XiaoquTiaojianActivity.this,DiTieActivity.class);//地铁线路 activity
					intent.putExtra("mapOrlist",mapOrlist);
					intent.putExtra("cityid", getCityid());
					intent.putExtra("cityname", getCityname());
					intent.putExtra("zufang","小区");
					setTiaojian("选择地铁线路");						
					startActivityForResult(intent,11);

				} else if(BUTTON_POSITION==3) {
					System.out.println("公交线路1");
					Intent intent=new Intent(XiaoquTiaojianActivity.this,GJlist1Activity.class);//公交线路 activity
					intent.putExtra("mapOrlist",mapOrlist);
					// The bus-line screen uses request code 11111 and receives cityid as a String,
					// while the region and subway-line screens receive getCityid() as it is.
					intent.putExtra("cityid",getCityid()+"");
					intent.putExtra("cityname", getCityname());
					intent.putExtra("zufang","小区");
					setTiaojian("执行公交的线路切换");
					startActivityForResult(intent,11111);
				}
			}
		});
		
		relative_two.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(BUTTON_POSITION==1) {
					// The second row opens only after a real first-level choice. A null value or
					// "不限" shows a toast instead, because the child screen needs the parent's name
					// and id.
					if(CommonCanshu.getSqming()!=null && !getSqming().equals("不限")) {
					Intent intent=new Intent(XiaoquTiaojianActivity.this,ZiShiquActivity.class);//子市区 activity
					intent.putExtra("mapOrlist",mapOrlist);
					intent.putExtra("sqming", getSqming());
					intent.putExtra("citynamez", getCityname());
					intent.putExtra("cityid", getCityid());
					intent.putExtra("sqid",getSqid());//市区id
					intent.putExtra("zufang","小区");//弹出的是市区跟子市区
					setTiaojian2("选择城市");
					startActivityForResult(intent,1111);
					} else {
						ToastUtil.showMessage(XiaoquTiaojianActivity.this, "请先选择区域");
					}
				} else if(BUTTON_POSITION==2) {
					if(CommonCanshu.getXlmz()!=null && !getXlmz().equals("不限")) {
					System.out.println("地铁2");
					Intent intent=new Intent(XiaoquTiaojianActivity.this,DiTie2Activity.class);//地铁站点 activity
					intent.putExtra("mapOrlist",mapOrlist);
					intent.putExtra("cityid", getCityid()+"");
					intent.putExtra("ditieid",getDitieid());
					intent.putExtra("zufang","小区");
					intent.putExtra("xlmz", getXlmz()); //地铁的线路名称
					setTiaojian("选择进入地铁的各个站点");
					startActivityForResult(intent,1111);
					} else {
							ToastUtil.showMessage(XiaoquTiaojianActivity.this, "请先选择地铁线路");
					}
				} else if(BUTTON_POSITION==3) {
					if(CommonCanshu.getGjxl()!=null && !getGjxl().equals("不限")) {
					System.out.println("zhandian2");
					// Bus stations reuse DiTie2Activity: the bus id travels under the "ditieid"
					// key and the bus line name under "xlmz", the same keys the subway branch
					// uses.
					Intent intent=new Intent(XiaoquTiaojianActivity.this,DiTie2Activity.class);//公交站点 activity
					intent.putExtra("mapOrlist",mapOrlist);
					intent.putExtra("cityid",getCityid()+"");
					intent.putExtra("ditieid",getBusid());
					intent.putExtra("zufang","小区");
					intent.putExtra("xlmz", getGjxl()); //公交的线路名称
					setTiaojian("选择进入公交的各个站点");
					startActivityForResult(intent,1111);
					} else {
						ToastUtil.showMessage(XiaoquTiaojianActivity.this, "请选择公交线路");
					}
				}
			}
		});
		
		xqlin3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				System.out.println("xqlin3区域");
				// The price screen receives the current indexes as i1 and i2 with resaleORrent
				// "3"; it is launched with request code 1 but answers with result code 2, which
				// the result handler matches.
				Intent intent1=new Intent(XiaoquTiaojianActivity.this,DitZuJinActivity.class);//均价的activity
				intent1.putExtra("resaleORrent","3");
				junjiatj="执行均价的过程";
				intent1.putExtra("i1", diti1);
				intent1.putExtra("i2", diti2);
				startActivityForResult(intent1,1);
			}
		});
	}
	private void init2() {
		button_region=(Button)super.findViewById(R.id.button_region);
		button_subway=(Button)super.findViewById(R.id.button_subway);
		button_bus=(Button)super.findViewById(R.id.button_bus);
		button_search=(Button)super.findViewById(R.id.button_search);
		
		lin_show=(LinearLayout)super.findViewById(R.id.lin_show);
		lin_search=(LinearLayout)super.findViewById(R.id.lin_search);
		
		edittext=(EditText)super.findViewById(R.id.edittext);
		// Each tap turns focus on and requests it, so the field can take typing even if it started
		// out unable to take focus.
		edittext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edittext.setFocusable(true); 
				edittext.setFocusableInTouchMode(true);
				edittext.requestFocus();
			}
		});
		
		// Local price and sort indexes start from the shared values, so a reopened screen shows
		// the range chosen last time.
		diti1=getDiti1();//小区条件
		diti2=getDiti2();//小区条件
		
		dtpxdi=getDtpxdi();//小区条件
		System.out.println(dtpxdi+"dtpxdi小区排序条件");
		
		System.out.println(diti1+"diti1小区条件");
		System.out.println(diti2+"diti2小区条件");

		relative_one = (RelativeLayout) findViewById(R.id.relative_one);
		relative_two = (RelativeLayout) findViewById(R.id.relative_two);
		
		xqlin3 = (LinearLayout) findViewById(R.id.xqlin3);
		
		text_one = (TextView) findViewById(R.id.text_one);
		text_two = (TextView) findViewById(R.id.text_two);
		text_one_content = (TextView) findViewById(R.id.text_one_content);
		text_two_content = (TextView) findViewById(R.id.text_two_content);
		
		xqtv3 = (TextView) findViewById(R.id.xqinput3);
		xqbt2 = (Button) findViewById(R.id.xqbt2);
		
		// The price label: both 0 gives "不限"; equal non-zero indexes give junjiaStr[i] plus "元";
		// one side 0 shows only the other bound; otherwise Up--Down. For example, 0 and 3 give
		// junjiaDown[3].
		if(getDiti1()== 0  &&  getDiti2()==0) {
			xqtv3.setText("不限");
		} else if(getDiti1()==getDiti2()) {
			xqtv3.setText(junjiaStr[diti1]+"元");
		} else if(getDiti1()==0) {
			xqtv3.setText(junjiaDown[diti2]);
		} else if(getDiti2()==0) {
			xqtv3.setText(junjiaUp[diti1]);
		} else {		
			xqtv3.setText(junjiaUp[diti1]+"--"+junjiaDown[diti2]);
		}
		
		// Marks the active mode by disabling its button and giving it the tip2_out2 background; a
		// BUTTON_POSITION outside 1 to 4 leaves all four buttons enabled.
		switch(BUTTON_POSITION) {
			case 1:
				button_region.setEnabled(false);//区域
				button_region.setBackgroundResource(R.drawable.tip2_out2);
				BUTTON_POSITION=1;
				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);
				break;
			case 2:
				button_subway.setEnabled(false);//地铁
				button_subway.setBackgroundResource(R.drawable.tip2_out2);
				BUTTON_POSITION=2;
				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);
				break;
			case 3:
				button_bus.setEnabled(false);//公交
				button_bus.setBackgroundResource(R.drawable.tip2_out2);
				BUTTON_POSITION=3;
				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);
				break;
			case 4:
				
				button_search.setEnabled(false);//搜索
				button_search.setBackgroundResource(R.drawable.tip2_out2);
				BUTTON_POSITION=4;
				lin_show.setVisibility(View.GONE);
				lin_search.setVisibility(View.VISIBLE);
				// Restores the keyword from the last query into the search field.
				edittext.setText(guanjianzi);
				break;
		}
		// Fills both rows from shared state for the active mode, showing "不限" where nothing has
		// been chosen yet.
		if(BUTTON_POSITION==1) {
			System.out.println("测试 小区   区域查询");
			if(CommonCanshu.getSqming()!=null) {
				text_one_content.setText(CommonCanshu.getSqming());
			} else {
				text_one_content.setText("不限");//任意
			}
			if(CommonCanshu.getZqname()!=null) {
				text_two_content.setText(CommonCanshu.getZqname());
			} else {
				text_two_content.setText("不限");//任意
			}
		} else if(BUTTON_POSITION==2) {
			System.out.println("地铁线路------subwap");
			if(CommonCanshu.getXlmz()!=null) {
				text_one_content.setText(CommonCanshu.getXlmz());//线路名字
			} else {
				text_one_content.setText("不限");//任意
			}
			if(CommonCanshu.getDtzhandian()!=null) {
				text_two_content.setText(CommonCanshu.getDtzhandian());//站点名字
			}else {
				text_two_content.setText("不限");//任意
			}
		} else if(BUTTON_POSITION==3) {
			System.out.println("公交线路------bus");
			if(CommonCanshu.gjxl!=null) {
				text_one_content.setText(CommonCanshu.gjxl);//线路名字
			} else {
				text_one_content.setText("不限");//任意
			}
			if(CommonCanshu.gjzhandian!=null) {
				text_two_content.setText(CommonCanshu.gjzhandian);//站点名字
			}else {
				text_two_content.setText("不限");//任意
			}
		}
		
		button_yuyin = (Button) findViewById(R.id.button_yuyin);
		button_yuyin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// Asks any installed speech recognizer for free-form text; the matches come
					// back through onActivityResult under request code VOICE.
					Intent intent  = new Intent("android.speech.action.RECOGNIZE_SPEECH");
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "开始语音");
					
					startActivityForResult(intent, VOICE);
				} catch(ActivityNotFoundException e) {
					// When no activity can handle speech recognition, the user is offered a plugin
					// download instead.
					updateApp();
				}
			}
		});
	}
	
	private void button_click() {
		// A single listener serves all four mode buttons and tells them apart by view id.
		button_region.setOnClickListener(categoryClickListener);
		button_subway.setOnClickListener(categoryClickListener);
		button_bus.setOnClickListener(categoryClickListener);
		button_search.setOnClickListener(categoryClickListener);
	}
	private View.OnClickListener categoryClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Each case sets BUTTON_POSITION, refreshes the row texts from shared state, relabels
			// the rows and leaves only the chosen button disabled with the tip2_out2 background.
			// Selections in other modes are kept.
			switch (v.getId()) {
				case R.id.button_region://区域查询
					BUTTON_POSITION=1;
					System.out.println("测试 小区   区域查询");
					if(CommonCanshu.getSqming()!=null) {
						text_one_content.setText(CommonCanshu.getSqming());
					} else {
						text_one_content.setText("不限");//任意
					}
					if(CommonCanshu.getZqname()!=null) {
						text_two_content.setText(CommonCanshu.getZqname());
					} else {
						text_two_content.setText("不限");//任意
					}
					lin_show.setVisibility(View.VISIBLE);
					lin_search.setVisibility(View.GONE);
					text_one.setText("区域");
					text_two.setText("商圈");
					button_region.setEnabled(false);//区域
					button_subway.setEnabled(true);//地铁
					button_bus.setEnabled(true);//公交
					button_search.setEnabled(true);//搜索
					button_region.setBackgroundResource(R.drawable.tip2_out2);
					button_subway.setBackgroundResource(R.drawable.tip2_out);
					button_bus.setBackgroundResource(R.drawable.tip2_out);
					button_search.setBackgroundResource(R.drawable.tip2_out);
					break;
				case R.id.button_subway://地铁线路
					BUTTON_POSITION=2;
					System.out.println("地铁线路");
					if(CommonCanshu.getXlmz()!=null) {
						text_one_content.setText(CommonCanshu.getXlmz());//线路名字
					} else {
						text_one_content.setText("不限");//任意
					}
					if(CommonCanshu.getDtzhandian()!=null) {
						text_two_content.setText(CommonCanshu.getDtzhandian());//站点名字
					}else {
						text_two_content.setText("不限");//任意
					}
					lin_show.setVisibility(View.VISIBLE);
					lin_search.setVisibility(View.GONE);
					text_one.setText("地铁线路");
					text_two.setText("地铁站点");
					button_region.setEnabled(true);//区域
					button_subway.setEnabled(false);//地铁
					button_bus.setEnabled(true);//公交
					button_search.setEnabled(true);//搜索
					button_region.setBackgroundResource(R.drawable.tip2_out);
					button_subway.setBackgroundResource(R.drawable.tip2_out2);
					button_bus.setBackgroundResource(R.drawable.tip2_out);
					button_search.setBackgroundResource(R.drawable.tip2_out);
					break;
				case R.id.button_bus://公交
					BUTTON_POSITION=3;
					if(CommonCanshu.gjxl!=null) {
						text_one_content.setText(CommonCanshu.gjxl);//线路名字
					} else {
						text_one_content.setText("不限");//任意
					}
					if(CommonCanshu.gjzhandian!=null) {
						text_two_content.setText(CommonCanshu.gjzhandian);//站点名字
					}else {
						text_two_content.setText("不限");//任意
					}
					lin_show.setVisibility(View.VISIBLE);
					lin_search.setVisibility(View.GONE);
					text_one.setText("公交线路");
					text_two.setText("公交站点");
					button_region.setEnabled(true);//区域
					button_subway.setEnabled(true);//地铁
					button_bus.setEnabled(false);//公交
					button_search.setEnabled(true);//搜索
					button_region.setBackgroundResource(R.drawable.tip2_out);
					button_subway.setBackgroundResource(R.drawable.tip2_out);
					button_bus.setBackgroundResource(R.drawable.tip2_out2);
					button_search.setBackgroundResource(R.drawable.tip2_out);
					break;
				// Keyword mode only swaps panels and buttons; the row texts are left as they are
				// because the rows are hidden.
				case R.id.button_search://搜索
					BUTTON_POSITION=4;
					lin_show.setVisibility(View.GONE);
					lin_search.setVisibility(View.VISIBLE);
					button_region.setEnabled(true);//区域
					button_subway.setEnabled(true);//地铁
					button_bus.setEnabled(true);//公交
					button_search.setEnabled(false);//搜索
					button_region.setBackgroundResource(R.drawable.tip2_out);
					button_subway.setBackgroundResource(R.drawable.tip2_out);
					button_bus.setBackgroundResource(R.drawable.tip2_out);
					button_search.setBackgroundResource(R.drawable.tip2_out2);
					break;
			}
		}
	};
	private void init() {
		// 顶部
		titleText = (TextView) findViewById(R.id.tv1);
		hiddenText = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		searchButton = (Button) findViewById(R.id.button1);
		
		titleText.setText("筛选条件");
		hiddenText.setVisibility(View.GONE);
		searchButton.setText("查询");
		
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// overridePendingTransition has to follow finish directly to replace the default
				// exit animation. No result is set here, so the caller receives RESULT_CANCELED.
				finish();
			    overridePendingTransition(R.anim.yincang, R.anim.congshangdaoxia);
		    }
	    });
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A voice result comes back as RESULT_OK (-1), which matches none of the result-code cases
		// below, so only this branch handles it.
		if(requestCode == VOICE) {
			if(resultCode == RESULT_OK) {
				ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// The match list is copied into an array because AlertDialog.Builder.setItems
				// takes a CharSequence array.
				String[] ss = new String[results.size()];
				for(int i = 0; i < results.size(); i++ ) {
					ss[i] = results.get(i);
				}
				
				showListDialog(ss);
			}
		}
		// The switch is on resultCode: each child screen identifies itself by the code it returns,
		// and the labels are refreshed from the shared values it left behind.
		switch(resultCode){
			case 11://市区
				text_one_content.setText(getSqming()); //市区名字
				text_two_content.setText(getZqname()); //子市区名字
				CommonCanshu.tiaojian=null;
				System.out.println("小区条件   onActivityResult 城市市区子市区"+getSqming()+":getSqming>--<getSqid:"+getSqid());
				break;
			case 12://子市区
				text_two_content.setText(getZqname()); //子市区名字
				CommonCanshu.tiaojian2=null;
				System.out.println(getZqname()+":getZqname>--<getBlockId:"+getBlockId());
				System.out.println("子市区的junjiatj值"+junjiatj);
				break;
			case 13://线路
				text_one_content.setText(getXlmz()); //线路名称
				text_two_content.setText(getDtzhandian()); //站点名称
				CommonCanshu.tiaojian=null;
				System.out.println(getXlmz()+":线路名字>--<getDitieid:"+getDitieid());
				break;
			// Code 14 comes back from the station screen used by both subway and bus, so the
			// active mode decides which station name is shown.
			case 14:
				if(BUTTON_POSITION==3) {
					text_two_content.setText(getGjzhandian());
				} else {
					text_two_content.setText(getDtzhandian());//站点名称
				}
				CommonCanshu.tiaojian=null;
				System.out.println(getXlmz()+":线路名字>--<getDitieid:"+getDitieid());
				break;
			case 131: //公交线路名字
				text_one_content.setText(getGjxl()); //线路名称
				text_two_content.setText(getGjzhandian()); //站点名称
				CommonCanshu.tiaojian=null;
				System.out.println(getGjxl()+":公交线路名字>--<getBusid:"+getBusid());
				break;
			case 3://线路
				text_one_content.setText(getXlmz()); //线路名称
				text_two_content.setText(getDtzhandian()); //站点名称
				CommonCanshu.tiaojian=null;
				System.out.println(getXlmz()+":线路名字>--<getDitieid:"+getDitieid());
				break;
			case 4://站点
				text_two_content.setText(getDtzhandian()); //站点名称
				CommonCanshu.tiaojian=null;
				System.out.println(getXlmz()+":线路名字>--<getDitieid:"+getDitieid());
				break;
			// Code 2 is the price screen's answer; the indexes are reloaded from shared state and
			// the label follows the same rules as in init2.
			case 2://均价筛选回调
				System.out.println("junjia的junjiatj值"+junjiatj);
				diti1=getDiti1();
				diti2=getDiti2();
				if(getDiti1()== 0  &&  getDiti2()==0) {
					xqtv3.setText("不限");
				} else if(getDiti1()==getDiti2()) {
					xqtv3.setText(junjiaStr[diti1]+"元");
				} else if(getDiti1()==0) {
					xqtv3.setText(junjiaDown[diti2]);
				} else if(getDiti2()==0) {
					xqtv3.setText(junjiaUp[diti1]);
				} else {		
					xqtv3.setText(junjiaUp[diti1]+"--"+junjiaDown[diti2]);
				}
				junjiatj=null;//清空junjia筛选的筛选过程值
				break;
		}
	}
	
	/** 弹出语音搜索的选择框 */
	private void showListDialog(final String[] ss) {
		// Lists the recognizer's candidate phrases; picking one only fills the keyword field and
		// does not run a query.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择关键字");//设置标题
		builder.setItems(ss, new DialogInterface.OnClickListener() {//设置内容
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.out.println(ss[which]+"点击的内容");
				edittext.setText(ss[which]);
			}
		});
		builder.create().show();
	}
	/** 语音插件安装信息*/
	private void updateApp() {
		// The dialog cannot be cancelled with Back, so the user has to press one of its two
		// buttons; the key listener also swallows the search key while the dialog is open.
		Dialog dialog = new AlertDialog.Builder(this)
		.setTitle("下载插件")
		.setMessage("需要谷歌语音命令 Google Voice," + "是否下载?")
		.setCancelable(false)
		.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				}
				return false;
			}
		})
		.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Starting VersionService is how the download is begun; the dialog closes straight
				// away, without waiting for the service.
				Intent intent = new Intent(XiaoquTiaojianActivity.this, VersionService.class);
				startService(intent);
				System.out.println("------------");
				dialog.dismiss();
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		}).create();
		dialog.show();
	}
   @Override
   protected void onDestroy() {
	   super.onDestroy();

   }
	
}
