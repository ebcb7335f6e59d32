/*
 * Lists the sub-districts of the district whose id and name come in the "sqid" and "sqming"
 * extras. It uses the same DAO query and the same index gallery and letter-jump behaviour as the
 * district list. When the query returns no entries, it shows "没有子市区" and closes. Tapping an entry
 * stores the sub-district name and id in CommonCanshu: the list fields in list mode, and the "2"
 * fields plus x/y coordinates in map mode. It then returns result code 12, while the back key
 * returns code 2.
 */
package com.zalsavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.zalsavel.common.ToastUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ZiShiquActivity extends Activity {
	private Button backButton, rightButton;// 两个button按钮
	private TextView titleText,hiddenText;// 标题栏
	private Map<String, Integer> mCitiesMap;// 用于存放所有的地区 名称-id
	private Gallery gallery;
	private ListView list;
	private Vector<String> vector;
	private List<String> items;// 所有的listview中的地区
	private int[] letterPositions = new int[26];// 保存序号
	/**
	 * tj is the district id passed to the DAO query; sqname is shown as the title.
	 */
	private String tj ,sqname;// 市区id
	private String mapOrlist;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shiqulist);
		mapOrlist=getIntent().getStringExtra("mapOrlist");
		tj=getIntent().getStringExtra("sqid");
		sqname=getIntent().getStringExtra("sqming");
		init();
		init1();
	}
	//友盟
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
		titleText = (TextView)findViewById(R.id.tv1);
		hiddenText = (TextView)findViewById(R.id.tv);
		backButton = (Button)findViewById(R.id.button0);
		rightButton = (Button)findViewById(R.id.button1);
		rightButton.setVisibility(View.GONE);
		
		titleText.setText(sqname);
		hiddenText.setVisibility(View.GONE);
		backButton.setOnClickListener(/* 事件监听 */new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	

	
	private void init1() {
			gallery = (Gallery) findViewById(R.id.gallery);
			list = (ListView) findViewById(R.id.listsq);
			if(mapOrlist.equals("list")){
				items = quzhi(null);
			}
			else{
				items = quzhi("有坐标");
			}

		
		// items.size() needs a non-null list, but quzhi returns null when the DAO throws
		// IOException.
		if(items.size()==0){
			ToastUtil.showMessage(this, "没有子市区");
			// Nothing is bound when the list is empty; the activity closes after the toast.
			this.finish();
		}
		else{
			
			list.setCacheColorHint(0);
			list.setAdapter(new MylistAdapter(this, R.layout.textv, items));// 设置适配器背景
			gallery.setAdapter(new GalleryAdapter());
			gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {//gallery的单击响应
		
						public void onItemClick(AdapterView<?> arg0,View arg1,int arg2,long arg3) {
							list.setSelection(letterPositions[arg2]);//ListView中返回的元素的位置
						}
					});
			gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					
					list.setSelection(letterPositions[arg2]);//ListView中返回的元素的位置
					
				}

				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The same test as in the district list: labels in 0..255 such as "A" are
					// skipped, and Chinese names are handled.
					if(items.get(arg2).charAt(0) < 0||items.get(arg2).charAt(0) > 255){//ListView点击响应-跳过字母索引项
							// The result intent carries no extras; the choice reaches the caller
							// only through the CommonCanshu fields.
							Intent intent=new Intent();//意图 传递值

							if(mapOrlist.equals("list")){
								CommonCanshu.setZqname(items.get(arg2));//子区名称
								CommonCanshu.setBlockId(mCitiesMap.get(items.get(arg2))+"");//子区id
							}
							else{
								CommonCanshu.zqname2=items.get(arg2);//子区名称
								CommonCanshu.blockId2=mCitiesMap.get(items.get(arg2))+"";//子区id
								CommonCanshu.sqming2_x = EnsenEkiMasterDao.double_x_map.get(items.get(arg2));//子区的大X
								CommonCanshu.sqming2_y = EnsenEkiMasterDao.double_y_map.get(items.get(arg2));
								System.out.println(CommonCanshu.sqming2_x+"CommonCanshu. sqming2_x");
								System.out.println(CommonCanshu.sqming2_y+"CommonCanshu. sqming2_y");
							}

							
							// Code 12 marks a sub-district choice, distinct from code 2 sent by
							// the back key.
							ZiShiquActivity.this.setResult(12, intent);// 返回值
							finish();
					}		
					}
			});	
		}
		

	}
	//查询区域
	private List<String> quzhi(String zuobiao) {

		List<String> twotj = null;
		try {
			EnsenEkiMasterDao em = new EnsenEkiMasterDao(this);
			String[] stj = {tj};
			List<String> ss = em.quzhi(0, stj, zuobiao);
			vector = em.getVector1();//索引值
			mCitiesMap = em.getmCitiesMap();//所有区域 字符-city和数字-id
			letterPositions = em.getA();//位置
			twotj = ss;
		} catch (IOException e) {

			e.printStackTrace();
		}
		return twotj;
	}


	/**
	 * Builds a fresh, unstyled TextView on every call, with no view reuse.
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
			TextView tv = new TextView(ZiShiquActivity.this);
			tv.setText(vector.get(position)); 	
			return tv;
		}

	}
	
   /**
    * The back key returns code 2 with an empty "chengshi" and cityid -11 and then reports false;
    * all other keys get default handling.
    */
   public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean b=false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent=new Intent();
			intent.putExtra("chengshi", "");
			intent.putExtra("cityid",-11);
			ZiShiquActivity.this.setResult(2, intent);
			finish();
		}else {
			b= super.onKeyDown(keyCode, event);
		}
		return b;
	}
   @Override
	protected void onDestroy() {

		super.onDestroy();
		// The map and the index list are dropped once the activity is destroyed.
		mCitiesMap=null;
		vector=null;
	}
   
}
