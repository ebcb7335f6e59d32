/*
 * Shows the saved search history for rental ("zufang") or resale ("二手房") listings, picked by the
 * "zfOresf" intent extra, and lets the user replay or clear it. onCreate binds the views, then
 * jilv reads a map of lists through Serializxlh, copies the list for the current type in reverse
 * order and shows it. Tapping an entry copies its saved criteria into CommonCanshu's static
 * fields. listTop and Common then rebuild the static summary buffers from those fields, and a
 * "conglishidaoesftiaozhuan" broadcast follows. The clear button empties the current type's list
 * and writes the map back.
 */
package com.zalsavel.activity.resale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.adapter.MylishiAdapter;
import com.zalsavel.bean.Session;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.Serializxlh;

import java.util.ArrayList;
import java.util.HashMap;

//查询记录
public class LiulanHistoryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liulanhistory);
		
		// houseType is read before init and jilv run, because the clear button, the load key and
		// every rental/resale branch depend on it.
		houseType=getIntent().getStringExtra("zfOresf");
		init();
		// myinit must run before jilv, since jilv toggles tipImage and historyListView when
		// choosing between the list and the empty tip.
		myinit();
		
		jilv();
		
	}
	Button homeButton;
	Button clearHistoryButton;
	/** 标题 */
	TextView searchRecordTitle;
	TextView text;
	/*********** 复用 标题*/
	TextView hiddenTitle;
	/***贴图提示*/
	ImageView tipImage;
	ListView historyListView;
	private void init(){
		searchRecordTitle=(TextView) findViewById(R.id.tv1);
		hiddenTitle=(TextView) findViewById(R.id.tv);
		homeButton=(Button) findViewById(R.id.button0);
		// The second title-bar button is hidden and the delete button is shown instead, so this
		// screen's bar offers only home and clear.
		findViewById(R.id.button1).setVisibility(View.GONE);
		clearHistoryButton=(Button) findViewById(R.id.buttonsc);
		clearHistoryButton.setVisibility(View.VISIBLE);
		clearHistoryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The type is passed as a fixed literal, so sclishi chooses the map key to clear
				// from this argument rather than from the field.
				if (houseType.equals("zufang")) {
					sclishi("zufang");
				}
				else{
					
					sclishi("二手房");
				}
			}
		});
		searchRecordTitle.setText("搜索记录");
		hiddenTitle.setVisibility(View.GONE);
		homeButton.setBackgroundResource(R.drawable.shouye);
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The home button only finishes this activity and returns to whatever screen
				// started it.
				finish();
			}
		});
		
		
	}
	private void myinit(){
		
		tipImage=(ImageView) findViewById(R.id.tishitext);
		historyListView=(ListView) findViewById(R.id.lsjllist);
		
		
	}
	@Override
	public void onResume() {
		// Both analytics services get matching onResume and onPause calls, so time on this screen
		// is counted as a session.
		StatService.onResume(this);// 在onResume()方法里调用
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		StatService.onPause(this);// 在onPause()方法里调用
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * priceIndex1 indexes the first price label array (zongJiaUp or zfst) and priceIndex2 the
	 * second (zongJiaDown or zfst1); Common copies both from the statics just before using them.
	 */
	int priceIndex1;
	int priceIndex2;
	int areaIndex1;
	int areaIndex2;
	int bedroomIndex;
	int typeIndex;
	int decorationIndex;
	int paymentMethodIndex;
	/**
	 * houseType is the key into the deserialized map and picks between the rental and resale
	 * branches.
	 */
	String houseType;
	private void jilv(){
		//加载浏览记录，最新的排在前面
		Serializxlh dex=new Serializxlh();
		ArrayList<Session> lish1 = null;
		ArrayList<Session> lish = new ArrayList<Session>();
		// The map can hold lists under several keys, and only the list stored under houseType is
		// shown.
		HashMap<String, ArrayList<Session>> map1 = dex.fanxuliehua(LiulanHistoryActivity.this,houseType);
		
		if(map1!=null&&!map1.isEmpty()){
			
			
				lish1=map1.get(houseType);
				
		}
		if(lish1!=null){
			
				if(lish1.size()!=0){
			
					System.out.println(lish1.size()+"lish1.size()");
					// The stored list is copied backwards, so a stored [A, B, C] becomes [C, B,
					// A]; the last entry saved shows at the top, and the click position arg2
					// indexes this reversed copy.
					for(int i=lish1.size()-1;i>=0;i--){
				
						lish.add(lish1.get(i));
					}
					System.out.println(lish1.size()+"lish1.size()序列化后的长度");
				}
				
			}
			else
			{
				System.out.println("lish1为空");
			}
		
		Session sss;
		// A null map, a missing key or a zero-length list all leave lish empty, which shows the
		// tip image instead of the list.
		if(!lish.isEmpty()){
			sss=new Session();
			tipImage.setVisibility(View.GONE);
			historyListView.setVisibility(View.VISIBLE);
			sss=lish.get(0);
			System.out.println(lish.size()+"lish.size()序列化后的长度");
			final MylishiAdapter adapter = new MylishiAdapter(LiulanHistoryActivity.this,
					R.layout.textlishi, lish,houseType);
			historyListView.setAdapter(adapter);
			
			historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// getTjcx must hold a decimal integer, or parseInt throws
					// NumberFormatException; 1 sets district fields, 2 subway fields and 3 bus
					// fields, and any other value sets no location, so listTop appends nothing.
					CommonCanshu.BUTTON_POSITION = Integer.parseInt(lish.get(arg2)
							.getTjcx());
					if (CommonCanshu.BUTTON_POSITION == 1) {
						CommonCanshu.sqid = lish.get(arg2).getQuid();
						CommonCanshu.blockId = lish.get(arg2).getBlockId();
						CommonCanshu.setSqming(lish.get(arg2).getQu1());
						CommonCanshu.setZqname(lish.get(arg2).getQu2());
					}else if (CommonCanshu.BUTTON_POSITION == 2) {
						CommonCanshu.xlmz = lish.get(arg2).getQu1();
						CommonCanshu.dtzhandian= lish.get(arg2).getQu2();
						// 地铁线路id
						CommonCanshu.ditieid = Integer.parseInt(lish.get(arg2).getQuid());
						// 地铁站点id
						CommonCanshu.seqId =  Integer.parseInt(lish.get(arg2).getBlockId());
						
					}else if (CommonCanshu.BUTTON_POSITION == 3) {
						CommonCanshu.gjxl = lish.get(arg2).getQu1();
						CommonCanshu.gjzhandian= lish.get(arg2).getQu2();
						// 公交线路id
						CommonCanshu.busid = Integer.parseInt(lish.get(arg2).getQuid());
						// 公交站点id
						CommonCanshu.seqId_bus =  Integer.parseInt(lish.get(arg2).getBlockId());
					}
					//判断是二手房还是租房
					if (houseType.equals("zufang")) {
						CommonCanshu.setI1(lish.get(arg2).getI1());
						CommonCanshu.setI2(lish.get(arg2).getI2());
						System.out.println("lish.get(arg2).getI1()---------------------"+lish.get(arg2).getI1());
						
					}else{
						
						CommonCanshu.setEsfi1(lish.get(arg2).getEsfi1());
						CommonCanshu.setEsfi2(lish.get(arg2).getEsfi2());
		
					}
					// Area, bedroom, type, decoration, payment and order indexes are shared by
					// both house types.
					CommonCanshu.setAreai1(lish.get(arg2).getAreai1());
					CommonCanshu.setAreai2(lish.get(arg2).getAreai2());
					CommonCanshu.setBeddi(lish.get(arg2).getBeddi());
					CommonCanshu.setTypesz(lish.get(arg2).getTypesz());
					CommonCanshu.setZhuangxdi(lish.get(arg2).getZhuangxdi());
					CommonCanshu.setZffsdi(lish.get(arg2).getZffsdi());
					//排列顺序
					CommonCanshu.setPaxudi(lish.get(arg2).getPailiedixq());
						
						// listTop and Common read back the statics set just above, so they must
						// follow the setters, and the broadcast comes last so both buffers are
						// ready when it goes out.
						listTop();
						Common();
					Intent intent_send=new Intent("conglishidaoesftiaozhuan");
			        sendBroadcast(intent_send);
			
			
				}
			});
			
			
		}
		else
		{
			tipImage.setVisibility(View.VISIBLE);
			historyListView.setVisibility(View.GONE);
		}
		
		
		
	}
	
	/**
	 * Builds TextTiSHI_common, a summary of the price, area, bedroom, type or payment and
	 * decoration selections, with each part ending in ",   ".
	 */
	private void Common() {

		if (houseType.equals("zufang")) {
			priceIndex1 = CommonCanshu.getI1();
			priceIndex2 = CommonCanshu.getI2();	
			
		}else{
			
			priceIndex1 = CommonCanshu.getEsfi1();
			priceIndex2 = CommonCanshu.getEsfi2();	
		}
		
		areaIndex1 = CommonCanshu.getAreai1();
		areaIndex2 = CommonCanshu.getAreai2();
		bedroomIndex = CommonCanshu.getBeddi();
		typeIndex = CommonCanshu.getTypesz();
		decorationIndex = CommonCanshu.getZhuangxdi();

		paymentMethodIndex = CommonCanshu.getZffsdi();
	
		//二手房拼接
		CommonCanshu.TextTiSHI_common = new StringBuffer();
		if (houseType.equals("二手房")) {
			// Price rules: two bounded labels that differ give "X--Y,   "; equal labels give a
			// single zongJiaStr label plus "万"; one "不限" side gives only the other label; both
			// "不限" add nothing.
			if (!CommonCanshu.zongJiaUp[priceIndex1].equals("不限")
					&& !CommonCanshu.zongJiaDown[priceIndex2].equals("不限")) {
				if (!CommonCanshu.zongJiaUp[priceIndex1]
						.equals(CommonCanshu.zongJiaDown[priceIndex2])) {
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.zongJiaUp[priceIndex1]
							+ "--"
							+ CommonCanshu.zongJiaDown[priceIndex2] + ",   ");
				} else {
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.zongJiaStr[priceIndex1] + "万,   ");
				}
			} else if (CommonCanshu.zongJiaUp[priceIndex1].equals("不限")
					&& !CommonCanshu.zongJiaDown[priceIndex2].equals("不限")) {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.zongJiaDown[priceIndex2] + ",   ");
			} else if (!CommonCanshu.zongJiaUp[priceIndex1].equals("不限")
					&& CommonCanshu.zongJiaDown[priceIndex2].equals("不限")) {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.zongJiaUp[priceIndex1] + ",   ");
			}
		}
		//租房拼接
		else{
		// The rental branch follows the same rules, but the single-value case uses zfin11 with
		// "元".
		if (!CommonCanshu.zfst[priceIndex1].equals("不限")
				&& !CommonCanshu.zfst1[priceIndex2].equals("不限")) {
			if (!CommonCanshu.zfst[priceIndex1]
					.equals(CommonCanshu.zfst1[priceIndex2])) {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.zfst[priceIndex1] + "--"
						+ CommonCanshu.zfst1[priceIndex2] + ",   ");
			} else {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.zfin11[priceIndex1]
						+ "元,   ");
			}
		} else if (CommonCanshu.zfst[priceIndex1].equals("不限")
				&& !CommonCanshu.zfst1[priceIndex2].equals("不限")) {
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.zfst1[priceIndex2] + ",   ");
		} else if (!CommonCanshu.zfst[priceIndex1].equals("不限")
				&& CommonCanshu.zfst1[priceIndex2].equals("不限")) {
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.zfst[priceIndex1] + ",   ");
		}
		}

		// Area follows the same four cases, and the single-value case uses urlareas with "㎡".
		if (!CommonCanshu.st2[areaIndex1].equals("不限")
				&& !CommonCanshu.st3[areaIndex2].equals("不限")) {
			if (!CommonCanshu.st2[areaIndex1]
					.equals(CommonCanshu.st3[areaIndex2])) {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.st2[areaIndex1] + "--"
						+ CommonCanshu.st3[areaIndex2]
						+ ",   ");
			} else {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.urlareas[areaIndex1]
						+ "㎡,   ");
			}
		} else if (CommonCanshu.st2[areaIndex1].equals("不限")
				&& !CommonCanshu.st3[areaIndex2].equals("不限")) {
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.st3[areaIndex2]
					+ ",   ");
		} else if (!CommonCanshu.st2[areaIndex1].equals("不限")
				&& CommonCanshu.st3[areaIndex2].equals("不限")) {
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.st2[areaIndex1]
					+ ",   ");
		}

		if (!CommonCanshu.sth1[bedroomIndex].equals("不限")) {
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.sth1[bedroomIndex]
					+ ",   ");
		}
		// 二手房物业类型，租房支付方式；
		if (houseType.equals("二手房")) {
			if (!CommonCanshu.stype[typeIndex].equals("不限")) {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.stype[typeIndex]
						+ ",   ");
			}
		} else {
			if (!CommonCanshu.zufangfs[paymentMethodIndex].equals("不限")) {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.zufangfs[paymentMethodIndex]
						+ ",   ");
			}
		}

		if (!CommonCanshu.zx[decorationIndex].equals("不限")) {
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.zx[decorationIndex]
					+ ",   ");
		}

		// trim strips the trailing spaces and the last comma is cut off, so "A,   B,   " becomes
		// "A,   B"; an empty buffer stays empty.
		if (CommonCanshu.TextTiSHI_common != null) {
			String xzcity_str = CommonCanshu.TextTiSHI_common.toString().trim();
			if (xzcity_str.endsWith(",")) {
				xzcity_str = xzcity_str
						.substring(0, xzcity_str.length() - 1);
			}
			CommonCanshu.TextTiSHI_common = new StringBuffer(xzcity_str);

		}
	}
	/**
	 * 组合listtop
	 */
	private void listTop() {
		// Builds TextTiSHI_TOP from the location fields the click handler set, choosing district,
		// subway or bus by BUTTON_POSITION, with each part ending in "-".
		CommonCanshu.TextTiSHI_TOP = new StringBuffer();
		if (CommonCanshu.BUTTON_POSITION == 1) {
			if (CommonCanshu.getSqming() != null) {
				System.out.println("市区名字：" + CommonCanshu.getSqming());
				System.out.println("市区id：" + CommonCanshu.getSqid());
				CommonCanshu.TextTiSHI_TOP.append( CommonCanshu.getSqming() + "-");
			} else {
				System.out.println("市区名字   和  市区id：" + "不限");
			}
			if (CommonCanshu.getZqname() != null) {
				System.out.println("子市区名字：" + CommonCanshu.getZqname());
				System.out.println("子市区id：" + CommonCanshu.getBlockId());
				// A "不限" sub-location is left out, but the parent name is appended whenever it is
				// non-null, so district "A" with sub-district "不限" gives "A-".
				if (!CommonCanshu.getZqname().equals("不限")) {
					CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.getZqname()+ "-");
				}
			} else {
				System.out.println("子市区名字   和  子市区id：" + "不限");
			}
		} else if (CommonCanshu.BUTTON_POSITION == 2) {
			if (CommonCanshu.getXlmz() != null) {
				System.out.println("地铁线路名字：" + CommonCanshu.getXlmz());
				System.out.println("地铁线路id：" + CommonCanshu.getDitieid());
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.getXlmz() + "-");
			} else {
				System.out.println("地铁线路名字：" + "id：不限");
			}
			if (CommonCanshu.getDtzhandian() != null) {
				System.out.println("地铁线路上的站点名字："
						+ CommonCanshu.getDtzhandian());
				System.out.println("地铁线路上的站点id：" + CommonCanshu.getSeqId());
				if (!CommonCanshu.getDtzhandian().equals("不限")) {
					CommonCanshu.TextTiSHI_TOP.append( CommonCanshu.getDtzhandian() + "-");
				}
			} else {
				System.out.println("地铁线路上的站点名字：" + "id不限");
			}
		} else if (CommonCanshu.BUTTON_POSITION == 3) {
			// The bus branch reads the static fields directly, where the other branches call
			// getters.
			if (CommonCanshu.gjxl != null) {
				System.out.println("公交线路名字：" + CommonCanshu.gjxl);
				System.out.println("公交线路id：" + CommonCanshu.busid);
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.gjxl + "-");
			} else {
				System.out.println("公交线路名字：" + "公交线路id：" + "不限");
			}
			if (CommonCanshu.gjzhandian != null) {
				System.out.println("公交线路站点名字：" + CommonCanshu.gjzhandian);
				System.out.println("公交线路站点id：" + CommonCanshu.seqId_bus);
				if (!CommonCanshu.gjzhandian.equals("不限")) {
					CommonCanshu.TextTiSHI_TOP.append( CommonCanshu.gjzhandian + "-");
				}
			} else {
				System.out.println("公交线路站点id：" + "公交线路站点名字：" + "不限");
			}
		}

		/**
		 * 去除末尾的 ","
		 */
		if (CommonCanshu.TextTiSHI_TOP != null) {
			// Only a trailing comma is removed here, so a trailing "-" such as the one in "A-"
			// stays in the result.
			String xzcity_str = CommonCanshu.TextTiSHI_TOP.toString().trim();
			if (xzcity_str.endsWith(",")) {
				xzcity_str = xzcity_str
						.substring(0, xzcity_str.length() - 1);
			}
			CommonCanshu.TextTiSHI_TOP = new StringBuffer(xzcity_str);

		}
	}
	/**
	 * 清空浏览记录
	 */
	private void sclishi(String houseType) {
		// The houseType parameter shadows the field of the same name.
		Serializxlh dex=new Serializxlh();
		HashMap<String, ArrayList<Session>> map2 =new HashMap<String, ArrayList<Session>>();
		ArrayList<Session> lsh2 = new ArrayList<Session>();
		// The map is loaded with the "二手房" argument for both types, and the list is then chosen by
		// key below.
		HashMap<String, ArrayList<Session>> map3 = dex.fanxuliehua(LiulanHistoryActivity.this,"二手房");
			
		// When the map is null or empty, or the key has no list, nothing is cleared and the view
		// stays as it was.
		if(map3!=null&&!map3.isEmpty()){
			if (houseType.equals("二手房")) {
			lsh2=map3.get("二手房");
			
				if (lsh2!=null) {
					
				
					
					// removeAll on the list itself empties it; the key is then mapped to null
					// rather than removed, and the whole map is serialized back.
					lsh2.removeAll(lsh2);
					
					map3.put("二手房", null);
					
					Serializxlh se=new Serializxlh();
					
					se.xuliehua(map3,LiulanHistoryActivity.this);
					//设置适配器
					MylishiAdapter adapterShanchu = new MylishiAdapter(LiulanHistoryActivity.this,R.layout.textlishi, lsh2,"二手房");
					
					// Setting an adapter over the emptied list and swapping to the tip image make
					// the screen match the cleared history without reloading it.
					historyListView.setAdapter(adapterShanchu);
					tipImage.setVisibility(View.VISIBLE);
					historyListView.setVisibility(View.GONE);
				
				}
			} 
			else if (houseType.equals("zufang")) {
			lsh2=map3.get("zufang");	
			
				if (lsh2!=null) {
					
					lsh2.removeAll(lsh2);
					
					map3.put("zufang", null);
					
					Serializxlh se=new Serializxlh();
			
					se.xuliehua(map3,LiulanHistoryActivity.this);
					MylishiAdapter adapterShanchu = new MylishiAdapter(LiulanHistoryActivity.this,R.layout.textlishi, lsh2,"zufang");
					
					historyListView.setAdapter(adapterShanchu);
					tipImage.setVisibility(View.VISIBLE);
					historyListView.setVisibility(View.GONE);	
					
				}
			}
		}
	}
	@Override
	protected void onDestroy() {
		// onDestroy only calls super.
		super.onDestroy();
		}




}
