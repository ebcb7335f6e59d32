/*
 * Shows the detail page for one listing and keeps local history, favorite and call records for it.
 * onCreate reads the intent extras, binds the views through init and starts a DownloadTask. The
 * task downloads the detail text and a viewing-record list in the background, then fills xxb,
 * listli and the three count fields. onPostExecute reads those fields on the UI thread to fill the
 * page, attach the click listeners, and write a 历史 row to lishiorshoucangxf.db after deleting
 * older 历史 rows for the same id. History, favorite and call rows are all built by buildInsertSql
 * from xxb, and every insert path is reached only after xxb has been loaded.
 */
package com.zalsavel.activity.xinfang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.zalsavel.activity.mapactivity.ShopLocationXfActivity;
import com.zalsavel.adapter.AdvGalleryAdapter;
import com.zalsavel.bean.QkfjlBean;
import com.zalsavel.bean.XiangXinxfBean;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.common.FileCommon;
import com.zalsavel.common.GetImageTask;
import com.zalsavel.dbcomm.DatabaseHelper;
import com.zalsavel.view.LoddingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * The Activity holds all of its state in fields. These are the view references bound in init, the
 * intent extras read in onCreate, the loaded bean xxb and the counters set by the task. The inner
 * DownloadTask and the anonymous listeners read and write these fields directly.
 */
public class XinfangXiangxi extends Activity {
	private Button backButton, favoriteButton, hiddenButton,hxxx, button_sy, button_jy, button_jt,
			button_qt,button_xmjs,kfjl,xxxx;
	private TextView titleView,zhanshixx,guoqi, hiddenTitleView, zhongxiaoxue, daxue, yinhang, subway, bus,hx11,hx12,hx13,hx21,hx22,hx23,hx31,hx32,hx33,
	tou1,tou2,tou3,
	biao1,biao2,biao3,biao4,biao5,biao6,biao7,biao8,biao9,
	biao11,biao12,biao13,biao14,biao15,biao16,biao17,biao18,biao19,biao20,biao21,biao22,biao23,biao24,biao25,biao26,biao27,
	biao31,biao32,biao33,biao34,biao35,biao36,biao37,biao38,biao39,biao40,biao41,biao42,
	biao51,biao52,biao53,biao54,biao55,biao56,biao57,biao58,biao59
			,youju, youeryuan, yiyuan, chaoshi, rjl, jzmj, zdmj, wytype, wycom, wyFee, devcom, gdhx, lhl;
	private TextView t12, t141, t22, t32, t42, t52, t62, t72;
	private String hx10text,hx20text,hx30text,hx11text,hx12text,hx13text,	hx21text,hx22text,hx23text,hx31text,hx32text,hx33text;
	private TextView priceRangeView, mainTypeView, addressView, transportView, propertyServiceView, fitmentView,
			buildTypeView, propertyTypeView, openingTimeView, handoverTimeView, housesStatusView, clientIdView;
	private ImageView hxPic1,hxPic2,hxPic3, imagesj;
	private LinearLayout hx1,xkz,sldz,fgx1,fgx2,fgx3,xinxi2,xinxi22,xinxi3,xinxi33,xinxi4,xinxi44,jzdw,hx2,hx3,
	hxlin0,hxlin1,hxlin2;
	private LinearLayout zfshulianglin, esfshulianglin, xmjs_lin, sy_lin, jy_lin, jt_lin, qt_lin,lindibu,lphx,linear;
	private RelativeLayout relative_click;
	private ImageView image_gengduo;
	private TextView text_gengduo;
	/**
	 * True while the extra info rows are collapsed; each tap on relative_click flips it and shows
	 * or hides the same group of rows.
	 */
	private Boolean bgengduo=true;
	private int heightLIndibu;//底部条高
	private TextView tv_xmjs, sy_qita;
	private Gallery gallery;
	private TranslateAnimation animation;
	/**
	 * Makes onWindowFocusChanged start the bottom-bar animation only on the first focus change.
	 * isShow is set to false at the same moment.
	 */
	private boolean firstRun = true;
	// 是否显示
	private boolean isShow = true;
	private boolean isAnimation = false;
	private TextView peoplename, peoplephone;
	private Button callphone,btmap;
	/**
	 * id, sourceId and zforesforxq come from intent extras and together form the detail URL.
	 * zforesforxq also decides whether statistics and viewing records are fetched. imageurl is set
	 * in onPostExecute and stored as photoURL1.
	 */
	private String id, zforesforxq,sourceId,latLon_0, latLon_1, imageurl;

	private Context context;
	private String end, message, photoTiny;
	private Handler handler_sc;
	/**
	 * Set in doInBackground only when zforesforxq is "zufang" or "小区"; otherwise they keep the int
	 * default 0. They are shown in tou3 and written into every inserted row.
	 */
	private int photoNum, recordNum, voiceNum;
	private Handler hand,animHandler;
	private Timer circulateTime,scaleTime;// 定时器
	private String Message, body;
	private RelativeLayout zong;
	/**
	 * Viewing records parsed in doInBackground are appended here; within this class the list is
	 * only added to.
	 */
	private List<QkfjlBean> listli =new ArrayList<QkfjlBean>();
	/**
	 * Favorite state for this listing: 0 means no stored 收藏 row, 1 means one exists. It is set to
	 * 1 by the scan in onPostExecute and toggled by the favorite button.
	 */
	private int i=0;		
	/**
	 * Kept in a field so onDestroy can cancel the running download.
	 */
	private DownloadTask task;
	
	private int footHeight;
	private int height;
	/**
	 * Read once in onCreate; footHeight copies its height.
	 */
	private android.widget.RelativeLayout.LayoutParams footParams;
	private AdvGalleryAdapter gallery_adapter = null;

	private long downClickTime = 0;
	
	/**
	 * jiage is overwritten by every buildInsertSql call. ditie and gongjiao are filled in
	 * onPostExecute before the transport text is chosen.
	 */
	private String dizhi,estateName,ditie,gongjiao,jiage,flatType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order of the steps matters. Extras must be read before init, because init shows
		// estateName in the title. init must run before askshuju, because onPostExecute writes to
		// the views that init binds.
		super.onCreate(savedInstanceState);
		context =getApplicationContext();
		setContentView(R.layout.xinfang_xiangxi);
		estateName=getIntent().getStringExtra("estateName");
		end = getIntent().getStringExtra("end");
		btmap=(Button) findViewById(R.id.btmap);
		kfjl=(Button) findViewById(R.id.kfjl);
		hxxx=(Button) findViewById(R.id.hxxx);
		guoqi=(TextView) findViewById(R.id.textv11);
		zong=(RelativeLayout)findViewById(R.id.zong);
		
		zhanshixx=(TextView) findViewById(R.id.zhanshixx);
		zforesforxq =getIntent().getStringExtra("zufang");
		id=getIntent().getStringExtra("id");
		sourceId=getIntent().getStringExtra("sourceId");
		flatType=getIntent().getStringExtra("flatType");
		photoTiny = getIntent().getStringExtra("photoTiny");

		/* 底部条 */
		lindibu=(LinearLayout) findViewById(R.id.lindibu);
		// The cast requires lindibu's parent to be a RelativeLayout; any other layout params type
		// throws ClassCastException here.
		footParams = (RelativeLayout.LayoutParams) lindibu.getLayoutParams();
		footHeight = footParams.height;
		init();
		// Starts the asynchronous load. The page content is filled later in
		// DownloadTask.onPostExecute, not here.
		askshuju();
		//获取屏幕分辨率
		 DisplayMetrics  metric = new DisplayMetrics();  
	        getWindowManager().getDefaultDisplay().getMetrics(metric);  
		
		}
	
	@Override
	public void onResume() {
		// StatService and MobclickAgent are notified in both onResume and onPause, so each resume
		// has a matching pause.
		StatService.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);

	};
	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	//更新历史查询的列表
		private void xiaoqulishi(String xiaoquOrNo){
			// Sends the broadcast only when the argument is exactly "xiaoqu". The extra tiaojian
			// is always "新房". onPostExecute calls this right after the new history row is
			// inserted.
			if(xiaoquOrNo.equals("xiaoqu")){
			Intent intent = new Intent("更新小区历史数据库");
			  intent.putExtra("tiaojian", "新房");
				//发送广播
			    sendBroadcast(intent);
			}
		  }
	
	/**
	 * Binds every view used later and sets the starting header state. It creates handler_sc and
	 * wires the expand and collapse toggle. Content views stay empty until DownloadTask finishes.
	 */
	private void init() {
		titleView = (TextView) findViewById(R.id.tv1);
		hiddenTitleView = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		favoriteButton = (Button) findViewById(R.id.button111);

		hiddenButton = (Button) findViewById(R.id.button1);
		hiddenButton.setVisibility(View.GONE);
		favoriteButton.setVisibility(View.VISIBLE);
		// The favorite icon starts as not selected. onPostExecute switches it to select if a
		// stored 收藏 row matches id.
		favoriteButton.setBackgroundResource(R.drawable.select_no);
		titleView.setText(estateName);
		hiddenTitleView.setVisibility(View.GONE);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the static CommonCanshu.zhijie_finish flag before closing, so other
				// screens that read the flag see it false.
				CommonCanshu.zhijie_finish = false;
				finish();
			}
		});
		tou1=(TextView)findViewById(R.id.tou1);
		tou2=(TextView)findViewById(R.id.tou2);
		tou3=(TextView)findViewById(R.id.tou3);
		priceRangeView = (TextView) findViewById(R.id.x1);
		mainTypeView = (TextView) findViewById(R.id.x2);
		addressView = (TextView) findViewById(R.id.x3);
		transportView = (TextView) findViewById(R.id.x31);
		propertyServiceView = (TextView) findViewById(R.id.x4);
		fitmentView = (TextView) findViewById(R.id.x5);
		buildTypeView = (TextView) findViewById(R.id.x6);
		propertyTypeView = (TextView) findViewById(R.id.x7);
		openingTimeView = (TextView) findViewById(R.id.x8);
		handoverTimeView = (TextView) findViewById(R.id.x9);
		housesStatusView = (TextView) findViewById(R.id.x10);
		clientIdView = (TextView) findViewById(R.id.x11);
		hxPic1 = (ImageView) findViewById(R.id.hxPic1);
		hxPic2 = (ImageView) findViewById(R.id.hxPic2);
		hxPic3 = (ImageView) findViewById(R.id.hxPic3);
		lphx=(LinearLayout) findViewById(R.id.lphx);
		hx1 =(LinearLayout) findViewById(R.id.hx1);
		hx2 =(LinearLayout) findViewById(R.id.hx2);
		hx3 =(LinearLayout) findViewById(R.id.hx3);
		hxlin0=(LinearLayout) findViewById(R.id.hxlin0);
		hxlin1=(LinearLayout) findViewById(R.id.hxlin1);
		hxlin2=(LinearLayout) findViewById(R.id.hxlin2);
		gdhx=(TextView) findViewById(R.id.gdhx);
		hx11=(TextView) findViewById(R.id.hx11);
		hx12=(TextView) findViewById(R.id.hx12);
		hx13=(TextView) findViewById(R.id.hx13);
		hx21=(TextView) findViewById(R.id.hx21);
		hx22=(TextView) findViewById(R.id.hx22);
		hx23=(TextView) findViewById(R.id.hx23);
		hx31=(TextView) findViewById(R.id.hx31);
		hx32=(TextView) findViewById(R.id.hx32);
		hx33=(TextView) findViewById(R.id.hx33);
		
		
		biao1=(TextView)findViewById(R.id.biao1);biao2=(TextView)findViewById(R.id.biao2);
		biao3=(TextView)findViewById(R.id.biao3);biao4=(TextView)findViewById(R.id.biao4);
		biao5=(TextView)findViewById(R.id.biao5);biao6=(TextView)findViewById(R.id.biao6);
		biao7=(TextView)findViewById(R.id.biao7);biao8=(TextView)findViewById(R.id.biao8);
		biao9=(TextView)findViewById(R.id.biao9);
		
		biao11=(TextView)findViewById(R.id.biao11);biao12=(TextView)findViewById(R.id.biao12);
		biao13=(TextView)findViewById(R.id.biao13);biao14=(TextView)findViewById(R.id.biao14);
		biao15=(TextView)findViewById(R.id.biao15);biao16=(TextView)findViewById(R.id.biao16);
		biao17=(TextView)findViewById(R.id.biao17);biao18=(TextView)findViewById(R.id.biao18);
		biao19=(TextView)findViewById(R.id.biao19);biao20=(TextView)findViewById(R.id.biao20);
		biao21=(TextView)findViewById(R.id.biao21);biao22=(TextView)findViewById(R.id.biao22);
		biao23=(TextView)findViewById(R.id.biao23);biao24=(TextView)findViewById(R.id.biao24);
		biao25=(TextView)findViewById(R.id.biao25);biao26=(TextView)findViewById(R.id.biao26);
		biao27=(TextView)findViewById(R.id.biao27);
		
		biao31=(TextView)findViewById(R.id.biao31);biao32=(TextView)findViewById(R.id.biao32);
		biao33=(TextView)findViewById(R.id.biao33);biao34=(TextView)findViewById(R.id.biao34);
		biao35=(TextView)findViewById(R.id.biao35);biao36=(TextView)findViewById(R.id.biao36);
		biao37=(TextView)findViewById(R.id.biao37);biao38=(TextView)findViewById(R.id.biao38);
		biao39=(TextView)findViewById(R.id.biao39);biao40=(TextView)findViewById(R.id.biao40);
		biao41=(TextView)findViewById(R.id.biao41);biao42=(TextView)findViewById(R.id.biao42);
		
		biao51=(TextView)findViewById(R.id.biao51);biao52=(TextView)findViewById(R.id.biao52);
		biao53=(TextView)findViewById(R.id.biao53);biao54=(TextView)findViewById(R.id.biao54);
		biao55=(TextView)findViewById(R.id.biao55);biao56=(TextView)findViewById(R.id.biao56);
		biao57=(TextView)findViewById(R.id.biao57);biao58=(TextView)findViewById(R.id.biao58);
		biao59=(TextView)findViewById(R.id.biao59);
		
		/** 联系人信息 */
		peoplename = (TextView) findViewById(R.id.tname);
		peoplephone = (TextView) findViewById(R.id.tphone);
		callphone = (Button) findViewById(R.id.callphonebutton);

		relative_click = (RelativeLayout)findViewById(R.id.relative_click);
		xinxi2=(LinearLayout)findViewById(R.id.xinxi2);xinxi22=(LinearLayout)findViewById(R.id.xinxi22);
		xinxi3=(LinearLayout)findViewById(R.id.xinxi3);xinxi33=(LinearLayout)findViewById(R.id.xinxi33);
		xinxi4=(LinearLayout)findViewById(R.id.xinxi4);xinxi44=(LinearLayout)findViewById(R.id.xinxi44);
		jzdw=(LinearLayout)findViewById(R.id.jzdw);
		xkz=(LinearLayout)findViewById(R.id.xkz);
		sldz=(LinearLayout)findViewById(R.id.sldz);
		fgx1=(LinearLayout)findViewById(R.id.fgx1);
		fgx2=(LinearLayout)findViewById(R.id.fgx2);
		fgx3=(LinearLayout)findViewById(R.id.fgx3);
		text_gengduo=(TextView)findViewById(R.id.text_gengduo);
		image_gengduo=(ImageView)findViewById(R.id.image_gengduo);
		
		
		// The extra rows start hidden to match bgengduo's starting value of true, so the first tap
		// expands them.
		xinxi2.setVisibility(View.GONE);xinxi22.setVisibility(View.GONE);
		xinxi3.setVisibility(View.GONE);xinxi33.setVisibility(View.GONE);
		xinxi4.setVisibility(View.GONE);xinxi44.setVisibility(View.GONE);
		jzdw.setVisibility(View.GONE);
		xkz.setVisibility(View.GONE);
		sldz.setVisibility(View.GONE);
		fgx1.setVisibility(View.GONE);
		fgx2.setVisibility(View.GONE);
		fgx3.setVisibility(View.GONE);
		
		// Reads status, body and message from the message bundle and only prints them. With status
		// 100, body "0" takes the already-exists branch and any other body takes the added branch;
		// any other status takes the failure branch.
		handler_sc=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				Bundle bundle=msg.getData();
				int status=bundle.getInt("status");
				String body=bundle.getString("body");
				String message=bundle.getString("message");
				SimpleDateFormat fam = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				System.out.println(status+"status");
				System.out.println(message+"message");
				
				if(status==100){
					if(body.equals("0")){
						System.out.println("线上收藏  已经存在");
						System.out.println(body+"添加到数据库中的body");
					}else{
						System.out.println("线上收藏    添加成功");
						System.out.println(body+"添加到数据库中的body");
						System.out.println("网上的收藏添加成功");
					}
				}else{
					System.out.println("网上的收藏添加失败");
				}
				
			}
		};
		// When collapsed, the tap shows the same 12 rows and separators, sets the label to 收起 and
		// the icon to check_up2. When expanded, it hides them, sets 展开 and check_down2.
		relative_click.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(bgengduo)
				{
					bgengduo=false;
					text_gengduo.setText("收起");
					image_gengduo.setBackgroundResource(R.drawable.check_up2);
					xinxi2.setVisibility(View.VISIBLE);xinxi22.setVisibility(View.VISIBLE);
					xinxi3.setVisibility(View.VISIBLE);xinxi33.setVisibility(View.VISIBLE);
					xinxi4.setVisibility(View.VISIBLE);xinxi44.setVisibility(View.VISIBLE);
					jzdw.setVisibility(View.VISIBLE);
					xkz.setVisibility(View.VISIBLE);
					sldz.setVisibility(View.VISIBLE);
					fgx1.setVisibility(View.VISIBLE);
					fgx2.setVisibility(View.VISIBLE);
					fgx3.setVisibility(View.VISIBLE);
				}else{
					bgengduo=true;
					text_gengduo.setText("展开");
					image_gengduo.setBackgroundResource(R.drawable.check_down2);
					xinxi2.setVisibility(View.GONE);xinxi22.setVisibility(View.GONE);
					xinxi3.setVisibility(View.GONE);xinxi33.setVisibility(View.GONE);
					xinxi4.setVisibility(View.GONE);xinxi44.setVisibility(View.GONE);
					jzdw.setVisibility(View.GONE);
					xkz.setVisibility(View.GONE);
					sldz.setVisibility(View.GONE);
					fgx1.setVisibility(View.GONE);
					fgx2.setVisibility(View.GONE);
					fgx3.setVisibility(View.GONE);
				}
				
			}
		});		
	}
	private void askshuju() {
			// Builds the detail URL from id, sourceId and zforesforxq and runs a new DownloadTask
			// with it. The task is kept in a field so onDestroy can cancel it.
			String url = CommonUrl.xfxiangx(id,sourceId,zforesforxq);
			task = new DownloadTask();
			task.execute(url);
		}
	private XiangXinxfBean xxb;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// A new TranslateAnimation is built on every focus change. It moves the bottom bar
		// vertically by heightLIndibu over 3000 ms and keeps the end position because of
		// setFillAfter.
		super.onWindowFocusChanged(hasFocus);
		
		animation = new TranslateAnimation(0, 0, 0, heightLIndibu);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(3000);
		animation.setFillAfter(true);
		// firstRun limits the animation to the first focus change; later gains and losses of focus
		// do not restart it.
		if (firstRun) {
			lindibu.startAnimation(animation);
			firstRun = false;
			isShow = false;
		}

	}
	/**添加历史记录*/
	private void tianjialishi(String xiaoquOrNo){
		DatabaseHelper dbhelper = new DatabaseHelper(context,
				"lishiorshoucangxf.db", null, 1);
				SQLiteDatabase db = dbhelper.getWritableDatabase();//可读可写
					db.execSQL(buildInsertSql("历史"));
					db.close();
	}
	
	/**删除历史记录中存在的*/
	private void shanchxqlishi(String id,String xiaoquOrNo){
		Cursor cursor = null;
		SQLiteDatabase db = null;
		
		DatabaseHelper dbhelper = new DatabaseHelper(context,
				"lishiorshoucangxf.db", null, 1);
		try {
			
			db = dbhelper.getWritableDatabase();
			// 查询到所有的历史数据
			cursor = db.query("xinfangshiqu", null, "scOrls='"+"历史"+"'", null, null, null, null);
			// 让游标,光标,指向第1条记录的位置[让光标获取到记录]
			cursor.moveToFirst();
			for (int j = 0; j < cursor.getCount(); j++) {
				// 通过游标获取到记录中想要的字段上面的数据
				String estateid = cursor.getString(cursor
						.getColumnIndex("estateid"));
				// The match compares the stored estateid text with id exactly. Rows with the same
				// estate stored under a different id text are not removed.
				if (estateid.equals(id)) {
					//有重复的  就删除
					String table;
					if(xiaoquOrNo.equals("xiaoqu")){
						table = "xinfangshiqu";
					}else{
						table = "zufangbiao";
					}
					// The id is passed as a bound ? argument, so a quote in it needs no escaping.
					// The scOrls literal limits the delete to history rows, so a 收藏 or 呼叫 row with
					// the same id is kept.
					db.delete(table, "estateid=? AND scOrls='"+"历史"+"'", new String[]{id});
				}
				cursor.moveToNext();
			}
		}finally{
			// The finally block closes the cursor and the database even when the query or a delete
			// throws.
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
	}
	
	/** 转义SQL字符串中的单引号 */
	private static String sqlText(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Builds one insert into xinfangshiqu, tagged with lsorsc (历史, 收藏 or 呼叫 in this class). It
	 * reads xxb, so it is only usable after a successful load.
	 */
	private String buildInsertSql(String lsorsc) {
		
		// No price, 待定 and 售价待定 are stored as price "0". Any other price text is stored unchanged.
		if(xxb.getAverageprice()==null||xxb.getAverageprice().equals("待定")||xxb.getAverageprice().equals("售价待定")){
			jiage="0";
		}else{
			jiage=xxb.getAverageprice();
		}
		System.out.println(jiage+"====插入jiage");
		SimpleDateFormat fam = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// The 22 column names and the 22 appended values must stay in the same order. addr
		// receives estateName, address receives the bean's particular address, photoURL receives
		// photoTiny, estateid receives the intent id, and estatename receives the bean's name.
		StringBuffer xf = new StringBuffer();
		xf.append("insert into xinfangshiqu");
		xf.append(" (sqid," + "sqming," + "blockid," + "zqname," + "addr," + "price,"
				+ "address," + "flatType," + "photoURL," + "kpTime,"
				+ "jfTime," + "recordNum," + "photoNum," + "voiceNum,"
				+ "lon," + "lat," + "sourceId," + "estateid," + "estatename," + "time,"
				+ "photoURL1"+"," + "scOrls) values('");
		xf.append(sqlText(CommonCanshu.getSqid()));
		xf.append("','");
		xf.append(sqlText(CommonCanshu.getSqming()));
		xf.append("','");
		xf.append(sqlText(CommonCanshu.getBlockId()));
		xf.append("','");
		xf.append(sqlText(CommonCanshu.getZqname()));
		xf.append("','");
		xf.append(sqlText(estateName));
		xf.append("','");
		xf.append(sqlText(jiage));
		xf.append("','");
		xf.append(sqlText(xxb.getParticularaddress()));
		xf.append("','");
		xf.append(sqlText(flatType));
		xf.append("','");
		xf.append(sqlText(photoTiny));
		xf.append("','");
		xf.append(sqlText(xxb.getOpeningtime()));
		xf.append("','");
		xf.append(sqlText(xxb.getGivehousestime()));
		xf.append("','");
		// The three counts are ints, so they are appended without sqlText; they still sit inside
		// quotes like every other value.
		xf.append(recordNum);
		xf.append("','");
		xf.append(photoNum);
		xf.append("','");
		xf.append(voiceNum);
		xf.append("','");
		xf.append(sqlText(xxb.getLon()));
		xf.append("','");
		xf.append(sqlText(xxb.getLat()));
		xf.append("','");
		xf.append(sqlText(sourceId));
		xf.append("','");
		xf.append(sqlText(id));
		xf.append("','");
		xf.append(sqlText(xxb.getName()));
		xf.append("','");
		// The time column uses the yyyy-MM-dd HH:mm:ss pattern, so a sort on the text also sorts
		// by time.
		xf.append(fam.format(new Date()));//获取系统时间
		xf.append("','");
		xf.append(sqlText(imageurl));
		xf.append("','");
		xf.append(sqlText(lsorsc));
		xf.append("')");
		System.out.println(xf.toString()+"----------------------xxxxxxxxxxxxxxxxxxx新房sql2sb"+lsorsc);
		return xf.toString();
	}
	
		   @Override
			protected void onDestroy() {
				super.onDestroy();
				xxb = null;
				// cancel(true) may interrupt the background thread. When the task is cancelled,
				// AsyncTask calls onCancelled and does not call onPostExecute.
				task.cancel(true);
				/** 释放图片 */
	    			gallery = (Gallery) findViewById(R.id.home_advs_gallery);
	    			// 拿到gallery第一张图片的对象
	    			int cnt = gallery.getChildCount();
	    			// Only the children of the gallery's first child view are searched. Each
	    			// grandchild is checked for an imgProduct ImageView holding a BitmapDrawable.
	    			if (cnt > 0) {
	    				View fistChildView = gallery.getChildAt(0);
	    				if (fistChildView instanceof ViewGroup) {
	    					int count = ((ViewGroup) fistChildView).getChildCount();
	    					for (int i = 0; i < count; i++) {
	    						ImageView imgView = (ImageView) ((ViewGroup) fistChildView)
	    								.getChildAt(i).findViewById(R.id.imgProduct);
	    						if (imgView != null) {
	    							/** 释放图片 */
	    							Drawable drawable = imgView.getDrawable();
	    							if (drawable != null
	    									&& drawable instanceof BitmapDrawable) {
	    								BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
	    								Bitmap bitmap = bitmapDrawable.getBitmap();
	    								if (bitmap != null) {
	    									// After recycle the bitmap can no longer be drawn, so
	    									// this must run only when the gallery will not be
	    									// shown again.
	    									bitmap.recycle();
	    								}
	    							}
	    						}
	    					}
	    					System.out.println("Gallery has imageView child");
	    				}
	    			}
	    			
			}
	   
	   /*打电话*/
		public void call(final String phone){
			callphone.setOnClickListener(new OnClickListener() {			
				@Override
				public void onClick(View v) {
					AlertDialog dialog = new AlertDialog.Builder(XinfangXiangxi.this)
					.setIcon(R.drawable.icon)
					.setTitle("提示！")
					.setMessage("确定要给售楼处打电话吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {					
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							// ACTION_DIAL opens the dialer with the number filled in and does not
							// place the call. The 呼叫 row is written right after, whether or not
							// the user then calls.
							Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone));
							startActivity(intent);
							/**添加拨号记录*/
							DatabaseHelper dbhelper = new DatabaseHelper(context,
									"lishiorshoucangxf.db", null, 1);
									SQLiteDatabase db = dbhelper.getWritableDatabase();//可读可写
										db.execSQL(buildInsertSql("呼叫"));
										db.close();
											// Duration 0 is Toast.LENGTH_SHORT.
											Toast.makeText(context, "添加拨号记录成功", 0).show();
									
						}
					}).setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// 如果不需要执行任何操作，这里可以放空
								}
							}).create();
					// 调用show()方法,将Dialog显示出来
					dialog.show();
				}
			});
		}
		
		/** 异步加载详情 包括出租房 二手房 和小区 */
		private class DownloadTask extends AsyncTask<String, Integer, Boolean> {
			LoddingDialog dialong;
			@Override
			protected void onPreExecute() {
				// The loading dialog is created on the UI thread before the download starts. It is
				// dismissed at the start of both onPostExecute paths.
				dialong = new LoddingDialog(XinfangXiangxi.this, R.style.MyDialog2);
				dialong.show();
				super.onPreExecute();
			}			
			@Override
			protected Boolean doInBackground(String... params) {
				try {
					
					String uri = params[0];
					System.out.println("详细页面 （包括租房  二手房  和小区）"+uri);
					// Two downloads run one after the other. The second is the viewing-record list
					// for this id and CommonCanshu.USER_ID, and it is fetched for every
					// zforesforxq value even though it is only parsed for two of them.
					String sjson = CommonUrl.downloadText(uri);
					String sjson1 = CommonUrl.downloadText(CommonUrl.geturl_kflist(id,CommonCanshu.USER_ID));				
					
					
					System.out.println("sjson1===）===="+sjson1);
					// An empty result from either download fails the whole load, so the page never
					// shows partial data.
					if (sjson.equals("") || sjson1.equals("")) {
						return false;
					}

					// xxb is written on the worker thread. AsyncTask makes this write visible to
					// onPostExecute, which runs after doInBackground returns.
					xxb = CommonUrl.jsonjiexixf(sjson);
					
					// This local id shadows the field. The statistics URL uses the id from the
					// parsed bean, while the later database code uses the field id from the
					// intent.
					String id = xxb.getId();
					int cityId = CommonCanshu.cityid; 
					String distId = xxb.getDistId();  
					String blockId = xxb.getBlockId();//区域信息编码
					
					// For example, with zforesforxq "zufang" and sourceId "0", the path gets
					// rentdetail0.gif?, and any other sourceId gives rentdetail1.gif?. With "小区"
					// the path gets resaledetail instead. Any other value adds no path segment.
					StringBuffer statisUrl = new StringBuffer("http://houseview.example/");
					if("zufang".equals(zforesforxq)){
						statisUrl.append("rentdetail".concat("0".equals(sourceId) ? "0" : "1")
								.concat(".gif?"));
					}else if("小区".equals(zforesforxq)){
						statisUrl.append("resaledetail".concat("0".equals(sourceId) ? "0" : "1")
								.concat(".gif?"));//resaledetail 二手房详情
					}
					statisUrl.append("id=" + id);
					statisUrl.append("&source=" + sourceId);
					statisUrl.append("&city=" + cityId);
					statisUrl.append("&dist=" + distId);
					statisUrl.append("&block=" + blockId);
					statisUrl.append("&f=4");
					// r is the current time in milliseconds, so each request URL differs.
					statisUrl.append("&r=" + new Date().getTime());
					
					System.out.println(statisUrl.toString());
					
					// The statistics request and the viewing-record parse happen only for "zufang"
					// and "小区". For any other value, listli and the three counts stay unchanged.
					if ("zufang"
							.equals(zforesforxq)||"小区".equals(zforesforxq)) {
						CommonUrl.sendStatisc(statisUrl.toString());
						/** 看房记录 */
							System.out.println("kanfangjilu++++++++++++++++++++++++json");

							List<QkfjlBean> listkfjl = CommonFangfa.jsonjiexikf(sjson1);
							
							listli.addAll(listkfjl);
							
							System.out.println("listlilistlilistlilistlilistlilistlilistlilistlidddddddd");
							// The three counts are parsed from CommonFangfa's recordNum, photoNum
							// and voiceNum strings. A null or non-numeric value throws, and the
							// catch below turns the whole load into a failure.
							recordNum = Integer.parseInt(CommonFangfa.recordNum);
							photoNum = Integer.parseInt(CommonFangfa.photoNum);
							voiceNum = Integer.parseInt(CommonFangfa.voiceNum);
							
					}

					return true;
				} catch (Exception e) {
					return false;
				}

			}

			@Override
			protected void onPostExecute(Boolean success) {
				// On failure the content container zong is hidden and textv11 is shown in its
				// place.
				if (!success) {
					dialong.dismiss();
					zong.setVisibility(View.GONE);
					guoqi = (TextView) findViewById(R.id.textv11);
					guoqi.setVisibility(View.VISIBLE);
					return;
				}
				dialong.dismiss();
				/** 添加历史 */
				DatabaseHelper dbhelper = new DatabaseHelper(context,
						"lishiorshoucangxf.db", null, 1);
				
				// A null xxb ends the method after the dialog is dismissed, so no listener that
				// reads xxb gets attached.
				if (xxb == null) {
					return;
				}
				zong.setVisibility(View.VISIBLE);

							/** 获取图片 */
							imageurl = xxb.getPhotosmall() == null || xxb.getPhotosmall().size() == 0 ? getIntent()
									.getStringExtra("photourl") : xxb.getPhotosmall()
									.get(0);
							/** 图片展示类 */
							if (CommonCanshu.picture) {
								gallery = (Gallery) findViewById(R.id.home_advs_gallery);
								if (xxb.getPhotosmall() == null
										|| xxb.getPhotosmall().size() == 0) {
									findViewById(R.id.framelayout_tupian).setVisibility(
											View.GONE);
								} else {
									gallery_adapter = new AdvGalleryAdapter(
											XinfangXiangxi.this, xxb.getPhotosmall(),
											gallery);
									gallery.setAdapter(gallery_adapter);
									gallery.setSelection(0);
									/** 给Gallery设置点击事件 进入到查看大图页面 */
									gallery.setOnItemClickListener(new OnItemClickListener() {
										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position, long id) {
											// Every gallery item opens PhotoActivity with the full
											// photobig list; the tapped position is not passed.
											Intent intent = new Intent(XinfangXiangxi.this,
													PhotoActivity.class);
											intent.putStringArrayListExtra("bigPhotos",
													(ArrayList<String>) xxb.getPhotobig());
											startActivity(intent);

										}
									});
								}
							} else {
								findViewById(R.id.framelayout_tupian).setVisibility(
										View.GONE);
							}
					

				// 声明数据库所需的变量
				SQLiteDatabase db = dbhelper.getWritableDatabase();
				Cursor cursor = null, cursorls = null;
				// 判断数据库文件是否存在
				if (FileCommon.existsFile(context
						.getString(R.string.file_path)
						+ context.getPackageName()
						+ context.getString(R.string.databases),
						"lishiorshoucangxf.db")) {
					try {
						// 查询到所有的收藏数据
						cursor = db.query("xinfangshiqu", null, "scOrls='"+"收藏"+"'", null,
								null, null, null);
						// 让游标,光标,指向第1条记录的位置[让光标获取到记录]
						cursor.moveToFirst();
						for (int j = 0; j < cursor.getCount(); j++) {
							// 通过游标获取到记录中想要的字段上面的数据
							String estateid = cursor.getString(cursor
									.getColumnIndex("estateid"));
							// Any 收藏 row whose estateid equals the intent id marks the icon
							// selected and sets i to 1. This lets the favorite button's first tap
							// take the delete branch.
							if (estateid.equals(id)) {
								favoriteButton.setBackgroundResource(R.drawable.select);
								i=1;
							}
							// 让游标指向下一条记录的位置
							cursor.moveToNext();
						}
						
						//历史记录处理
						cursorls = db.query("xinfangshiqu", null, "scOrls='"+"历史"+"'", null,
								null, null, null);
						// 让游标,光标,指向第1条记录的位置[让光标获取到记录]
						cursorls.moveToFirst();
						// The order matters: old 历史 rows for this id are deleted first, then the
						// new row is inserted, then the broadcast is sent. Inserting first would
						// let the delete remove the new row as well.
						shanchxqlishi(id,"xiaoqu");//去历史重复
						tianjialishi("xiaoqu");
						xiaoqulishi("xiaoqu");

					} finally {
						
						if (cursor != null) {
							cursor.close();
						}
						if (cursorls != null) {
							cursorls.close();
						}
						if (db != null) {
							db.close();
						}
					}
				}
				// Opens XinfangKanFangJiLu with the name and id. A missing contact is sent as 电话暂无
				// and a missing extension as an empty string.
				kfjl.setOnClickListener(new android.view.View.OnClickListener(){
					@Override
					public void onClick(View v) {
						System.out.println("user_id==================="+ CommonCanshu.USER_ID);
						Intent intent = new Intent(XinfangXiangxi.this,XinfangKanFangJiLu.class);
						intent.putExtra("xinfangName", estateName);
						intent.putExtra("xinfangid", id);
						if(xxb.getContactway()!=null&&!xxb.getContactway().equals("")){
							intent.putExtra("contactway", xxb.getContactway());			
						}else{
							intent.putExtra("contactway", "电话暂无");
						}
						if(xxb.getSubtelno()!=null&&!xxb.getSubtelno().equals("")){
							intent.putExtra("subtelno", xxb.getSubtelno());		
						}else{
							intent.putExtra("subtelno", "");		
						}
						startActivity(intent);
					}
				});
				/** 价格  时间   图文声统计 */
				if(xxb.getAverageprice()!=null&&!xxb.getAverageprice().equals("")){
					if(xxb.getAverageprice().equals("待定")){
						tou1.setText(xxb.getAverageprice());
					}else{
						tou1.setText(xxb.getAverageprice()+"元/平米");
					}
				}else{
					tou1.setText("待定");
				}			
				
				if(xxb.getPostdate()!=null&&!xxb.getPostdate().equals("")){
					tou2.setText(xxb.getPostdate());						
				}else{
					tou2.setText("暂无");
				}
				// For example, photoNum 3, recordNum 2 and voiceNum 0 give 图片3张，文章2件，声音0件.
				tou3.setText("图片"+photoNum+"张，文章"+recordNum+"件，声音"+voiceNum+"件");
				
				if(xxb.getPricerange()!=null&&!xxb.getPricerange().equals("")){

					priceRangeView.setText(xxb.getPricerange()); 							
				}else{

					priceRangeView.setText("暂无");
				}
				if(xxb.getMaintypeshow()!=null&&!xxb.getMaintypeshow().equals("")){

					mainTypeView.setText(xxb.getMaintypeshow());
				}else{
					mainTypeView.setText("暂无资料");
				}
				if((xxb.getSzd()!=null&&!xxb.getSzd().equals(""))||(xxb.getParticularaddress()!=null&&!xxb.getParticularaddress().equals(""))){

					// The address line is used when either part is non-empty. It is formatted as
					// the szd value in square brackets followed by the particular address.
					addressView.setText("["+xxb.getSzd()+"]"+ xxb.getParticularaddress());
				}else{
					addressView.setText("暂无资料");
				}
				if(xxb.getUndergroundname1()!=null&&!xxb.getUndergroundname1().equals("")){

					ditie=xxb.getUndergroundname1();
				}else{
					ditie="暂无资料";
				}
				if(xxb.getBusline1()!=null&&!xxb.getBusline1().equals("")){

					gongjiao=xxb.getBusline1();
				}else{
					gongjiao="暂无资料";
				}
				// The outer test passes only when both the subway and the bus text are present.
				// Within it the three checks run in order and the last one always applies, so the
				// shown text is ditie followed by gongjiao. With either part missing the text is
				// 暂无资料.
				if(!ditie.equals("暂无资料")&&!gongjiao.equals("暂无资料")){
					if(ditie.equals("暂无资料")||!gongjiao.equals("暂无资料")){
						transportView.setText(gongjiao);
					}
					if(!ditie.equals("暂无资料")||gongjiao.equals("暂无资料")){
						transportView.setText(ditie);
					}
					if(!ditie.equals("暂无资料")||!gongjiao.equals("暂无资料")){
						transportView.setText(ditie+gongjiao);
					}
				}else{
					transportView.setText("暂无资料");
				}
				
				
				if(xxb.getPropertyservice()!=null&&!xxb.getPropertyservice().equals("")){

					propertyServiceView.setText(xxb.getPropertyservice());
				}else{
					propertyServiceView.setText("暂无资料");
				}
				if(xxb.getFitmentstatus()!=null&&!xxb.getFitmentstatus().equals("")){

					fitmentView.setText(xxb.getFitmentstatus());
				}else{
					fitmentView.setText("暂无资料");
				}
				
				if(xxb.getBuildtype()!=null&&!xxb.getBuildtype().equals("")){

					buildTypeView.setText(xxb.getBuildtype());
				}else{
					buildTypeView.setText("暂无资料");
				}
				if(xxb.getPropertytype()!=null&&!xxb.getPropertytype().equals("")){

					propertyTypeView.setText(xxb.getPropertytype());
				}else{
					propertyTypeView.setText("暂无资料");
				}
				if(xxb.getOpeningtime()!=null&&!xxb.getOpeningtime().equals("")){

					openingTimeView.setText(xxb.getOpeningtime());
				}else{
					openingTimeView.setText("暂无资料");
				}
				if(xxb.getGivehousestime()!=null&&!xxb.getGivehousestime().equals("")){

					handoverTimeView.setText(xxb.getGivehousestime());
				}else{
					handoverTimeView.setText("暂无资料");
				}
				if(xxb.getHousesstatus()!=null&&!xxb.getHousesstatus().equals("")){

					housesStatusView.setText(xxb.getHousesstatus());
				}else{
					housesStatusView.setText("暂无资料");
				}
				if(xxb.getClientid()!=null&&!xxb.getClientid().equals("")){

					clientIdView.setText(xxb.getClientid());
				}else{
					clientIdView.setText("暂无资料");
				}

				peoplename.setText("咨询电话");
				// The phone line joins contactway and subtelno with no separator; for example
				// 12345 and 678 give 12345678.
				if(xxb.getContactway()!=null&&!xxb.getContactway().equals("")){
					if(xxb.getSubtelno()!=null&&!xxb.getSubtelno().equals("")){
						peoplephone.setText(xxb.getContactway()+xxb.getSubtelno());		
					}else{
						peoplephone.setText(xxb.getContactway());		
					}
				}else{
					peoplephone.setText("电话暂无");
				}

				// The call button is wired only when a contact number exists; otherwise it is
				// hidden. The extension is not passed to call.
				if(xxb.getContactway()!=null&&!xxb.getContactway().equals("")){
					call(xxb.getContactway());
				}else{
					callphone.setVisibility(View.GONE);
				}
				
				/**户型标识*/
				if(xxb.getWphotobig()!=null&&!xxb.getWphotobig().equals("")){

					//有一些户型
					if(xxb.getWphotobig().size()>=1){
						// Each present layout index fills its hx text fields, with 暂无资料 for a
						// missing type, face or area. The index reads assume the type, face, area
						// and small-photo lists are at least as long as wphotobig; a shorter list
						// throws IndexOutOfBoundsException.
						if(xxb.getWphototype().get(0)!=null&&!xxb.getWphototype().get(0).equals("")){
							hx11text=xxb.getWphototype().get(0);
						}else{
							hx11text="暂无资料";
						}
						if(xxb.getWphotoface().get(0)!=null&&!xxb.getWphotoface().get(0).equals("")){
							hx12text=xxb.getWphotoface().get(0);
						}else{
							hx12text="暂无资料";
						}
						if(xxb.getWphotoarea().get(0)!=null&&!xxb.getWphotoarea().get(0).equals("")){
							// Area text gets 平方米 appended, so 89 becomes 89平方米.
							hx13text=xxb.getWphotoarea().get(0)+"平方米";
						}else{
							hx13text="暂无资料";
						}
						if(xxb.getWphotobig().get(0)!=null&&!xxb.getWphotobig().get(0).equals("")){
							// The big-photo field falls back to an empty string, not 暂无资料, because
							// it is passed on as an image address.
							hx10text=xxb.getWphotobig().get(0);
						}else{
							hx10text="";
						}
					}
					
					//有2个户型
					if(xxb.getWphotobig().size()>=2){
						if(xxb.getWphototype().get(1)!=null&&!xxb.getWphototype().get(1).equals("")){
							hx21text=xxb.getWphototype().get(1);
						}else{
							hx21text="暂无资料";
						}
						if(xxb.getWphotoface().get(1)!=null&&!xxb.getWphotoface().get(1).equals("")){
							hx22text=xxb.getWphotoface().get(1);
						}else{
							hx22text="暂无资料";
						}
						if(xxb.getWphotoarea().get(1)!=null&&!xxb.getWphotoarea().get(1).equals("")){
							hx23text=xxb.getWphotoarea().get(1)+"平方米";
						}else{
							hx23text="暂无资料";
						}
						if(xxb.getWphotobig().get(1)!=null&&!xxb.getWphotobig().get(1).equals("")){
							hx20text=xxb.getWphotobig().get(1);
						}else{
							hx20text="";
						}
					}
					//有3个户型
					if(xxb.getWphotobig().size()>=3){
						if(xxb.getWphototype().get(2)!=null&&!xxb.getWphototype().get(2).equals("")){
							hx31text=xxb.getWphototype().get(2);
						}else{
							hx31text="暂无资料";
						}
						if(xxb.getWphotoface().get(2)!=null&&!xxb.getWphotoface().get(2).equals("")){
							hx32text=xxb.getWphotoface().get(2);
						}else{
							hx32text="暂无资料";
						}
						if(xxb.getWphotoarea().get(2)!=null&&!xxb.getWphotoarea().get(2).equals("")){
							hx33text=xxb.getWphotoarea().get(2)+"平方米";
						}else{
							hx33text="暂无资料";
						}
						if(xxb.getWphotobig().get(2)!=null&&!xxb.getWphotobig().get(2).equals("")){
							hx30text=xxb.getWphotobig().get(2);
						}else{
							hx30text="";
						}
					}
					
					// The size picks how many of the three layout rows stay visible. Sizes 1 to 3
					// hide the 更多户型 link gdhx, while a size above 3 keeps it visible and shows
					// only the first three rows.
					if(xxb.getWphotobig().size()==1){
						hx2.setVisibility(View.GONE);
						hx3.setVisibility(View.GONE);
						hxlin1.setVisibility(View.GONE);
						hxlin2.setVisibility(View.GONE);
						gdhx.setVisibility(View.GONE);
						if(xxb.getWphotosmall().get(0)!=null&&!xxb.getWphotosmall().get(0).equals("")){
						// A small image loads only when its entry is non-empty; otherwise the
						// ImageView keeps its layout default.
						GetImageTask.getImage(xxb.getWphotosmall().get(0), hxPic1, null);
						}
						hx11.setText("户型："+hx11text);hx12.setText("朝向："+hx12text);hx13.setText("面积："+hx13text);
					}else if(xxb.getWphotobig().size()==2){
						hx3.setVisibility(View.GONE);
						hxlin2.setVisibility(View.GONE);
						gdhx.setVisibility(View.GONE);
						if(xxb.getWphotosmall().get(0)!=null&&!xxb.getWphotosmall().get(0).equals("")){
						GetImageTask.getImage(xxb.getWphotosmall().get(0), hxPic1, null);
						}
						if(xxb.getWphotosmall().get(1)!=null&&!xxb.getWphotosmall().get(1).equals("")){
						GetImageTask.getImage(xxb.getWphotosmall().get(1), hxPic2, null);
						}
						hx11.setText("户型："+hx11text);hx12.setText("朝向："+hx12text);hx13.setText("面积："+hx13text);
						hx21.setText("户型："+hx21text);hx22.setText("朝向："+hx22text);hx23.setText("面积："+hx23text);
					}else if(xxb.getWphotobig().size()==3){
						gdhx.setVisibility(View.GONE);
						if(xxb.getWphotosmall().get(0)!=null&&!xxb.getWphotosmall().get(0).equals("")){
						GetImageTask.getImage(xxb.getWphotosmall().get(0), hxPic1, null);
						}
						if(xxb.getWphotosmall().get(1)!=null&&!xxb.getWphotosmall().get(1).equals("")){
						GetImageTask.getImage(xxb.getWphotosmall().get(1), hxPic2, null);
						}
						if(xxb.getWphotosmall().get(2)!=null&&!xxb.getWphotosmall().get(2).equals("")){
						GetImageTask.getImage(xxb.getWphotosmall().get(2), hxPic3, null);
						}
						hx11.setText("户型："+hx11text);hx12.setText("朝向："+hx12text);hx13.setText("面积："+hx13text);
						hx21.setText("户型："+hx21text);hx22.setText("朝向："+hx22text);hx23.setText("面积："+hx23text);
						hx31.setText("户型："+hx31text);hx32.setText("朝向："+hx32text);hx33.setText("面积："+hx33text);
					}else if(xxb.getWphotobig().size()>3){
						if(xxb.getWphotosmall().get(0)!=null&&!xxb.getWphotosmall().get(0).equals("")){
						GetImageTask.getImage(xxb.getWphotosmall().get(0), hxPic1, null);
						}
						if(xxb.getWphotosmall().get(1)!=null&&!xxb.getWphotosmall().get(1).equals("")){
						GetImageTask.getImage(xxb.getWphotosmall().get(1), hxPic2, null);
						}
						if(xxb.getWphotosmall().get(2)!=null&&!xxb.getWphotosmall().get(2).equals("")){
						GetImageTask.getImage(xxb.getWphotosmall().get(2), hxPic3, null);
						}
						hx11.setText("户型："+hx11text);hx12.setText("朝向："+hx12text);hx13.setText("面积："+hx13text);
						hx21.setText("户型："+hx21text);hx22.setText("朝向："+hx22text);hx23.setText("面积："+hx23text);
						hx31.setText("户型："+hx31text);hx32.setText("朝向："+hx32text);hx33.setText("面积："+hx33text);
					}
					
					
				}else{//无户型
					lphx.setVisibility(View.GONE);//户型推荐
					hx1.setVisibility(View.GONE);
					hx2.setVisibility(View.GONE);
					hx3.setVisibility(View.GONE);
					hxlin0.setVisibility(View.GONE);
					hxlin1.setVisibility(View.GONE);
					hxlin2.setVisibility(View.GONE);
				}
				hx1.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each row passes one-element arrays holding its own fields. A row whose
						// index was not filled passes null elements.
						String [] Wphotobig = new String []{hx10text};
						String [] Wphototype = new String []{hx11text};
						String [] Wphotoface = new String []{hx12text};
						String [] Wphotoarea = new String []{hx13text};
						Intent intent = new Intent(XinfangXiangxi.this,XinfangXiangxiHuxing.class);
						intent.putExtra("Wphotobig", Wphotobig);
						intent.putExtra("Wphototype", Wphototype);
						intent.putExtra("Wphotoface", Wphotoface);
						intent.putExtra("Wphotoarea", Wphotoarea);
						if(xxb.getContactway()!=null&&!xxb.getContactway().equals("")){
							intent.putExtra("contactway", xxb.getContactway());			
						}else{
							intent.putExtra("contactway", "电话暂无");
						}
						if(xxb.getSubtelno()!=null&&!xxb.getSubtelno().equals("")){
							intent.putExtra("subtelno", xxb.getSubtelno());		
						}else{
							intent.putExtra("subtelno", "");		
						}
						startActivity(intent);
					}
				});
		
				hx2.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String [] Wphotobig = new String []{hx20text};
						String [] Wphototype = new String []{hx21text};
						String [] Wphotoface = new String []{hx22text};
						String [] Wphotoarea = new String []{hx23text};
						Intent intent = new Intent(XinfangXiangxi.this,XinfangXiangxiHuxing.class);
						intent.putExtra("Wphotobig", Wphotobig);
						intent.putExtra("Wphototype", Wphototype);
						intent.putExtra("Wphotoface", Wphotoface);
						intent.putExtra("Wphotoarea", Wphotoarea);
						if(xxb.getContactway()!=null&&!xxb.getContactway().equals("")){
							intent.putExtra("contactway", xxb.getContactway());			
						}else{
							intent.putExtra("contactway", "电话暂无");
						}
						if(xxb.getSubtelno()!=null&&!xxb.getSubtelno().equals("")){
							intent.putExtra("subtelno", xxb.getSubtelno());		
						}else{
							intent.putExtra("subtelno", "");		
						}
						startActivity(intent);
					}
				});
				hx3.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String [] Wphotobig = new String []{hx30text};
						String [] Wphototype = new String []{hx31text};
						String [] Wphotoface = new String []{hx32text};
						String [] Wphotoarea = new String []{hx33text};
						Intent intent = new Intent(XinfangXiangxi.this,XinfangXiangxiHuxing.class);
						intent.putExtra("Wphotobig", Wphotobig);
						intent.putExtra("Wphototype", Wphototype);
						intent.putExtra("Wphotoface", Wphotoface);
						intent.putExtra("Wphotoarea", Wphotoarea);
						if(xxb.getContactway()!=null&&!xxb.getContactway().equals("")){
							intent.putExtra("contactway", xxb.getContactway());			
						}else{
							intent.putExtra("contactway", "电话暂无");
						}
						if(xxb.getSubtelno()!=null&&!xxb.getSubtelno().equals("")){
							intent.putExtra("subtelno", xxb.getSubtelno());		
						}else{
							intent.putExtra("subtelno", "");		
						}
						startActivity(intent);
					}
				});
				//更多户型
				gdhx.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The four lists are each joined with commas and split again into arrays.
						// Empty type, face and area entries become 暂无资料, and area entries get 平方米.
						Intent intent = new Intent(XinfangXiangxi.this,XinfangXiangxiHuxing.class);
						StringBuffer tp=new StringBuffer();
						for (String s: xxb.getWphotobig()) {
							tp.append(s);
							tp.append(",");
						}
						// split drops trailing empty strings. For example, ["u1","u2",""] joins to
						// u1,u2,, and splits to two elements, so this array can be shorter than
						// the text arrays. An entry containing a comma splits into extra elements.
						String[] Wphotobig = tp.toString().split(",");
						for (int i = 0; i < Wphotobig.length; i++) {
							System.out.println(Wphotobig[i]);
						}
						
						tp=new StringBuffer();
						for (String s: xxb.getWphototype()) {
							System.out.println("户型=["+s+"]");
							// Replacing empty entries with 暂无资料 keeps them from being dropped by
							// split, so these arrays keep one element per list entry.
							if(s.equals("")){
								tp.append("暂无资料");
							}else{
							tp.append(s);
							}
							tp.append(",");
						}
						System.out.println(tp);
						String[] Wphototype = tp.toString().split(",");
						System.out.println(Wphototype.length);
						for (int i = 0; i < Wphototype.length; i++) {
							System.out.println(Wphototype[i]);
						}
						
						tp=new StringBuffer();
						for (String s: xxb.getWphotoface()) {
							if(s.equals("")){
								tp.append("暂无资料");
							}else{
							tp.append(s);
							}
							tp.append(",");
						}
						String[] Wphotoface = tp.toString().split(",");
						for (int i = 0; i < Wphotoface.length; i++) {
							System.out.println(Wphotoface[i]);
						}
						
						tp=new StringBuffer();
						for (String s: xxb.getWphotoarea()) {
							if(s.equals("")){
								tp.append("暂无资料");
							}else{
							tp.append(s+"平方米");
							}
							tp.append(",");
						}
						String[] Wphotoarea = tp.toString().split(",");
						for (int i = 0; i < Wphotoarea.length; i++) {
							System.out.println(Wphotoarea[i]);
						}
						
						intent.putExtra("Wphotobig", Wphotobig);
						intent.putExtra("Wphototype", Wphototype);
						intent.putExtra("Wphotoface", Wphotoface);
						intent.putExtra("Wphotoarea", Wphotoarea);
						if(xxb.getContactway()!=null&&!xxb.getContactway().equals("")){
							intent.putExtra("contactway", xxb.getContactway());			
						}else{
							intent.putExtra("contactway", "电话暂无");
						}
						if(xxb.getSubtelno()!=null&&!xxb.getSubtelno().equals("")){
							intent.putExtra("subtelno", xxb.getSubtelno());		
						}else{
							intent.putExtra("subtelno", "");		
						}
						startActivity(intent);
					}
				});
				
				// 基本信息
				if(xxb.getPropertytype()!=null&&!xxb.getPropertytype().equals("")){
					// The same rule holds for every table cell below: a null or empty bean value
					// shows 暂无资料, and any other value is shown unchanged. This block fills the
					// basic-info table biao1 to biao9.
					biao1.setText(xxb.getPropertytype());							
				}else{
					biao1.setText("暂无资料");
				}
				if(xxb.getBuildtype()!=null&&!xxb.getBuildtype().equals("")){
					biao2.setText(xxb.getBuildtype());							
				}else{
					biao2.setText("暂无资料");
				}
				if(xxb.getFitmentstatus()!=null&&!xxb.getFitmentstatus().equals("")){
					biao3.setText(xxb.getFitmentstatus());		
				}else{
					biao3.setText("暂无资料");
				}
				if(xxb.getDevelopers()!=null&&!xxb.getDevelopers().equals("")){
					biao4.setText(xxb.getDevelopers());		
				}else{
					biao4.setText("暂无资料");
				}
				if(xxb.getInvestment_business()!=null&&!xxb.getInvestment_business().equals("")){
					biao5.setText(xxb.getInvestment_business());		
				}else{
					biao5.setText("暂无资料");
				}			
				if(xxb.getHousesdf()!=null&&!xxb.getHousesdf().equals("")){
					biao6.setText(xxb.getHousesdf());		
				}else{
					biao6.setText("暂无资料");
				}
				if(xxb.getBuilding_unit()!=null&&!xxb.getBuilding_unit().equals("")){
					biao7.setText(xxb.getBuilding_unit());		
				}else{
					biao7.setText("暂无资料");
				}
				if(xxb.getPresale_permit()!=null&&!xxb.getPresale_permit().equals("")){
					biao8.setText(xxb.getPresale_permit());		
				}else{
					biao8.setText("暂无资料");
				}
				if(xxb.getSaleaddress()!=null&&!xxb.getSaleaddress().equals("")){
					biao9.setText(xxb.getSaleaddress());		
				}else{
					biao9.setText("暂无资料");
				}
				
				
				// 建筑信息
				if(xxb.getTotalarea()!=null&&!xxb.getTotalarea().equals("")){
					// Building-info table biao11 to biao27, with the same fallback.
					biao11.setText(xxb.getTotalarea());		
				}else{
					biao11.setText("暂无资料");
				}
				if(xxb.getFloorspace()!=null&&!xxb.getFloorspace().equals("")){
					biao12.setText(xxb.getFloorspace());		
				}else{
					biao12.setText("暂无资料");
				}
				if(xxb.getTotal_num()!=null&&!xxb.getTotal_num().equals("")){
					biao13.setText(xxb.getTotal_num());		
				}else{
					biao13.setText("暂无资料");
				}
				if(xxb.getPlotratio()!=null&&!xxb.getPlotratio().equals("")){
					biao14.setText(xxb.getPlotratio());		
				}else{
					biao14.setText("暂无资料");
				}
				if(xxb.getLandscapingratio()!=null&&!xxb.getLandscapingratio().equals("")){
					biao15.setText(xxb.getLandscapingratio());		
				}else{
					biao15.setText("暂无资料");
				}
				if(xxb.getTaketime()!=null&&!xxb.getTaketime().equals("")){
					biao16.setText(xxb.getTaketime());		
				}else{
					biao16.setText("暂无资料");
				}
				if(xxb.getStarttime()!=null&&!xxb.getStarttime().equals("")){
					biao17.setText(xxb.getStarttime());		
				}else{
					biao17.setText("暂无资料");
				}
				if(xxb.getCompletiontime()!=null&&!xxb.getCompletiontime().equals("")){
					biao18.setText(xxb.getCompletiontime());		
				}else{
					biao18.setText("暂无资料");
				}
				if(xxb.getStructure()!=null&&!xxb.getStructure().equals("")){
					biao19.setText(xxb.getStructure());		
				}else{
					biao19.setText("暂无资料");
				}
				if(xxb.getOutsidewall()!=null&&!xxb.getOutsidewall().equals("")){
					biao20.setText(xxb.getOutsidewall());		
				}else{
					biao20.setText("暂无资料");
				}
				if(xxb.getDoorwindows()!=null&&!xxb.getDoorwindows().equals("")){
					biao21.setText(xxb.getDoorwindows());		
				}else{
					biao21.setText("暂无资料");
				}
				if(xxb.getArchitectural_design()!=null&&!xxb.getArchitectural_design().equals("")){
					biao22.setText(xxb.getArchitectural_design());		
				}else{
					biao22.setText("暂无资料");
				}
				if(xxb.getLandscape_design()!=null&&!xxb.getLandscape_design().equals("")){
					biao23.setText(xxb.getLandscape_design());		
				}else{
					biao23.setText("暂无资料");
				}
				if(xxb.getPropertycompany()!=null&&!xxb.getPropertycompany().equals("")){
					biao24.setText(xxb.getPropertycompany());		
				}else{
					biao24.setText("暂无资料");
				}
				if(xxb.getPropertyfee()!=null&&!xxb.getPropertyfee().equals("")){
					biao25.setText(xxb.getPropertyfee());		
				}else{
					biao25.setText("暂无资料");
				}
				if(xxb.getPropertyaddress()!=null&&!xxb.getPropertyaddress().equals("")){
					biao26.setText(xxb.getPropertyaddress());		
				}else{
					biao26.setText("暂无资料");
				}
				if(xxb.getAdditional_property_info()!=null&&!xxb.getAdditional_property_info().equals("")){
					biao27.setText(xxb.getAdditional_property_info());		
				}else{
					biao27.setText("暂无资料");
				}
				
				// 其它信息
				if(xxb.getWater()!=null&&!xxb.getWater().equals("")){
					// Other-info table biao31 to biao42, with the same fallback.
					biao31.setText(xxb.getWater());		
				}else{
					biao31.setText("暂无资料");
				}
				if(xxb.getElectric()!=null&&!xxb.getElectric().equals("")){
					biao32.setText(xxb.getElectric());		
				}else{
					biao32.setText("暂无资料");
				}
				if(xxb.getGas()!=null&&!xxb.getGas().equals("")){
					biao33.setText(xxb.getGas());		
				}else{
					biao33.setText("暂无资料");
				}
				if(xxb.getHeating()!=null&&!xxb.getHeating().equals("")){
					biao34.setText(xxb.getHeating());		
				}else{
					biao34.setText("暂无资料");
				}
				if(xxb.getElevator()!=null&&!xxb.getElevator().equals("")){
					biao35.setText(xxb.getElevator());		
				}else{
					biao35.setText("暂无资料");
				}
				if(xxb.getEntrance()!=null&&!xxb.getEntrance().equals("")){
					biao36.setText(xxb.getEntrance());		
				}else{
					biao36.setText("暂无资料");
				}
				if(xxb.getTelevision()!=null&&!xxb.getTelevision().equals("")){
					biao37.setText(xxb.getTelevision());		
				}else{
					biao37.setText("暂无资料");
				}
				if(xxb.getProtection()!=null&&!xxb.getProtection().equals("")){
					biao38.setText(xxb.getProtection());		
				}else{
					biao38.setText("暂无资料");
				}
				if(xxb.getParking1()!=null&&!xxb.getParking1().equals("")){
					biao39.setText(xxb.getParking1());		
				}else{
					biao39.setText("暂无资料");
				}
				if(xxb.getParking2()!=null&&!xxb.getParking2().equals("")){
					biao40.setText(xxb.getParking2());		
				}else{
					biao40.setText("暂无资料");
				}
				if(xxb.getParking3()!=null&&!xxb.getParking3().equals("")){
					biao41.setText(xxb.getParking3());		
				}else{
					biao41.setText("暂无资料");
				}
				if(xxb.getInstallations()!=null&&!xxb.getInstallations().equals("")){
					biao42.setText(xxb.getInstallations());		
				}else{
					biao42.setText("暂无资料");
				}
				
				// 交通及周边配套
				if(xxb.getSubway()!=null&&!xxb.getSubway().equals("")){
					// Traffic and nearby facilities table biao51 to biao59, with the same
					// fallback.
					biao51.setText(xxb.getSubway());		
				}else{
					biao51.setText("暂无资料");
				}
				if(xxb.getBusline()!=null&&!xxb.getBusline().equals("")){
					biao52.setText(xxb.getBusline());		
				}else{
					biao52.setText("暂无资料");
				}
				if(xxb.getSchool()!=null&&!xxb.getSchool().equals("")){
					biao53.setText(xxb.getSchool());		
				}else{
					biao53.setText("暂无资料");
				}
				if(xxb.getHospital()!=null&&!xxb.getHospital().equals("")){
					biao54.setText(xxb.getHospital());		
				}else{
					biao54.setText("暂无资料");
				}
				if(xxb.getBank()!=null&&!xxb.getBank().equals("")){
					biao55.setText(xxb.getBank());		
				}else{
					biao55.setText("暂无资料");
				}
				if(xxb.getSupermarket()!=null&&!xxb.getSupermarket().equals("")){
					biao56.setText(xxb.getSupermarket());		
				}else{
					biao56.setText("暂无资料");
				}
				if(xxb.getPostoffice()!=null&&!xxb.getPostoffice().equals("")){
					biao57.setText(xxb.getPostoffice());		
				}else{
					biao57.setText("暂无资料");
				}
				if(xxb.getEntertainment()!=null&&!xxb.getEntertainment().equals("")){
					biao58.setText(xxb.getEntertainment());		
				}else{
					biao58.setText("暂无资料");
				}
				if(xxb.getFacilities()!=null&&!xxb.getFacilities().equals("")){
					biao59.setText(xxb.getFacilities());		
				}else{
					biao59.setText("暂无资料");
				}
				
				
				
				// A non-null end extra hides the map button. The listener below is still attached
				// when coordinates exist.
				if (end != null) {
					btmap.setVisibility(View.GONE); 
				}
				// The map opens only with non-null lat and lon and a lon other than the text 0.0.
				// Without them the button is disabled and shown with navigation_btn4.
				if (xxb.getLon() != null && xxb.getLat() != null
						&&!xxb.getLon().equals("0.0")) {
					btmap.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
							Intent intent = new Intent(XinfangXiangxi.this,
									ShopLocationXfActivity.class);
							// ShopLocationXfActivity receives end, the fixed marker xiaoqu, the
							// coordinates, name, address and zforesforxq.
							intent.putExtra("end", end);
							intent.putExtra("xiaoquweizhi", "xiaoqu");
							intent.putExtra("lon", xxb.getLon());
							intent.putExtra("lat", xxb.getLat());
							intent.putExtra("xqmzi", xxb.getName());
							intent.putExtra("xqaddress", xxb.getParticularaddress());
							intent.putExtra("zufang", zforesforxq);
							startActivity(intent);
						}
					});
				} else {
				/** 没有坐标 地图按钮不可用 */
					btmap.setEnabled(false);
					btmap.setBackgroundResource(R.drawable.navigation_btn4);
				}
							//户型
							if(xxb.getWphotobig()!=null&&!xxb.getWphotobig().equals("")){
								// Builds the same four arrays as the gdhx link, including the same
								// split behaviour, and opens XinfangXiangxiHuxing.
								hxxx.setOnClickListener(new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(XinfangXiangxi.this	,XinfangXiangxiHuxing.class);
										StringBuffer tp=new StringBuffer();
										for (String s: xxb.getWphotobig()) {
											tp.append(s);
											tp.append(",");
										}
										String[] Wphotobig = tp.toString().split(",");
										for (int i = 0; i < Wphotobig.length; i++) {
											System.out.println(Wphotobig[i]);
										}
										
										tp=new StringBuffer();
										for (String s: xxb.getWphototype()) {
											System.out.println("户型=["+s+"]");
											if(s.equals("")){
												tp.append("暂无资料");
											}else{
											tp.append(s);
											}
											tp.append(",");
										}
										System.out.println(tp);
										String[] Wphototype = tp.toString().split(",");
										System.out.println(Wphototype.length);
										for (int i = 0; i < Wphototype.length; i++) {
											System.out.println(Wphototype[i]);
										}
										
										tp=new StringBuffer();
										for (String s: xxb.getWphotoface()) {
											if(s.equals("")){
												tp.append("暂无资料");
											}else{
											tp.append(s);
											}
											tp.append(",");
										}
										String[] Wphotoface = tp.toString().split(",");
										for (int i = 0; i < Wphotoface.length; i++) {
											System.out.println(Wphotoface[i]);
										}
										
										tp=new StringBuffer();
										for (String s: xxb.getWphotoarea()) {
											if(s.equals("")){
												tp.append("暂无资料");
											}else{
											tp.append(s+"平方米");
											}
											tp.append(",");
										}
										String[] Wphotoarea = tp.toString().split(",");
										for (int i = 0; i < Wphotoarea.length; i++) {
											System.out.println(Wphotoarea[i]);
										}
										
										intent.putExtra("Wphotobig", Wphotobig);
										intent.putExtra("Wphototype", Wphototype);
										intent.putExtra("Wphotoface", Wphotoface);
										intent.putExtra("Wphotoarea", Wphotoarea);
										if(xxb.getContactway()!=null&&!xxb.getContactway().equals("")){
											intent.putExtra("contactway", xxb.getContactway());			
										}else{
											intent.putExtra("contactway", "电话暂无");
										}
										if(xxb.getSubtelno()!=null&&!xxb.getSubtelno().equals("")){
											intent.putExtra("subtelno", xxb.getSubtelno());		
										}else{
											intent.putExtra("subtelno", "");		
										}
										startActivity(intent);
									}
								});
							}else{//无户型
								// With no layout list, the layout button is disabled and shown
								// with huxing_btn2.
								hxxx.setEnabled(false);
								hxxx.setBackgroundResource(R.drawable.huxing_btn2);
							}
							
							// Toggles the favorite from field i. The USER_ID test only prints and
							// sends nothing. Both branches open their own connection to
							// lishiorshoucangxf.db and close it.
							favoriteButton.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									SQLiteDatabase db = null;
									DatabaseHelper dbhelper = new DatabaseHelper(context,
											"lishiorshoucangxf.db", null, 1);
										if(CommonCanshu.USER_ID != null){
											System.out.println("小区=---------------------此处将收藏上传到网上------------------");
										}else{
											System.out.println("小区=---------------------没有登录------------------------");
										}
									
									// With i at 0 a 收藏 row is inserted and i becomes 1. A second
									// tap then takes the delete branch without a new lookup before
									// the branch choice.
									if(i==0){
										favoriteButton.setBackgroundResource(R.drawable.select);
										db = dbhelper.getWritableDatabase();
										db.execSQL(buildInsertSql("收藏"));
										db.close();
										i++;
										Toast.makeText(XinfangXiangxi.this, "添加收藏成功", 0).show();
									}else{//收藏存在
										Cursor cursor = null;
										try
										{
											db = dbhelper.getWritableDatabase();//可读可写
											cursor = db.query("xinfangshiqu", null, "scOrls='"+"收藏"+"'", null, null, null, null);
											cursor.moveToFirst();
											for(int j = 0; j < cursor.getCount(); j++){
												String estateid = cursor.getString(cursor.getColumnIndex("estateid"));
												// Every 收藏 row with this estateid is deleted by one
												// delete call, but the toast and broadcast repeat
												// for each matching row the cursor still holds.
												if(estateid.equals(id)){
													Toast.makeText(XinfangXiangxi.this, "该收藏删除成功", 0).show();
													db.delete("xinfangshiqu", "estateid=? AND scOrls='"+"收藏"+"'", new String[]{id});
													favoriteButton.setBackgroundResource(R.drawable.select_no);
													i=0;
													
													// The broadcast carries tiaojian 新房 and is sent only
													// after a delete, not after an insert.
													Intent intent = new Intent("zhixinggengxinshoucanglistview");
													intent.putExtra("tiaojian","新房");
													sendBroadcast(intent);
												}
												cursor.moveToNext();
											}
										}finally{
											if (cursor != null) {
												cursor.close();
											}
											if (db != null) {
												db.close();
											}
										}
									}
								}
							});
				
				}
		}

}
