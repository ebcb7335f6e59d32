/*
 * Shows the detail page of one residential estate. onCreate reads the estate id, source id, name
 * and flags from the launching Intent, finds the views, and starts a DownloadTask that fetches and
 * parses the estate JSON off the main thread. onPostExecute then fills the text fields, photo
 * gallery, map and listing buttons and the collect toggle from the parsed bean in xxb. The same
 * pass records the visit in the local SQLite file lishiorshoucang.db: it deletes any earlier
 * history row for this id, inserts a fresh one and broadcasts a refresh. Collect clicks write the
 * same table with a different scOrls marker, and since buildInsertArgs reads xxb and imageurl,
 * rows are only written after a successful download.
 */
package com.zalsavel.activity.xiaoqu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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
import com.zalsavel.activity.esfxiangxxi.Xiangxi2sf2Activity;
import com.zalsavel.activity.mapactivity.DituzforesflistActivity;
import com.zalsavel.activity.mapactivity.ShopLocationActivity;
import com.zalsavel.adapter.AdvGalleryAdapter;
import com.zalsavel.bean.XiangXinzfBean;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.common.FileCommon;
import com.zalsavel.dbcomm.DatabaseHelper;
import com.zalsavel.view.LoddingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class XiaoquXiangxi extends Activity {
	
	/**
	 * Intent extra "end". When it is non-null, the map button is hidden after loading, and the
	 * value is forwarded to ShopLocationActivity.
	 */
	private String end;
	private ImageView imagesj;
	private Button btmap;
	private TextView guoqi;
	private RelativeLayout zong;
	private TextView zhanshixx;
	/**
	 * True while the intro text is collapsed to six lines; the relative_click handler flips it on
	 * each tap.
	 */
	private Boolean bgengduo=true;
	private RelativeLayout relative_click;
	private LinearLayout jy_lin,sy_lin,jt_lin,qt_lin,xmjs_lin;
	private Button button_sy,button_jy,button_jt,button_qt,button_xmjs;
	private TextView chaoshi,yiyuan,youju,yinhang,sy_qita,youeryuan,zhongxiaoxue,daxue,
	bus,subway,rjl,lhl,zdmj,jzmj,tv_xmjs;
	/**
	 * Intent extra "zufang". It is part of the detail URL and is passed on to the map screen.
	 */
	private String zforesforxq;
	/**
	 * Resale and rent count rows. They are looked up only after a successful load, where their
	 * click handlers open the listing map.
	 */
	private LinearLayout esfshulianglin,zfshulianglin;


	/**
	 * Every Intent extra is read before init and askshuju, because the title needs estateName and
	 * the request URL needs id, sourceId and zforesforxq.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Application context. Every DatabaseHelper in this class is built from it rather than
		// from the Activity.
		context=getApplicationContext();
		setContentView(R.layout.xiaoqu_xiangxi);	
		// estateName fills only the title bar; the body's name field uses the name from the
		// downloaded bean.
		estateName = this.getIntent().getStringExtra("estateName");		
		end=getIntent().getStringExtra("end");
		btmap=(Button) findViewById(R.id.btmap);
		guoqi=(TextView) findViewById(R.id.textv11);
		zong=(RelativeLayout) findViewById(R.id.zong);
		zhanshixx=(TextView) findViewById(R.id.zhanshixx);

		zforesforxq = this.getIntent().getStringExtra("zufang");
		id = this.getIntent().getStringExtra("id");
		sourceId = this.getIntent().getStringExtra("sourceId");
		init();//标题
		init2();
		askshuju();//通过URl获取相应的数据
	}

	@Override
	public void onResume() {
		// Each resume is paired with the calls in onPause, so both analytics services can measure
		// the time spent on this page.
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
	 * 发送通知更新小区历史记录数据库的listview
	 */
	private void xiaoqulishi(String xiaoquOrNo){
		// Only the "xiaoqu" argument sends anything. The broadcast carries the action string below
		// and a tiaojian extra naming the estate category, so a registered history list can
		// reload.
		if (xiaoquOrNo.equals("xiaoqu")) {
			Intent intent=new Intent("更新小区历史数据库");
			intent.putExtra("tiaojian", "小区");
			this.sendBroadcast(intent);
		}
	}

	/**
	 * Sets up the title bar: the collect button starts visible in its unselected look, and the
	 * extra button and text are hidden. onPostExecute switches the collect button to selected if
	 * this id is already stored as collected.
	 */
	private void init() {
		titleText = (TextView) findViewById(R.id.tv1);
		hiddenText = (TextView) findViewById(R.id.tv);
		
		backButton = (Button) findViewById(R.id.button0);
		collectButton = (Button) findViewById(R.id.button111);
		hiddenButton = (Button) findViewById(R.id.button1);
		hiddenButton.setVisibility(View.GONE);
		collectButton.setVisibility(View.VISIBLE);
		collectButton.setBackgroundResource(R.drawable.select_no);
		
		titleText.setText(estateName);
		hiddenText.setVisibility(View.GONE);

		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CommonCanshu.zhijie_finish=false;
				XiaoquXiangxi.this.finish();
			}

		});
	}

	private void askshuju() {
		// Builds the detail URL from the id, the source id and the zufang extra; the response is
		// handled in DownloadTask.onPostExecute.
		String url = CommonUrl.ersfxiangx(id, sourceId,zforesforxq);
		task = new DownloadTask();
		task.execute(new String[] { url });
	}

	/**
	 * Finds the views for the five info tabs, the summary table and the property fields. It marks
	 * the first tab as selected and installs the expand/collapse handler for the intro text.
	 */
	private void init2() {
		relative_click=(RelativeLayout) findViewById(R.id.relative_click);
		sy_lin=(LinearLayout) findViewById(R.id.sy_lin);
		jy_lin=(LinearLayout) findViewById(R.id.jy_lin);
		jt_lin=(LinearLayout) findViewById(R.id.jt_lin);
		qt_lin=(LinearLayout) findViewById(R.id.qt_lin);
		xmjs_lin=(LinearLayout) findViewById(R.id.xmjs_lin);
		button_sy=(Button) findViewById(R.id.button_sy);
		button_jy=(Button) findViewById(R.id.button_jy);
		button_jt=(Button) findViewById(R.id.button_jt);
		button_qt=(Button) findViewById(R.id.button_qt);
		button_xmjs=(Button) findViewById(R.id.button_xmjs);
		chaoshi =(TextView) findViewById(R.id.chaoshi);
		yiyuan =(TextView) findViewById(R.id.yiyuan);
		youju =(TextView) findViewById(R.id.youju);
		yinhang =(TextView) findViewById(R.id.yinhang);
		sy_qita =(TextView) findViewById(R.id.sy_qita);
		youeryuan =(TextView) findViewById(R.id.youeryuan);
		zhongxiaoxue =(TextView) findViewById(R.id.zhongxiaoxue);
		daxue =(TextView) findViewById(R.id.daxue);
		bus =(TextView) findViewById(R.id.bus);
		subway =(TextView) findViewById(R.id.subway);
		rjl =(TextView) findViewById(R.id.rjl);
		lhl =(TextView) findViewById(R.id.lhl);
		zdmj =(TextView) findViewById(R.id.zdmj);
		jzmj =(TextView) findViewById(R.id.jzmj);
		tv_xmjs =(TextView) findViewById(R.id.tv_xmjs);
		// At start only the first tab's button is drawn as selected; buttonl keeps exactly one
		// button highlighted after each tab click.
		button_sy.setBackgroundResource(R.drawable.tip_on);
		
		button_sy.setOnClickListener(buttonl);
		button_jy.setOnClickListener(buttonl);
		button_jt.setOnClickListener(buttonl);
		button_qt.setOnClickListener(buttonl);
		button_xmjs.setOnClickListener(buttonl);
		
		estateNameText = (TextView) findViewById(R.id.t12);
		resaleCountText = (TextView) findViewById(R.id.t22);
		rentCountText = (TextView) findViewById(R.id.t32);
		resaleAvgPriceText = (TextView) findViewById(R.id.t42);
		resaleRateText = (TextView) findViewById(R.id.t52);
		completionText = (TextView) findViewById(R.id.t62);
		addressText = (TextView) findViewById(R.id.t72);
		detailIntroText = (TextView) findViewById(R.id.t141);

		detailIntroText.setText(Html.fromHtml("<u>详细介绍</u>"));

		imagesj = (ImageView) findViewById(R.id.imagesj);
		wycom = (TextView) findViewById(R.id.wycom);
		wytype = (TextView) findViewById(R.id.wytype);
		devcom = (TextView) findViewById(R.id.kaifashang);
		wyFee = (TextView) findViewById(R.id.wyFee);
		text_gengduo = (TextView) findViewById(R.id.text_gengduo);
		image_gengduo = (ImageView) findViewById(R.id.image_gengduo);		
		linear=(LinearLayout) findViewById(R.id.linearlay);
		relative_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Expanding sets the line count to the text's current layout line count.
				// Collapsing restores the six-line cap that onWindowFocusChanged first applied.
				if (bgengduo) {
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

	/*
	 * 在onWindowFocusChanged()里头就可以得到zhanshixx.getLineCount()的值
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus){ 
		// Text longer than six lines is capped at six and the 更多 toggle is shown. Shorter text
		// hides the toggle and gets a small bottom padding. This runs on every focus change,
		// including when the page regains focus after a screen it started closes.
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

	/**
	 * Shared handler for the five tab buttons. Each case gives the pressed button tip_on and the
	 * other four tip_out, and shows only the matching panel (sy, jy, jt, qt or xmjs) while hiding
	 * the rest. A click from any other view matches no case and changes nothing.
	 */
	View.OnClickListener buttonl=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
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

	/**
	 * Kept as a field so onDestroy can cancel the download.
	 */
	private DownloadTask task;
	/**
	 * Estate id from the Intent. It is used in the URL, compared against stored estateid values
	 * and written to the database.
	 */
	private String id;
	private String sourceId;
	private String estateName;

	private TextView titleText;
	private TextView hiddenText;

	private Button backButton;
	private Button collectButton;// 收藏
	private Button hiddenButton;// 隐藏


	private TextView estateNameText;
	private TextView resaleCountText;
	private TextView rentCountText;
	private TextView resaleAvgPriceText;

	private TextView resaleRateText;
	private TextView completionText;
	private TextView addressText;

	private TextView detailIntroText;
	
	private TextView wycom;

	private TextView wytype;
	private TextView devcom;
	private TextView wyFee;
	private TextView text_gengduo;
	private ImageView image_gengduo;
	private LinearLayout linear;
	private Context context;


	/**
	 * Inserts one 历史 row for the current bean. buildInsertArgs reads xxb and imageurl, so this
	 * must run after a successful download. The database is opened and closed within each call.
	 */
	private void tianjialishi(String xiaoquOrNo) {
		DatabaseHelper dbhelper=new DatabaseHelper(context,"lishiorshoucang.db", null, 1);
		SQLiteDatabase db=dbhelper.getWritableDatabase();
		db.execSQL(buildInsertSql("历史"), buildInsertArgs("历史"));
		db.close();
		
	}
	/**
	 * Scans every 历史 row of xiaoqushiqu. For each row whose estateid equals id, it deletes that
	 * id's history rows: from xiaoqushiqu when the second argument is "xiaoqu", and otherwise from
	 * zufangbiao. The cursor and database are closed in finally even if the query throws.
	 */
	private void shanchxqlishi(String id,String xiaoquOrNo) {
		String sql_delete;
		Cursor cursor=null;
		SQLiteDatabase db = null;
		DatabaseHelper dbhelper=new DatabaseHelper(context,"lishiorshoucang.db", null, 1);
		try {
			db =dbhelper.getWritableDatabase();
			cursor=db.query("xiaoqushiqu", null, "scOrls='历史'", null, null, null, null);
			// On an empty result moveToFirst finds no row, but the loop bound getCount() is then
			// zero, so no row is read.
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				if (cursor.getString(cursor.getColumnIndex("estateid")).equals(id)) {
					if (xiaoquOrNo.equals("xiaoqu")) {
						sql_delete ="delete from xiaoqushiqu where estateid=? AND scOrls='历史'";
					}else {
						sql_delete ="delete from zufangbiao where estateid=? AND scOrls='历史'";
					}
					db.execSQL(sql_delete, new Object[] { id });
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

	/**
	 * Parsed detail bean. It is written on the background thread in doInBackground and read on the
	 * main thread afterward. It stays null until a download succeeds and is cleared again in
	 * onDestroy.
	 */
	private XiangXinzfBean xxb;

	//标注收藏是否收藏；
	private int collectState = 0;//收藏标注标志。代表没有收藏
	/**
	 * 异步下载数据进行加载
	 */
	private class DownloadTask extends AsyncTask<String, Integer, Boolean> {
		/**
		 * Loading dialog. It is shown in onPreExecute and dismissed in onPostExecute on both the
		 * success and the failure path.
		 */
		LoddingDialog dialong;

		@Override
		protected void onPreExecute() {
				// Built with the Activity rather than the application context, because a dialog
				// needs a window to attach to.
				dialong=new LoddingDialog(XiaoquXiangxi.this, R.style.MyDialog2);
				dialong.show();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Success means the downloaded text was non-empty and parsing threw nothing; any
			// exception, including a network error, yields false. A parse that returns null still
			// counts as success, which onPostExecute handles with its xxb null check.
			boolean isSuccess = false;
			try {
				String uri = params[0];
		System.out.println("详细页面 （包括租房  二手房  和小区）"+uri);
				String sjson = CommonUrl.downloadText(uri);
				if (!sjson.equals("")) {
					xxb = CommonUrl.jsonjiexi(sjson);
					isSuccess = true;
				}
			} catch (Exception e) {
				isSuccess = false;
			}
			return isSuccess;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// On false, the content container is hidden and the textv11 message is shown. On true,
			// the page is filled only if xxb is non-null.
			if (result) {
				dialong.dismiss();
				DatabaseHelper dbhelper=new DatabaseHelper(context,"lishiorshoucang.db", null, 1);
				if (xxb!=null) {
					zong.setVisibility(View.VISIBLE);
					// Thumbnail stored with database rows: the first small photo when the bean has
					// any, otherwise the photourl extra from the launching Intent.
					imageurl=(xxb.getPhotosmall()==null||xxb.getPhotosmall().size()==0)?getIntent().getStringExtra("photourl"):xxb.getPhotosmall().get(0);
					//详情图片的实现
					if (CommonCanshu.picture) {
						gallery = (Gallery) findViewById(R.id.home_advs_gallery);
						if (xxb.getPhotobig()!=null&&xxb.getPhotobig().size()!=0) {
							gallery_adapter = new AdvGalleryAdapter(XiaoquXiangxi.this,xxb.getPhotobig(),gallery);
							gallery.setAdapter(gallery_adapter);
							gallery.setSelection(0);
							gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								public void onItemClick(AdapterView<?> arg0,View view,int postion,long id) {
									Intent intent=new Intent(XiaoquXiangxi.this, PhotoActivity.class);
									intent.putStringArrayListExtra("bigPhotos", (ArrayList<String>)xxb.getPhotobig());
									startActivity(intent);
								}

							});
						}else {
							findViewById(R.id.framelayout_tupian).setVisibility(View.GONE);
						}
					}else {
						findViewById(R.id.framelayout_tupian).setVisibility(View.GONE);
					}
					//历史收藏
					SQLiteDatabase db = dbhelper.getWritableDatabase();
					Cursor cursor=null;
					Cursor cursorls=null;
					//判断数据库文件是否存在
					String file_db = context.getString(R.string.file_path)+context.getPackageName()+context.getString(R.string.databases) ;
					boolean  isOK = FileCommon.existsFile(file_db, "lishiorshoucang.db");
					if (isOK) {	
						try {
							//此处为从数据库取出收藏的记录
							cursor=db.query("xiaoqushiqu", null, "scOrls='收藏'", null, null, null, null);
							cursor.moveToFirst();
							for (int i = 0; i < cursor.getCount(); i++) {
								String estateidTemp=cursor.getString(cursor.getColumnIndex("estateid"));
								if (estateidTemp.equals(id)){
									collectButton.setBackgroundResource(R.drawable.select);
									// Marks this estate as collected when any 收藏 row has the same
									// estateid. collectState (0 not collected, 1 collected) then
									// decides whether the next collect click inserts or deletes.
									collectState = 1;
								}
								cursor.moveToNext();
							}
							//界面加载完成将其存储到历史记录中
							cursorls=db.query("xiaoqushiqu", null, "scOrls='历史'", null, null, null, null);
							cursorls.moveToFirst();
							// Deleting before inserting leaves a single history row per estate,
							// stamped with the current time. The broadcast afterward lets list
							// screens reload.
							shanchxqlishi(id,"xiaoqu");//删除该小区已有的历史记录
							tianjialishi("xiaoqu");
							xiaoqulishi("xiaoqu");
						} finally{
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
					
					esfshulianglin=(LinearLayout)findViewById(R.id.esflin);	
					zfshulianglin=(LinearLayout)findViewById(R.id.zufanglin);	
										
					// Counts are shown exactly as the bean returns them, followed by the 套 suffix.
					estateNameText.setText(xxb.getName());
					resaleCountText.setText(xxb.getResaleCount() + "套");
					rentCountText.setText(xxb.getRentCount() + "套");
					// A null price or the text "0" shows 待定 instead of a price.
					if (xxb.getResaleAvgPrice()!=null&&!xxb.getResaleAvgPrice().equals("0")) {
						resaleAvgPriceText.setText(xxb.getResaleAvgPrice() + "元/平米");
					}else {
						resaleAvgPriceText.setText("待定");
					}
					String sfudu = null;
					
					System.out.println(xxb.getResaleAvgRate()+"xxb.getResaleAvgRate()");
					// Formats the rate as a percentage by multiplying by 100 and keeping at most
					// six characters of the result's string form. For example, a product that
					// prints as 3.14159 becomes 3.1415%, while 12.5 stays 12.5%. Characters are
					// cut, not rounded, and a minus sign counts toward the six.
					if ((xxb.getResaleAvgRate()*100+"").length()>=6) {
						sfudu =((xxb.getResaleAvgRate()*100+"").substring(0, 6))+"%"; 
					}else if ((xxb.getResaleAvgRate()*100+"").length()>=5) {
						sfudu =((xxb.getResaleAvgRate()*100+"").substring(0, 5))+"%"; 
					}else if ((xxb.getResaleAvgRate()*100+"").length()>=4) {
						sfudu =((xxb.getResaleAvgRate()*100+"").substring(0, 4))+"%"; 
					}else if ((xxb.getResaleAvgRate()*100+"").length()>=3) {
						sfudu =((xxb.getResaleAvgRate()*100+"").substring(0, 3))+"%"; 
					}else if ((xxb.getResaleAvgRate()*100+"").length()>=2) {
						sfudu =((xxb.getResaleAvgRate()*100+"").substring(0, 2))+"%"; 
					}else {
						sfudu =(xxb.getResaleAvgRate()*100)+"%"; 
					}
					System.out.println(sfudu+"sfudu");
					resaleRateText.setText(sfudu);
					// A negative rate draws the jiang icon; zero or a positive rate draws the
					// sheng icon.
					if (xxb.getResaleAvgRate()<0.00) {
						imagesj.setBackgroundResource(R.drawable.jiang);
					}else {
						imagesj.setBackgroundResource(R.drawable.sheng);
					}
					// Completion also treats the literal text "null" as missing; the fields below
					// check only for null and the empty string.
					if (xxb.getCompletion()!=null&&!xxb.getCompletion().equals("null")&&!xxb.getCompletion().equals("")) {
						completionText.setText(xxb.getCompletion());
					}else {
						completionText.setText("暂无");
					}
					if (xxb.getAddr()!=null&&!xxb.getAddr().equals("")) {
						addressText.setText(xxb.getAddr());
					}else {
						addressText.setText("暂无");
					}

					// The developer and property fields fall back to 未知, while the facility and
					// area fields below fall back to 暂无. Both groups treat null and empty text as
					// missing.
					if (xxb.getDevCom()!=null&&!xxb.getDevCom().equals("")) {
						devcom.setText(xxb.getDevCom());
					}else {
						devcom.setText("未知");
					}
					if (xxb.getWyType()!=null&&!xxb.getWyType().equals("")) {
						wytype.setText(xxb.getWyType());
					}else {
						wytype.setText("未知");
					}
					if (xxb.getWyCom()!=null&&!xxb.getWyCom().equals("")) {
						wycom.setText(xxb.getWyCom());
					}else {
						wycom.setText("未知");
					}
					if (xxb.getWyFee()!=null&&!xxb.getWyFee().equals("")) {
						wyFee.setText(xxb.getWyFee());
					}else {
						wyFee.setText("未知");
					}
					//周边
					if (xxb.getMarket()!=null&&!xxb.getMarket().equals("")) {
						chaoshi.setText(xxb.getMarket());
					}else {
						chaoshi.setText("暂无");

					}
					if (xxb.getHospital()!=null&&!xxb.getHospital().equals("")) {
						yiyuan.setText(xxb.getHospital());
					}else{
						yiyuan.setText("暂无");

					}
					if (xxb.getPostOffice()!=null&&!xxb.getPostOffice().equals("")) {
						youju.setText(xxb.getPostOffice());
					}else{
						youju.setText("暂无");

					}
					if (xxb.getBank()!=null&&!xxb.getBank().equals("")) {
						yinhang.setText(xxb.getBank());
					}else{
						yinhang.setText("暂无");

					}
					if (xxb.getOtherInfo()!=null&&!xxb.getOtherInfo().equals("")) {
						sy_qita.setText(xxb.getOtherInfo());
					}else{
						sy_qita.setText("暂无");

					}
					if (xxb.getNursery()!=null&&!xxb.getNursery().equals("")) {
						youeryuan.setText(xxb.getNursery());
					}else{
						youeryuan.setText("暂无");

					}
					if (xxb.getSchool()!=null&&!xxb.getSchool().equals("")) {
						zhongxiaoxue.setText(xxb.getSchool());
					}else{
						zhongxiaoxue.setText("暂无");

					}
					if (xxb.getUniversity()!=null&&!xxb.getUniversity().equals("")) {
						daxue.setText(xxb.getUniversity());
					}else{
						daxue.setText("暂无");

					}
					if (xxb.getBus()!=null&&!xxb.getBus().equals("")) {
						bus.setText(xxb.getBus());
					}else{
						bus.setText("暂无");

					}
					if (xxb.getSubway()!=null&&!xxb.getSubway().equals("")) {
						subway.setText(xxb.getSubway());
					}else{
						subway.setText("暂无");

					}
					if (xxb.getAreaRate()!=null&&!xxb.getAreaRate().equals("")) {
						rjl.setText(xxb.getAreaRate());
					}else{
						rjl.setText("暂无");

					}
					if (xxb.getGreenRate()!=null&&!xxb.getGreenRate().equals("")) {
						lhl.setText(xxb.getGreenRate());
					}else{
						lhl.setText("暂无");

					}
					if (xxb.getArea()!=null&&!xxb.getArea().equals("")) {
						zdmj.setText(xxb.getArea());
					}else{
						zdmj.setText("暂无");

					}
					if (xxb.getBuildArea()!=null&&!xxb.getBuildArea().equals("")) {
						jzmj.setText(xxb.getBuildArea());
					}else{
						jzmj.setText("暂无");

					}
					//项目简介
					if (xxb.getDesc()!=null&&!xxb.getDesc().equals("")) {
						tv_xmjs.setText(xxb.getDesc());
					}else{
						tv_xmjs.setText("暂无");
					}
					//导航
					if (end!=null) {
						btmap.setVisibility(View.GONE);
					}
					// Navigation needs both coordinates and a longitude other than the text "0.0".
					// Otherwise the button is disabled and drawn with navigation_btn2. When end is
					// non-null, the button is hidden above but still receives this listener.
					if (xxb.getLon()!=null&&xxb.getLat()!=null&&!xxb.getLon().equals("0.0")) {
						btmap.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Intent intent=new Intent(XiaoquXiangxi.this, ShopLocationActivity.class);
								intent.putExtra("end", end);
								intent.putExtra("xiaoquweizhi", "xiaoqu");
								intent.putExtra("lon", xxb.getLon());
								intent.putExtra("lat", xxb.getLat());
								intent.putExtra("xqmzi", xxb.getName());
								intent.putExtra("xqaddress", xxb.getAddr());
								intent.putExtra("zufang", zforesforxq);
								startActivity(intent);
							}
						});
					}else {
						btmap.setEnabled(false);
						btmap.setBackgroundResource(R.drawable.navigation_btn2);
					}

					// Adds an HTML line break after every Chinese full stop, so each sentence of
					// the basic info starts a new line; a null value shows 暂无.
					// onWindowFocusChanged later decides whether the text needs the six-line cap.
					Spanned text = Html.fromHtml(xxb.getBasicInfo()==null?"暂无":xxb.getBasicInfo().replaceAll("。","。<br/>"));
					zhanshixx.setText(text);
					linear.setBackgroundResource(R.drawable.textbian2);					
					linear.setVisibility(View.GONE);					
					// The handler opens Xiangxi2sf2Activity with the unformatted basic info and
					// the estate name.
					linear.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(XiaoquXiangxi.this,Xiangxi2sf2Activity.class);
							intent.putExtra("exinfo", xxb.getBasicInfo());
							intent.putExtra("title", xxb.getName());
							startActivity(intent); 
						}
					});

					
					// Both listing rows open DituzforesflistActivity for this estate. They differ
					// only in the name suffix and in resaleORrent: "1" for resale, "2" for rent.
					// Longitude goes in latLon_1 and latitude in latLon_0, and the shared STOP
					// flag is set before each start.
					esfshulianglin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(XiaoquXiangxi.this,DituzforesflistActivity.class);
							intent.putExtra("estateId", id);
							intent.putExtra("estateName", xxb.getName()+"--二手房");
							intent.putExtra("resaleORrent", "1");
							CommonCanshu.STOP=true;
							intent.putExtra("latLon_1", xxb.getLon()+"");
							intent.putExtra("latLon_0", xxb.getLat()+"");
							startActivity(intent);
						}
					});
					zfshulianglin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(XiaoquXiangxi.this,DituzforesflistActivity.class);
							intent.putExtra("estateId", id);
							intent.putExtra("estateName", xxb.getName()+"--租房");
							intent.putExtra("resaleORrent", "2");
							CommonCanshu.STOP=true;
							intent.putExtra("latLon_1", xxb.getLon()+"");
							intent.putExtra("latLon_0", xxb.getLat()+"");
							startActivity(intent);						
						}
					});
					

					//收藏按钮
					collectButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							SQLiteDatabase db = null;
							DatabaseHelper dbhelper=new DatabaseHelper(context,"lishiorshoucang.db", null, 1);
							// Login state only changes the log line; the row written below is
							// local in both cases.
							if (CommonCanshu.USER_ID!=null) {
								System.out.println("小区=---------------------此处将收藏上传到网上------------------");
							}else {
								System.out.println("小区=---------------------没有登录------------------------");
							}
							// With collectState 0, one 收藏 row is inserted and the state becomes 1.
							// Otherwise every 收藏 row with this id is deleted, the state returns to
							// 0, and a broadcast asks collect lists to reload.
							if (collectState == 0) {
								collectButton.setBackgroundResource(R.drawable.select);//选中
								db =dbhelper.getWritableDatabase();
								db.execSQL(buildInsertSql("收藏"), buildInsertArgs("收藏"));
								db.close();
								collectState++;
								Toast.makeText(XiaoquXiangxi.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
							}else {		
								//从数据库中删除出该记录
								Cursor cursor=null;
								try {
									db =dbhelper.getWritableDatabase();
									cursor=db.query("xiaoqushiqu", null, "scOrls='收藏'", null, null, null, null);
									cursor.moveToFirst();
									// If no stored row matches, nothing is deleted, the button
									// keeps its selected look and collectState stays 1.
									for (int i = 0; i < cursor.getCount(); i++) {
										String estateidTemp=cursor.getString(cursor.getColumnIndex("estateid"));
										if (estateidTemp.equals(id)) {
											Toast.makeText(XiaoquXiangxi.this, "该收藏删除成功", Toast.LENGTH_SHORT).show();
											String sql_delete ="delete from xiaoqushiqu where estateid=? AND scOrls='收藏'";
											db.execSQL(sql_delete, new Object[] { id });
											
											collectButton.setBackgroundResource(R.drawable.select_no);
											collectState=0;
											Intent intent=new Intent("zhixinggengxinshoucanglistview");
											intent.putExtra("tiaojian", "小区");
											XiaoquXiangxi.this.sendBroadcast(intent);
										}
										cursor.moveToNext();
									}	
								} finally{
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
			}else {
				dialong.dismiss();
				zong.setVisibility(View.GONE);
				guoqi=(TextView) findViewById(R.id.textv11);
				guoqi.setVisibility(View.VISIBLE);
			}
		}
	}

	private AdvGalleryAdapter gallery_adapter = null;
	private Gallery gallery;
	private String imageurl;

	/**
	 * The 19 columns line up one-to-one with the 19 placeholders and with the array from
	 * buildInsertArgs. lsorsc appears here only in the log line; the marker itself is bound as the
	 * last argument.
	 */
	private String buildInsertSql(String lsorsc) {
		StringBuffer sb =new StringBuffer();
		sb.append("insert into xiaoqushiqu (sqid,sqming,blockid,zqname,addr,resaleCount,rentCount,resaleAvgPrice,rentAvgPrice,leixing,completion,lon,lat,sourceId,estateid,estatename,time,photoURL,scOrls)")
		  .append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		System.out.println(sb.toString()+"----------------------2sb"+lsorsc);
		return sb.toString();
	}

	/**
	 * Values are bound in column order: four shared region values from CommonCanshu, bean fields,
	 * the leixing extra, the ids, the current time, imageurl and finally the 历史 or 收藏 marker for
	 * scOrls. String.valueOf stores a null value as the text "null".
	 */
	private Object[] buildInsertArgs(String lsorsc) {
		// The time text has the form year-month-day hour:minute:second on a 24-hour clock, in the
		// device's default time zone.
		SimpleDateFormat fam=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return new Object[] {
			String.valueOf(CommonCanshu.getSqid()),
			String.valueOf(CommonCanshu.getSqming()),
			String.valueOf(CommonCanshu.getBlockId()),
			String.valueOf(CommonCanshu.getZqname()),
			String.valueOf(xxb.getAddr()),
			String.valueOf(xxb.getResaleCount()),
			String.valueOf(xxb.getRentCount()),
			String.valueOf(xxb.getResaleAvgPrice()),
			String.valueOf(xxb.getResaleAvgRate()),
			String.valueOf(getIntent().getStringExtra("leixing")),
			String.valueOf(xxb.getCompletion()),
			String.valueOf(xxb.getLon()),
			String.valueOf(xxb.getLat()),
			String.valueOf(sourceId),
			String.valueOf(id),
			String.valueOf(xxb.getName()),
			fam.format(new Date()),
			String.valueOf(imageurl),
			String.valueOf(lsorsc)
		};
	}
	/**
	 * 在销毁页面是及时销毁，释放资源
	 */
	@Override
	protected void onDestroy() {
		// Cancelling with interruption means a download still running when the page closes ends in
		// onCancelled rather than onPostExecute, so it does not try to fill destroyed views.
		super.onDestroy();
		xxb = null;
		task.cancel(true);	
	}
}
