/*
 * Shows the saved search history for the mode passed in the "zfOresf" intent extra and lets the
 * user replay or clear it. jilv reads a map of Session lists through Serializxlh and lists the
 * entries newest first. Tapping an entry copies its filters into the static fields of
 * CommonCanshu, then listTop and Common build the two summary strings from those fields, and a
 * "conglishidaoesftiaozhuan" broadcast follows. The clear button empties the stored list for the
 * mode, writes the map back and switches to the empty-state image.
 */
package com.zalsavel.activity.xinfang;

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

/**搜索历史：activity
 */
public class LiulanHistoryActivity extends Activity {

	TextView searchTitle, hiddenTitle ;
	Button backButton, clearButton;
	ListView lsjllist;
	ImageView tipImage;
	/**
	 * Mode key, "zufang" or otherwise, used both as the map key for loading history and to pick
	 * which price fields are copied and shown; it is read with equals in several places, so a
	 * missing extra makes the first such call throw a NullPointerException.
	 */
	String zfOresf;
	TextView text;
	/**
	 * Working copies of the filter indices, filled from CommonCanshu at the start of Common and
	 * used only there to index the label arrays.
	 */
	int junjia1, junjia2, areai1, areai2, beddi, cqnx, typesz, zhuangxdi, zffsdi;
	int kptime, jftime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liulanhistory);
		// The extra must be read before jilv runs, since jilv passes it as the key for loading the
		// stored map.
		zfOresf = getIntent().getStringExtra("zfOresf");
		init();
		// myinit must run before jilv, because jilv sets the visibility of tipImage and lsjllist
		// and would hit null views otherwise.
		myinit();
		jilv();
	}
	
	//初始化控件
	private void init(){
		searchTitle = (TextView) findViewById(R.id.tv1);
		hiddenTitle = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		// The second title-bar button is hidden; this screen only needs back and clear.
		findViewById(R.id.button1).setVisibility(View.GONE);
		clearButton = (Button) findViewById(R.id.buttonsc);
		clearButton.setVisibility(View.VISIBLE);
		clearButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Any mode other than "zufang" is cleared under the "新房" key, so the two keys are
				// the only ones sclishi handles.
				if(zfOresf.equals("zufang")){
					sclishi("zufang");
				}else{
					sclishi("新房");
				}
			}
		});
		searchTitle.setText("搜索记录");
		hiddenTitle.setVisibility(View.GONE);
		backButton.setBackgroundResource(R.drawable.shouye);
		backButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	//onCreate中初始化
	private void myinit(){
		tipImage = (ImageView) findViewById(R.id.tishitext);//当没有搜索历史记录的时候的提示
		lsjllist = (ListView) findViewById(R.id.lsjllist);
	}
	
	@Override
	public void onResume() {
		StatService.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 取出序列化的list
	 */
	private void jilv(){
		// The map may be null or empty, and the list for the mode may be absent; each case leaves
		// lish empty, which leads to the empty-state branch below.
		Serializxlh seria = new Serializxlh();
		ArrayList<Session> lish1 = null;
		ArrayList<Session> lish = new ArrayList<Session>();
		HashMap<String, ArrayList<Session>> map = seria.fanxuliehua(LiulanHistoryActivity.this,zfOresf);
		if(null != map && !map.isEmpty()){
			//从map中取出分类的list,搜索记录
			lish1 = map.get(zfOresf);
		}
		if(lish1 != null){
			if(lish1.size() != 0){
				System.out.println(lish1.size() + "lish1.size()");
				// Copies the entries in reverse, so the last stored entry appears at the top; for
				// a stored list [a, b, c] the adapter gets [c, b, a].
				for(int i=lish1.size()-1;i>=0;i--){
					lish.add(lish1.get(i));
				}
				System.out.println(lish1.size() + "lish1.size()序列化后的长度");
			}
		}else{
			System.out.println("lish1为空");
		}
		// With no entries, the else branch shows the tip image in place of the list.
		if(!lish.isEmpty()){
			Session s = new Session();
			tipImage.setVisibility(View.GONE);
			lsjllist.setVisibility(View.VISIBLE);
			s = lish.get(0);
			System.out.println(lish.size() + "lish.size()序列化后的长度");
			//适配器
			MylishiAdapter adapter = new MylishiAdapter(LiulanHistoryActivity.this,R.layout.textlishi,lish,zfOresf);
			lsjllist.setAdapter(adapter);
			//添加单机事件监听
			lsjllist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
 
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					//当搜索历史记录中的项被点击时 判断按钮事位置  那个按钮是选择中的按钮
					CommonCanshu.BUTTON_POSITION=Integer.parseInt(lish.get(arg2).getTjcx());
					if(CommonCanshu.BUTTON_POSITION==1){
						CommonCanshu.sqid=lish.get(arg2).getQuid();
						CommonCanshu.blockId=lish.get(arg2).getBlockId();
						CommonCanshu.setSqming(lish.get(arg2).getQu1());
						CommonCanshu.setZqname(lish.get(arg2).getQu2());
					}else if(CommonCanshu.BUTTON_POSITION==2){
						CommonCanshu.xlmz=lish.get(arg2).getQu1();
						CommonCanshu.dtzhandian=lish.get(arg2).getQu2();
						// For subway and bus entries, getQuid and getBlockId are parsed as ints,
						// so they must be numeric strings.
						CommonCanshu.ditieid=Integer.parseInt(lish.get(arg2).getQuid());
						CommonCanshu.seqId=Integer.parseInt(lish.get(arg2).getBlockId());
					}else if(CommonCanshu.BUTTON_POSITION==3){
						CommonCanshu.gjxl=lish.get(arg2).getQu1();
						CommonCanshu.gjzhandian=lish.get(arg2).getQu2();
						CommonCanshu.busid=Integer.parseInt(lish.get(arg2).getQuid());
						CommonCanshu.seqId_bus=Integer.parseInt(lish.get(arg2).getBlockId());
					}
					// Rental entries restore the I1/I2 price pair; all other modes restore the
					// Junjia1/Junjia2 pair. Common later reads the same pair back by the same
					// test.
					if(zfOresf.equals("zufang")){
						CommonCanshu.setI1(lish.get(arg2).getI1()); CommonCanshu.setI2(lish.get(arg2).getI2());
						System.out.println("lish.get(arg2).getI1()---------------------" + lish.get(arg2).getI1());
					}else{
						CommonCanshu.setJunjia1(lish.get(arg2).getEsfi1()); CommonCanshu.setJunjia2(lish.get(arg2).getEsfi2());
					}
					CommonCanshu.setAreai1(lish.get(arg2).getAreai1()); CommonCanshu.setAreai2(lish.get(arg2).getAreai2());
					CommonCanshu.setBeddi(lish.get(arg2).getBeddi()); CommonCanshu.setJftime(lish.get(arg2).getJftime());
					CommonCanshu.setKptime(lish.get(arg2).getKptime());
					CommonCanshu.setCqnx(lish.get(arg2).getCqnx()); 
					CommonCanshu.setTypesz(lish.get(arg2).getTypesz());
					CommonCanshu.setZhuangxdi(lish.get(arg2).getZhuangxdi());
					CommonCanshu.setZffsdi(lish.get(arg2).getZffsdi());
					CommonCanshu.setPaxudi(lish.get(arg2).getPailiedixq());
					//生成提示文字后发广播
					listTop();
					Common();
					Intent intent_send = new Intent("conglishidaoesftiaozhuan");
					sendBroadcast(intent_send);
				}
			});
		}else{
			tipImage.setVisibility(View.VISIBLE);
			lsjllist.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 拼接筛选条件的提示文字
	 */
	private void Common(){
		// Builds TextTiSHI_common from the current CommonCanshu indices. Each index must lie
		// within its label array, or the lookup throws ArrayIndexOutOfBoundsException.
		if(zfOresf.equals("zufang")){
			junjia1 = CommonCanshu.getI1(); junjia2 = CommonCanshu.getI2();
		}else{
			junjia1 = CommonCanshu.getJunjia1(); junjia2 = CommonCanshu.getJunjia2();
		}
		areai1 = CommonCanshu.getAreai1(); areai2 = CommonCanshu.getAreai2();
		beddi = CommonCanshu.getBeddi(); jftime = CommonCanshu.getJftime();
		kptime = CommonCanshu.getKptime(); cqnx = CommonCanshu.getCqnx();
		typesz = CommonCanshu.getTypesz(); zhuangxdi = CommonCanshu.getZhuangxdi();
		zffsdi = CommonCanshu.getZffsdi();
		CommonCanshu.TextTiSHI_common = new StringBuffer();
		// Price range rules, which the area block repeats: if both bounds are "不限" nothing is
		// added; if only one is "不限" the other label is added alone; if both are set and differ,
		// "low--high" is added; if both are set and equal, the zongJiaStr label plus "万" is added.
		if(zfOresf.equals("新房")){
			if(CommonCanshu.xjunjiaUp[junjia1].equals("不限") || CommonCanshu.xjunjiaDown[junjia2].equals("不限")){
				if(CommonCanshu.xjunjiaUp[junjia1].equals("不限") && !CommonCanshu.xjunjiaDown[junjia2].equals("不限")){
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.xjunjiaDown[junjia2] + ",   ");
				}else if(!CommonCanshu.xjunjiaUp[junjia1].equals("不限") && CommonCanshu.xjunjiaDown[junjia2].equals("不限"))
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.xjunjiaUp[junjia1] + ",   ");
			}else{
				if(!CommonCanshu.xjunjiaUp[junjia1].equals(CommonCanshu.xjunjiaDown[junjia2])){
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.xjunjiaUp[junjia1]+"--"
							+ CommonCanshu.xjunjiaDown[junjia2] + ",   ");
				}else{
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.zongJiaStr[junjia1]+"万" + ",   ");
				}
			}
		}else{
			if(CommonCanshu.zfst[junjia1].equals("不限") || CommonCanshu.zfst1[junjia2].equals("不限")){
				if(CommonCanshu.zfst[junjia1].equals("不限") && !CommonCanshu.zfst1[junjia2].equals("不限")){
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.zfst1[junjia2] + ",   ");
				}else if(!CommonCanshu.zfst[junjia1].equals("不限") && CommonCanshu.zfst1[junjia2].equals("不限"))
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.zfst[junjia1] + ",   ");
			}else{			
				if(!CommonCanshu.zfst[junjia1].equals(CommonCanshu.zfst1[junjia2])){
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.zfst[junjia1]+"--"
							+ CommonCanshu.zfst1[junjia2] + ",   ");
				}else{
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.zongJiaStr[junjia1]+"万" + ",   ");
				}
			}
		}
		if(CommonCanshu.st2[areai1].equals("不限") || CommonCanshu.st3[areai2].equals("不限")){
			if(CommonCanshu.st2[areai1].equals("不限") && !CommonCanshu.st3[areai2].equals("不限")){
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.st3[areai2] + ",   ");
			}else if(!CommonCanshu.st2[areai1].equals("不限") && CommonCanshu.st3[areai2].equals("不限"))
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.st2[areai1] + ",   ");
		}else{
			if(!CommonCanshu.st2[areai1].equals(CommonCanshu.st3[areai2])){
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.st2[areai1]+"--"
							+ CommonCanshu.st3[areai2] + ",   ");
			}else{
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.urlareas[areai1]+"㎡" + ",   ");
			}
		}
		// Each remaining filter is added only when its label is not "不限", and each piece ends with
		// ",   ".
		if(!CommonCanshu.sth1[beddi].equals("不限")){
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.sth1[beddi]+",   ");
		}
		if(!CommonCanshu.xkp[kptime].equals("不限")){
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.xkp[kptime]+",   ");
		}
		if(!CommonCanshu.xjf[jftime].equals("不限")){
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.xjf[jftime]+",   ");
		}
		if(!CommonCanshu.xqx[cqnx].equals("不限")){
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.xqx[cqnx]+",   ");
		}
		
		// The third filter depends on the mode: 新房 shows the stype label, every other mode shows
		// the zufangfs label.
		if(zfOresf.equals("新房")){
			if(!CommonCanshu.stype[typesz].equals("不限")){
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.stype[typesz]+",   ");
			}
		}else{
			if(!CommonCanshu.zufangfs[zffsdi].equals("不限")){
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.zufangfs[zffsdi]+",   ");
			}
		}
		if(!CommonCanshu.zx[zhuangxdi].equals("不限")){
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.zx[zhuangxdi]+",   ");
		}
				
		//如果最后是“，”号就去掉
		if(CommonCanshu.TextTiSHI_common != null){
			// trim removes the trailing spaces first, so the comma becomes the last character and
			// can be cut. For example, "A,   B,   " becomes "A,   B,", which becomes "A,   B".
			// When nothing was appended, the result is an empty buffer.
			String homestr=CommonCanshu.TextTiSHI_common.toString().trim();
			if(homestr.endsWith(",")){
				homestr = homestr.substring(0, homestr.length()-1); 
			}	
			CommonCanshu.TextTiSHI_common=new StringBuffer(homestr);
		}
	}
	
	/**
	 * 如果上面没值 就显示不限
	 */
	private void listTop(){
		// Builds TextTiSHI_TOP from the location fields chosen by BUTTON_POSITION. Each non-null
		// name is appended followed by "-", and a second-level name of "不限" is skipped. A null
		// name only logs and adds nothing.
		CommonCanshu.TextTiSHI_TOP=new StringBuffer();
		if(CommonCanshu.BUTTON_POSITION==1){
			if(CommonCanshu.getSqming()!=null){
				System.out.println("市区名字："+CommonCanshu.getSqming());
				System.out.println("市区id："+CommonCanshu.getSqid());
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.getSqming()+"-");
			}else{
				System.out.println("市区名字   和  市区id："+"不限");
			}
			if(CommonCanshu.getZqname()!=null){
				System.out.println("子市区名字："+CommonCanshu.getZqname());
				System.out.println("子市区id："+CommonCanshu.getBlockId());
				if(CommonCanshu.getZqname().equals("不限")){
				}else{
					CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.getZqname()+"-");
				}
			}else{
				System.out.println("子市区名字   和  子市区id："+"不限");
			}
		}else if(CommonCanshu.BUTTON_POSITION==2){
			if(CommonCanshu.getXlmz()!=null){
				System.out.println("地铁线路名字："+CommonCanshu.getXlmz());
				System.out.println("地铁线路id："+CommonCanshu.getDitieid());
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.getXlmz()+"-");
			}else{
				System.out.println("地铁线路名字："+"id：不限");
			}
			if(CommonCanshu.getDtzhandian()!=null){
				System.out.println("地铁线路上的站点名字："+CommonCanshu.getDtzhandian());
				System.out.println("地铁线路上的站点id："+CommonCanshu.getSeqId());
				if(CommonCanshu.getDtzhandian().equals("不限")){
				}else{
					CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.getDtzhandian()+"-");
				}
			}else{
				System.out.println("地铁线路上的站点名字："+"id不限");
			}
		}else if(CommonCanshu.BUTTON_POSITION==3){
			if(CommonCanshu.gjxl!=null){
				System.out.println("公交线路名字："+CommonCanshu.gjxl);
				System.out.println("公交线路id："+CommonCanshu.busid);
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.gjxl+"-");
			}else{
				System.out.println("公交线路名字："+"公交线路id："+"不限");
			}
			if(CommonCanshu.gjzhandian!=null){
				System.out.println("公交线路站点名字："+CommonCanshu.gjzhandian);
				System.out.println("公交线路站点id："+CommonCanshu.seqId_bus);
				if(CommonCanshu.gjzhandian.equals("不限")){
				}else{
					CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.gjzhandian+"-");
				}
			}else{
				System.out.println("公交线路站点id："+"公交线路站点名字："+"不限");
			}
		}
		//如果最后是“-”号就去掉
				if(CommonCanshu.TextTiSHI_TOP != null){
					// Cuts the trailing dash, so "X-Y-" becomes "X-Y". When BUTTON_POSITION is not
					// 1, 2 or 3, the buffer stays empty.
					String ditiestr=CommonCanshu.TextTiSHI_TOP.toString().trim();
					if(ditiestr.endsWith("-")){
						ditiestr = ditiestr.substring(0, ditiestr.length()-1); 
					}	
					CommonCanshu.TextTiSHI_TOP=new StringBuffer(ditiestr);
				}
			
		
	}
	
	/**
	 * 清空搜索历史
	 */
	private void sclishi(String zfOresf){
		// The stored map is read with the "新房" argument and then written back whole with the
		// chosen key's value set to null. Other keys in the map are kept unchanged.
		Serializxlh seria = new Serializxlh();
		HashMap<String, ArrayList<Session>> mapq = new HashMap<String,ArrayList<Session>>();
		ArrayList<Session> lish = new ArrayList<Session>();
		mapq=seria.fanxuliehua(LiulanHistoryActivity.this,"新房");
		// When the map is null or empty, or the key has no list, nothing is written and the view
		// is left as it is.
		if(mapq != null && !mapq.isEmpty()){
			if(zfOresf.equals("新房")){
				lish = mapq.get("新房");
				if(lish!= null){
					// removeAll on itself empties the list, so the adapter set below is handed an
					// empty list before the list view is hidden.
					lish.removeAll(lish);//子list得长度为零
					mapq.put("新房", null);//map中对应的值也置为null
					Serializxlh seriaq = new Serializxlh();
					seriaq.xuliehua(mapq,LiulanHistoryActivity.this);
					MylishiAdapter adapter = new MylishiAdapter(LiulanHistoryActivity.this,R.layout.textlishi,lish,"新房");
					lsjllist.setAdapter(adapter);
					tipImage.setVisibility(View.VISIBLE);
					lsjllist.setVisibility(View.GONE);
				}
			}else if(zfOresf.equals("zufang")){
				lish = mapq.get("zufang");
				if(lish!= null){
					lish.removeAll(lish);//子list得长度为零
					mapq.put("zufang", null);//map中对应的值也置为null
					Serializxlh seriaq = new Serializxlh();
					seriaq.xuliehua(mapq,LiulanHistoryActivity.this);
					MylishiAdapter adapter = new MylishiAdapter(LiulanHistoryActivity.this,R.layout.textlishi,lish,"zufang");
					lsjllist.setAdapter(adapter);
					tipImage.setVisibility(View.VISIBLE);
					lsjllist.setVisibility(View.GONE);
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
