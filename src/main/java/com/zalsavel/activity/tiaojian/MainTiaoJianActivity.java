/*
 * Runs a property-search filter screen. It shows the current location choice, one of district and
 * business area, subway line and station, bus line and stop, or a typed or spoken keyword, along
 * with price, area, beds, type, rent method and decoration. Each row opens a picker activity
 * through startActivityForResult. All selections are kept in static CommonCanshu fields, so they
 * outlive this activity. The "mapOrlist" extra decides whether the plain fields or the 2-suffixed
 * map fields are read. onActivityResult re-reads CommonCanshu by result code to refresh the
 * labels. The query button builds summary text into shared CommonCanshu buffers, sets a result
 * code for the active tab and finishes.
 */
package com.zalsavel.activity.tiaojian;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.DiTie2Activity;
import com.zalsavel.activity.DiTieActivity;
import com.zalsavel.activity.GJlist1Activity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.ShiquActivity;
import com.zalsavel.activity.ZiShiquActivity;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.ToastUtil;

import java.util.ArrayList;

/**
 * Filter screen whose active location tab is the static CommonCanshu.BUTTON_POSITION: 1 region, 2
 * subway, 3 bus, 4 keyword search; the value survives between launches.
 */
public class MainTiaoJianActivity extends Activity {
	/**
	 * Values of the "zufang" and "mapOrlist" intent extras; equals is called on both, so both must
	 * be present.
	 */
	private String zforesf, mapOrlist;
	private TextView titleText, hiddenText, textzjOr_zujin, text_two_content,
			text_one_content, text_one, text_two;
	private EditText edittext;
	private LinearLayout lin_show, lin_search;
	/**
	 * Local copies of the selected filter values, passed to the picker screens; depending on the
	 * method that last set them they are raw CommonCanshu indices or values mapped through lookup
	 * arrays such as arein and bedin.
	 */
	private int diti1, diti2, areai1, areai2, beddi, typesz, zhuangxdi, zffsdi;
	private Button backButton, queryButton, button_region, button_subway,
			button_bus, reset, button_yuyin, button_search;
	/**
	 * Summary labels for price, area, beds, type, decoration and rent method, in that order.
	 */
	private TextView input1, input2, input3, input4, input5, input6;
	private RelativeLayout relative_one, relative_two, relative_three,
			relative_four, relative_five, relative_six, relative_seven,
			xqlinzffs;
	/**
	 * Same value as the literal request code used to launch speech recognition and to match its
	 * result.
	 */
	private final int VOICE = 432122222;

	/**
	 * Order matters here: init2 assigns the buttons and rows that button_click and relative_click
	 * register listeners on, so calling those two earlier would throw NullPointerException.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintiaojian);
		zforesf = getIntent().getStringExtra("zufang");
		mapOrlist = getIntent().getStringExtra("mapOrlist");
		System.out.println(zforesf + "zforesf");
		System.out.println(mapOrlist + "-----mapOrlist");
		// The list-style header is always shown here and the map one hidden, whatever mapOrlist
		// says.
		super.findViewById(R.id.maplin).setVisibility(View.GONE);
		super.findViewById(R.id.listlin).setVisibility(View.VISIBLE);
		init();
		init2();
		button_click();
		relative_click();
	}

	/**
	 * Reports the resume to both statistics SDKs around the framework call; onPause mirrors it.
	 */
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
	 * Handles the filter rows: the first two rows depend on the active tab and open the level-one
	 * and level-two location pickers, and the others open price, area or list pickers seeded with
	 * the current local values.
	 */
	View.OnClickListener relativeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.relative_one:
				// Level-one picker per tab; region and subway use request code 11 and bus uses
				// 11111, and tab 4 opens nothing because the location rows are hidden then.
				if (CommonCanshu.BUTTON_POSITION == 1) {
					Intent intent = new Intent(MainTiaoJianActivity.this,
							ShiquActivity.class);// 市区
					intent.putExtra("mapOrlist", mapOrlist);
					intent.putExtra("cityid", CommonCanshu.getCityid());
					intent.putExtra("cityname", CommonCanshu.getCityname());
					intent.putExtra("zufang", "小区");// 判断是小区条件
					CommonCanshu.setTiaojian("选择城市");
					System.out.println(CommonCanshu.getCityname()
							+ "CommonCanshu.getCityname()");
					System.out.println(CommonCanshu.getCityid()
							+ "CommonCanshu.getCityid()");
					startActivityForResult(intent, 11);
				} else if (CommonCanshu.BUTTON_POSITION == 2) {
					System.out.println("地铁1");
					Intent intent = new Intent(MainTiaoJianActivity.this,
							DiTieActivity.class);// 地铁
					intent.putExtra("mapOrlist", mapOrlist);
					intent.putExtra("cityid", CommonCanshu.getCityid());
					intent.putExtra("cityname", CommonCanshu.getCityname());
					intent.putExtra("zufang", "小区");// 判断是小区条件
					CommonCanshu.setTiaojian("选择地铁线路");
					startActivityForResult(intent, 11);
				} else if (CommonCanshu.BUTTON_POSITION == 3) {
					System.out.println("公交线路1");
					Intent intent = new Intent(MainTiaoJianActivity.this,
							GJlist1Activity.class);
					intent.putExtra("mapOrlist", mapOrlist);
					intent.putExtra("cityid", CommonCanshu.getCityid() + "");
					intent.putExtra("cityname", CommonCanshu.getCityname());
					intent.putExtra("zufang", "小区");
					CommonCanshu.setTiaojian("执行公交的线路切换");
					startActivityForResult(intent, 11111);
				}
				break;
			// Level-two picker, which needs a level-one choice first: if that choice is null or
			// "不限", a toast asks for it and nothing is launched.
			case R.id.relative_two:
				if (CommonCanshu.BUTTON_POSITION == 1) {
					// List mode reads the getter-backed fields, map mode reads the 2-suffixed
					// fields; both branches otherwise build the same intent.
					if (mapOrlist.equals("list")) {

						if (CommonCanshu.getSqming() == null
								|| CommonCanshu.getSqming().equals("不限")) {
							ToastUtil.showMessage(MainTiaoJianActivity.this,
									"请先选择区域");
							return;
						}
						Intent intent = new Intent(MainTiaoJianActivity.this,
								ZiShiquActivity.class);// 商圈
						intent.putExtra("mapOrlist", mapOrlist);
						intent.putExtra("sqming", CommonCanshu.getSqming());
						intent.putExtra("citynamez",
								CommonCanshu.getCityname());
						intent.putExtra("cityid", CommonCanshu.getCityid());
						intent.putExtra("sqid", CommonCanshu.getSqid());
						intent.putExtra("zufang", "小区");// 判断是小区条件
						CommonCanshu.setTiaojian2("选择城市");
						startActivityForResult(intent, 1111);
					} else {
						if (CommonCanshu.sqming2 == null
								|| CommonCanshu.sqming2.equals("不限")) {
							ToastUtil.showMessage(MainTiaoJianActivity.this,
									"请先选择区域");
							return;
						}
						Intent intent = new Intent(MainTiaoJianActivity.this,
								ZiShiquActivity.class);// 商圈
						intent.putExtra("mapOrlist", mapOrlist);
						intent.putExtra("sqming", CommonCanshu.zqname2);
						intent.putExtra("citynamez",
								CommonCanshu.getCityname());
						intent.putExtra("cityid", CommonCanshu.getCityid());
						intent.putExtra("sqid", CommonCanshu.sqid2);
						intent.putExtra("zufang", "小区");// 判断是小区条件
						CommonCanshu.setTiaojian2("选择城市");
						startActivityForResult(intent, 1111);
					}
				} else if (CommonCanshu.BUTTON_POSITION == 2) {
					if (mapOrlist.equals("list")) {
						if (CommonCanshu.getXlmz() == null
								|| CommonCanshu.getXlmz().equals("不限")) {
							ToastUtil.showMessage(MainTiaoJianActivity.this,
									"请先选择地铁线路");
							return;
						}
						System.out.println("地铁2");
						Intent intent = new Intent(MainTiaoJianActivity.this,
								DiTie2Activity.class);
						intent.putExtra("mapOrlist", mapOrlist);
						intent.putExtra("cityid", CommonCanshu.getCityid() + "");
						intent.putExtra("ditieid", CommonCanshu.getDitieid());
						intent.putExtra("zufang", "小区");
						intent.putExtra("xlmz", CommonCanshu.getXlmz());
						CommonCanshu.setTiaojian("选择进入地铁的各个站点");
						startActivityForResult(intent, 1111);
					} else {
						if (CommonCanshu.xlmz2 == null
								|| CommonCanshu.xlmz2.equals("不限")) {
							ToastUtil.showMessage(MainTiaoJianActivity.this,
									"请先选择地铁线路");
							return;
						}
						System.out.println("地铁2");
						Intent intent = new Intent(MainTiaoJianActivity.this,
								DiTie2Activity.class);
						intent.putExtra("mapOrlist", mapOrlist);
						intent.putExtra("cityid", CommonCanshu.getCityid() + "");
						intent.putExtra("ditieid", CommonCanshu.ditieid2);
						intent.putExtra("zufang", "小区");
						intent.putExtra("xlmz", CommonCanshu.xlmz2);
						CommonCanshu.setTiaojian("选择进入地铁的各个站点");
						startActivityForResult(intent, 1111);
					}
				} else if (CommonCanshu.BUTTON_POSITION == 3) {
					// Bus stops reuse the subway station screen, DiTie2Activity, with the bus line
					// id sent under the "ditieid" key.
					if (mapOrlist.equals("list")) {
						if (CommonCanshu.getGjxl() == null
								|| CommonCanshu.getGjxl().equals("不限")) {
							ToastUtil.showMessage(MainTiaoJianActivity.this,
									"请选择公交线路");
							return;
						}
						System.out.println("zhandian2");
						Intent intent = new Intent(MainTiaoJianActivity.this,
								DiTie2Activity.class);
						intent.putExtra("mapOrlist", mapOrlist);
						intent.putExtra("cityid", CommonCanshu.getCityid()
								+ "");
						intent.putExtra("ditieid", CommonCanshu.getBusid());// 公交线路id
						intent.putExtra("zufang", "小区");
						intent.putExtra("xlmz", CommonCanshu.getGjxl());
						CommonCanshu.setTiaojian("选择进入公交的各个站点");
						startActivityForResult(intent, 1111);
					} else {
						if (CommonCanshu.gjxl2 == null
								|| CommonCanshu.gjxl2.equals("不限")) {
							ToastUtil.showMessage(MainTiaoJianActivity.this,
									"请选择公交线路");
							return;
						}
						System.out.println("zhandian2");
						Intent intent = new Intent(MainTiaoJianActivity.this,
								DiTie2Activity.class);
						intent.putExtra("mapOrlist", mapOrlist);
						intent.putExtra("cityid", CommonCanshu.getCityid()
								+ "");
						intent.putExtra("ditieid", CommonCanshu.busid2);// 公交线路id
						intent.putExtra("zufang", "小区");
						intent.putExtra("xlmz", CommonCanshu.gjxl2);
						CommonCanshu.setTiaojian("选择进入公交的各个站点");
						startActivityForResult(intent, 1111);
					}
				}
				break;
			case R.id.relative_three:
				Intent intent1 = new Intent(MainTiaoJianActivity.this,
						DitZuJinActivity.class);
				// resaleORrent becomes "1" only when zforesf equals "二手房"; any other value,
				// including "zufang", sends "2".
				if (zforesf.equals("二手房")) {
					intent1.putExtra("resaleORrent", "1"); // 二手房
				} else {
					intent1.putExtra("resaleORrent", "2"); // 租房
				}
				intent1.putExtra("i1", diti1);// 价格区间（开始/结束）
				intent1.putExtra("i2", diti2);
				startActivityForResult(intent1, 1);
				break;
			// The area picker gets areai1 and areai2 as last set, which are mapped through arein
			// by areaset rather than raw indices.
			case R.id.relative_four:
				Intent intent2 = new Intent(MainTiaoJianActivity.this,
						DituareaActivity.class);
				intent2.putExtra("i1", areai1);
				intent2.putExtra("i2", areai2);
				startActivityForResult(intent2, 1);
				break;
			case R.id.relative_five:
				Intent intent3 = new Intent(MainTiaoJianActivity.this,
						DitFanWeiActivity.class);
				// One list screen, DitFanWeiActivity, serves beds, type, rent method and
				// decoration; the "julihefangshi" extra chooses which list it shows.
				intent3.putExtra("julihefangshi", "beds");
				intent3.putExtra("beddi", beddi);
				startActivityForResult(intent3, 1);
				break;
			case R.id.relative_six:
				Intent intent4 = new Intent(MainTiaoJianActivity.this,
						DitFanWeiActivity.class);
				intent4.putExtra("julihefangshi", "type");
				intent4.putExtra("typesz", typesz);
				startActivityForResult(intent4, 1);
				break;
			case R.id.user_selector_formzf:// 租房方式
				Intent intentzf = new Intent(MainTiaoJianActivity.this,
						DitFanWeiActivity.class);
				intentzf.putExtra("julihefangshi", "zffs");
				intentzf.putExtra("zffsdi", zffsdi);
				startActivityForResult(intentzf, 1);
				break;
			case R.id.relative_seven:
				Intent intent5 = new Intent(MainTiaoJianActivity.this,
						DitFanWeiActivity.class);
				intent5.putExtra("julihefangshi", "zhuangxiu");
				intent5.putExtra("zhuangxdi", zhuangxdi);
				startActivityForResult(intent5, 1);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Switches the location tab and handles reset; each tab click records the tab in
	 * BUTTON_POSITION, refreshes the two location labels, and marks only the chosen button as
	 * disabled with the tip2_out2 background.
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button_region:
				CommonCanshu.BUTTON_POSITION = 1;
				System.out.println("测试 小区   区域查询");
				// A null stored choice is shown as "不限", the same text the pickers and reset use
				// for "no restriction".
				if (mapOrlist.equals("list")) {
					if (CommonCanshu.getSqming() != null) {
						text_one_content.setText(CommonCanshu.getSqming());
					} else {
						text_one_content.setText("不限");
					}
					if (CommonCanshu.getZqname() != null) {
						text_two_content.setText(CommonCanshu.getZqname());
					} else {
						text_two_content.setText("不限");
					}
				} else {
					if (CommonCanshu.sqming2 != null) {
						text_one_content.setText(CommonCanshu.sqming2);
					} else {
						text_one_content.setText("不限");
					}
					if (CommonCanshu.zqname2 != null) {
						text_two_content.setText(CommonCanshu.zqname2);
					} else {
						text_two_content.setText("不限");
					}
				}
				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);
				text_one.setText("区域");
				text_two.setText("商圈");
				button_region.setEnabled(false);
				button_subway.setEnabled(true);
				button_bus.setEnabled(true);
				button_search.setEnabled(true);
				button_region.setBackgroundResource(R.drawable.tip2_out2);
				button_subway.setBackgroundResource(R.drawable.tip2_out);
				button_bus.setBackgroundResource(R.drawable.tip2_out);
				button_search.setBackgroundResource(R.drawable.tip2_out);
				break;
			case R.id.button_subway:
				CommonCanshu.BUTTON_POSITION = 2;
				System.out.println("地铁线路");
				if (mapOrlist.equals("list")) {
					if (CommonCanshu.getXlmz() != null) {
						text_one_content.setText(CommonCanshu.getXlmz());
					} else {
						text_one_content.setText("不限");
					}
					if (CommonCanshu.getDtzhandian() != null) {
						text_two_content.setText(CommonCanshu.getDtzhandian());
					} else {
						text_two_content.setText("不限");
					}
				} else {
					if (CommonCanshu.xlmz2 != null) {
						text_one_content.setText(CommonCanshu.xlmz2);
					} else {
						text_one_content.setText("不限");
					}
					if (CommonCanshu.dtzhandian2 != null) {
						text_two_content.setText(CommonCanshu.dtzhandian2);
					} else {
						text_two_content.setText("不限");
					}
				}
				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);
				text_one.setText("地铁线路");
				text_two.setText("地铁站点");
				button_region.setEnabled(true);
				button_subway.setEnabled(false);
				button_bus.setEnabled(true);
				button_search.setEnabled(true);
				button_region.setBackgroundResource(R.drawable.tip2_out);
				button_subway.setBackgroundResource(R.drawable.tip2_out2);
				button_bus.setBackgroundResource(R.drawable.tip2_out);
				button_search.setBackgroundResource(R.drawable.tip2_out);
				break;
			case R.id.button_bus:
				CommonCanshu.BUTTON_POSITION = 3;
				if (mapOrlist.equals("list")) {
					if (CommonCanshu.gjxl != null) {
						text_one_content.setText(CommonCanshu.gjxl);
					} else {
						text_one_content.setText("不限");
					}
					if (CommonCanshu.gjzhandian != null) {
						text_two_content.setText(CommonCanshu.gjzhandian);
					} else {
						text_two_content.setText("不限");
					}
				} else {
					if (CommonCanshu.gjxl2 != null) {
						text_one_content.setText(CommonCanshu.gjxl2);
					} else {
						text_one_content.setText("不限");
					}
					if (CommonCanshu.gjzhandian2 != null) {
						text_two_content.setText(CommonCanshu.gjzhandian2);
					} else {
						text_two_content.setText("不限");
					}
				}

				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);

				text_one.setText("公交线路");
				text_two.setText("公交站点");
				button_region.setEnabled(true);
				button_subway.setEnabled(true);
				button_bus.setEnabled(false);
				button_search.setEnabled(true);
				button_region.setBackgroundResource(R.drawable.tip2_out);
				button_subway.setBackgroundResource(R.drawable.tip2_out);
				button_bus.setBackgroundResource(R.drawable.tip2_out2);
				button_search.setBackgroundResource(R.drawable.tip2_out);
				break;
			// The keyword tab hides the location rows and shows the search box instead; the labels
			// are left unchanged.
			case R.id.button_search:
				CommonCanshu.BUTTON_POSITION = 4;
				lin_show.setVisibility(View.GONE);
				lin_search.setVisibility(View.VISIBLE);
				button_region.setEnabled(true);
				button_subway.setEnabled(true);
				button_bus.setEnabled(true);
				button_search.setEnabled(false);
				button_region.setBackgroundResource(R.drawable.tip2_out);
				button_subway.setBackgroundResource(R.drawable.tip2_out);
				button_bus.setBackgroundResource(R.drawable.tip2_out);
				button_search.setBackgroundResource(R.drawable.tip2_out2);
				break;
			// Resets every non-location filter in CommonCanshu to index 0 and its label to "不限",
			// both rent and resale price indices included.
			case R.id.reset:
				CommonCanshu.i1 = 0;
				CommonCanshu.i2 = 0;
				CommonCanshu.esfi1 = 0;
				CommonCanshu.esfi2 = 0;
				CommonCanshu.diti1 = 0;
				CommonCanshu.diti2 = 0;
				input1.setText("不限");
				CommonCanshu.areai1 = 0;
				CommonCanshu.areai2 = 0;
				input2.setText("不限");
				CommonCanshu.beddi = 0;
				input3.setText("不限");
				CommonCanshu.typesz = 0;
				input4.setText("不限");
				CommonCanshu.zhuangxdi = 0;
				input5.setText("不限");
				CommonCanshu.setZffsdi(0);
				input6.setText("不限");
				// Only the active tab's list-mode location fields are cleared. The 2-suffixed map
				// fields and the stored keyword are left as they are.
				if (CommonCanshu.BUTTON_POSITION == 1) {
					CommonCanshu.sqming = null;
					CommonCanshu.sqid = null;
					CommonCanshu.zqname = null;
					CommonCanshu.blockId = null;
					text_one_content.setText("不限");
					text_two_content.setText("不限");

				}
				if (CommonCanshu.BUTTON_POSITION == 2) {

					CommonCanshu.ditieid = 0;
					CommonCanshu.xlmz = null;
					CommonCanshu.dtzhandian = null;
					CommonCanshu.seqId = 0;
					text_one_content.setText("不限");
					text_two_content.setText("不限");
					CommonCanshu.arg2 = 0;
					CommonCanshu.list1 = null;
					CommonCanshu.list2 = null;
					CommonCanshu.dtzhandian = null;
					CommonCanshu.seqId = 0;
				}
				if (CommonCanshu.BUTTON_POSITION == 3) {

					text_one_content.setText("不限");
					text_two_content.setText("不限");
					CommonCanshu.busid = 0;

					CommonCanshu.gjxl = null;
					CommonCanshu.gjzhandian = null;

					CommonCanshu.seqId_bus = 0;
					CommonCanshu.arg2_bus = 0;
					CommonCanshu.list1_bus = null;
					CommonCanshu.list2_bus = null;
					CommonCanshu.gjzhandian = null;

					CommonCanshu.seqId_bus = 0;
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Every row shares one listener, which tells them apart by view id.
	 */
	private void relative_click() {
		relative_one.setOnClickListener(relativeClickListener);
		relative_two.setOnClickListener(relativeClickListener);
		relative_three.setOnClickListener(relativeClickListener);
		relative_four.setOnClickListener(relativeClickListener);
		relative_five.setOnClickListener(relativeClickListener);
		relative_six.setOnClickListener(relativeClickListener);
		relative_seven.setOnClickListener(relativeClickListener);
		xqlinzffs.setOnClickListener(relativeClickListener);
	}

	/**
	 * Sets up the title bar: hides the secondary title, wires the back button, and turns the right
	 * button into the query button.
	 */
	private void init() {
		titleText = (TextView) findViewById(R.id.tv1);
		hiddenText = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		queryButton = (Button) findViewById(R.id.button1);
		titleText.setText(R.string.name);
		hiddenText.setVisibility(View.GONE);
		// Finishing without setResult gives the caller RESULT_CANCELED, and zhijie_finish is
		// cleared first.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonCanshu.zhijie_finish = false;
				finish();
			}
		});
		queryButton.setText("查询");
		// Builds the condition summaries and returns a result code that tells the caller which
		// kind of search to run.
		queryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fresh buffers on every query, so text from an earlier query never carries over.
				CommonCanshu.TextTiSHI = new StringBuffer();
				CommonCanshu.TextTiSHI_MAP = new StringBuffer();
				// The location part, TextTiSHI_TOP, goes only into the buffer for the current
				// mode; in list mode TextTiSHI_MAP receives just the common part.
				if (mapOrlist.equals("list")) {
					listTop();
					CommonCanshu.TextTiSHI
							.append(CommonCanshu.TextTiSHI_TOP);
				} else {
					mapTop();
					System.out.println(CommonCanshu.sqming2_x + "sqming2_x");
					System.out.println(CommonCanshu.sqming2_y + "sqming2_y");
					CommonCanshu.TextTiSHI_MAP
							.append(CommonCanshu.TextTiSHI_TOP);
				}

				// Common also reloads diti1 and the other local fields as raw indices; nothing
				// needs the mapped values afterwards because the activity finishes below.
				Common();// 公用的
				CommonCanshu.TextTiSHI
						.append(CommonCanshu.TextTiSHI_common);
				CommonCanshu.TextTiSHI_MAP
						.append(CommonCanshu.TextTiSHI_common);

				// With no conditions at all, each buffer holds "请选择条件" instead of staying empty.
				if (CommonCanshu.TextTiSHI.length() == 0) {
					CommonCanshu.TextTiSHI.append("请选择条件");
				}
				if (CommonCanshu.TextTiSHI_MAP.length() == 0) {
					CommonCanshu.TextTiSHI_MAP.append("请选择条件");
				}
				System.out.println(CommonCanshu.TextTiSHI + "tishi");
				System.out.println(CommonCanshu.TextTiSHI_MAP
						+ "TextTiSHI_MAP");
				// List-mode codes: subway 2 and bus 3 unless both labels read "不限", which gives 1;
				// region always 1; keyword 4 only for non-blank text, else 1.
				if (mapOrlist.equals("list")) {
					if (CommonCanshu.BUTTON_POSITION == 2) {
						if ("不限".equals(text_one_content
								.getText())
								&& "不限"
										.equals(text_two_content.getText())) {
							setResult(1);
						} else {
							setResult(2);
						}
					} else if (CommonCanshu.BUTTON_POSITION == 3) {
						if ("不限".equals(text_one_content
								.getText())
								&& "不限"
										.equals(text_two_content.getText())) {
							setResult(1);
						} else {
							setResult(3);
						}
					} else if (CommonCanshu.BUTTON_POSITION == 1) {
						setResult(1);
					} else {
						if (!"".equals(edittext.getText().toString().trim())) {
							setResult(4);
						} else {
							setResult(1);
						}
					}
				} else {
					// Map-mode codes are 100, 200 and 300 for region, subway and bus, and any
					// other tab returns 4 with no keyword check.
					if (CommonCanshu.BUTTON_POSITION == 2) {
						System.out.println(CommonCanshu.subway_x + "subway_x");
						System.out.println(CommonCanshu.subway_y + "subway_y");
						setResult(200);
					} else if (CommonCanshu.BUTTON_POSITION == 3) {
						System.out.println(CommonCanshu.bus_x + "bus_x");
						System.out.println(CommonCanshu.bus_y + "bus_y");
						setResult(300);
					} else if (CommonCanshu.BUTTON_POSITION == 1) {
						System.out.println(CommonCanshu.sqming2_x + "sqming2_x");
						System.out.println(CommonCanshu.sqming2_y + "sqming2_y");
						setResult(100);
					} else {
						setResult(4);
					}
				}
				System.out.println(CommonCanshu.BUTTON_POSITION
						+ "---------------CommonCanshu.BUTTON_POSITION");
				// The custom transition is applied right after finish so that it replaces the
				// default exit animation.
				finish();
				overridePendingTransition(R.anim.yincang,
						R.anim.congshangdaoxia);
			}
		});
	}

	/**
	 * Finds the remaining views, restores the tab saved in BUTTON_POSITION, fills every label from
	 * CommonCanshu, and adapts the rows to rent versus resale.
	 */
	private void init2() {
		textzjOr_zujin = (TextView) super.findViewById(R.id.text);
		lin_show = (LinearLayout) super.findViewById(R.id.lin_show);
		lin_search = (LinearLayout) super.findViewById(R.id.lin_search);
		text_one = (TextView) super.findViewById(R.id.text_one);
		text_two = (TextView) super.findViewById(R.id.text_two);
		text_one_content = (TextView) super.findViewById(R.id.text_one_content);
		text_two_content = (TextView) super.findViewById(R.id.text_two_content);
		edittext = (EditText) super.findViewById(R.id.edittext);
		// Tapping the keyword box makes it focusable and moves focus to it.
		edittext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edittext.setFocusable(true);
				edittext.setFocusableInTouchMode(true);
				edittext.requestFocus();
			}
		});
		button_region = (Button) super.findViewById(R.id.button_region);
		button_subway = (Button) super.findViewById(R.id.button_subway);
		button_bus = (Button) super.findViewById(R.id.button_bus);
		button_search = (Button) super.findViewById(R.id.button_search);
		// In map mode layout4 is hidden, whatever that container holds.
		if (mapOrlist.equals("map")) {
			super.findViewById(R.id.layout4).setVisibility(View.GONE);
		}
		// Restores the last tab from the static BUTTON_POSITION; any value other than 1 to 4
		// leaves all buttons enabled and both panels as the layout defines them.
		switch (CommonCanshu.BUTTON_POSITION) {
		case 1:
			text_one.setText("区域");
			text_two.setText("商圈");
			button_region.setEnabled(false);
			button_region.setBackgroundResource(R.drawable.tip2_out2);
			CommonCanshu.BUTTON_POSITION = 1;
			lin_show.setVisibility(View.VISIBLE);
			lin_search.setVisibility(View.GONE);
			break;
		case 2:// 地铁线路
			text_one.setText("地铁线路");
			text_two.setText("地铁站点");
			button_subway.setEnabled(false);
			button_subway.setBackgroundResource(R.drawable.tip2_out2);
			CommonCanshu.BUTTON_POSITION = 2;
			lin_show.setVisibility(View.VISIBLE);
			lin_search.setVisibility(View.GONE);
			break;
		case 3:
			button_bus.setEnabled(false);
			button_bus.setBackgroundResource(R.drawable.tip2_out2);
			CommonCanshu.BUTTON_POSITION = 3;
			lin_show.setVisibility(View.VISIBLE);
			lin_search.setVisibility(View.GONE);
			text_one.setText("公交线路");
			text_two.setText("公交站点");
			break;
		case 4:
			button_search.setEnabled(false);
			button_search.setBackgroundResource(R.drawable.tip2_out2);
			CommonCanshu.BUTTON_POSITION = 4;
			lin_show.setVisibility(View.GONE);
			lin_search.setVisibility(View.VISIBLE);
			// Puts back the keyword that listTop stored on the last list query.
			edittext.setText(CommonCanshu.guanjianzi);
			break;
		default:
			break;
		}

		relative_one = (RelativeLayout) super.findViewById(R.id.relative_one);
		relative_two = (RelativeLayout) super.findViewById(R.id.relative_two);
		relative_three = (RelativeLayout) super
				.findViewById(R.id.relative_three);
		relative_four = (RelativeLayout) super.findViewById(R.id.relative_four);
		relative_five = (RelativeLayout) super.findViewById(R.id.relative_five);
		relative_six = (RelativeLayout) super.findViewById(R.id.relative_six);
		relative_seven = (RelativeLayout) super
				.findViewById(R.id.relative_seven);
		// The rent-method row reuses the shared row listener through its id, user_selector_formzf.
		xqlinzffs = (RelativeLayout) findViewById(R.id.user_selector_formzf);
		reset = (Button) findViewById(R.id.reset);
		input1 = (TextView) findViewById(R.id.input1);
		input2 = (TextView) findViewById(R.id.input2);
		input3 = (TextView) findViewById(R.id.input3);
		input4 = (TextView) findViewById(R.id.input4);
		input5 = (TextView) findViewById(R.id.input5);
		input6 = (TextView) findViewById(R.id.inputzf);

		// Price and area labels come first; both read CommonCanshu directly, not the local fields.
		zjoryuezu();
		areaset();
		// 初始化下列几项
		beddi = CommonCanshu.bedin[CommonCanshu.getBeddi()];
		// Bed count and decoration are mapped through the bedin and int5 arrays, while type and
		// rent method below stay raw indices; the labels use the raw indices throughout.
		zhuangxdi = CommonCanshu.int5[CommonCanshu.getZhuangxdi()];
		typesz = CommonCanshu.getTypesz();
		zffsdi = CommonCanshu.getZffsdi();
		// 初始化下列几项
		input3.setText(CommonCanshu.sth1[CommonCanshu.getBeddi()]);
		// Each label array is indexed by the stored selection index, so index 0 is expected to
		// read "不限".
		input4.setText(CommonCanshu.stype[CommonCanshu.getTypesz()]);
		input5.setText(CommonCanshu.zx[CommonCanshu.getZhuangxdi()]);
		input6.setText(CommonCanshu.zufangfs[CommonCanshu.getZffsdi()]);
		// The two location labels are filled from the list or map fields of the active tab.
		if (mapOrlist.equals("list")) {
			toplistxianshi();
		} else {
			topmapxianshi();
		}
		// Only the exact value "zufang" switches to rent layout, showing the rent-method row and
		// hiding the type row; anything else keeps the type row.
		if (zforesf.equals("zufang")) {
			textzjOr_zujin.setText("租金");
			relative_six.setVisibility(View.GONE);
			xqlinzffs.setVisibility(View.VISIBLE);
		} else {
			relative_six.setVisibility(View.VISIBLE);
			xqlinzffs.setVisibility(View.GONE);
		}

		// voice
		button_yuyin = (Button) findViewById(R.id.button_yuyin);
		// Starts free-form speech recognition with request code 432122222; the result arrives in
		// onActivityResult as a dialog of candidates.
		button_yuyin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 通过Intent传递语音识别的模式，开启语音
				try {
					Intent intent = new Intent(
							RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					// 语言模式
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
							RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					// 提示语音开始
					intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "开始语音");
					// 开始语音识别
					startActivityForResult(intent, 432122222);
				} catch (ActivityNotFoundException e) {
					// If no activity can handle the recognizer intent, CommonFangfa.updateApp is
					// called instead.
					CommonFangfa.updateApp(MainTiaoJianActivity.this);
				}

			}

		});

	}

	/**
	 * Maps the two stored area indices through arein, then builds the area label from the mapped
	 * values.
	 */
	private void areaset() {
		System.out.println(CommonCanshu.getAreai1() + "areai1");
		System.out.println(CommonCanshu.getAreai2() + "areai2");
		areai1 = CommonCanshu.arein[CommonCanshu.getAreai1()];
		areai2 = CommonCanshu.arein[CommonCanshu.getAreai2()];
		// The label is chosen by the raw indices, with 0 meaning an open end: both 0 gives "不限",
		// equal gives one value with "平米", and one 0 gives the one-sided text.
		if (CommonCanshu.getAreai1() == 0 && CommonCanshu.getAreai2() == 0) {
			input2.setText("不限");
		} else if (CommonCanshu.getAreai1() == CommonCanshu.getAreai2()) {
			// Note the label arrays are indexed by the mapped values, not the raw ones; with raw
			// indices 2 and 0, the label is st2[arein[2]].
			input2.setText(CommonCanshu.areas[areai1] + "平米");
		} else if (CommonCanshu.getAreai1() == 0) {
			input2.setText(CommonCanshu.st3[areai2]);
		} else if (CommonCanshu.getAreai2() == 0) {
			input2.setText(CommonCanshu.st2[areai1]);
		} else {
			// Both ends set: lower text from st2 and upper text from st3, joined by "--".
			input2.setText(CommonCanshu.st2[areai1] + "--" + CommonCanshu.st3[areai2]);
		}
	}

	/**
	 * The reset button shares the tab listener and is told apart by its id.
	 */
	private void button_click() {
		button_region.setOnClickListener(buttonClickListener);
		button_subway.setOnClickListener(buttonClickListener);
		button_bus.setOnClickListener(buttonClickListener);
		button_search.setOnClickListener(buttonClickListener);
		reset.setOnClickListener(buttonClickListener);
	}

	// 添加返回数据处理代码
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Speech results are matched by request code, but every other picker is handled by result
		// code in the switch below.
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful recognition shows the candidate dialog; the list is copied into an
		// array for AlertDialog.setItems.
		if (requestCode == 432122222 && resultCode == Activity.RESULT_OK) {
			// 取出语音识别返回的结果（集合），并在对话框中展示
			ArrayList<String> results = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			String[] ss = new String[results.size()];
			for (int i = 0; i < results.size(); i++) {
				ss[i] = results.get(i);
			}
			showListDialog(ss);
		}

		// Picker screens report what changed through the result code; each case re-reads the
		// shared CommonCanshu values and refreshes the matching labels. RESULT_OK is -1, so the
		// speech result falls to default here.
		switch (resultCode) {
		// 总价、月租金
		case 2:
			// Price changed: the local range and its label are rebuilt.
			zjoryuezu();
			break;
		// 房间类型
		case 3:
			// Type is mapped through typein for the local field, while the label uses the raw
			// index.
			typesz = CommonCanshu.typein[CommonCanshu.getTypesz()];
			System.out.println(typesz);
			// 条件框的显示
			input4.setText(CommonCanshu.stype[CommonCanshu.getTypesz()]);

			break;
		// 床
		case 4:
			beddi = CommonCanshu.bedin[CommonCanshu.getBeddi()];
			System.out.println(beddi + "beddi");
			// 条件框的显示
			input3.setText(CommonCanshu.sth1[CommonCanshu.getBeddi()]);
			break;
		// 面积
		case 5:
			// Area changed: areaset redoes the arein mapping and the label.
			areaset();
			break;
		// 装修
		case 6:
			zhuangxdi = CommonCanshu.int5[CommonCanshu.getZhuangxdi()];
			input5.setText(CommonCanshu.zx[CommonCanshu.getZhuangxdi()]);
			break;
		// 租房
		case 10:
			zffsdi = CommonCanshu.getZffsdi();
			input6.setText(CommonCanshu.zufangfs[CommonCanshu.getZffsdi()]);
			break;
		// Level-one region pick: both labels are refreshed, the business-area label included, and
		// the shared tiaojian prompt is cleared.
		case 11:
			if (mapOrlist.equals("list")) {
				// 区域
				text_one_content.setText(CommonCanshu.getSqming());
				// 商圈
				text_two_content.setText(CommonCanshu.getZqname());
			} else {
				// 区域
				text_one_content.setText(CommonCanshu.sqming2);
				// 商圈
				text_two_content.setText(CommonCanshu.zqname2);

			}
			CommonCanshu.tiaojian = null;
			System.out.println("小区条件" + "   "
					+ "onActivityResult 城市市区子市区" + CommonCanshu.getSqming()
					+ ":getSqming" + ">--<" + "getSqid"
					+ ":" + CommonCanshu.getSqid());
			break;
		// Business-area pick changes only the second label and clears tiaojian2 rather than
		// tiaojian.
		case 12:
			if (mapOrlist.equals("list")) {
				// 商圈
				text_two_content.setText(CommonCanshu.getZqname());
			} else {
				// 商圈
				text_two_content.setText(CommonCanshu.zqname2);

			}
			CommonCanshu.tiaojian2 = null;
			System.out.println(CommonCanshu.getZqname()
					+ ":getZqname" + ">--<" + "getBlockId"
					+ ":" + CommonCanshu.getBlockId());
			break;
		// Subway line pick: both line and station labels are refreshed.
		case 13:
			if (mapOrlist.equals("list")) {
				// 地铁线路
				text_one_content.setText(CommonCanshu.getXlmz());
				// 地铁站点
				text_two_content.setText(CommonCanshu.getDtzhandian());
			} else {
				// 地铁线路
				text_one_content.setText(CommonCanshu.xlmz2);
				// 地铁站点
				text_two_content.setText(CommonCanshu.dtzhandian2);
			}
			CommonCanshu.tiaojian = null;
			System.out.println(CommonCanshu.getXlmz()
					+ ":线路名字" + ">--<" + "getDitieid"
					+ ":" + CommonCanshu.getDitieid());
			break;
		// One result code serves both station pickers; the active tab decides whether the bus or
		// the subway station is shown.
		case 14:// 站点
			if (CommonCanshu.BUTTON_POSITION == 3) {
				// 公交站点
				if (mapOrlist.equals("list")) {
					text_two_content.setText(CommonCanshu.getGjzhandian());
				} else {
					text_two_content.setText(CommonCanshu.gjzhandian2);
				}
			} else {
				// 地铁站点
				if (mapOrlist.equals("list")) {
					text_two_content.setText(CommonCanshu.getDtzhandian());
				} else {
					text_two_content.setText(CommonCanshu.dtzhandian2);
				}

			}
			CommonCanshu.tiaojian = null;
			System.out.println(CommonCanshu.getXlmz()
					+ ":线路名字" + ">--<" + "getDitieid"
					+ ":" + CommonCanshu.getDitieid());
			break;
		// Bus line pick: both line and stop labels are refreshed.
		case 131:// 公交线路
			if (mapOrlist.equals("list")) {
				// 公交线路
				text_one_content.setText(CommonCanshu.getGjxl());
				// 公交站点
				text_two_content.setText(CommonCanshu.getGjzhandian());
			} else {
				// 公交线路
				text_one_content.setText(CommonCanshu.gjxl2);
				// 公交站点
				text_two_content.setText(CommonCanshu.gjzhandian2);
			}
			CommonCanshu.tiaojian = null;
			System.out.println(CommonCanshu.getGjxl()
					+ ":公交线路名字" + ">--<" + "getBusid"
					+ ":" + CommonCanshu.getBusid());
			break;
		default:
			break;
		}
	}

	// 总价、月租金
	private void zjoryuezu() {
		// Resale reads the esfi pair and every other value reads the i pair; index 0 at either end
		// means open.
		if (zforesf.equals("二手房")) {
			diti1 = CommonCanshu.getEsfi1();
			diti2 = CommonCanshu.getEsfi2();
		} else {
			diti1 = CommonCanshu.getI1();
			diti2 = CommonCanshu.getI2();
		}
		System.out.println(CommonCanshu.getDiti1());
		System.out.println(CommonCanshu.getDiti2());
		// Resale example: with indices 3 and 0 the label is zongJiaUp[3]; with 3 and 5 it is
		// zongJiaUp[3] + "--" + zongJiaDown[5]; equal indices use zongJiaStr with "万".
		if (diti1 == 0 && diti2 == 0) {
			input1.setText("不限");
		} else if (zforesf.equals("二手房")) {
			if (diti1 == diti2) {
				input1.setText(CommonCanshu.zongJiaStr[diti1] + "万");
			} else if (diti1 == 0) {
				input1.setText(CommonCanshu.zongJiaDown[diti2]);
			} else if (diti2 == 0) {
				input1.setText(CommonCanshu.zongJiaUp[diti1]);
			} else {
				input1.setText(CommonCanshu.zongJiaUp[diti1] + "--"
						+ CommonCanshu.zongJiaDown[diti2]);
			}
		} else {

			// Rent uses the same rules with the zfst, zfst1 and zfin11 arrays, and "元" for a
			// single value.
			if (diti1 == diti2) {
				input1.setText(CommonCanshu.zfin11[diti1] + "元");
			} else if (diti1 == 0) {
				input1.setText(CommonCanshu.zfst1[diti2]);
			} else if (diti2 == 0) {
				input1.setText(CommonCanshu.zfst[diti1]);
			} else {
				input1.setText(CommonCanshu.zfst[diti1] + "--"
						+ CommonCanshu.zfst1[diti2]);
			}
		}
	}

	/**
	 * Lists the recognizer's candidate phrases; picking one replaces the keyword box text, which
	 * the next query sends if the search tab is active.
	 */
	private void showListDialog(final String[] ss) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择关键字");
		builder.setItems(ss, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.out.println(ss[which] + "点击的内容");
				edittext.setText(ss[which]);
			}
		});
		AlertDialog ad = builder.create();
		ad.show();
	}

	/**
	 * Builds TextTiSHI_TOP, the location part of the list-mode summary, for the active tab, with
	 * "-" separators.
	 */
	private void listTop() {
		CommonCanshu.TextTiSHI_TOP = new StringBuffer();
		// Region: the district is added whenever it is non-null, even if it reads "不限", while the
		// business area is skipped when it reads "不限".
		if (CommonCanshu.BUTTON_POSITION == 1) {
			// 市区名
			if (CommonCanshu.getSqming() != null) {
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.getSqming()+"-");
			}
			// 子市区
			if (CommonCanshu.getZqname() != null) {
				if (!CommonCanshu.getZqname().equals("不限")) {
					CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.getZqname()
							+"-");
				}
			} else {
				System.out.println("子市区名字   和  子市区id：不限");
			}
		} else if (CommonCanshu.BUTTON_POSITION == 2) {
			// 地铁线路
			if (CommonCanshu.getXlmz() != null) {
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.getXlmz() + "-");
			} else {
				System.out.println("地铁线路名字：id：不限");
			}
			// 地铁站点
			if (CommonCanshu.getDtzhandian() != null) {

				System.out.println("地铁线路上的站点名字：" + CommonCanshu.getDtzhandian());
				System.out.println("地铁线路上的站点id：" + CommonCanshu.getSeqId());
				if (!CommonCanshu.getDtzhandian().equals("不限")) {
					CommonCanshu.TextTiSHI_TOP
							.append(CommonCanshu.getDtzhandian() + "-");
				}
			} else {
				System.out.println("地铁线路上的站点名字：" + "id"
						+ "不限");
			}
		} else if (CommonCanshu.BUTTON_POSITION == 3) {
			// 公交线路
			if (CommonCanshu.gjxl != null) {
				// The bus line is followed by ",   " rather than "-", so the trailing trim below
				// only removes a "-" added by the stop.
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.gjxl + ",   ");
			} else {
				System.out.println("公交线路名字：公交线路id：" + "不限");
			}

			// 公交站点
			if (CommonCanshu.gjzhandian != null) {
				if (!CommonCanshu.gjzhandian.equals("不限")) {
					CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.gjzhandian
							+ "-");
				}
			} else {
				System.out.println("公交线路站点id：公交线路站点名字：" + "不限");
			}
		} else {// 搜索框

			// The keyword tab also saves the box text to CommonCanshu.guanjianzi; init2 restores
			// it from there next time.
			CommonCanshu.guanjianzi = edittext.getText().toString();
			System.out.println(edittext.getText().toString() + "关键字");
			if (CommonCanshu.guanjianzi != null
					&& !CommonCanshu.guanjianzi.equals("")) {
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.guanjianzi+"-");

			}
		}

		// 去掉末尾的分隔符
		if (CommonCanshu.TextTiSHI_TOP != null) {
			// Trims whitespace, then drops one trailing "-": district "A" with business area "不限"
			// gives "A-" and then "A".
			CommonCanshu.TextTiSHI_TOP = new StringBuffer(
					CommonCanshu.TextTiSHI_TOP.toString().trim());

			if (CommonCanshu.TextTiSHI_TOP.toString().endsWith("-")) {
				CommonCanshu.TextTiSHI_TOP = new StringBuffer(CommonCanshu.TextTiSHI_TOP.substring(0,
						CommonCanshu.TextTiSHI_TOP.length() - 1));
			}
		}
	}

	/**
	 * Map-mode version of listTop, reading the 2-suffixed fields and using "-" after every part.
	 * The keyword tab adds nothing here, so its location part stays empty.
	 */
	private void mapTop() {
		CommonCanshu.TextTiSHI_TOP = new StringBuffer();
		// Region, subway and bus follow the listTop rules: the first-level name is added when
		// non-null, and the second level is skipped when it reads "不限".
		if (CommonCanshu.BUTTON_POSITION == 1) {
			// 市区名字
			if (CommonCanshu.sqming2 != null) {
				System.out.println("市区名字：" + CommonCanshu.sqming2);
				System.out.println("市区id：" + CommonCanshu.sqid2);
				CommonCanshu.TextTiSHI_TOP
						.append(CommonCanshu.sqming2+"-");
			} else {
				System.out.println("市区名字   和  市区id：不限");
			}
			// 子市区
			if (CommonCanshu.zqname2 != null) {
				System.out.println("子市区名字：" + CommonCanshu.zqname2);
				System.out.println("子市区id：" + CommonCanshu.blockId2);
				if (!CommonCanshu.zqname2.equals("不限")) {
					CommonCanshu.TextTiSHI_TOP
							.append(CommonCanshu.zqname2+"-");
				}
			} else {
				System.out.println("子市区名字   和  子市区id：不限");
			}
		} else if (CommonCanshu.BUTTON_POSITION == 2) {
			// 地铁线路
			if (CommonCanshu.xlmz2 != null) {
				System.out.println("地铁线路名字：" + CommonCanshu.xlmz2);
				System.out.println("地铁线路id：" + CommonCanshu.ditieid2);
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.xlmz2+"-");
			} else {
				System.out.println("地铁线路名字："
						+ "id：" + "不限");
			}
			// 地铁站点
			if (CommonCanshu.dtzhandian2 != null) {

				System.out.println("地铁线路上的站点名字："
						+ CommonCanshu.dtzhandian2);
				System.out.println("地铁线路上的站点id：" + CommonCanshu.seqId2);
				if (!CommonCanshu.dtzhandian2.equals("不限")) {
					CommonCanshu.TextTiSHI_TOP
							.append(CommonCanshu.dtzhandian2+ "-");
				}
			} else {
				System.out.println("地铁线路上的站点名字：" + "id"
						+ "不限");
			}
		} else if (CommonCanshu.BUTTON_POSITION == 3) {
			// 公交线路
			if (CommonCanshu.gjxl2 != null) {
				System.out.println("公交线路名字：" + CommonCanshu.gjxl2);
				System.out.println("公交线路id：" + CommonCanshu.busid2);
				CommonCanshu.TextTiSHI_TOP.append(CommonCanshu.gjxl2+"-");
			} else {
				System.out.println("公交线路名字：公交线路id："
						+ "不限");
			}

			// 公交站点
			if (CommonCanshu.gjzhandian2 != null) {
				System.out.println("公交线路站点名字："
						+ CommonCanshu.gjzhandian2);
				System.out.println("公交线路站点id："
						+ CommonCanshu.seqId_bus2);
				if (!CommonCanshu.gjzhandian2.equals("不限")) {
					CommonCanshu.TextTiSHI_TOP
							.append(CommonCanshu.gjzhandian2+ "-");
				}
			} else {
				System.out.println("公交线路站点id：公交线路站点名字："
						+ "不限");
			}
		}

		// 去掉末尾的分隔符
		if (CommonCanshu.TextTiSHI_TOP != null) {
			// Same trailing-separator cleanup as in listTop.
			CommonCanshu.TextTiSHI_TOP = new StringBuffer(
					CommonCanshu.TextTiSHI_TOP.toString().trim());

			if (CommonCanshu.TextTiSHI_TOP.toString().endsWith("-")) {
				CommonCanshu.TextTiSHI_TOP = new StringBuffer(CommonCanshu.TextTiSHI_TOP.substring(0,
						CommonCanshu.TextTiSHI_TOP.length() - 1));
			}
		}
	}

	/**
	 * Fills the two location labels from the list-mode fields of the active tab, with "不限" for
	 * null; the keyword tab leaves them untouched.
	 */
	private void toplistxianshi() {
		if (CommonCanshu.BUTTON_POSITION == 1) { // 选择区域
			System.out.println("测试 小区   区域查询");
			if (CommonCanshu.getSqming() != null) {
				// 区域
				text_one_content.setText(CommonCanshu.getSqming());
			} else {
				// 区域
				text_one_content.setText("不限");
			}
			if (CommonCanshu.getZqname() != null) {
				// 商圈
				text_two_content.setText(CommonCanshu.getZqname());
			} else {
				// 商圈
				text_two_content.setText("不限");
			}

		} else if (CommonCanshu.BUTTON_POSITION == 2) {
			System.out.println("地铁线路");
			if (CommonCanshu.getXlmz() != null) {
				// 地铁线路
				text_one_content.setText(CommonCanshu.getXlmz());
			} else {
				// 地铁线路
				text_one_content.setText("不限");
			}
			if (CommonCanshu.getDtzhandian() != null) {
				// 地铁站点
				text_two_content.setText(CommonCanshu.getDtzhandian());
			} else {
				// 地铁站点
				text_two_content.setText("不限");
			}
		} else if (CommonCanshu.BUTTON_POSITION == 3) {
			// 公交线路
			if (CommonCanshu.gjxl != null) {
				text_one_content.setText(CommonCanshu.gjxl);
			} else {
				text_one_content.setText("不限");
			}
			if (CommonCanshu.gjzhandian != null) {
				// 公交站点
				text_two_content.setText(CommonCanshu.gjzhandian);
			} else {
				// 公交站点
				text_two_content.setText("不限");
			}

		}
	}

	/**
	 * Map-mode version of toplistxianshi, reading the 2-suffixed fields.
	 */
	private void topmapxianshi() {
		if (CommonCanshu.BUTTON_POSITION == 1) { // 选择区域
			System.out.println("测试 小区   区域查询");
			if (CommonCanshu.sqming2 != null) {
				// 区域
				text_one_content.setText(CommonCanshu.sqming2);
			} else {
				// 区域
				text_one_content.setText("不限");
			}
			if (CommonCanshu.zqname2 != null) {
				// 商圈
				text_two_content.setText(CommonCanshu.zqname2);
			} else {
				// 商圈
				text_two_content.setText("不限");
			}

		} else if (CommonCanshu.BUTTON_POSITION == 2) {
			System.out.println("地铁线路");
			if (CommonCanshu.xlmz2 != null) {
				// 地铁线路
				text_one_content.setText(CommonCanshu.xlmz2);
			} else {
				// 地铁线路
				text_one_content.setText("不限");
			}
			if (CommonCanshu.dtzhandian2 != null) {
				// 地铁站点
				text_two_content.setText(CommonCanshu.dtzhandian2);
			} else {
				// 地铁站点
				text_two_content.setText("不限");
			}
		} else if (CommonCanshu.BUTTON_POSITION == 3) {
			// 公交线路
			if (CommonCanshu.gjxl2 != null) {
				text_one_content.setText(CommonCanshu.gjxl2);
			} else {
				text_one_content.setText("不限");
			}
			if (CommonCanshu.gjzhandian2 != null) {
				// 公交站点
				text_two_content.setText(CommonCanshu.gjzhandian2);
			} else {
				// 公交站点
				text_two_content.setText("不限");
			}

		}
	}

	/**
	 * Builds TextTiSHI_COMMON, the non-location summary shared by list and map modes, from raw
	 * CommonCanshu indices; each entry ends with ",   ".
	 */
	private void Common() {
		// The index pair here follows "zufang" (rent indices, else resale), while the text arrays
		// below follow "二手房".
		if (zforesf.equals("zufang")) {
			diti1 = CommonCanshu.getI1();
			diti2 = CommonCanshu.getI2();
		} else {
			diti1 = CommonCanshu.getEsfi1();
			diti2 = CommonCanshu.getEsfi2();
		}
		// Reloads the locals as raw indices, replacing the arein, bedin and int5 values set by
		// areaset and init2; the arrays below are indexed by them.
		areai1 = CommonCanshu.getAreai1();
		areai2 = CommonCanshu.getAreai2();
		beddi = CommonCanshu.getBeddi();
		typesz = CommonCanshu.getTypesz();
		zhuangxdi = CommonCanshu.getZhuangxdi();
		zffsdi = CommonCanshu.getZffsdi();
		CommonCanshu.TextTiSHI_common = new StringBuffer();
		// Price: an end whose text is "不限" is treated as open, and if both ends are open nothing
		// is added.
		if (zforesf.equals("二手房")) {
			// 总价
			if (!CommonCanshu.zongJiaUp[diti1].equals("不限")
					&& !CommonCanshu.zongJiaDown[diti2].equals("不限")) {
				// Equal texts mean a single value, written from zongJiaStr with "万" instead of a
				// range.
				if (!CommonCanshu.zongJiaUp[diti1]
						.equals(CommonCanshu.zongJiaDown[diti2])) {
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.zongJiaUp[diti1]
							+ "--" + CommonCanshu.zongJiaDown[diti2] + ",   ");
				} else {
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.zongJiaStr[diti1]
							+ "万,   ");
				}

			} else if (CommonCanshu.zongJiaUp[diti1].equals("不限")
					&& !CommonCanshu.zongJiaDown[diti2].equals("不限")) {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.zongJiaDown[diti2] + ",   ");
			} else if (!CommonCanshu.zongJiaUp[diti1].equals("不限")
					&& CommonCanshu.zongJiaDown[diti2].equals("不限")) {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.zongJiaUp[diti1] + ",   ");
			}
		} else {
			// 租金
			if (!CommonCanshu.zfst[diti1].equals("不限") && !CommonCanshu.zfst1[diti2].equals("不限")) {
				// Rent follows the same pattern with zfst, zfst1 and zfin11, and "元" for a single
				// value.
				if (!CommonCanshu.zfst[diti1].equals(CommonCanshu.zfst1[diti2])) {
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.zfst[diti1]
							+ "--" + CommonCanshu.zfst1[diti2] + ",   ");
				} else {
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.zfin11[diti1]
							+ "元,   ");
				}

			} else if (CommonCanshu.zfst[diti1].equals("不限") && !CommonCanshu.zfst1[diti2].equals("不限")) {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.zfst1[diti2] + ",   ");
			} else if (!CommonCanshu.zfst[diti1].equals("不限") && CommonCanshu.zfst1[diti2].equals("不限")) {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.zfst[diti1] + ",   ");
			}
		}

		// 面积

		if (!CommonCanshu.st2[areai1].equals("不限") && !CommonCanshu.st3[areai2].equals("不限")) {
			// Area: a range when the two texts differ, otherwise one value from urlareas with "㎡".
			if (!CommonCanshu.st2[areai1].equals(CommonCanshu.st3[areai2])) {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.st2[areai1]
						+ "--" + CommonCanshu.st3[areai2] + ",   ");
			} else {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.urlareas[areai1] + "㎡,   ");
			}
		} else if (CommonCanshu.st2[areai1].equals("不限") && !CommonCanshu.st3[areai2].equals("不限")) {
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.st3[areai2] + ",   ");
		} else if (!CommonCanshu.st2[areai1].equals("不限") && CommonCanshu.st3[areai2].equals("不限")) {
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.st2[areai1] + ",   ");
		}
		// 床位
		if (!CommonCanshu.sth1[beddi].equals("不限")) {
			// Beds, type or rent method, and decoration are added only when their text is not
			// "不限".
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.sth1[beddi] + ",   ");
		}
		// 房间类型
		if (zforesf.equals("二手房")) {
			// Resale shows the room type and every other value shows the rent method, the same
			// rows that init2 makes visible.
			if (!CommonCanshu.stype[typesz].equals("不限")) {
				// 房间类型
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.stype[typesz] + ",   ");
			}
		} else {
			if (!CommonCanshu.zufangfs[zffsdi].equals("不限")) {// 租房方式
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.zufangfs[zffsdi] + ",   ");
			}
		}

		// 装修
		if (!CommonCanshu.zx[zhuangxdi].equals("不限")) {
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.zx[zhuangxdi] + ",   ");
		}

		// 去掉末尾的逗号
		if (CommonCanshu.TextTiSHI_common != null) {
			// trim removes the spaces after the last comma, then one trailing comma is dropped:
			// "A,   B,   " becomes "A,   B".
			CommonCanshu.TextTiSHI_common = new StringBuffer(
					CommonCanshu.TextTiSHI_common.toString().trim());

			if (CommonCanshu.TextTiSHI_common.toString().endsWith(",")) {
				CommonCanshu.TextTiSHI_common = new StringBuffer(CommonCanshu.TextTiSHI_common.substring(0,
						CommonCanshu.TextTiSHI_common.length() - 1));
			}
		}
	}

	/**
	 * Nothing is released here; the selections live in CommonCanshu static fields and outlive this
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
