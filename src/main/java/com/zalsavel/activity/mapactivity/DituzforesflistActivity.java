/*
 * Shows one estate's listings as a paged list fetched from a URL that is built from the estate id,
 * an offset, a page size and the resale-or-rent flag, all but the offset read from the launching
 * intent. onCreate reads the intent, registers a receiver that closes the screen and starts the
 * first fetch. Pulling to refresh clears the list and refetches from offset 0, and pulling for
 * more advances the offset while the static QuerylistAdapter2.count is below numFound. Every fetch
 * goes through DownloadTask, whose result step appends the page, builds the adapter on the first
 * page and tells the pull-down view which operation finished, as recorded in WHAT_DID_NOW. Tapping
 * a row opens a detail screen with that item's fields.
 */
package com.zalsavel.activity.mapactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.activity.esfxiangxxi.Xiangxi2sfActivity;
import com.zalsavel.activity.resale.PullDownView;
import com.zalsavel.adapter.QuerylistAdapter2;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.common.AsyncImageLoader2;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.view.LoddingDialog;

import java.util.ArrayList;
import java.util.List;

//传值如下：小区名称，楼盘id，二手房或租房
public class DituzforesflistActivity extends Activity implements PullDownView.OnPullDownListener, OnItemClickListener{

	private List<QxinxiBean>listlizforesf=new ArrayList<QxinxiBean>();//存取二手房或租房列表内容
	/**
	 * Total matching listings reported by the parser, copied in on the background thread; drives
	 * the "套" count label and whether a next page exists.
	 */
	private int numFound;
	private ListView listview;
	private QuerylistAdapter2 adapter;
	private PullDownView mPullDownView;
	private final Handler mHandler = new Handler();
	private RelativeLayout sousuojieguo;
	private  TextView hintView;
	/**
	 * Offset and page size sent in the URL; onMore and the failure path step start by a fixed 10,
	 * which matches rows only while rows stays 10.
	 */
	private int start=0,rows=10;
	private String url;
	/**
	 * Kind of fetch in progress, stored in WHAT_DID_NOW; onPostExecute resets it to -1 once an
	 * initial load or refresh has been reported.
	 */
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_MORE = 2;
	private int WHAT_DID_NOW;
	private Button backButton, placeholderButton;
	private TextView titleView,text10;
	/**
	 * type is set only when the first page arrives, and later pages reuse it for their adapter.
	 */
	private String estateId,resaleORrent,type;
	private Broadcas braod;
	@Override
	public void onRefresh() {
		WHAT_DID_NOW = WHAT_DID_REFRESH;
		start=0;
		listlizforesf.clear();
		url=CommonUrl.esforzfdituzf(estateId, start, rows, resaleORrent);
		init(url);
	}
	@Override
	public void onMore() {
		WHAT_DID_NOW = WHAT_DID_MORE;//这两行是处理上下拉和获取更多的参数
		// No request is made once the adapter's static count reaches numFound, so an empty or
		// fully loaded result stops paging.
		if (QuerylistAdapter2.count < numFound) {
			// Posting to mHandler, which was created on the main thread, makes the task start from
			// the main thread's queue.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The offset moves forward before the request is built. A failed request
					// moves it back.
					start=start+10;
					String url = CommonUrl.esforzfdituzf(estateId, start, rows, resaleORrent);
					System.out.println(url+"url");
					DownloadTask djson = new DownloadTask();
					djson.execute(url);
				}
			}, 0);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querylist);
		WHAT_DID_NOW = WHAT_DID_LOAD_DATA;
		mPullDownView = (PullDownView) findViewById(R.id.listsq);
		mPullDownView.setOnPullDownListener(this);
		listview=mPullDownView.getListView();
		listview.setOnItemClickListener(this);
		
		// The receiver listens for the "guangbo1" action and is unregistered in onDestroy.
		braod=new Broadcas();
		IntentFilter filter=new IntentFilter("guangbo1");
		registerReceiver(braod, filter);
		
		titleView=(TextView)findViewById(R.id.tv1);
		titleView.setText(getIntent().getStringExtra("estateName"));
		// estateId and resaleORrent must be read before the first URL is built below, since the
		// URL and the adapter choice depend on them.
		estateId=getIntent().getStringExtra("estateId");
		resaleORrent=getIntent().getStringExtra("resaleORrent");
		
		url=CommonUrl.esforzfdituzf(estateId, start, rows, resaleORrent);
		init(url);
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
	@Override
	protected void onDestroy() { 
		unregisterReceiver(braod);
		super.onDestroy();
		listlizforesf=null;
		AsyncImageLoader2.getInstance().clearbitmap();
	}

	private void init(String url){
		LayoutInflater.from(this);
		// The task's result step runs later on the main thread, so the views found below are
		// already assigned when onPostExecute uses text10.
		DownloadTask djson=new DownloadTask();
		System.out.println(url);
		djson.execute(url);
		
		//标题底图上的控件
		text10 = (TextView)findViewById(R.id.text10);
		sousuojieguo = (RelativeLayout) findViewById(R.id.sousuojieguo);
		sousuojieguo.setVisibility(View.VISIBLE);
		// 标题
		hintView = (TextView) findViewById(R.id.tv);
		hintView.setVisibility(View.GONE);
		// 按钮
		placeholderButton = (Button) findViewById(R.id.button1);
		backButton = (Button) findViewById(R.id.button0);
		//按钮事件
		backButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Clears the shared static flag before finishing, the same as the broadcast
				// receiver does.
				CommonCanshu.zhijie_finish = false;
				DituzforesflistActivity.this.finish();
			}
		});
		placeholderButton.setVisibility(View.GONE);
		placeholderButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

	}
	/**
	 * Id 1 is the "no matching data" notice that onPostExecute requests when the first page comes
	 * back empty.
	 */
	protected Dialog onCreateDialog(int id) {
		if (id == 1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setIcon(R.drawable.icon).setTitle("提示").setMessage("对不起，没有符合条件的数据");
			Dialog dialog = builder.create();
			dialog.show();
		}
		return super.onCreateDialog(id);
	}
	/**
	 * Fetches one page off the main thread, then appends it to listlizforesf and updates the list
	 * on the main thread. Any exception gives false.
	 */
	private class DownloadTask extends AsyncTask<String,Integer,Boolean> {
		/**
		 * Only shown for the initial load; refresh and more fetches run without it.
		 */
		LoddingDialog dialong;
		List<QxinxiBean> parsed;
		@Override
		protected void onPreExecute() {
			if(WHAT_DID_NOW==WHAT_DID_LOAD_DATA){
				if(dialong==null){
					dialong=new LoddingDialog(DituzforesflistActivity.this,R.style.MyDialog2);
					dialong.show();
				}else{
					dialong.show();
				}
			super.onPreExecute();
			}
		    
		}
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				String uri=params[0];
				System.out.println(uri+"uri");
				System.out.println("还没有出现异常地图小区租房列表");
				String sjson = CommonUrl.downloadText(uri);	
				System.out.println(sjson+"请求返回内容");
				if(!sjson.equals(null)){
					System.out.println("地图二手房和租房的数据解析");
					// Kept here and appended on the main thread to the list the adapter holds.
					parsed = CommonFangfa.jsonjiexi(sjson);//调用解析过数据的源地址
					// The parser leaves the total in a static field, so it is copied right after
					// parsing this page.
					DituzforesflistActivity.this.numFound=(CommonFangfa.numFound);	
				}else{
					return false;
				}
			} catch (Exception e) {
				System.out.println("地图小区租房列表异常"+e);
				return false;
			}
			return true;
		}
		@Override
		protected void onPostExecute(Boolean success) {
			// A null list means onDestroy has already run, so the result is dropped.
			if(listlizforesf==null){
				return;
			}
			if(success){
					listlizforesf.addAll(parsed);
					if(dialong!=null){dialong.dismiss();}
					text10.setText(String.valueOf(numFound)+"套");
					// Example: numFound 25 and start 10 gives 25 <= 20, false, so more pages stay
					// enabled; at start 20, 25 <= 30 turns them off.
					if (numFound <= start+10) {
						mPullDownView.setNextPage(false);
					} else {
						mPullDownView.setNextPage(true);
					}
					// start is 0 for the initial load and for any refresh, and both build a fresh
					// adapter here.
					if(start==0){
						if(listlizforesf.size()==0){//以此判断展示结果的数量
							// Resets the count that onMore compares with numFound.
							QuerylistAdapter2.count=0;
							DituzforesflistActivity.this.showDialog(1);//没有展示数据的提示
						}else{
							// A resaleORrent value other than "1" or "2" leaves type unchanged.
							if("2".equals(resaleORrent)){
								type="zufang";
							}else if("1".equals(resaleORrent)){
								type="二手房";
							}
							if(numFound<10){
								if(resaleORrent.equals("2")){//租房判断
									// The adapter is given listlizforesf itself and its current
									// size.
									adapter =new QuerylistAdapter2(DituzforesflistActivity.this,R.layout.quyuresult_new,listlizforesf,"zufang",listlizforesf.size());
								}else if(resaleORrent.equals("1")){//二手房判断
									adapter =new QuerylistAdapter2(DituzforesflistActivity.this,R.layout.quyuresult_new,listlizforesf,"二手房",listlizforesf.size());
								}
								listview.setAdapter(adapter);
							}else{
								if(resaleORrent.equals("2")){//租房判断
									adapter =new QuerylistAdapter2(DituzforesflistActivity.this,R.layout.quyuresult_new,listlizforesf,"zufang",listlizforesf.size());
								}else if(resaleORrent.equals("1")){//二手房判断
									adapter =new QuerylistAdapter2(DituzforesflistActivity.this,R.layout.quyuresult_new,listlizforesf,"二手房",listlizforesf.size());
								}
								listview.setAdapter(adapter);
							}
							mPullDownView.enableAutoFetchMore(true, 1);
						}
						// The pull-down view gets the completion call matching the operation that
						// started this fetch, and -1 marks that none is pending.
						if (WHAT_DID_NOW == WHAT_DID_LOAD_DATA) {
							mPullDownView.notifyDidLoad();
							if (numFound != 0) {
								mPullDownView.enableAutoFetchMore(true, 1);
							}
							WHAT_DID_NOW = -1;
						} else if (WHAT_DID_NOW == WHAT_DID_REFRESH) {
							mPullDownView.notifyDidRefresh();
							WHAT_DID_NOW = -1;
						}
					}else{
						// Later pages end here. Their items were already appended to listlizforesf
						// above.
						adapter =new QuerylistAdapter2(DituzforesflistActivity.this,R.layout.quyuresult_new,listlizforesf,type,listlizforesf.size());
						mPullDownView.notifyDidMore();
					}
			}else{
				// On failure the dialog is dismissed, and a failed page gives back onMore's increase.
				if(dialong!=null){dialong.dismiss();}
			   Toast.makeText(DituzforesflistActivity.this, "网络请求失败",Toast.LENGTH_LONG).show();
				if (WHAT_DID_NOW == WHAT_DID_REFRESH) {
					mPullDownView.notifyDidRefresh();
					WHAT_DID_NOW = -1;
				} else if (WHAT_DID_NOW == WHAT_DID_MORE) {
					start=start-10;
					mPullDownView.notifyDidMore();
				}
			}
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		AsyncImageLoader2.getInstance().clearbitmap();
		Intent intent = new Intent(this, Xiangxi2sfActivity.class);
		intent.putExtra("yincang", "yincang");
		// Any value other than "2" is labelled 二手房.
		if(resaleORrent.equals("2")){
			intent.putExtra("zufang", "zufang");
		}else {
			intent.putExtra("zufang", "二手房");
		}
		intent.putExtra("id", listlizforesf.get(arg2).getId() +"");
		intent.putExtra("sourceId", listlizforesf.get(arg2).getSourceId() + "");
		intent.putExtra("rentType", listlizforesf.get(arg2).getSourceId()+ "");
		intent.putExtra("estateName", listlizforesf.get(arg2).getEstateName());
		intent.putExtra("flating", listlizforesf.get(arg2).getFlatting());
		intent.putExtra("address", listlizforesf.get(arg2).getAddress());
		intent.putExtra("avgprice", listlizforesf.get(arg2).getAvgPrice());
		intent.putExtra("dizhi", listlizforesf.get(arg2).getDistName() + "-"+ listlizforesf.get(arg2).getBlockName());
		intent.putExtra("title", listlizforesf.get(arg2).getTitle());
		intent.putExtra("type", listlizforesf.get(arg2).getType());
		intent.putExtra("decoration", listlizforesf.get(arg2).getDecoration());
		intent.putExtra("faceto", listlizforesf.get(arg2).getFaceto());
		// The coordinates are passed through unchanged from the intent that opened this screen.
		intent.putExtra("latLon_0",
				getIntent().getStringExtra("latLon_0"));
		intent.putExtra("latLon_1",
				getIntent().getStringExtra("latLon_1"));
		startActivity(intent);
		System.out.println("id:"+listlizforesf.get(arg2).getId() +"sourceid:"+listlizforesf.get(arg2).getSourceId());
	}
	/**
	 * Ends the screen when a "guangbo1" broadcast arrives, clearing the same static flag as the
	 * back button.
	 */
	class Broadcas extends BroadcastReceiver{
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				CommonCanshu.zhijie_finish = false;
				DituzforesflistActivity.this.finish();
			}
		    
	  }
}
