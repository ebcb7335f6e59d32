/*
 * Hosts four tabs as child activities of an ActivityGroup: a rent query list, a map, browsing
 * history and a saved list. Each child is started through LocalActivityManager under a fixed id,
 * and its decor view is swapped into the main_view layout. A tab click clears mainview, adds the
 * chosen view, disables the selected button and gives it the title background. Static CommonCanshu
 * state links this group with its children: mapone, erf_tiaojian and tiaojian_maporlist record
 * which filter conditions the list and the map last used. When those conditions differ, a
 * broadcast tells the other view to refresh. A receiver also lets children switch between map and
 * list, or reset the query view, through broadcasts.
 */
package com.zalsavel.activity.rent;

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
import com.zalsavel.activity.resale.LiulanHistoryActivity;
import com.zalsavel.activity.resale.esfqueryActivity;
import com.zalsavel.activity.shoucang.ZFShouOrCallActivity;
import com.zalsavel.common.CommonCanshu;

public class RentMainActivity extends ActivityGroup 
{
	private LinearLayout mainview;
	private BroadReciver broadReciver;
	/**
	 * Set in onPause, so the refresh check in onResume runs only when the screen returns, not on
	 * its first start.
	 */
	private Boolean bpd=false;
	private Button button_house,button_map,button_history,button_list;

	/**
	 * Children live under the ids view_house, view_map, view_history, view_qingdan and
	 * view_house_list; destroyActivity before startActivity is how a child is forced to restart.
	 */
	private LocalActivityManager localManager;
	private View view_house,view_map,view_history,view_qingdan;
	private Intent intent_history,intent_qingdan;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resale);
		//如果cityid=-11表示首页没有定位到
		if(!(CommonCanshu.cityid==-11)){
			System.out.println(CommonCanshu.cityid+"cityid");
			System.out.println(CommonCanshu.cityname+"cityname");
		}else{
			System.out.println(CommonCanshu.cityid+"cityid");
			System.out.println("null==cityname");
		}
		init();//初始化
		buttonClick();//点击事件
		// One receiver handles both actions and is unregistered in onDestroy.
		broadReciver = new BroadReciver();
		IntentFilter filter = new IntentFilter("qiehuanliebiao_map");
		IntentFilter filter2 = new IntentFilter("conglishidaoesftiaozhuan");
		registerReceiver(broadReciver, filter);
		registerReceiver(broadReciver, filter2);
	}
	//onpause、onresume用于统计
	@Override
	protected void onResume() {
		// 启动百度
		StatService.onResume(this);
		//基类
		super.onResume();
		CommonCanshu.fujin=true;
		MobclickAgent.onResume(this);
		CommonCanshu.STOP=false;
		if (bpd&&CommonCanshu.zhijie_finish) {
			// Because && binds tighter than ||, this reads as (map condition set and list
			// condition null) or (both set and different). In that case it sets mapone and sends
			// "youmapgengxinesf" so the list refreshes.
			if(CommonCanshu.tiaojian_maporlist!=null&&CommonCanshu.erf_tiaojian==null||
					CommonCanshu.erf_tiaojian!=null&&CommonCanshu.tiaojian_maporlist!=null	
					&&!(CommonCanshu.tiaojian_maporlist.equals(CommonCanshu.erf_tiaojian))){
				CommonCanshu.mapone=true;
				Intent intent_receiver = new Intent("youmapgengxinesf");
				sendBroadcast(intent_receiver);
			}
			System.out.println("onresume-------------------main-----------------------------------------------");
		}
		// Set after the check, so any later resume with bpd true may run it.
		CommonCanshu.zhijie_finish=true;
	}
	@Override
	protected void onPause() {
		//停止百度计数
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
		bpd=true;
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(broadReciver);
		super.onDestroy();
	}

	class BroadReciver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// "qiehuanliebiao_map" with a "qiehuan" extra switches to the map, and without it to
			// the list. The other registered action, "conglishidaoesftiaozhuan", resets the query
			// tab.
			if(intent.getAction().equals("qiehuanliebiao_map")){
				if(intent.getStringExtra("qiehuan")!=null){
					// mapone guards map creation: it is cleared after the map is added, so
					// repeated switch-to-map broadcasts are ignored until the list branch,
					// onResume or the house tab sets it true again.
					if (CommonCanshu.mapone) {
						/**
						 * 切换成地图的隐藏的list列表应该移除
						 */
						mainview.removeAllViews();
						//得到是否把原来显示的地图activity移除
						if(intent.getStringExtra("bubian")!=null){
							// The "bubian" extra forces the old map child to be destroyed, so the
							// map restarts with the new coordinates instead of being reused.
							localManager.destroyActivity("view_map", true);
							System.out.println("-----执行移除activitygroup中的 activity");
						}
						//通过广播启动地图界面
							Intent intentmap = new Intent(RentMainActivity.this, ShopLocationActivity.class);
							intentmap.putExtra("resaleORrent", "2");
							intentmap.putExtra("zufang", "zufang");
							// Coordinates come from the broadcast's londt/latdt, whereas the map
							// tab uses CommonCanshu.lon/lat.
							intentmap.putExtra("lon", intent.getStringExtra("londt"));
							intentmap.putExtra("lat", intent.getStringExtra("latdt"));
							intentmap.putExtra("xiaoquweizhi", "jiazai");
							view_map=localManager.startActivity("view_map", intentmap).getDecorView();
							System.out.println("显示地图");
							System.out.println(CommonCanshu.lon+"=lon");
							System.out.println(CommonCanshu.lat+"=lat");
							mainview.addView(view_map);
							CommonCanshu.mapone=false;
					}
				}else{
					System.out.println(CommonCanshu.lon+"=lon");
					System.out.println(CommonCanshu.lat+"=lat");
					// Reset so that the next switch-to-map broadcast rebuilds the map.
					CommonCanshu.mapone=true;
					//map里面调用切换回list
					/**
					 * 切换成list的隐藏的地图应该移除
					 */
					mainview.removeAllViews();
					// The list child is always destroyed and restarted, so it receives the new
					// numFound and coordinates; numFound falls back to 0 when the extra is absent.
					localManager.destroyActivity("view_house_list", true);
					System.out.println("显示列表");
					System.out.println(intent.getIntExtra("numFound", 0)+"intent.getIntExtra");
					Intent intentlist = new Intent();
					intentlist.setClass(RentMainActivity.this, DTXiaoquListActivity.class);
					intentlist.putExtra("panduanzhi", "activityGroup 通过广播启动");
					intentlist.putExtra("numFound", intent.getIntExtra("numFound", 0));
					intentlist.putExtra("resaleORrent", intent.getStringExtra("resaleORrent"));
					intentlist.putExtra("zufang", "zufang");
					intentlist.putExtra("londt", intent.getStringExtra("londt"));
					intentlist.putExtra("latdt", intent.getStringExtra("latdt"));
					View view_house_list=localManager.startActivity("view_house_list", intentlist).getDecorView();
					mainview.addView(view_house_list);
				}
			 }else{
				 // Same button state as a click on the house tab.
				 button_house.setEnabled(false);
				 button_map.setEnabled(true);
				 button_history.setEnabled(true);
				 button_list.setEnabled(true);
				 button_house.setBackgroundResource(R.drawable.title_btn_bg);
				 button_map.setBackgroundResource(R.color.nulls);
				 button_history.setBackgroundResource(R.color.nulls);
				 button_list.setBackgroundResource(R.color.nulls);
				 mainview.removeAllViews();
				//恢复成默认设置
				localManager.destroyActivity("view_house", true);
					Intent intentesf = new Intent(RentMainActivity.this, esfqueryActivity.class);
					intentesf.putExtra("zufang", "zufang");
					intentesf.putExtra("nogone", "visbliity");
					System.out.println("----启动view_house");
					view_house=localManager.startActivity("view_house", intentesf).getDecorView();
				mainview.addView(view_house);
			 }
		}
	}
	/*
	 * 初始化布局
	 */

	private void init() {
		// Built once and reused each time the saved or history tab opens.
		intent_qingdan= new Intent(this,ZFShouOrCallActivity.class);
		intent_qingdan.putExtra("panduan_start", "rent");
		intent_qingdan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent_history= new Intent(this,LiulanHistoryActivity.class);
		intent_history.putExtra("zfOresf", "zufang");
		intent_history.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Null means the house and map tabs must create their child on first use; the house child
		// is then created right away below.
		view_house=null;view_map=null;
		//用来管理管多个实体Activity
		localManager = getLocalActivityManager();
		mainview = (LinearLayout) RentMainActivity.super.findViewById(R.id.main_view);
		//界面放进去的默认activity
		Intent intentesf = new Intent(this, esfqueryActivity.class);
		intentesf.putExtra("zufang", "zufang");
		intentesf.putExtra("nogone", "visbliity");
		view_house=localManager.startActivity("view_house", intentesf).getDecorView();
		mainview.addView(view_house);
		
		button_house = (Button) RentMainActivity.super.findViewById(R.id.button_house);
		button_map = (Button) RentMainActivity.super.findViewById(R.id.button_map);
		button_history = (Button) RentMainActivity.super.findViewById(R.id.button_history);
		button_list = (Button) RentMainActivity.super.findViewById(R.id.button_list);
		button_house.setBackgroundResource(R.drawable.title_btn_bg);
		button_house.setEnabled(false);
	}
	//设置监听
	private void buttonClick() {
		button_house.setOnClickListener(buttonClickListener);
		button_map.setOnClickListener(buttonClickListener);
		button_history.setOnClickListener(buttonClickListener);
		button_list.setOnClickListener(buttonClickListener);
		
	}
	//onClick方法
	View.OnClickListener buttonClickListener = new View.OnClickListener() {  
		public void onClick(View v) {
		switch (v.getId()) {  
		case R.id.button_house:
				button_house.setEnabled(false);
				button_map.setEnabled(true);
				button_history.setEnabled(true);
				button_list.setEnabled(true);
				button_house.setBackgroundResource(R.drawable.title_btn_bg);
				button_map.setBackgroundResource(R.color.nulls);
				button_history.setBackgroundResource(R.color.nulls);
				button_list.setBackgroundResource(R.color.nulls);
				mainview.removeAllViews();
				// init already creates view_house, so it is normally reused; this only rebuilds it
				// if the field is null.
				if(view_house==null){
					Intent intentesf = new Intent(RentMainActivity.this, esfqueryActivity.class);
					intentesf.putExtra("zufang", "zufang");
					intentesf.putExtra("nogone", "visbliity");
					System.out.println("----启动view_house");
					view_house=localManager.startActivity("view_house", intentesf).getDecorView();
				}
				System.out.println(CommonCanshu.erf_tiaojian+"-----------------CommonCanshu.erf_tiaojian");
				System.out.println(CommonCanshu.tiaojian_maporlist+"----------------------CommonCanshu.tiaojian_maporlist");
				if(CommonCanshu.tiaojian_maporlist!=null&&CommonCanshu.erf_tiaojian==null||
				CommonCanshu.erf_tiaojian!=null&&CommonCanshu.tiaojian_maporlist!=null	
				&&!(CommonCanshu.tiaojian_maporlist.equals(CommonCanshu.erf_tiaojian))){
					// erf_tiaojian is then copied from the map condition, so the same check stays
					// quiet until the map changes its condition again.
					CommonCanshu.mapone=true;
					Intent intent_receiver = new Intent("youmapgengxinesf");
					sendBroadcast(intent_receiver);
					CommonCanshu.erf_tiaojian=CommonCanshu.tiaojian_maporlist;
				}else {
					System.out.println("sb和comm相同");
				}
				mainview.addView(view_house);
			break;  
		case R.id.button_map:
				button_house.setEnabled(true);
				button_map.setEnabled(false);
				button_history.setEnabled(true);
				button_list.setEnabled(true);
				button_map.setBackgroundResource(R.drawable.title_btn_bg);
				button_house.setBackgroundResource(R.color.nulls);
				button_history.setBackgroundResource(R.color.nulls);
				button_list.setBackgroundResource(R.color.nulls);
				mainview.removeAllViews();
					// The map child is built once with CommonCanshu.lon/lat; later tab switches
					// reuse it, so these coordinates apply only when it is first created.
					if(view_map==null){
						Intent intentmap = new Intent(RentMainActivity.this, ShopLocationActivity.class);
						intentmap.putExtra("resaleORrent", "2");
						intentmap.putExtra("zufang", "zufang");
						intentmap.putExtra("lon", CommonCanshu.lon+"");
						intentmap.putExtra("lat", CommonCanshu.lat+"");
						intentmap.putExtra("xiaoquweizhi", "jiazai");
						view_map=localManager.startActivity("view_map", intentmap).getDecorView();
					}
					System.out.println(CommonCanshu.erf_tiaojian+"CommonCanshu.erf_tiaojian");
					System.out.println(CommonCanshu.tiaojian_maporlist+"CommonCanshu.tiaojian_maporlist");
					// Mirror of the house-tab check, with the roles swapped: the map is stale when
					// the list condition is set and the map's is null or different. Both branches
					// copy the list condition into tiaojian_maporlist, but the "chandixinxi"
					// refresh broadcast is sent only when kongzhi_map is true.
					if(CommonCanshu.erf_tiaojian!=null&&CommonCanshu.tiaojian_maporlist==null||
							CommonCanshu.tiaojian_maporlist!=null&&CommonCanshu.erf_tiaojian!=null	
							&&!(CommonCanshu.tiaojian_maporlist.equals(CommonCanshu.erf_tiaojian))){
						System.out.println(CommonCanshu.erf_tiaojian+"CommonCanshu.erf_tiaojian");
						System.out.println(CommonCanshu.tiaojian_maporlist+"CommonCanshu.tiaojian_maporlist");
						if(CommonCanshu.kongzhi_map){
							Intent intent_receiver_tomap = new Intent("chandixinxi");
							intent_receiver_tomap.putExtra("gengxin", "更新界面的显示");
							sendBroadcast(intent_receiver_tomap);
							CommonCanshu.tiaojian_maporlist=CommonCanshu.erf_tiaojian;
						}else {
							CommonCanshu.tiaojian_maporlist=CommonCanshu.erf_tiaojian;
							System.out.println(CommonCanshu.kongzhi_map+"----------------------CommonCanshu.kongzhi_map");
						}
					}else {
						System.out.println("sb和comm  是相同的-----------------------------");
					}
				mainview.addView(view_map);
			break;  
		case R.id.button_history:
			// The history and saved tabs each destroy the other's child before showing their own,
			// so at most one of the two is kept alive through these clicks.
			localManager.destroyActivity("view_qingdan", true);
			button_house.setEnabled(true);
			button_map.setEnabled(true);
			button_history.setEnabled(false);
			button_list.setEnabled(true);
			button_history.setBackgroundResource(R.drawable.title_btn_bg);
			button_map.setBackgroundResource(R.color.nulls);
			button_house.setBackgroundResource(R.color.nulls);
			button_list.setBackgroundResource(R.color.nulls);
				mainview.removeAllViews();
					view_history=localManager.startActivity("view_history", intent_history).getDecorView();
				mainview.addView(view_history);
			break;  
			case R.id.button_list:
				localManager.destroyActivity("view_history", true);
				button_house.setEnabled(true);
				button_map.setEnabled(true);
				button_history.setEnabled(true);
				button_list.setEnabled(false);
				button_list.setBackgroundResource(R.drawable.title_btn_bg);
				button_map.setBackgroundResource(R.color.nulls);
				button_history.setBackgroundResource(R.color.nulls);
				button_house.setBackgroundResource(R.color.nulls);
				mainview.removeAllViews();
				view_qingdan=localManager.startActivity("view_qingdan", intent_qingdan).getDecorView();
				mainview.addView(view_qingdan);
				break; 
			default:  
			break;  
		}  
	}  
};  
}
