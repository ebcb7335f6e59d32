/*
 * Shows the neighborhood search history that the Serializxlh helper stores under the "小区" key,
 * lists it newest first, and lets the user clear it. onCreate binds the header views in init,
 * binds the list and tip image in myinit, then loads the records in xiaoqulishixlh. The clear
 * handler set in init uses the views from myinit, which exist by the time it can be clicked.
 * Tapping a record copies its fields into static CommonCanshu state, listTop and Common turn that
 * state into two summary strings, and then a "conglishidaoesftiaozhuan" broadcast is sent. The
 * activity itself keeps only view references and the two index fields.
 */
package com.zalsavel.activity.xiaoqu;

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
import com.zalsavel.adapter.MylishixqAdapter;
import com.zalsavel.bean.Session;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.Serializxlh;
import com.zalsavel.common.StrUtils;

import java.util.ArrayList;
import java.util.HashMap;

//小区列表搜索记录
public class XiaoquHistoryActivity extends Activity {
	/**
	 * Both indexes are overwritten from CommonCanshu.getDiti1 and getDiti2 on each call to Common
	 * and are read nowhere else; zero is treated as no bound.
	 */
	private int upIndex;
	
	private int downIndex;
	private TextView textName, text;
	private ListView lsjllist;
	private Button backButton;
	private ImageView tipImage;
	private Button clearButton;

	/**
	 * init and myinit must run before xiaoqulishixlh, since it sets visibility on tipImage and
	 * lsjllist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liulanhistory);
		init();
		myinit();
		xiaoqulishixlh();

	}


	/**
	 * The two statistics agents are paired with the calls in onPause so each visible period is
	 * timed.
	 */
	@Override
	public void onResume() {
		StatService.onResume(this); // 统计时长
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		StatService.onPause(this);// 统计时长
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void myinit() {
		lsjllist = (ListView) findViewById(R.id.lsjllist);
		tipImage = (ImageView) findViewById(R.id.tishitext);
	}

	private void init() {
		textName = (TextView) findViewById(R.id.tv1);
		text = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		// The header layout is shared, so the unused right-hand button is hidden here while the
		// clear button is shown.
		findViewById(R.id.button1).setVisibility(View.GONE);

		clearButton = (Button) findViewById(R.id.buttonsc);
		clearButton.setVisibility(View.VISIBLE);
		clearButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the stored map; when it holds a list under "小区", the list is emptied, the
				// key is set to null and the whole map is written back, so other keys in the same
				// map are kept.
				Serializxlh s = new Serializxlh();
				HashMap<String, ArrayList<Session>> map = new HashMap<String, ArrayList<Session>>();
				ArrayList<Session> xiaoqu_liebiao = new ArrayList<Session>();
				map = s.fanxuliehua(XiaoquHistoryActivity.this,"小区");
				if(map!=null){
					xiaoqu_liebiao = map.get("小区");
					if(xiaoqu_liebiao != null){
						xiaoqu_liebiao.removeAll(xiaoqu_liebiao);
						map.put("小区", null);
						Serializxlh seri = new Serializxlh();
						seri.xuliehua(map, XiaoquHistoryActivity.this);
						
						// The list view is rebound to the now empty list before it is hidden.
						MylishixqAdapter myliAdapter=new MylishixqAdapter(
								XiaoquHistoryActivity.this, R.layout.textlishi,
								xiaoqu_liebiao);
						lsjllist.setAdapter(myliAdapter);
						
						
						CommonFangfa.setListViewHeightBasedOnChildren(lsjllist);
					}
				}
				// Runs even when nothing was stored, so the empty-state image always shows after
				// clearing.
				tipImage.setVisibility(View.VISIBLE);
				lsjllist.setVisibility(View.GONE);
				
				
			}

		});
		textName.setText("搜索记录");
		text.setVisibility(View.GONE);
		backButton.setBackgroundResource(R.drawable.shouye);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				XiaoquHistoryActivity.this.finish();
			}

		});
	}

	private void xiaoqulishixlh() {
		Serializxlh s = new Serializxlh();
		HashMap<String, ArrayList<Session>> map = new HashMap<String, ArrayList<Session>>();
		ArrayList<Session> xiaoqu_liebiao = new ArrayList<Session>();
		final ArrayList<Session> xiaoqu_liebiao2 = new ArrayList<Session>();
		
		// A null or empty map leaves xiaoqu_liebiao as the fresh empty list, which falls through
		// to the empty-state branch below.
		map = s.fanxuliehua(this,"小区");
		if(map!=null&&!map.isEmpty()){
			xiaoqu_liebiao = map.get("小区");
		    }
		
		
		
		if (xiaoqu_liebiao != null) {
			if (xiaoqu_liebiao.size() != 0) {
				// 倒序取出，最新的记录在前
				for (int i = xiaoqu_liebiao.size() - 1; i >= 0; i--) {
					// Stored order [a, b, c] becomes [c, b, a] in xiaoqu_liebiao2, and the click
					// handler indexes this reversed list, so a tapped position matches what is
					// shown.
					xiaoqu_liebiao2.add(xiaoqu_liebiao.get(i));

					System.out
							.println(xiaoqu_liebiao.get(i).getJunjiaUp() + "首页"
									+ i);
					System.out
							.println(xiaoqu_liebiao2.size()
									+ "--------------------------------------------------------小区lish3.size()");

				}

			}
		}

		if(xiaoqu_liebiao2.size()!=0){
			tipImage.setVisibility(View.GONE);
			lsjllist.setVisibility(View.VISIBLE);
			MylishixqAdapter myaAdapterxq = new MylishixqAdapter(this,
					R.layout.textlishi, xiaoqu_liebiao2);
			lsjllist.setAdapter(myaAdapterxq);
			
			
			lsjllist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,
						long arg3) {

					// getTjcx must hold a numeric string, or parseInt throws
					// NumberFormatException; a value other than 1, 2 or 3 skips all three branches
					// but still copies the diti values and sends the broadcast.
					CommonCanshu.BUTTON_POSITION = Integer.parseInt(xiaoqu_liebiao2.get(position).getTjcx());   
					//BUTTON_POSITION:1区域，2地铁，3公交搜索条件
					if(CommonCanshu.BUTTON_POSITION == 1){
						CommonCanshu.sqid = xiaoqu_liebiao2.get(position)
								.getQuid();
						CommonCanshu.blockId = xiaoqu_liebiao2.get(position).getBlockId();
						CommonCanshu.setSqming(xiaoqu_liebiao2.get(position).getQu1());
						CommonCanshu.setZqname(xiaoqu_liebiao2.get(position).getQu2());
					}else if(CommonCanshu.BUTTON_POSITION == 2){
						CommonCanshu.xlmz = xiaoqu_liebiao2.get(position).getQu1();
						CommonCanshu.dtzhandian = xiaoqu_liebiao2.get(position).getQu2();
						// For subway and bus records the quid and blockId strings are parsed as
						// ints, so they must be numeric, while area records keep them as strings.
						CommonCanshu.ditieid = Integer.parseInt(xiaoqu_liebiao2.get(position).getQuid());
						CommonCanshu.seqId = Integer.parseInt(xiaoqu_liebiao2.get(position).getBlockId());
					}else if(CommonCanshu.BUTTON_POSITION == 3){
						CommonCanshu.gjxl = xiaoqu_liebiao2.get(position).getQu1();
						CommonCanshu.gjzhandian = xiaoqu_liebiao2.get(position).getQu2();
						CommonCanshu.busid = Integer.parseInt(xiaoqu_liebiao2.get(position).getQuid());
						CommonCanshu.seqId_bus = Integer.parseInt(xiaoqu_liebiao2.get(position).getBlockId());
					}
					
					
					// These setters must run before Common, which reads them back through the
					// getters; listTop needs only the branch fields set above.
					CommonCanshu.setDiti1(xiaoqu_liebiao2.get(position).getDiti1());
					CommonCanshu.setDiti2(xiaoqu_liebiao2.get(position).getDiti2());
					listTop();
					Common();
					// Sent last so any receiver finds both summary strings already built.
					Intent intent_send = new Intent("conglishidaoesftiaozhuan");
					sendBroadcast(intent_send);

				}

			});
		}else{
			tipImage.setVisibility(View.VISIBLE);
			lsjllist.setVisibility(View.GONE);
		}
	}

	private void Common() {
		// The buffer is replaced on every call, so text from a previous record never carries over.
		// Example: diti1 2 and diti2 5 give junjiaUp[2] + "--" + junjiaDown[5] + ",   "; both 3
		// give junjiaxianshi[3] + ",   "; both 0 leave it empty. The indexes go straight into the
		// arrays, so they must stay within their bounds.
		CommonCanshu.TextTiSHI_common = new StringBuffer();
		upIndex = CommonCanshu.getDiti1();
		downIndex = CommonCanshu.getDiti2();
		System.out.println(upIndex + "diti1");
		System.out.println(downIndex + "diti2");

		if (upIndex != 0 && downIndex != 0) {
			if (upIndex == downIndex) {
				CommonCanshu.TextTiSHI_common.append(
						CommonCanshu.junjiaxianshi[upIndex] + ",   ");

			} else {

				CommonCanshu.TextTiSHI_common.append(CommonCanshu.junjiaUp[upIndex] + "--"
						+ CommonCanshu.junjiaDown[downIndex] + ",   ");

			}

		} else if (upIndex != 0 && downIndex == 0) {
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.junjiaUp[upIndex] + ",   ");

		} else if (upIndex == 0 && downIndex != 0) {
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.junjiaDown[downIndex]
					+ ",   ");

		} 
			

		
		
		if (CommonCanshu.TextTiSHI_common != null) {
			// The text is passed through StrUtils.subString and wrapped in a new buffer.
			CommonCanshu.TextTiSHI_common = new StringBuffer(
					StrUtils.subString(CommonCanshu.TextTiSHI_common.toString()));

		}
		
	}

	// 用于二手房页面显示
	// 二手房列表页面上方显示搜索条件
	private void listTop() {
		// Each present segment ends with "-", and a sub-name equal to "不限" is left out; an area
		// record with name A and sub-name 不限 gives "A-" before StrUtils.subString runs. A
		// BUTTON_POSITION outside 1 to 3 leaves the buffer empty.
		CommonCanshu.TextTiSHI_TOP = new StringBuffer();
		if (CommonCanshu.BUTTON_POSITION == 1) {
			if (CommonCanshu.getSqming() != null) {

				System.out.println("市区名字：" + CommonCanshu.getSqming());
				System.out.println("市区id：" + CommonCanshu.getSqid());

				CommonCanshu.TextTiSHI_TOP
						.append(CommonCanshu.getSqming() + "-");

			} else {
				System.out.println("市区名字   和  市区id：不限");
			}
			if (CommonCanshu.getZqname() != null) {
				
				System.out.println("子市区名字：" + CommonCanshu.getZqname());
				System.out.println("子市区id：" + CommonCanshu.getBlockId());
				if(!CommonCanshu.getZqname().equals("不限")){
					CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.getZqname()
							+ "-");
				}
				
			} else {
				System.out.println("子市区名字   和  子市区id：不限");
			}

		} else if (CommonCanshu.BUTTON_POSITION == 2) {
			if (CommonCanshu.getXlmz() != null) {
				System.out.println("地铁线路名字：" + CommonCanshu.getXlmz());
				System.out.println("地铁线路id：" + CommonCanshu.getDitieid());
				CommonCanshu.TextTiSHI_TOP.append(
						CommonCanshu.getXlmz()  + "-" );
			} else {
				System.out.println("地铁线路名字：" + "id：不限");
			}

			if (CommonCanshu.getDtzhandian() != null) {
				System.out.println("地铁线路上的站点名字：" + CommonCanshu.getDtzhandian());
				System.out.println("地铁线路上的站点id：" + CommonCanshu.getSeqId());
				if(!CommonCanshu.getDtzhandian().equals("不限")){
					CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.getDtzhandian()
							+ "-");
				}
				
			} else {
				System.out.println("地铁线路上的站点名字：" + "id不限");
			}
		} else if (CommonCanshu.BUTTON_POSITION == 3) {
			// Unlike the other two branches, the bus branch reads the CommonCanshu fields directly
			// rather than through getters.
			if (CommonCanshu.gjxl != null) {
				System.out.println("公交线路名字：" + CommonCanshu.gjxl);
				System.out.println("公交线路id：" + CommonCanshu.busid);
				CommonCanshu.TextTiSHI_TOP.append(
						CommonCanshu.gjxl + "-");
			} else {
				System.out.println("公交线路名字：" + "公交线路id：不限");
			}
			if (CommonCanshu.gjzhandian != null) {
				System.out.println("公交线路站点名字：" + CommonCanshu.gjzhandian);
				System.out.println("公交线路站点id：" + CommonCanshu.seqId_bus);
				if(!CommonCanshu.gjzhandian.equals("不限")){
					CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.gjzhandian + "-");
				}
			} else {
				System.out.println("公交线路站点id：" + "公交线路站点名字：不限");
			}
		}

		if (CommonCanshu.TextTiSHI_TOP != null) {
			CommonCanshu.TextTiSHI_TOP = new StringBuffer(StrUtils
					.subString(CommonCanshu.TextTiSHI_TOP.toString()));

		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
