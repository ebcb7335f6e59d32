/*
 * Lists the metro lines of a city and returns the tapped line to the caller. init1 builds the URL
 * from the "cityid" extra, and DownloadTask fetches it with an HTTP GET on a background thread.
 * jsonjiexi turns each doc into a name in listli and a name-to-id entry in map, and onPostExecute
 * binds the names to the list or reports an empty city. A tap stores the line id and name in
 * CommonCanshu and resets the station choice to "不限" with sequence id 0. It uses the primary
 * fields in list mode and the map fields otherwise, then finishes with result code 13.
 */
package com.zalsavel.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地铁（第一个）
 *
 */
public class DiTieActivity extends Activity
{
	private TextView titleText;
	private TextView subtitleText;
	private Button backButton;
	private Button secondButton;
	private ListView listview;
	private int cityid;
	private ArrayAdapter<String> adapter;
	private List<String> listli;
	/**
	 * Line name to line id, used to turn a tapped name back into the id.
	 */
	private Map<String, Integer> map;
	private String url;
	/**
	 * "list" selects the primary CommonCanshu fields; any other value selects the map-mode fields.
	 * It must be present, because equals is called on it.
	 */
	private String mapOrlist;
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shiqulist);
		// -11 is used when the caller passes no city id.
		cityid=getIntent().getIntExtra("cityid",-11);
		mapOrlist = getIntent().getStringExtra("mapOrlist");
		init();
		init1();
	}
	
	
	@Override
    public void onResume(){
        StatService.onResume(this);//百度统计
        super.onResume();
       MobclickAgent.onResume(this);//友盟统计
    }

    @Override
     public void onPause(){
         StatService.onPause(this);//百度统计
         super.onPause();
        MobclickAgent.onPause(this);//友盟统计
     }
	
	
	private void init()
	{
		titleText=(TextView) findViewById(R.id.tv1);
		subtitleText=(TextView) findViewById(R.id.tv);
		backButton=(Button) findViewById(R.id.button0);
		secondButton=(Button) findViewById(R.id.button1);
		secondButton.setVisibility(View.GONE);
		titleText.setText(getIntent().getStringExtra("cityname"));
		subtitleText.setVisibility(View.GONE);
		backButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{ 
				DiTieActivity.this.finish();
			}
		});
	}
	
	private void init1()
	{
		listview=(ListView) findViewById(R.id.listsq);
		url=CommonUrl.ditie1(cityid);
		System.out.println(url+"地铁");
		DownloadTask djson=new DownloadTask();//执行将网上的数据整理成集合
		djson.execute(url);
		
	}
	
	
	
	
	
	public List<String> getListli()
	{
		return listli;
	}
	
	private class DownloadTask extends AsyncTask<String, Integer, Boolean>//下载网络上面的数据并将其处理的线程
	{
		
		
		
		LoddingDialog dialong;
		
		@Override
		protected void onPreExecute()
		{
			dialong=new LoddingDialog(DiTieActivity.this,R.style.MyDialog2);//让界面的进程框显示
			dialong.show();
			super.onPreExecute();
		}
		@Override
		protected Boolean doInBackground(String... params)
		{ boolean b;
			String uri=params[0];
			String sjson=downloadjson(uri);
			if(sjson!=null)
			{
				jsonjiexi(sjson);
				// Both branches return true; the adapter is created only for a non-empty list, and
				// onPostExecute checks the size again before using it.
				if(listli.size()==0)
				{
					b=true;
				}
				else
				{
					 adapter=new ArrayAdapter<String>(DiTieActivity.this, R.layout.list_items, listli);
						b=true;
				}
				
			}
			else
			{
				b=false; 
			}
			return b;
		}
		
		private void jsonjiexi(String sjson)//下载sjson后需要解析
		{
			listli=new ArrayList<String>();
			map=new HashMap<String, Integer>();
			JSONObject jsonObject;
			try
			{
				jsonObject = new JSONObject(sjson);
				jsonObject=jsonObject.getJSONObject("response");
				JSONArray jsonarray=jsonObject.getJSONArray("docs");
				for(int i=0,len=jsonarray.length();i<len;i++)
				{
					JSONObject oj=jsonarray.getJSONObject(i);
					listli.add(oj.getString("name"));
					// A repeated line name overwrites its earlier id, so a tap on either copy
					// resolves to the last one.
					map.put(oj.getString("name"),oj.getInt("id"));
				}
			} catch (JSONException e)
			{
				// 解析在后台线程执行，提示需回到主线程显示
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						Toast.makeText(DiTieActivity.this, "解析错误", 1).show();
					}
				});
			}
		}
		
		private String downloadjson(String uri)//解析之前下载sjson
		{
			 String sjson=null;
			 DefaultHttpClient httpClient=new DefaultHttpClient();
			 HttpGet httpget=new HttpGet(uri);
			 try
				{
					HttpResponse response=httpClient.execute(httpget);
					// Only a 200 response yields a body; any other status, or an exception, leaves
					// sjson null and makes the task report failure.
					if(response.getStatusLine().getStatusCode()==200)
					{
						sjson=EntityUtils.toString(response.getEntity());
					}
				} catch (Exception e)
				{
				}
				 return sjson; 
		}
		@Override
		protected void onPostExecute(Boolean result)
		{
			// listli is null when jsonjiexi never ran or onDestroy cleared it; the method then
			// returns before touching the dialog or the list.
			if(listli==null)
			{
				return;
			}
			if(result)
			{
				dialong.dismiss();//取消进程窗口
				if(listli.size()==0)
				{
					Toast.makeText(DiTieActivity.this, "你好，该城市没有地铁", 1).show();
				}
				else
				{
					listview.setAdapter(adapter);
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
						{
							// Taps are ignored while getTiaojian returns null, and the activity
							// stays open.
							if(CommonCanshu.getTiaojian()!=null)
							{
								if(mapOrlist.equals("list")){
								CommonCanshu.setDitieid(map.get(listli.get(arg2)));
								CommonCanshu.setXlmz(listli.get(arg2));
								CommonCanshu.setDtzhandian("不限");
								CommonCanshu.setSeqId(0);
								}else{
									CommonCanshu.ditieid2=map.get(listli.get(arg2));
									CommonCanshu.xlmz2=listli.get(arg2);
									CommonCanshu.dtzhandian2="不限";
									CommonCanshu.seqId2=0;
									// Map mode also resets the subway coordinates, so no station
									// position from an earlier line is carried over.
									CommonCanshu.subway_x="0.0";
									CommonCanshu.subway_y="0.0";
								}
								// Code 13 tells the caller that a line was chosen.
								DiTieActivity.this.setResult(13);
								DiTieActivity.this.finish();
							}
						}
					});
				}
			}else
			{
				dialong.dismiss();
				Toast.makeText(DiTieActivity.this, "请检查网络", 1).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		listli = null;
		map = null;
		adapter = null;
	}

}
