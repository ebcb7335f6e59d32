/*
 * Shows the stations of one metro or bus line and returns the tapped station to the caller.
 * onCreate reads the "mapOrlist" and "ditieid" extras and builds the URL, then DownloadTask
 * downloads and parses the JSON on a background thread. jsonjiexi fills parallel lists of sequence
 * ids and station names and, in map mode, a name-to-coordinate map. onPostExecute binds the names
 * to the list. A tap copies the selection into static CommonCanshu fields, chosen by
 * BUTTON_POSITION or BUTTON_POSITION_MAP, and finishes with result code 14.
 */
package com.zalsavel.activity;

import android.app.Activity;
import android.content.Intent;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiTie2Activity extends Activity
{
	private TextView titleText;
	private TextView subtitleText;
	private Button backButton;
	private Button secondButton;
	private ListView listview;
	/**
	 * Sequence ids, index-aligned with list2 so one tap position reads the matching id and name.
	 */
	private List<Integer> list1;
	private List<String> list2;
	private List<String> listli;
	private int ditieid;
	private ArrayAdapter adapter;
	private String url;
	/**
	 * "list" keeps every station; any other value is map mode, which keeps only stations with real
	 * coordinates. It must be supplied, because equals is called on it.
	 */
	private String mapOrlist;
	/**
	 * Station name to "lat,lon" text, filled only in map mode.
	 */
	private Map<String, String> maplonlat;
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shiqulist);
		// Both extras are read before init1 starts the download, because the URL and the filtering
		// depend on them.
		mapOrlist = getIntent().getStringExtra("mapOrlist");
		// Falls back to -11 when the caller passes no line id.
		ditieid=getIntent().getIntExtra("ditieid",-11);
		url=CommonUrl.ditie2(ditieid);
		System.out.println("这个是地铁站点的url："+url);
		init();
		init1();
	}
	
	
	@Override
    public void onResume(){
        StatService.onResume(this);
        super.onResume();
       MobclickAgent.onResume(this);
    }

    @Override
     public void onPause(){
         StatService.onPause(this);
         super.onPause();
        MobclickAgent.onPause(this);
     }
	
	
	private void init()
	{
		titleText=(TextView) findViewById(R.id.tv1);
		subtitleText=(TextView) findViewById(R.id.tv);
		backButton=(Button) findViewById(R.id.button0);
		secondButton=(Button) findViewById(R.id.button1);
		secondButton.setVisibility(View.GONE);
		titleText.setText(getIntent().getStringExtra("xlmz"));
		subtitleText.setVisibility(View.GONE);
		backButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{ 
				DiTie2Activity.this.finish();
			}
		});
	}
	
	private void init1()
	{
		listview=(ListView) findViewById(R.id.listsq);
		DownloadTask djson=new DownloadTask();//执行将网上的数据整理成集合
		djson.execute(url);
	}
	public List<String> getListli()
	{
		return listli;
	}
	
	/**
	 * onPreExecute shows the loading dialog, doInBackground fetches and parses, and onPostExecute
	 * dismisses the dialog on either outcome.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, Boolean>//下载网络上面的数据并将其处理的线程
	{
		
		
		LoddingDialog dialong;
		
		@Override
		protected void onPreExecute()
		{
			dialong =new LoddingDialog(DiTie2Activity.this, R.style.MyDialog2);
			dialong.show();
			super.onPreExecute();
		}
		@Override
		protected Boolean doInBackground(String... params)
		{ boolean b;
			String uri=params[0];
			// A null body is the only case that makes the task report failure.
			String sjson=CommonUrl.downloadText(uri);
			System.out.println(sjson+"sjson");
			if(sjson!=null)
			{
				jsonjiexi(sjson);
				 // The adapter wraps list2 itself, so later changes to that list show in the list
				 // view.
				 adapter=new ArrayAdapter(DiTie2Activity.this, R.layout.list_items, list2);
				b=true;
			}
			else
			{
				b=false; 
			}
			return b;
		}
		/**
		 * Rebuilds all three collections and the map on each call, so nothing from an earlier
		 * download remains. A missing key stops parsing at the catch but keeps what was added so
		 * far, and the task still reports success.
		 */
		private void jsonjiexi(String sjson)
		{
			list1=new ArrayList<Integer>();
			list2=new ArrayList<String>();
			listli=new ArrayList<String>();
			maplonlat = new HashMap<String, String>();
			try
			{
				JSONObject jsonObject=new JSONObject(sjson);
				jsonObject=jsonObject.getJSONObject("response");
				JSONArray jsonarray=jsonObject.getJSONArray("docs");
				System.out.println("获得的数据时："+jsonarray);
				 for(int i=0,len=jsonarray.length();i<len;i++)
				{
					JSONObject oj=jsonarray.getJSONObject(i);
					if(!oj.isNull("name")){
					listli.add(oj.getString("name"));
					}
					JSONArray jarray=oj.getJSONArray("seqIdList");
					for(int ii=0,lenn=jarray.length();ii<lenn;ii++)
					{
						// Uses the same skip rule as the name loop below, so list1 and list2 stay
						// aligned. With latLonList ["0.0,0.0","116.3,39.9"] in map mode, both
						// lists get only index 1, and tap position 0 maps back to that second
						// station.
						if(mapOrlist.equals("list") || !"0.0,0.0".equals(oj.getJSONArray("latLonList").opt(ii))){
							list1.add(jarray.getInt(ii));
						}
					}
					/**
					 * 替换站点使用到的集合
					 */
					JSONArray latLonList = oj.getJSONArray("latLonList");//经纬度集合
					JSONArray jarray1=oj.getJSONArray("seqNameList");
					for(int ii=0,lenn=jarray1.length();ii<lenn;ii++)
					{
						if(mapOrlist.equals("list")){
							list2.add(jarray1.getString(ii));
						}else{
							if(!latLonList.get(ii).equals("0.0,0.0")){
								list2.add(jarray1.getString(ii));
								// Keyed by name, so a repeated station name keeps the last
								// coordinate seen.
								maplonlat.put(jarray1.getString(ii), latLonList.getString(ii));
							}
						}
					}
					System.out.println( maplonlat.size()+"---------------------maplonlat.size精度和纬度的大小  ");
				}
			} catch (JSONException e)
			{
				System.out.println("出现异常"+e.toString());
			}
		}
		
		@Override
		protected void onPostExecute(Boolean result)
		{
			if(result)
			{
				dialong.dismiss();
				listview.setAdapter(adapter);
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
					{
						
						// List mode writes the primary CommonCanshu fields; map mode writes the
						// fields ending in 2 and also converts the coordinate.
						if(mapOrlist.equals("list")){
							
						
						
						// Position 2 stores the tap index and both lists in the subway fields; any
						// other value stores them in the bus fields.
						if(CommonCanshu.BUTTON_POSITION==2){
							System.out.println("2-------------------------System.out.println(CommonCanshu.BUTTON_SUBWAP);");
							CommonCanshu.setArg2(arg2);
							CommonCanshu.list1=(ArrayList<Integer>) list1;
							CommonCanshu.list2=(ArrayList<String>) list2;
						}else{
							System.out.println("3-------------------------System.out.println(CommonCanshu.BUTTON_BUS);");
							CommonCanshu.arg2_bus=arg2;
							CommonCanshu.list1_bus=(ArrayList<Integer>) list1;
							CommonCanshu.list2_bus=(ArrayList<String>) list2;
						}
						
						
						// This check is separate from the one above: only 3 selects the bus
						// station fields, and any other value writes the subway station.
						if(CommonCanshu.BUTTON_POSITION==3){
							CommonCanshu.setGjzhandian(list2.get(arg2));
							CommonCanshu.seqId_bus=list1.get(arg2);
							System.out.println(CommonCanshu.seqId_bus+"--CommonCanshu.seqId_bus");
						}else{
							CommonCanshu.setDtzhandian(list2.get(arg2));
							CommonCanshu.setSeqId(list1.get(arg2));
						}
						}else{
							if(CommonCanshu.BUTTON_POSITION_MAP==2){
								System.out.println("2-------------------------System.out.println(CommonCanshu.BUTTON_SUBWAP_MAP);");
								CommonCanshu.setArg2(arg2);
								CommonCanshu.list1=(ArrayList<Integer>) list1;
								CommonCanshu.list2=(ArrayList<String>) list2;
							}else{
								System.out.println("3-------------------------System.out.println(CommonCanshu.BUTTON_BUS_MAP);");
								CommonCanshu.arg2_bus=arg2;
								CommonCanshu.list1_bus=(ArrayList<Integer>) list1;
								CommonCanshu.list2_bus=(ArrayList<String>) list2;
							}
							
							
							if(CommonCanshu.BUTTON_POSITION_MAP==3){
								CommonCanshu.gjzhandian2=list2.get(arg2);
								CommonCanshu.seqId_bus2=list1.get(arg2);
								// The coordinate is looked up by the tapped name in maplonlat,
								// which map mode has filled.
								zhuanhua(maplonlat.get(list2.get(arg2)), "bus");
							
								System.out.println(CommonCanshu.seqId_bus+"--CommonCanshu.seqId_bus");
							}else{
								CommonCanshu.dtzhandian2=list2.get(arg2);
								CommonCanshu.seqId2=list1.get(arg2);
								zhuanhua(maplonlat.get(list2.get(arg2)), "subway");
							}
						}
						System.out.println("===================返回数据喽===================");
						// Code 14 tells the caller that a station was chosen.
						DiTie2Activity.this.setResult(14);
						DiTie2Activity.this.finish();
					}
				});
			}else
			{
				dialong.dismiss();
				Toast.makeText(DiTie2Activity.this, "请检查网络", 1).show();
			}
		}
	}
	
	/**
	 * Splits "x,y" at the first comma, for example "116.3,39.9" into "116.3" and "39.9", and
	 * stores the parts in the subway or bus coordinate fields. Any value other than "subway"
	 * counts as bus. The text must contain a comma, or substring gets a negative end index and
	 * throws.
	 */
	private void zhuanhua(String position,String subwayorbus){
		System.out.println("============开始计算地铁的位置！=====");
			System.out.println("String:"+position);
			System.out.println("subwayorbus:"+subwayorbus);
			if(subwayorbus.equals("subway")){
				CommonCanshu.subway_x=position.substring(0, position.indexOf(","));
				CommonCanshu.subway_y=position.substring(position.indexOf(",")+1, position.length());
				System.out.println(CommonCanshu.subway_x+"CommonCanshu.subway_x");
				System.out.println(CommonCanshu.subway_y+"CommonCanshu.subway_y");
			}else{
				CommonCanshu.bus_x=position.substring(0, position.indexOf(","));
				CommonCanshu.bus_y=position.substring(position.indexOf(",")+1, position.length());
				System.out.println(CommonCanshu.bus_x+"CommonCanshu.bus_x");
				System.out.println(CommonCanshu.bus_y+"CommonCanshu.bus_y");
			}
		}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the parsed data; the lists already handed to CommonCanshu stay referenced there.
		listli=null;
		list2=null;
		list1=null;
		maplonlat = null;
	}
}
