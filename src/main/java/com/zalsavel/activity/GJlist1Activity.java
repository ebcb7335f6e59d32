/*
 * Lets the user search transit lines in one city by typing, then returns the chosen line through
 * static fields of CommonCanshu. Every text change builds a request URI from cityid and the typed
 * text and starts a new DownloadTask. The task fetches the JSON over HTTP off the UI thread and
 * fills the shared fields listli, listliqz, map and adapter. Its onPostExecute then shows the list
 * or a toast on the UI thread. A list tap stores the picked line, sets result 131 and finishes.
 * onDestroy nulls the lists so that a task finishing later returns early.
 */
package com.zalsavel.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.view.LoddingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GJlist1Activity extends Activity {
	private EditText searchEditText;
	private Button backButton;
	private Button extraButton;
	private TextView cityNameView;
	private ListView listview;
	private String cityid;
    
	//这里主要是存储解析list的内容
	private List<String> listli;
	/**
	 * Built off the UI thread in doInBackground and only attached to listview in onPostExecute.
	 */
	private ArrayAdapter adapter;
	/**
	 * Maps a line name to its id; a name that appears twice keeps the id of the later doc.
	 */
	private HashMap<String,Integer> map;
	
	/**
	 * Compared with "list" on item click to choose which set of CommonCanshu fields receives the
	 * selection.
	 */
	private String mapOrlist;
	
    /**
     * Parallel to listli: index i holds the desc of the same doc whose name is listli[i].
     */
    private List<String> listliqz;
    
    private TextView hiddenTextView;
	
    @Override
 	protected void onCreate(Bundle savedInstanceState) {

   	super.onCreate(savedInstanceState);
   	setContentView(R.layout.gongjiao1);
	// Kept for building the search URI on every keystroke.
	cityid=getIntent().getStringExtra("cityid");
	//判断activity的来源，mapOrlist为"list"时是从list跳转的activity
	mapOrlist=getIntent().getStringExtra("mapOrlist");
	searchEditText=(EditText)findViewById(R.id.edittext);
	listview=(ListView)findViewById(R.id.lvv);
	init();
     
	searchEditText.addTextChangedListener(new TextWatcher() {
		
		// Earlier tasks are not cancelled, so several may be in flight, and each one replaces the
		// shared lists, map and adapter.
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			//因为每改变一个字都会匹配数据一次
				String ss =CommonUrl.gongjiaoxl(cityid, s + "");
				System.out.println("公交的url："+ss);
				DownloadTask djson = new DownloadTask();

				djson.execute(ss);
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
		}
	});
						

    }
    
    
 			public void onResume() {
 		 		StatService.onResume(this);
 				super.onResume();
 				MobclickAgent.onResume(GJlist1Activity.this);
 			}

 			public void onPause() {
 		 		StatService.onPause(this);
 				super.onPause();
 				MobclickAgent.onPause(GJlist1Activity.this);
 			}
    private void init() {
		cityNameView = (TextView) this.findViewById(R.id.tv1);
		hiddenTextView = (TextView) this.findViewById(R.id.tv);
		

		backButton = (Button) this.findViewById(R.id.button0);
		extraButton = (Button) this.findViewById(R.id.button1);
		// The extra header button is unused on this screen.
		extraButton.setVisibility(View.GONE);
		cityNameView.setText(getIntent().getStringExtra("cityname"));

		hiddenTextView.setVisibility(View.GONE);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				// The exit animation is applied right after finish so it replaces the default
				// transition.
				overridePendingTransition(R.anim.yincang, R.anim.congshangdaoxia);
			}
		});

	}
    

    //用异步来查询网络请求数据
    private class DownloadTask extends AsyncTask<String,Integer,Boolean> {

    	/**
    	 * Created in onPreExecute and dismissed in onPostExecute on both the success and the
    	 * failure branch.
    	 */
    	LoddingDialog dialong;
    	
    	@Override
    	protected void onPreExecute() {
    		dialong = new LoddingDialog(GJlist1Activity.this, R.style.MyDialog2);
    	     dialong.show();
 		super.onPreExecute();
    	}
  
		
		//通过用户输入的名字，查询网络并解析
		@Override
		protected Boolean doInBackground(String... params) {
			String uri = params[0];
			// 用来下载JSON
			String sjson = downloadjson(uri);
			// A null body means the request failed or the status was not 200, which leads to the
			// network toast.
			if (sjson != null) {
			
			
			//用来解析JSON

			parseJson(sjson);
			// Each row joins name and desc, for example name "12" and desc "North-South" give
			// "12--North-South".
			if(listli.size()!=0){
			ArrayList<String> listhe = new ArrayList<String>();
			for (int i = 0; i < listli.size(); i++) {
				listhe.add(listli.get(i)+"--"+listliqz.get(i));
				System.out.println(listli.size()+"listli");
				System.out.println(listliqz.size()+"listliqz");
			}
			
			adapter = new ArrayAdapter<String>(GJlist1Activity.this,R.layout.list_items,listhe);

			return true;
			}else{
				// An empty result still counts as success; onPostExecute shows the no-line toast
				// for it.
				return true;
			}
			}else{
				return false;
			}
		
		
		}

		/**
		 * Expects {"response":{"docs":[{"name","desc","id"},…]}}. The lists and map are recreated
		 * on every call, so after a JSONException they hold only the docs read before the failure,
		 * and success is still reported.
		 */
		private void parseJson(String json) {
			listli=new ArrayList<String>();
			listliqz=new ArrayList<String>();
			
			map= new HashMap<String,Integer>();
			
			JSONObject ob = null;
			
			JSONObject ob1=null;
			JSONArray ar;
			
			try {		
				ob = new JSONObject(json);
				ob1=ob.getJSONObject("response");
				ar=ob1.getJSONArray("docs");
				int len=ar.length();
				for (int i = 0; i < len; i++) {
					
					JSONObject oj=ar.getJSONObject(i);
					listliqz.add(oj.getString("desc"));
					listli.add(oj.getString("name"));
					map.put(oj.getString("name"), oj.getInt("id"));
					
				}
			
			} catch (JSONException e) {
				// 解析在后台线程进行，提示要放到UI线程
				runOnUiThread(new Runnable() {
					public void run() {
						// A duration of 1 equals Toast.LENGTH_LONG.
						Toast.makeText(GJlist1Activity.this, "解析错误", 1).show();
					}
				});
			}
			
			
		}

		/**
		 * Returns the body only for HTTP 200; any other status or any exception yields null.
		 */
		private String downloadjson(String uri) {
			String json=null;
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpGet get = new HttpGet(uri);
			try {
				HttpResponse res = httpclient.execute(get);
				if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

					json = EntityUtils.toString(res.getEntity());
				}
			} catch (Exception e) {
			}
			return json;
		}		
		
		
		
		
		@Override
		protected void onPostExecute(Boolean success) {
			// onDestroy已清空列表，页面已关闭
			if (listli == null) {
				return;
			}
			// success is false only when downloadjson returned null.
			if(success){
			dialong.dismiss();
			//没有找到公交
			if(listli.size()==0){
				Toast.makeText(GJlist1Activity.this, "你好，该城市没有该路公交", 1).show();
				// With no results the list is hidden rather than cleared.
				listview.setVisibility(View.GONE);
			}else{
			listview.setVisibility(View.VISIBLE);
			listview.setAdapter(adapter);
			// The listener reads listli and map at tap time, so it uses whatever the most recently
			// finished task stored.
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// With no tiaojian set, a tap only logs, and the screen stays open.
					if(CommonCanshu.getTiaojian()==null){
						System.out.println("commonCanshu.getTiaojian()==null");
					}else{
						if(mapOrlist.equals("list")){
							//如果是从list跳转到这个activity，则把得到的id保存在busid
						CommonCanshu.setBusid(map.get(listli.get(arg2)));
						
						CommonCanshu.setGjxl(listli.get(arg2));
						CommonCanshu.setGjzhandian("不限");
						
						// The line is new, so the bus sequence index is reset to 0, and the stop
						// is set to "不限".
						CommonCanshu.seqId_bus = 0;
						}else{
							// Same selection as above but written to the second set of fields.
							CommonCanshu.busid2 = map.get(listli.get(arg2));
							
							CommonCanshu.gjxl2 = listli.get(arg2);
							CommonCanshu.gjzhandian2 = "不限";
							
							CommonCanshu.seqId_bus2 = 0;
						}
						// Result code 131 tells the caller a line was stored.
						setResult(131);
						finish();
						overridePendingTransition(R.anim.yincang, R.anim.congshangdaoxia);
					}
				}
			
			});
			
			}
		}else{
			dialong.dismiss();
				Toast.makeText(GJlist1Activity.this, "请检查网络", 1).show();
		}
		}
				
		
		
	}

    
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Nulling listli is the signal onPostExecute checks to skip work after the activity is
    	// gone.
    	listli=null;
        listliqz=null;
    	map=null;
    }

}
