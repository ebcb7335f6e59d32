/*
 * Shows the user's saved favorites of one kind, either 二手房, 租房 or 小区, chosen by the
 * "panduan_start" extra ("resale", "rent", anything else), with a second tab that swaps in a call
 * list. Lists are first read from local SQLite through CommonFangfa. A sync action runs on worker
 * threads: it asks the server for a total, then fetches a first page of 10. It posts the result to
 * the handler, which shows the page and stores new rows in zufang.db. A footer button loads
 * further pages through DownloadTask or DownloadTaskzf. Deleting builds a bound DELETE from the
 * CommonCanshu selection lists and runs it. It then broadcasts "zhixinggengxinshoucanglistview",
 * which this activity's own receiver uses to reload the list. The paging offset, the server totals
 * and the static QuerylistAdapterlishiorshouc.count and items are shared by the handler, the tasks
 * and the footer listeners.
 */
package com.zalsavel.activity.shoucang;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.activity.esfxiangxxi.Xiangxi2sfActivity;
import com.zalsavel.activity.xiaoqu.XiaoquXiangxi;
import com.zalsavel.adapter.QuerylistAdapterlishiorshouc;
import com.zalsavel.adapter.XiaoqulistAdapterlishiorshouc;
import com.zalsavel.bean.Pager;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.bean.XiaoquList;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.common.FileCommon;
import com.zalsavel.common.ToastUtil;
import com.zalsavel.dbcomm.DatabaseHelper;
import com.zalsavel.view.LoddingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShouOrCallActivity extends Activity{
		  /**
		   * Empty-state image: made visible whenever the current kind has no stored favorites or
		   * after a bulk delete, and hidden once a list is shown.
		   */
		  ImageView iv;
		  Dialog dialog;
		  ListView listview;
		  SQLiteDatabase db;
		  /**
		   * Community favorites. The two lists below hold the rent and resale favorites; each is
		   * also the backing list of its adapter.
		   */
		  List<XiaoquList> listli ;
		  List<QxinxiBean> listlizf ;
		  List<QxinxiBean> listliesf ;
		  /**
		   * Footer row inflated in init2; it holds foottv and is attached to the list only when
		   * more than one page exists on the server.
		   */
		  View view;
		  Button foottv;
		  Button editButton,rentEditButton,communityEditButton;
		  TextView titleTextView,hiddenTitleTextView;
		  Button backButton;
		  QuerylistAdapterlishiorshouc adapteresf ;
		  QuerylistAdapterlishiorshouc adapterzf ;
		  XiaoqulistAdapterlishiorshouc adapter ;
		  Context context ;
		  Dialog dialog1;
		  /**
		   * Server-side favorite counts, written by the sync threads in buildDialog and read on
		   * the main thread by the handler, the paging listeners and the download tasks.
		   */
		  int total_esf,total_zf;
		  Handler handler;
		  Broadcast receiver;
		  /**
		   * Value of the "panduan_start" extra; null leaves the list empty and without listeners.
		   */
		  String z_or_esf_x;
		  /**
		   * Dash-joined getBody values of the selected rows, sent to the server delete call.
		   */
		  String bodylist;
		  LinearLayout linearlayout;
		  Button button_call,button_sc;
		  ListView listv_call;
		  boolean selectionEnabled = true;
		  /**
		   * Each edit-mode flag is true while the list is not in selection mode, so the next tap
		   * on that kind's edit button enters selection mode or opens the bottom dialog.
		   */
		  boolean esfEditMode;
		  boolean rentEditMode;
		  boolean communityEditMode;
		  /**
		   * Paging offset and page size for the server favorite list; start moves by 10 per footer
		   * click and is reset to 0 by a sync.
		   */
		  int start = 0;
		  int rows=10;
		  SimpleDateFormat dateFormat ;
		/**
		 * Builds the screen in a fixed order. Tabs come first, then the title bar in init, then
		 * the mode-specific list in init2, and last the receiver and the handler. init2 reads
		 * backButton and the edit buttons that init finds, so the two calls must stay in this
		 * order.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.scorcall);
			scOrCall();
			receiver = new Broadcast();
			System.out.println("-----------------------------3");
			context = getApplicationContext();
			// The edit flags must be true before init2, because the listeners it installs read
			// them on the first tap.
			esfEditMode= true;
			rentEditMode=true;
			communityEditMode = true;
			z_or_esf_x=getIntent().getStringExtra("panduan_start");
			 dateFormat =new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
			init();
			init2();
			// Listens for the reload broadcast that shanchulsss sends after each selective delete.
			IntentFilter filter = new IntentFilter("zhixinggengxinshoucanglistview");
			registerReceiver(receiver,filter);
			// Runs on the main thread and receives the message posted by the sync threads in
			// buildDialog. arg1 is 1 only when the server reported a positive total; any other
			// arg1 is ignored, so an empty or failed sync changes nothing on screen.
			handler = new Handler(){
					@Override
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						System.out.println(msg.arg1+"--------------------------arg1");
						Bundle bundle = msg.getData();
						// The resale thread sends "二手房" and the rent thread sends "zufang", so
						// every value other than "二手房" takes the rent branch.
						String zfOresf = bundle.getString("zfOresf");
						System.out.println(zfOresf+"zfOresf");
						if(msg.arg1== 1){
							//判断是租房还是二手房
							if(zfOresf.equals("二手房")){
								// The first synced page replaces the resale list outright; the old
								// list object is no longer referenced here.
								listliesf = (List<QxinxiBean>) msg.obj;
								iv.setVisibility(View.GONE);
								// start is 0 right after a sync, so this path builds a fresh
								// adapter; a nonzero start means a later page is being merged into
								// the existing one.
								if(start==0){
									System.out.println(listliesf.size()+"listliesf.size()+张三");
									if(listliesf.size()==0){
										QuerylistAdapterlishiorshouc.count = 0;
										showDialog(1);
									}else{
										// With at most 10 server favorites everything fits on one
										// page, so no footer is added and count becomes
										// total_esf%10. For example, 7 gives 7 and 10 gives 0.
										if(total_esf<=10){
											adapteresf = new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listliesf,"二手房","esfshoucang");
											QuerylistAdapterlishiorshouc.count = total_esf%10;
											listview.setAdapter(adapteresf);
										}else{
											adapteresf = new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listliesf,"二手房","esfshoucang");
											adapteresf.notifyDataSetChanged();
											// The footer count check keeps a repeated sync from
											// attaching the footer twice.
											if(listview.getFooterViewsCount()==0)
												listview.addFooterView(view);
											listview.setAdapter(adapteresf);
											// The label shows the number of the first row on the
											// next page; for example, at start 0 it reads 11.
											foottv.setText("更多房源信息  "+(start+11));
										}
									}
								}else{
									QuerylistAdapterlishiorshouc.items = listliesf;
									adapteresf.notifyDataSetChanged();
									// count minus 10 is the first row of the page just appended;
									// for example, count 20 scrolls to row 10.
									listview.setSelection(QuerylistAdapterlishiorshouc.count-10);
								}
								
									// Installed on every message, replacing the previous listener.
									// When Pager reports the last page, count grows by only the
									// remainder (a total of 25 adds 5); otherwise it grows by a
									// full 10.
									foottv.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											Pager page = new Pager(start, total_esf, rows);
											if (page.getCurrent() == page.getTotal() - 1) {
												QuerylistAdapterlishiorshouc.count += total_esf%10; 
											} else {
												QuerylistAdapterlishiorshouc.count += 10; 
											}
											// start is advanced before the URL is built, so the
											// request asks for the page after the one shown.
											start+=10;
											String url = "http://mapi.listings.example/api/favorite/list/resale?start="+ start+ "&limit="+ rows + "&userId="+CommonCanshu.USER_ID;
											url = CommonUrl.md5url(url);
											DownloadTask djson = new DownloadTask();
											djson.execute(url);
										}
									});
								
								// Entries already stored locally are removed with removeAll, which
								// compares by QxinxiBean's equals. Only the remaining server
								// entries are inserted, each stamped with the current time and
								// tagged "二手房" and "收藏".
								DatabaseHelper dbhelper = new DatabaseHelper(ShouOrCallActivity.this, "zufang.db", null, 1);
								db = dbhelper.getWritableDatabase();
								List<QxinxiBean> lisesf = CommonFangfa.zufangshoucang(context,"二手房","收藏");
								 listliesf.removeAll(lisesf);
								for (int i = 0; i < listliesf.size(); i++) {
									String sql = CommonFangfa.zufangoresfshoucang_sql(listliesf.get(i).getDizhi(),listliesf.get(i).getId()+"", listliesf.get(i).getEstateName(), listliesf.get(i).getTitle(), listliesf.get(i).getFlatType(), listliesf.get(i).getFaceto(), listliesf.get(i).getPrice()+"", listliesf.get(i).getType(), listliesf.get(i).getDecoration(), "0", "0", listliesf.get(i).getSourceId()+"", dateFormat.format(new Date()), listliesf.get(i).getPhotoTiny(), "二手房", listliesf.get(i).getRts(), "收藏", listliesf.get(i).getAvgPrice(), listliesf.get(i).getFlatting(),listliesf.get(i).getBody()) ;
									db.execSQL(sql);
								}
								// The database is opened and closed within this branch on every
								// message, so nothing stays open between syncs.
								db.close();
							}else{
								iv.setVisibility(View.GONE);
								System.out.println(listlizf.size()+"------------------------listlizf.size()");
								if(start==0){
									System.out.println(listlizf.size()+"listlizf.size()+张三");
									if(listlizf.size()==0){
										QuerylistAdapterlishiorshouc.count = 0;
										showDialog(1);
									}else{
										// Unlike the resale branch this test is strict: a total of
										// exactly 10 takes the footer path.
										if(total_zf<10){
											adapterzf = new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listlizf,"租房","esfshoucang");
											QuerylistAdapterlishiorshouc.count = total_zf%10;
											listview.setAdapter(adapterzf);
										}else{
											adapterzf = new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listlizf,"租房","esfshoucang");
											adapterzf.notifyDataSetChanged();
											if(listview.getFooterViewsCount()==0)
												listview.addFooterView(view);
											listview.setAdapter(adapterzf);
											foottv.setText("更多房源信息  "+(start+11));
										}
									}
								}else{
									QuerylistAdapterlishiorshouc.items = listlizf;
									adapterzf.notifyDataSetChanged();
									listview.setSelection(QuerylistAdapterlishiorshouc.count-10);
								}
								
									foottv.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											Pager page = new Pager(start, total_zf, rows);
											if (page.getCurrent() == page.getTotal() - 1) {
												QuerylistAdapterlishiorshouc.count += total_zf%10; 
											} else {
												QuerylistAdapterlishiorshouc.count += 10; 
											}
											start+=10;
											String url = "http://mapi.listings.example/api/favorite/list/rent?start="+ start+ "&limit="+ rows + "&userId="+CommonCanshu.USER_ID;
											url = CommonUrl.md5url(url);
											DownloadTaskzf djson = new DownloadTaskzf();
											djson.execute(url);
										}
									});
								
								// Same store step as the resale branch, tagged "租房". The local
								// dateFormat below uses the same pattern as the field.
								DatabaseHelper dbhelper = new DatabaseHelper(ShouOrCallActivity.this, "zufang.db", null, 1);
								db = dbhelper.getWritableDatabase();
								SimpleDateFormat dateFormat =new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
								List<QxinxiBean> liszf = CommonFangfa.zufangshoucang(context,"租房","收藏");
								listlizf.removeAll(liszf);
								for (int i = 0; i < listlizf.size(); i++) {
									String sql = CommonFangfa.zufangoresfshoucang_sql(listlizf.get(i).getDizhi(),listlizf.get(i).getId()+"", listlizf.get(i).getEstateName(), listlizf.get(i).getTitle(), listlizf.get(i).getFlatType(), listlizf.get(i).getFaceto(), listlizf.get(i).getPrice()+"", listlizf.get(i).getType(), listlizf.get(i).getDecoration(), "0", "0", listlizf.get(i).getSourceId()+"", dateFormat.format(new Date()), listlizf.get(i).getPhotoTiny(), "租房", listlizf.get(i).getRts(), "收藏", listlizf.get(i).getAvgPrice(), listlizf.get(i).getFlatting(),listlizf.get(i).getBody()) ;
									db.execSQL(sql);
								}
								db.close();
							}
						}
						
					}
			};
		}
		
		
		private void scOrCall() {
			// Sets up the two tabs: 收藏 starts selected and disabled, so at first only the call tab
			// responds to taps.
			linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
			linearlayout.setVisibility(View.VISIBLE);
			button_sc = (Button) findViewById(R.id.button_map);
			button_call = (Button) findViewById(R.id.button_list);
			button_sc.setText("收藏记录");
			button_call.setText("拨号记录");
			button_call.setTextColor(getResources().getColor(R.color.danlan));
			button_sc.setTextColor(getResources().getColor(R.color.white));
			button_sc.setEnabled(false);
			button_sc.setBackgroundResource(R.drawable.tip_on);
			button_call.setOnClickListener(tabClickListener);
			button_sc.setOnClickListener(tabClickListener);
		}
		
		/**
		 * Switches between the favorites list and the call list. The selected tab is disabled so
		 * repeat taps on it do nothing, and the other tab is re-enabled with the unselected
		 * colours and background.
		 */
		View.OnClickListener tabClickListener = new View.OnClickListener(){

			public void onClick(View v) {
				switch(v.getId()){
				case R.id.button_map://收藏
					button_call.setTextColor(getResources().getColor(R.color.danlan));
					button_call.setBackgroundResource(R.drawable.tip_out);
					button_call.setEnabled(true);
					button_sc.setTextColor(getResources().getColor(R.color.white));
					button_sc.setBackgroundResource(R.drawable.tip_on);
					button_sc.setEnabled(false);
					listview.setVisibility(View.VISIBLE);
					listv_call.setVisibility(View.GONE);
					break;
					
				case R.id.button_list://拨号
					button_sc.setTextColor(getResources().getColor(R.color.danlan));
					button_sc.setBackgroundResource(R.drawable.tip_out);
					button_sc.setEnabled(true);
					button_call.setTextColor(getResources().getColor(R.color.white));
					button_call.setBackgroundResource(R.drawable.tip_on);
					button_call.setEnabled(false);
					listview.setVisibility(View.GONE);
					listv_call.setVisibility(View.VISIBLE);
					break;
				}
			}
			
		};
		//统计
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
		/**
		 * init2:初始化布局  
		 */
		private void init2() {
			// Finds the lists and the footer, then picks one of three modes from z_or_esf_x. The
			// chosen mode shows only its own edit button and loads its stored favorites.
			iv = (ImageView) findViewById(R.id.tishitext);
			view =LayoutInflater.from(this).inflate(R.layout.footview, null);  
			foottv = (Button) view.findViewById(R.id.foottv);
			listview = (ListView) findViewById(R.id.listv);//收藏记录listview
			listv_call = (ListView) findViewById(R.id.listv_call);
			System.out.println(z_or_esf_x+"z_or_esf_x");
			
			// A null extra skips everything below, leaving the back button's default background
			// and no item or edit listeners.
			if(z_or_esf_x!=null){
				backButton.setBackgroundResource(R.drawable.shouye);
				//根据传递过来的值判断跳转页面
				if(z_or_esf_x.equals("resale")){//二手房
					editButton.setVisibility(View.VISIBLE);
						rentEditButton.setVisibility(View.GONE);
						communityEditButton.setVisibility(View.GONE);
					// Clears the shared resale selection so that marks left over from an earlier
					// visit do not carry into this list.
					CommonCanshu.setXuanzhong(null);
					quzhi();
				}else if(z_or_esf_x.equals("rent")){//租房
					System.out.println("租房");
					editButton.setVisibility(View.GONE);
					rentEditButton.setVisibility(View.VISIBLE);
					communityEditButton.setVisibility(View.GONE);
					zfsc();
				}else{
					System.out.println("小区");
					editButton.setVisibility(View.GONE);
					rentEditButton.setVisibility(View.GONE);
					communityEditButton.setVisibility(View.VISIBLE);
					xiaoqu();
				}
			
			}
		}

		/**
		 * init:标题  
		 */
		private void init() {
			// Finds the title bar. The rent and community edit buttons start hidden, and init2
			// reveals the one for the chosen mode.
			titleTextView = (TextView) findViewById(R.id.tv1);
			hiddenTitleTextView = (TextView) findViewById(R.id.tv);
			backButton = (Button) findViewById(R.id.button0);
			editButton = (Button) findViewById(R.id.button1);
			rentEditButton = (Button)findViewById(R.id.buttonzf);
			communityEditButton = (Button)findViewById(R.id.buttonxq);
			editButton.setText("编辑");
			rentEditButton.setVisibility(View.GONE);
			communityEditButton.setVisibility(View.GONE);
			hiddenTitleTextView.setVisibility(View.GONE);
			titleTextView.setText("收藏");
			backButton.setOnClickListener(new View.OnClickListener() {//回到主页
				public void onClick(View v) {
					finish();
			}
		});
		}


		/**
		 * 二手房
		 */
		private void quzhi() {
			// Loads stored 二手房 favorites. With fewer than 10 rows, count is set to the row count
			// (7 gives 7). With 10 or more, the adapter is set and count keeps its previous static
			// value.
			listliesf = CommonFangfa.zufangshoucang(context, "二手房", "收藏");
			 if(listliesf!=null){
				 System.out.println(listliesf.size()+"listliesf.size()");
				 iv.setVisibility(View.GONE);
				 if(listliesf.size()<10){
					 if(listliesf.size()==0){
						 // An empty list sets no adapter, so adapteresf stays null and deleteesf
						 // then does nothing.
						 iv.setVisibility(View.VISIBLE);
					 }else{
						adapteresf = new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listliesf,"二手房","esfshoucang");
						 QuerylistAdapterlishiorshouc.count = listliesf.size()%10;
		   				 listview.setAdapter(adapteresf);
					 }
				 }else{
					 adapteresf = new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listliesf,"二手房","esfshoucang");
		   			 listview.setAdapter(adapteresf);
				 }
   			
			 }else{
				 System.out.println("暂时没有收藏二手房信息----");
				 iv.setVisibility(View.VISIBLE);
			 }
			 
			//点击listview条目进入详情
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
							if (!CommonFangfa.checkNet(ShouOrCallActivity.this)) {	
								
								Toast toast = Toast.makeText(ShouOrCallActivity.this, "当前没有网络连接，请检查设置!",Toast.LENGTH_LONG);
								toast.setGravity(Gravity.TOP, 0, 186);
									toast.show();
							} else {
								Intent intent = new Intent(ShouOrCallActivity.this, Xiangxi2sfActivity.class);
								intent.putExtra("zufang","二手房");
								intent.putExtra("body", listliesf.get(arg2).getBody());
								intent.putExtra("id", listliesf.get(arg2).getId()+"");
								intent.putExtra("sourceId", listliesf.get(arg2).getSourceId()+"");
								intent.putExtra("title", listliesf.get(arg2).getTitle());
								intent.putExtra("avgprice", listliesf.get(arg2).getAvgPrice());
								intent.putExtra("estateName", listliesf.get(arg2).getEstateName());
								intent.putExtra("address", listliesf.get(arg2).getDizhi());
								intent.putExtra("dizhi", listliesf.get(arg2).getDizhi());
								intent.putExtra("type", listliesf.get(arg2).getType());
								intent.putExtra("decoration", listliesf.get(arg2).getDecoration());
								intent.putExtra("faceto", listliesf.get(arg2).getFaceto());
								intent.putExtra("rts", listliesf.get(arg2).getRts());
								intent.putExtra("latLon_1", listliesf.get(arg2).getLatLon_0());//交换精度，纬度
								intent.putExtra("latLon_0", listliesf.get(arg2).getLatLon_1());
							  	System.out.println(listliesf.get(arg2).getLatLon_0()+"精度二手房");
								System.out.println(listliesf.get(arg2).getLatLon_1()+"纬度二手房");
								 startActivity(intent);
							}
	
				}
				});
			
			// Logged in and not in selection mode opens the sync/delete dialog. Logged in and in
			// selection mode either leaves that mode when nothing is marked or asks to confirm
			// deletion. When logged out, deleteesf toggles selection mode directly, with no
			// dialog.
			editButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(CommonCanshu.USER_ID!=null){
						if (esfEditMode) {
							//编辑模式，更新tableview
							/**弹出Dialog*/
							buildDialog(context,"二手房");
						} else {
							//非编辑模式，恢复tableview
							//判断是否有选中的条目
							if (CommonCanshu.getXuanzhong() == null || CommonCanshu.getXuanzhong().size() == 0) {
									CommonCanshu.bppesf = false;
									adapteresf.notifyDataSetChanged();
									esfEditMode = true;
									editButton.setText("编辑");
							} else {
								shanchulsdialog2("二手房");
							}
						}
						}else{
							deleteesf();
						}
					}
			});
			 
		}
		/**
		 * 租房
		 */
		protected void zfsc() {
			
			// Same loading rules as quzhi, but the adapter here is built with "zufang" and
			// "zfshoucang", while the sync handler builds rent adapters with "租房" and
			// "esfshoucang".
			listlizf = CommonFangfa.zufangshoucang(context, "租房", "收藏");
			 if(listlizf!=null){
				 System.out.println(listlizf.size()+"listlizf.size()");
				 iv.setVisibility(View.GONE);
				 if(listlizf.size()<10){
					 if(listlizf.size()==0){
						 iv.setVisibility(View.VISIBLE);
					 }else{
						adapterzf = new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listlizf,"zufang","zfshoucang");
		   				 QuerylistAdapterlishiorshouc.count = listlizf.size()%10;
		   				 listview.setAdapter(adapterzf);
					 }
				 }else{
					 adapterzf = new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listlizf,"zufang","zfshoucang");
		   				 listview.setAdapter(adapterzf);
				 }
   			
			 }else{
				 System.out.println("暂时没有收藏租房信息-----------------------------暂时没有收藏租房信息");
				 iv.setVisibility(View.VISIBLE);
			 }
			 // Rent rows open the same detail activity with "zufang" as the kind. rentType is
			 // filled from getSourceId, and no avgprice is sent.
			 listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
								if (!CommonFangfa.checkNet(ShouOrCallActivity.this)) {	
									Toast toast = Toast.makeText(ShouOrCallActivity.this, "当前没有网络连接，请检查设置!",Toast.LENGTH_LONG);
									toast.setGravity(Gravity.TOP, 0, 186);
										toast.show();
								} else {
									Intent intent = new Intent(ShouOrCallActivity.this,Xiangxi2sfActivity.class);
										intent.putExtra("zufang","zufang");
										intent.putExtra("id", listlizf.get(arg2).getId()+"");
										intent.putExtra("sourceId", listlizf.get(arg2).getSourceId()+"");
										intent.putExtra("title", listlizf.get(arg2).getTitle());
										intent.putExtra("flating", listlizf.get(arg2).getFlatting());
										intent.putExtra("rentType", listlizf.get(arg2).getSourceId()+"");
										intent.putExtra("estateName", listlizf.get(arg2).getEstateName());
										intent.putExtra("address", listlizf.get(arg2).getDizhi());
										intent.putExtra("dizhi", listlizf.get(arg2).getDizhi());
										intent.putExtra("type", listlizf.get(arg2).getType());
										intent.putExtra("decoration", listlizf.get(arg2).getDecoration());
										intent.putExtra("faceto", listlizf.get(arg2).getFaceto());
										intent.putExtra("rts", listlizf.get(arg2).getRts());
										intent.putExtra("latLon_1", listlizf.get(arg2).getLatLon_0());//交换精度，纬度
										intent.putExtra("latLon_0", listlizf.get(arg2).getLatLon_1());//交换精度，纬度
										intent.putExtra("body", listlizf.get(arg2).getBody());
										System.out.println(listlizf.get(arg2).getLatLon_0()+"listlizf.get(arg2).getLatLon_0()");
										System.out.println(listlizf.get(arg2).getLatLon_1()+"listlizf.get(arg2).getLatLon_1()");
										System.out.println(listlizf.get(arg2).getLatLon_0()+"精度租房");
										System.out.println(listlizf.get(arg2).getLatLon_1()+"纬度租房");
										
										System.out.println("id:"+listlizf.get(arg2).getId()+"sourceid:"+listlizf.get(arg2).getSourceId());
									startActivity(intent);
								}
			
					}
					});
					
					
					// Same three-way logic as the resale edit button, using rentEditMode, the rent
					// selection list and deletezf.
					rentEditButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							System.out.println("租房");
							if(CommonCanshu.USER_ID!=null){
							 if (rentEditMode) {
								//编辑模式，更新tableview
								 buildDialog(context,"租房");
								
							} else {
								//非编辑模式，恢复tableview
								if (CommonCanshu.getXuanzhongzf() == null || CommonCanshu.getXuanzhongzf().size() == 0) {
									CommonCanshu.bppzf = false;
									adapterzf.notifyDataSetChanged();
									rentEditMode = true;
									rentEditButton.setText("编辑");
								} else {
									shanchulsdialog2("租房");
								}
							}
							}else{
								deletezf();
							}
						}
					});
					
		}

		/**
		 * 小区
		 */
		protected void xiaoqu() {
			// Community favorites get no page split and no count update; a null result shows the
			// empty image.
			listli = CommonFangfa.xiaoqushoucang(context, "收藏");
			if(listli!=null){
				 System.out.println(listli.size()+"listli.size()");
				 iv.setVisibility(View.GONE);
				 adapter = new XiaoqulistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.xiaoquxiang_new, listli, "shoucang");
	   			 listview.setAdapter(adapter);
			 }else{
				 System.out.println("暂时没有收藏租房信息-----------------------------暂时没有收藏租房信息");
				 iv.setVisibility(View.VISIBLE);
			 }
			
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
							if (!CommonFangfa.checkNet(ShouOrCallActivity.this)) {	
								
								Toast toast = Toast.makeText(ShouOrCallActivity.this, "当前没有网络连接，请检查设置!",Toast.LENGTH_LONG);
								toast.setGravity(Gravity.TOP, 0, 186);
									toast.show();
							} else {
								// District and block names are stored in CommonCanshu statics
								// before the detail activity starts.
								CommonCanshu.setSqming(listli.get(arg2).getDistName());
								CommonCanshu.setZqname(listli.get(arg2).getBlockName());
								Intent intent = new Intent(ShouOrCallActivity.this, XiaoquXiangxi.class);
								intent.putExtra("id", listli.get(arg2).getEstateId());
								intent.putExtra("zufang","小区");
								intent.putExtra("address", listli.get(arg2).getAddress());
								intent.putExtra("dizhi", listli.get(arg2).getAddress());
								intent.putExtra("completion", listli.get(arg2).getCompletion());
								intent.putExtra("leixing", listli.get(arg2).getType());
								intent.putExtra("resaleAvgRate", listli.get(arg2).getResaleAvgRate());
								intent.putExtra("resaleCount", listli.get(arg2).getResaleCount());
								intent.putExtra("rentCount", listli.get(arg2).getRentCount());
								intent.putExtra("photourl", listli.get(arg2).getPhotoURL());
								intent.putExtra("sourceId", listli.get(arg2).getSourceId());
								intent.putExtra("estateId", listli.get(arg2).getEstateId());
								intent.putExtra("estateName", listli.get(arg2).getEstateName());
								System.out.println("listli.get(arg2).getEstateId():"+listli.get(arg2).getEstateId()+"-@@@@@@@@@@@@@@@@2");
								startActivity(intent);
							}
	
				}
				});
				
			
			// Community editing never opens the sync dialog and ignores login state. The first tap
			// sets bppxq, redraws the list and relabels the button 删除. A second tap either leaves
			// that mode when nothing is marked or asks to confirm deletion. Nothing happens while
			// adapter is null.
			communityEditButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					System.out.println("小区");
					if(adapter!=null){
						if (communityEditMode) {
							//编辑模式，更新tableview
							CommonCanshu.bppxq = true;
							adapter.notifyDataSetChanged();
							communityEditButton.setText("删除");
							
							communityEditMode = false;
						} else {
							if (CommonCanshu.getXuanzhongxq() == null || CommonCanshu.getXuanzhongxq().size() == 0) {
								CommonCanshu.bppxq = false;
								adapter.notifyDataSetChanged();
								communityEditMode = true;
								communityEditButton.setText("编辑");
							} else {
								shanchulsdialog2("小区");
							}
							
						}
					}
				}
			});
			
		}
		
		
		
		//广播接收器
			class Broadcast extends BroadcastReceiver{
				/**
				 * Reloads one list after a delete. The "tiaojian" extra selects it: "zufang" for
				 * rent, "二手房" for resale, anything else for community. Each case builds a new
				 * adapter over freshly loaded rows.
				 */
				@Override
				public void onReceive(Context context, Intent intent) {
					System.out.println("更新adapter");
				if(intent.getStringExtra("tiaojian").equals("zufang")){
					if(listlizf!=null){
						// Emptying the old list first means any adapter still holding that object
						// shows no rows before the new one is set.
						listlizf.removeAll(listlizf);
					}
					 listlizf = CommonFangfa.zufangshoucang(context, "租房", "收藏");
					 if(listlizf!=null){
						 
						 // Fewer than 10 rows sets count to the row count; otherwise count keeps
						 // its previous value, as in zfsc.
						 if(listlizf.size()<10){
							 adapterzf= new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listlizf,"zufang","zfshoucang");
							 QuerylistAdapterlishiorshouc.count = listlizf.size()%10;
							 listview.setAdapter(adapterzf);
						}else{
							adapterzf = new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listlizf,"zufang","zfshoucang");
			   				listview.setAdapter(adapterzf);
						}
						
					 }else{
						 iv.setVisibility(View.VISIBLE);
					 }
				}else if(intent.getStringExtra("tiaojian").equals("二手房")){
					if(listliesf!=null){
						listliesf.removeAll(listliesf);
					}
					 listliesf = CommonFangfa.zufangshoucang(context, "二手房", "收藏");
					 if(listliesf!=null){
						 
						 if(listliesf.size()<10){
							 adapteresf= new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listliesf,"二手房","esfshoucang");
							 QuerylistAdapterlishiorshouc.count = listliesf.size()%10;
							 listview.setAdapter(adapteresf);
						}else{
							adapteresf = new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listliesf,"二手房","esfshoucang");
			   				listview.setAdapter(adapteresf);
						}
						
					 }else{
						 iv.setVisibility(View.VISIBLE);
					 }
				}else{
						if(listli!=null){
							listli.removeAll(listli);
						}
						listli = CommonFangfa.xiaoqushoucang(context, "收藏");
						if(listli!=null){
							adapter = new XiaoqulistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.xiaoquxiang_new, listli, "shoucang");
				   			listview.setAdapter(adapter);
						 }else{
							 iv.setVisibility(View.VISIBLE);
						 }
				}
			}
		}
			//结束广播
		@Override
		protected void onDestroy() {
			// Unregistering pairs with the registerReceiver call in onCreate; without it the
			// registered receiver outlives the activity.
			unregisterReceiver(receiver);
			adapterzf = null;
			adapteresf = null;
			super.onDestroy();
		}
		

	
	public void shanchuls(String ss) {
		// Deletes every favorite of one kind, but only when the zufang.db file exists at the path
		// built from the file_path and databases resources. Rent and resale rows are removed from
		// zufangbiao by tiaojian; anything else clears xiaoqushiqu in lishiorshoucang.db. The
		// empty image is shown in every branch.
		boolean flag = FileCommon.existsFile(context.getString(R.string.file_path)+context.getPackageName()+context.getString(R.string.databases), "zufang.db");
		String sql="";
		if(flag){
			System.out.println("删除历史执行中");
			DatabaseHelper dbhelper;
			dbhelper = new DatabaseHelper(context, "zufang.db", null, 1);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			if (ss.equals("租房")) {
				sql = "delete from zufangbiao where tiaojian='租房' AND scorls='收藏'";
				iv.setVisibility(View.VISIBLE);
				db.execSQL(sql);
				db.close();
			}else if(ss.equals("二手房")){
				
				sql = "delete from zufangbiao where tiaojian='二手房' AND scorls='收藏'";
				iv.setVisibility(View.VISIBLE);
				db.execSQL(sql);
				db.close();
			}else{
				dbhelper = new DatabaseHelper(context, "lishiorshoucang.db", null, 1);
				db = dbhelper.getWritableDatabase();
				sql = "delete from xiaoqushiqu where scOrls='收藏'";
				iv.setVisibility(View.VISIBLE);
				db.execSQL(sql);
				db.close();
			}
			System.out.println(sql+"删除sql");
			
		}
		
	}

	/**
	 * Asks for confirmation, then clears all favorites of the given kind through shanchuls;
	 * cancelling does nothing.
	 */
	public void shanchulsdialog(final String ss) {
		 dialog = new AlertDialog.Builder(ShouOrCallActivity.this)
				.setIcon(R.drawable.icon)
				.setTitle("提示！")
				.setMessage("确定要删除"+ss+"收藏吗?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								shanchuls(ss);
								
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).create();
		dialog.show();
	
	}
	/**
	 * Dialog删除收藏
	 * @param ss
	 */
	public void shanchulsdialog2(final String ss) {
		// Confirms and then deletes only the marked rows of one kind. The selection list is read
		// by row position, so it needs at least as many entries as the shown list; unmarked rows
		// hold null or "". The UI is reset to non-selection mode and the selection cleared before
		// the database delete runs.
		dialog = new AlertDialog.Builder(ShouOrCallActivity.this)
		.setIcon(R.drawable.icon)
		.setTitle("提示！")
		.setMessage("确定要删除"+ss+"收藏吗?")
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						bodylist="";
						String sql_delete = "scorls='收藏' and tiaojian=? and (estateid=";
						List<Object> deleteArgs = new ArrayList<Object>();
						deleteArgs.add(ss);
						if (ss.equals("二手房")) {
							for (int i = 0; i < listliesf.size(); i++) {
								// Only the selection list's last index appends a bare "?". Every
								// other marked row appends "? or estateid=". For example, marks
								// a,"",c give "(estateid=? or estateid=?" with args [二手房, a, c].
								if (i == CommonCanshu.getXuanzhong().size() - 1) {
									if (CommonCanshu.getXuanzhong().get(i) == null ||CommonCanshu.getXuanzhong().get(i).equals("")) {
									} else {
										sql_delete = sql_delete+"?";
										deleteArgs.add(CommonCanshu.getXuanzhong().get(i));
										bodylist = bodylist+listliesf.get(i).getBody();
									}
								} else {
									if (CommonCanshu.getXuanzhong().get(i) == null ||CommonCanshu.getXuanzhong().get(i).equals("")) {
									} else {
										sql_delete = sql_delete+"?"+" or estateid=";
										deleteArgs.add(CommonCanshu.getXuanzhong().get(i));
										bodylist=bodylist+listliesf.get(i).getBody()+"-";
									}
								}
							}
							bodylist = bodylist.trim();
							System.out.println("二手房-------------------------------------------");
							// Server deletion is started on its own thread before the local
							// delete, and it needs the bodies collected above.
							selectDelete(bodylist);
							CommonCanshu.bppesf = false;
							adapteresf.notifyDataSetChanged();
							esfEditMode = true;
							editButton.setText("编辑");
							CommonCanshu.setXuanzhong(null);
						}else if(ss.equals("租房")){
							for (int i = 0; i < listlizf.size(); i++) {
								if (i == CommonCanshu.getXuanzhongzf().size() - 1) {
									if (CommonCanshu.getXuanzhongzf().get(i) == null ||CommonCanshu.getXuanzhongzf().get(i).equals("")) {
									} else {
										sql_delete = sql_delete+"?";
										deleteArgs.add(CommonCanshu.getXuanzhongzf().get(i));
										bodylist = bodylist+listlizf.get(i).getBody();
									}
								} else {
									if (CommonCanshu.getXuanzhongzf().get(i) == null ||CommonCanshu.getXuanzhongzf().get(i).equals("")) {
									} else {
										sql_delete = sql_delete+"?"+" or estateid=";
										deleteArgs.add(CommonCanshu.getXuanzhongzf().get(i));
										bodylist = bodylist+listlizf.get(i).getBody()+"-";
									}
								}
							}
							System.out.println("租房-------------------------------------------");
							bodylist = bodylist.trim();
							selectDelete(bodylist);
							CommonCanshu.bppzf = false;
							adapterzf.notifyDataSetChanged();
							rentEditMode = true;
							rentEditButton.setText("编辑");
							CommonCanshu.setXuanzhongzf(null);
						}else{
							// Community rows live in another table, with column scOrls and no
							// tiaojian, so the kind argument added above is dropped. Community
							// deletes also make no server call.
							sql_delete = "scOrls='收藏' and (estateid=";
							deleteArgs.clear();
							for (int i = 0; i < listli.size(); i++) {
								if (i == CommonCanshu.getXuanzhongxq().size() - 1) {
									if (CommonCanshu.getXuanzhongxq().get(i) == null ||CommonCanshu.getXuanzhongxq().get(i).equals("")) {
									} else {
										sql_delete = sql_delete+"?";
										deleteArgs.add(CommonCanshu.getXuanzhongxq().get(i));
									}
								} else {
									if (CommonCanshu.getXuanzhongxq().get(i) == null ||CommonCanshu.getXuanzhongxq().get(i).equals("")) {
									} else {
										sql_delete = sql_delete+"?"+" or estateid=";
										deleteArgs.add(CommonCanshu.getXuanzhongxq().get(i));
									}
								}
							}
							CommonCanshu.bppxq = false;
							adapter.notifyDataSetChanged();
							communityEditMode = true;
							communityEditButton.setText("编辑");
							CommonCanshu.setXuanzhongxq(null);
						}
						System.out.println(sql_delete);
						// When the last entry is unmarked the clause ends with a dangling " or
						// estateid=", which is cut off here. For example, marks a,"" give
						// "(estateid=?" and then ")".
						if(sql_delete.endsWith(" or estateid=")){
							sql_delete = sql_delete.substring(0, sql_delete.lastIndexOf(" or"));
						}
						sql_delete = sql_delete+")";
					shanchulsss(sql_delete,deleteArgs.toArray(),ss);
					}
				})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
			}
		}).create();
		dialog.show();
	}
	/**
	 * Convenience overload that runs a WHERE fragment with no bind arguments.
	 */
	private void shanchulsss(String id,String ssss){
		shanchulsss(id, new Object[0], ssss);
	}
	/**
	 * Deletes the rows matched by the WHERE fragment and then broadcasts a reload. 小区 maps to
	 * xiaoqushiqu in lishiorshoucang.db; every other kind maps to zufangbiao in zufang.db.
	 */
	private void shanchulsss(String id,Object[] args,String ssss){
		DatabaseHelper dbhelper;
		Cursor cursor = null;
		try {
			String sql_delete;
			if(!ssss.equals("小区")){
			 sql_delete = "delete from zufangbiao where "+id;
			 dbhelper = new DatabaseHelper(this, "zufang.db", null, 1);
			}else{
				dbhelper = new DatabaseHelper(this, "lishiorshoucang.db", null, 1);
				 sql_delete = "delete from xiaoqushiqu where "+id;
			}
			db = dbhelper.getWritableDatabase();
			System.out.println("sql_delete:"+sql_delete);
			db.execSQL(sql_delete, args);
			Intent intent = new Intent("zhixinggengxinshoucanglistview");
			// "租房" is sent as "zufang" because the receiver tests for that spelling; other kinds
			// are sent unchanged.
			intent.putExtra("tiaojian", ssss.equals("租房")?"zufang":ssss);
			sendBroadcast(intent);
		} finally {
			if (cursor != null) {
				 cursor.close();
				}
				// db is the shared field, closed here even if execSQL throws.
				if (db != null) {
				 db.close();
				}
			}
	}
	/**
	 * 删除收藏调用接口  
	 */
	private void selectDelete(final String bodylist) {
		
		System.out.println(bodylist+"  租房和二手房          bodylist---------------------------------------");
		// Only a logged-in user has server favorites to remove. The request runs on a new thread,
		// since Android does not allow network I/O on the main thread. The reply is only printed,
		// so local deletion goes ahead whether or not the server call succeeds.
		if(CommonCanshu.USER_ID!=null){
		new Thread(new Runnable() {

			public void run() {
				String url ="http://mapi.listings.example/api/favorite/delete?idlist=" + bodylist +"&userId="+CommonCanshu.USER_ID;
				url = CommonUrl.md5url(url);
				System.out.println("二手房   和租房                此处删除网上的收藏:"+url);
				String sjson = CommonUrl.downloadText(url);
				System.out.println(sjson+"----SJSON---二手房 --租房");
			}
		}).start();
		}else{
			System.out.println("没有登录");
		}
	}
	/**
	 * 删除二手房收藏
	 */
	private void deleteesf() {
		// Toggles resale selection mode. Entering it sets CommonCanshu.bppesf and redraws so the
		// adapter can show selection controls. Leaving it with marks asks to confirm deletion
		// instead. Nothing happens while adapteresf is null.
		System.out.println("二手房收藏删除");
			if (adapteresf != null) {
				if (esfEditMode) {
					//编辑模式，更新tableview
					CommonCanshu.bppesf = true;
					adapteresf.notifyDataSetChanged();
					editButton.setText("删除");
					
					esfEditMode = false;
				} else {
					if (CommonCanshu.getXuanzhong() == null || CommonCanshu.getXuanzhong().size() == 0) {
						CommonCanshu.bppesf = false;
						adapteresf.notifyDataSetChanged();
						esfEditMode = true;
						editButton.setText("编辑");
					} else {
						shanchulsdialog2("二手房");
					}
					
				}
			}
		
	}
	/**
	 * 删除租房收藏
	 */
	private void deletezf() {
			// Rent counterpart of deleteesf, driven by bppzf, rentEditMode and the rent selection
			// list.
			System.out.println("租房收藏删除");
			if (adapterzf != null) {
				if (rentEditMode) {
					//编辑模式，更新tableview
					CommonCanshu.bppzf = true;
					adapterzf.notifyDataSetChanged();
					rentEditButton.setText("删除");
					
					rentEditMode = false;
				} else {
					if (CommonCanshu.getXuanzhongzf() == null || CommonCanshu.getXuanzhongzf().size() == 0) {
						CommonCanshu.bppzf = false;
						adapterzf.notifyDataSetChanged();
						rentEditMode = true;
						rentEditButton.setText("编辑");
					} else {
						shanchulsdialog2("租房");
					}
					
				}
			}
		}
	/**
	 * 删除小区收藏
	 */
		private void deletexq() {
			// Community counterpart of deleteesf, with the same steps as the community edit
			// button's listener.
			System.out.println("小区收藏删除");
			if (adapter != null) {
				if (communityEditMode) {
					//编辑模式，更新tableview
					CommonCanshu.bppxq = true;
					adapter.notifyDataSetChanged();
					communityEditButton.setText("删除");
					
					communityEditMode = false;
				} else {
					if (CommonCanshu.getXuanzhongxq() == null || CommonCanshu.getXuanzhongxq().size() == 0) {
						CommonCanshu.bppxq = false;
						adapter.notifyDataSetChanged();
						communityEditMode = true;
						communityEditButton.setText("编辑");
					} else {
						shanchulsdialog2("小区");
					}
					
				}
			}
		}

	/**
		 * 进行点击编辑弹出dialog
		 */
		private void buildDialog(final Context context,final String zforesforxq) {
			// Shows a bottom dialog with sync and delete actions for rent or resale. Sync fetches
			// the server total with a zero-limit request, then the first page, and hands both to
			// the handler. Delete enters selection mode.
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.dialogview, null);
			final Dialog dialog = new Dialog(context,R.style.MyDialog);
			dialog.setContentView(view);
			 View lin = view.findViewById(R.id.lindialog);
			 Button tongbu = (Button) view.findViewById(R.id.tongbu);
			 Button deletebutton = (Button) view.findViewById(R.id.button_delete);
			 tongbu.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (zforesforxq.equals("二手房")) {
							dialog.dismiss();
							final List<QxinxiBean> listtongbu = new ArrayList<QxinxiBean>();
							ToastUtil.showMessage(context, "同步二手房数据");
							// The resale path resets paging on the main thread before the worker
							// starts, so the handler's start==0 branch builds a fresh adapter.
							start=0;
							rows=10;
							 new Thread(new Runnable() {
					 			public void run() {
					 				String url = "http://mapi.listings.example/api/favorite/list/resale?start=0&limit=0"+"&userId="+CommonCanshu.USER_ID;
									url = CommonUrl.md5url(url);
									System.out.println("获取网上有多少个  :"+url);
									String sjson = CommonUrl.downloadText(url);
									System.out.println(sjson+"----SJSON");
										JSONObject jsonObject;
										try {
											jsonObject = new JSONObject(sjson);
											if (!jsonObject.isNull("total")) {
												// A reply without "total" or with bad JSON leaves
												// the total from the previous sync, or 0 at first.
												total_esf= jsonObject.getInt("total");//网上有多少条数据
											}
											System.out.println(total_esf+"二手房源总数   收藏的");
										} catch (JSONException e) {
											e.printStackTrace();
										}
										url = CommonUrl.md5url("http://mapi.listings.example/api/favorite/list/resale?start="+ start+ "&limit="+ rows+ "&userId="+CommonCanshu.USER_ID);
										System.out.println("获取网上有多少个  :"+url);
										sjson = CommonUrl.downloadText(url);
										System.out.println(sjson+"----SJSON");
										List<QxinxiBean> listzfore = CommonFangfa.erfshoucang(sjson);
											if(listzfore!=null){
												listtongbu.addAll(listzfore);
											}
										Message msg = new Message();
										Bundle bundle = new Bundle();
										bundle.putString("zfOresf", "二手房");
										msg.setData(bundle);
										// Resale results travel in msg.obj; the handler replaces
										// listliesf with this list.
										msg.obj = listtongbu;
										if(total_esf>0){
											msg.arg1 = 1;
										}else{
											msg.arg1 = 0;
										}
										handler.sendMessage(msg);
					 			}
					 		}).start();
						}else if(zforesforxq.equals("租房")){
							dialog.dismiss();
							ToastUtil.showMessage(context, "同步租房数据");
							 new Thread(new Runnable() {
							 			public void run() {
							 				String url = "http://mapi.listings.example/api/favorite/list/rent?start=0&limit=0"+"&userId="+CommonCanshu.USER_ID;
											url = CommonUrl.md5url(url);
											System.out.println("获取网上有多少个  :"+url);
											String sjson = CommonUrl.downloadText(url);
											System.out.println(sjson+"----SJSON");
												JSONObject jsonObject;
												try {
													jsonObject = new JSONObject(sjson);
													if (!jsonObject.isNull("total")) {
														total_zf= jsonObject.getInt("total");//网上有多少条数据
													}
													System.out.println(total_zf+"租房源总数   收藏的");
												} catch (JSONException e) {
													e.printStackTrace();
												}
												// The rent path resets paging inside the worker. It
												// appends the page to listlizf, creating that list
												// if it is null, instead of sending it in msg.obj.
												start=0;
												rows=10;
												url = CommonUrl.md5url("http://mapi.listings.example/api/favorite/list/rent?start="+ start+ "&limit="+ rows+ "&userId="+CommonCanshu.USER_ID);
												System.out.println("获取网上有多少个 zf :"+url);
												sjson = CommonUrl.downloadText(url);
												System.out.println(sjson+"----SJSONzf");
												List<QxinxiBean> listzfore = CommonFangfa.erfshoucang(sjson);
												if(listlizf==null){
													listlizf = new ArrayList<QxinxiBean>();
												}
												if(listzfore!=null){
													listlizf.addAll(listzfore);
												}
												Message msg = new Message();
												Bundle bundle = new Bundle();
												bundle.putString("zfOresf", "zufang");
												msg.setData(bundle);
												if(total_zf>0){
													msg.arg1 = 1;
												}else{
													msg.arg1 = 0;
												}
												handler.sendMessage(msg);
							 			}
							 		}).start();
						}
							}
						});
			// Only rent and resale have a branch here; community editing never opens this dialog.
			deletebutton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (zforesforxq.equals("租房")) {
						dialog.dismiss();
						deletezf();
					}else if(zforesforxq.equals("二手房")){
						dialog.dismiss();
						deleteesf();
					}
				}
			});

			Animation animation = AnimationUtils.loadAnimation(context, R.anim.congxiadaoshang);
			lin.setAnimation(animation);
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			Display d = getWindowManager().getDefaultDisplay();
			// The dialog takes 40% of the screen height and 80% of its width; for example, a
			// 1280x720 display gives 512 by 576.
			lp.height = (int) (d.getHeight() * 0.40);
			lp.width = (int) (d.getWidth() * 0.80);
			dialogWindow.setAttributes(lp);
			dialog.show();
	}
		/**
		 * Fetches one later page of resale favorites off the main thread. Each item is inserted
		 * into zufang.db tagged "二手房". The page is then appended to listliesf, and the footer is
		 * updated or removed.
		 */
		private class DownloadTask extends AsyncTask<String, Integer, Boolean> {
		    LoddingDialog dialong;
		    List<QxinxiBean> listxin;
			@Override
			protected void onPreExecute() {
				// Every footer click creates a new task, so dialong is always null here and a new
				// loading dialog is made.
				if(dialong==null){
					dialong=new LoddingDialog(ShouOrCallActivity.this, R.style.MyDialog2);
					dialong.show();
				}else{
					dialong.show();
				}
				super.onPreExecute();
			}

			@Override
			protected Boolean doInBackground(String... params) {
				try {
					String uri = params[0];
					System.out.println("uri" + uri);
					String sjson = CommonUrl.downloadText(uri);
					// An empty download counts as failure. Any exception, including a null parse
					// result, also returns false and shows the failure toast.
					if (!sjson.equals("")) {
						System.out.println("kjkjkjkjk");
						List<QxinxiBean> listzfore = CommonFangfa.erfshoucang(sjson);
							DatabaseHelper dbhelper = new DatabaseHelper(ShouOrCallActivity.this, "zufang.db", null, 1);
							db = dbhelper.getWritableDatabase();
							// Every fetched item is inserted; unlike the handler, nothing is
							// filtered against rows already stored.
							for (int i = 0; i < listzfore.size(); i++) {
								System.out.println("zhixing" + "----" + i);
								String sql = CommonFangfa.zufangoresfshoucang_sql(listzfore.get(i).getDizhi(),listzfore.get(i).getId()+"", listzfore.get(i).getEstateName(), listzfore.get(i).getTitle(), listzfore.get(i).getFlatType(), listzfore.get(i).getFaceto(), listzfore.get(i).getPrice()+"", listzfore.get(i).getType(), listzfore.get(i).getDecoration(), "0", "0", listzfore.get(i).getSourceId()+"", dateFormat.format(new Date()), listzfore.get(i).getPhotoTiny(), "二手房", listzfore.get(i).getRts(), "收藏", listzfore.get(i).getAvgPrice(), listzfore.get(i).getFlatting(),listzfore.get(i).getBody());
								db.execSQL(sql);
							}
							db.close();
						listxin = listzfore;
					} else {
						return false;
					}
				} catch (Exception e) {
					return false;
				}
				return true;
			}

			@Override
			protected void onPostExecute(Boolean success) {
				if (success) {
					dialong.dismiss();
					listliesf.addAll(listxin);
					view.setVisibility(View.VISIBLE);
					if (start == 0) {
						System.out.println(listliesf.size()+"listliesf.size()+张三");
						if(listliesf.size()==0){
							XiaoqulistAdapterlishiorshouc.count = 0;
							showDialog(1);
						}else{
							if(total_esf<10){
								adapteresf = new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listliesf,"二手房","esfshoucang");
										QuerylistAdapterlishiorshouc.count= total_esf%10;
									listview.setAdapter(adapteresf);
							}else{
								adapteresf = new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listliesf,"二手房","esfshoucang");
									adapteresf.notifyDataSetChanged();
									// This path adds the footer without checking whether one is
									// already attached.
									listview.addFooterView(view);
									listview.setAdapter(adapteresf);
									foottv.setText("更多房源信息  "+(start + 11));
							}
						}
					} else {
						QuerylistAdapterlishiorshouc.items = listliesf;
						adapteresf.notifyDataSetChanged();
						listview.setSelection(QuerylistAdapterlishiorshouc.count - 10);
					}
						foottv.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Pager page = new Pager(start, total_esf, rows);
								if (page.getCurrent() == page.getTotal() - 1) {
									QuerylistAdapterlishiorshouc.count += total_esf%10; 
								} else {
									QuerylistAdapterlishiorshouc.count += 10; 
								}
								//在进行接数据
								start+=10;
								String url = "http://mapi.listings.example/api/favorite/list/resale?start="+ start+ "&limit="+ rows + "&userId="+CommonCanshu.USER_ID;
								url = CommonUrl.md5url(url);
								DownloadTask djson = new DownloadTask();
								djson.execute(url);
							}
						});
					
					// After a later page the footer is removed when the page came back short or
					// everything is loaded. For example, with a total of 25 the third page brings
					// the size to 25, which is not a multiple of 10, so the footer goes.
					if (start > 0) {
						foottv.setText("更多房源信息  "+(start+11));
						if(listliesf.size()%10!=0||listliesf.size()==total_esf){
							listview.removeFooterView(view);
						}
					}
				} else {
					dialong.dismiss();
					// Duration 1 is Toast.LENGTH_LONG.
					Toast.makeText(ShouOrCallActivity.this, "网络请求失败", 1).show();
				}
			}
		}
		
		/**
		 * 租房收藏
		 */
		private class DownloadTaskzf extends AsyncTask<String, Integer, Boolean> {
		    LoddingDialog dialong;
		    List<QxinxiBean> listxin;
			@Override
			protected void onPreExecute() {
				if(dialong==null){
					dialong=new LoddingDialog(ShouOrCallActivity.this, R.style.MyDialog2);
					dialong.show();
				}else{
					dialong.show();
				}
				super.onPreExecute();
			}

			@Override
			protected Boolean doInBackground(String... params) {
				try {
					String uri = params[0];
					System.out.println("uri" + uri);
					String sjson = CommonUrl.downloadText(uri);
					if (!sjson.equals("")) {
						System.out.println("kjkjkjkjk");
						List<QxinxiBean> listzfore = CommonFangfa.erfshoucang(sjson);
							DatabaseHelper dbhelper = new DatabaseHelper(ShouOrCallActivity.this, "zufang.db", null, 1);
							db = dbhelper.getWritableDatabase();
							for (int i = 0; i < listzfore.size(); i++) {
								System.out.println("zhixing" + "--zf--" + i);
								String sql = CommonFangfa.zufangoresfshoucang_sql(listzfore.get(i).getDizhi(),listzfore.get(i).getId()+"", listzfore.get(i).getEstateName(), listzfore.get(i).getTitle(), listzfore.get(i).getFlatType(), listzfore.get(i).getFaceto(), listzfore.get(i).getPrice()+"", listzfore.get(i).getType(), listzfore.get(i).getDecoration(), "0", "0", listzfore.get(i).getSourceId()+"", dateFormat.format(new Date()), listzfore.get(i).getPhotoTiny(), "租房", listzfore.get(i).getRts(), "收藏", listzfore.get(i).getAvgPrice(), listzfore.get(i).getFlatting(),listzfore.get(i).getBody());
								db.execSQL(sql);
							}
							db.close();
							listxin = listzfore;
					} else {
						return false;
					}
				} catch (Exception e) {
					return false;
				}
				return true;
			}

			@Override
			protected void onPostExecute(Boolean success) {
				if (success) {
					dialong.dismiss();
					listlizf.addAll(listxin);
					view.setVisibility(View.VISIBLE);
				
					if (start == 0) {
						System.out.println(listlizf.size()+"listlizf.size()+张三");
						if(listlizf.size()==0){
							QuerylistAdapterlishiorshouc.count = 0;
							showDialog(1);
						}else{
							// As in the handler's rent branch, a total of exactly 10 takes the
							// footer path.
							if(total_zf<10){
								adapterzf = new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listlizf,"租房","esfshoucang");
										QuerylistAdapterlishiorshouc.count= total_zf%10;
									listview.setAdapter(adapterzf);
							}else{
								adapterzf = new QuerylistAdapterlishiorshouc(ShouOrCallActivity.this, R.layout.quyuresult_lsorsc,listlizf,"租房","esfshoucang");
									adapterzf.notifyDataSetChanged();
									listview.addFooterView(view);
									listview.setAdapter(adapterzf);
									foottv.setText("更多房源信息  "+(start + 11));
							}
						}
					} else {
						QuerylistAdapterlishiorshouc.items = listlizf;
						adapterzf.notifyDataSetChanged();
						listview.setSelection(QuerylistAdapterlishiorshouc.count - 10);
					}
						foottv.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Pager page = new Pager(start, total_zf, rows);
								if (page.getCurrent() == page.getTotal() - 1) {
									QuerylistAdapterlishiorshouc.count += total_zf%10; 
								} else {
									QuerylistAdapterlishiorshouc.count += 10; 
								}
								//在进行接数据
								start+=10;
								String url = "http://mapi.listings.example/api/favorite/list/rent?start="+ start+ "&limit="+ rows + "&userId="+CommonCanshu.USER_ID;
								url = CommonUrl.md5url(url);
								DownloadTaskzf djson = new DownloadTaskzf();
								djson.execute(url);
							}
						});
					
					if (start > 0) {
						foottv.setText("更多房源信息  "+(start+11));
						// Same footer rule as DownloadTask, using the rent list and total_zf.
						if(listlizf.size()%10!=0||listlizf.size()==total_zf){
							listview.removeFooterView(view);
						}
					}
				} else {
					dialong.dismiss();
					Toast.makeText(ShouOrCallActivity.this, "网络请求失败", 1).show();
				}
			}
		}
}
