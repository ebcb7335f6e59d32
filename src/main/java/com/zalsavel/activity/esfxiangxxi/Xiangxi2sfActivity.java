/*
 * Shows the detail page for one rental or resale listing. onCreate reads the listing id, source,
 * type flag, address and coordinates from the launching Intent, binds the views and starts
 * DownloadTask. DownloadTask fetches and parses the listing into xxb on a background thread and
 * sends a statistics request. When it finishes on the UI thread it fills the views, marks the
 * favorite button from the local zufang.db, replaces this listing's browsing-history row,
 * broadcasts a history update, and then wires the call, SMS, map, estate and favorite buttons.
 * Favorites, history and dial records all live in the table zufangbiao, told apart by the tiaojian
 * and scorls columns, while zfi and body carry the favorite state between the UI, handler_sc and
 * the upload threads.
 */
package com.zalsavel.activity.esfxiangxxi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.PhotoActivity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.mapactivity.ShopLocationActivity;
import com.zalsavel.activity.xiaoqu.XiaoquXiangxi;
import com.zalsavel.adapter.AdvGalleryAdapter;
import com.zalsavel.bean.XiangXinzfBean;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.common.FileCommon;
import com.zalsavel.dbcomm.DatabaseHelper;
import com.zalsavel.view.LoddingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二手房详情页面
 * 
 */

public class Xiangxi2sfActivity extends Activity{
	/**
	 * Compared against "zufang" throughout: that value selects the rental labels, units and SMS
	 * text, and any other value is treated as resale, except in the statistics request, which
	 * needs exactly "zufang" or "二手房".
	 */
	private String zforesforxq;//二手房或租房的标志
	/**
	 * All set from Intent extras in onCreate; yincang only matters as null versus non-null, and
	 * latLon_0/latLon_1 are read crosswise from the extras named latLon_1/latLon_0.
	 */
	private String id,yincang,sourceId,dizhi,latLon_0,latLon_1;
	private Handler handler,handler_sc;
	private SQLiteDatabase db;
	/**
	 * Parsed listing, assigned by DownloadTask on its worker thread; every listener that reads it
	 * is attached in onPostExecute only after it is known to be non-null.
	 */
	private XiangXinzfBean xxb;
	private TextView titleTv;
	private TextView hiddenTv;
	private Button backButton;
	private Button favoriteButton;
	private Button hiddenButton;
	private Gallery gallery;
	private RelativeLayout zong,relative_click;
	private Button send_message,callphone,btmap;
	private TextView  guoqi,address_tv,textview,pubtime,peoplename,peoplephone,zhanshixx,text_gengduo,tv_dj,tv_cx;
	private ImageView image_gengduo;
	private LinearLayout lindibu;
	private LinearLayout xiaoqulin;
	private String message;
	private TextView priceTv,areaTv,flatTypeTv,estateNameTv,decorationTv,floatingTv,rentLabel,rentTypeLabel;
	/**
	 * True while the description is collapsed to six lines; the expand/collapse bar flips it on
	 * each tap.
	 */
	private Boolean bgengduo=true;
	private String sjson = "";
	/**
	 * Server favorite id sent as idlist when deleting online; it starts as the body extra, is
	 * replaced by the body column of a matching local favorite row in onPostExecute, and by the
	 * body field of an add-favorite response.
	 */
	private String body;
	/**
	 * Status of the last add-favorite response, where 100 means success; it is never reset, so a
	 * response without a status field or with unparsable JSON reuses the previous value, which is
	 * 0 on the first try.
	 */
	private int status = 0;
	private AdvGalleryAdapter gallery_adapter = null;
	private DatabaseHelper dbhelper1;
	/**
	 * zfi is 0 while this listing is not a favorite and nonzero once it is, and the favorite
	 * button adds on 0 and removes otherwise; footHeight keeps the bottom bar's layout height read
	 * in onCreate.
	 */
	private int zfi=0,footHeight;
	private DownloadTask task;
	private Timer scaleTime;
	private Timer circulateTime;
	private RelativeLayout.LayoutParams footParams;
	private long downClickTime = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras such as estateName, faceto, type, decoration, rts, avgprice and flating are not
		// stored in fields but read again from the Intent each time a row is written or a label is
		// filled.
		body = getIntent().getStringExtra("body");
		zforesforxq = getIntent().getStringExtra("zufang");
		id = getIntent().getStringExtra("id");
		yincang = getIntent().getStringExtra("yincang");
		sourceId = getIntent().getStringExtra("sourceId");
		dizhi = getIntent().getStringExtra("address");
		latLon_1 = getIntent().getStringExtra("latLon_0");
		latLon_0 = getIntent().getStringExtra("latLon_1");
		context = getApplicationContext();
		setContentView(R.layout.esf_xiangxiye_new);
		lindibu = (LinearLayout) findViewById(R.id.lindibu);
		footParams = (RelativeLayout.LayoutParams) lindibu.getLayoutParams();
		footHeight = footParams.height;
		//得到数据库
		dbhelper1 = new DatabaseHelper(context, "zufang.db", null, 1);
		// init and init2 bind every view and create the handler the download callback and favorite
		// threads use, so they must run before askshuju starts the task.
		init();
		init2();
		askshuju();
    	DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
	}
	/**
	 * Application context, used for toasts, the database helper and launched intents.
	 */
	private Context context;
	private boolean firstRun = true;
	private boolean isShow = true;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Line counts are only known after layout, so the description is measured when the window
		// gains focus: over six lines it is cut to six and the more/less bar is shown, otherwise
		// the bar is hidden and a 5-pixel bottom padding is added.
		super.onWindowFocusChanged(hasFocus);
		if (zhanshixx != null){
			if (zhanshixx.getLineCount()> 6  ){    //如果行数大于6则显示点击更多
				zhanshixx.setLines(6);
				relative_click.setVisibility(View.VISIBLE);
			}else{
				relative_click.setVisibility(View.GONE);
				zhanshixx.setPadding(0, 0, 0, 5);
			}
		}
		
	}
    private boolean isAnimation = false;
    @Override
    public void finish() {
    	// Stops both timers before the activity closes so their scheduled tasks do not keep firing
    	// afterwards.
    	if (scaleTime != null){
    		scaleTime.cancel();
    	}
    	if (circulateTime != null){
    		circulateTime.cancel();
    	}
    	super.finish();
    }
   
   
	
	@Override
	public void onResume() {
		// The analytics calls here are matched by the ones in onPause so each visit to the page is
		// reported as a start and an end.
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
	@Override
	protected void onDestroy() {		
		// Resets the shared CommonCanshu counters when the page goes away; task is always non-null
		// here because onCreate calls askshuju.
		CommonCanshu.allsize = 0;
		CommonCanshu.vialable = 0;
		dbhelper1 = null;
		db = null;
		xxb = null;
		// Cancelling the download keeps onPostExecute from running against destroyed views.
		task.cancel(true);
		System.out.println(CommonCanshu.vialable + "CommonCanshu.vialable");
		super.onDestroy();
	}

	/**
	 * 发送更新浏览记录的广播
	 */
	private void xiaoqulishi(String xiaoquOrNo) {
		// Sends the history-update action with tiaojian set to the type flag so receivers can
		// reload their history for rentals or resales.
		Intent intent = new Intent();
		intent.setAction("更新小区历史数据库");
		intent.putExtra("tiaojian", zforesforxq);
		sendBroadcast(intent);
	}
	/**
	 * Sets up the title bar with only the favorite button visible in its unselected state, and
	 * creates handler_sc on the UI thread so the favorite-upload threads can post their results to
	 * it.
	 */
	private void init() {
		titleTv = (TextView) findViewById(R.id.tv1);
		hiddenTv = (TextView) findViewById(R.id.tv);
		backButton = (Button) this.findViewById(R.id.button0);
		favoriteButton = (Button) this.findViewById(R.id.button111);
		hiddenButton = (Button) this.findViewById(R.id.button1);
		hiddenButton.setVisibility(View.GONE);
		favoriteButton.setVisibility(View.VISIBLE);
		favoriteButton.setBackgroundResource(R.drawable.select_no);
		titleTv.setText("详细信息");
		hiddenTv.setVisibility(View.GONE);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonCanshu.zhijie_finish = false;
				finish();
			}
		});
		handler_sc = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// zfOresf becomes the tiaojian value of the row written below.
				if(zforesforxq.equals("zufang")){
					zfOresf ="租房" ;
				}else{
					zfOresf ="二手房" ;
				}
				System.out.println(zfOresf+"--------------------------------zfOresf"+"        数据库中的tianjian");
				db = dbhelper1.getWritableDatabase();
				Bundle bundle = msg.getData();
				int status = bundle.getInt("status");
				String body = bundle.getString("body");
				String message = bundle.getString("message");
				SimpleDateFormat fam = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				System.out.println(status+"status");
				System.out.println(message+"message");
				if( status== 100){
					zfi = zfi+1;
					favoriteButton.setBackgroundResource(R.drawable.select);
					Toast.makeText(context, "添加收藏成功", Toast.LENGTH_SHORT).show();
					//从网上获取收藏body,如果body=0则是已存在，如果为字符串则是收藏成功
					if(body.equals("0")){
						System.out.println("线上收藏  已经存在");
						System.out.println(body+"添加到数据库中的body");
						// Both branches write the same row; in this one the stored body is the
						// literal "0", not a server id.
						String sql = CommonFangfa.zufangoresfshoucang_sql(dizhi,id,getIntent().getStringExtra("estateName"),xxb.getTitle(),xxb.getFlatType()
								,getIntent().getStringExtra("faceto"),xxb.getPrice(),getIntent().getStringExtra("type"),getIntent().getStringExtra("decoration")
								,latLon_0,latLon_1,sourceId, fam.format(new Date()),xxb.getPhotoTiny(),zfOresf,getIntent().getStringExtra("rts"),"收藏",
								getIntent().getStringExtra("avgprice"),getIntent().getStringExtra("flating"),body);
						db.execSQL(sql);
						db.close();
					}else{
						System.out.println("线上收藏    添加成功");
						//将网上返回的body值存入本地
						System.out.println(body+"添加到数据库中的body");
						String sql = CommonFangfa.zufangoresfshoucang_sql(dizhi,id,getIntent().getStringExtra("estateName"),xxb.getTitle(),xxb.getFlatType()
								,getIntent().getStringExtra("faceto"),xxb.getPrice(),getIntent().getStringExtra("type"),getIntent().getStringExtra("decoration")
								,latLon_0,latLon_1,sourceId, fam.format(new Date()),xxb.getPhotoTiny(),zfOresf,getIntent().getStringExtra("rts"),"收藏",
								getIntent().getStringExtra("avgprice"),getIntent().getStringExtra("flating"),body);
						db.execSQL(sql);
						db.close();
						System.out.println("网上的收藏添加成功");
					}
				}else{
					// Reverts the icon, which the resale path switches to selected before
					// uploading; zfi is left unchanged so the next tap tries the add again.
					favoriteButton.setBackgroundResource(R.drawable.select_no);
					System.out.println("网上的收藏添加失败");
				}
				}

		};
	}
	/**
	 * tiaojian value for rows written by handler_sc, recomputed on every message.
	 */
	private String zfOresf;
	/**
	 * Builds the detail URL from id, sourceId and the type flag and starts DownloadTask, keeping
	 * it in a field so onDestroy can cancel it.
	 */
	private void askshuju() {
		//在进入时访问详细页数据
		String url = CommonUrl.ersfxiangx(id,sourceId,zforesforxq);
		task = new DownloadTask(); 
		task.execute(url);
	}
	/**
	 * 初始化控件
	 */
	private void init2() {
		gallery = (Gallery) findViewById(R.id.home_advs_gallery);
		zong = (RelativeLayout) findViewById(R.id.zong);
		send_message = (Button) findViewById(R.id.send_message);
		callphone = (Button) findViewById(R.id.callphonebutton);
		guoqi = (TextView) findViewById(R.id.textv11);
		btmap = (Button) findViewById(R.id.btmap);
		address_tv = (TextView) findViewById(R.id.address);
		textview = (TextView) findViewById(R.id.textview);
		pubtime = (TextView) findViewById(R.id.pubtime);
		relative_click = (RelativeLayout)findViewById(R.id.relative_click);
		xiaoqulin = (LinearLayout) findViewById(R.id.xiaoqunamelin);
		peoplename = (TextView) findViewById(R.id.tname);
		peoplephone = (TextView) findViewById(R.id.tphone);
		zhanshixx = (TextView) findViewById(R.id.zhanshixx);
		text_gengduo = (TextView) findViewById(R.id.text_gengduo);
		image_gengduo = (ImageView) findViewById(R.id.image_gengduo);
		tv_dj = (TextView) findViewById(R.id.tv_dj);
		tv_cx = (TextView) findViewById(R.id.tv_cx);
		priceTv = (TextView)findViewById(R.id.t12);
		areaTv = (TextView)findViewById(R.id.t32);
		flatTypeTv = (TextView)findViewById(R.id.t42);
		estateNameTv = (TextView)findViewById(R.id.t52);
		floatingTv = (TextView)findViewById(R.id.t82);
		decorationTv = (TextView)findViewById(R.id.t102);
		rentLabel = (TextView)findViewById(R.id.t11);
		rentTypeLabel = (TextView)findViewById(R.id.t81);
		// Switches the description between its full line count and six lines; the bar is only
		// visible when onWindowFocusChanged found more than six lines.
		relative_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (bgengduo) {
					zhanshixx.setLines(zhanshixx.getLineCount());
					bgengduo = false;
					text_gengduo.setText("收起");
					image_gengduo.setBackgroundResource(R.drawable.check_up);
				} else {
					bgengduo = true;
					zhanshixx.setLines(6);
					text_gengduo.setText("更多");
					image_gengduo.setBackgroundResource(R.drawable.check_down);
					System.out.println(zhanshixx.getLineCount()+"-22-----zhanshixx.getLineCount()");
				}
			}
		});
	}

	/**
	 * 添加浏览记录
	 */
	private void tianjialishi(String xiaoquOrNo) {
		// Inserts a 历史 row for this listing stamped with the current time, with tiaojian 租房 or 二手房
		// and a null body because history rows carry no server id; it reads xxb, so it only runs
		// after a successful download.
		SimpleDateFormat fam = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		db = dbhelper1.getWritableDatabase();
		String sql;
		if (zforesforxq.equals("zufang")) {
			sql = CommonFangfa
			.zufangoresfshoucang_sql(dizhi,id,
					getIntent().getStringExtra("estateName"),
					xxb.getTitle(), xxb.getFlatType(), getIntent().getStringExtra("faceto"), 
					xxb.getPrice(), getIntent().getStringExtra("type"), getIntent().getStringExtra("decoration"), latLon_0, latLon_1, sourceId, fam
							.format(new Date()),
					xxb.getPhotoTiny(), "租房", getIntent().getStringExtra("rts"), "历史",getIntent().getStringExtra("avgprice"),getIntent().getStringExtra("flating"),null);
		} else {
			sql = CommonFangfa
			.zufangoresfshoucang_sql(dizhi,id,getIntent().getStringExtra("estateName"), xxb.getTitle(), xxb.getFlatType(), getIntent().getStringExtra("faceto"),
					xxb.getPrice(), getIntent().getStringExtra("type"), getIntent().getStringExtra("decoration"), latLon_0, latLon_1, sourceId, fam
							.format(new Date()),
					xxb.getPhotoTiny(), "二手房", getIntent().getStringExtra("rts"), "历史",getIntent().getStringExtra("avgprice"),getIntent().getStringExtra("flating"),null);
		}
		// 数据库执行操作
		db.execSQL(sql);
		//释放数据库资源
		db.close();
	}

	/**
	 * 点击发送短信
	 */
	public void send_message(final String authorPhone,final String ss) {
		// Only attaches the listener: a tap opens the SMS composer addressed to the agent with a
		// prefilled message quoting the listing title ss, and the wording switches between rental
		// and resale by the type flag.
		send_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Uri uri = Uri.parse("smsto:" + authorPhone);
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				if(zforesforxq.equals("zufang")){
					intent.putExtra(
							"sms_body",
							"你好，我在示例房产网看到你发布的\"" + ss+"\""
									+ "租房信息，我对此很感兴趣，请有时间与我联系。");
				}else{
					intent.putExtra(
							"sms_body",
							"你好，我在示例房产网看到你发布的\"" + ss+"\""
									+ "二手房信息，我对此很感兴趣，请有时间与我联系。");
				}
				startActivity(intent);
			}

		});
	}
	/**
	 * 删除该房源已有的浏览记录
	 * @param id
	 */
	private void shanchxqlishi(String id,String xiaoquOrNo) {
		// Walks every 历史 row of the current type and, for each whose estateid equals id, deletes
		// all history rows with that estateid, so the insert that follows leaves one history row
		// per listing; cursor and database are closed in finally even if a query throws.
		Cursor cursor = null;
		String sql_delete;
		db = dbhelper1.getWritableDatabase();
		try {
			if(zforesforxq.equals("zufang")){
			cursor = db.query("zufangbiao", null, "tiaojian="+"'"+"租房"+"'"+"AND scorls="+"'"+"历史"+"'", null, null, null, null);
			}else{
			cursor = db.query("zufangbiao", null, "tiaojian="+"'"+"二手房"+"'"+"AND scorls="+"'"+"历史"+"'", null, null, null, null);
			}
			// On an empty result getCount is 0, so the loop body never runs and nothing is
			// deleted.
			cursor.moveToFirst();
			for (int j = 0; j < cursor.getCount(); j++) {
				if (cursor.getString(cursor.getColumnIndex("estateid")).equals(id)) {
					sql_delete = "delete from zufangbiao where estateid=?"+ " AND scOrls=" + "'" + "历史" + "'";
					db.execSQL(sql_delete, new Object[] { id });
				}
				cursor.moveToNext();
			}
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
	}
	/**
	 * 打电话dialog
	 * 
	 * @param phone
	 */
	public void call(final String phone) {
		// Attaches the dial confirmation: 确定 opens the dialer with the number filled in, which
		// does not place the call itself, and records a bhjv row for this listing in zufangbiao
		// with a null body; 取消 only dismisses the dialog.
		callphone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog dialog = new AlertDialog.Builder(Xiangxi2sfActivity.this)
						.setIcon(R.drawable.icon)// 设置标题的图片
						.setTitle("提示！")// 设置对话框的标题
						.setMessage("确定要给经纪人打电话吗？")// 设置对话框的内容
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {
										Intent phoneintent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +phone));
										startActivity(phoneintent);	
										String sql;
										db = dbhelper1.getWritableDatabase();
										SimpleDateFormat fam = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
										if (zforesforxq.equals("zufang")) {
											System.out.println("租房=---------------------拨号记录------------------------");
											sql = CommonFangfa.zufangoresfshoucang_sql(dizhi,id, getIntent().getStringExtra("estateName"),
													xxb.getTitle(), xxb.getFlatType(),
													getIntent().getStringExtra("faceto"), xxb.getPrice(), getIntent().getStringExtra("type"),
													getIntent().getStringExtra("decoration"), latLon_0,
													latLon_1, sourceId, fam.format(new Date()), xxb.getPhotoTiny(), "租房",
													getIntent().getStringExtra("rts"), "bhjv", getIntent().getStringExtra("avgprice"),
													getIntent().getStringExtra("flating"),null);
											db.execSQL(sql);
											db.close();
											Toast.makeText(context, "添加拨号记录成功", Toast.LENGTH_SHORT).show();
										} else {
											System.out.println("二手房=--------------------拨号记录-----------------------");
											sql = CommonFangfa.zufangoresfshoucang_sql(dizhi, id, getIntent().getStringExtra("estateName"),
													xxb.getTitle(), xxb.getFlatType(),
													getIntent().getStringExtra("faceto"), xxb.getPrice(), getIntent().getStringExtra("type"),
													getIntent().getStringExtra("decoration"), latLon_0, latLon_1, sourceId,
													fam.format(new Date()), xxb.getPhotoTiny(), "二手房", getIntent().getStringExtra("rts"),
													"bhjv", getIntent().getStringExtra("avgprice"), getIntent().getStringExtra("flating"),null);
											db.execSQL(sql);
											db.close();
											Toast.makeText(context, "添加拨号记录成功", Toast.LENGTH_SHORT).show();
										}
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								}).create();// 创建
				// 显示对话框
				dialog.show();
			}
		});

	}
	/**
	 * Fetches the listing on a background thread and builds the page from it on the UI thread; the
	 * Boolean result only says whether a non-empty response was parsed without throwing.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, Boolean> {
		LoddingDialog loadingDialog;

		@Override
		protected void onPreExecute() {
			// 在耗时操作（doInBackground方法）前显示进度框对话框
			loadingDialog = new LoddingDialog(Xiangxi2sfActivity.this, R.style.MyDialog2);
			loadingDialog.show();
			super.onPreExecute();
		}
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				String uri = params[0];
				System.out.println("详细页面 （包括租房  二手房  和小区）" + uri);
				String sjson = CommonUrl.downloadText(uri);
				// An empty download returns false, and any exception from parsing or the
				// statistics call is also turned into false, which makes onPostExecute show the
				// guoqi notice.
				if (!sjson.equals("")) {
					// Assigned on the worker thread; onPostExecute reads it only after this method
					// has returned.
					xxb = CommonUrl.jsonjiexi(sjson,zforesforxq,sourceId);
					String id = xxb.getId();
					int cityId = CommonCanshu.cityid;
					String distId = xxb.getDistId();
					String blockId = xxb.getBlockId();
					// The statistics path is resaledetail or rentdetail, then 0 when sourceId is
					// "0" and 1 otherwise, then the id, source, city, district, block, f=4 and the
					// current time; e.g. flag "zufang" with sourceId "3" gives
					// rentdetail1.gif?id=…&source=3….
					StringBuffer statisUrl = new StringBuffer("http://stats.house-portal.example/");
					if ("二手房".equals(zforesforxq)) {
						statisUrl.append(new StringBuilder("resaledetail").append("0".equals(sourceId) ? "0" : "1").append(".gif?").toString());
					} else if ("zufang".equals(zforesforxq)) {
						statisUrl.append(new StringBuilder("rentdetail").append("0".equals(sourceId) ? "0" : "1").append(".gif?").toString());
					}
					statisUrl.append("id=" + id);
					statisUrl.append("&source=" + sourceId);
					statisUrl.append("&city=" + cityId);
					statisUrl.append("&dist=" + distId);
					statisUrl.append("&block=" + blockId);
					statisUrl.append("&f=4");
					// The millisecond timestamp makes the URL differ on every request for the same
					// listing.
					statisUrl.append("&r=" + new Date().getTime());
					System.out.println(statisUrl.toString());
					// For any other flag value neither path is appended and no statistics request
					// is sent.
					if ("二手房".equals(zforesforxq) || "zufang".equals(zforesforxq)) {
						CommonUrl.sendStatisc(statisUrl.toString());
					}
					return true;
				} 
				return false;
			} catch (Exception e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The dialog is dismissed on both outcomes; a true result with a null xxb leaves the
			// page as it was laid out.
			loadingDialog.dismiss();
			if (result) {
				if (xxb != null) {
					zong.setVisibility(View.VISIBLE);
					if (zforesforxq.equals("zufang"))
				      {
				         rentLabel.setText("租金:");
				         rentTypeLabel.setText("租赁方式:");
				      }
					//先判断是否显示图片
					if (CommonCanshu.picture) {
						//有图片的情况
						if (xxb.getPhotobig().size() != 0) {
							// The gallery shows the large photos, and tapping any item opens
							// PhotoActivity with the whole list rather than the tapped position.
							gallery_adapter = new AdvGalleryAdapter(context, xxb.getPhotobig(), gallery);
							gallery.setAdapter(gallery_adapter);
							gallery.setSelection(0);
							gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,View view, int position, long id){
									Intent intent = new Intent(Xiangxi2sfActivity.this, PhotoActivity.class);
									intent.putStringArrayListExtra("bigPhotos", (ArrayList<String>)xxb.getPhotobig());
									startActivity(intent);
								}
							});
						}else{
							gallery.setVisibility(View.GONE);
							((ImageView)findViewById(R.id.noimage)).setVisibility(View.VISIBLE);
						}
					}else{
						// With pictures switched off in CommonCanshu the whole gallery frame is
						// hidden.
						findViewById(R.id.fram_gallery).setVisibility(View.GONE);
					}
					db = dbhelper1.getWritableDatabase();
					String file_path = context.getString(R.string.file_path);
					String this_package = context.getPackageName();
					String databases = context.getString(R.string.databases);
					Cursor cursor = null;
					// Favorite state is only read and history only written when zufang.db already
					// exists in the app's databases folder; otherwise the icon stays unselected
					// and no history row or broadcast is produced.
					boolean e = FileCommon.existsFile(file_path+this_package+databases, "zufang.db");
					if (e) {
					try {
						if (zforesforxq.equals("zufang")) {
							cursor = db.query("zufangbiao", null, "tiaojian="+"'"+"租房"+"'"+"AND scorls="+"'"+"收藏"+"'", null, null, null, null);
						} else {
							cursor = db.query("zufangbiao", null,"tiaojian="+"'"+"二手房"+"'"+"AND scorls="+"'"+"收藏"+"'", null, null, null, null);
						}
						cursor.moveToFirst();
						for (int j = 0; j < cursor.getCount(); j++) {
							System.out.println( cursor.getString(cursor.getColumnIndex("body"))+"数据库中的body");
							// A matching favorite row selects the icon, sets zfi to 1 and loads
							// the row's stored server id into body for a later online delete.
							if (cursor.getString(cursor.getColumnIndex("estateid")).equals(id)) {
								body = cursor.getString(cursor.getColumnIndex("body"));
								System.out.println(body+"----------------------------body");
								favoriteButton.setBackgroundResource(R.drawable.select);
								zfi=1;
							}
							cursor.moveToNext();
						}
						//删除该房源已有的历史记录
						shanchxqlishi(id,"Noxiaoqu");
						//添加本次浏览记录
						tianjialishi("Noxiaoqu");
						// Sent after the new history row is written, so receivers that reload
						// history find it.
						xiaoqulishi("Noxiaoqu");
					}finally{
						//防止内存泄漏
						if (cursor != null){
							cursor.close();
						}
						if (db != null){
							db.close();
						}
					}
					}
					textview.setText(xxb.getTitle());
					// Rentals hide the unit-price and orientation row, show the price per month
					// and take the floor text from flating; resales show the price in 万, the unit
					// price from avgprice, orientation from faceto and the type extra in the floor
					// field.
					if (zforesforxq.equals("zufang")) {
						findViewById(R.id.lin_dj_cx).setVisibility(View.GONE);
						pubtime.setText("发布时间：" + xxb.getPubdate());
						estateNameTv.setText(xxb.getEstateName());
						System.out.println(getIntent().getStringExtra("estateName")+xxb.getEstateName()+xxb.getEstateId());
						priceTv.setText(xxb.getPrice()+"元/月");
						areaTv.setText(xxb.getArea()+"平米");
						flatTypeTv.setText(xxb.getFlatType());
						floatingTv.setText(getIntent().getStringExtra("flating"));
						address_tv.setText(getIntent().getStringExtra("address"));
						decorationTv.setText(getIntent().getStringExtra("decoration"));
						peoplename.setText("经纪人："+xxb.getAuthorName());
						peoplephone.setText(xxb.getAuthorPhone());
						System.out.println(xxb.getAuthorName()+"---联系人");
						System.out.println(xxb.getAuthorPhone()+"---联系人电话");
						String exinfo2;
						// Each 。 gets a <br/> after it before HTML rendering so every sentence
						// starts a new line; e.g. "A。B。" becomes "A。<br/>B。<br/>".
						exinfo2=xxb.getExtInfo().replaceAll("。", "。<br/>");	
						Spanned text = Html.fromHtml(exinfo2);
						zhanshixx.setText(text);
					}else{
						pubtime.setText("发布时间：" + xxb.getPubdate());
						estateNameTv.setText(xxb.getEstateName());
						priceTv.setText(xxb.getPrice()+"万");
						areaTv.setText(xxb.getArea()+"平米");
						flatTypeTv.setText(xxb.getFlatType());
						floatingTv.setText(getIntent().getStringExtra("type"));
						decorationTv.setText(getIntent().getStringExtra("decoration"));
						 tv_dj.setText(getIntent().getStringExtra("avgprice")+"元/㎡");
						 tv_cx.setText(getIntent().getStringExtra("faceto"));
						peoplename.setText("经纪人："+xxb.getAuthorName());
						peoplephone.setText(xxb.getAuthorPhone());
						System.out.println(xxb.getAuthorName()+"---联系人");
						System.out.println(xxb.getAuthorPhone()+"---联系人电话");
						
						String exinfo2;
						exinfo2=xxb.getExtInfo().replaceAll("。", "。<br/>");	
						Spanned text = Html.fromHtml(exinfo2);
						zhanshixx.setText(text);						
					}

					// The call and SMS buttons only respond from here on, since their listeners
					// are attached now with the agent's phone taken from xxb.
					call(xxb.getAuthorPhone());
					send_message(xxb.getAuthorPhone(),xxb.getTitle());
					address_tv.setText(getIntent().getStringExtra("address"));
					//先判断是不是该隐藏地图
					if(yincang==null){
						if (!(latLon_0==null || latLon_0.equals("0.0") )){
							btmap.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									Intent intent = new Intent(context, ShopLocationActivity.class);
									intent.putExtra("xiaoquweizhi", "xiaoqu");
									intent.putExtra("lon", latLon_0);
									intent.putExtra("lat", latLon_1);
									intent.putExtra("zufang",zforesforxq);
									intent.putExtra("xqmzi", getIntent().getStringExtra("address"));		
									startActivity(intent);
								}
							});
						}else{
							((ImageView)findViewById(R.id.ivmap)).setVisibility(View.GONE);
							btmap.setEnabled(false);
							btmap.setBackgroundResource(R.drawable.navigation_btn2);
						}
					}else{
						//隐藏地图按钮
						btmap.setVisibility(View.GONE);
					}
					
					// The estate row opens XiaoquXiangxi only for an estate id that is non-null
					// and not "0" while CommonCanshu.STOP is false; otherwise the map button is
					// hidden too, even if it was enabled above.
					if(xxb.getEstateId()!=null&&!xxb.getEstateId().equals("0")&&!CommonCanshu.STOP){
						xiaoqulin.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent(context,XiaoquXiangxi.class);
								intent.putExtra("end","end");
								intent.putExtra("id", xxb.getEstateId());
								intent.putExtra("zufang","小区");
								intent.putExtra("address", dizhi);
								intent.putExtra("sourceId", sourceId);
								intent.putExtra("estateId", xxb.getEstateId());
								intent.putExtra("estateName", xxb.getEstateName());
								startActivity(intent);
							}
						});
					}else{
						//隐藏地图按钮
						btmap.setVisibility(View.GONE);
						//隐藏相关小区文字
						findViewById(R.id.imageview_xiaoqu).setVisibility(View.GONE);
					}					

					// Favorite toggle driven by zfi: 0 adds the listing, any other value removes
					// it.
					favoriteButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									SimpleDateFormat fam = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									if(zfi==0){
										System.out.println(zfi+"zfi");
										db = dbhelper1.getWritableDatabase();
										String sql;
										if (zforesforxq.equals("zufang"))
										{
											// Logged-in rental favorites are sent to the server
											// with type=2; the icon and zfi only change when
											// handler_sc receives status 100.
											if(CommonCanshu.USER_ID != null) {
												//有用户登陆信息,此处将收藏上传到网上
												new Thread(new Runnable() {
													@Override
													public void run() {
														String url = "http://api.house-portal.example/api/favorite/add?houseId="+id+"&sourceId="+sourceId+"&type=2&userId="+CommonCanshu.USER_ID;
														url = CommonUrl.md5url(url);
														System.out.println("此处将收藏上传到网上:" + url);
														// The response and its parsed body, message and
														// status go into activity fields before being copied
														// into the bundle, so body stays available as the id
														// for a later delete.
														Xiangxi2sfActivity.this.sjson = CommonUrl.downloadText(url);
														System.out.println(Xiangxi2sfActivity.this.sjson+"----SJSON");
														try {
															JSONObject jSONObject = new JSONObject(sjson);
															if (!jSONObject.isNull("body")) {
																body = jSONObject.getString("body");
															}
															if (!jSONObject.isNull("message")) {
																message = jSONObject.getString("message");
															}
															if (!jSONObject.isNull("status")) {
																status = jSONObject.getInt("status");
															}
														} catch (JSONException e) {
															// A malformed response leaves body, message and
															// status as they were, so with status still 0 the
															// handler treats it as a failure.
															e.printStackTrace();
														}
														Message msg = new Message();
														// Both branches send the same bundle and differ only
														// in logging; handler_sc decides the outcome from
														// status.
														if( status != 100){
															System.out.println("添加收藏失败----");
															Bundle bundle = new Bundle();
															bundle.putString("body", body);
															bundle.putString("message", message);
															bundle.putInt("status", status);
															msg.setData(bundle);
															handler_sc.sendMessage(msg);
															}else{
																System.out.println(body+"添加收藏成功----");
																Bundle bundle = new Bundle();
																bundle.putString("body", body);
																bundle.putString("message", message);
																bundle.putInt("status", status);
																msg.setData(bundle);
																handler_sc.sendMessage(msg);
															}
														}	
												}).start();
												
											}else{
												//没有用户登陆信息，此处将收藏只保存到本地
												System.out.println("租房=---------------------没有登录------------------------");
												// Without a user id the favorite is local only: a 收藏
												// row with a null body is written and zfi becomes 1
												// at once.
												favoriteButton.setBackgroundResource(R.drawable.select);
												sql = CommonFangfa.zufangoresfshoucang_sql(dizhi,id, getIntent().getStringExtra("estateName"),
														xxb.getTitle(), xxb.getFlatType(),
														getIntent().getStringExtra("faceto"), xxb.getPrice(), getIntent().getStringExtra("type"),
														getIntent().getStringExtra("decoration"), latLon_0,
														latLon_1, sourceId, fam.format(new Date()), xxb.getPhotoTiny(), "租房",
														getIntent().getStringExtra("rts"), "收藏", getIntent().getStringExtra("avgprice"),
														getIntent().getStringExtra("flating"),null);
												db.execSQL(sql);
												db.close();
												zfi = zfi+1;
											Toast.makeText(context, "添加收藏成功", Toast.LENGTH_SHORT).show();
											}
										} else{
											// Resale selects the icon before the server answers; a
											// failure status makes handler_sc switch it back.
											favoriteButton.setBackgroundResource(R.drawable.select);
											if (CommonCanshu.USER_ID != null) {
												System.out.println("二手房=---------------------此处将收藏上传到网上------------------");
												new Thread(new Runnable() {
													@Override
													public void run() {
														// Resale favorites are sent with type=1, where the
														// rental upload uses type=2.
														String url = "http://api.house-portal.example/api/favorite/add?houseId="+id+"&sourceId=" + sourceId + "&type=1&userId="+ CommonCanshu.USER_ID;
														url = CommonUrl.md5url(url);
														System.out.println("二手房此处将收藏上传到网上:" + url);
														sjson = CommonUrl.downloadText(url);
														System.out.println(sjson+"----SJSON--二手房");
														try {
															JSONObject jSONObject = new JSONObject(sjson);
															if (!jSONObject.isNull("body")) {
																body = jSONObject.getString("body");
															}
															if (!jSONObject.isNull("message")) {
																message = jSONObject.getString("message");
															}
															if (!jSONObject.isNull("status")) {
																status = jSONObject.getInt("status");
															}
														} catch (JSONException e) {
															e.printStackTrace();
														}
														Message msg = new Message();
														if( status != 100){
															System.out.println("二手房添加收藏失败----");
															Bundle bundle = new Bundle();
															bundle.putString("body", body);
															bundle.putString("message", message);
															bundle.putInt("status", status);
															msg.setData(bundle);
															handler_sc.sendMessage(msg);
															}else{
																System.out.println(body+"二手房添加收藏成功----");
																Bundle bundle = new Bundle();
																bundle.putString("body", body);
																bundle.putString("message", message);
																bundle.putInt("status", status);
																msg.setData(bundle);
																handler_sc.sendMessage(msg);
															}
														}	
												}).start();
											} else {
												//没有用户登陆信息，此处将收藏保存到本地
												System.out.println("二手房=---------------------没有登录------------------------");
												sql = CommonFangfa.zufangoresfshoucang_sql(dizhi, id,
														getIntent().getStringExtra("estateName"), xxb.getTitle(),
														xxb.getFlatType(), getIntent().getStringExtra("faceto"),
														xxb.getPrice(), getIntent().getStringExtra("type"),
														getIntent().getStringExtra("decoration"), latLon_0, latLon_1, sourceId, fam.format(new Date()),
														xxb.getPhotoTiny(), "二手房", getIntent().getStringExtra("rts"), "收藏",
														getIntent().getStringExtra("avgprice"), getIntent().getStringExtra("flating"),null);
												db.execSQL(sql);
												db.close();
												zfi = zfi+1;
												Toast.makeText(context, "添加收藏成功", Toast.LENGTH_SHORT).show();
											}
										}
									}else {
										Cursor cursor = null;
										//已登录时同时删除网上的收藏
										if (CommonCanshu.USER_ID != null) {
											new Thread(new Runnable() {
												@Override
												public void run() {
													// The online delete sends body as idlist and ignores
													// the response; it runs whether or not the local
													// delete below finds a row.
													String url = "http://api.house-portal.example/api/favorite/delete?idlist="+ body +"&userId=" + CommonCanshu.USER_ID;
													url = CommonUrl.md5url(url);
													System.out.println("此处删除网上的收藏:" + url);
													String sjson = CommonUrl.downloadText(url);
													System.out.println(sjson + "----SJSON");
												}
											}).start();
										}else{
											System.out.println("没有登录");
										}
										System.out.println(zfi+"zfi");
										try {
											db = dbhelper1.getWritableDatabase();
											if (zforesforxq.equals("zufang")) {
												cursor = db.query("zufangbiao", null,"tiaojian="+"'"+"租房"+"'"+"AND scorls="+"'"+"收藏"+"'", null, null, null, null);
											} else {
												cursor = db.query("zufangbiao", null,"tiaojian="+"'"+"二手房"+"'"+"AND scorls="+"'"+"收藏"+"'", null, null, null, null);
											}
											cursor.moveToFirst();
											for (int j = 0; j < cursor.getCount(); j++) {
												// For each favorite row of this type with this
												// estateid, the delete removes every zufangbiao row
												// with that estateid, history and dial rows
												// included, then resets the icon and zfi to 0; if no
												// row matches, zfi keeps its value.
												if (cursor.getString(cursor.getColumnIndex("estateid")).equals(id)) {
													Toast.makeText(context, "该收藏删除成功", Toast.LENGTH_SHORT).show();
													String sql_delete = "delete from zufangbiao where estateid=?";
													db.execSQL(sql_delete, new Object[] { id });
													favoriteButton.setBackgroundResource(R.drawable.select_no);
													zfi=0;
												}
												cursor.moveToNext();
											}
										} finally {
											if (cursor != null)
												cursor.close();
											if (db != null)
												db.close();
										}
									}
								}
							});
				}
			} else {
				// A failed download hides the whole content area and shows the guoqi notice in its
				// place.
				zong.setVisibility(View.GONE);
				guoqi = (TextView) findViewById(R.id.textv11);
				guoqi.setVisibility(View.VISIBLE);
			}
		}
	}
}
