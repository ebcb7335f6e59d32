/*
 * Lists the districts of the city whose id comes in the "cityid" extra, beside a Gallery of index
 * labels that jumps the ListView to the matching section. quzhi queries EnsenEkiMasterDao, which
 * also supplies the index labels, the name-to-id map and the label positions. A mapOrlist of
 * "list" loads every district, and any other value passes the "有坐标" filter. Tapping a district
 * stores the choice in static CommonCanshu fields: one set for list mode, and the "2" set plus x/y
 * coordinates for map mode. The sub-district is reset to "不限", and the activity returns result
 * code 11 with the city name and id.
 */
package com.zalsavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.EnsenEkiMasterDao;
import com.zalsavel.common.MylistAdapter;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ShiquActivity extends Activity {
	private Button backButton, rightButton;// 两个button按钮
	private TextView titleText, hiddenText;// 标题栏
	/**
	 * Filled by quzhi; maps a district name to its id when an item is clicked.
	 */
	private Map<String, Integer> mCitiesMap;// 用于存放所有的地区 名称-id
	private Gallery gallery;
	private ListView list;
	private Vector<String> vector;
	private List<String> items;// 所有的listview中的地区
	/**
	 * Entry i holds the ListView position of the section for gallery label i; quzhi replaces this
	 * array with the DAO's array.
	 */
	private int[] letterPositions = new int[26];// 保存序号
	private String tj; // 根据此id找到区名
	/**
	 * equals is called on this value, so the "mapOrlist" extra must be present.
	 */
	private String mapOrlist;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shiqulist);
		// The int id becomes a string for the DAO query; when the extra is missing, the default
		// gives "-11".
		tj = getIntent().getIntExtra("cityid", -11) + "";
		mapOrlist = getIntent().getStringExtra("mapOrlist");
		init();
		 init1();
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
		titleText = (TextView) findViewById(R.id.tv1);
		hiddenText = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		rightButton = (Button) findViewById(R.id.button1);
		rightButton.setVisibility(View.GONE);
		titleText.setText(getIntent().getStringExtra("cityname"));
		hiddenText.setVisibility(View.GONE);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void init1() {
		gallery = (Gallery) findViewById(R.id.gallery);
		list = (ListView) findViewById(R.id.listsq);
		if (mapOrlist.equals("list")) {
			items = quzhi(null);
		} else {
			items = quzhi("有坐标");
		}
		// A cache colour hint of 0 keeps the list background transparent while it scrolls.
		list.setCacheColorHint(0);
		list.setAdapter(new MylistAdapter(this, R.layout.textv, items));// 设置适配器背景
		gallery.setAdapter(new GalleryAdapter());
		// Click and selection both jump the list; arg2 indexes letterPositions, so the array needs
		// an entry for every label in vector.
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {// gallery的单击响应
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						list.setSelection(letterPositions[arg2]);// ListView中返回的元素的位置
					}
				});
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				list.setSelection(letterPositions[arg2]);// ListView中返回的元素的位置
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Index headers such as "A" (code 65) fall inside 0..255 and are ignored; a
				// Chinese district name falls outside that range and is handled.
				if (items.get(arg2).charAt(0) < 0
						|| items.get(arg2).charAt(0) > 255) {// ListView点击响应-跳过字母索引项
					// When no condition is set in CommonCanshu, the tap does nothing and the
					// activity stays open.
					if (CommonCanshu.getTiaojian() == null) {
						System.out.println("CommonCanshu.getTiaojian()==null");
					} else {
						Intent intent = new Intent();// 意图 传递值
						intent.putExtra("citynamez", getIntent().getStringExtra(
								"cityname"));// 市的名字
						intent.putExtra("cityid", tj);// 市的id
						if (mapOrlist.equals("list")) {
							CommonCanshu.setSqming(items.get(arg2));// 市区名称
							// mCitiesMap.get returns null for an unknown name, and concatenation
							// then stores the text "null" as the id.
							CommonCanshu.setSqid(mCitiesMap.get(items.get(arg2))
									+ "");// 市区的id
							CommonCanshu.setZqname("不限");// 不限
							CommonCanshu.setBlockId("");// 不限id
						} else {
							CommonCanshu.sqming2 = items.get(arg2);// 市区名称
							CommonCanshu.sqid2 = mCitiesMap.get(items
									.get(arg2))
									+ "";// 市区的id
							CommonCanshu.zqname2 = "不限";// 不限
							CommonCanshu.blockId2 = "";// 不限id
							// Coordinates come from static maps in EnsenEkiMasterDao keyed by
							// district name.
							CommonCanshu.sqming2_x = EnsenEkiMasterDao.double_x_map.get(items.get(arg2));
							CommonCanshu.sqming2_y = EnsenEkiMasterDao.double_y_map.get(items.get(arg2));
							System.out.println(CommonCanshu.sqming2_x+"sqming2_x");
							System.out.println(CommonCanshu.sqming2_y+"sqming2_y");
						}

						// Code 11 tells the caller that a district was chosen; the city name and
						// id travel in the intent.
						ShiquActivity.this.setResult(11, intent);// 返回值
						finish();
					}
				}
			}
		});

	}

	/**
	 * Queries level 0 with the single id tj and the optional filter; on IOException it prints the
	 * error and returns null, leaving vector, mCitiesMap and letterPositions unchanged.
	 */
	private List<String> quzhi(String zuobiao) {

		List<String> twotj = null;
		try {
			EnsenEkiMasterDao em = new EnsenEkiMasterDao(this);
			String[] stj = { tj };
			List<String> ss = em.quzhi(0, stj, zuobiao);
			vector = em.getVector1();// 索引值
			mCitiesMap = em.getmCitiesMap();// 所有区域 字符-city和数字-id
			letterPositions = em.getA();// 位置
			twotj = ss;
		} catch (IOException e) {

			e.printStackTrace();
		}
		return twotj;
	}

	/**
	 * Shows one label per vector entry, reusing recycled TextViews through the ViewHold tag.
	 */
	class GalleryAdapter extends BaseAdapter {

		public int getCount() {
			return vector.size();
		}

		public Object getItem(int position) {

			return null;
		}

		public long getItemId(int position) {

			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold mViewHold;
			System.out.println("创建viewholder");
			if (convertView == null) {
				convertView = new TextView(ShiquActivity.this);
				mViewHold = new ViewHold();
				mViewHold.textview = (TextView) convertView;
				convertView.setTag(mViewHold);
			} else {
				mViewHold = (ViewHold) convertView.getTag();
			}

			mViewHold.textview.setText(vector.get(position));
			mViewHold.textview.setTextColor(getResources().getColor(R.color.black));
			mViewHold.textview.setTextSize(13);
			return convertView;
		}
	}

	static class ViewHold {
		TextView textview;
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		mCitiesMap = null;
	}
}
