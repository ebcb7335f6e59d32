/*
 * Lets the user pick a city and reports it to the caller with result code 1. Three paths lead to a
 * pick: a fixed list of eleven cities, the city found by cell location, or a "more" entry that
 * opens ChshiActivity and forwards its answer. Every exit sets extra "fanhui": "fanhui" means
 * nothing was picked, while "fanhui222" comes with extras "chengshi" (name) and "cityid". Location
 * fixes arrive in onLocationChanged and are passed through handle, which updates the city view and
 * then unregisters the listener.
 */
package com.zalsavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.baidu.mobstat.StatService;
import com.mapbar.android.location.CellLocationProvider;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.common.EnsenEkiMasterDao;
import com.zalsavel.common.MylistAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HCityActivity extends Activity implements LocationListener {

	private Button backButton;
	private Button extraButton;
	private TextView cityNameView;
	private TextView hiddenTextView;
	
	private LinearLayout linprogress;
	private ListView listv1;
	private MylistAdapter lista;
	private List<String> items;
	private Handler handle;
  /**
   * Returned by addLocationListener; needed to unregister both in handle and in onDestroy.
   */
  private String locationListenerId;
	private TextView city;
	/**
	 * Passed on to ChshiActivity when the "more" entry is tapped.
	 */
	private String cityname = null;
	//定位用的
	private CellLocationProvider mCellLocationProvider;
	
	//全国列表城市的id顺序
	private int[] cityid={1,2,37,18,3,4,79,172,158,102,414};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
  	super.onCreate(savedInstanceState);
  	setContentView(R.layout.hchengshi);
  	linprogress = (LinearLayout) findViewById(R.id.linprogress);
  	// The handler shows only the first city text it receives, because it removes the location
  	// listener after updating the view.
  	handle = new Handler() {
  		public void handleMessage(Message msg) {
  			super.handleMessage(msg);
  			Bundle bb = msg.getData();
			linprogress.setVisibility(View.GONE);
			city.setVisibility(View.VISIBLE);
			city.setText(bb.getString("city"));
			Boolean.valueOf(mCellLocationProvider
					.removeLocationListener(locationListenerId));
   		}
	};

  

  // init1 fills items before the adapter is set; the location provider is started only afterwards,
  // so handle exists before any fix can arrive.
  init1();
  init();
  cityname = getIntent().getStringExtra("cityname");
  mCellLocationProvider = new CellLocationProvider(this);
  // The listener is registered before enableLocation so that the first fix is not missed.
  locationListenerId = mCellLocationProvider.addLocationListener(this);
  mCellLocationProvider.enableLocation();
  }
  
  
  public void onResume() {
		StatService.onResume(this);
  	super.onResume();
  	MobclickAgent.onResume(HCityActivity.this);
  }

  public void onPause() {
		StatService.onPause(this);
  	super.onPause();
  	MobclickAgent.onPause(HCityActivity.this);
  }
  
  private void init() {
		cityNameView = (TextView) this.findViewById(R.id.tv1);
		hiddenTextView = (TextView) this.findViewById(R.id.tv);

		backButton = (Button) this.findViewById(R.id.button0);
		extraButton = (Button) this.findViewById(R.id.button1);
		extraButton.setVisibility(View.GONE);
		cityNameView.setText(getIntent().getStringExtra("cityname"));

		hiddenTextView.setVisibility(View.GONE);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("fanhui", "fanhui");
				// "fanhui" signals a plain back without a choice.
				setResult(1, intent);
				finish();
			}
		});

	}
  
  
  
  private void init1(){
  	city=(TextView)findViewById(R.id.city);
  	
  	
  	listv1=(ListView)findViewById(R.id.listv1);
  	// A cache color hint of 0 is transparent, so the list background stays visible while
  	// scrolling.
  	listv1.setCacheColorHint(0);
  	items=new ArrayList<String>();
  	
  	// The order must match the cityid array: position 2 gives "重庆" and id 37.
  	items.add("北京");
  	items.add("上海");
  	items.add("重庆");
  	items.add("天津");
		items.add("广州");
		items.add("深圳");
		items.add("杭州");
		items.add("南京");
		items.add("武汉");
		items.add("成都");
		items.add("长沙");
  	items.add("更多城市...");
  	
  	//城市切换
  	city.setOnClickListener(new View.OnClickListener() {
  		
  		// Matches the located text by prefix against the DAO's city map, so a text such as a city
  		// name plus a suffix still finds its key. getStringlist is called first, and its map is
  		// read afterwards. No match, including the failure text, leaves the screen open.
  		public void onClick(View arg0) {
  			try {
  				EnsenEkiMasterDao em = new EnsenEkiMasterDao(HCityActivity.this);
  				em.getStringlist(1, null, null);
  				Map<String, Integer> mCitiesMap = em.getmCitiesMap();
  				for (String s : mCitiesMap.keySet()) {
  					if (city.getText().toString().startsWith(s)) {
  			Intent intent = new Intent();
				intent.putExtra("fanhui", "fanhui222");
				intent.putExtra("chengshi", s);
				intent.putExtra("cityid", mCitiesMap.get(s).intValue());
				setResult(1, intent);
				finish();
  					}
  				}
  			} catch (IOException e) {
  				e.printStackTrace();
  			}
  		}
  	});
  	//list的点击OnItemClickListener
  	
  	listv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position 11 is the "more" entry; every other position indexes both items and
				// cityid.
				if(arg2!=11){
				Intent intent = new Intent();
				intent.putExtra("fanhui", "fanhui222");
				intent.putExtra("chengshi", items.get(arg2));
				intent.putExtra("cityid", cityid[arg2]);
				setResult(1, intent);
				finish();
				}else{
					Intent intent = new Intent(HCityActivity.this, ChshiActivity.class);
					if(cityname!=null){
						intent.putExtra("cityname", cityname);
					}
					// Request code 1; the child's result is handled in onActivityResult.
					startActivityForResult(intent , 1);
				}
			}
		});
    	
  lista=new MylistAdapter(this,R.layout.textzm,  items);
  listv1.setAdapter(lista);
  	
  	
  }
    
  	/**
  	 * Back sends the same "fanhui" result as the back button and consumes the key by returning
  	 * false.
  	 */
  	public boolean onKeyDown(int keyCode, KeyEvent event) {
  		if (keyCode == KeyEvent.KEYCODE_BACK) {
  			Intent intent = new Intent();
  			intent.putExtra("fanhui", "fanhui");
			setResult(1,intent);
  	    	finish();
  	    	  	    	return false;
  	    } else {
  	         return super.onKeyDown(keyCode, event);
  	     }
  	}


  	public void onStatusChanged(String provider, int status, Bundle extras) {
	}


	public void onProviderEnabled(String provider) {
	}


	public void onProviderDisabled(String provider) {
	}


	public void onLocationChanged(Location location) {
		if (location != null) {
			double geoLatitude = location.getLatitude() * 1E6;
			double geoLongitude = location.getLongitude() * 1E6;
			GeoPoint mGeoPoint = new GeoPoint((int) geoLatitude,
					(int) geoLongitude);
			Bundle bundle = location.getExtras();
			// Without extras no message is sent, so the progress view stays visible.
			if (bundle != null) {
				String city = bundle.getString("city");
				String address = bundle.getString("address");
				System.out.println(city + "city");
				Message msg = new Message();
				Bundle b = new Bundle();
				// The city is reported only when the provider also supplied an address; otherwise
				// a failure text is shown in its place.
				if (address != null) {
					System.out.println("jkjkjkj------------");
							b.putString("city", city);
							msg.setData(b);
							handle.sendMessage(msg);

				} else {
					b.putString("city", "对不起，没有定位成功");
					msg.setData(b);
					handle.sendMessage(msg);
	
				}
	
			}
		}

	}

 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 	super.onActivityResult(requestCode, resultCode, data);
 	// "fanhui" from ChshiActivity means it was left without a choice, so this screen stays open.
 	if(data.getStringExtra("fanhui").equals("fanhui")){
 		System.out.println("fanhui ");
 	}else{
 		Intent intent = new Intent();
		intent.putExtra("fanhui", "fanhui222");
		intent.putExtra("chengshi", data.getStringExtra("chengshi"));
		// The child's cityid is forwarded, with -1 used when it is missing.
		intent.putExtra("cityid", data.getIntExtra("cityid", -1));
		setResult(1, intent);
		finish();
 	}
 }

 @Override
 protected void onDestroy() {
 	// The listener is removed again here in case no fix ever reached the handler.
 	mCellLocationProvider.removeLocationListener(locationListenerId);
 	super.onDestroy();

 }

}
