/*
 * Hosts four child screens inside one LinearLayout and swaps which child's window is shown. It
 * switches when one of four title buttons is pressed or when one of two broadcasts arrives. Every
 * switch follows the same order: set the button states, clear the container, start or reuse a
 * child activity under a string id through the LocalActivityManager, and add that child's decor
 * view. Shared static flags and coordinates in CommonCanshu are written here and read by the child
 * screens. The receiver is registered in onCreate and unregistered in onDestroy, so the two calls
 * must stay paired.
 */
package com.zalsavel.activity.xinfang;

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
import com.zalsavel.activity.mapactivity.DTXinfangListActivity;
import com.zalsavel.activity.mapactivity.ShopLocationXfActivity;
import com.zalsavel.activity.shoucang.XFShouOrCallActivity;
import com.zalsavel.common.CommonCanshu;

public class XinfangMainActivity extends ActivityGroup {
	/**
	 * Holds at most one child decor view at a time. Each switch calls removeAllViews before
	 * addView.
	 */
	private LinearLayout mainview;
	private Button button_house, button_map, button_history, button_list;
	private BroadReciver broadReciver;
	/**
	 * Stays false until the first onPause, so onResume can tell the first resume after creation
	 * from a later return.
	 */
	private Boolean pausedBefore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Baseline heap size in bytes, compared against a later reading in onWindowFocusChanged.
		start = Runtime.getRuntime().totalMemory();
		System.out.println(start + "---------------------------------------------------");
		setContentView(R.layout.resale);

		if (CommonCanshu.cityid != -11) {
			System.out.println(CommonCanshu.cityid + "cityid");
			System.out.println(CommonCanshu.cityname + "cityname");
		} else {
			System.out.println(CommonCanshu.cityid + "cityid");
			System.out.println("null" + "==" + "cityname");
		}

		// init must run before buttonClick, because buttonClick uses the button fields that init
		// assigns; swapping the two calls would throw a NullPointerException.
		init();
		buttonClick();
		// One receiver instance is registered under two filters, and onReceive tells the two
		// actions apart.
		broadReciver = new BroadReciver();
		IntentFilter f2 = new IntentFilter("qiehuanliebiao_map");
		IntentFilter f3 = new IntentFilter("conglishidaoesftiaozhuan");

		registerReceiver(broadReciver, f2);
		registerReceiver(broadReciver, f3);
	}

	@Override
	protected void onResume() {
		// 百度统计
		StatService.onResume(this);

		// 友盟统计
		super.onResume();
		// These shared flags are set on every resume so other screens reading CommonCanshu see
		// this group as the active one.
		CommonCanshu.fujin = true;
		MobclickAgent.onResume(this);
		CommonCanshu.STOP = false;
		System.out.println(CommonCanshu.zhijie_finish + "CommonCanshu.zhijie_finish");
		if (pausedBefore) {
			if (CommonCanshu.zhijie_finish) {
				if (CommonCanshu.tiaojian_maporlist != null) {
					if (CommonCanshu.erf_tiaojian != null) {
						if (!CommonCanshu.tiaojian_maporlist.equals(CommonCanshu.erf_tiaojian)) {

						}
					}
				}
				System.out.println("--呃呃呃-----onresume-------------------main-----------------------------------------------");
			}
		}
		// Set back to true on every resume, so a false value seen above comes only from code that
		// ran after the previous resume.
		CommonCanshu.zhijie_finish = true;
		System.out.println(start + "---------------------------------------------------" + 2);
	}

	@Override
	protected void onPause() {
		// 百度统计
		StatService.onPause(this);

		// 友盟统计
		super.onPause();
		MobclickAgent.onPause(this);
		pausedBefore = true;

	}

	@Override
	protected void onDestroy() {
		System.out.println("ondestryo______________________________________________________________finish()  activitygroup");
		// A single unregister removes both registrations made in onCreate, because they share one
		// receiver object.
		unregisterReceiver(broadReciver);
		super.onDestroy();

	}

	private void init() {
		System.out.println("1111111111");
		mainview = (LinearLayout) super.findViewById(R.id.main_view);
		System.out.println("2222222222");
		// The first child shown is the query screen under id view_house, which matches the house
		// button being selected below.
		Intent intentesf = new Intent(this, xfqueryActivity.class);
		intentesf.putExtra("zufang", "二手房");
		intentesf.putExtra("nogone", "visbliity");
		System.out.println("3333333333");
		View view_house = getLocalActivityManager().startActivity("view_house", intentesf).getDecorView();
		System.out.println("44444444");
		mainview.addView(view_house);

		button_house = (Button) super.findViewById(R.id.button_house);
		button_map = (Button) super.findViewById(R.id.button_map);
		button_history = (Button) super.findViewById(R.id.button_history);
		button_list = (Button) super.findViewById(R.id.button_list);

		// Gives the same starting button state as the button_house branch of the click listener.
		button_house.setBackgroundResource(R.drawable.title_btn_bg);
		button_house.setEnabled(false);

	}

	private void buttonClick() {
		button_house.setOnClickListener(clickListener);
		button_map.setOnClickListener(clickListener);
		button_history.setOnClickListener(clickListener);
		button_list.setOnClickListener(clickListener);
	}

	/**
	 * The pressed button is disabled and highlighted while the other three are enabled with the
	 * nulls background. Pressing the tab that is already shown therefore does nothing until
	 * another tab is chosen.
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
				Intent intentesf2 = new Intent(XinfangMainActivity.this, xfqueryActivity.class);
				// With the same id view_house, the local activity manager reuses or restarts the
				// existing child instead of stacking a new one.
				intentesf2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentesf2.putExtra("zufang", "二手房");
				intentesf2.putExtra("nogone", "visbliity");
				System.out.println("----启动view_house");
				View view_house = getLocalActivityManager().startActivity("view_house", intentesf2).getDecorView();
				System.out.println(CommonCanshu.erf_tiaojian + "-----------------CommonCanshu.erf_tiaojian");
				System.out.println(CommonCanshu.tiaojian_maporlist + "----------------------CommonCanshu.tiaojian_maporlist");

				if ((CommonCanshu.tiaojian_maporlist == null || CommonCanshu.erf_tiaojian != null)
						&& (CommonCanshu.erf_tiaojian == null || CommonCanshu.tiaojian_maporlist == null
						|| CommonCanshu.tiaojian_maporlist.equals(CommonCanshu.erf_tiaojian))) {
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
				Intent intentmap = new Intent(XinfangMainActivity.this, ShopLocationXfActivity.class);
				intentmap.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentmap.putExtra("resaleORrent", "1");
				intentmap.putExtra("zufang", "二手房");
				// Coordinates are passed as strings built by concatenation. For example, a value
				// of 116.4 becomes the extra "116.4".
				intentmap.putExtra("lon", CommonCanshu.lon + "");
				intentmap.putExtra("lat", CommonCanshu.lat + "");
				intentmap.putExtra("xiaoquweizhi", "jiazai");
				View view_map = getLocalActivityManager().startActivity("view_map", intentmap).getDecorView();

				System.out.println(CommonCanshu.erf_tiaojian + "CommonCanshu.erf_tiaojian");
				System.out.println(CommonCanshu.tiaojian_maporlist + "CommonCanshu.tiaojian_maporlist");

				if ((CommonCanshu.erf_tiaojian == null || CommonCanshu.tiaojian_maporlist != null)
						&& (CommonCanshu.tiaojian_maporlist == null || CommonCanshu.erf_tiaojian == null
						|| CommonCanshu.tiaojian_maporlist.equals(CommonCanshu.erf_tiaojian))) {
					System.out.println("sb和comm  是相同的-----------------------------");
				}
				mainview.addView(view_map);
				break;
			case R.id.button_history:
				// Drops the list child so it is rebuilt the next time that tab opens; the list
				// case drops the history child in the same way.
				getLocalActivityManager().destroyActivity("view_qingdan", true);
				button_house.setEnabled(true);
				button_map.setEnabled(true);
				button_history.setEnabled(false);
				button_list.setEnabled(true);

				button_history.setBackgroundResource(R.drawable.title_btn_bg);
				button_map.setBackgroundResource(R.color.nulls);
				button_house.setBackgroundResource(R.color.nulls);
				button_list.setBackgroundResource(R.color.nulls);

				mainview.removeAllViews();
				Intent intent_history = new Intent(XinfangMainActivity.this, LiulanHistoryActivity.class);
				intent_history.putExtra("zfOresf", "新房");
				intent_history.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The decor view returned here is the window of the child activity, which is why
				// it can be placed directly into mainview.
				View view_history = getLocalActivityManager().startActivity("view_history", intent_history).getDecorView();
				mainview.addView(view_history);
				break;
			case R.id.button_list:
				// Destroying view_history here means returning to history always starts that
				// screen afresh.
				getLocalActivityManager().destroyActivity("view_history", true);
				button_house.setEnabled(true);
				button_map.setEnabled(true);
				button_history.setEnabled(true);
				button_list.setEnabled(false);

				button_list.setBackgroundResource(R.drawable.title_btn_bg);
				button_map.setBackgroundResource(R.color.nulls);
				button_history.setBackgroundResource(R.color.nulls);
				button_house.setBackgroundResource(R.color.nulls);

				mainview.removeAllViews();
				Intent intent_qingdan = new Intent(XinfangMainActivity.this, XFShouOrCallActivity.class);
				intent_qingdan.putExtra("panduan_start", "xinfang");
				intent_qingdan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View view_qingdan = getLocalActivityManager().startActivity("view_qingdan", intent_qingdan).getDecorView();
				mainview.addView(view_qingdan);
				break;
			}
		}
	};

	/**
	 * Lets child screens drive tab changes. Action qiehuanliebiao_map toggles between map and
	 * list, and any other registered action resets to the house tab.
	 */
	class BroadReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("qiehuanliebiao_map")) {
				System.out.println("二手房-----------------onReceive");
				// If the qiehuan extra is present, the map is shown; if it is absent, the list is
				// shown.
				if (intent.getStringExtra("qiehuan") != null) {
					mainview.removeAllViews();
					// The existing map child is destroyed only when bubian is present, so the next
					// startActivity under view_map builds a new one. Otherwise the old instance
					// may be reused.
					if (intent.getStringExtra("bubian") == null) {
						System.out.println("二手房-----------------没有执行执行移除activitygroup中的 activity");
					} else {
						getLocalActivityManager().destroyActivity("view_map", true);
						System.out.println("-----执行移除activitygroup中的 activity");
					}
					Intent intentmap = new Intent(XinfangMainActivity.this, ShopLocationXfActivity.class);
					intentmap.putExtra("resaleORrent", "1");
					intentmap.putExtra("zufang", "二手房");
					// Here the coordinates come from the broadcast's londt and latdt extras,
					// unlike the button path, which reads CommonCanshu.lon and lat.
					intentmap.putExtra("lon", intent.getStringExtra("londt"));
					intentmap.putExtra("lat", intent.getStringExtra("latdt"));
					intentmap.putExtra("xiaoquweizhi", "jiazai");
					View view_map = getLocalActivityManager().startActivity("view_map", intentmap).getDecorView();
					System.out.println("显示地图");
					System.out.println(intent.getStringExtra("londt") + "=lon");
					System.out.println(intent.getStringExtra("latdt") + "=lat");

					mainview.addView(view_map);
					// mapone is false while the map is shown and true while the list is shown, so
					// other screens can read which one is current.
					CommonCanshu.mapone = false;

				} else {
					System.out.println(CommonCanshu.lon + "=lon");
					System.out.println(CommonCanshu.lat + "=lat");
					CommonCanshu.mapone = true;
					mainview.removeAllViews();
					// Destroys the previous list so the new numFound and coordinates reach a fresh
					// instance instead of a reused one.
					getLocalActivityManager().destroyActivity("view_house_list", true);
					System.out.println("显示列表");
					System.out.println(intent.getIntExtra("numFound", 0) + "intent.getIntExtra");
					Intent intentlist = new Intent();
					intentlist.setClass(XinfangMainActivity.this, DTXinfangListActivity.class);
					intentlist.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intentlist.putExtra("panduanzhi", "activityGroup 通过广播启动");
					// numFound defaults to 0 when the broadcast lacks it. That 0 is forwarded
					// unchanged to the list screen.
					intentlist.putExtra("numFound", intent.getIntExtra("numFound", 0));
					intentlist.putExtra("resaleORrent", intent.getStringExtra("resaleORrent"));
					intentlist.putExtra("zufang", "二手房");
					intentlist.putExtra("londt", intent.getStringExtra("londt"));
					intentlist.putExtra("latdt", intent.getStringExtra("latdt"));
					View view_house_list = getLocalActivityManager().startActivity("view_house_list", intentlist).getDecorView();

					mainview.addView(view_house_list);
				}

			} else {
				// Repeats the button_house click branch, except that view_house is destroyed
				// first, so the query screen is recreated rather than reused.
				System.out.println("历史广播操作");
				button_house.setEnabled(false);
				button_map.setEnabled(true);
				button_history.setEnabled(true);
				button_list.setEnabled(true);

				button_house.setBackgroundResource(R.drawable.title_btn_bg);
				button_map.setBackgroundResource(R.color.nulls);
				button_history.setBackgroundResource(R.color.nulls);
				button_list.setBackgroundResource(R.color.nulls);

				mainview.removeAllViews();
				getLocalActivityManager().destroyActivity("view_house", true);
				Intent intentesf2 = new Intent(XinfangMainActivity.this, xfqueryActivity.class);
				intentesf2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentesf2.putExtra("zufang", "二手房");
				intentesf2.putExtra("nogone", "visbliity");
				System.out.println("----启动view_house");
				View view_house = getLocalActivityManager().startActivity("view_house", intentesf2).getDecorView();

				mainview.addView(view_house);

			}
		}

	}

	/**
	 * Heap readings in bytes: start is taken once in onCreate, and end is refreshed on every focus
	 * change.
	 */
	long start, end;

	/**
	 * Runs when the window gains focus and again when it loses focus. Each time it prints start
	 * minus end, which is negative when the heap has grown; for example, a start of 8 MB and an
	 * end of 12 MB prints -4194304.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// 获得当前这个进程所分配到的内存
		end = Runtime.getRuntime().totalMemory();
		System.out.println((start - end) + "---------------------------------------------------");

	}

}
