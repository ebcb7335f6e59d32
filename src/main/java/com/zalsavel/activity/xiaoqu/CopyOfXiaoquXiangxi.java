/*
 * Shows the detail page of one residential estate that is fetched from a server, and records each
 * visit in a local SQLite history table. onCreate reads the intent extras (id, sourceId, zufang,
 * estateName, end), binds the views in init and init2, then askshuju starts DownloadTask.
 * DownloadTask downloads and parses the JSON into xxb off the UI thread. onPostExecute fills every
 * view, sets up the photo gallery, replaces this estate's history row and loads the favorite state
 * into i. It also wires the map, listing and favorite buttons. The buttonl listener switches
 * between five info tabs, while relative_click and onWindowFocusChanged together collapse or
 * expand the basic-info text.
 */
package com.zalsavel.activity.xiaoqu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.activity.esfxiangxxi.Xiangxi2sf2Activity;
import com.zalsavel.activity.mapactivity.DituzforesflistActivity;
import com.zalsavel.activity.mapactivity.ShopLocationActivity;
import com.zalsavel.adapter.AdvGalleryAdapter;
import com.zalsavel.bean.XiangXinzfBean;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.common.FileCommon;
import com.zalsavel.dbcomm.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CopyOfXiaoquXiangxi extends Activity {
	private TextView titleText;
	private TextView hiddenText;
	private Button backButton;
	private Button favoriteButton;
	private Button hiddenButton;
	
	private ImageView  image_gengduo;
	private TextView guoqi;
	/**
	 * Parsed estate details. They are written by doInBackground on the worker thread, then read in
	 * onPostExecute and by the click listeners it installs, and set to null in onDestroy.
	 */
	private XiangXinzfBean xxb;
	private TextView nameText;
	private TextView resaleCountText;
	private TextView rentCountText;
	private TextView resaleAvgPriceText;
	private TextView resaleRateText;
	private TextView completionText;
	private TextView addressText;
	private Button btmap;
	private TextView subway;
	private Gallery gallery;
	/**
	 * Estate id from the intent. It is used in the request URL, stored as estateid in history and
	 * favorite rows, matched against those rows, and passed on to the listing screens.
	 */
	private String id;// 详情ID
	private String sourceId;
	private String imageurl;
	private String estateName;
	private DownloadTask task;
	/**
	 * Optional "end" extra. When it is non-null the map button is hidden, and it is also forwarded
	 * to ShopLocationActivity.
	 */
	private String end;
	private String zforesforxq;
	/**
	 * True while the basic-info text is collapsed to six lines. The relative_click listener flips
	 * it.
	 */
	private Boolean bgengduo=true;
	/**
	 * Favorite state of this estate: 0 means no favorite row, 1 means one exists. onPostExecute
	 * sets it from the database and the favorite button toggles it.
	 */
	private int i=0;
	private AdvGalleryAdapter gallery_adapter = null;
	private LinearLayout esfshulianglin;
	private LinearLayout zfshulianglin;
	private TextView zhanshixx;
	private ImageView imagesj;
	private RelativeLayout relative_click;
	private LinearLayout sy_lin,jy_lin,jt_lin,qt_lin,xmjs_lin;
	private TextView chaoshi ,yiyuan,youju,yinhang,sy_qita,
	youeryuan,zhongxiaoxue,daxue,bus,
	rjl, lhl, zdmj, jzmj,tv_xmjs;
	private Button button_sy, button_jy, button_jt, button_qt,button_xmjs;
	private TextView wycom, wytype,devcom,wyFee,text_gengduo;
	private Context context;
	private LinearLayout linear;
	private RelativeLayout zong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context is used for every DatabaseHelper built here and for the resource
		// strings that make up the database file path.
		context = this.getApplicationContext();
		setContentView(R.layout.xiaoqu_xiangxi);
		this.estateName = getIntent().getStringExtra("estateName");
		end=getIntent().getStringExtra("end");
		btmap=(Button) findViewById(R.id.btmap);
		guoqi = (TextView) findViewById(R.id.textv11);
		zong=(RelativeLayout) findViewById(R.id.zong);
		zhanshixx=(TextView) findViewById(R.id.zhanshixx);
		this.zforesforxq=getIntent().getStringExtra("zufang");//用于判断  二手房或者小区 的
		this.id = getIntent().getStringExtra("id");
		this.sourceId = getIntent().getStringExtra("sourceId");
		// Both init methods bind the views before the download starts, so every field that
		// onPostExecute writes to has already been looked up.
		init();
		init2();
		askshuju();
		
	}
	/**
	 * Reports the resume to both analytics SDKs. onPause mirrors this for pause.
	 */
	public void onResume() {
		StatService.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * Sends the refresh broadcast only when the argument is "xiaoqu". Receivers registered for
	 * this action string reload the history list, and the "tiaojian" extra marks the entry as an
	 * estate.
	 */
	private void xiaoqulishi(String string) {
		if (string.equals("xiaoqu")) {
			Intent intent = new Intent("更新小区历史数据库");// 通知小区历史列表刷新
			intent.putExtra("tiaojian", "小区");
			sendBroadcast(intent);
		}
	}


	/**
	 * 初始化头部 和  头部的隐藏的  及按钮 
	 */
	private void init() {
		// 名称
		titleText = (TextView) this.findViewById(R.id.tv1);
		hiddenText = (TextView) this.findViewById(R.id.tv);
		// 返回按钮
		backButton = (Button) this.findViewById(R.id.button0);
		favoriteButton = (Button) this.findViewById(R.id.button111);
		hiddenButton = (Button) this.findViewById(R.id.button1);
		// The header always shows favoriteButton in place of hiddenButton. Its select_no
		// background stays unless onPostExecute finds this id among the favorites.
		hiddenButton.setVisibility(View.GONE);
		favoriteButton.setVisibility(View.VISIBLE);
		favoriteButton.setBackgroundResource(R.drawable.select_no);
		titleText.setText(  estateName);
		hiddenText.setVisibility(View.GONE);
		this.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the shared static flag in CommonCanshu before the activity finishes.
				CommonCanshu.zhijie_finish=false;
				CopyOfXiaoquXiangxi.this.finish();
			}
		});
		
	}

	/**
	 * 请求数据
	 */
	private void askshuju() {
		// The URL combines the estate id, the source id and the "zufang" extra. The task is kept
		// in a field so that onDestroy can cancel it.
		String url = CommonUrl.ersfxiangx(this.id,this.sourceId,zforesforxq);
		task = new DownloadTask();
		task.execute(url);
		
	}
	
	/**
	 * 小区详情页初始化
	 */
	private void init2() {
		relative_click=(RelativeLayout) findViewById(R.id.relative_click);
		sy_lin=(LinearLayout) findViewById(R.id.sy_lin);//设施 服务
		jy_lin=(LinearLayout) findViewById(R.id.jy_lin);//教育
		jt_lin=(LinearLayout) findViewById(R.id.jt_lin);//交通
		qt_lin=(LinearLayout) findViewById(R.id.qt_lin);//其他设施
		xmjs_lin=(LinearLayout) findViewById(R.id.xmjs_lin);//项目介绍
		button_sy=(Button) findViewById(R.id.button_sy);//服务 设施
		button_jy=(Button) findViewById(R.id.button_jy);//教育
		button_jt=(Button) findViewById(R.id.button_jt);//交通
		button_qt=(Button) findViewById(R.id.button_qt);//其他
		button_xmjs=(Button) findViewById(R.id.button_xmjs);//项目介绍
		//设施服务
		 chaoshi =(TextView) findViewById(R.id.chaoshi);
		 yiyuan =(TextView) findViewById(R.id.yiyuan);
		 youju =(TextView) findViewById(R.id.youju);
		 yinhang =(TextView) findViewById(R.id.yinhang);
		 sy_qita =(TextView) findViewById(R.id.sy_qita);
		 
		//教育
		 youeryuan=(TextView)findViewById(R.id.youeryuan);
		 zhongxiaoxue=(TextView) findViewById(R.id.zhongxiaoxue);
		 daxue =(TextView) findViewById(R.id.daxue);
		//交通
		 bus =(TextView) findViewById(R.id.bus);
		 subway=(TextView)findViewById(R.id.subway);
		 //小区参数
		 rjl =(TextView) findViewById(R.id.rjl);
		 lhl =(TextView) findViewById(R.id.lhl);
		 zdmj =(TextView) findViewById(R.id.zdmj);
		 jzmj =(TextView) findViewById(R.id.jzmj);
		 //项目介绍
		 tv_xmjs=(TextView) findViewById(R.id.tv_xmjs);
		// The sy tab starts highlighted. All five tab buttons share buttonl, which switches on the
		// view id.
		button_sy.setBackgroundResource(R.drawable.tip_on);
		button_sy.setOnClickListener(buttonl);
		button_jy.setOnClickListener(buttonl);
		button_jt.setOnClickListener(buttonl);
		button_qt.setOnClickListener(buttonl);
		button_xmjs.setOnClickListener(buttonl);
		
		this.nameText = (TextView) findViewById(R.id.t12);
		this.resaleCountText = (TextView) findViewById(R.id.t22);
		this.rentCountText = (TextView) findViewById(R.id.t32);
		this.resaleAvgPriceText = (TextView) findViewById(R.id.t42);
		this.resaleRateText = (TextView) findViewById(R.id.t52);
		this.completionText = (TextView) findViewById(R.id.t62);
		this.addressText = (TextView) findViewById(R.id.t72);
		this.detailIntroText = (TextView) findViewById(R.id.t141);	
		// Underlines the label by wrapping it in an HTML u tag.
		detailIntroText.setText(Html.fromHtml("<u>"+"详细介绍"+"</u>"));
		imagesj=(ImageView)findViewById(R.id.imagesj);
		 wycom=(TextView) findViewById(R.id.wycom);
		 wytype=(TextView) findViewById(R.id.wytype);
		 devcom=(TextView) findViewById(R.id.kaifashang);
		 wyFee=(TextView) findViewById(R.id.wyFee);
		 text_gengduo=(TextView) findViewById(R.id.text_gengduo);
		 image_gengduo=(ImageView) findViewById(R.id.image_gengduo);
		 linear=(LinearLayout) findViewById(R.id.linearlay);
		 
		 
		 
		 // Toggles the basic-info text between its full height and six lines, and swaps the label
		 // and arrow icon to match.
		 relative_click.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//点击后的更多事件
				if (bgengduo) {
					
					// Expands to the full text by asking the TextView for its laid-out line count
					// while it is still clamped to six lines.
					zhanshixx.setLines(zhanshixx.getLineCount());
					zhanshixx.invalidate();
					bgengduo=false;
					text_gengduo.setText("收起");
					image_gengduo.setBackgroundResource(R.drawable.check_up);
				}else {
					bgengduo=true;
					zhanshixx.setLines(6);
					zhanshixx.invalidate();
					text_gengduo.setText("更多");
					image_gengduo.setBackgroundResource(R.drawable.check_down);
					System.out.println(zhanshixx.getLineCount()+"-22-----zhanshixx.getLineCount()");
				}
				
			}
		});
		
	}
	/**
	 * Runs on every window focus change. By then the views are laid out, so getLineCount reflects
	 * the text. Text longer than six lines is clamped to six and gets the expand toggle; shorter
	 * text hides the toggle and gets a small bottom padding instead.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (zhanshixx!=null) {
			
			if (zhanshixx.getLineCount()>6) {
				zhanshixx.setLines(6);
				relative_click.setVisibility(View.VISIBLE);
			}else {
				relative_click.setVisibility(View.GONE);
				zhanshixx.setPadding(0, 0, 0, 5);
			}
		}
			
	}
	
	
	
	/**  设施服务   教育  交通 小区参数  按钮  点击事件 **/
	View.OnClickListener buttonl=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.button_sy:
				button_sy.setBackgroundResource(R.drawable.tip_on);
				button_jy.setBackgroundResource(R.drawable.tip_out);
				button_jt.setBackgroundResource(R.drawable.tip_out);
				button_qt.setBackgroundResource(R.drawable.tip_out);
				button_xmjs.setBackgroundResource(R.drawable.tip_out);
				sy_lin.setVisibility(View.VISIBLE);
				jy_lin.setVisibility(View.GONE);
				jt_lin.setVisibility(View.GONE);
				qt_lin.setVisibility(View.GONE);
				xmjs_lin.setVisibility(View.GONE);
				break;
			case R.id.button_jy:
				button_sy.setBackgroundResource(R.drawable.tip_out);
				button_jy.setBackgroundResource(R.drawable.tip_on);
				button_jt.setBackgroundResource(R.drawable.tip_out);
				button_qt.setBackgroundResource(R.drawable.tip_out);
				button_xmjs.setBackgroundResource(R.drawable.tip_out);
				sy_lin.setVisibility(View.GONE);
				jy_lin.setVisibility(View.VISIBLE);
				jt_lin.setVisibility(View.GONE);
				qt_lin.setVisibility(View.GONE);
				xmjs_lin.setVisibility(View.GONE);
				break;
			case R.id.button_jt:
				button_sy.setBackgroundResource(R.drawable.tip_out);
				button_jy.setBackgroundResource(R.drawable.tip_out);
				button_jt.setBackgroundResource(R.drawable.tip_on);
				button_qt.setBackgroundResource(R.drawable.tip_out);
				button_xmjs.setBackgroundResource(R.drawable.tip_out);
				sy_lin.setVisibility(View.GONE);
				jy_lin.setVisibility(View.GONE);
				jt_lin.setVisibility(View.VISIBLE);
				qt_lin.setVisibility(View.GONE);
				xmjs_lin.setVisibility(View.GONE);
				break;
			case R.id.button_qt:
				button_sy.setBackgroundResource(R.drawable.tip_out);
				button_jy.setBackgroundResource(R.drawable.tip_out);
				button_jt.setBackgroundResource(R.drawable.tip_out);
				button_qt.setBackgroundResource(R.drawable.tip_on);
				button_xmjs.setBackgroundResource(R.drawable.tip_out);
				sy_lin.setVisibility(View.GONE);
				jy_lin.setVisibility(View.GONE);
				jt_lin.setVisibility(View.GONE);
				qt_lin.setVisibility(View.VISIBLE);
				xmjs_lin.setVisibility(View.GONE);
				break;
			case R.id.button_xmjs:
				button_sy.setBackgroundResource(R.drawable.tip_out);
				button_jy.setBackgroundResource(R.drawable.tip_out);
				button_jt.setBackgroundResource(R.drawable.tip_out);
				button_qt.setBackgroundResource(R.drawable.tip_out);
				button_xmjs.setBackgroundResource(R.drawable.tip_on);
				sy_lin.setVisibility(View.GONE);
				jy_lin.setVisibility(View.GONE);
				jt_lin.setVisibility(View.GONE);
				qt_lin.setVisibility(View.GONE);
				xmjs_lin.setVisibility(View.VISIBLE);
				break;
			}
		}


	};

	private TextView detailIntroText;


	/**
	 * 添加历史
	 */
	private void tianjialishi(String string) {
		// Inserts a history row through Sqlff, which reads xxb, so it can only run after a
		// successful download.
		DatabaseHelper dbhelper = new DatabaseHelper(context,"lishiorshoucang.db", null, 1);
		SQLiteDatabase  db=dbhelper.getWritableDatabase();
		db.execSQL(Sqlff("历史"));
		db.close();
	}
	/**
	 * Walks every history row in xiaoqushiqu and, for each row whose estateid equals delete_id,
	 * runs a delete. The delete targets xiaoqushiqu when string is "xiaoqu" and zufangbiao
	 * otherwise. The id is passed as a bound argument. The finally block closes the cursor and the
	 * database even if a query throws.
	 */
	private void shanchxqlishi(String delete_id,String string) {
		// 删除小区记录
		Cursor cursor=null;
		SQLiteDatabase db=null;
		DatabaseHelper dbhelper = new DatabaseHelper(context,"lishiorshoucang.db", null, 1);
		try {
			db= dbhelper.getWritableDatabase();
			cursor = db.query("xiaoqushiqu", null, "scOrls='历史'", null, null, null, null);
			cursor.moveToFirst();
			for (int j = 0; j < cursor.getCount(); j++) {
				if (cursor.getString(cursor.getColumnIndex("estateid")).equals(delete_id)) {
					
					String sql_delete=null;
					if (string.equals("xiaoqu")) {
						sql_delete = "delete from xiaoqushiqu where estateid=? AND scOrls='历史'"; 
					}else {
						sql_delete = "delete from zufangbiao where estateid=? AND scOrls='历史'"; 
					}
					db.execSQL(sql_delete, new Object[] { delete_id });
				}
				cursor.moveToNext();
			}
		}finally{
			if (cursor!=null) {
				
				cursor.close();
			}
			if (db!=null) {
				
				db.close();
			}
		}
	}

	/** 转义单引号，用于拼入SQL字符串 */
	private static String sqlValue(Object value) {
		// String.valueOf turns null into the text "null", and each single quote is doubled. For
		// example, O'Brien becomes O''Brien, which keeps the value inside its quoted SQL literal.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Builds one INSERT for xiaoqushiqu with 19 columns and 19 quoted values, appended in the same
	 * order. A column added or removed must be changed in both lists at the same position. The
	 * ninth value, written to rentAvgPrice, is xxb.getResaleAvgRate(). lsorsc becomes scOrls and
	 * tells favorite rows ('收藏') from history rows ('历史').
	 */
	private String Sqlff(String lsorsc) {
		SimpleDateFormat fam = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		StringBuffer sb = new StringBuffer();
		sb
				.append("insert into xiaoqushiqu (sqid,sqming,blockid," +
						"zqname,addr,resaleCount,rentCount,resaleAvgPrice," +
						"rentAvgPrice,leixing,completion," +
						"lon,lat,sourceId,estateid,estatename,time,photoURL,scOrls)" +
						" values('");
		// The first four values come from static getters on CommonCanshu, not from this estate's
		// downloaded data.
		sb.append(sqlValue(CommonCanshu.getSqid()));
		sb.append("','");
		sb.append(sqlValue(CommonCanshu.getSqming()));
		sb.append("','");
		sb.append(sqlValue(CommonCanshu.getBlockId()));
		sb.append("','");
		sb.append(sqlValue(CommonCanshu.getZqname()));
		sb.append("','");
		sb.append(sqlValue(xxb.getAddr()));
		sb.append("','");
		sb.append(sqlValue(xxb.getResaleCount()));
		sb.append("','");
		sb.append(sqlValue(xxb.getRentCount()));
		sb.append("','");
		sb.append(sqlValue(xxb.getResaleAvgPrice()));
		sb.append("','");
		sb.append(sqlValue(xxb.getResaleAvgRate()));
		sb.append("','");
		sb.append(sqlValue(getIntent().getStringExtra("leixing")));
		sb.append("','");
		sb.append(sqlValue(xxb.getCompletion()));
		sb.append("','");
		sb.append(sqlValue(xxb.getLon()));
		sb.append("','");
		sb.append(sqlValue(xxb.getLat()));
		sb.append("','");
		sb.append(sqlValue(sourceId));
		sb.append("','");
		sb.append(sqlValue(id));
		sb.append("','");
		sb.append(sqlValue(xxb.getName()));
		sb.append("','");
		// The timestamp skips sqlValue because the yyyy-MM-dd HH:mm:ss pattern yields only digits,
		// dashes, spaces and colons.
		sb.append(fam.format(new Date()));
		sb.append("','");
		sb.append(sqlValue(imageurl));
		sb.append("','");
		sb.append(sqlValue(lsorsc));
		sb.append("')");
		System.out.println(sb.toString()+"----------------------2sb"+lsorsc);
		return sb.toString();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		xxb=null;
		// cancel(true) may interrupt the running download. A cancelled AsyncTask calls onCancelled
		// instead of onPostExecute, so no views are filled after destruction.
		task.cancel(true);
	}
	/**
	 * Fetches and parses the estate JSON off the UI thread. The Boolean result is true only when
	 * the response was non-empty and parsing did not throw. xxb is checked separately, because a
	 * true result with a null xxb leaves the page unfilled.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, Boolean> {
		ProgressDialog dialong = null;

		/**
		 * Shows a spinner dialog on the UI thread before the background work starts. Both branches
		 * of onPostExecute dismiss it.
		 */
		protected void onPreExecute() {
			// 第一个执行方法
			dialong = new ProgressDialog(CopyOfXiaoquXiangxi.this);
			dialong.setMessage("正在加载...");
			dialong.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialong.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// 第二个执行方法,onPreExecute()执行完后执行
			Boolean b = false;
			try {
				String uri = params[0];
				System.out.println("详细页面 （包括租房  二手房  和小区）"+uri);
				String sjson = CommonUrl.downloadText(uri);
				// An empty response counts as failure. A null response throws on equals and is
				// caught, which also gives false.
				if (!sjson.equals("")) {
					xxb = CommonUrl.jsonjiexi(sjson);
					b = true;
				}
			} catch (Exception e) {
				b = false;
			}
			return b;
		}

		/**
		 * On success: hide the dialog, show the content, pick imageurl, build the gallery, refresh
		 * the history row and favorite state, fill the text views, then install the click
		 * listeners. On failure: hide the content and show the guoqi message view.
		 */
		protected void onPostExecute(Boolean result) {
			if (result) {
				// 第四个执行方法
				dialong.dismiss();
				// 查询是否已经添加到收藏
				DatabaseHelper dbhelper = new DatabaseHelper(context,"lishiorshoucang.db", null, 1);
				if (xxb!=null) {
					zong.setVisibility(View.VISIBLE);
					// imageurl must be set before the history insert below, because Sqlff writes
					// it into photoURL. A non-empty photosmall list supplies its first entry.
					// Without the list, or when it is empty, the "photourl" extra is used
					// instead.
					imageurl = xxb.getPhotosmall() == null || xxb.getPhotosmall().isEmpty() ? getIntent().getStringExtra("photourl")
							: xxb.getPhotosmall().get(0);
							//判断是否开启图片  读取
							if (CommonCanshu.picture) {
								gallery = (Gallery) findViewById(R.id.home_advs_gallery);
								// The gallery is built only when the global picture setting is on
								// and photobig has at least one entry. Otherwise the whole picture
								// frame is hidden.
								if (xxb.getPhotobig()!=null && xxb.getPhotobig().size()!=0) {// 如果次集合为空 就隐藏画廊
									
									gallery_adapter = new AdvGalleryAdapter(CopyOfXiaoquXiangxi.this,
											xxb.getPhotobig(),
											gallery);
									gallery.setAdapter(gallery_adapter);
									gallery.setSelection(0);
								}else {
									findViewById(R.id.framelayout_tupian).setVisibility(View.GONE);
								}
							}else {
								findViewById(R.id.framelayout_tupian).setVisibility(View.GONE);
							}
							//判断是否开启图片  读取  结束

							SQLiteDatabase db = dbhelper.getWritableDatabase();
							Cursor cursor = null;
							Cursor cursorls = null;
							// The favorite lookup and history refresh run only when the database
							// file exists under the path built from the two resource strings and
							// the package name. Otherwise the button keeps select_no and i stays
							// 0.
							if (FileCommon.existsFile(context.getString(R.string.file_path)
									+ context.getPackageName()
									+ context.getString(R.string.databases), "lishiorshoucang.db")) {
								try {
									cursor = db.query("xiaoqushiqu", null,
											"scOrls='收藏'", null, null, null, null);
									cursor.moveToFirst(); 
									// Scans every favorite row. Any row whose estateid equals id
									// switches the button icon and sets i to 1.
									for (int j = 0; j < cursor.getCount(); j++) {
										if (cursor.getString(cursor.getColumnIndex("estateid")).equals(id)) {
											 
											favoriteButton.setBackgroundResource(R.drawable.select);
											i=1;
										}
										cursor.moveToNext();
									}
									cursorls = db.query("xiaoqushiqu", null,
											"scOrls='历史'", null, null, null, null);
									cursorls.moveToFirst(); 
									
									
									
									// Deletes this estate's older history rows before inserting a
									// fresh one stamped with the current time, so the estate
									// appears once in history. It then broadcasts so the history
									// list reloads.
									shanchxqlishi(id,"xiaoqu");
									tianjialishi("xiaoqu");// 添加到历史表
									xiaoqulishi("xiaoqu");// 更新界面
								}finally{
									
									if (cursor!=null) {
										
										cursor.close();										
									}
									if (cursorls!=null) {
										
										cursorls.close();
									}
									if (db!=null) {
										
										db.close();
									}
								}
							}
							
							esfshulianglin=(LinearLayout) findViewById(R.id.esflin);
							zfshulianglin=(LinearLayout) findViewById(R.id.zufanglin);
							
							nameText.setText(xxb.getName());
							
							
							// Both counts get the unit suffix appended, so a null count is shown
							// as "null" followed by the suffix.
							resaleCountText.setText(xxb.getResaleCount() + "套");
							rentCountText.setText(xxb.getRentCount() + "套");
							
							// A null price or the string "0" shows the placeholder instead of a
							// price per square metre.
							if (xxb.getResaleAvgPrice()!=null&&!xxb.getResaleAvgPrice().equals("0")) {
								resaleAvgPriceText.setText(xxb.getResaleAvgPrice() + "元/平米");
							}else {
								resaleAvgPriceText.setText("待定");
							}
							System.out.println(xxb.getResaleAvgRate()+"xxb.getResaleAvgRate()");
							
							// Converts the rate to a percent string and keeps at most its first
							// six characters before appending "%". For example, 0.25 gives "25.0"
							// and then "25.0%", 0.123456 gives "12.345%", and -0.125 gives
							// "-12.5%". Double.toString never returns fewer than three characters,
							// so one of the substring branches always applies.
							String sfudu;
							if ((xxb.getResaleAvgRate() * 100.0+"").length()>=6) {
								sfudu = (xxb.getResaleAvgRate() * 100.0+"").substring(0, 6)+ "%";
							}else if ((xxb.getResaleAvgRate() * 100.0+"").length()>=5) {
								sfudu = (xxb.getResaleAvgRate() * 100.0+"").substring(0, 5)+ "%";
							}else if ((xxb.getResaleAvgRate() * 100.0+"").length()>=4) {
								sfudu = (xxb.getResaleAvgRate() * 100.0+"").substring(0, 4)+ "%";
							}else if ((xxb.getResaleAvgRate() * 100.0+"").length()>=3) {
								sfudu = (xxb.getResaleAvgRate() * 100.0+"").substring(0, 3)+ "%";
							}else if ((xxb.getResaleAvgRate() * 100.0+"").length()>=2) {
								sfudu = (xxb.getResaleAvgRate() * 100.0+"").substring(0, 2)+ "%";
							}else {
								sfudu = (xxb.getResaleAvgRate() * 100.0)+ "%";
							}
							System.out.println(sfudu+"sfudu");
							
							
							resaleRateText.setText(sfudu);
							// A negative rate shows the jiang icon. Zero and positive rates show
							// sheng.
							if (xxb.getResaleAvgRate()<0.0) {
								imagesj.setBackgroundResource(R.drawable.jiang);
							}else {
								imagesj.setBackgroundResource(R.drawable.sheng);
							}

							
							// Completion also treats the literal text "null" as missing, besides
							// null and empty.
							if (xxb.getCompletion() != null&& !xxb.getCompletion().equals("null")&&!xxb.getCompletion().equals("") ) {
								completionText.setText(xxb.getCompletion());
							}else {
								completionText.setText("暂无");
							}
							if (xxb.getAddr() != null && !xxb.getAddr().equals("")) {
								addressText.setText(xxb.getAddr());
							}else {
								addressText.setText("暂无");
							}
							// Null or empty developer, property type, property company and fee
							// values each fall back to the same placeholder text.
							if (xxb.getDevCom() != null && !xxb.getDevCom().equals("") ) {
								devcom.setText(xxb.getDevCom());
							}else {
								devcom.setText("未知");
							}
							if (xxb.getWyType() != null && !xxb.getWyType().equals("")) {
								wytype.setText(xxb.getWyType());
							}else {
								wytype.setText("未知");
							}
							if (xxb.getWyCom() != null && !xxb.getWyCom().equals("")  ) {
								wycom.setText(xxb.getWyCom());
							}else {
								wycom.setText("未知");
							} 
							if (xxb.getWyFee() != null && !xxb.getWyFee().equals("") ) {
								wyFee.setText(xxb.getWyFee());
							}else {
								wyFee.setText("未知");
							}
							
							
							
							
							// The facility, education, transport, parameter and description fields
							// all use the same rule: null or empty shows the 暂无 placeholder.
							if (xxb.getMarket() != null && !xxb.getMarket().equals("")) {
								chaoshi.setText(xxb.getMarket());
							}else {
								chaoshi.setText("暂无");
							}
							if (xxb.getHospital() != null && !xxb.getHospital().equals("")) {
								yiyuan.setText(xxb.getHospital());
							}else {
								yiyuan.setText("暂无");
							}
							if (xxb.getPostOffice() != null && !xxb.getPostOffice().equals("")) {
								youju.setText(xxb.getPostOffice());
							}else {
								youju.setText("暂无");
							}
							if (xxb.getBank() != null && !xxb.getBank().equals("")  ) {
								yinhang.setText(xxb.getBank());
							}else {
								yinhang.setText("暂无");
							} 
							if (xxb.getOtherInfo() != null && !xxb.getOtherInfo().equals("") ) {
								sy_qita.setText(xxb.getOtherInfo());
							}else {
								sy_qita.setText("暂无");
							}
							//教育
							if (xxb.getNursery() != null && !xxb.getNursery().equals("")) {
								youeryuan.setText(xxb.getNursery());
							}else {
								youeryuan.setText("暂无");
							}
							if (xxb.getSchool() != null && !xxb.getSchool().equals("") ) {
								zhongxiaoxue.setText(xxb.getSchool());
							}else {
								zhongxiaoxue.setText("暂无");
							}
							if (xxb.getUniversity() != null && !xxb.getUniversity().equals("")) {
								daxue.setText(xxb.getUniversity());
							}else {
								daxue.setText("暂无");
							}
							//交通
							if (xxb.getBus() != null && !xxb.getBus().equals("")  ) {
								bus.setText(xxb.getBus());
							}else {
								bus.setText("暂无");
							}
							if (xxb.getSubway() != null && !xxb.getSubway().equals("")) {
								subway.setText(xxb.getSubway());
							}else {
								subway.setText("暂无");
							}
							//小区参数  
							if (xxb.getAreaRate() != null && !xxb.getAreaRate().equals("")) {
								rjl.setText(xxb.getAreaRate());
							}else {
								rjl.setText("暂无");
							}
							if (xxb.getGreenRate() != null && !xxb.getGreenRate().equals("")) {
								lhl.setText(xxb.getGreenRate());
							}else {
								lhl.setText("暂无");
							}
							if (xxb.getArea() != null && !xxb.getArea().equals("")) {
								zdmj.setText(xxb.getArea());
							}else {
								zdmj.setText("暂无");
							}
							if (xxb.getBuildArea() != null && !xxb.getBuildArea().equals("")  ) {
								jzmj.setText(xxb.getBuildArea());
							}else {
								jzmj.setText("暂无");
							} 
							if (xxb.getDesc() != null && !xxb.getDesc().equals("")) {
								tv_xmjs.setText(xxb.getDesc());
							}else {
								tv_xmjs.setText("暂无");
							}
							if (end!=null) {
								btmap.setVisibility(View.GONE);
							}
							//跳转地图
							if (xxb.getLon()==null || xxb.getLat()==null || xxb.getLon().equals("0.0")) {
								btmap.setEnabled(false);
								btmap.setBackgroundResource(R.drawable.navigation_btn2);
							}else {
								btmap.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(
												CopyOfXiaoquXiangxi.this, ShopLocationActivity.class);
										intent.putExtra("end",end);
										intent.putExtra("xiaoquweizhi", "xiaoqu");
										intent.putExtra("lon", xxb.getLon());
										intent.putExtra("lat", xxb.getLat());
										intent.putExtra("xqmzi", xxb.getName());
										intent.putExtra("xqaddress", xxb.getAddr());
										intent.putExtra("zufang", zforesforxq);
										startActivity(intent);
									}
								});
							}
							
							
							
							
							// Inserts a line break after every Chinese full stop so each sentence
							// starts a new line in the HTML-rendered text. A null basic info
							// renders as empty.
							Spanned text=Html.fromHtml(xxb.getBasicInfo() == null ? "" : xxb.getBasicInfo().replaceAll("。","。<br/>"));
							zhanshixx.setText(text);
							
							linear.setBackgroundResource(R.drawable.textbian2);
							// The linear block is hidden, but its listener is still attached. It
							// opens Xiangxi2sf2Activity with the full basic info and the estate
							// name.
							linear.setVisibility(View.GONE);
							linear.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intent=new Intent(CopyOfXiaoquXiangxi.this,Xiangxi2sf2Activity.class);
									intent.putExtra("exinfo", xxb.getBasicInfo());
									intent.putExtra("title", xxb.getName());
									startActivity(intent);
								}
							});
							
							// Opens the listing map for this estate. resaleORrent is "1" for
							// resale and "2" for rent. Longitude goes into latLon_1 and latitude
							// into latLon_0, and the shared static STOP flag is set before
							// launching.
							esfshulianglin.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									
									Intent intent= new Intent(CopyOfXiaoquXiangxi.this, DituzforesflistActivity.class);
									intent.putExtra("estateId",id);
									intent.putExtra("estateName", xxb.getName()+"--"+"二手房");
									intent.putExtra("resaleORrent", "1");//1--是二手房
									CommonCanshu.STOP=true;
									intent.putExtra("latLon_1", xxb.getLon()+"");
									intent.putExtra("latLon_0", xxb.getLat()+"");
									startActivity(intent);
								}
							});
							
							zfshulianglin.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intent= new Intent(CopyOfXiaoquXiangxi.this, DituzforesflistActivity.class);
									intent.putExtra("estateId",id);
									intent.putExtra("estateName", xxb.getName()+"--"+"租房");
									intent.putExtra("resaleORrent", "2");//2--是租房
									CommonCanshu.STOP=true;
									intent.putExtra("latLon_1", xxb.getLon()+"");
									intent.putExtra("latLon_0", xxb.getLat()+"");
									startActivity(intent);
								}
							});
							// The login check only prints a message, and the favorite is stored
							// locally either way. With i at 0 it inserts a '收藏' row and sets i to
							// 1. Otherwise it deletes every '收藏' row for this id, resets the icon
							// and i, and broadcasts so the favorite list reloads.
							favoriteButton
							.setOnClickListener(new View.OnClickListener() {
								@Override
										public void onClick(View v) {
									SQLiteDatabase db = null;
									Cursor cursor = null;
									DatabaseHelper dbhelper = new DatabaseHelper(
											context,"lishiorshoucang.db", null, 1);
									//判断用户是否登录
									if (CommonCanshu.USER_ID!=null) {
										System.out.println("小区=---------------------此处将收藏上传到网上------------------");
									
									}else {
										System.out.println("小区=---------------------没有登录------------------------");
										
									}
									
										if (i==0) {
											
											favoriteButton.setBackgroundResource(R.drawable.select);
											
											db = dbhelper.getWritableDatabase();
											db.execSQL(Sqlff("收藏"));
											db.close();// 完成插入操作
											i++;
											// A duration of 0 is Toast.LENGTH_SHORT.
											Toast.makeText(CopyOfXiaoquXiangxi.this,"添加收藏成功",0).show();
											
										} else {
											try {
												db = dbhelper.getWritableDatabase();
												cursor = db.query("xiaoqushiqu", null, "scOrls='收藏'", null,
														null, null, null);
												cursor.moveToFirst();
												for (int j = 0; j < cursor.getCount(); j++) {
													// The toast, icon reset and broadcast repeat for
													// each matching row, so they fire once per duplicate
													// favorite row.
													if (cursor.getString(cursor.getColumnIndex("estateid")).equals(id)) {
														Toast.makeText(CopyOfXiaoquXiangxi.this, "该收藏删除成功",0).show();
														String sql_delete = "delete from xiaoqushiqu where estateid=?"
																+" AND scOrls='收藏'"; 
														db.execSQL(sql_delete, new Object[] { id });
														
														// 此处更改界面
														favoriteButton.setBackgroundResource(R.drawable.select_no);
														
														i = 0;
														Intent intent = new Intent("zhixinggengxinshoucanglistview");// 通知收藏列表刷新
														intent.putExtra("tiaojian", "小区");
														sendBroadcast(intent);
														
														
													}
													cursor.moveToNext();
												}
											} finally {
												if (cursor!=null) {
													
													cursor.close();
												}
												if (db!=null) {
													
													db.close();
												}
											}
										}
								}
									
							});

				}
			} else {
				// On failure the content container zong is hidden and the guoqi view is shown in
				// its place.
				dialong.dismiss();
				zong.setVisibility(View.GONE);
				guoqi = (TextView) findViewById(R.id.textv11);

				guoqi.setVisibility(View.VISIBLE);
			}
		}
	}
}
