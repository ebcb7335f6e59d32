/*
 * Shows a map centred on the coordinates held in CommonCanshu.lat and lon at zoom 15, draws a
 * marker there and looks up a readable address for that point. getAddress shows a spinner and runs
 * the lookup on a worker thread. The thread reports back to the main-thread handler by message
 * code, 3000 for success and 1001 for a map error, and the handler dismisses the spinner and shows
 * a toast. MyOverlay redraws the marker, the address text once it is known and a translucent
 * circle. MapPointOverlay can show a popup at a tapped point that removes itself and the overlay
 * when clicked.
 */
package com.zalsavel.activity.mapactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.geocoder.Geocoder;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;
import com.amap.mapapi.map.Overlay;
import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;

import java.util.List;

public class XinfangKfMapActivity extends MapActivity {
private MapView mMapView;
private MapController mMapController;
private MyLocationOverlay mLocationOverlay;//定位图层  
/**
 * Map position in microdegrees, used both as the map centre and as the spot MyOverlay draws at.
 */
private GeoPoint point;
private Geocoder coder ;
private ProgressDialog progDialog = null;
/**
 * Written by the lookup thread and read by the handler and by MyOverlay.draw; null until a lookup
 * succeeds.
 */
private String addressName;
private Button backButton,placeholderButton,hiddenButton;
private TextView titleView,hintView;
//点标记
private MapPointOverlay overlay;//定于点标记图层  
private View contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinfang_kfmap);

		titleView=(TextView)findViewById(R.id.tv1);
		hintView=(TextView)findViewById(R.id.tv);
		backButton=(Button)findViewById(R.id.button0);
		placeholderButton=(Button)findViewById(R.id.button111);
		hiddenButton=(Button)findViewById(R.id.button1);
		hiddenButton.setVisibility(View.GONE);
		placeholderButton.setVisibility(View.GONE);
		
		titleView.setText("地图定位");
		hintView.setVisibility(View.GONE);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				XinfangKfMapActivity.this.finish();
			}
		});

		mMapView = (MapView)findViewById(R.id.map_view); 
		mMapView.setBuiltInZoomControls(true);  //设置启用内置的缩放控件 
		
		mMapController = mMapView.getController();		//得到mMapView的控制权,可以用它控制和驱动平移和缩放 
		// Degrees become integer microdegrees, e.g. latitude 31.2 becomes 31200000.
		point = new GeoPoint((int)(CommonCanshu.lat * 1E6), (int)(CommonCanshu.lon * 1E6));//用给定的经纬度构造一个GeoPoint，单位是微度 (度 * 1E6)   
		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		mMapController.setCenter(point);//设置地图中心点 
		mMapController.setZoom(15); //设置地图zoom级别 
		coder = new Geocoder(this);
		progDialog = new ProgressDialog(this);
		overlay = new MapPointOverlay(this);
		getAddress(CommonCanshu.lat,CommonCanshu.lon);
		//添加定位图层  
		mMapView.getOverlays().add(mLocationOverlay);
		mMapView.getOverlays().add(new MyOverlay());

	}
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// 3000 carries a found address in addressName and 1001 reports an AMapException; both
			// dismiss the spinner.
			if (msg.what == 3000) {
				progDialog.dismiss();
				Toast.makeText(getApplicationContext(),addressName, Toast.LENGTH_SHORT).show();

			} else if (msg.what == 1001) {
				progDialog.dismiss();
				Toast.makeText(getApplicationContext(), "请检查网络连接是否正确?",Toast.LENGTH_SHORT).show();
			}
		}
	};
	public void getAddress(final double mlat,final double mLon) {
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					// Up to three results are requested, but only the first is used.
					List<Address> address = coder.getFromLocation(mlat,	mLon, 3);
					// With no result no message is sent, and the spinner stays until the user
					// cancels it, which setCancelable(true) allows.
					if (address != null && address.size() > 0) {
						  Address addres = address.get(0);
						addressName=addres.getAdminArea()+addres.getSubLocality()+addres.getFeatureName()+"附近";
						handler.sendMessage(Message.obtain(handler,3000));
					}
				} catch (AMapException e) {
					handler.sendMessage(Message.obtain(handler, 1001));
				}
			}
		});
		// The dialog is set up and shown before the thread starts, so a quick reply cannot arrive
		// before show.
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setMessage("正在获取地址");
		progDialog.show();
		t.start();

	}
/*
 * 自定义地图覆盖物
 */
	public class MyOverlay extends Overlay {
		@Override
		public void draw(android.graphics.Canvas canvas, MapView mapView,
				boolean shadow) {
			super.draw(canvas, mapView, shadow);
			Point screenPts = new Point();
			mapView.getProjection().toPixels(point, screenPts);
			// The marker bitmap is decoded again on every draw call and drawn with its top-left
			// corner 50 pixels above the point.
			Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.da_marker_red);
			canvas.drawBitmap(bmp, screenPts.x, screenPts.y-50, null);
			Paint paintText =new Paint();
			paintText.setTextSize(18);
			paintText.setColor(Color.BLACK);
			// 地址在后台线程取得之前为空
			if (addressName != null) {
				// Text sits 100 pixels above the point, above the marker.
				canvas.drawText(addressName, screenPts.x, screenPts.y-100,paintText);
			}
			
			Paint mCirclePaint = new Paint();
			mCirclePaint.setAntiAlias(true); 
			mCirclePaint.setColor(Color.BLUE);
			// Alpha 50 out of 255 makes the blue dot mostly transparent.
			mCirclePaint.setAlpha(50);
			mCirclePaint.setStyle(Style.FILL); 
		    canvas.drawCircle(screenPts.x, screenPts.y-50, 10, mCirclePaint);
		 }
		@Override
		public boolean onTap(GeoPoint p, MapView mapView) {  
		    return super.onTap(p, mapView);  
		    }
		}
	
	/*
	 *  覆盖物(标记及提示框)，onTap方法不起作用
	 */
	public class MapPointOverlay extends Overlay {
		private LayoutInflater inflater;
		private View popUpView;
		/**
		 * The inflater is taken from the given context, and onTap uses it to build the popup.
		 */
		public MapPointOverlay(Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public void draw(android.graphics.Canvas canvas, MapView mapView,boolean shadow) {
			super.draw(canvas, mapView, shadow);
		}
		@Override
		public boolean onTap(final GeoPoint p, final MapView view) {
			// Removing the previous popup keeps at most one on the map.
			if(popUpView != null) {
				view.removeView(popUpView);   
			}
			popUpView = inflater.inflate(R.layout.popup, null);
			TextView textView = (TextView)popUpView.findViewById(R.id.PoiName);
			TextView PoiAddress = (TextView)popUpView.findViewById(R.id.PoiAddress);
			textView.setText("当前位置");
			PoiAddress.setText("点击即可选择此点");
			  // The popup is anchored to the tapped geo point, so it moves with the map.
			  MapView.LayoutParams lp = new MapView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, p, 0, 0, 81);
		      view.addView(popUpView, lp);
		      popUpView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicking the popup removes both the popup and this overlay from the map.
						view.removeView(popUpView);
						view.getOverlays().remove(overlay);

					}
				});
			// The result comes from the base class, so this method does not itself mark the tap as
			// handled.
			return super.onTap(p, view);
		}
	}

}
