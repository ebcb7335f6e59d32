/*
 * Hosts a four-tab screen as an ActivityGroup: each tab button swaps which embedded child
 * activity's decor view fills the main_view LinearLayout, and the LocalActivityManager starts and
 * keys those children by id. The house (list) tab and the map tab keep two shared CommonCanshu
 * values, erf_tiaojian and tiaojian_maporlist, in step. When a tab switch finds them different, it
 * broadcasts a refresh and copies one value over the other. An inner receiver, registered in
 * onCreate and unregistered in onDestroy, rebuilds the map or a list child when asked, or resets
 * to the house tab. onResume runs its refresh check only after an onPause has set bpd.
 */
package com.zalsavel.activity.xiaoqu;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.activity.mapactivity.DTXiaoquListActivity;
import com.zalsavel.activity.mapactivity.ShopLocationActivity;
import com.zalsavel.activity.shoucang.Menu3Activity;
import com.zalsavel.common.CommonCanshu;

public class XiaoquMainActivity extends ActivityGroup{
	
	/**
	 * The tab buttons; each click handler disables the tapped button and gives it title_btn_bg,
	 * and re-enables the other three with the nulls colour.
	 */
	private  Button button_house;
	private  Button button_map;
	private   Button  button_history;
	private   Button button_list;
	/**
	 * Children are keyed by id strings; calling destroyActivity on an id before startActivity with
	 * that id makes the next start create a fresh child instead of reusing the old one.
	 */
	private   LocalActivityManager localManager;
	private   LinearLayout mainview;
	/**
	 * Cached decor views for the house and map tabs; a null value means the tab's child still has
	 * to be started on its next click.
	 */
	private   View view_house;
	private   View view_map;
	private   View view_history;
	private   View view_qingdan;
	/**
	 * Built once in init and reused on every history or list tab click.
	 */
	private   Intent intent_qingdan;
	private   Intent intent_history;
	private    BroadReciver broadReciver;
	/**
	 * Stays false until the first onPause, so the first onResume after creation skips the refresh
	 * check.
	 */
	private   Boolean bpd=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resale);		
		// Logging only; the branch decides whether cityname is printed.
		if(CommonCanshu.cityid!=-11){
			System.out.println(CommonCanshu.cityid+"cityid");
			System.out.println(CommonCanshu.cityname+"cityname");
		}else{
			System.out.println(CommonCanshu.cityid+"cityid");
			System.out.println("null==cityname");
    		}
		// init must run before buttonClick, because buttonClick attaches the listener to buttons
		// that init looks up.
		init();
		buttonClick();
		
		// A single receiver serves both actions; onReceive treats anything other than
		// qiehuanliebiao_map as the second action.
		broadReciver = new BroadReciver();
		IntentFilter filter = new IntentFilter(
				"qiehuanliebiao_map");
		IntentFilter filter2 = new IntentFilter(
				"conglishidaoesftiaozhuan");
		registerReceiver(broadReciver, filter);
		registerReceiver(broadReciver, filter2);
	}

@Override
protected void onResume() {
	StatService.onResume(this);
	super.onResume();
    CommonCanshu.fujin=true;
    MobclickAgent.onResume(this);
    CommonCanshu.STOP=false;
    System.out.println(CommonCanshu.zhijie_finish+"CommonCanshu.zhijie_finish");
	// zhijie_finish is set back to true at the end of every resume, so a false value suppresses
	// only this one check.
	if(bpd==true&&CommonCanshu.zhijie_finish==true){
		// Refreshes when tiaojian_maporlist is set and erf_tiaojian is null or different. For
		// example, "a" vs null or "a" vs "b" sends youmapgengxinxiaoqu, while "a" vs "a" or a null
		// tiaojian_maporlist does not. Unlike the house-tab click, erf_tiaojian is not copied
		// here.
		if((CommonCanshu.tiaojian_maporlist!=null&&CommonCanshu.erf_tiaojian==null)||CommonCanshu.erf_tiaojian!=null&&CommonCanshu.tiaojian_maporlist!=null&&!CommonCanshu.tiaojian_maporlist.equals(CommonCanshu.erf_tiaojian)){	
	    	CommonCanshu.mapone=true;
	    	  Intent intent_receiver =new Intent("youmapgengxinxiaoqu");
				sendBroadcast(intent_receiver);
	    	}
		System.out.println("--呃呃呃-----onresume-------------------main-----------------------------------------------");
	}
	CommonCanshu.zhijie_finish=true;
}

@Override
protected void onPause() {
	StatService.onPause(this);
	super.onPause();
    MobclickAgent.onPause(this);
    // Marks that the group has been paused, which enables the check in the next onResume.
    bpd=true;
}

  
  @Override
	protected void onDestroy() {
	  System.out.println("ondestryo______________________________________________________________finish()  activitygroup");
	  // Both filters were registered with this one receiver, so one unregister removes both.
	  unregisterReceiver(broadReciver);
	  super.onDestroy();
	}
  
	

	  private void init()
	{	
		  intent_qingdan=new Intent(this,Menu3Activity.class);
			  intent_qingdan.putExtra("panduan_start","xiaoqu");
		  intent_qingdan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    intent_history=new Intent(this,XiaoquHistoryActivity.class);
			  intent_history.putExtra("panduan_start","xiaoqu");
		      intent_history.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    view_map=null;
		    view_house=null;
		  // The house list child is started here and shown at once, so the house tab starts
		  // selected, matching the disabled button_house below; view_map stays null until the
		  // first map click.
		  localManager = getLocalActivityManager();
		  
		  mainview =  (LinearLayout) super.findViewById(R.id.main_view);
		   Intent intentxq =new Intent(this, XiaoquListActivity.class);
		  intentxq.putExtra("zufang", "二手房");
		  intentxq.putExtra("nogone", "visbliity");
		  view_house = localManager.startActivity("view_house", intentxq).getDecorView();
		  mainview.addView(view_house);
		  
		  button_house =(Button) super.findViewById(R.id.button_house);
		  button_map =(Button) super.findViewById(R.id.button_map);
		  button_history =(Button) super.findViewById(R.id.button_history);
		  button_list =(Button) super.findViewById(R.id.button_list);
		  button_house.setBackgroundResource(R.drawable.title_btn_bg);
			  button_house.setEnabled(false);
			  
	}

	  private void buttonClick(){
		button_house.setOnClickListener(clickListener);
		button_map.setOnClickListener(clickListener);
		button_history.setOnClickListener(clickListener);
		button_list.setOnClickListener(clickListener);
	} 

	  
	  /**
	   * Every case clears main_view before adding a view. Only one tab's view is then visible, and
	   * a cached view is never added while it is still attached.
	   */
	  android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener()
	{
		
		
		public void onClick(View v) {
			
			Intent intent_receiver =null;
			switch(v.getId()){

		    case R.id.button_house:
		    	button_house.setEnabled(false);
		    	button_map.setEnabled(true);
		    	button_history.setEnabled(true);
		    	button_list.setEnabled(true);
		    	 button_house.setBackgroundResource(R.drawable.title_btn_bg);  //不可点
			     button_map.setBackgroundResource(R.color.nulls);  //可点
			     button_history.setBackgroundResource(R.color.nulls); //可点
			     button_list.setBackgroundResource(R.color.nulls);  //可点
			     
			     mainview.removeAllViews();
			     // view_house is set in init, so this branch normally reuses the cached view
			     // instead of restarting the child.
			     if(view_house==null){
			    	    Intent intentxq =new Intent(XiaoquMainActivity.this, XiaoquListActivity.class);
			    	   intentxq.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    	    intentxq.putExtra("zufang", "二手房");
			    	    intentxq.putExtra("nogone", "visbliity");
			    	    System.out.println("----启动view_house");
			    	    view_house = localManager.startActivity("view_house", intentxq).getDecorView();
			     }
			      
			      System.out.println(CommonCanshu.erf_tiaojian+"-----------------CommonCanshu.erf_tiaojian");
			      System.out.println(CommonCanshu.tiaojian_maporlist+"----------------------CommonCanshu.tiaojian_maporlist");
			      
			      // Same test as in onResume. Afterwards erf_tiaojian takes the map side's value,
			      // so switching again without a new change sends nothing. For example, "a" vs "b"
			      // broadcasts and leaves both "a".
			      if((CommonCanshu.tiaojian_maporlist!=null&&CommonCanshu.erf_tiaojian==null)||(CommonCanshu.erf_tiaojian!=null&&CommonCanshu.tiaojian_maporlist!=null&&!CommonCanshu.tiaojian_maporlist.equals(CommonCanshu.erf_tiaojian))){	
			    	    CommonCanshu.mapone=true;
			    	    Intent intent_receiver_s =new Intent("youmapgengxinxiaoqu");
						
			    	    sendBroadcast(intent_receiver_s);
			    	    CommonCanshu.erf_tiaojian=CommonCanshu.tiaojian_maporlist;
			    	}else{
			    		System.out.println("sb和comm相同");
			    	}
			      mainview.addView(view_house);
		     
		    	break;
		    case R.id.button_map:
		    	button_house.setEnabled(true);
		    	button_map.setEnabled(false);
		    	button_history.setEnabled(true);
		    	button_list.setEnabled(true);
		    	 button_map.setBackgroundResource(R.drawable.title_btn_bg);  //不可点
			     button_house.setBackgroundResource(R.color.nulls);  //可点
			     button_history.setBackgroundResource(R.color.nulls); //可点
			     button_list.setBackgroundResource(R.color.nulls);  //可点
			     
			     mainview.removeAllViews();
			     // The map child is created once with CommonCanshu lon/lat. Later clicks reuse it,
			     // so new coordinates reach it only through the broadcast path.
			     if(view_map==null){
			    	    Intent intentmap =new Intent(XiaoquMainActivity.this, ShopLocationActivity.class);
			    	    intentmap.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					  	intentmap.putExtra("resaleORrent", "3");
					  	intentmap.putExtra("zufang", "二手房");
					  	intentmap.putExtra("lon", CommonCanshu.lon+"");
					  	intentmap.putExtra("lat", CommonCanshu.lat+"");
					  	intentmap.putExtra("xiaoquweizhi", "jiazai");
			    	    view_map = localManager.startActivity("view_map", intentmap).getDecorView();
			     }
			      
			      System.out.println(CommonCanshu.erf_tiaojian+"CommonCanshu.erf_tiaojian");
			      System.out.println(CommonCanshu.tiaojian_maporlist+"CommonCanshu.tiaojian_maporlist");
			      // Mirror of the house test, with the roles swapped: it fires when erf_tiaojian
			      // is set and tiaojian_maporlist is null or different. Either way
			      // tiaojian_maporlist takes erf_tiaojian's value, but chandixinxi is sent only
			      // when kongzhi_map is true. With "b" vs "a" and kongzhi_map false, no broadcast
			      // is sent, yet both end up "b".
			      if((CommonCanshu.erf_tiaojian!=null&&CommonCanshu.tiaojian_maporlist==null)||(CommonCanshu.tiaojian_maporlist!=null&&CommonCanshu.erf_tiaojian!=null&&!CommonCanshu.tiaojian_maporlist.equals(CommonCanshu.erf_tiaojian))){
			    	    System.out.println("发送广播 到map   进行更新------------------------------------");
			    	    if(CommonCanshu.kongzhi_map==true){
			    	    	 intent_receiver =new Intent("chandixinxi");
					    	    intent_receiver.putExtra("gengxin", "更新界面的显示");
					    	    sendBroadcast(intent_receiver);
					    	    CommonCanshu.tiaojian_maporlist=CommonCanshu.erf_tiaojian;
			    	    }else{
			    	    	CommonCanshu.tiaojian_maporlist=CommonCanshu.erf_tiaojian;
			    	    	System.out.println(CommonCanshu.kongzhi_map+"----------------------CommonCanshu.kongzhi_map");
			    	    }
			    	}else{
			    		System.out.println("sb和comm  是相同的-----------------------------");
			    	}
			      
			      mainview.addView(view_map);
		    	break;
		    case R.id.button_history:
		    	// History and list destroy each other's child, so at most one of them is alive.
		    	// History is always started again from intent_history rather than cached.
		    	localManager.destroyActivity("view_qingdan", true);
		    	button_house.setEnabled(true);
		    	button_map.setEnabled(true);
		    	button_history.setEnabled(false);
		    	button_list.setEnabled(true);
		    	 button_history.setBackgroundResource(R.drawable.title_btn_bg);  //不可点
			     button_map.setBackgroundResource(R.color.nulls);  //可点
			     button_house.setBackgroundResource(R.color.nulls); //可点
			     button_list.setBackgroundResource(R.color.nulls);  //可点
			     
			     mainview.removeAllViews();
			      
		    	view_history = localManager.startActivity("view_history", intent_history).getDecorView();
	            mainview.addView(view_history);
		    	break;
		    case R.id.button_list:
		    	// Mirror of the history case: the history child is destroyed and the list child is
		    	// started from intent_qingdan.
		    	localManager.destroyActivity("view_history", true);
		    	button_house.setEnabled(true);
		    	button_map.setEnabled(true);
		    	button_history.setEnabled(true);
		    	button_list.setEnabled(false);
		    	 button_list.setBackgroundResource(R.drawable.title_btn_bg);  //不可点
			     button_map.setBackgroundResource(R.color.nulls);  //可点
			     button_history.setBackgroundResource(R.color.nulls); //可点
			     button_house.setBackgroundResource(R.color.nulls); //可点
			     
			     mainview.removeAllViews();
		    	view_qingdan = localManager.startActivity("view_qingdan", intent_qingdan).getDecorView();
	            mainview.addView(view_qingdan);
		    	break;
	    	}
	 	}
	};

	/**
	 * Handles three paths: rebuild the map, rebuild a search-result list, or reset to the house
	 * tab. The first two leave the tab buttons as they are.
	 */
	class BroadReciver extends BroadcastReceiver {	
		public void onReceive(Context context, Intent intent) {
			
			if(intent.getAction().equals("qiehuanliebiao_map")){
				System.out.println("二手房-----------------onReceive");
			// A qiehuan extra selects the map path; without it the list path runs.
			if(intent.getStringExtra("qiehuan")!=null){
				mainview.removeAllViews();
				// With bubian present, the old map child is destroyed, so startActivity builds a
				// new one from the broadcast's londt/latdt. Without it, the start call reuses the
				// existing view_map id.
				if(intent.getStringExtra("bubian")!=null){

					localManager.destroyActivity("view_map", true);
					System.out.println("-----执行移除activitygroup中的 activity");
				}else{
					System.out.println("二手房-----------------没有执行执行移除activitygroup中的 activity");
				}
				    Intent intentmap =new Intent(XiaoquMainActivity.this, ShopLocationActivity.class);
    	 			
					intentmap.putExtra("resaleORrent", "3");
				  	intentmap.putExtra("zufang", "二手房");
				  	intentmap.putExtra("lon", intent.getStringExtra("londt"));
				  	intentmap.putExtra("lat",intent.getStringExtra("latdt"));
				  	intentmap.putExtra("xiaoquweizhi", "jiazai");
    	    		view_map = localManager.startActivity("view_map", intentmap).getDecorView();
    	    		System.out.println("显示地图");
    	    		System.out.println(intent.getStringExtra("londt")+"=lon");
    	    		System.out.println(intent.getStringExtra("latdt")+"=lat");
    	    		mainview.addView(view_map);
    	    		// mapone is false after the map is rebuilt here; the list path below sets it
    	    		// true.
    	    		CommonCanshu.mapone=false;
				}else{
					
					System.out.println(CommonCanshu.lon+"=lon");
					System.out.println(CommonCanshu.lat+"=lat");
					CommonCanshu.mapone=true;
				mainview.removeAllViews();
				// The previous result list is destroyed, so each broadcast starts a new
				// DTXiaoquListActivity. numFound defaults to 0 when the extra is absent, and the
				// resulting view is not cached.
				localManager.destroyActivity("view_house_list", true);
				
				System.out.println("显示列表");
				System.out.println(intent.getIntExtra("numFound", 0)+"intent.getIntExtra");
					    Intent intentlist= new Intent();
				     	intentlist.setClass(XiaoquMainActivity.this, DTXiaoquListActivity.class);
				     	intentlist.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		   			intentlist.putExtra("panduanzhi", "activityGroup 通过广播启动");
		   			intentlist.putExtra("numFound", (intent.getIntExtra("numFound", 0)));
		   			intentlist.putExtra("resaleORrent", intent.getStringExtra("resaleORrent"));
				  	intentlist.putExtra("zufang", "二手房");
				  	intentlist.putExtra("londt", intent.getStringExtra("londt"));
				  	intentlist.putExtra("latdt", intent.getStringExtra("latdt"));
		   			
	    	    		View view_house_list = localManager.startActivity("view_house_list", intentlist).getDecorView();
					mainview.addView(view_house_list);
				}

			}else{
					// Reached for conglishidaoesftiaozhuan: selects the house tab and, unlike the
					// button click, destroys and recreates the list child instead of reusing
					// view_house.
					button_house.setEnabled(false);
					button_map.setEnabled(true);
					button_history.setEnabled(true);
					button_list.setEnabled(true);
					 button_house.setBackgroundResource(R.drawable.title_btn_bg);  //不可点
				     button_map.setBackgroundResource(R.color.nulls);  //可点
				     button_history.setBackgroundResource(R.color.nulls); //可点
				     button_list.setBackgroundResource(R.color.nulls);  //可点
				     mainview.removeAllViews();
				     localManager.destroyActivity("view_house", true);
				     Intent intentxq =new Intent(XiaoquMainActivity.this, XiaoquListActivity.class);
			    	   intentxq.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					  	intentxq.putExtra("zufang", "二手房");
					  	intentxq.putExtra("nogone", "visbliity");
				    	    System.out.println("----启动view_house");
				    	    view_house = localManager.startActivity("view_house", intentxq).getDecorView();
				    mainview.addView(view_house);
			}
		}
	}
}
