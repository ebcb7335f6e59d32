/*
 * Hosts four tabs, each shown by starting a child activity inside this ActivityGroup and placing
 * that child's decor view into one LinearLayout. Tab clicks and two registered broadcasts decide
 * which child is shown. Static fields in CommonCanshu carry search conditions between the query
 * and map children. Before some switches, the code compares erf_tiaojian with tiaojian_maporlist;
 * when they differ, it broadcasts so the other child reloads, then copies one field into the
 * other. The receiver registered in onCreate stays registered until onDestroy, where it is
 * removed.
 */
package com.zalsavel.activity.resale;

import android.app.ActivityGroup;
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
import com.zalsavel.activity.shoucang.ESFShouOrCallActivity;
import com.zalsavel.common.CommonCanshu;

public class ResaleMainActivity extends ActivityGroup {
	private Button button_house;
	private Button button_map;
	private Button button_history;
	private Button button_list;
	
	/**
	 * Stays false until the first onPause, so the condition check in onResume is skipped on the
	 * activity's first resume and runs only when returning to it.
	 */
	private Boolean wasPaused = false;
	
	private LinearLayout mainview;
	/**
	 * Total JVM heap size sampled in onCreate. onWindowFocusChanged subtracts the later sample end
	 * and logs the difference; both values are only printed.
	 */
	long start;
	long end;
	/**
	 * A single receiver instance is registered for both actions in onCreate, and the same
	 * reference must be passed to unregisterReceiver in onDestroy.
	 */
	private BroadReciver broadReciver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		start=Runtime.getRuntime().totalMemory();
		System.out.println(start+"---------------------------------------------------");
		setContentView(R.layout.resale);
		
		// Only the logged text differs between the branches; when cityid equals -11, a fixed
		// placeholder is printed in place of the name.
		if(CommonCanshu.cityid!=-11){
			System.out.println(CommonCanshu.cityid+"cityid");
			System.out.println(CommonCanshu.cityname+"cityname");
		}else{
			System.out.println(CommonCanshu.cityid+"cityid");
			System.out.println("null"+"==cityname");
		}

		// init must run before buttonClick, because buttonClick attaches listeners to the Button
		// fields that init looks up; reversing them would dereference null fields.
		init();
		buttonClick();
		
		// Both filters register the same receiver, so onReceive tells the two actions apart by
		// getAction.
		broadReciver = new BroadReciver();
		IntentFilter filtermap = new IntentFilter("qiehuanliebiao_map");
		IntentFilter filterhistory = new IntentFilter("conglishidaoesftiaozhuan");
		registerReceiver(broadReciver, filtermap);
		registerReceiver(broadReciver, filterhistory);
		
	}
	
	@Override
	protected void onResume() {
    	StatService.onResume(this);	
		super.onResume();
		// These flags are reset on every resume, whether or not the condition check below runs.
		CommonCanshu.fujin = true;
		MobclickAgent.onResume(ResaleMainActivity.this);
		CommonCanshu.STOP = false;
		System.out.println(CommonCanshu.zhijie_finish+"CommonCanshu.zhijie_finish");
		// zhijie_finish is set back to true at the end of every resume, so other code can clear it
		// to skip this check for one resume.
		if(wasPaused&&CommonCanshu.zhijie_finish){
			// Since && binds tighter than ||, this fires when tiaojian_maporlist is non-null and
			// erf_tiaojian is either null or not equal to it. For example, map conditions "A"
			// against query conditions null or "B" send the broadcast; "A" against "A", or a null
			// tiaojian_maporlist, do not.
			if(CommonCanshu.tiaojian_maporlist!=null&&CommonCanshu.erf_tiaojian==null||
					(CommonCanshu.erf_tiaojian!=null )&&(CommonCanshu.tiaojian_maporlist!=null)&&!CommonCanshu.tiaojian_maporlist.equals(CommonCanshu.erf_tiaojian)){
				CommonCanshu.mapone = true;
				//发送广播  查询  由于条件的改变        重新加载数据
		    	Intent intentpindao = new Intent("youmapgengxinesf");
		    	sendBroadcast(intentpindao);
			}
			System.out.println("--呃呃呃-----onresume-------------------main-----------------------------------------------");
		}
		CommonCanshu.zhijie_finish = true;
		System.out.println(start+"---------------------------------------------------2");
	}
	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(ResaleMainActivity.this);
		wasPaused = true;
	}
	@Override
	protected void onDestroy() {
		System.out.println("ondestryo______________________________________________________________finish()  activitygroup");
		unregisterReceiver(broadReciver);
		super.onDestroy();
	}
	private void init(){
		System.out.println("1111111111");
		// Container that holds one child decor view at a time; each switch calls removeAllViews
		// before adding the new one.
		mainview=(LinearLayout)super.findViewById(R.id.main_view);//添加activity
		System.out.println("2222222222");

		Intent intentesf=new Intent(ResaleMainActivity.this,esfqueryActivity.class);
		intentesf.putExtra("zufang", "二手房");//二手房还是租房
		intentesf.putExtra("nogone", "visbliity");
		System.out.println("3333333333");
		// The child is created under the id view_house, the same id used by the house tab and by
		// the history broadcast, and its window's decor view becomes the visible content.
		View view_house=getLocalActivityManager().startActivity("view_house", intentesf).getDecorView();
		System.out.println("44444444");
		mainview.addView(view_house);
		button_house=(Button)super.findViewById(R.id.button_house);
		button_map=(Button)super.findViewById(R.id.button_map);
		button_history = (Button) super.findViewById(R.id.button_history);
		button_list = (Button) super.findViewById(R.id.button_list);
		
		// The house tab starts highlighted and disabled, so clicking it does nothing until another
		// tab has been chosen.
		button_house.setBackgroundResource(R.drawable.title_btn_bg);
		button_house.setEnabled(false);
	}
	
	private void buttonClick(){
		button_house.setOnClickListener(tabClickListener);
		button_map.setOnClickListener(tabClickListener);
		button_history.setOnClickListener(tabClickListener);
		button_list.setOnClickListener(tabClickListener);
	}
	
	//使用switch语句响应按钮功能
	View.OnClickListener tabClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Each case follows one pattern: disable and highlight the clicked button, enable the
			// other three with a plain background, clear mainview, start the child by id, then add
			// its decor view.
			switch(v.getId()){
			// Finishing view_qingdan drops the saved-list child, so the next list click starts a
			// fresh ESFShouOrCallActivity; the list case likewise finishes view_history.
			case R.id.button_history:
					//清空缓存
					getLocalActivityManager().destroyActivity("view_qingdan",true);
					//设置Button可否选中
					button_house.setEnabled(true);
					button_map.setEnabled(true);
					button_history.setEnabled(false);
					button_list.setEnabled(true);
					//设置Button的背景资源
					button_history.setBackgroundResource(R.drawable.title_btn_bg);
					button_map.setBackgroundResource(R.color.nulls);
					button_house.setBackgroundResource(R.color.nulls);
					button_list.setBackgroundResource(R.color.nulls);
					
					mainview.removeAllViews();
					
					Intent intent_history = new Intent(ResaleMainActivity.this,LiulanHistoryActivity.class);
					intent_history.putExtra("zfOresf", "二手房");
					intent_history.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					View view_history = getLocalActivityManager().startActivity("view_history",intent_history) .getDecorView();
					mainview.addView(view_history);

			break;
			case R.id.button_map:
				//设置Button可否选中
				button_house.setEnabled(true);
				button_map.setEnabled(false);
				button_history.setEnabled(true);
				button_list.setEnabled(true);
				//设置Button的背景资源
				button_map.setBackgroundResource(R.drawable.title_btn_bg);
				button_house.setBackgroundResource(R.color.nulls);
				button_history.setBackgroundResource(R.color.nulls);
				button_list.setBackgroundResource(R.color.nulls);
				
				mainview.removeAllViews();
				Intent intentmap=new Intent(ResaleMainActivity.this,ShopLocationActivity.class);
				intentmap.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentmap.putExtra("resaleORrent", "1");
				intentmap.putExtra("zufang", "二手房");
				intentmap.putExtra("lon", CommonCanshu.lon+"");//中心点的
				intentmap.putExtra("lat", CommonCanshu.lat+"");
				intentmap.putExtra("xiaoquweizhi", "jiazai");
				
				View view_map=getLocalActivityManager().startActivity("view_map", intentmap).getDecorView();
				System.out.println(CommonCanshu.erf_tiaojian+"CommonCanshu.erf_tiaojian");
				System.out.println(CommonCanshu.tiaojian_maporlist+"CommonCanshu.tiaojian_maporlist");
				// This test is mirrored from the other two: it fires when erf_tiaojian is non-null
				// and tiaojian_maporlist is null or different. In both inner branches,
				// tiaojian_maporlist then takes erf_tiaojian, so the same conditions do not fire
				// again. The chandixinxi broadcast is sent only when kongzhi_map is true.
				if((CommonCanshu.erf_tiaojian!=null)&&CommonCanshu.tiaojian_maporlist==null||
						(CommonCanshu.tiaojian_maporlist!=null)&&(CommonCanshu.erf_tiaojian!=null)&&!CommonCanshu.tiaojian_maporlist.equals(CommonCanshu.erf_tiaojian)){
					System.out.println("发送广播 到map   进行更新------------------------------------");
					if(CommonCanshu.kongzhi_map){
						Intent intent_receiver_tomap = new Intent("chandixinxi");
						intent_receiver_tomap.putExtra("gengxin", "更新界面的显示");
						sendBroadcast(intent_receiver_tomap);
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
			case R.id.button_house:
				//设置Button可否选中
				button_house.setEnabled(false);
				button_map.setEnabled(true);
				button_history.setEnabled(true);
				button_list.setEnabled(true);
				//设置Button的背景资源
				button_house.setBackgroundResource(R.drawable.title_btn_bg);
				button_map.setBackgroundResource(R.color.nulls);
				button_history.setBackgroundResource(R.color.nulls);
				button_list.setBackgroundResource(R.color.nulls);
				
				mainview.removeAllViews();
				
				Intent intentesf2=new Intent(ResaleMainActivity.this,esfqueryActivity.class);
				intentesf2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentesf2.putExtra("zufang", "二手房");
				intentesf2.putExtra("nogone", "visbliity");
				
				System.out.println("----启动view_house");
				View view_house=getLocalActivityManager().startActivity("view_house", intentesf2).getDecorView();
				
				System.out.println(CommonCanshu.erf_tiaojian+"-----------------CommonCanshu.erf_tiaojian");
				System.out.println(CommonCanshu.tiaojian_maporlist+"----------------------CommonCanshu.tiaojian_maporlist");
				// Same test as in onResume. After youmapgengxinesf is sent, erf_tiaojian takes the
				// map's value, so both fields match until one changes again.
				if((CommonCanshu.tiaojian_maporlist!=null)&&(CommonCanshu.erf_tiaojian==null)||
						(CommonCanshu.erf_tiaojian!=null)&&(CommonCanshu.tiaojian_maporlist!=null)&&!CommonCanshu.tiaojian_maporlist.equals(CommonCanshu.erf_tiaojian)){
					CommonCanshu.mapone = true;
					//发送广播  查询  由于条件的改变        重新加载数据
			    	Intent intentpindao = new Intent("youmapgengxinesf");
			    	sendBroadcast(intentpindao);
			    	CommonCanshu.erf_tiaojian=CommonCanshu.tiaojian_maporlist;
				}else{
					System.out.println("sb和comm相同");
				}
				
				mainview.addView(view_house);	
				break;
			// Finishing view_history means a later history click rebuilds LiulanHistoryActivity
			// instead of showing the earlier instance.
			case R.id.button_list:
				
				//清空缓存
				getLocalActivityManager().destroyActivity("view_history",true);
				//设置Button可否选中
				button_house.setEnabled(true);
				button_map.setEnabled(true);
				button_history.setEnabled(true);
				button_list.setEnabled(false);
				//设置Button的背景资源
				button_list.setBackgroundResource(R.drawable.title_btn_bg);
				button_map.setBackgroundResource(R.color.nulls);
				button_history.setBackgroundResource(R.color.nulls);
				button_house.setBackgroundResource(R.color.nulls);
				
				mainview.removeAllViews();
				Intent intent_qingdan = new Intent(ResaleMainActivity.this,ESFShouOrCallActivity.class);
				intent_qingdan.putExtra("panduan_start", "resale");
				intent_qingdan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View view_qingdan = getLocalActivityManager().startActivity("view_qingdan",intent_qingdan) .getDecorView();
				mainview.addView(view_qingdan);
					break;
			}
		}
		
	};
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Only logs start minus end; a negative result means the heap grew since onCreate.
		end=Runtime.getRuntime().totalMemory();
		System.out.println(start-end+"---------------------------------------------------");
	}
	/**
	 * Registered without a handler, so onReceive runs on the main thread and can change views and
	 * child activities directly.
	 */
	class BroadReciver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the two registered actions arrive here, so the else branch handles
			// conglishidaoesftiaozhuan.
			if(action.equals("qiehuanliebiao_map")){
				System.out.println("二手房-----------------onReceive");
				String bright = intent.getStringExtra("qiehuan");
				String bubian_ji = intent.getStringExtra("bubian");
				// A non-null qiehuan extra selects the map, and its absence selects the list. The
				// coordinates come from the broadcast's londt and latdt extras, not from
				// CommonCanshu.lon and lat as on the map tab.
				if(bright!=null){
					// When bubian is present, the cached view_map child is finished first, so
					// startActivity builds a new map with the received coordinates.
					mainview.removeAllViews();
					//从列表切换到地图
					if(bubian_ji!=null){
						//清空缓存
						getLocalActivityManager().destroyActivity("view_map",true); 
						System.out.println("-----执行移除activitygroup中的 activity");
					}else{
						System.out.println("二手房-----------------没有执行执行移除activitygroup中的 activity");
					}
				
					Intent intentmap=new Intent(ResaleMainActivity.this,ShopLocationActivity.class);
					intentmap.putExtra("resaleORrent", "1");
					intentmap.putExtra("zufang", "二手房");
					intentmap.putExtra("lon", intent.getStringExtra("londt"));
					intentmap.putExtra("lat", intent.getStringExtra("latdt"));
					intentmap.putExtra("xiaoquweizhi", "jiazai");
					View view_map=getLocalActivityManager().startActivity("view_map", intentmap).getDecorView();
					
					System.out.println("显示地图");
					System.out.println(intent.getStringExtra("londt")+"=lon");
					System.out.println(intent.getStringExtra("latdt")+"=lat");
					mainview.addView(view_map);	
					// mapone ends false after showing the map here and true after showing the list
					// below; the query paths also set it true before broadcasting.
					CommonCanshu.mapone = false;
				}else{
					
					System.out.println(CommonCanshu.lon+"=lon");
					System.out.println(CommonCanshu.lat+"=lat");
					
					//直接加载列表
					CommonCanshu.mapone = true;
					// The list child is always finished before it starts, so each broadcast
					// rebuilds DTXiaoquListActivity with the new extras; numFound defaults to 0
					// when the sender omits it.
					mainview.removeAllViews();
					//清空缓存
					getLocalActivityManager().destroyActivity("view_house_list",true); 
					System.out.println("显示列表");
					System.out.println(intent.getIntExtra("numFound", 0)+"intent.getIntExtra");
					//启动显示列表的activity
					Intent intentlist = new Intent();
					intentlist.setClass(ResaleMainActivity.this,DTXiaoquListActivity.class);
					intentlist.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intentlist.putExtra("panduanzhi","activityGroup 通过广播启动");
					
					intentlist.putExtra("numFound", intent.getIntExtra("numFound", 0));
					intentlist.putExtra("resaleORrent", intent.getStringExtra("resaleORrent"));
					intentlist.putExtra("zufang", "二手房");
					intentlist.putExtra("londt", intent.getStringExtra("londt"));
					intentlist.putExtra("latdt", intent.getStringExtra("latdt"));
					
					View view_house_list = getLocalActivityManager().startActivity("view_house_list",intentlist) .getDecorView();
					mainview.addView(view_house_list);
				}
			}else{//跳转到   二手房第一个界面
				// Resets to the house tab as the house button does, except that view_house is
				// finished first so the query page restarts rather than being reused, and no
				// condition comparison or broadcast happens.
				System.out.println("历史广播操作");
				button_house.setEnabled(false);
				button_map.setEnabled(true);
				button_history.setEnabled(true);
				button_list.setEnabled(true);
				//设置Button的背景资源
				button_house.setBackgroundResource(R.drawable.title_btn_bg);
				button_map.setBackgroundResource(R.color.nulls);
				button_history.setBackgroundResource(R.color.nulls);
				button_list.setBackgroundResource(R.color.nulls);
				
				mainview.removeAllViews();
				
				//清空缓存
				getLocalActivityManager().destroyActivity("view_house",true);
				
				Intent intentesf2=new Intent(ResaleMainActivity.this,esfqueryActivity.class);
				intentesf2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentesf2.putExtra("zufang", "二手房");
				intentesf2.putExtra("nogone", "visbliity");
				
				System.out.println("----启动view_house");
				View view_house=getLocalActivityManager().startActivity("view_house", intentesf2).getDecorView();
				mainview.addView(view_house);	
			}
		
		}
		
	}
}
