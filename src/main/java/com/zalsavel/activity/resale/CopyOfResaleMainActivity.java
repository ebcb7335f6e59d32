/*
 * Hosts second-hand housing screens as child activities inside one ActivityGroup, showing exactly
 * one child's window in the main_view layout at a time. Four title buttons switch between the
 * house query, map, browsing history and list children. The active tab is marked by disabling its
 * button and giving it title_btn_bg. Static CommonCanshu fields carry state between children:
 * comparing tiaojian_maporlist with erf_tiaojian decides whether a tab switch or resume broadcasts
 * a refresh. A receiver registered in onCreate and unregistered in onDestroy lets children swap
 * the map and list screens or reset the house screen.
 */
package com.zalsavel.activity.resale;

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

public class CopyOfResaleMainActivity extends ActivityGroup {
	/**
	 * One instance serves both registered actions, and the same instance must be passed to
	 * unregisterReceiver in onDestroy.
	 */
	private BroadReciver broadReciver;
	/**
	 * Child activities are started and destroyed by string id ("view_house", "view_map",
	 * "view_history", "view_qingdan", "view_house_list"), so the ids must match across onClick and
	 * the receiver.
	 */
	private LocalActivityManager localManager;
	private Button button_house, button_map, button_history, button_list;
	private LinearLayout mainview;
	/**
	 * Built once in init and reused on every history or list click.
	 */
	private Intent intent_history, intent_qingdan;
	// 各个activity的view
	private View view_history, view_house, view_map, view_qingdan;
	// 判断是否执行过onpause
	private Boolean paused = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.resale);

		// Logging only; neither branch changes any state.
		if (CommonCanshu.cityid != -11) {
			System.out.println(CommonCanshu.cityid + "cityid");
			System.out.println(CommonCanshu.cityname + "cityname");
		} else {
			System.out.println(CommonCanshu.cityid + "cityid");
			System.out.println("null==cityname");
		}

		// init must run before buttonClick, because the button fields are looked up in init and
		// would still be null otherwise.
		init();// 初始化activity
		this.buttonClick();// 设置按钮的点击监听

		// 引入 接收器
		broadReciver = new BroadReciver();
		IntentFilter filter = new IntentFilter("qiehuanliebiao_map");
		IntentFilter filter2 = new IntentFilter("conglishidaoesftiaozhuan");
		// 注册接收器
		registerReceiver(broadReciver, filter);
		// Both actions reach the same onReceive, which tests only for "qiehuanliebiao_map", so
		// "conglishidaoesftiaozhuan" falls into its else branch.
		registerReceiver(broadReciver, filter2);
	}

	protected void onResume() {
		StatService.onResume(this);
		super.onResume();

		CommonCanshu.fujin = true;
		MobclickAgent.onResume(this);

		CommonCanshu.STOP = false;

		System.out.println(CommonCanshu.zhijie_finish
				+ "CommonCanshu.zhijie_finish");
		// Skips the first resume after creation and any resume where zhijie_finish was cleared
		// after the previous resume set it to true.
		if (paused && CommonCanshu.zhijie_finish) {
			// Broadcasts when tiaojian_maporlist is set and erf_tiaojian is null or different,
			// e.g. "a" vs null or "a" vs "b", but not "a" vs "a". Unlike the house button, it does
			// not copy one value into the other, so they stay different until the house tab is
			// clicked.
			if (CommonCanshu.tiaojian_maporlist != null
					&& CommonCanshu.erf_tiaojian == null
					|| (CommonCanshu.erf_tiaojian != null
							&& CommonCanshu.tiaojian_maporlist != null && !CommonCanshu.tiaojian_maporlist
							.equals(CommonCanshu.erf_tiaojian))) {
				CommonCanshu.mapone = true;
				Intent intent_receiver = new Intent("youmapgengxinesf");
				sendBroadcast(intent_receiver);
			}

			System.out
					.println("--呦呦呦-----onresume-------------------main-----------------------------------------------");

		}

		// Set after the check, so the next resume broadcasts again unless other code clears it in
		// between.
		CommonCanshu.zhijie_finish = true;
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
		// Lets later resumes run the condition check in onResume.
		paused = true;
	}

	protected void onDestroy() {
		System.out
				.println("ondestryo______________________________________________________________finish()  activitygroup");
		// Unregistered before super.onDestroy, matching the two registrations in onCreate.
		unregisterReceiver(broadReciver);
		super.onDestroy();
	}

	// 初始化Intent对象和buttons
	private void init() {

		intent_qingdan = new Intent(this, ESFShouOrCallActivity.class);
		intent_qingdan.putExtra("panduan_start", "resale");
		intent_qingdan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		intent_history = new Intent(this, LiulanHistoryActivity.class);
		intent_history.putExtra("zfOresf", "二手房");// 租房还是二手房
		intent_history.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// view_map stays null so the map child is only created on the first map click.
		view_house = null;
		view_map = null;

		localManager = getLocalActivityManager();
		mainview = (LinearLayout) super.findViewById(R.id.main_view);
		// 默认加载二手房页面
		Intent intentesf = new Intent(this, esfqueryActivity.class);
		intentesf.putExtra("zufang", "二手房");
		intentesf.putExtra("nogone", "visbliity");
		// getDecorView returns the child's root view, which is what gets placed into mainview; the
		// house child is loaded at startup.
		view_house = localManager.startActivity("view_house", intentesf)
				.getDecorView();
		mainview.addView(view_house);

		button_house = (Button) super.findViewById(R.id.button_house);
		button_map = (Button) super.findViewById(R.id.button_map);
		button_history = (Button) super.findViewById(R.id.button_history);
		button_list = (Button) super.findViewById(R.id.button_list);
		button_house.setBackgroundResource(R.drawable.title_btn_bg);
		// Starts with the house tab selected, matching the view just added.
		button_house.setEnabled(false);

	}

	private void buttonClick() {
		button_house.setOnClickListener(clickListener);
		button_map.setOnClickListener(clickListener);
		button_history.setOnClickListener(clickListener);
		button_list.setOnClickListener(clickListener);
	}

	/**
	 * Each case updates the four buttons, removes every view from mainview and then adds one
	 * child's view; the removal is needed because a view already in mainview cannot be added again
	 * while it still has that parent.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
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

				// The house view is cached after creation and reused on later clicks.
				if (view_house == null) {
					Intent intentesf = new Intent(CopyOfResaleMainActivity.this,
							esfqueryActivity.class);
					intentesf.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intentesf.putExtra("zufang", "二手房");
					intentesf.putExtra("nogone", "visbliity");
					System.out.println("----启动view_house");
					view_house = localManager.startActivity("view_house",
							intentesf).getDecorView();
				}

				System.out.println(CommonCanshu.erf_tiaojian
						+ "-----------------CommonCanshu.erf_tiaojian");
				System.out.println(CommonCanshu.tiaojian_maporlist
						+ "----------------------CommonCanshu.tiaojian_maporlist");
				// Same test as in onResume; after broadcasting it copies tiaojian_maporlist into
				// erf_tiaojian, so the same change is not broadcast again on the next house click.
				if ((CommonCanshu.tiaojian_maporlist != null && CommonCanshu.erf_tiaojian == null)
						|| (CommonCanshu.erf_tiaojian != null
								&& CommonCanshu.tiaojian_maporlist != null && !CommonCanshu.tiaojian_maporlist
								.equals(CommonCanshu.erf_tiaojian))) {
					CommonCanshu.mapone = true;
					Intent intent_receiver = new Intent("youmapgengxinesf");
					sendBroadcast(intent_receiver);

					CommonCanshu.erf_tiaojian = CommonCanshu.tiaojian_maporlist;

				} else {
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
				// The map child is created lazily on the first map click; lon and lat are passed
				// as strings built from their CommonCanshu values through StringBuilder.
				if (view_map == null) {
					Intent intentmap = new Intent(CopyOfResaleMainActivity.this,
							ShopLocationActivity.class);
					intentmap.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intentmap.putExtra("resaleORrent", "1");
					intentmap.putExtra("zufang", "二手房");
					intentmap.putExtra("lon",
							new StringBuilder().append(CommonCanshu.lon)
									.toString());
					intentmap.putExtra("lat",
							new StringBuilder().append(CommonCanshu.lat)
									.toString());
					// 小区位置改变的固定值
					intentmap.putExtra("xiaoquweizhi", "jiazai");

					view_map = localManager.startActivity("view_map", intentmap)
							.getDecorView();
				}

				System.out.println(CommonCanshu.erf_tiaojian
						+ "CommonCanshu.erf_tiaojian");
				System.out.println(CommonCanshu.tiaojian_maporlist
						+ "CommonCanshu.tiaojian_maporlist");
				// Reverse direction of the house test: acts when erf_tiaojian is set and
				// tiaojian_maporlist is null or different. Both branches copy erf_tiaojian into
				// tiaojian_maporlist, but the "chandixinxi" refresh is only broadcast when
				// kongzhi_map is true.
				if ((CommonCanshu.erf_tiaojian != null && CommonCanshu.tiaojian_maporlist == null)
						|| (CommonCanshu.tiaojian_maporlist != null
								&& CommonCanshu.erf_tiaojian != null && !CommonCanshu.tiaojian_maporlist
								.equals(CommonCanshu.erf_tiaojian))) {
					System.out
							.println("发送广播 到map   进行更新------------------------------------");

					if (CommonCanshu.kongzhi_map) {
						Intent intent_receiver_tomap = new Intent(
								"chandixinxi");
						intent_receiver_tomap.putExtra("gengxin",
								"更新界面的显示");
						sendBroadcast(intent_receiver_tomap);

						CommonCanshu.tiaojian_maporlist = CommonCanshu.erf_tiaojian;

					} else {
						CommonCanshu.tiaojian_maporlist = CommonCanshu.erf_tiaojian;
						System.out
								.println(CommonCanshu.kongzhi_map
										+ "----------------------CommonCanshu.kongzhi_map");
					}

				} else {
					System.out.println("sb和comm  是相同的-----------------------------");
				}

				mainview.addView(view_map);
				break;
			case R.id.button_history:
				// 销毁list activity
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
				// A fresh child window is started each time instead of being cached like the house
				// and map views.
				view_history = localManager.startActivity("view_history",
						intent_history).getDecorView();
				mainview.addView(view_history);
				break;
			case R.id.button_list:
				// 销毁history activity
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
	 * Handles two actions; for "qiehuanliebiao_map" the "qiehuan" extra picks map (present) or
	 * list (absent), and any other action resets the house tab.
	 */
	class BroadReciver extends BroadcastReceiver {

		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("qiehuanliebiao_map")) {
				System.out.println("二手房-----------------onReceive");
				if (intent.getStringExtra("qiehuan") != null) {

					mainview.removeAllViews();
					// With "bubian" present the existing map child is destroyed, so startActivity
					// builds a new one with the new coordinates; without it, the "view_map" id may
					// return the existing child.
					if (intent.getStringExtra("bubian") != null) {
						localManager.destroyActivity("view_map", true);
						System.out
								.println("-----执行移除activitygroup中的 activity");
					} else {
						System.out
								.println("二手房-----------------没有执行执行移除activitygroup中的 activity");
					}
					Intent intentmap = new Intent(CopyOfResaleMainActivity.this,ShopLocationActivity.class);
					intentmap.putExtra("resaleORrent", "1");
					intentmap.putExtra("zufang", "二手房");
					// Coordinates come from the broadcast extras "londt" and "latdt" here, not
					// from CommonCanshu as on the map button.
					intentmap.putExtra("lon", intent.getStringExtra("londt"));
					intentmap.putExtra("lat", intent.getStringExtra("latdt"));
					// 小区位置改变的固定值
					intentmap.putExtra("xiaoquweizhi", "jiazai");

					view_map = localManager.startActivity("view_map", intentmap)
							.getDecorView();
					System.out.println("显示地图");

					System.out.println(intent.getStringExtra("londt") + "=lon");
					System.out.println(intent.getStringExtra("latdt") + "=lat");

					mainview.addView(view_map);
					// mapone ends false after showing the map and true after showing the list.
					CommonCanshu.mapone = false;

				} else {

					System.out.println(CommonCanshu.lon + "=lon");
					System.out.println(CommonCanshu.lat + "=lat");

					CommonCanshu.mapone = true;

					mainview.removeAllViews();
					// The list child is destroyed first so it is rebuilt with this broadcast's
					// numFound and coordinates; numFound defaults to 0 when the extra is missing.
					localManager.destroyActivity("view_house_list", true);
					System.out.println("显示列表");

					System.out.println(intent.getIntExtra("numFound", 0)
							+ "intent.getIntExtra");

					Intent intentlist = new Intent();
					intentlist
							.setClass(CopyOfResaleMainActivity.this,
									DTXiaoquListActivity.class);
					intentlist.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intentlist.putExtra("panduanzhi", "activityGroup 通过广播启动");
					intentlist.putExtra("numFound",
							intent.getIntExtra("numFound", 0));
					intentlist.putExtra("resaleORrent",
							intent.getStringExtra("resaleORrent"));
					intentlist.putExtra("zufang", "二手房");
					intentlist.putExtra("londt", intent.getStringExtra("londt"));
					intentlist.putExtra("latdt", intent.getStringExtra("latdt"));

					// Kept only as a local; later code reaches this child through its id, not
					// through a field.
					View view_house_list = localManager.startActivity(
							"view_house_list", intentlist).getDecorView();

					mainview.addView(view_house_list);
				}

			} else {
				// Leaves the house tab in the same button state as the house click, but destroys
				// and restarts the house child instead of reusing the cached view.
				System.out.println("历史广播操作");

				// 改变按钮状态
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
				Intent intentesf = new Intent(CopyOfResaleMainActivity.this,
						esfqueryActivity.class);
				intentesf.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentesf.putExtra("zufang", "二手房");
				intentesf.putExtra("nogone", "visbliity");
				System.out.println("----启动view_house");
				view_house = localManager.startActivity("view_house", intentesf)
						.getDecorView();
				mainview.addView(view_house);
			}

		}

	}

}
