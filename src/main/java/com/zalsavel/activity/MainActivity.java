/*
 * Home screen of a housing app. On create it starts a cell-based location request, binds the
 * buttons, and restores the saved city from the cityInfos preferences into its own fields and into
 * the static CommonCanshu state that the other screens read. A location fix reaches
 * onLocationChanged, is packed into a Message and handed to the handler, which shows the located
 * city and, while position is true, matches it against the city list and adopts it; the handler
 * then unregisters the listener. One shared click listener routes the buttons to other screens,
 * and the listing screens open only once a city is set. The city picker reports back through
 * onActivityResult, onResume clears the search filters held in CommonCanshu, and BACK saves the
 * city before showing an exit dialog.
 */
package com.zalsavel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mapbar.android.location.CellLocationProvider;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.history.Menu2Activity;
import com.zalsavel.activity.more.MoreActivity;
import com.zalsavel.activity.rent.RentMainActivity;
import com.zalsavel.activity.resale.ResaleMainActivity;
import com.zalsavel.activity.shoucang.Menu3Activity;
import com.zalsavel.activity.xiaoqu.XiaoquMainActivity;
import com.zalsavel.activity.xinfang.XinfangMainActivity;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.EnsenEkiMasterDao;
import com.zalsavel.common.MyAnimation2;
import com.zalsavel.common.ToastUtil;
import com.zalsavel.view.MyDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity implements LocationListener {
	

	/**
	 * Looked up in init(), so nothing may call methods on them before init() has run.
	 */
	private Button button_more, button_position, button_resale, button_xinfang,
			button_xiaoqu, button_rent, button_shoucang, button_history,
			button_city,button_picture;

	/**
	 * Fallback id used when no city is saved and when the picker result carries no cityid; it is
	 * saved as-is by the back key.
	 */
	private int cityid = -11;

	/**
	 * onActivityResult and onKeyDown spell the same file name as a literal, so a rename has to
	 * change all three places.
	 */
	private final String CITY_INFOS = "cityInfos";

	private Intent intent_resale, intent_xinfang, intent_rent, intent_xiaoqu,
			intent_shangcang, intent_history, intent_more;

	/**
	 * Selected city; onCreate fills it from preferences, so it starts as the placeholder text when
	 * nothing was saved.
	 */
	private String cityname = null;

	/**
	 * While true, the next fix may replace the current city; opening a listing or picking a city
	 * sets it false, so a late fix cannot override that choice.
	 */
	private Boolean position;

	private TextView text, text_position;

	private ProgressBar progressbar;
	private CellLocationProvider mCellLocationProvider;
	/**
	 * Id returned by addLocationListener, needed to unregister; jianting overwrites it, so only
	 * the latest registration can be removed.
	 */
	private String locationListenerId;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);
		context = this.getApplicationContext();
		position = true;

		// Registers the listener before the views exist; any fix only reaches the views later
		// through the handler.
		jianting();

		init();

		// Must follow init(), which assigns the buttons this dereferences; setXinfang below must
		// follow it too, because setOnClickListener makes a view clickable again.
		button_click();

		// When nothing is saved, the placeholder text is shown and stored, and the listing buttons
		// later compare against that same string to refuse navigation.
		SharedPreferences spf = getSharedPreferences(CITY_INFOS,
				Activity.MODE_PRIVATE);
		button_city.setText(spf.getString("cityname", "选择城市"));

		cityname = spf.getString("cityname", "选择城市");
		cityid = spf.getInt("cityid", -11);

		// Publishes the restored city to CommonCanshu, where onClick checks it, then sets the
		// new-home button state for that city.
		CommonCanshu.setCityname(cityname);
		CommonCanshu.setCityid(cityid);
		setXinfang(cityname);

		MyAnimation2 myAnimation = new MyAnimation2();
		View view =  findViewById(R.id.frame);
		view.startAnimation(myAnimation);

	}

	/**
	 * A single listener serves all these buttons, and onClick tells them apart by view id.
	 */
	private void button_click() {

		button_position.setOnClickListener(clickListener);
		button_xinfang.setOnClickListener(clickListener);
		button_resale.setOnClickListener(clickListener);
		button_rent.setOnClickListener(clickListener);
		button_xiaoqu.setOnClickListener(clickListener);
		button_shoucang.setOnClickListener(clickListener);
		button_history.setOnClickListener(clickListener);
		button_city.setOnClickListener(clickListener);
		button_more.setOnClickListener(clickListener);
		button_picture.setOnClickListener(clickListener);
		deleate_button2.setOnClickListener(clickListener);

	}

	@Override
	public void onPause() {

		// Analytics pause calls, paired with the resume calls in onResume.
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {

		StatService.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);
		// Every return to the home screen resets all search conditions in CommonCanshu, the plain
		// set and the 2-suffixed set alike, so a new search starts from defaults.
		CommonCanshu.tiaojian_maporlist = null;
		CommonCanshu.erf_tiaojian = null;
		CommonCanshu.paxudi = 0;
		CommonCanshu.BUTTON_POSITION = 1;

		// ///////map两个list展示条件
		CommonCanshu.TextTiSHI = null;
		CommonCanshu.TextTiSHI_common = null;
		CommonCanshu.TextTiSHI_MAP = null;
		CommonCanshu.TextTiSHI_MAP_TOP = null;
		CommonCanshu.TextTiSHI_TOP = null;

		CommonCanshu.i1 = 0;
		CommonCanshu.setI2(0);
		CommonCanshu.setEsfi1(0);
		CommonCanshu.setEsfi2(0);
		CommonCanshu.setAreai1(0);
		CommonCanshu.setAreai2(0);
		CommonCanshu.setBeddi(0);
		CommonCanshu.setJunjia1(0);
		CommonCanshu.setJunjia2(0);
		CommonCanshu.setJftime(0);
		CommonCanshu.setKptime(0);
		CommonCanshu.setCqnx(0);
		CommonCanshu.setTypesz(0);
		CommonCanshu.setZhuangxdi(0);

		CommonCanshu.setZffsdi(0);

		CommonCanshu.sqming = null;
		CommonCanshu.sqid = null;
		CommonCanshu.zqname = null;
		CommonCanshu.blockId = null;

		CommonCanshu.xlmz = null;
		CommonCanshu.ditieid = 0;
		CommonCanshu.dtzhandian = null;
		CommonCanshu.seqId = 0;

		CommonCanshu.gjxl = null;
		CommonCanshu.busid = 0;
		CommonCanshu.gjzhandian = null;

		CommonCanshu.seqId_bus = 0;

		CommonCanshu.guanjianzi = null;

		CommonCanshu.sqming2 = null;
		CommonCanshu.sqid2 = null;
		CommonCanshu.zqname2 = null;
		CommonCanshu.blockId2 = null;

		CommonCanshu.xlmz2 = null;
		CommonCanshu.ditieid2 = 0;
		CommonCanshu.dtzhandian2 = null;
		CommonCanshu.seqId2 = 0;

		CommonCanshu.gjxl2 = null;
		CommonCanshu.busid2 = 0;
		CommonCanshu.gjzhandian2 = null;

		CommonCanshu.seqId_bus2 = 0;

		// Wipes every key in the itcast111 preference file on each resume.
		SharedPreferences spf = getSharedPreferences("itcast111", MODE_PRIVATE);
		spf.edit().clear().commit();

	}

	private void init() {
		StringBuffer sb = new StringBuffer();

		SharedPreferences sp = context.getSharedPreferences("userInfo1",
				Context.MODE_PRIVATE);
		// Writes the same fixed pair into userInfo1 on every create.
		sp.edit().putString("value", "value").commit();

		button_more = (Button) super.findViewById(R.id.button_more);

		button_position = (Button) super.findViewById(R.id.button_position);

		button_resale = (Button) super.findViewById(R.id.button_resale);

		button_xinfang = (Button) super.findViewById(R.id.button_xinfang);

		button_xiaoqu = (Button) super.findViewById(R.id.button_xiaoqu);

		button_rent = (Button) super.findViewById(R.id.button_rent);

		button_shoucang = (Button) super.findViewById(R.id.button_shoucang);
		button_history = (Button) super.findViewById(R.id.button_history);
		button_city = (Button) this.findViewById(R.id.button_city);
		
		progressbar = (ProgressBar) super.findViewById(R.id.progress);
		text = (TextView) super.findViewById(R.id.text);
		text_position = (TextView) super.findViewById(R.id.textview);
		// Status shown while locating; handleMessage replaces it once a fix arrives.
		text.setText("正在定位，请稍候");
		
		//picture button
		button_picture = (Button) super.findViewById(R.id.picture);
		
		deleate_button2 = (Button) super.findViewById(R.id.deleate_button2);

		// The intents are built once and reused, so a later putExtra with the same key replaces
		// the earlier value.
		intent_resale = new Intent(this, ResaleMainActivity.class);
		intent_xinfang = new Intent(this, XinfangMainActivity.class);
		intent_rent = new Intent(this, RentMainActivity.class);
		intent_xiaoqu = new Intent(this, XiaoquMainActivity.class);
		intent_shangcang = new Intent(this, Menu3Activity.class);
		intent_history = new Intent(this, Menu2Activity.class);
		intent_more = new Intent(this, MoreActivity.class);

	}

	private void jianting() {
		// Each call makes a fresh provider and listener and replaces both fields; the refresh
		// button calls this again after the handler has removed the previous listener.
		mCellLocationProvider = new CellLocationProvider(this);
		locationListenerId = mCellLocationProvider.addLocationListener(this);
		mCellLocationProvider.enableLocation();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	// 监听位置发生改变
	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			// Degrees scaled to micro-degrees, e.g. 39.9 becomes 39900000.0; these values are only
			// printed.
			double geoLatitude = location.getLatitude() * 1E6;
			double geoLongitude = location.getLongitude() * 1E6;
			System.out.println(geoLatitude + "geoLatitude");
			System.out.println(geoLongitude + "geoLongitude");
			// The city and address come from the provider's extras, and nothing is sent when the
			// extras are missing.
			Bundle bundle = location.getExtras();
			if (bundle != null) {
				// 获取定位城市、定位地址信息

				String city = bundle.getString("city");
				String address = bundle.getString("address");

				System.out.println(city + "city");
				System.out.println(bundle.getString("address") + "address");
				Message msg = new Message();
				Bundle b = new Bundle();
				// Without an address the failure text is sent as the city with coordinates 0,0 and
				// no address key, so the handler stores a null address.
				if (address != null) {

					b.putDouble("lat", location.getLatitude());
					b.putDouble("lon", location.getLongitude());
					System.out.println("lat" + location.getLatitude());
					b.putString("city", city);
					b.putString("address", address);
					msg.setData(b);
					// Queued to the handler, which was created on the main thread, so the UI work
					// happens on the main looper.
					handle.sendMessage(msg);
				} else {
					b.putString("city", "没有定位成功，请重新定位");
					b.putDouble("lat", 0);
					b.putDouble("lon", 0);
					msg.setData(b);
					handle.sendMessage(msg);
				}

			}
		} else {
			System.out.println("location----null");
		}

	}

	// handler机制
	private Handler handle = new Handler() {
		// Runs on the main looper, so a fix queued while onCreate is still running is handled only
		// after init() has bound the views it touches. The local cityname holds the located name; the
		// matched city also goes into the fields that the back key saves.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bb = msg.getData();

			String cityname = bb.getString("city");
			progressbar.setVisibility(View.GONE);
			button_position.setVisibility(View.VISIBLE);
			text.setText("当前定位城市:");
			text_position.setVisibility(View.VISIBLE);
			text_position.setText(cityname);
			System.out.println("当前定位城市是：" + cityname);
			// Stored for other screens; after a failed lookup they become null and 0.0.
			CommonCanshu.address = bb.getString("address");
			CommonCanshu.lon = bb.getDouble("lon");
			CommonCanshu.lat = bb.getDouble("lat");
			System.out.println(bb.getDouble("lon"));
			System.out.println(bb.getDouble("lat"));

			if (position) {
				// 用定位城市匹配城市列表
				try {
					EnsenEkiMasterDao em = new EnsenEkiMasterDao(
							MainActivity.this);
					Map<String, Integer> mCitiesMap = em.getmCitiesMap();
					List<String> items = em.quzhi(1, null, null);
					// Prefix match, e.g. a located name "Shanghai City" matches the list entry
					// "Shanghai". Every matching entry is applied in list order, so the last match
					// wins.
					for (String s : items) {
						if (cityname.startsWith(s)) {
							int i = mCitiesMap.get(s).intValue();

							CommonCanshu.setCityid(i);
							CommonCanshu.setCityname(s);
							MainActivity.this.cityname = s;
							cityid = i;
							setXinfang(s);

							System.out.println("handleMessage");
							System.out.println(CommonCanshu.cityname);
							button_city.setText(s + "");

						}
					}

				} catch (IOException e) {
					e.printStackTrace();
				}

				// Cleared even when nothing matched or the lookup threw, so only one fix per
				// locate request can set the city.
				position = false;

			}

			// Stops updates after the first fix, whatever the outcome.
			Boolean bbb = mCellLocationProvider
					.removeLocationListener(locationListenerId);
			System.out.println(bbb + "bbb");

		}
	};

	private Button deleate_button2;


	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button_xinfang:

				// Opening a listing clears position, so a fix still pending cannot change the city
				// under the opened screen.
				position = false;
				System.out.println(CommonCanshu.cityname + "CommonCanshu.cityname");
				// The placeholder means no city yet; the toast asks the user to pick a city or
				// wait for location.
				if (!CommonCanshu.cityname.equals("选择城市")) {
					// The listings read the zufang extra; rent passes "zufang", the others pass
					// the resale label.
					intent_xinfang.putExtra("zufang", "二手房");
					startActivity(intent_xinfang);
				} else {
					ToastUtil.showMessage(MainActivity.this, "请选择城市或者等待定位");
				}

				break;

			case R.id.button_resale:
				position = false;
				System.out.println(CommonCanshu.cityname + "CommonCanshu.cityname");
				if (!CommonCanshu.cityname.equals("选择城市")) {
					intent_resale.putExtra("zufang", "二手房");
					startActivity(intent_resale);
				} else {
					ToastUtil.showMessage(MainActivity.this, "请选择城市或者等待定位");
				}
				
				
				break;

			case R.id.button_rent:
				position = false;
				System.out.println(CommonCanshu.cityname + "CommonCanshu.cityname");
				if (!CommonCanshu.cityname.equals("选择城市")) {
					intent_rent.putExtra("zufang", "zufang");
					startActivity(intent_rent);
				} else {
					ToastUtil.showMessage(MainActivity.this, "请选择城市或者等待定位");
				}
				break;
			case R.id.button_xiaoqu:
				position = false;
				System.out.println(CommonCanshu.cityname + "CommonCanshu.cityname");
				if (!CommonCanshu.cityname.equals("选择城市")) {
					startActivity(intent_xiaoqu);
				} else {
					ToastUtil.showMessage(MainActivity.this, "请选择城市或者等待定位");
				}
				

				break;
			// History and shoucang open without a city check.
			case R.id.button_history:
				startActivity(intent_history);

				break;
			case R.id.button_shoucang:
				startActivity(intent_shangcang);

				break;

			case R.id.button_city:
				Intent intent = new Intent(MainActivity.this,
						HCityActivity.class);
				// Passes the current city to the picker; the result comes back with request code
				// 1.
				if (cityname != null) {
					intent.putExtra("cityname", cityname);
				}
				
				startActivityForResult(intent, 1);

				break;

			case R.id.button_more:
				startActivity(intent_more);
				break;
			case R.id.picture:
				//图片展示
				if(CommonCanshu.picture){
					CommonCanshu.picture=false;
					button_picture.setBackgroundResource(R.drawable.index_text);
					System.out.println("已经切换到无图模式");
					ToastUtil.showMessage(MainActivity.this, "已经切换到无图模式");
				}else{
					button_picture.setBackgroundResource(R.drawable.index_eys);
					CommonCanshu.picture=true;
					
					System.out.println("-----------------已经切换到有图模式");
					ToastUtil.showMessage(MainActivity.this, "已经切换到有图模式");
				}
				break;
				
			case R.id.deleate_button2:
				
				// Deletion runs only after the positive button is pressed; cancel does nothing.
				Dialog dialog2 = new AlertDialog.Builder(MainActivity.this).
                // 设置标题
                setTitle("安居在线提示！").setMessage("确定要删除图片缓存吗?")
                // 设置确定按钮
            .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                // 设置按钮监听
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                  boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED); 
                  
                  System.out.println("取消----删除缓存");
              	
              	// With storage mounted it clears the external image folder, otherwise the app's
              	// internal cache folder.
              	if(sdCardExist){
              		final String IMAGEFILEPATH = "/sdcard/zalsavel/images/image";
              	         File file = new File(IMAGEFILEPATH);
              	
              	         if(file.exists()){
              	
              	                   // delAllFile empties the folder first, because File.delete
              	                   // removes a directory only when it is empty.
              	                   CommonFangfa.delAllFile(IMAGEFILEPATH); 
              	
              	                   String filePath = IMAGEFILEPATH.toString().toString();
              	                   File myFilePath = new File(filePath); 
              	                   myFilePath.delete(); // 删除空文件夹
              	               file.delete();
              	               
              	              	}
             
              	}else{
              		final String IMAGEFILEPATH = "/data/data/com.zalsavel.activity/cache/";
         	         File file = new File(IMAGEFILEPATH);
         	
         	         if(file.exists()){
         	
         	                   CommonFangfa.delAllFile(IMAGEFILEPATH); 
         	
         	                   String filePath = IMAGEFILEPATH.toString().toString();
         	                   File myFilePath = new File(filePath); 
         	                   myFilePath.delete(); // 删除空文件夹
         	               file.delete();
         	               
         	              	}
	
					}
              	
              	
                // This second folder is cleared in both cases; note its capitalised name differs
                // from the first path.
                final String IMAGEFILEPATH2 ="/sdcard/Zalsavel/images/";
           
           	         File file2 = new File(IMAGEFILEPATH2);
           	
           	         if(file2.exists()){
           	
           	                   CommonFangfa.delAllFile(IMAGEFILEPATH2); 
           	
           	                   String filePath = IMAGEFILEPATH2.toString().toString();
           	                   File myFilePath = new File(filePath); 
           	                   myFilePath.delete(); // 删除空文件夹
           	               file2.delete();
           	               
           	              	}
           	         // Shown whether or not any folder existed.
           	         ToastUtil.showMessage(MainActivity.this, "图片缓存删除成功!");
                }
            }).setNegativeButton("取消",new DialogInterface.OnClickListener() {//设置取消按钮
            	 @Override
                 public void onClick(DialogInterface dialog, int whichButton){
                     
                 }
            }).create();
				dialog2.show();
				
				
				break;
			case R.id.button_position:

				// Restarts locating: position is set true so the coming fix may replace the city,
				// and the UI goes back to the progress state.
				position = true;
				progressbar.setVisibility(View.VISIBLE);
				button_position.setVisibility(View.GONE);
				text.setText("正在定位...");
				text_position.setVisibility(View.GONE);
				jianting();

				break;
			}

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// The picker sends fanhui equal to "fanhui" when no city was chosen; the label is then
			// restored from the saved preference, and data must not be null.
			if (data.getStringExtra("fanhui").equals("fanhui")) {
				SharedPreferences spf = getSharedPreferences("cityInfos",
						Activity.MODE_PRIVATE);
				button_city.setText(spf.getString("cityname", "选择城市"));

			} else {
				// A chosen city clears position, so a later fix does not override it, and updates
				// both local and CommonCanshu state.
				position = false;
				cityid = data.getIntExtra("cityid", -11);
				cityname = data.getStringExtra("chengshi");
				CommonCanshu.setCityid(cityid);
				CommonCanshu.setCityname(cityname);
				setXinfang(cityname);

				System.out.println(cityid + "cityid");
				System.out.println(cityname + "cityname");
				button_city.setText(data.getStringExtra("chengshi"));
			}

			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			System.out.println("cityid" + cityid);
			
			SharedPreferences spf = getSharedPreferences("cityInfos",
					Activity.MODE_PRIVATE);
			// Only the first key-down of a press saves. Because a null cityname is stored as a
			// removal, the next launch falls back to the placeholder. BACK is consumed, so the dialog
			// is the only way out.
			spf.edit().putString("cityname", cityname).putInt("cityid", cityid).commit();

			//回退动画
			View view = findViewById(R.id.frame);
			// The frame view is passed to the dialog for the exit animation.
			MyDialog dialog = new MyDialog(this,R.style.MyDialog2, view);
			dialog.show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}


	
	public void setXinfang(String cityname) {
		System.out.println( "///////获得的城市是：" +cityname);
		
		// Only these three cities enable the new-home button; any other name, null included, makes
		// it unclickable with blank text and a dark background.
		if("北京".equals(cityname)||"上海".equals(cityname)||"沈阳".equals(cityname)){
			button_xinfang.setClickable(true);
			button_xinfang.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.index_bg8));
			button_xinfang.setText("新房");
		
		}	else{
			button_xinfang.setClickable(false);
			button_xinfang.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.xinfangblack));
			button_xinfang.setText("");
		}
		
		}

	@Override
	protected void onDestroy() {
		System.out.println("mainactivity-------------------------destroy");
		// Removes only the listener whose id was stored last.
		mCellLocationProvider.removeLocationListener(locationListenerId);
		super.onDestroy();
	}


}
