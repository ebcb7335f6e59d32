/*
 * Shows a map in one of two modes picked by the "xiaoquweizhi" extra: with "xiaoqu" it marks one
 * given coordinate and shows a name/address popup, and with any other value it searches listings
 * around a centre point and draws one counted marker per result. A search URL is built by
 * CommonUrl.esfditutj from londt/latdt and the filter indexes held in CommonCanshu, then run on
 * DownloadTasks, whose onPostExecute merges the parsed beans into dttz and adds markers to
 * HelloItemizedOverlay. New searches start from onCreate, a long press, the my-position button,
 * onActivityResult and BCreciver; each sets start to 0 so old markers are dropped, while the more
 * button requests later pages. Tapping a marker fills the popup from dttz, and the list button
 * hands dttz to another screen through GlobleDituBeanQ and a broadcast.
 */
package com.zalsavel.activity.mapactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.ItemizedOverlay.OnFocusChangeListener;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;
import com.amap.mapapi.map.Overlay;
import com.amap.mapapi.map.Projection;
import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.activity.tiaojian.DitFanWeiActivity;
import com.zalsavel.activity.tiaojian.MapMainTiaoJianActivity;
import com.zalsavel.activity.tiaojian.MapXiaoquTiaojianActivity;
import com.zalsavel.activity.xiaoqu.XiaoquXiangxi;
import com.zalsavel.bean.DituJWdBean;
import com.zalsavel.bean.GlobleDituBeanQ;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.common.GetImageTask;
import com.zalsavel.common.MyItemizedOverlay;
import com.zalsavel.view.LoddingDialog;

import java.util.ArrayList;
import java.util.List;

public class ShopLocationActivity extends MapActivity {
	/**
	 * ia goes up by one on each HelloItemizedOverlay.addOverlay call and is set back to 0 when
	 * markers are cleared; quanju is the dttz index where the next marker loop starts, so beans
	 * that already have markers are not added twice.
	 */
	private int ia = 0, quanju = 0;
	private String lon;
	private String lat;
	private GeoPoint centerPoint;
	private OverlayItem xiaoqu, pointoverlayitem;
	/************ 地图 ***************/
	private TextView titleText, hiddenCountText;
	private Button backButton, radiusButton;
	private String url, zfOResf, oneorposition;
	private LinearLayout lin_tiaojian, linn;
	private RelativeLayout rel;
	private String xqmzi, xqaddress;
	MyItemizedOverlay itemizedOverlay1;
	MyLocationOverlay mylocTest;
	private Drawable pinpoint, pin;
	private View popupView;
	private MapView mMapView;
	/**
	 * start and rows are the paging offset and page size passed to every search URL; numFound is
	 * the total from the last parse, and selectedIndex is the dttz position shown in the popup,
	 * read again when the popup is clicked.
	 */
	private int currentIndex, selectedIndex, numFound, rows, start;
	private List<Overlay> mapOverlays;
	/**
	 * Index into the CommonCanshu radius arrays, copied from CommonCanshu.getDi() in init and
	 * after result code 19; onPostExecute uses it to choose the zoom level.
	 */
	private int di;
	private Button button_list, button_map, button_tiaojianmain, button_one;
	private TextView textview_gd, resultText;
	private GeoPoint points;
	private BCreciver breciver;
	/**
	 * Beans behind the markers on the map: onPostExecute appends each page, and BCreciver can swap
	 * in the list held by GlobleDituBeanQ.
	 */
	private List<DituJWdBean> dttz;
	/**
	 * londt and latdt are the search centre as decimal-degree strings; onPostExecute parses them
	 * again to recentre the map, so they must hold numbers.
	 */
	private String resaleORrent, londt, latdt;
	private int width_pop;
	/**
	 * When true, qingqiu moves to the point without dropping a search pin there; the my-position
	 * button sets it and a long press clears it.
	 */
	private Boolean myposition;
	private Handler handle_invalidate;
	/***************************** end ****************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shop_location_activity);

		/************* 地图 ************/
		start = 0;
		rows = 10;
		myposition = false;

		// Built on the UI thread, so any sender posts here to redraw and refocus the map on that
		// thread; onResume and onPostExecute both send to it.
		handle_invalidate = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				System.out.println("刷新   mapview");
				mMapView.invalidate();
				mMapView.requestFocus();
				super.handleMessage(msg);
			}
		};

		// oneorposition must be present: onCreate, onResume and onDestroy call equals on it, so a
		// missing extra throws a NullPointerException.
		zfOResf = this.getIntent().getStringExtra("zufang");
		oneorposition = this.getIntent().getStringExtra("xiaoquweizhi");
		// init and dibubutton must run before the mode branch below, which uses titleText,
		// radiusButton, rel, linn and button_one that they look up.
		init();

		my_position = (Button) findViewById(R.id.my_position);
		// One popup view serves both modes; dibubutton finds rel and linn inside it, and the focus
		// listener fills its text and image views.
		popupView = getLayoutInflater().inflate(R.layout.mviewdt, null);
		dibubutton();

		dttz = new ArrayList<DituJWdBean>();
		resultText = (TextView) findViewById(R.id.textview);
		mMapView = (MapView) findViewById(R.id.map_view);
		mMapView.setBuiltInZoomControls(true);
		mapOverlays = mMapView.getOverlays();
		pinpoint = this.getResources().getDrawable(R.drawable.mylocation1);
		itemizedOverlay1 = new MyItemizedOverlay(pinpoint, this);
		// !!!!!!!!!!!!!!!!!!!!!!!!! 判断是一个点或者搜索 !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
		if (oneorposition.equals("xiaoqu")) {
			radiusButton.setVisibility(View.GONE);
			titleText.setText("房源位置");
			this.findViewById(R.id.lin_tiaojian1).setVisibility(View.GONE);
			my_position.setVisibility(View.GONE);
			rel.setVisibility(View.GONE);
			linn.setVisibility(View.VISIBLE);

			lon = this.getIntent().getStringExtra("lon");
			lat = this.getIntent().getStringExtra("lat");

			Double londouble = Double.parseDouble(lat);
			Double latdouble = Double.parseDouble(lat);

			GeoPoint geoPoint = new GeoPoint(londouble.intValue(), latdouble.intValue());

			System.out.println(lon + "----------------------------lon");
			System.out.println(lat + "----------------------------lat");


			xqmzi = this.getIntent().getStringExtra("xqmzi");
			xqaddress = this.getIntent().getStringExtra("xqaddress");

			TextView tvw1 = (TextView) popupView.findViewById(R.id.yt1);
			TextView tvw2 = (TextView) popupView.findViewById(R.id.yt2);

			try {
				System.out.println("try——catch入口");
				resultText.setVisibility(View.GONE);
				// Without an address the second text line is hidden and linn gets a small top
				// padding so the name stands alone; both branches make the popup two thirds of the
				// screen width measured in init.
				if (xqaddress == null) {
					mMapView.addView(popupView, new MapView.LayoutParams(
							width_pop * 2 / 3,
							LayoutParams.WRAP_CONTENT, geoPoint,
							MapView.LayoutParams.BOTTOM_CENTER));
					tvw1.setText(xqmzi);
					linn.setPadding(0, 4, 0, 0);
					tvw2.setVisibility(View.GONE);
				} else {
					mMapView.addView(popupView, new MapView.LayoutParams(
							width_pop * 2 / 3, LayoutParams.WRAP_CONTENT,
							geoPoint, MapView.LayoutParams.BOTTOM_CENTER));
					tvw1.setText(xqmzi);
					tvw2.setText(xqaddress);
				}

				mMapView.getController().setZoom(15);
				// Degrees become the integer microdegrees GeoPoint takes, latitude first: a lat of
				// "39.9" gives 39900000.
				points = new GeoPoint((int) (Double.parseDouble(lat) * 1E6),
						(int) (Double.parseDouble(lon) * 1E6));
				mMapView.getController().animateTo(points);

				xiaoqu = new OverlayItem(points, lon, "lat");
				itemizedOverlay1.addOverlay(xiaoqu);
				mapOverlays.add(itemizedOverlay1);
				// The popup is moved onto the marker's point and raised by the marker height,
				// because BOTTOM_CENTER places the popup's bottom edge on the point and it would
				// otherwise cover the marker.
				MapView.LayoutParams params = (MapView.LayoutParams) popupView
						.getLayoutParams();
				params.y = -pinpoint.getMinimumHeight();
				params.point = xiaoqu.getPoint();
				mMapView.updateViewLayout(popupView, params);
				System.out.println("try——catch结束");
			} catch (Exception e) {
				System.out.println("异常：" + e);
			}

		} else {
			pin = this.getResources().getDrawable(R.drawable.pin);
			System.out.println(pin.getMinimumHeight()+ "-------------------------");
			pin.setBounds(-(pin.getMinimumWidth() / 2),
					-(pin.getMinimumHeight() / 2), pin.getMinimumWidth() / 2,
					pin.getMinimumHeight() / 2);
			// This overlay instance lives as long as the activity; searches clear it with
			// removeallOverlay instead of replacing it.
			itemizedoverlay = new HelloItemizedOverlay(pin);
			/*************** 中间按钮部分 ****************/

			chuli_button();

			backButton.setBackgroundResource(R.drawable.shouye);
			lin_tiaojian = (LinearLayout) super
					.findViewById(R.id.lin_tiaojian);
			lin_tiaojian.setVisibility(View.VISIBLE);
			textview_gd = (TextView) super.findViewById(R.id.textview_gd);
			button_tiaojianmain = (Button) super
					.findViewById(R.id.button_tiaojianmain);


			// 条件筛选的内容处理
			if (CommonCanshu.TextTiSHI_MAP_TOP != null) {
				// Label rule, repeated in onResume, onActivityResult and BCreciver: top text plus
				// non-blank common text when both exist, top text alone when common is null or
				// blank, common text alone when there is no top text, else the default prompt.
				if (CommonCanshu.TextTiSHI_common != null
						&& CommonCanshu.TextTiSHI_common.toString().trim().length() > 0) {
					textview_gd
							.setText(CommonCanshu.TextTiSHI_MAP_TOP.toString()
									+ CommonCanshu.TextTiSHI_common.toString());
				} else {
					textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP
							.toString());
				}
			} else {
				if (CommonCanshu.TextTiSHI_common != null
						&& CommonCanshu.TextTiSHI_common.toString().trim()
						.length() > 0) {
					textview_gd
							.setText(CommonCanshu.TextTiSHI_common.toString());
				} else {
					textview_gd.setText("选择条件");
				}
			}
			// 条件按建
			button_tiaojianmain.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// resaleORrent is read from the intent later in onCreate, before any click can
					// arrive. Value "3" opens the estate condition screen with request 111, any
					// other value the main one with request 1; onActivityResult acts on the result
					// code, not the request code.
					if (!resaleORrent.equals("3")) {
						Intent intent = new Intent(ShopLocationActivity.this,
								MapMainTiaoJianActivity.class);
						intent.putExtra("mapOrlist", "map");
						intent.putExtra("zufang", zfOResf);
						startActivityForResult(intent, 1);
						overridePendingTransition(R.anim.push_up_in,
								R.anim.push_up_in);
					} else {
						System.out.println("----------------###转到搜索小区的条件页面  ");
						Intent intent = new Intent(ShopLocationActivity.this,
								MapXiaoquTiaojianActivity.class);
						intent.putExtra("mapOrlist", "map");
						CommonCanshu.xiaoqutj = null;
						startActivityForResult(intent, 111);
						overridePendingTransition(R.anim.congxiadaoshang,
								R.anim.yincang);
					}

				}
			});
			// In search mode the popup starts hidden and is added with no point; onFocusChanged
			// gives it a point and shows it when a marker gains focus.
			popupView.setVisibility(View.GONE);
			resaleORrent = this.getIntent().getStringExtra("resaleORrent");
			// setZoom(15) below overrides the zoom this span gives, and onPostExecute sets the
			// zoom again from di once results arrive.
			mMapView.getController().zoomToSpan(100, 100);
			mMapView.addView(popupView, new MapView.LayoutParams(
					width_pop * 2 / 3, LayoutParams.WRAP_CONTENT, null,
					MapView.LayoutParams.BOTTOM_CENTER));

			itemizedoverlay.setOnFocusChangeListener(onFocusChangeListener);
			mMapView.getController().setZoom(15);

			lon = this.getIntent().getStringExtra("lon");
			lat = this.getIntent().getStringExtra("lat");

			System.out.println(lon + "lon");
			System.out.println(lat + "lat");

			String lonwo = CommonCanshu.lon + "";
			String latwo = CommonCanshu.lat + "";

			System.out.println(lonwo + "lonwo");
			System.out.println(latwo + "latwo");

			GeoPoint loc1 = new GeoPoint(
					(int) (Double.parseDouble(latwo) * 1E6),
					(int) (Double.parseDouble(lonwo) * 1E6));
			points = new GeoPoint((int) (Double.parseDouble(lat) * 1E6),
					(int) (Double.parseDouble(lon) * 1E6));
			mMapView.getController().animateTo(points);

			// The first search is centred on the intent's coordinates; later searches overwrite
			// londt and latdt from a pressed point, the device location or a condition screen's
			// result.
			londt = this.getIntent().getStringExtra("lon");
			latdt = this.getIntent().getStringExtra("lat");

			/*** 用户第一次单击进入，条件没筛选，用 详情进入的经纬度查询 ***/
			url = CommonUrl.esfditutj(resaleORrent, londt, latdt,
					CommonCanshu.banjingurlzf[CommonCanshu.getDi()], start,
					rows, CommonCanshu.zongJiaStr[CommonCanshu.getEsfi1()],
					CommonCanshu.zongJiaStr[CommonCanshu.getEsfi2()],
					CommonCanshu.urlareas[CommonCanshu.getAreai1()],
					CommonCanshu.urlareas[CommonCanshu.getAreai2()],
					CommonCanshu.in3[CommonCanshu.getBeddi()],
					CommonCanshu.in4[CommonCanshu.getTypesz()],
					CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);

			DownloadTasks task = new DownloadTasks();
			task.execute(url);
			// Stores a different marker string on CommonCanshu from the one onActivityResult and
			// BCreciver store after their searches.
			CommonCanshu.setDtpd("非条件");
			/******* 点击我的位置 重新定义 中心点 ********/
			my_position.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Resets the marker counters and shows the more button, then searches around
					// the device location held in CommonCanshu.lat and lon; myposition true makes
					// qingqiu skip the search pin at that point.
					ia = 0;
					quanju = 0;
					button_one.setEnabled(true);
					button_one.setVisibility(View.VISIBLE);
					GeoPoint points = new GeoPoint(
							(int) (CommonCanshu.lat * 1E6), (int) (CommonCanshu.lon * 1E6));
					myposition = true;
					qingqiu(points);
				}

			});
			System.out.println(mapOverlays.size()
					+ "--------------------------------------------------------------mapOverlays.size()");

			System.out.println(mapOverlays.size()
					+ "--------------------------------------------------------------mapOverlays.size()");
			// LongClickOverlay turns a long press anywhere on the map into a new search around the
			// pressed point.
			mapOverlays.add(new LongClickOverlay(ShopLocationActivity.this));

		}
		// Registered in both modes and unregistered in onDestroy; the "chandixinxi" action carries
		// either a request to re-run the search or a bean list to draw.
		breciver = new BCreciver();
		IntentFilter filter = new IntentFilter("chandixinxi");
		registerReceiver(breciver, filter);
		/********************** 地图 ***************************/
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		CommonCanshu.kongzhi_map = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
		if (oneorposition.equals("xiaoqu")) {
		} else {
			// The location overlay is built once and kept; each resume turns location and compass
			// back on, and onDestroy turns them off. In "xiaoqu" mode it is not created.
			if (mylocTest == null) {
				mylocTest = new MyLocationOverlay(this, mMapView);
				mapOverlays.add(mylocTest);
			}
			mylocTest.enableMyLocation();
			mylocTest.enableCompass();
		}
		MobclickAgent.onResume(this);
		handle_invalidate.sendEmptyMessage(0);
		System.out.println("中国人民解放军------------------------");
		if (!oneorposition.equals("xiaoqu")) {
			// Other screens can change the radius index and condition text in CommonCanshu while
			// this one is paused, so both labels are refreshed on return.
			radiusButton.setText(CommonCanshu.banjinghz[CommonCanshu.getDi()]);
			// 条件筛选的内容

			if (CommonCanshu.TextTiSHI_MAP_TOP != null) {
				if (CommonCanshu.TextTiSHI_common != null
						&& CommonCanshu.TextTiSHI_common.toString().trim()
						.length() > 0) {
					textview_gd
							.setText(CommonCanshu.TextTiSHI_MAP_TOP.toString()
									+ CommonCanshu.TextTiSHI_common.toString());
				} else {
					textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP
							.toString());
				}
			} else {
				if (CommonCanshu.TextTiSHI_common != null
						&& CommonCanshu.TextTiSHI_common.toString().trim()
						.length() > 0) {
					textview_gd
							.setText(CommonCanshu.TextTiSHI_common.toString());
				} else {
					textview_gd.setText("选择条件");
				}

			}
		}

		// zuobianbianhua asks for one recentre on return, the case chosen by the quyu_subway_bus
		// value set in onActivityResult. The area point keeps longitude in sqming2_x, while subway
		// and bus points keep latitude in their _x field, matching the swaps in onActivityResult.
		if (CommonCanshu.zuobianbianhua) {
			if (CommonCanshu.quyu_subway_bus.equals("区域")) {
				GeoPoint mypoints = new GeoPoint(
						(int) (CommonCanshu.sqming2_y * 1E6),
						(int) (CommonCanshu.sqming2_x * 1E6));
				mMapView.getController().animateTo(mypoints);
				CommonCanshu.zuobianbianhua = false;
				System.out.println("区域");
				System.out.println(CommonCanshu.sqming2_x
						+ "CommonCanshu.sqming2_x");
				System.out.println(CommonCanshu.sqming2_y
						+ "CommonCanshu.sqming2_y");
			} else if (CommonCanshu.quyu_subway_bus.equals("地铁")) {
				GeoPoint mypoints = new GeoPoint(
						(int) (Double.parseDouble(CommonCanshu.subway_x) * 1E6),
						(int) (Double.parseDouble(CommonCanshu.subway_y) * 1E6));
				mMapView.getController().animateTo(mypoints);
				CommonCanshu.zuobianbianhua = false;
				System.out.println("地铁");
				System.out.println("地铁" + CommonCanshu.subway_x
						+ "CommonCanshu.subway_x");
				System.out.println("地铁CommonCanshu.subway_y"
						+ CommonCanshu.subway_y);
			} else if (CommonCanshu.quyu_subway_bus.equals("公交")) {
				GeoPoint mypoints = new GeoPoint(
						(int) (Double.parseDouble(CommonCanshu.bus_x) * 1E6),
						(int) (Double.parseDouble(CommonCanshu.bus_y) * 1E6));
				mMapView.getController().animateTo(mypoints);
				CommonCanshu.zuobianbianhua = false;
				System.out.println("公交");
				System.out.println("公交+CommonCanshu.bus_x"
						+ CommonCanshu.bus_x);
				System.out.println("公交bus_y" + CommonCanshu.bus_y);
			} else {
				// This branch recentres on a fixed point without clearing zuobianbianhua, so it
				// runs again on the next resume; 40005710 and 116428740 are the microdegree form
				// of the fallback degrees used in onActivityResult.
				GeoPoint mypoints = new GeoPoint(40005710, 116428740);
				mMapView.getController().animateTo(mypoints);
			}
		}
	}

	/***************************************** 地图 ****************************************************/

	/***************** 中间 按钮 *****************/

	private void chuli_button() {
		// The map tab is shown selected and disabled, so only the list tab takes clicks.
		this.findViewById(R.id.linearlayout).setVisibility(View.VISIBLE);

		button_map = (Button) super.findViewById(R.id.button_map);
		button_list = (Button) super.findViewById(R.id.button_list);
		button_list.setTextColor(getResources().getColor(R.color.danlan));
		button_map.setTextColor(getResources().getColor(R.color.white));
		button_map.setEnabled(false);
		button_map.setBackgroundResource(R.drawable.tip_on);
		button_list.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Puts the current beans into the static GlobleDituBeanQ holder and broadcasts the
				// search centre, count and type, so the list screen can continue the same search;
				// BCreciver later reads the list back from the same holder.
				GlobleDituBeanQ.setDttzq(dttz);
				Intent intent = new Intent("qiehuanliebiao_map");
				System.out.println(numFound
						+ "----------chuli_button()------------numFound");
				intent.putExtra("numFound", numFound);
				intent.putExtra("resaleORrent", resaleORrent);
				intent.putExtra("zufang", zfOResf);
				intent.putExtra("londt", londt);
				intent.putExtra("latdt", latdt);
				intent.putExtra("resaleORrent", resaleORrent);
				System.out.println(londt + "londt");
				System.out.println(latdt + "latdt");
				sendBroadcast(intent);
			}

		});

	}

	private Button my_position;

	private void dibubutton() {
		rel = (RelativeLayout) popupView.findViewById(R.id.sss);
		linn = (LinearLayout) popupView.findViewById(R.id.sss2);
		// rel and linn come from the popup, button_one from the activity layout; search results
		// show rel and hide linn, while "xiaoqu" mode does the opposite.
		button_one = (Button) this.findViewById(R.id.bt1);

	}

	private void init() {
		titleText = (TextView) this.findViewById(R.id.tv1);
		hiddenCountText = (TextView) this.findViewById(R.id.tv);
		backButton = (Button) this.findViewById(R.id.button0);
		radiusButton = (Button) this.findViewById(R.id.button1);

		titleText.setText(this.getIntent().getStringExtra("xlmz"));

		hiddenCountText.setVisibility(View.GONE);

		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShopLocationActivity.this.finish();
			}
		});

		radiusButton.setText("半径");
		radiusButton.setTextSize(10);
		// di keeps the index in force when the screen opened; a radius change reaches it only
		// through result code 19 in onActivityResult.
		di = CommonCanshu.getDi();
		radiusButton.setText(CommonCanshu.banjinghz[CommonCanshu.getDi()]);

		// Opens the range screen with the current di under request 1; its result comes back
		// through onActivityResult.
		radiusButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println(di);
				Intent intent;
				intent = new Intent(ShopLocationActivity.this,
						DitFanWeiActivity.class);
				intent.putExtra("julihefangshi", "juli");
				System.out.println(di + "di");
				intent.putExtra("di", di);
				ShopLocationActivity.this.startActivityForResult(intent, 1);
			}
		});

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// Screen width in pixels, used to size the popup to two thirds of it in both modes.
		width_pop = wm.getDefaultDisplay().getWidth();
	}


	/***************** 请求 *****************/
	private void qingqiu(GeoPoint pointt) {
		// Starts a first-page search around pointt, or around the screen centre when pointt is
		// null, and animates the map there. start and rows are reset here so onPostExecute clears
		// old markers; callers reset quanju and ia themselves.
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		start = 0;
		rows = 10;

		if (pointt == null) {
			// 获取中心点

			Projection proj = mMapView.getProjection();
			// The centre comes from the full display size, so the point found depends on where the
			// map view sits on the screen.
			centerPoint = proj.fromPixels(width / 2, height / 2);

			londt = centerPoint.getLongitudeE6() / 1E6 + "";
			latdt = centerPoint.getLatitudeE6() / 1E6 + "";

			mMapView.getController().animateTo(centerPoint);
			// Only the search-pin overlay is cleared here; result markers are cleared in
			// onPostExecute when start is 0.
			itemizedOverlay1.removeallOverlay();
			pointoverlayitem = new OverlayItem(centerPoint, lon, "lat");
			itemizedOverlay1.addOverlay(pointoverlayitem);
			mapOverlays.add(itemizedOverlay1);
		} else {
			// A point search switches the popup to its result layout, rel shown and linn hidden.
			itemizedoverlay.setOnFocusChangeListener(onFocusChangeListener);
			rel.setVisibility(View.VISIBLE);
			linn.setVisibility(View.GONE);
			// 移动地图
			londt = pointt.getLongitudeE6() / 1E6 + "";
			latdt = pointt.getLatitudeE6() / 1E6 + "";
			mMapView.getController().animateTo(pointt);
			itemizedOverlay1.removeallOverlay();
			if (!myposition) {
				pointoverlayitem = new OverlayItem(pointt, lon, "lat");
				itemizedOverlay1.addOverlay(pointoverlayitem);
				mapOverlays.add(itemizedOverlay1);
			}
		}

		// Every filter is an index from CommonCanshu into one of its lookup arrays, so an index
		// outside an array throws here on the calling thread.
		url = CommonUrl.esfditutj(resaleORrent, londt, latdt,
				CommonCanshu.banjingurlzf[CommonCanshu.getDi()], start, rows,
				CommonCanshu.zongJiaStr[CommonCanshu.getEsfi1()],
				CommonCanshu.zongJiaStr[CommonCanshu.getEsfi2()],
				CommonCanshu.urlareas[CommonCanshu.getAreai1()],
				CommonCanshu.urlareas[CommonCanshu.getAreai2()],
				CommonCanshu.in3[CommonCanshu.getBeddi()],
				CommonCanshu.in4[CommonCanshu.getTypesz()],
				CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
		DownloadTasks task = new DownloadTasks();
		task.execute(url);
	}

	@Override
	protected void onDestroy() {

		// Unregisters the receiver that onCreate registered.
		unregisterReceiver(breciver);
		System.gc();
		super.onDestroy();
		if (oneorposition.equals("xiaoqu")) {
		} else {
			// mylocTest is created in onResume for search mode, so it exists here once the
			// activity has been resumed.
			mylocTest.disableMyLocation();
			mylocTest.disableCompass();
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		// Required by MapActivity; false reports that no route is shown.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Codes 100, 200 and 300 take the new centre from the area, subway or bus choice and
		// record which for onResume's recentre; for subway and bus the _y field is the longitude.
		// Other codes keep the previous centre.
		switch (resultCode) {
		case 100:
			londt = CommonCanshu.sqming2_x + "";
			latdt = CommonCanshu.sqming2_y + "";
			CommonCanshu.quyu_subway_bus = "区域";
			break;
		case 200:
			londt = CommonCanshu.subway_y;
			latdt = CommonCanshu.subway_x;
			CommonCanshu.quyu_subway_bus = "地铁";
			break;
		case 300:
			londt = CommonCanshu.bus_y;
			latdt = CommonCanshu.bus_x;
			CommonCanshu.quyu_subway_bus = "公交";
			break;

		default:
			break;
		}
		// A zero coordinate falls back to fixed degrees, the same point onResume's default branch
		// uses in microdegrees.
		if (londt.trim().equals("0.0") || latdt.trim().equals("0.0")) {
			latdt = "40.00571";
			londt = "116.42874";
		}
		System.out.println(latdt + "latdt");
		System.out.println(londt + "londt");
		// 半径
		if (resultCode == 19) {
			di = CommonCanshu.getDi();
			radiusButton.setText(CommonCanshu.banjinghz[CommonCanshu.getDi()]);
		}
		// 条件筛选的内容
		if (CommonCanshu.TextTiSHI_common != null && CommonCanshu.TextTiSHI_common.toString().trim().length() > 0)
			CommonCanshu.tiaojian_maporlist = CommonCanshu.TextTiSHI_common
					.toString();
		// textview_gd is looked up only in search mode, so in "xiaoqu" mode the label step is
		// skipped.
		if (textview_gd != null) {
			if (CommonCanshu.TextTiSHI_MAP_TOP != null) {
				if (CommonCanshu.TextTiSHI_common != null
						&& CommonCanshu.TextTiSHI_common.toString().trim()
						.length() > 0) {
					textview_gd
							.setText(CommonCanshu.TextTiSHI_MAP_TOP.toString()
									+ CommonCanshu.TextTiSHI_common.toString());
				} else {
					textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP
							.toString());
				}
			} else {
				if (CommonCanshu.TextTiSHI_common != null
						&& CommonCanshu.TextTiSHI_common.toString().trim()
						.length() > 0) {
					textview_gd
							.setText(CommonCanshu.TextTiSHI_common.toString());
				} else {
					textview_gd.setText("选择条件");
				}
			}
		}
		System.out.println(resultCode + "resultCode");

		// Any non-zero code, RESULT_OK (-1) included, runs a fresh first-page search with the
		// current filters; a cancelled screen (0) starts no search.
		if (resultCode != 0) {
			// 加载地图

			start = 0;
			quanju = 0;
			rows = 10;

			String urltj = CommonUrl.esfditutj(resaleORrent, londt, latdt,
					CommonCanshu.banjingurlzf[CommonCanshu.getDi()], start,
					rows, CommonCanshu.zongJiaStr[CommonCanshu.getEsfi1()],
					CommonCanshu.zongJiaStr[CommonCanshu.getEsfi2()],
					CommonCanshu.urlareas[CommonCanshu.getAreai1()],
					CommonCanshu.urlareas[CommonCanshu.getAreai2()],
					CommonCanshu.in3[CommonCanshu.getBeddi()],
					CommonCanshu.in4[CommonCanshu.getTypesz()],
					CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);

			DownloadTasks downtask = new DownloadTasks();
			downtask.execute(urltj);

			CommonCanshu.setDtpd("条件");
		}

	}

	/**************** 我自己定义的 用户标记 *****************/
	public class HelloItemizedOverlay extends
	ItemizedOverlay<OverlayItem> {
		/**
		 * Backing list for the overlay; both add and clear call populate(), which ItemizedOverlay
		 * needs before it reads size() and createItem() again.
		 */
		private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();

		public HelloItemizedOverlay(Drawable defaultMarker) {
			super(boundCenterBottom(defaultMarker));
		}

		public void addOverlay(OverlayItem overlay) {

			mOverlays.add(overlay);
			populate();
			// Keeps the shared ia counter in step with the number of addOverlay calls since the
			// last reset.
			ia++;
		}

		public void removeallOverlay() {
			mOverlays.clear();
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {

			return mOverlays.get(i);
		}

		@Override
		public int size() {
			return mOverlays.size();
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			try {
				// The bitmap is decoded on each draw and recycled after the loop, so none is held
				// between frames.
				Bitmap localBitmap = BitmapFactory.decodeResource(
						ShopLocationActivity.this.getResources(), R.drawable.pin_normal);
				Projection projection = mapView.getProjection();
				// Walks items from last to first, so item 0 is painted last and ends on top. Each
				// bitmap sits with its bottom centre on the point, and the title, the count set in
				// onPostExecute or BCreciver, is centred two thirds of the bitmap height above the
				// point, inside the picture.
				for (int index = size() - 1; index >= 0; index--) {
					OverlayItem overLayItem = getItem(index); // 得到给定索引的item
					String title = overLayItem.getTitle();
					Point point = projection.toPixels(overLayItem.getPoint(),
							null); // 把经纬度变换到相对于MapView左上角的屏幕像素坐标

					Paint paintText = new Paint();
					paintText.setAntiAlias(true);
					paintText.setTextAlign(Align.CENTER);
					paintText.setColor(Color.WHITE);
					paintText.setTextSize(15);
					if (null != localBitmap) {
						canvas.drawBitmap(localBitmap, point.x
								- (localBitmap.getWidth()) / 2, point.y
								- (localBitmap.getHeight()), paintText);
						canvas.drawText(title, point.x, point.y
								- (localBitmap.getHeight() * 2 / 3), paintText);
					} else {
						System.out
						.println("localBitmap----------------------------------------为空");
					}
				}
				if (null != localBitmap) {
					localBitmap.recycle(); // 释放图片资源
				}
			} catch (Exception e) {
				// A failure only skips the custom bitmaps and text; super.draw below still paints
				// the default markers.
				System.out
				.println("--------------------------------出现异常");
			}
			super.draw(canvas, mapView, shadow);
		}
	}

	private HelloItemizedOverlay itemizedoverlay;

	/*******************************************************************************************************************/
	private final OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {
		@Override
		public void onFocusChanged(ItemizedOverlay overlay,
				OverlayItem overlayfocus) {

			System.out.println("overlayfoucus");
			// Hides the popup on every focus change; when focus is cleared overlayfocus is null
			// and the popup stays hidden.
			if (popupView != null) {
				popupView.setVisibility(View.GONE);
			}
			if (null != overlayfocus) {
				MapView.LayoutParams params = (MapView.LayoutParams) popupView
						.getLayoutParams();
				params.x = 0;
				// Raises the popup by the pin height so its bottom-centre anchor lands above the
				// marker instead of over it.
				params.y = -pin.getMinimumHeight();
				params.point = overlayfocus.getPoint();
				mMapView.getController().animateTo(overlayfocus.getPoint());

				ImageView iv = (ImageView) popupView.findViewById(R.id.xqimage);
				ImageView iv2 = (ImageView) popupView
						.findViewById(R.id.image_moren);
				TextView t1 = (TextView) popupView.findViewById(R.id.t1);
				TextView t3 = (TextView) popupView.findViewById(R.id.t3);
				TextView t2 = (TextView) popupView.findViewById(R.id.t2);
				TextView t4 = (TextView) popupView.findViewById(R.id.t4);
				String imageurl = null;

				// The bean is found by comparing latitudes in microdegrees. The loop does not stop
				// on a match, so if several beans share a latitude the last one fills the popup
				// and becomes selectedIndex; with no match the views and selectedIndex keep their
				// previous values.
				currentIndex = 0;
				while (currentIndex < dttz.size()) {
					if (overlayfocus.getPoint().getLatitudeE6() == (int) ((dttz
							.get(currentIndex).getLat()) * 1E6)) {
						t1.setVisibility(View.VISIBLE);
						t4.setVisibility(View.VISIBLE);
						selectedIndex = currentIndex;
						if (dttz.get(currentIndex).getPhotoURL() != null) {
							imageurl = CommonFangfa.tpdq(dttz.get(
									currentIndex).getPhotoURL(),
									dttz.get(currentIndex).getSourceId());
						}

						// With CommonCanshu.picture off the image area is hidden instead of
						// loaded; imageurl stays null when the bean has no photo URL.
						if (CommonCanshu.picture) {
							GetImageTask.getImage(imageurl, iv, iv2);
						} else {
							ShopLocationActivity.this.findViewById(R.id.www)
									.setVisibility(View.GONE);
						}
						t1.setText(dttz.get(currentIndex).getEstateName());
						t3.setText(dttz.get(currentIndex).getAddress());

						// Type "3" shows resale and rent totals on separate lines; other types
						// show one listing count in t4.
						if (resaleORrent.equals("3")) {
							t2.setVisibility(View.VISIBLE);
							t2.setText(Html.fromHtml("二手房总量："
									+ "<font color=red>"
									+ dttz.get(currentIndex).getResaleCount()
									+ "</font>套"));

							t4.setText(Html.fromHtml("租房总量："
									+ "<font color=red>"
									+ dttz.get(currentIndex).getRentCount()
									+ "</font>套"));

						} else {
							t4.setText(Html.fromHtml("约有"
									+ "<font color=red>"
									+ dttz.get(currentIndex).getNumber()
									+ "</font>套房源"));
						}
					}
					currentIndex++;
				}
				mMapView.updateViewLayout(popupView, params);
				popupView.setVisibility(View.VISIBLE);

				// The listener is set again on each focus. Type "3" opens the estate detail with
				// the bean's fields; other types open the estate's listing list; both read dttz at
				// selectedIndex.
				popupView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						popupView.setVisibility(View.GONE);
						Intent intent;
						if (resaleORrent.equals("3")) {
							intent = new Intent(ShopLocationActivity.this,
									XiaoquXiangxi.class);
							intent.putExtra("zufang", "小区");
							intent.putExtra("id", dttz.get(selectedIndex)
									.getEstateId()
									+ "");
							intent.putExtra("dizhi", dttz.get(selectedIndex)
									.getAddress());
							intent.putExtra("resaleCount", dttz
									.get(selectedIndex).getResaleCount());
							intent.putExtra("rentCount", dttz.get(selectedIndex)
									.getRentCount());
							intent.putExtra("photourl", dttz.get(selectedIndex)
									.getPhotoURL());
							intent.putExtra("sourceId",
									dttz.get(selectedIndex).getSourceId() + "");
							intent.putExtra("leixing", dttz.get(selectedIndex)
									.getType());
							intent.putExtra("completion",
									dttz.get(selectedIndex).getCompletion());
							intent.putExtra("lon", dttz.get(selectedIndex)
									.getLon() + "");
							intent.putExtra("lat", dttz.get(selectedIndex)
									.getLat() + "");
							intent.putExtra("estateName",
									dttz.get(selectedIndex).getEstateName());
							intent.putExtra("estateId", dttz.get(selectedIndex)
									.getEstateId()
									+ "");


						} else {
							intent = new Intent(ShopLocationActivity.this,
									DituzforesflistActivity.class);
							intent.putExtra("estateId", dttz.get(selectedIndex)
									.getEstateId()
									+ "");
							intent.putExtra("estateName",
									dttz.get(selectedIndex).getEstateName());
							intent.putExtra("resaleORrent", resaleORrent);
							intent.putExtra("latLon_1", dttz.get(selectedIndex)
									.getLon()
									+ "");
							intent.putExtra("latLon_0", dttz.get(selectedIndex)
									.getLat()
									+ "");
						}

						startActivity(intent);
					}
				});
			}
		}
	};

	/**
	 * Runs one search: a loading dialog on the UI thread, download and parse in the background,
	 * then merge and draw in onPostExecute. Every call site makes a new instance, as an AsyncTask
	 * can be executed once.
	 */
	private class DownloadTasks extends AsyncTask<String, Boolean, Boolean> {
		LoddingDialog dialong;
		List<DituJWdBean> dttz2;

		@Override
		protected void onPreExecute() {
			dialong = new LoddingDialog(ShopLocationActivity.this,
					R.style.MyDialog2);// 创建自定义样式Dialog
			dialong.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			Boolean success;
			try {
				String uri = params[0];
				System.out.println("范围uri" + uri);
				String sjson = CommonUrl.downloadText(uri);
				System.out.println(sjson);
				// An empty response counts as failure. numFound is read from CommonUrl after
				// parsing and is written from this background thread.
				if (!(sjson.equals(""))) {
					dttz2 = CommonUrl.ditujsonjiexi(sjson);
					System.out.println(dttz2.size()
							+ "dttz2=CommonUrl.ditujsonjiexi(sjson);  dttz2.size()11111111111");

					numFound = CommonUrl.getNumFound();
					System.out.println(numFound
							+ "----------numFound = CommonUrl.getNumFound();");
					success = true;
				} else {
					success = false;
				}
			} catch (Exception e) {
				System.out.println("catch异常");
				success = false;
			}
			return success;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			System.out.println("看看是否出错");
			super.onPostExecute(result);
			// On failure only the dialog is dismissed; markers and dttz stay as they were.
			if (result) {
				dialong.dismiss();
				// start == 0 marks a fresh search, so old markers and beans are dropped before
				// the new beans are added. Any later page keeps them and appends its beans to dttz.
				if (start == 0) {
					System.out
					.println("remove---------------------------------------------remove");
					itemizedoverlay.removeallOverlay();
					ia = 0;
					dttz.clear();
					System.out
					.println(dttz.size()
							+ "--------------------------------------------8**************************dttz.size()");
				}
				dttz.addAll(dttz2);
				System.out.println(dttz.size() + "dttz.size()11111111111");
				handle_invalidate.sendEmptyMessage(0);
				System.out.println(latdt + "latdt");
				System.out.println(londt + "londt");
				// Recentres on the search centre; londt and latdt must parse as numbers or this
				// throws on the UI thread.
				points = new GeoPoint((int) (Double.parseDouble(latdt) * 1E6),
						(int) (Double.parseDouble(londt) * 1E6));
				mMapView.getController().animateTo(points);

				System.out
				.println(di
						+ "--------------------------------------------------------------------------------di");
				// Radius index to zoom: 0 gives 15, 1 falls through to 2 and both give 14, 3 gives
				// 13, 4 gives 12; any other index leaves the zoom as it is.
				switch (di) {
				case 0:
					mMapView.getController().setZoom(15);
					break;
				case 1:

				case 2:
					mMapView.getController().setZoom(14);
					break;
				case 3:
					mMapView.getController().setZoom(13);
					break;
				case 4:
					mMapView.getController().setZoom(12);
					break;

				}
				if (resaleORrent.equals("1")) {
					resultText.setText("搜索结果:约有" + numFound + "个小区");
				} else if (resaleORrent.equals("2")) {
					resultText.setText("搜索结果:约有" + numFound + "个小区");
				} else {
					resultText.setText("搜索结果:约有" + numFound + "个小区");
				}

				System.out.println(dttz.size()
						+ "dttz.size+lkjlkjk  开始添加地图图表");
				try {
					System.out.println(quanju + "quanju");

					// Markers are added only past quanju: with 10 beans drawn and a second page of
					// 10 appended, i runs 10 to 19 and quanju ends at 20. For type "3" the title
					// is rent plus resale count, 3 and 5 give "8"; a non-numeric count throws, and
					// the catch below stops the loop.
					for (int i = quanju; i < dttz.size(); i++) {
						System.out.println(i + "添加地图图标");
						quanju = dttz.size();
						GeoPoint geop = new GeoPoint(
								(int) (dttz.get(i).getLat() * 1E6),
								(int) (dttz.get(i).getLon() * 1E6));

						if (!resaleORrent.equals("3")) {
							xiaoqu = new OverlayItem(geop, dttz.get(i)
									.getNumber() /* 房源个数 */, "");
						} else {
							int rentnum = Integer.parseInt(dttz.get(i)
									.getRentCount());
							Integer sum = rentnum
									+ Integer.parseInt(dttz.get(i)
											.getResaleCount());
							xiaoqu = new OverlayItem(geop, sum.toString(), "");
						}

						itemizedoverlay.addOverlay(xiaoqu);
					}
					mapOverlays.add(itemizedoverlay);
					mMapView.requestFocusFromTouch();
				} catch (Exception e) {
					System.out.println(e + "异常");
				}

				// The "more" button is decided here on a first page (start 0) only. After that,
				// the click handler alone hides it.
				if (start == 0) {
					if (numFound > 10) {
						button_one.setEnabled(true);
						button_one.setVisibility(View.VISIBLE);
					} else {
						button_one.setEnabled(false);
						button_one.setVisibility(View.GONE);
					}

				}

				// The listener is replaced after each reply; it reads start, numFound and the
				// CommonCanshu filters when clicked, so a filter changed between pages goes into
				// the next page's URL.
				button_one.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// Paging rule: each click moves start forward one page of 10. When 10 or
						// fewer results remain, this is the last request, so the button is hidden
						// and rows shrinks to what is left. For numFound = 27: the first load is
						// start 0, rows 10. Click one gives start 10 with 17 left, so rows stays
						// 10. Click two gives start 20 with 7 left, so rows becomes 7 and the
						// button goes; with numFound = 20, click one asks for the last 10.
						start += 10;
						if (numFound - start <= 10) {
							button_one.setEnabled(false);
							button_one.setVisibility(View.GONE);
							rows = numFound - start;
						}
						url = CommonUrl.esfditutj(
								resaleORrent,
								londt,
								latdt,
								CommonCanshu.banjingurlzf[CommonCanshu.getDi()],
								start,
								rows,
								CommonCanshu.zongJiaStr[CommonCanshu
								                        .getEsfi1()],
								                        CommonCanshu.zongJiaStr[CommonCanshu
								                                                .getEsfi2()],
								                                                CommonCanshu.urlareas[CommonCanshu
								                                                                      .getAreai1()],
								                                                                      CommonCanshu.urlareas[CommonCanshu
								                                                                                            .getAreai2()],
								                                                                                            CommonCanshu.in3[CommonCanshu
								                                                                                                             .getBeddi()],
								                                                                                                             CommonCanshu.in4[CommonCanshu
								                                                                                                                             .getTypesz()],
								                                                                                                                             CommonCanshu.in5[CommonCanshu
								                                                                                                                                              .getZhuangxdi()]);

						DownloadTasks task = new DownloadTasks();
						task.execute(url);
					}
				});
			} else {
				dialong.dismiss();
			}
		}
	}

	/***************************** 接收筛选条件 界面传过来的 数据 **************************************/

	class BCreciver extends BroadcastReceiver {
		/**
		 * A "gengxin" extra re-runs the first-page search with the current filters and centre;
		 * without it the receiver draws markers from the list shared through GlobleDituBeanQ.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			/*** 从 广播接收到的 界面 调转 标识 ***/
			if (intent.getStringExtra("gengxin") != null) {
				if (CommonCanshu.TextTiSHI_MAP_TOP != null) {
					if (CommonCanshu.TextTiSHI_common != null
							&& CommonCanshu.TextTiSHI_common.toString().trim()
							.length() > 0) {
						textview_gd
								.setText(CommonCanshu.TextTiSHI_MAP_TOP
										.toString()
										+ CommonCanshu.TextTiSHI_common
										.toString());
					} else {
						textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP
								.toString());
					}
				} else {

					if (CommonCanshu.TextTiSHI_common != null
							&& CommonCanshu.TextTiSHI_common.toString().trim()
							.length() > 0) {
						textview_gd.setText(CommonCanshu.TextTiSHI_common
								.toString());
					} else {
						textview_gd.setText("选择条件");
					}

				}

				start = 0;
				quanju = 0;
				rows = 10;

				String urltj = CommonUrl.esfditutj(resaleORrent, londt, latdt,
						CommonCanshu.banjingurlzf[CommonCanshu.getDi()], start,
						rows, CommonCanshu.zongJiaStr[CommonCanshu.getEsfi1()],
						CommonCanshu.zongJiaStr[CommonCanshu.getEsfi2()],
						CommonCanshu.urlareas[CommonCanshu.getAreai1()],
						CommonCanshu.urlareas[CommonCanshu.getAreai2()],
						CommonCanshu.in3[CommonCanshu.getBeddi()],
						CommonCanshu.in4[CommonCanshu.getTypesz()],
						CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);

				System.out.println("广播中的mapurl=" + urltj);

				DownloadTasks downtask = new DownloadTasks();
				downtask.execute(urltj);

				CommonCanshu.setDtpd("条件");
			} else {

				/****************************** 显示 到 地图 上面 *********************************/
				if (intent.getStringExtra("numFounds") != null
						&& intent.getStringExtra("numFounds").trim().length() > 0) {

					numFound = intent.getIntExtra("numFound", 0);
					if (resaleORrent.equals("1")) {
						resultText.setText("搜索结果:约有" + numFound + "个小区");
					} else if (resaleORrent.equals("2")) {
						resultText.setText("搜索结果:约有" + numFound + "个小区");
					} else {
						resultText.setText("搜索结果:约有" + numFound + "个小区");
					}
					quanju=0;
					itemizedoverlay.removeallOverlay();
					if (numFound > 10) {
						button_one.setEnabled(true);
						button_one.setVisibility(View.VISIBLE);
					}
				}
				System.out.println("广播----------------------------------------------"
						+ quanju);
				// dttz is replaced by the list from GlobleDituBeanQ, and markers are added from
				// quanju on, with the same titles as in onPostExecute.
				dttz = GlobleDituBeanQ.getDttzq();
				for (int i = quanju; i < dttz.size(); i++) {
					quanju = dttz.size();
					GeoPoint geop = new GeoPoint(
							(int) (dttz.get(i).getLat() * 1E6),
							(int) (dttz.get(i).getLon() * 1E6));

					if (!resaleORrent.equals("3")) {
						xiaoqu = new OverlayItem(geop, dttz.get(i).getNumber(), "");
					} else {
						int rentnum = Integer.parseInt(dttz.get(i)
								.getRentCount());
						Integer sum = rentnum
								+ Integer.parseInt(dttz.get(i)
										.getResaleCount());
						xiaoqu = new OverlayItem(geop, sum.toString(), "");
					}

					itemizedoverlay.addOverlay(xiaoqu);
				}
				// While fewer beans are held than numFound, the paging position comes from the
				// sender so the more button continues where it stopped, with -1111 when an extra
				// is missing; otherwise every result is loaded and the button is hidden.
				if (GlobleDituBeanQ.getDttzq().size() < numFound) {
					start = intent.getIntExtra("start", -1111);
					rows = intent.getIntExtra("rows", -1111);
				} else {
					button_one.setEnabled(false);
					button_one.setVisibility(View.GONE);
				}
			}
		}
	}

	// 实现长按点击地图
	public class LongClickOverlay extends Overlay implements
	GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
		/**
		 * The detector uses this overlay as its listener; only onLongPress acts, and the other
		 * gesture callbacks return false or do nothing.
		 */
		private GestureDetector gestureScanner = new GestureDetector(this);
		private Context mContext;
		float x = 0, y = 0;

		public LongClickOverlay(Context context) {
			mContext = context;
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			super.draw(canvas, mapView, shadow);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event, MapView mapView) {
			// Returns the detector's result, which stays false while the callbacks return false,
			// so the MapView still pans and zooms.
			return gestureScanner.onTouchEvent(event);
		}

		@Override
		public boolean onDown(MotionEvent arg0) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
				float arg3) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

			// Converts the press from view pixels to a GeoPoint, resets the marker counters and
			// clears myposition so qingqiu drops a pin at the pressed point before searching
			// there.
			x = e.getX();
			y = e.getY();

			System.out
			.println("------------------------------------x=" + x);

			Projection proj = mMapView.getProjection();
			GeoPoint ps = proj.fromPixels((int) x, (int) y);
			ia = 0;
			quanju = 0;
			myposition = false;
			qingqiu(ps);

		}

		@Override
		public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
				float arg3) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent arg0) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent arg0) {
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onTap(GeoPoint p, MapView mapView) {
			return super.onTap(p, mapView);
		}
	}
}
