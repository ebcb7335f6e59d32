/*
 * Shows new-home listings around a coordinate on an AMap MapView, or only one estate's position
 * when the "xiaoquweizhi" extra is "xiaoqu". In listing mode, onCreate builds a query URL from the
 * intent coordinates and the filter state held in CommonCanshu. DownloadTasks then fetches and
 * parses a page into dttz and adds one pin per new entry to HelloItemizedOverlay, where quanju
 * marks how many entries are already pinned and start/rows drive paging. Long presses, the
 * my-position button, filter screens returning through onActivityResult and "chandixinxi"
 * broadcasts from the list screen all reset paging and query again. Tapping a pin fills the shared
 * popupView from the matching dttz entry, and tapping the popup opens the detail screen.
 */
package com.zalsavel.activity.mapactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;
import com.amap.mapapi.map.Overlay;
import com.amap.mapapi.map.Projection;
import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.activity.tiaojian.DitFanWeiActivity;
import com.zalsavel.activity.tiaojian.MapXiaoquTiaojianActivity;
import com.zalsavel.activity.tiaojian.MapXinfangTiaoJianActivity;
import com.zalsavel.activity.xinfang.XinfangXiangxi;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.bean.XfGlobleDituBeanQ;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.common.GetImageTask;
import com.zalsavel.common.MyItemizedOverlay;
import com.zalsavel.view.LoddingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图，展示的入口之一，新房中的地图展示
 * 包括地图的展示，地图展示时的相关操作，地图展示与列表展示的切换
 */
public class ShopLocationXfActivity extends MapActivity {
	//int currentIndex为某一项的循环引用，arg2为点中某一项的循环索引,int di表示地图的半径范围，String lat是纬度,latdt地图参数，String lon为地图经度，londt地图参数
	//start开始条数，rows每页多少条，int numFound服务器返回条数
	//String zfOResf是否是租房
	private int currentIndex,arg2,di;
	/**
	 * lat/lon hold the raw intent extras, while latdt/londt hold the centre of the current query.
	 * Paging, the list switch and broadcasts reuse latdt/londt, and onPostExecute parses them
	 * again, so they must stay parseable decimal strings. resaleORrent "3" sends the filter button
	 * to the estate filter screen and shows t2 in the popup.
	 */
	private String lat,latdt,lon,londt,xqmzi,xqaddress,zfOResf,resaleORrent;
	/**
	 * Incremented by HelloItemizedOverlay.addOverlay and set back to 0 whenever a fresh query
	 * starts or a first page arrives.
	 */
	private int ia=0;//初始化ia对象0，位置标志
	/**
	 * start/rows are the paging window sent to the server; every new query resets them to 0/10.
	 * numFound is the total reported by the parser or by the list screen's broadcast.
	 */
	private int width_pop,numFound,start,rows;
	/**
	 * Index in dttz from which pins still need adding; the pin loops set it to dttz.size() so
	 * later pages only pin their new entries. Callers that start a query at start 0 reset it
	 * first, because onPostExecute clears dttz but not this counter, and a stale value would skip
	 * the new first page.
	 */
	private int quanju=0;//已添加到地图上的条目数
	/**
	 * A single instance: onCreate adds it to the map once, and afterwards it is only moved,
	 * refilled and shown or hidden.
	 */
	private View popupView;//地图中点击气泡的view，点击上面的一个气泡会显示出对应信息
	private TextView titleView,hintView,tv,textview_gd;
	private MapView mMapView;//地图展示的view
	/**
	 * pointoverlayitem is the query-centre marker; xiaoqu is reused for whichever pin was created
	 * last.
	 */
	private OverlayItem pointoverlayitem,xiaoqu;//地图的迭加项，Overlay表示地图上的迭加项，Item表示迭加项
	private Button backButton,distanceButton,//distanceButton是显示半径的按钮
			button_one,// button_one==下一页
			button_map,button_list,
			button_tiaojianmain,my_position;//button_tiaojianmain，点击进入筛选条件的button,my_position是回到我的位置的button
	private List<Overlay> mapOverlays;//地图上的迭加项
	private GeoPoint points;//地图中的地理坐标点（经纬度）
	private Handler handle_invalidate;//处理更新地图这个事件的
	/**
	 * Accumulates every page of the current query. It is handed to XfGlobleDituBeanQ before
	 * switching to the list, and replaced with what that class holds when a list broadcast
	 * arrives.
	 */
	private List<QxinxiBean> dttz ;//存储地图上point点的信息集合
	/**
	 * Only created outside "xiaoqu" mode, so every path that uses it belongs to the listing mode.
	 */
	private HelloItemizedOverlay itemizedoverlay;//自定义的地图overlay对象
	private Drawable pin;//图片对象
	private String oneorposition,url;//String url服务器请求的地址
	/**
	 * Marker for the query centre; in "xiaoqu" mode its height also lifts the popup above the
	 * estate pin.
	 */
	private  Drawable pinpoint;//定义另一个图片对象
	MyLocationOverlay mylocTest;// 提供代码进行我的位置和方向的绘制，显示
	private  RelativeLayout rel;
	private  LinearLayout linn;
	private LinearLayout lin_tiaojian;
	/**
	 * Holds at most the one centre marker, because qingqiu empties it before adding a new one.
	 */
	MyItemizedOverlay itemizedOverlay1;//自定义的标注点图层
	/**
	 * True when the query is centred on the device position; qingqiu then adds no centre marker,
	 * since MyLocationOverlay already draws that spot.
	 */
	private Boolean myposition;//判断是否是返回到了自己的地点
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init() must run before the mode branches because it assigns titleView, distanceButton
		// and width_pop, which they use. popupView has to be inflated before dibubutton() reads
		// rel and linn from it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_location_activity);
		//显示条数参数初始化
		start=0;
		rows=10;
		myposition=false;//初始化我的位置
		//刷新地图的handle
		handle_invalidate=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				System.out.println("刷新   mapview");
				mMapView.invalidate();
				mMapView.requestFocus();
				super.handleMessage(msg);
			}
		};
		//接收传递过来的参数：是否租房
		zfOResf=getIntent().getStringExtra( "zufang");
		//是否只显示小区位置
			oneorposition =getIntent().getStringExtra("xiaoquweizhi");
			// The "xiaoquweizhi" extra must be present, because equals is called on oneorposition
			// here, in onResume and in onDestroy.
			init();
			
			my_position=(Button) findViewById(R.id.my_position);//回到我的位置的按钮
			//气泡布局的view initialize
			 popupView = getLayoutInflater().inflate(R.layout.mviewdt, null);//自定义的气泡图标
			 dibubutton();//初始化地图气泡View的参数
			 dttz = new ArrayList<QxinxiBean>();//装地图标记点位置的数据结构
			 tv=(TextView) findViewById(R.id.textview);
			mMapView=(MapView) findViewById(R.id.map_view);
			mMapView.setBuiltInZoomControls(true);//应用内置地图所需要的放大缩小按钮
			mapOverlays=mMapView.getOverlays();//为mapOverlays绑定新的mMapView
			pinpoint=getResources().getDrawable(R.drawable.mylocation1);//pinpoint=我的位置图标
			itemizedOverlay1=new MyItemizedOverlay(pinpoint, this);//自定义图片图标对象
			
			// Estate-only mode: the radius, filter and my-position controls are hidden, and the
			// linn variant of the popup is shown permanently above a single marker.
			if (oneorposition.equals("xiaoqu")) {//if==小区位置的按钮，只显示小区地址在地图上
				distanceButton.setVisibility(View.GONE);
				titleView.setText("房源位置");
				findViewById(R.id.lin_tiaojian1).setVisibility(View.GONE);
				my_position.setVisibility(View.GONE);
				rel.setVisibility(View.GONE);
				linn.setVisibility(View.VISIBLE);
				lon=getIntent().getStringExtra("lon");
				lat=getIntent().getStringExtra("lat");
				GeoPoint mypoint = new GeoPoint(Double.valueOf(lat).intValue(),Double.valueOf(lat).intValue());
				System.out.println(lon+"----------------------------lon");
				System.out.println(lat+"----------------------------lat");
				xqmzi=getIntent().getStringExtra("xqmzi");
				xqaddress=getIntent().getStringExtra("xqaddress");
				TextView tvw1 = (TextView) popupView.findViewById(R.id.yt1);
				TextView tvw2 = (TextView) popupView.findViewById(R.id.yt2);
				try {
					System.out.println("try——catch入口");
					tv.setVisibility(View.GONE);
					 if (xqaddress==null) {//没有地址则隐藏地址
						 // The popup is two thirds of the screen width, so a 720 px wide screen
						 // gives a 480 px bubble. Both branches add the view the same way and
						 // differ only in whether the address line is shown.
						 mMapView.addView(popupView,new MapView.LayoutParams(width_pop*2/3, MapView.LayoutParams.WRAP_CONTENT, mypoint, MapView.LayoutParams.BOTTOM_CENTER));
							tvw1.setText(xqmzi);
							linn.setPadding(0, 4, 0,0);
							tvw2.setVisibility(View.GONE);
					} else {
						 mMapView.addView(popupView,new MapView.LayoutParams(width_pop*2/3, MapView.LayoutParams.WRAP_CONTENT, mypoint, MapView.LayoutParams.BOTTOM_CENTER));
							tvw1.setText(xqmzi);
							tvw2.setText(xqaddress);
					}
					 mMapView.getController().setZoom(15);///小区地点 地图放大到15级
					 // Degrees are converted to the integer microdegrees GeoPoint expects: a lat
					 // of "39.915" becomes 39915000.
					 points = new GeoPoint( (int)(Double.parseDouble(lat)*1E6),(int)(Double.parseDouble(lon)*1E6));
						mMapView.getController().animateTo(points);//进入地图时的动画指向某个地点
					 xiaoqu = new OverlayItem(points,lon ,"lat");
						itemizedOverlay1.addOverlay(xiaoqu);
						mapOverlays.add(itemizedOverlay1);
						
						// Re-anchors the popup to the estate pin and raises it by the marker's
						// height, so the bubble sits above the pin instead of covering it.
						MapView.LayoutParams geoLP = (MapView.LayoutParams)popupView.getLayoutParams();
						geoLP.y = -pinpoint.getMinimumHeight();
				        geoLP.point = xiaoqu.getPoint();		                
				        mMapView.updateViewLayout(popupView, geoLP);		
				        System.out.println("try——catch结束");
				} catch (Exception e) {
					System.out.println("异常："+e);
				}
			}
			else {//else为非小区地址，有地址图钉图标显示  pin = 地图中图钉的图标 pinpoint = 我的位置图标
					//添加地图图钉图片
					pin=getResources().getDrawable(R.drawable.pin);//添加 pin图片
					System.out.println(pin.getMinimumHeight()+"-------------------------");
					// Centres the bounds on the origin, so a 40x60 drawable gets (-20,-30,20,30).
					// The HelloItemizedOverlay constructor then passes it through
					// boundCenterBottom.
					pin.setBounds(-(pin.getMinimumWidth()/2), -(pin.getMinimumHeight()/2), (pin.getMinimumWidth()/2), (pin.getMinimumHeight()/2));
					itemizedoverlay = new HelloItemizedOverlay(pin);//自定义地图图钉的图标对象
			        //底部列表按钮的处理
					chuli_button();
					backButton.setBackgroundResource(R.drawable.shouye);
					lin_tiaojian=(LinearLayout) super.findViewById(R.id.lin_tiaojian);//筛选条件lin_tiaojian的Layout
					lin_tiaojian.setVisibility(View.VISIBLE);
					textview_gd=(TextView) super.findViewById(R.id.textview_gd);//筛选条件右侧的蓝色文字一栏
					button_tiaojianmain=(Button) super.findViewById(R.id.button_tiaojianmain);//筛选条件的button蓝色右侧图标按钮
					
							//筛选条件点击更新后的提示
							if (CommonCanshu.TextTiSHI_MAP_TOP!=null) {
								if (CommonCanshu.TextTiSHI_common!=null&&CommonCanshu.TextTiSHI_common.toString().trim().length()>0) {
									textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP.toString()+CommonCanshu.TextTiSHI_common.toString());
								} else {
									textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP.toString());
								}
							} else if (CommonCanshu.TextTiSHI_common!=null&&CommonCanshu.TextTiSHI_common.toString().trim().length()>0) {
								textview_gd.setText(CommonCanshu.TextTiSHI_common.toString());
							}else {
								textview_gd.setText("选择条件");
							}
						
					
					// resaleORrent is only assigned a few lines further down, but the listener
					// reads it at click time. Request codes 1 and 111 are not told apart later,
					// because onActivityResult switches on resultCode.
					button_tiaojianmain.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(!resaleORrent.equals("3")){
										Intent inpt = new Intent(ShopLocationXfActivity.this,MapXinfangTiaoJianActivity.class);
										inpt.putExtra("mapOrlist", "map");
										inpt.putExtra("zufang", zfOResf);
										startActivityForResult(inpt, 1);
										overridePendingTransition(R.anim.push_up_in,//进入动画
												R.anim.push_up_in);//退出动画
									} else{
										//小区条件
										System.out.println("----------------###转到搜索小区的条件页面  ");
										Intent inpt = new Intent(ShopLocationXfActivity.this,MapXiaoquTiaojianActivity.class);
										inpt.putExtra("mapOrlist", "map");
										// Clears the estate filter held in CommonCanshu before
										// that screen opens.
										CommonCanshu.xiaoqutj=null;
										startActivityForResult(inpt, 111);
										overridePendingTransition(R.anim.congxiadaoshang, R.anim.yincang);
									}
								
								}
							});
					popupView.setVisibility(View.GONE);//气泡View隐藏起来
					resaleORrent = getIntent().getStringExtra("resaleORrent");
					
					// The setZoom(15) below overrides this span.
					mMapView.getController().zoomToSpan(100, 100);
					
					//视图上增加view
					mMapView.addView(popupView,new MapView.LayoutParams(width_pop*2/3, MapView.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.BOTTOM_CENTER));
					itemizedoverlay.setOnFocusChangeListener(onFocusChangeListener);
					mMapView.getController().setZoom(15);///每次打开都把地图放大到15级别
					lon=getIntent().getStringExtra("lon");//接收上个页面的经纬度
					lat=getIntent().getStringExtra("lat");
					System.out.println(lon+"lon");
					System.out.println(lat+"lat");
					String lonwo=String.valueOf((CommonCanshu.lon));
					String latwo=String.valueOf(CommonCanshu.lat);
					System.out.println(lonwo+"lonwo");
					System.out.println(latwo+"latwo");
					new GeoPoint( (int)(Double.parseDouble(latwo)*1E6),(int)(Double.parseDouble(lonwo)*1E6)); 
					// The first query is centred on the intent coordinates, so a missing or
					// non-numeric "lat"/"lon" extra throws here.
					points = new GeoPoint(
								(int)(Double.parseDouble(lat)*1E6), 
								(int)(Double.parseDouble(lon)*1E6) 
					);
						mMapView.getController().animateTo(points);//进入地图时的动画指向某个地点
					
						// Seeds the query centre. Paging, the list switch and the receiver keep
						// querying around it until a long press, the my-position button or a
						// filter result replaces it.
						londt = getIntent().getStringExtra("lon");
						latdt = getIntent().getStringExtra("lat");
						// Each CommonCanshu getter is used as an index into its matching array, so
						// the stored indices must stay within those arrays.
						url=CommonUrl.xfditutj(resaleORrent,londt,latdt,
										CommonCanshu.banjingurlzf[CommonCanshu.getDi()],start,rows,String.valueOf(CommonCanshu.cityid)
										,CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia1()],CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia2()],
										CommonCanshu.xin3[CommonCanshu.getBeddi()],CommonCanshu.xjfv[CommonCanshu.getJftime()],CommonCanshu.xkpv[CommonCanshu.getKptime()],
										CommonCanshu.xqxv[CommonCanshu.getCqnx()]);
						DownloadTasks task = new DownloadTasks();
						task.execute(url); 
						// Marks the current map query as "非条件"; the filter-driven paths below
						// store "条件" instead.
						CommonCanshu.setDtpd("非条件");
						 
						// Recentres on CommonCanshu.lat/lon and shows the next-page button before
						// the result arrives; onPostExecute corrects it once numFound is known.
						my_position.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ia=0;
								quanju=0;
								button_one.setEnabled(true);
								button_one.setVisibility(View.VISIBLE);
								GeoPoint points = new GeoPoint(
										(int)(CommonCanshu.lat*1E6),
										(int)(CommonCanshu.lon*1E6)
							);
								myposition=true;
								qingqiu(points);
							}
						});
						
						System.out.println(mapOverlays.size()+"--------------------------------------------------------------mapOverlays.size()");
						System.out.println(mapOverlays.size()+"--------------------------------------------------------------mapOverlays.size()");
						
						// Adds the long-press handler that starts a query at the pressed point.
						LongClickOverlay mOverlay_point = new LongClickOverlay(this);
						mapOverlays.add(mOverlay_point);
				}
			
			
		//接收广播的reciver
		breciver = new BCreciver();
		// Receives the list screen's sync and filter-update broadcasts; onDestroy unregisters it.
		IntentFilter filter = new IntentFilter( "chandixinxi");
		registerReceiver(breciver, filter);
		}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {//窗口焦点发生改变时，重新初始化共用变量
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus change, whether focus is gained or lost.
		CommonCanshu.kongzhi_map=true;
	}

	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
		// Null check needed: onResume only creates mylocTest outside "xiaoqu" mode.
		if (mylocTest != null) {
			mylocTest.disableMyLocation();
			mylocTest.disableCompass();
		}
		MobclickAgent.onPause(this);

	}
	
	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
		// The location overlay is created on the first resume only. Later resumes just turn
		// location and compass back on, which onPause turns off.
		if (!oneorposition.equals("xiaoqu")) {
			//为它添加我的位置
			if (mylocTest == null) {
				mylocTest = new MyLocationOverlay(this, mMapView);
				mapOverlays.add(mylocTest);
			}
			// 开启定位和指南针
			mylocTest.enableMyLocation();
			mylocTest.enableCompass();
		}
		
		MobclickAgent.onResume(this);
		handle_invalidate.sendEmptyMessage(0);
		System.out.println("中国人民解放军------------------------");
		// Filter screens change CommonCanshu while this activity is hidden, so the radius label
		// and header text are rebuilt on every return.
		if (!oneorposition.equals("xiaoqu")) {
			distanceButton.setText( CommonCanshu.banjinghz[CommonCanshu.getDi()]);//响应后更新半径显示
			if (CommonCanshu.TextTiSHI_MAP_TOP!=null) {
				if (CommonCanshu.TextTiSHI_common!=null&&CommonCanshu.TextTiSHI_common.toString().trim().length()>0) {
					textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP.toString()+CommonCanshu.TextTiSHI_common.toString());
				} else {
					textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP.toString());
				}
			} else if (CommonCanshu.TextTiSHI_common!=null&&CommonCanshu.TextTiSHI_common.toString().trim().length()>0) {
				textview_gd.setText(CommonCanshu.TextTiSHI_common.toString());
			}else {
				textview_gd.setText("选择条件");
			}
		}
		
		// zuobianbianhua requests a recentre after a region, subway or bus pick. The region branch
		// reads sqming2_y as latitude; the subway and bus branches read their _x values as
		// latitude. An unrecognised quyu_subway_bus animates to a fixed point.
		if (CommonCanshu.zuobianbianhua) {
			if (CommonCanshu.quyu_subway_bus.equals("区域")) {
				GeoPoint mypoints = new GeoPoint( (int)(CommonCanshu.sqming2_y*1E6),(int)(CommonCanshu.sqming2_x*1E6));
				mMapView.getController().animateTo(mypoints);
				CommonCanshu.zuobianbianhua=false;
				System.out.println("区域");
				System.out.println(CommonCanshu.sqming2_x+"CommonCanshu.sqming2_x");
				System.out.println(CommonCanshu.sqming2_y+"CommonCanshu.sqming2_y");
			} else if (CommonCanshu.quyu_subway_bus.equals("地铁")) {
				GeoPoint mypoints = new GeoPoint( (int)(Double.parseDouble(CommonCanshu.subway_x)*1E6),(int)(Double.parseDouble(CommonCanshu.subway_y)*1E6));
				 mMapView.getController().animateTo(mypoints);
				 CommonCanshu.zuobianbianhua=false;
				System.out.println("地铁");
				System.out.println("地铁"+CommonCanshu.subway_x+"CommonCanshu.subway_x");
				System.out.println("地铁CommonCanshu.subway_y" +CommonCanshu.subway_y);
				 
			} else if (CommonCanshu.quyu_subway_bus.equals("公交")) {
				GeoPoint mypoints = new GeoPoint( (int)(Double.parseDouble(CommonCanshu.bus_x)*1E6),(int)(Double.parseDouble(CommonCanshu.bus_y)*1E6));
				mMapView.getController().animateTo(mypoints);
				CommonCanshu.zuobianbianhua=false;
				 System.out.println("公交");
				System.out.println("公交+CommonCanshu.bus_x"+CommonCanshu.bus_x);
				System.out.println("公交bus_y"+CommonCanshu.bus_y);
			} else {
				GeoPoint mypoints = new GeoPoint( 40005710,116428740);
				mMapView.getController().animateTo(mypoints);
			}
		} 
		
	}
	/**
	 * 底部的列表显示模式
	 */
	private void chuli_button() {
		// Marks the map tab as the current one (disabled and highlighted) and makes the list tab
		// the only active switch.
		findViewById(R.id.linearlayout).setVisibility(View.VISIBLE);
		
		button_map = (Button)super.findViewById(R.id.button_map);
		button_list = (Button)super.findViewById(R.id.button_list);
		button_list.setTextColor(this.getResources().getColor(R.color.danlan));
		button_map.setTextColor(this.getResources().getColor(R.color.white));
		button_map.setEnabled(false);
		button_map.setBackgroundResource(R.drawable.tip_on);
		
		button_list.setOnClickListener( new View.OnClickListener() {
			
            @Override
            public void onClick(View v) {
            		 // Publishes the loaded results and broadcasts "qiehuanliebiao_map" with the
            		 // total, the type and the query centre, so the list screen can continue the
            		 // same query. No activity is started here.
            		 XfGlobleDituBeanQ.setDttzq(dttz);
            		 Intent intent = new Intent("qiehuanliebiao_map");
            		System.out.println(numFound+"----------chuli_button()------------numFound");
            		intent.putExtra("numFound",numFound);
            		intent.putExtra("resaleORrent", resaleORrent);
            		intent.putExtra("londt", londt);
            		intent.putExtra("latdt", latdt);
            		intent.putExtra("resaleORrent", resaleORrent);
           		 System.out.println(londt+"londt");
           		 System.out.println(latdt+"latdt");
            		
            		intent.putExtra("zufang", zfOResf);
            		
            		sendBroadcast(intent);
            		
            }
		});
	}
	/**
	 * dibubutton 地图气泡view中键的initialize
	 */
	private void dibubutton() {
		// rel is the listing-mode popup body and linn the estate-only one. button_one, the
		// next-page button, lives in the activity layout rather than in the popup.
		rel =  (RelativeLayout) popupView.findViewById(R.id.sss);
		linn = (LinearLayout) popupView.findViewById(R.id.sss2);
		button_one  = (Button)findViewById(R.id.bt1);
		
	}
	/**
	 * init 初始化头部的信息
	 */
	private void init() {
		titleView = (TextView)findViewById(R.id.tv1);
		hintView = (TextView)findViewById(R.id.tv);
		backButton = (Button)findViewById(R.id.button0);
		distanceButton = (Button)findViewById(R.id.button1);
		// May be replaced by "房源位置" in estate-only mode.
		titleView.setText(getIntent().getStringExtra("xlmz"));
			hintView.setVisibility(View.GONE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		distanceButton.setText("半径");
		distanceButton.setTextSize(10);
		// Caches the radius index. onPostExecute picks the zoom from this cached value, which is
		// only refreshed here and on resultCode 19, while the URLs call getDi() directly.
		di=CommonCanshu.getDi();
		distanceButton.setText( CommonCanshu.banjinghz[CommonCanshu.getDi()]);
		distanceButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					System.out.println(di);
					Intent intent = new Intent(ShopLocationXfActivity.this,
							DitFanWeiActivity.class);
					intent.putExtra("julihefangshi", "juli");
					System.out.println(di+"di");
					intent.putExtra("di", di);
					// Shares request code 1 with the new-home filter screen; onActivityResult
					// relies on the resultCode to tell the results apart.
					startActivityForResult(intent, 1);
			}
		});
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);//获得手机的宽度
		 width_pop = wm.getDefaultDisplay().getWidth();
		
	}
	
	/**
	 * qingqiu
	 * 点击查询，请求服务器的数据
	 * @param pointt 查询的中心点，为空时取屏幕中心
	 */
	private void qingqiu(GeoPoint pointt){
		// The screen size is only needed for the null-centre branch, which projects the pixel at
		// half width and half height.
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);//获得手机的宽度
		int width = wm.getDefaultDisplay().getWidth();//获取手机屏幕上的宽
		int height = wm.getDefaultDisplay().getHeight();//获取手机上的高
		//显示条数参数初始化
		 start=0;
		rows=10;
		 if(pointt==null){//如果位置点为空
				//取屏幕中心的经纬度
						Projection proj = mMapView.getProjection();
						GeoPoint centerPoint = proj.fromPixels(width/2, height/2);
						 // Microdegrees back to a decimal string: 39915000 / 1e6 gives "39.915".
						 londt=String.valueOf((centerPoint.getLongitudeE6())/ 1e6); 
						 latdt=String.valueOf((centerPoint.getLatitudeE6()) / 1e6); 
						 mMapView.getController().animateTo(centerPoint);//进入地图时的动画指向某个地点
						itemizedOverlay1.removeallOverlay();
						pointoverlayitem= new OverlayItem(centerPoint, lon,"lat");
						itemizedOverlay1.addOverlay(pointoverlayitem);
						mapOverlays.add(itemizedOverlay1);
				} else {
			itemizedoverlay.setOnFocusChangeListener(onFocusChangeListener);
			// Switches the popup to its listing layout, in case the estate layout was visible.
			rel.setVisibility(View.VISIBLE);
			linn.setVisibility(View.GONE);
					   londt=String.valueOf((pointt.getLongitudeE6())/ 1e6); 
					   latdt=String.valueOf((pointt.getLatitudeE6()) / 1e6); 
					   //画地图中心迭加项 
					   mMapView.getController().animateTo(pointt);//进入地图时的动画指向某个地点
					   itemizedOverlay1.removeallOverlay();
					  // Removing the old marker first keeps at most one centre marker; for the
					  // device position none is added.
					  if (!myposition) {
						  pointoverlayitem= new OverlayItem(pointt, lon,"lat");
						  itemizedOverlay1.addOverlay(pointoverlayitem);
						  mapOverlays.add(itemizedOverlay1);
					  }
					   
				}
		 
		//这个是用地图中的位置经纬度发的查询请求
		url=CommonUrl.xfditutj(resaleORrent,londt,latdt,
				CommonCanshu.banjingurlzf[CommonCanshu.getDi()],start,rows,String.valueOf(CommonCanshu.cityid)
				,CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia1()],CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia2()],
				CommonCanshu.xin3[CommonCanshu.getBeddi()],CommonCanshu.xjfv[CommonCanshu.getJftime()],CommonCanshu.xkpv[CommonCanshu.getKptime()],
				CommonCanshu.xqxv[CommonCanshu.getCqnx()]);
		   // A new AsyncTask is used for each request, because one task instance can only be
		   // executed once.
		   DownloadTasks task = new DownloadTasks();
			task.execute(url);
	}
	
	/**
	 * DownloadTasks  下载任务实体类
	 */
	private class DownloadTasks extends AsyncTask<String, Boolean, Boolean>{
		LoddingDialog dialong;
		/**
		 * The page parsed by doInBackground; onPostExecute appends it to dttz.
		 */
		List<QxinxiBean> dttz2;
		@Override
		protected void onPreExecute() {
			dialong = new LoddingDialog(ShopLocationXfActivity.this, R.style.MyDialog2);
			dialong.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try{
				String uri = params[0];//获得uri地址
				 System.out.println("uri"+uri);
				 // An empty response or any exception yields false, and onPostExecute then only
				 // dismisses the dialog.
				 String sjson = CommonUrl.downloadText(uri);// 根据URL获取数据，字符串
				 System.out.println(sjson);
				 if (!sjson.equals("")){
					dttz2 = CommonFangfa.jsonjiexi(sjson);
					// The total is read from a static field the parser sets, and is assigned from
					// the worker thread.
					numFound=CommonFangfa.numFound;
					return true;
				 } else {
					 return false;
				 }
			} catch(Exception e){
				System.out.println("catch异常");
				return false;
			}
		 }

		/**
		 * onPostExecute 执行完下载后的状态回调
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			System.out.println("看看是否出错");
			super.onPostExecute(result);
			if (result){
				// start 0 means a new query, so earlier pins and entries are dropped; later pages
				// are appended to them.
				if (start==0) {
					System.out.println("remove---------------------------------------------remove");
					itemizedoverlay.removeallOverlay();
					ia=0;
					dttz.clear();
					System.out.println(dttz.size()+"--------------------------------------------8**************************dttz.size()");
				}
				dttz.addAll(dttz2);
				dialong.dismiss();
				
				handle_invalidate.sendEmptyMessage(0);//更新的handler，这里UI更新
				System.out.println(latdt+"latdt");
				System.out.println(londt+"londt");
				//进入地图时的动画指向查询的地点
			     points = new GeoPoint( (int)(Double.parseDouble(latdt)*1E6),(int)(Double.parseDouble(londt)*1E6));//将所传的经纬度给地图
			     mMapView.getController().animateTo(points);
			     System.out.println(di+"--------------------------------------------------------------------------------di");
			     //按半径设置地图缩放级别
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
				  // Every branch writes the same text.
				  if (resaleORrent.equals("1")){
					  tv.setText("搜索结果:约有"+numFound+"个新房");
				  } else if(resaleORrent.equals("2")){
					  tv.setText("搜索结果:约有"+numFound+"个新房");
				  } else {
					  tv.setText("搜索结果:约有"+numFound+"个新房");
				  }
				
			    
				  System.out.println(dttz.size()+"dttz.size+lkjlkjk  开始添加地图图表");
				  try {
					  System.out.println(quanju+"quanju");
					  // Pins only the unpinned tail: with quanju 10 and 20 entries it adds pins 10
					  // to 19 and leaves quanju at 20. If nothing is new, quanju is left
					  // unchanged.
					  for (int i = quanju; i < dttz.size(); i++) {
							System.out.println(i+"添加地图图标");
							quanju=dttz.size();
							GeoPoint geop = new GeoPoint( (int)((dttz.get(i).getLat())*1E6),(int)((dttz.get(i).getLon())*1E6));
							xiaoqu = new OverlayItem(geop, "新房","");
							 itemizedoverlay.addOverlay(xiaoqu);
						}
						  // Must be on the map's overlay list for the pins to draw and receive
						  // taps.
						  mapOverlays.add(itemizedoverlay);
					  mMapView.requestFocusFromTouch();
					
				} catch (Exception e) {
					System.out.println(e+"异常");
				}
				  // The next-page button is decided only after a first page (start 0). It is shown
				  // when more than 10 results exist.
				  if (start==0) {
					  if (numFound<=10) {
						  button_one.setEnabled(false);
						  button_one.setVisibility(View.GONE);
					} else{
						  button_one.setEnabled(true);
						  button_one.setVisibility(View.VISIBLE);
					}
				}
				  //下一页
				  button_one.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Paging steps by 10, and the last page requests only what is left.
							// With numFound=23, the first click gives start=10 (13 left, rows 10);
							// the second gives start=20 (3 left, rows=3). With 20, the first asks
							// for the last 10.
							start=start+10;  
							if ((numFound-start)<=10) {
								  button_one.setEnabled(false);
								  button_one.setVisibility(View.GONE);
								  rows = numFound-start;
							}
								// Uses the same centre, so every page belongs to the same query.
								url=CommonUrl.xfditutj(resaleORrent,londt,latdt,
										CommonCanshu.banjingurlzf[CommonCanshu.getDi()],start,rows,String.valueOf(CommonCanshu.cityid)
										,CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia1()],CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia2()],
										CommonCanshu.xin3[CommonCanshu.getBeddi()],CommonCanshu.xjfv[CommonCanshu.getJftime()],CommonCanshu.xkpv[CommonCanshu.getKptime()],
										CommonCanshu.xqxv[CommonCanshu.getCqnx()]);
									DownloadTasks task = new DownloadTasks();
									task.execute(url); 
									
						}
					});
			}else {
				dialong.dismiss();
			}
		}
	}
		/**
		 * HelloItemizedOverlay 自定义的item图层，绘制图钉和标题
		 */
	public class HelloItemizedOverlay extends ItemizedOverlay<OverlayItem> {
		private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();//已经包括的地图迭加item对象

		public HelloItemizedOverlay(Drawable defaultMarker) {
			super(boundCenterBottom(defaultMarker));//设置底部绘制覆盖项
		}
		
		/**
		 * addOverlay 本地图的加项，添加的overlayItem
		 * @param overlay
		 */
		public void addOverlay(OverlayItem overlay) {
			mOverlays.add(overlay);
			populate();
			// Each added pin also increments the activity's ia counter.
			ia=ia+1;
		}
		
		/**
		 * removeallOverlay 清除地图迭加项
		 */
		public void removeallOverlay() {
			mOverlays.clear();
			populate();
		}
		
		@Override//返回第i个迭加项
		protected OverlayItem createItem(int i) {
			return mOverlays.get(i);
		}

		@Override
		public int size() {
			return mOverlays.size();
		}

		@Override
		public void draw(android.graphics.Canvas canvas, MapView mapView, boolean shadow) {  
			// The bitmap is decoded on every draw and recycled at the end. For a 30x45 bitmap at
			// pixel (100,200), the image is drawn at (85,155) so its bottom centre touches the
			// point, and the title baseline is at y 170. Any exception skips the custom drawing,
			// but super.draw still runs.
			try{  
	           Paint paintText;      
	           Bitmap localBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.pin_normal);

	           	Projection projection = mapView.getProjection();  
	            int i;  
	            // Drawing from the last item to the first leaves item 0 on top.
	            for (i = size() - 1; i >= 0; i--) {
	            	 OverlayItem overLayItem = getItem(i);  
	            	 String title = overLayItem.getTitle();  
	            	 Point point = projection.toPixels(overLayItem.getPoint(), null);  

	            	 paintText= new Paint();  
	            	 paintText.setAntiAlias(true);  
	            	 paintText.setTextAlign(Paint.Align.CENTER);  
	            	 paintText.setColor(0xFFFFFFFF);  
	            	 paintText.setTextSize(15);  

	            	 if (localBitmap != null) {		
	            		// 绘制地图图钉 
	            		 canvas.drawBitmap(localBitmap,point.x - (localBitmap.getWidth()/2),point.y - localBitmap.getHeight(), paintText);
	            		 // 绘制图钉文字 标题
	            		 canvas.drawText(title, point.x,point.y - localBitmap.getHeight() * 2/3, paintText);
	            	 } else {
						System.out.println("localBitmap----------------------------------------为空");
					}
	            	 
	               }  
	            if (localBitmap!=null) {
					localBitmap.recycle();
				}
	            }catch(Exception e){
	            	System.out.println("--------------------------------出现异常");
	            }
	            super.draw(canvas, mapView, shadow);  
		}
	}

	/**
	 * LongClickOverlay 长按地图时以长按点为中心重新查询
	 */
	  public class LongClickOverlay extends Overlay implements GestureDetector.OnDoubleTapListener,
		GestureDetector.OnGestureListener
	{
		private Context mContext;
		private GestureDetector gestureScanner = new GestureDetector(this);
		float x = 0.0f;
		float y = 0.0f;
		
		public LongClickOverlay(Context context)
		{
			mContext = context;
		}
		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {			
			super.draw(canvas, mapView, shadow);
		}
		//实现对触屏事件的处理
		@Override
		public boolean onTouchEvent(MotionEvent e, MapView mapView) {
			
			return gestureScanner.onTouchEvent(e);
		}
		@Override
		public void onLongPress(MotionEvent e) {
			// Converts the pressed pixel to a GeoPoint, resets the paging counters and clears
			// myposition so qingqiu places a centre marker at that spot.
			x=e.getX();
			 y=e.getY();System.out.println("------------------------------------x="+x);
			 
			  Projection proj = mMapView.getProjection();
				GeoPoint ps = proj.fromPixels((int)x, (int)y);
				ia=0;
			    quanju=0;
				myposition=false;
				qingqiu(ps);
			
		}
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
		
		@Override
		public void onShowPress(MotionEvent e) {
			
		}
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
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
		public boolean onTap(GeoPoint p, MapView mapView) {
			return super.onTap(p, mapView);
		}
	}// class

		// itemizedoverlay上的气泡的侦听
	private final ItemizedOverlay.OnFocusChangeListener onFocusChangeListener = new ItemizedOverlay.OnFocusChangeListener() {
		/**
		 * onFocusChanged 地图的气泡选中时的方法
		 * @param overlay 图标迭加
		 * @param overlayfocus  迭加项
		 */
		@Override
		public void onFocusChanged(ItemizedOverlay overlay, OverlayItem overlayfocus) {
			System.out.println("overlayfoucus");

			if (popupView != null) {
				popupView.setVisibility(View.GONE);//人为控制可见或者隐藏，弹出的气泡View
			}
			if (overlayfocus != null) {
				
				MapView.LayoutParams geoLP = (MapView.LayoutParams) popupView.getLayoutParams();
				geoLP.x = 0;
				// Raises the popup by the pin's height so it sits above the tip; pin is only set
				// outside estate-only mode, where this listener is registered.
				geoLP.y = -pin.getMinimumHeight();
				geoLP.point = overlayfocus.getPoint();// 让气泡显示在地图中图钉的上头
				mMapView.getController().animateTo(overlayfocus.getPoint());
				ImageView iv = (ImageView)popupView.findViewById(R.id.xqimage);
				ImageView iv2 = (ImageView)popupView.findViewById(R.id.image_moren);
		     	TextView t1 = (TextView)popupView.findViewById(R.id.t1);
		     	TextView t3 = (TextView)popupView.findViewById(R.id.t3);
		     	TextView t2 = (TextView)popupView.findViewById(R.id.t2);
		     	TextView t4 = (TextView) popupView.findViewById(R.id.t4);
				currentIndex = 0;
				String imageurl=null;
				while (currentIndex < dttz.size()) {
					// Entries are matched only by latitude in microdegrees. When several share a
					// latitude, each match rewrites the popup and arg2 ends at the last one.
					if (overlayfocus.getPoint().getLatitudeE6() == (int)((dttz.get(currentIndex).getLat())*1E6)) {
						t1.setVisibility(View.VISIBLE);
						t4.setVisibility(View.VISIBLE);
						arg2 = currentIndex;
						// Without a tiny photo, imageurl stays null when it is passed to
						// GetImageTask.
						if (dttz.get(currentIndex).getPhotoTiny() != null) { // 图片不为空时
							imageurl = dttz.get(currentIndex).getPhotoTiny();//photoTiny
						}
						System.out.println("imageurl地图"+imageurl);
						 if (CommonCanshu.picture) {//有图模式
								GetImageTask.getImage(imageurl, iv,iv2);
							} else {
								ShopLocationXfActivity.this.findViewById(R.id.www).setVisibility(View.GONE);
							}

						t1.setText(dttz.get(currentIndex).getTitle());
						//价格
						String Xprice;
						// A price of 0 shows "售价待定"; 12000 shows "12000元 /㎡". Either is wrapped in
						// a red font tag for Html.fromHtml.
						if (dttz.get(currentIndex).getPrice()==0) {
							Xprice="售价待定";
						}else {
							Xprice=dttz.get(currentIndex).getPrice()+"元 /㎡";	
									}
						t3.setText(Html.fromHtml("均价：<font color=red>"+Xprice+"</font>"));
						 // For type "3" the t2 line is shown; otherwise t4 gets the entry's
						 // address.
						 if (resaleORrent.equals("3")) {
								t2.setVisibility(View.VISIBLE);
						 }else{
							 t4.setText(dttz.get(currentIndex).getAddress());
						 }
						 
					}
					currentIndex++;
				}
				
				// The layout is applied only after the loop, so the bubble moves once with its
				// final content.
				mMapView.updateViewLayout(popupView, geoLP);
				popupView.setVisibility(View.VISIBLE);
				// arg2 is read when the popup is clicked, so the detail screen opens for the entry
				// that filled the popup most recently.
				popupView.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
						popupView.setVisibility(View.GONE);
						Intent intent = new Intent(ShopLocationXfActivity.this,XinfangXiangxi.class);
						intent.putExtra("zufang", "小区");
						intent.putExtra("id",String.valueOf(dttz.get(arg2).getId()));
						intent.putExtra("dizhi",dttz.get(arg2).getAddress());
						intent.putExtra("photoTiny", dttz.get(arg2).getPhotoTiny());
						intent.putExtra("flatType", dttz.get(arg2).getFlatType());
						intent.putExtra("sourceId", String.valueOf(dttz.get(arg2).getSourceId()));
						intent.putExtra("leixing", dttz.get(arg2).getType());
						intent.putExtra("completion",dttz.get(arg2).getCompletion());
						intent.putExtra("lon", String.valueOf(dttz.get(arg2).getLon()));//经度
						intent.putExtra("lat", String.valueOf(dttz.get(arg2).getLat()));
						intent.putExtra("estateName", dttz.get(arg2).getTitle());
						intent.putExtra("estateId", String.valueOf(dttz.get(arg2).getId()));
						startActivity(intent);
					}
				});
				
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Must match the registerReceiver in onCreate. Outside estate-only mode, the location
		// calls below rely on onResume having created mylocTest.
		unregisterReceiver(breciver);
		System.gc();
		super.onDestroy();
		if (!oneorposition.equals("xiaoqu")) {
		   // 关闭我的位置
		   mylocTest.disableMyLocation();
		   mylocTest.disableCompass();
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		// 如果不显示路线，则返回 false。必须在 MapActivity 中实现。
		return false;
	}

	
	/**
	 * onActivityResult 处理条件页面返回的结果并重新查询
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 100, 200 and 300 replace the query centre with the region, subway or bus
		// coordinates held in CommonCanshu and record the source. onResume, which runs after this,
		// then animates to that point.
		switch (resultCode) {
		case 100:// 区域
			londt = String.valueOf(CommonCanshu.sqming2_x);
			latdt = String.valueOf(CommonCanshu.sqming2_y);
			CommonCanshu.quyu_subway_bus = "区域";
			break;

		case 200:// 地铁
			londt = CommonCanshu.subway_y;
			latdt =  CommonCanshu.subway_x;
			CommonCanshu.quyu_subway_bus = "地铁";
			break;
		case 300:// 公交
			londt = CommonCanshu.bus_y;
			latdt = CommonCanshu.bus_x;
			CommonCanshu.quyu_subway_bus = "公交";
			break;
		}
		// A centre of "0.0" is replaced by a fixed coordinate pair so the query still has a
		// location.
		if (londt.trim().equals("0.0")||latdt.trim().equals("0.0")) {
			latdt="40.00571";londt="116.42874";
		}
		System.out.println(latdt+"latdt");
		System.out.println(londt+"londt");
		// resultCode 19 comes back after a radius change, so the cached index and its label are
		// refreshed.
		if (resultCode==19) {
			di=CommonCanshu.getDi();
			distanceButton.setText( CommonCanshu.banjinghz[CommonCanshu.getDi()]);//响应后更新半径显示
		}
		
		// Copies a non-blank filter summary to tiaojian_maporlist.
		if (CommonCanshu.TextTiSHI_common!=null&&CommonCanshu.TextTiSHI_common.toString().trim().length()>0) {
			CommonCanshu.tiaojian_maporlist=CommonCanshu.TextTiSHI_common.toString();
		}
		if (textview_gd!=null) {
			if (CommonCanshu.TextTiSHI_MAP_TOP!=null) {
				if (CommonCanshu.TextTiSHI_common!=null&&CommonCanshu.TextTiSHI_common.toString().trim().length()>0) {
					textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP.toString()+CommonCanshu.TextTiSHI_common.toString());
				} else {
					textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP.toString());
				}
			} else if (CommonCanshu.TextTiSHI_common!=null&&CommonCanshu.TextTiSHI_common.toString().trim().length()>0) {
				textview_gd.setText(CommonCanshu.TextTiSHI_common.toString());
			}else {
				textview_gd.setText("选择条件");
			}
		}
		
		System.out.println(resultCode+"resultCode");
		// Any non-zero result starts the query over from the first page around the current centre;
		// 0, which equals Activity.RESULT_CANCELED, only refreshes the labels.
		if (resultCode != 0) {//0=就在本页更新条件 不向服务器重新请求
			//接收区域、地铁、公交跳转到地图的返回
			start = 0;
			quanju=0;
			rows=10;
			String urltj=CommonUrl.xfditutj(resaleORrent,londt,latdt,
					CommonCanshu.banjingurlzf[CommonCanshu.getDi()],start,rows,String.valueOf(CommonCanshu.cityid)
					,CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia1()],CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia2()],
					CommonCanshu.xin3[CommonCanshu.getBeddi()],CommonCanshu.xjfv[CommonCanshu.getJftime()],CommonCanshu.xkpv[CommonCanshu.getKptime()],
					CommonCanshu.xqxv[CommonCanshu.getCqnx()]);
			DownloadTasks downtask = new DownloadTasks();
			downtask.execute(urltj);
			CommonCanshu.setDtpd("条件");
		}
	}
	
	
	/**
	 * BroadcastReceiver 接收广播的reciver
	 *
	 */
	class BCreciver extends BroadcastReceiver {
		

		/**
		 * onReceive 
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// Without a "gengxin" extra, the broadcast syncs results loaded on the list screen;
			// with it, the filters changed and the query restarts.
			if (intent.getStringExtra("gengxin")==null) {
				//获取条数
				if (intent.getStringExtra("numFounds")!=null&&intent.getStringExtra("numFounds").trim().length()>0) {
					numFound = intent.getIntExtra("numFound", 0);
					if (resaleORrent.equals("1")){
						  tv.setText("搜索结果:约有"+numFound+"个新房");
					} else if(resaleORrent.equals("2")){
						  tv.setText("搜索结果:约有"+numFound+"个新房");
					} else {
						tv.setText("搜索结果:约有"+numFound+"个新房");
					}
					quanju=0;
					
					itemizedoverlay.removeallOverlay();
					//判断是否需要展示下一页 button
					if (numFound > 10) {
						button_one.setEnabled(true);
						button_one.setVisibility(View.VISIBLE);
					}
				}
				
				System.out.println("广播----------------------------------------------"+quanju);
				// Adopts the list screen's results and pins the entries from quanju onward.
				dttz = XfGlobleDituBeanQ.getDttzq();
				for (int i = quanju; i < dttz.size(); i++) {//List<QxinxiBean>循环 填充每一个地图item元素
					quanju=dttz.size();
					GeoPoint geop = new GeoPoint( (int)((dttz.get(i).getLat())*1E6),(int)((dttz.get(i).getLon())*1E6));
					xiaoqu = new OverlayItem(geop, "新房","");
					 itemizedoverlay.addOverlay(xiaoqu);
				}
				// When more results remain, the list screen's start and rows are adopted so the
				// next-page button continues from there; a missing extra leaves -1111. Otherwise
				// the button is hidden.
				if (XfGlobleDituBeanQ.getDttzq().size()<numFound) {
					start = intent.getIntExtra("start", -1111);//列表页传回的起始位置
					rows = intent.getIntExtra("rows", -1111);//列表页传回的每页条数
				} else {
					button_one.setEnabled(false);
					button_one.setVisibility(View.GONE);
				}
			}else {
				 //更新筛选条件右侧的蓝色标题栏，并按新条件重新查询
				if (CommonCanshu.TextTiSHI_MAP_TOP!=null) {
					if (CommonCanshu.TextTiSHI_common!=null&&CommonCanshu.TextTiSHI_common.toString().trim().length()>0) {
						textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP.toString()+CommonCanshu.TextTiSHI_common.toString());
					} else {
						textview_gd.setText(CommonCanshu.TextTiSHI_MAP_TOP.toString());
					}
				} else if (CommonCanshu.TextTiSHI_common!=null&&CommonCanshu.TextTiSHI_common.toString().trim().length()>0) {
					textview_gd.setText(CommonCanshu.TextTiSHI_common.toString());
				}else {
					textview_gd.setText("选择条件");
				}
				
				
				
				// The query restarts at the first page around the same centre with the new
				// filters.
				start=0;
				quanju=0;
				rows=10;

				String urltj=CommonUrl.xfditutj(resaleORrent,londt,latdt,
						CommonCanshu.banjingurlzf[CommonCanshu.getDi()],start,rows,String.valueOf(CommonCanshu.cityid)
						,CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia1()],CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia2()],
						CommonCanshu.xin3[CommonCanshu.getBeddi()],CommonCanshu.xjfv[CommonCanshu.getJftime()],CommonCanshu.xkpv[CommonCanshu.getKptime()],
						CommonCanshu.xqxv[CommonCanshu.getCqnx()]);
				System.out.println("广播中的mapurl="+urltj);
				DownloadTasks downtask = new DownloadTasks();
				downtask.execute(urltj);
				CommonCanshu.setDtpd("条件");
				
			}
		}
	}// inner_class

	/**
	 * Created and registered in onCreate and unregistered in onDestroy.
	 */
	private BCreciver breciver;

	
	
}
