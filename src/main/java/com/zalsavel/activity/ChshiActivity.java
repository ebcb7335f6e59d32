/*
 * Lets the user pick a city from a list grouped under letter headers, and hands the choice back to
 * the caller through setResult with code 1 before finishing. onCreate starts cell-based location.
 * onLocationChanged posts the resolved city name to a main-thread Handler, which hides the
 * progress bar, shows the name in the tappable city view and drops the location listener. init1
 * loads the rows, letter labels, header positions and name-to-id map from EnsenEkiMasterDao. init
 * wires the title bar and a prefix search that scrolls the list. onScroll keeps area_title showing
 * the letter group of the top visible row.
 */
package com.zalsavel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.baidu.mobstat.StatService;
import com.mapbar.android.location.CellLocationProvider;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.common.EnsenEkiMasterDao;
import com.zalsavel.common.MylistAdapter;
import com.zalsavel.inface.SxJiekou;
import com.zalsavel.inface.SxJiekouk;
import com.zalsavel.view.MyViewCity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ChshiActivity extends Activity implements LocationListener,
		AbsListView.OnScrollListener {

	private TextView cityNameView;
	private TextView hiddenTextView;
	private Button backButton;
	private Button extraButton;
	private TextView city;
	private ListView listv1;
	/**
	 * List position of each letter header, indexed by letter order; gengxin scrolls to these
	 * positions, and the DAO replaces the default 26 zeros.
	 */
	private int[] a = new int[26];
	/**
	 * Letter header labels in list order; showNext looks up the label before a given one here.
	 */
	private Vector<String> vector1 = new Vector<String>();
	/**
	 * Search entries, some holding several comma-separated names; the search tests each part by
	 * prefix.
	 */
	private List<String> citys = new ArrayList<String>();
	private EditText et;
	private TextView area_title;
	/**
	 * Section title to put back when the user scrolls above the header recorded in s.
	 */
	String c;
	private MylistAdapter lista;
	MyViewCity myviewcity;
	private CellLocationProvider mCellLocationProvider;
	/**
	 * Position of the last header seen as the first visible row.
	 */
	int s = 0;
	/**
	 * True while c is waiting to be restored; it is cleared after one restore.
	 */
	boolean panh;
	/**
	 * The key returned on registration is the only handle for removing this listener, both in the
	 * handler and in onDestroy.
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
		// A Handler made in onCreate is bound to the main thread's looper, so handleMessage may
		// touch views even when the location callback arrives elsewhere.
		handle = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bb = msg.getData();

				linprogress.setVisibility(View.GONE);
				city.setVisibility(View.VISIBLE);
				city.setText(bb.getString("city"));

				// Removing the listener after the first message stops further updates; the
				// returned flag is not used.
				Boolean a = mCellLocationProvider
						.removeLocationListener(locationListenerKey);
			}

		};

		// init1 runs first because it assigns city, the list and the adapter that the handler and
		// the search listener use.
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
		et = (EditText) findViewById(R.id.edittext);
		ImageButton search = (ImageButton) findViewById(R.id.search);
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// 得到InputMethodManager的实例
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					// 如果开启,关闭软键盘
					imm.toggleSoftInput(
							InputMethodManager.SHOW_IMPLICIT,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}

				String s = et.getText().toString();

				// Empty or blank input leaves the list where it is.
				if (s != null && s.trim().length() > 0) {
					boolean isb = false;
					for (int i = 0; i < citys.size(); i++) {
						String c = citys.get(i);
						System.out.println(c);
						// For a comma-separated entry each part is tested. For example, with
						// "ab,cd" and the query "c", the second part matches and the list scrolls
						// to that entry, 38 px from the top.
						if (c.contains(",")) {
							String[] d = c.split(",");
							for (int j = 0; j < d.length; j++) {
								if (d[j].startsWith(s + "")) {
									lista.notifyDataSetChanged();
									listv1.setSelectionFromTop(i, 38);
									// The title becomes the first character of the matched entry,
									// that is, its letter group.
									c = c.substring(0, 1);
									area_title.setText(c + "");
									isb = true;
									break;
								}
							}
						} else {
							if (citys.get(i).startsWith(s + "")) {
								lista.notifyDataSetChanged();
								listv1.setSelection(i);
								c = c.substring(0, 1);
								area_title.setText(c + "");
								isb = true;
								break;
							}
						}
						// The inner break only leaves the loop over parts; isb also stops the
						// outer loop, so the first matching entry wins.
						if(isb){
							break;
						}
					}
				}
			}
		});
	}

	/**
	 * If the DAO throws IOException, the fields keep their initial values and the stack trace is
	 * printed.
	 */
	private void init1() {
		try {
			EnsenEkiMasterDao em = new EnsenEkiMasterDao(this);
			mCitiesMap = em.getmCitiesMap();
			items = em.quzhi(1, null, null);
			vector1 = em.getVector1();
			citys = em.getCitys();
			a = em.getA();
		} catch (IOException e) {
			e.printStackTrace();
		}
		SxJiekou sx = new SxJiekou();
		SxJiekouk sxk = new SxJiekouk(this, vector1);
		myviewcity = (MyViewCity) this.findViewById(R.id.myviewcity);
		myviewcity.a(sx);
		myviewcity.a(sxk);
		city = (TextView) findViewById(R.id.city);
		area_title = (TextView) findViewById(R.id.area_title);
		listv1 = (ListView) findViewById(R.id.listv1);
		// A transparent cache color hint lets the list background show through while the list
		// scrolls.
		listv1.setCacheColorHint(0);
		city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The located text is matched by prefix against the known city names; a match
				// returns that name and its numeric id.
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

				// 只有城市名（非字母分组标题）才返回结果
				if (items.get(arg2).charAt(0) < 0 || items.get(arg2).charAt(0) > 255) {
					Intent intent = new Intent();
					intent.putExtra("fanhui", "fanhui222");
					intent.putExtra("chengshi", items.get(arg2));
					// The id is the boxed Integer from the map, or null when the name has no
					// entry.
					intent.putExtra("cityid", mCitiesMap.get(items.get(arg2)));
					setResult(1, intent);
					finish();
				}
			}

		});

		lista = new MylistAdapter(this, R.layout.textzm, items);
		listv1.setAdapter(lista);
		new MylistAdapter(this, R.layout.textzm, vector1, "字母");

	}

	/**
	 * Jumps the city list to the header for a letter index; for example, gengxin(2) selects
	 * position a[2].
	 */
	public void gengxin(int arg2) {
		lista.notifyDataSetChanged();
		listv1.setSelection(a[arg2]);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back gives the same "fanhui" result as the back button and ends the activity.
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
			// Degrees are scaled to integer microdegrees for GeoPoint, so 39.9 becomes 39900000.
			double latitude = location.getLatitude() * 1E6;
			double longitude = location.getLongitude() * 1E6;
			// 位置经纬度信息
			GeoPoint point = new GeoPoint((int) latitude, (int) longitude);
			Bundle bundle = location.getExtras();
			// Without extras no message is sent, so the progress view stays visible.
			if (bundle != null) {
				// 移动端获取位置信息
				city = bundle.getString("city");
				address = bundle.getString("address");
				Message msg = new Message();
				Bundle b = new Bundle();
				// A null address means no place was resolved, so the failure text is shown in the
				// city view instead.
				if (address != null) {// 判断是否获取到位置信息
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
		mCellLocationProvider.removeLocationListener(locationListenerKey);
		// Clearing pending messages keeps the handler from updating views after the activity is
		// destroyed.
		handle.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int i = listv1.getFirstVisiblePosition();// 第一条item
		// Scrolling up past the header at s restores the previous group's title once.
		if (panh && s > i) {// 向上滑动 判断是第一次 或者滑过item前面
			area_title.setText(c);// 将栏目复原
			panh = false;
		}
		listv1.getLastVisiblePosition();

		// 首字符在 0-255 之间的 item 是字母分组标题
		if (items.get(i).charAt(0) >= 0 && items.get(i).charAt(0) <= 255) {
			s = i;// 赋值给第一item的i
			area_title.setText(items.get(i));// 栏目赋值
			c = showNext(items.get(i));// 前一个字母分组
			panh = true;
		}
	}

	/**
	 * Returns the label before the given one in vector1. For the first label, or a label that is
	 * not found, it returns "a".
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
