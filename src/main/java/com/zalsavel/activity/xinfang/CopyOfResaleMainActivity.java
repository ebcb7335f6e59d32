/*
 * Hosts four child screens in one tabbed container: the query screen, a map, a history list and
 * the "view_qingdan" list. Each screen is an embedded activity started through the
 * LocalActivityManager, and its decor view is swapped into the main_view LinearLayout. Clicks on
 * the four buttons and two broadcast actions drive every swap. The static fields
 * CommonCanshu.tiaojian_maporlist and erf_tiaojian hold the list-side and map-side conditions, and
 * they are compared to decide whether a refresh broadcast is sent. onPause sets wasPaused, so the
 * refresh check in onResume only runs after the group has been paused at least once.
 */
package com.zalsavel.activity.xinfang;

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
import com.zalsavel.activity.shoucang.ESFShouOrCallActivity;
import com.zalsavel.common.CommonCanshu;

/**
 * Child activities are keyed by the ids "view_house", "view_map", "view_history", "view_qingdan"
 * and "view_house_list". Any code that destroys or restarts a screen must use the same id string.
 */
public class CopyOfResaleMainActivity extends ActivityGroup {
    private Button button_house;
    private Button button_map;
    private LocalActivityManager localManager;
    private LinearLayout mainview;
    private View view_house;
    private View view_map = null;
    private View view_qingdan;
    private View view_history;
    private Intent intent_qingdan;
    private Intent intent_history;
    private Button button_history;
    private Button button_list;
    private BroadReciver broadReciver;
    /**
     * Starts false and is set to true in onPause, and no shown code sets it back to false. The
     * first onResume after onCreate therefore never sends the refresh broadcast.
     */
    private Boolean wasPaused = false;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resale);
		// The two branches differ only in what they log; nothing else depends on the cityid
		// comparison.
		if(CommonCanshu.cityid!=-11){
			System.out.println(CommonCanshu.cityid+"cityid");
			System.out.println(CommonCanshu.cityname+"cityname");
		}else{
			System.out.println(CommonCanshu.cityid+"cityid");
			System.out.println("null==cityname");
		}
		init();
		buttonClick();
		// One receiver instance is registered under two filters, so the single unregisterReceiver
		// call in onDestroy removes both registrations.
		broadReciver = new BroadReciver();
		IntentFilter filter = new IntentFilter("qiehuanliebiao_map");// 切换列表-地图
		IntentFilter filter2 = new IntentFilter("conglishidaoesftiaozhuan");
		registerReceiver(broadReciver, filter); // 切换列表-地图
		registerReceiver(broadReciver, filter2);
	}
	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
		CommonCanshu.fujin=true;
		MobclickAgent.onResume(CopyOfResaleMainActivity.this);
		CommonCanshu.STOP=false;
		System.out.println(CommonCanshu.zhijie_finish+"CommonCanshu.zhijie_finish");
		// 返回本界面时 条件有变化则广播 更新
		if (wasPaused && CommonCanshu.zhijie_finish) {
			// Example: tiaojian_maporlist non-null and erf_tiaojian null sends the broadcast; both
			// non-null and unequal sends it; tiaojian_maporlist null never does. Unlike the
			// button_house case, erf_tiaojian is not synced here, so the same difference fires
			// again on the next qualifying resume.
			if ((CommonCanshu.tiaojian_maporlist != null && CommonCanshu.erf_tiaojian == null)
					|| (CommonCanshu.erf_tiaojian != null
							&& CommonCanshu.tiaojian_maporlist != null && !CommonCanshu.tiaojian_maporlist
							.equals(CommonCanshu.erf_tiaojian))) {
				CommonCanshu.mapone = true;
				Intent intent_receiver = new Intent("youmapgengxinesf");
				CopyOfResaleMainActivity.this.sendBroadcast(intent_receiver);
			}
			System.out
					.println("--呃呃呃-----onresume-------------------main-----------------------------------------------");
		}
		CommonCanshu.zhijie_finish=true;
	}

    @Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(CopyOfResaleMainActivity.this);
		wasPaused = true;
	}

	@Override
	protected void onDestroy() {
		
		System.out.println("ondestryo______________________________________________________________finish()  activitygroup");
		// The receiver must be unregistered here because it was registered in onCreate; skipping
		// this would leak the registration past the activity's life.
		unregisterReceiver(broadReciver);
		super.onDestroy();
	}

	/**
	 * Builds the history and qingdan intents once; they are reused on every tap of their buttons.
	 * The query screen is started immediately as the initial content, and button_house is disabled
	 * to mark it as selected.
	 */
	private void init() {
		intent_qingdan = new Intent(this, ESFShouOrCallActivity.class);
		intent_qingdan.putExtra("panduan_start", "resale");
		intent_qingdan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent_history = new Intent(this, LiulanHistoryActivity.class);
		intent_history.putExtra("zfOresf", "二手房");
		intent_history.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		view_house=null;
		view_map=null;
		localManager = getLocalActivityManager();
		mainview = (LinearLayout) super.findViewById(R.id.main_view);
		Intent intentesf =new Intent(this, xfqueryActivity.class);
		intentesf.putExtra("zufang", "二手房");
		intentesf.putExtra("nogone", "visbliity");
		view_house = localManager.startActivity("view_house", intentesf).getDecorView();
		mainview.addView(view_house);
		button_house = (Button) super.findViewById(R.id.button_house);
		button_map = (Button) super.findViewById(R.id.button_map);
		button_history = (Button) super.findViewById(R.id.button_history);
		button_list = (Button) super.findViewById(R.id.button_list);
		button_house.setBackgroundResource(R.drawable.title_btn_bg);
		button_house.setEnabled(false);
	}

	/**
	 * 点击检索 和 清单 跳转
	 */
	private void buttonClick() {
		button_house.setOnClickListener(buttonListener);
		button_map.setOnClickListener(buttonListener);
		button_history.setOnClickListener(buttonListener);
		button_list.setOnClickListener(buttonListener);

	}

	/**
	 * Each case follows the same pattern: disable and highlight the chosen button, enable the
	 * other three, then clear the container and add the chosen child's view. Clearing first keeps
	 * exactly one child view in main_view, since a view that still has a parent cannot be added
	 * again.
	 */
	View.OnClickListener buttonListener = new View.OnClickListener() {

		@Override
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
				// The cached view_house from init is reused, so the query screen keeps its state
				// across tab switches.
				if(view_house==null){
					Intent intentesf =new Intent(CopyOfResaleMainActivity.this, xfqueryActivity.class);
					intentesf.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intentesf.putExtra("zufang", "二手房");
					intentesf.putExtra("nogone", "visbliity");
					System.out.println("----启动view_house");
					view_house= localManager.startActivity("view_house", intentesf).getDecorView();
				}
				System.out.println(CommonCanshu.erf_tiaojian+"-----------------CommonCanshu.erf_tiaojian");
				System.out.println(CommonCanshu.tiaojian_maporlist+"----------------------CommonCanshu.tiaojian_maporlist");
				// 条件有变化才发 广播
				if((CommonCanshu.tiaojian_maporlist!=null&&CommonCanshu.erf_tiaojian==null)||(CommonCanshu.erf_tiaojian!=null&&CommonCanshu.tiaojian_maporlist!=null&&!CommonCanshu.tiaojian_maporlist.equals(CommonCanshu.erf_tiaojian))){
					CommonCanshu.mapone=true;
					Intent intent_receiver = new Intent("youmapgengxinesf");
					CopyOfResaleMainActivity.this.sendBroadcast(intent_receiver);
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
				button_map.setBackgroundResource(R.drawable.title_btn_bg);
				button_house.setBackgroundResource(R.color.nulls);
				button_history.setBackgroundResource(R.color.nulls);
				button_list.setBackgroundResource(R.color.nulls);
				mainview.removeAllViews();
				// The map screen is started lazily on the first tap and cached after that. The
				// receiver can replace view_map with a newly started map activity.
				if(view_map==null){
					Intent intentmap = new Intent(CopyOfResaleMainActivity.this, ShopLocationActivity.class);
					intentmap.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intentmap.putExtra("resaleORrent", "1");
					intentmap.putExtra("zufang", "二手房");
					intentmap.putExtra("lon", CommonCanshu.lon+"");
					intentmap.putExtra("lat", CommonCanshu.lat+"");
					intentmap.putExtra("xiaoquweizhi", "jiazai");
					view_map = localManager.startActivity("view_map",intentmap).getDecorView();
				}
				System.out.println(CommonCanshu.erf_tiaojian+"CommonCanshu.erf_tiaojian");
				System.out.println(CommonCanshu.tiaojian_maporlist+"CommonCanshu.tiaojian_maporlist");
				// This mirrors the button_house check in the other direction: erf_tiaojian
				// non-null with tiaojian_maporlist null also counts as a change. The copy likewise
				// goes the other way, with tiaojian_maporlist taking erf_tiaojian. The copy
				// happens in both kongzhi_map branches, but "chandixinxi" is only broadcast when
				// kongzhi_map is true.
				if ((CommonCanshu.erf_tiaojian!=null&&CommonCanshu.tiaojian_maporlist == null)
						|| (CommonCanshu.tiaojian_maporlist!=null&&CommonCanshu.erf_tiaojian!=null&&!CommonCanshu.tiaojian_maporlist
								.equals(CommonCanshu.erf_tiaojian))) {
					//发送广播  到map   进行更新
					System.out.println("发送广播 到map   进行更新------------------------------------");
					if (CommonCanshu.kongzhi_map) {
						Intent intent_receiver_tomap = new Intent("chandixinxi");
						intent_receiver_tomap.putExtra("gengxin", "更新界面的显示");
						CopyOfResaleMainActivity.this.sendBroadcast(intent_receiver_tomap);
						CommonCanshu.tiaojian_maporlist=CommonCanshu.erf_tiaojian;
					} else {
						CommonCanshu.tiaojian_maporlist=CommonCanshu.erf_tiaojian;
						System.out.println(CommonCanshu.kongzhi_map+"----------------------CommonCanshu.kongzhi_map");
					}
				}else{
					System.out.println("sb和comm  是相同的-----------------------------");
				}
				
				mainview.addView(view_map);

				break;
			case R.id.button_history:
				// The qingdan screen is destroyed before history starts, so at most one of these
				// two screens is alive in the group.
				localManager.destroyActivity("view_qingdan", true);// 删除指定view_qingdan
				button_house.setEnabled(true);
				button_map.setEnabled(true);
				button_history.setEnabled(false);
				button_list.setEnabled(true);
				button_history.setBackgroundResource(R.drawable.title_btn_bg);
				button_map.setBackgroundResource(R.color.nulls);
				button_house.setBackgroundResource(R.color.nulls);
				button_list.setBackgroundResource(R.color.nulls);
				mainview.removeAllViews();
				view_history = localManager.startActivity("view_history",
						intent_history).getDecorView();
				mainview.addView(view_history);
				break;

			case R.id.button_list:
				// The history screen is destroyed before the qingdan screen starts, so the two
				// tabs never coexist.
				localManager.destroyActivity("view_history", true);// 删除指定view_history
				button_house.setEnabled(true);
				button_map.setEnabled(true);
				button_history.setEnabled(true);
				button_list.setEnabled(false);
				button_list.setBackgroundResource(R.drawable.title_btn_bg);
				button_map.setBackgroundResource(R.color.nulls);
				button_history.setBackgroundResource(R.color.nulls);
				button_house.setBackgroundResource(R.color.nulls);
				mainview.removeAllViews();
				view_qingdan = localManager.startActivity("view_qingdan",
						intent_qingdan).getDecorView();
				mainview.addView(view_qingdan);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Handles two actions: "qiehuanliebiao_map", which switches the container between a map and a
	 * list, and "conglishidaoesftiaozhuan", which is handled by the else branch and reloads the
	 * query screen.
	 */
	class BroadReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("qiehuanliebiao_map")) {// 列表地图切换广播
				System.out.println("二手房-----------------onReceive");
				// When the "qiehuan" extra is present, a map is shown; when it is absent, a list
				// is shown.
				if (intent.getStringExtra("qiehuan") != null) {
					
					mainview.removeAllViews();
					// When the "bubian" extra is present, the existing "view_map" activity is
					// destroyed before the map is started again under that id.
					if(intent.getStringExtra("bubian") != null){
						localManager.destroyActivity("view_map", true);
						System.out.println("-----执行移除activitygroup中的 activity");
					}else{
						System.out.println("二手房-----------------没有执行执行移除activitygroup中的 activity");
					}

					Intent intentmap = new Intent(
							CopyOfResaleMainActivity.this,
							ShopLocationActivity.class);
					intentmap.putExtra("resaleORrent", "1");
					intentmap.putExtra("zufang", "二手房");
					// These coordinates come from the broadcast's "londt" and "latdt" extras, not
					// from CommonCanshu.lon/lat as in the button_map case.
					intentmap.putExtra("lon", intent.getStringExtra("londt"));
					intentmap.putExtra("lat", intent.getStringExtra("latdt"));
					intentmap.putExtra("xiaoquweizhi", "jiazai");
					view_map = localManager.startActivity("view_map",
							intentmap).getDecorView();
					System.out.println("显示地图");
					System.out.println(intent.getStringExtra("londt")+"=lon");
					System.out.println(intent.getStringExtra("latdt")+"=lat");
					mainview.addView(view_map);
					// mapone is set to false after showing the map here and to true in the list
					// branch.
					CommonCanshu.mapone=false;
				} else {
					System.out.println(CommonCanshu.lon+"=lon");
					System.out.println(CommonCanshu.lat+"=lat");
					CommonCanshu.mapone=true;
					mainview.removeAllViews();
					// The previous list activity is destroyed so that the new one starts with this
					// broadcast's extras. numFound falls back to 0 when the sender omits it.
					localManager.destroyActivity("view_house_list", true); // 删除指定view_house_list
					System.out.println("显示列表");
					System.out.println(intent.getIntExtra("numFound", 0)+"intent.getIntExtra");
					Intent intentlist = new Intent();
					intentlist.setClass(CopyOfResaleMainActivity.this,
							DTXiaoquListActivity.class);
					intentlist.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intentlist.putExtra("panduanzhi", "activityGroup 通过广播启动");
					intentlist.putExtra("numFound", intent.getIntExtra("numFound", 0));
					intentlist.putExtra("resaleORrent",
							intent.getStringExtra("resaleORrent"));
					intentlist.putExtra("zufang", "二手房");
					intentlist.putExtra("londt",
							intent.getStringExtra("londt"));// 经纬度
					intentlist.putExtra("latdt",
							intent.getStringExtra("latdt"));
					View view_house_list = localManager.startActivity(
							"view_house_list", intentlist).getDecorView();
					mainview.addView(view_house_list);
				}
			}else{
				// Resets the buttons to the query tab. The "view_house" activity is destroyed
				// before being started again, so the query screen is fully reloaded instead of
				// reusing the cached view.
				System.out.println("历史广播操作");
				// 从历史跳转回二手房检索界面 重新加载
				button_house.setEnabled(false);
				button_map.setEnabled(true);
				button_history.setEnabled(true);
				button_list.setEnabled(true);
				button_house.setBackgroundResource(R.drawable.title_btn_bg);
				button_map.setBackgroundResource(R.color.nulls);
				button_history.setBackgroundResource(R.color.nulls);
				button_list.setBackgroundResource(R.color.nulls);
				mainview.removeAllViews();
				localManager.destroyActivity("view_house", true);
				Intent intentesf =new Intent(CopyOfResaleMainActivity.this, xfqueryActivity.class);
				intentesf.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentesf.putExtra("zufang", "二手房");
				intentesf.putExtra("nogone", "visbliity");
				System.out.println("----启动view_house");
				view_house= localManager.startActivity("view_house", intentesf).getDecorView();
				mainview.addView(view_house);
			}
		}
	}
}
