/*
 * Lets the user pick a city from a list grouped under letter headers, with a second list of
 * letters beside it, and returns the choice through setResult with code 1. onCreate starts
 * cell-based location. onLocationChanged posts the resolved city to a main-thread Handler, which
 * swaps the progress bar for the tappable city view and removes the listener. init1 loads rows,
 * letter labels, header positions and the name-to-id map from EnsenEkiMasterDao. Tapping a letter
 * in listv2 jumps listv1 to that group. onScroll keeps area_title in step with the top visible
 * row, and several steps print debug output to stdout.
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
import android.widget.AbsListView;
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
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CopyOfChshiActivity extends Activity implements
		LocationListener, AbsListView.OnScrollListener {

	private TextView cityNameView;
	private TextView hiddenTextView;
	private Button backButton;
	private Button extraButton;
	private TextView city;
	private ListView listv1;
	private ListView listv2;
	/**
	 * Position in listv1 of each letter header, indexed the same way as the rows of listv2.
	 */
	private int[] a = new int[26];
	private Vector<String> vector1 = new Vector<String>();
	private TextView area_title;
	/**
	 * Title to restore when scrolling back above the header at s.
	 */
	String c;
	private MylistAdapter lista;
	private CellLocationProvider mCellLocationProvider;
	/**
	 * Position of the last header seen at the top of listv1.
	 */
	int s = 0;
	/**
	 * True while c is still waiting to be restored.
	 */
	boolean panh;
	/**
	 * Key from addLocationListener; it is needed to remove the listener in the handler and in
	 * onDestroy.
	 */
	private String locationListenerKey;
	private LinearLayout linprogress;
	private Handler handle;
	private List<String> items;
	private Map<String, Integer> mCitiesMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chengshi);
		panh = true;
		mCellLocationProvider = new CellLocationProvider(this);

		locationListenerKey = mCellLocationProvider.addLocationListener(this);
		mCellLocationProvider.enableLocation();
		linprogress = (LinearLayout) findViewById(R.id.linprogress);
		// Built in onCreate, so messages are handled on the main thread and may update views.
		handle = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bb = msg.getData();

				linprogress.setVisibility(View.GONE);
				city.setVisibility(View.VISIBLE);
				city.setText(bb.getString("city"));

				// After the first result, location updates stop; the boolean is unused.
				Boolean a = mCellLocationProvider
						.removeLocationListener(locationListenerKey);
			}

		};

		// init1 comes first because it assigns city, which the handler writes to.
		init1();
		init();
	}

	@Override
	public void onResume() {
		StatService.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void init() {

		cityNameView = (TextView) this.findViewById(R.id.tv1);
		hiddenTextView = (TextView) this.findViewById(R.id.tv);
		backButton = (Button) this.findViewById(R.id.button0);
		extraButton = (Button) this.findViewById(R.id.button1);
		extraButton.setVisibility(View.GONE);
		String cityName = getIntent().getStringExtra("cityname");
		cityNameView.setText(cityName);
		hiddenTextView.setVisibility(View.GONE);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent();
				intent1.putExtra("fanhui", "fanhui");
				setResult(1, intent1);
				finish();
			}
		});
	}

	/**
	 * The views are looked up before the DAO call so the listeners have targets; if the DAO throws
	 * IOException, items and the map keep their initial values.
	 */
	private void init1() {
		city = (TextView) findViewById(R.id.city);
		area_title = (TextView) findViewById(R.id.area_title);
		listv1 = (ListView) findViewById(R.id.listv1);
		listv2 = (ListView) findViewById(R.id.listv2);
		// Transparent cache hints let the backgrounds show during scrolling.
		listv1.setCacheColorHint(0);
		listv2.setCacheColorHint(0);
		try {
			EnsenEkiMasterDao em = new EnsenEkiMasterDao(this);
			mCitiesMap = em.getmCitiesMap();
			items = em.quzhi(1, null, null);
			vector1 = em.getVector1();
			a = em.getA();
		} catch (IOException e) {
			e.printStackTrace();
		}
		city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each known city name is tested as a prefix of the displayed location; a match
				// returns that name and its id.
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
			}
		});
		listv1.setOnScrollListener(this);
		listv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int arg2,
					long arg3) {

				// First chars in 0–255 mark letter header rows, which are only logged; other rows
				// are city names and are returned.
				if (items.get(arg2).charAt(0) >= 0 && items.get(arg2).charAt(0) <= 255) {
					System.out.println(items.get(arg2) + "-----" + arg2
							+ "items.get(arg2)-----arg2");
				} else {
					Intent intent = new Intent();
					intent.putExtra("fanhui", "fanhui222");
					intent.putExtra("chengshi", items.get(arg2));
					System.out.println(items.get(arg2) + "items.get(arg2)");
					System.out.println(mCitiesMap.get(items.get(arg2))
							+ "mCitiesMap.get(items.get(arg2))");
					// The id is the boxed map value, or null if the name has no entry.
					intent.putExtra("cityid", mCitiesMap.get(items.get(arg2)));
					setResult(1, intent);
					finish();
				}
			}

		});

		lista = new MylistAdapter(this, R.layout.textzm, items);
		listv1.setAdapter(lista);
		MylistAdapter listb = new MylistAdapter(this, R.layout.textzm, vector1, "字母");
		listv2.setAdapter(listb);

		listv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				lista.notifyDataSetChanged();
				// Row arg2 of the letter list maps to a header position. For example, tapping the
				// third letter selects position a[2] in listv1.
				listv1.setSelection(a[arg2]);
			}

		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the "fanhui" result, the same as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("fanhui", "fanhui");
			setResult(1, intent);
			finish();
			return false;
		} else
			return super.onKeyDown(keyCode, event);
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

	// 当地理位置更改时此方法被调用
	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			String city;
			String address;
			// The position is converted to integer microdegrees for GeoPoint, so 116.4 becomes
			// 116400000.
			double latitude = location.getLatitude() * 1E6;
			double longitude = location.getLongitude() * 1E6;
			// 位置经纬度信息
			GeoPoint point = new GeoPoint((int) latitude, (int) longitude);
			Bundle bundle = location.getExtras();
			// Without extras nothing is posted and the progress view stays.
			if (bundle != null) {
				// 移动端获取位置信息
				city = bundle.getString("city");
				address = bundle.getString("address");
				System.out.println(city + "city");
				Message msg = new Message();
				Bundle b = new Bundle();
				// A null address means the lookup failed, so a failure message replaces the city
				// name.
				if (address != null) {// 判断是否获取到位置信息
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
	protected void onDestroy() {
		// Unregistering stops callbacks into a destroyed activity.
		mCellLocationProvider.removeLocationListener(locationListenerKey);
		super.onDestroy();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		System.out.println(scrollState + "--------------scrollState");

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int i = listv1.getFirstVisiblePosition();// 第一条item
		System.out.println(s + "---s");
		System.out.println(i+"---i");
		// When the top row moves above the recorded header, the previous group's title comes back
		// once.
		if (panh && s > i) {// 向上滑动 判断是第一次 或者滑过item前面
			area_title.setText(c);// 将栏目复原
			panh = false;
		}
		listv1.getLastVisiblePosition();

		// 首字符在 0-255 之间的 item 是字母分组标题
		if (items.get(i).charAt(0) >= 0 && items.get(i).charAt(0) <= 255) {
			System.out.println(items.get(i) + "items.get(i)");
			s = i;// 赋值给第一item的i
			area_title.setText(items.get(i));// 栏目赋值
			System.out.println(i + "I---------------------");// 第一个item i
			c = showNext(items.get(i));// 前一个字母分组
			System.out.println(c + "c");
			panh = true;
		}
	}

	/**
	 * Returns the label before the given one in vector1, or "a" for the first label or one that is
	 * not found. For example, with A, B, C, showNext("C") is "B".
	 */
	public String showNext(String string) {
		for (int i = 1; i < vector1.size(); i++) {
			if (string.equals(vector1.get(i))) {
				return vector1.get(i - 1);
			}
		}
		return "a";
	}
}
