/*
 * Lets the user set house-search filters for a map view and hands them back to the caller. A
 * location mode held in CommonCanshu.BUTTON_POSITION_MAP (1 region, 2 subway, 3 bus) decides which
 * first- and second-level pickers the two top rows open. The other rows open pickers for price,
 * area, bedrooms, type, pay method and decoration. Each picker writes its choice into static
 * CommonCanshu fields and returns a result code, and onActivityResult uses that code alone to
 * refresh the matching label from those statics. The query button builds a summary into
 * CommonCanshu.TextTiSHI_MAP from mapTop and Common, sets a result code per mode and finishes.
 */
package com.zalsavel.activity.tiaojian;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.zalsavel.common.StrUtils;
import com.zalsavel.common.ToastUtil;

import java.util.ArrayList;

public class MapMainTiaoJianActivity extends Activity {

	/**
	 * areaset stores areai1 and areai2 mapped through arein, and init2 stores beddi mapped through
	 * bedin, but Common overwrites all three with the raw CommonCanshu indices, so what they hold
	 * depends on which method ran last.
	 */
	private int areai1, areai2, beddi, typesz, zhuangxdi_unused_placeholder_removed;

	/**
	 * Price index pair for the current market, filled by updatePriceText and Common from either
	 * the second-hand (esf) indices or the rent indices; relative_three hands it to the price
	 * picker as i1 and i2.
	 */
	private int diti1, diti2;

	/**
	 * Read from the launching intent and forwarded unchanged to every location picker.
	 */
	private String mapOrlist;
	private Button backButton, secondButton;

	private TextView rentLabelText, input1, input2, input3, input4, input5,
			input6, titleText, tipText;

	private RelativeLayout relative_one, relative_two, relative_three,
			relative_four, relative_five, relative_six, relative_seven,
			payTypeLayout;
	private LinearLayout lin_show, lin_search;
	private EditText edittext;

	private Button button_region, button_subway, button_bus, reset;
	private TextView text_one, text_two, text_one_content, text_two_content;

	/**
	 * Market kind from the "zufang" extra; it is dereferenced with no null check, so the launching
	 * intent must carry it. Checks compare it with both "二手房" and "zufang", so a value equal to
	 * neither takes the rent path in some checks and the second-hand path in others.
	 */
	private String zforesf;

	/**
	 * Decoration choice: init2 and result case 6 store it mapped through int5, Common stores the
	 * raw index; the picker receives it under the key zhuangxdi.
	 */
	private int decorIndex;

	/**
	 * Request code that onActivityResult checks to recognise speech-recognizer results.
	 */
	private static final int VOICE = 432122222;

	/**
	 * Pay-method index (zffsdi), sent to the picker and used to index zufangfs; its row is visible
	 * only for rent searches.
	 */
	private int payTypeIndex;

	/**
	 * Routes all eight filter rows, including the pay-method row, to one shared listener; the
	 * views must already be assigned by init2.
	 */
	private void relative_click() {

		relative_one.setOnClickListener(relativeClickListener);
		relative_two.setOnClickListener(relativeClickListener);
		relative_three.setOnClickListener(relativeClickListener);
		relative_four.setOnClickListener(relativeClickListener);
		relative_five.setOnClickListener(relativeClickListener);
		relative_six.setOnClickListener(relativeClickListener);
		relative_seven.setOnClickListener(relativeClickListener);
		payTypeLayout.setOnClickListener(relativeClickListener);

	}

	/**
	 * Dispatches on the tapped row id and opens the matching picker. The request codes differ, but
	 * onActivityResult ignores them and reacts only to the result code each picker sets.
	 */
	View.OnClickListener relativeClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.relative_one:
				// 判断是小区 || 地铁沿线 || 公交 的哪个被被选中
				if (CommonCanshu.BUTTON_POSITION_MAP == 1) {
					// Region mode opens the district picker for the current city; setTiaojian
					// records the step being chosen, and result cases 11, 13, 131 and 14 clear it
					// again.
					Intent intent = new Intent(MapMainTiaoJianActivity.this,
							ShiquActivity.class);
					intent.putExtra("mapOrlist", mapOrlist);
					intent.putExtra("cityid", CommonCanshu.getCityid());
					intent.putExtra("cityname", CommonCanshu.getCityname());
					intent.putExtra("zufang", "小区");
					// 行政区 || 子行政区 || 地铁线路 || 地铁站点 || 公交线路 || 公交站点
					CommonCanshu.setTiaojian("选择城市");
					System.out.println(CommonCanshu.getCityname()
							+ "CommonCanshu.getCityname()");
					System.out.println(CommonCanshu.getCityid()
							+ "CommonCanshu.getCityid()");
					startActivityForResult(intent, 11);
				}

				else if (CommonCanshu.BUTTON_POSITION_MAP == 2) {
					// Subway mode opens the line picker with the same extras as the region branch.
					System.out.println("地铁1");
					Intent intent = new Intent(MapMainTiaoJianActivity.this,
							DiTieActivity.class);
					intent.putExtra("mapOrlist", mapOrlist);
					intent.putExtra("cityid", CommonCanshu.getCityid());
					intent.putExtra("cityname", CommonCanshu.getCityname());
					intent.putExtra("zufang", "小区");
					// 行政区 || 子行政区 || 地铁线路 || 地铁站点 || 公交线路 || 公交站点
					CommonCanshu.setTiaojian("选择地铁线路");
					startActivityForResult(intent, 11);
				} else if (CommonCanshu.BUTTON_POSITION_MAP == 3) {
					// Bus mode sends cityid as a String by concatenating an empty string, unlike
					// the region branch, and uses request code 11111.
					System.out.println("公交线路1");
					Intent intent = new Intent(MapMainTiaoJianActivity.this,
							GJlist1Activity.class);
					intent.putExtra("mapOrlist", mapOrlist);
					intent.putExtra("cityid", CommonCanshu.getCityid() + "");
					intent.putExtra("cityname", CommonCanshu.getCityname());
					intent.putExtra("zufang", "小区");
					// 行政区 || 子行政区 || 地铁线路 || 地铁站点 || 公交线路 || 公交站点
					CommonCanshu.setTiaojian("执行公交的线路切换");
					startActivityForResult(intent, 11111);
				}

				break;
			case R.id.relative_two:
				// 判断是小区 || 地铁沿线 || 公交 的哪个被被选中
				if (CommonCanshu.BUTTON_POSITION_MAP == 1) {
					// The second level needs a first-level choice: a null or "不限" district shows a
					// toast and launches nothing.
					if (CommonCanshu.sqming2 == null
							|| CommonCanshu.sqming2.equals("不限")) {
						ToastUtil.showMessage(MapMainTiaoJianActivity.this,
								"请先选择区域");
					} else {
						// The sub-district picker gets the city and the chosen district id sqid2,
						// while its "sqming" extra is filled from zqname2.
						Intent intent = new Intent(MapMainTiaoJianActivity.this,
								ZiShiquActivity.class);
						intent.putExtra("mapOrlist", mapOrlist);
						intent.putExtra("sqming", CommonCanshu.zqname2);
						intent.putExtra("citynamez", CommonCanshu.getCityname());
						intent.putExtra("cityid", CommonCanshu.getCityid());
						intent.putExtra("sqid", CommonCanshu.sqid2);
						intent.putExtra("zufang", "小区");
						// 行政区 || 子行政区 || 地铁线路 || 地铁站点 || 公交线路 || 公交站点
						CommonCanshu.setTiaojian2("选择城市");
						startActivityForResult(intent, 1111);
					}

				} else if (CommonCanshu.BUTTON_POSITION_MAP == 2) {
					// Without a chosen subway line the branch toasts and returns before building
					// any intent.
					if (CommonCanshu.xlmz2 == null
							|| CommonCanshu.xlmz2.equals("不限")) {
						ToastUtil.showMessage(MapMainTiaoJianActivity.this,
								"请先选择地铁线路");
						return;
					}
					System.out.println("地铁2");
					// Station picker for the chosen line, identified by ditieid2 and named by
					// xlmz2.
					Intent intent = new Intent(MapMainTiaoJianActivity.this,
							DiTie2Activity.class);
					intent.putExtra("mapOrlist", mapOrlist);
					intent.putExtra("cityid", CommonCanshu.getCityid() + "");
					intent.putExtra("ditieid", CommonCanshu.ditieid2);
					intent.putExtra("zufang", "小区");
					intent.putExtra("xlmz", CommonCanshu.xlmz2);
					CommonCanshu.setTiaojian("选择进入地铁的各个站点");
					// 行政区 || 子行政区 || 地铁线路 || 地铁站点 || 公交线路 || 公交站点
					startActivityForResult(intent, 1111);

				} else if (CommonCanshu.BUTTON_POSITION_MAP == 3) {
					// Same guard for bus: no bus line means no station picker.
					if (CommonCanshu.gjxl2 == null
							|| CommonCanshu.gjxl2.equals("不限")) {
						ToastUtil.showMessage(MapMainTiaoJianActivity.this,
								"请选择公交线路");
						return;
					}
					System.out.println("zhandian2");
					// Bus stations reuse DiTie2Activity; the bus line id busid2 travels under the
					// "ditieid" key and the line name under "xlmz".
					Intent intent = new Intent(MapMainTiaoJianActivity.this,
							DiTie2Activity.class);
					intent.putExtra("mapOrlist", mapOrlist);
					intent.putExtra("cityid", CommonCanshu.getCityid() + "");
					intent.putExtra("ditieid", CommonCanshu.busid2);
					intent.putExtra("zufang", "小区");
					intent.putExtra("xlmz", CommonCanshu.gjxl2);
					CommonCanshu.setTiaojian("选择进入公交的各个站点");
					// 行政区 || 子行政区 || 地铁线路 || 地铁站点 || 公交线路 || 公交站点
					startActivityForResult(intent, 1111);
				}

				break;
			case R.id.relative_three:
				// The price picker receives the current index pair, plus "1" for second-hand or
				// "2" for any other market under resaleORrent.
				Intent intent1 = new Intent(MapMainTiaoJianActivity.this,
						DitZuJinActivity.class);

				if (zforesf.equals("二手房")) {
					intent1.putExtra("resaleORrent", "1");
				} else {
					intent1.putExtra("resaleORrent", "2");
				}
				intent1.putExtra("i1", diti1);
				intent1.putExtra("i2", diti2);

				startActivityForResult(intent1, 1);
				break;

			case R.id.relative_four:
				// The area picker receives the current areai1 and areai2 values as i1 and i2.
				Intent intent2 = new Intent(MapMainTiaoJianActivity.this,
						DituareaActivity.class);
				intent2.putExtra("i1", areai1);
				intent2.putExtra("i2", areai2);

				startActivityForResult(intent2, 1);
				break;
			case R.id.relative_five:
				// DitFanWeiActivity serves four lists. The "julihefangshi" value selects the list
				// ("beds", "type", "zffs" or "zhuangxiu") and a second extra carries the current
				// selection.
				Intent intent3 = new Intent(MapMainTiaoJianActivity.this,
						DitFanWeiActivity.class);
				intent3.putExtra("julihefangshi", "beds");
				intent3.putExtra("beddi", beddi);
				startActivityForResult(intent3, 1);
				break;

			case R.id.relative_six:
				Intent intent4 = new Intent(MapMainTiaoJianActivity.this,
						DitFanWeiActivity.class);
				intent4.putExtra("julihefangshi", "type");
				intent4.putExtra("typesz", typesz);
				startActivityForResult(intent4, 1);
				break;

			case R.id.user_selector_formzf:
				// Pay-method row; init2 shows it only when zforesf is "zufang".
				Intent intentzf = new Intent(MapMainTiaoJianActivity.this,
						DitFanWeiActivity.class);
				intentzf.putExtra("julihefangshi", "zffs");
				intentzf.putExtra("zffsdi", payTypeIndex);
				startActivityForResult(intentzf, 1);
				break;
			case R.id.relative_seven:
				Intent intent5 = new Intent(MapMainTiaoJianActivity.this,
						DitFanWeiActivity.class);
				intent5.putExtra("julihefangshi", "zhuangxiu");
				intent5.putExtra("zhuangxdi", decorIndex);
				startActivityForResult(intent5, 1);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintiaojian);
		// Both extras must be read before init2, which branches on zforesf.
		zforesf = getIntent().getStringExtra("zufang");
		mapOrlist = this.getIntent().getStringExtra("mapOrlist");
		System.out.println(zforesf + "zforesf");
		System.out.println(mapOrlist + "-----mapOrlist");

		// The layout holds both a map section and a list section; this screen shows only the map
		// one.
		MapMainTiaoJianActivity.this.findViewById(R.id.maplin).setVisibility(
				View.VISIBLE);
		MapMainTiaoJianActivity.this.findViewById(R.id.listlin).setVisibility(
				View.GONE);

		// 顶部布局
		init();

		// 地图的各个选项布局
		init2();
		// 地图 按钮点击事件
		button_click();
		// 地图 布局点击事件
		relative_click();

	}

	/**
	 * Each lifecycle callback reports to both analytics SDKs around the framework call.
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

	private void init() {
		titleText = (TextView) findViewById(R.id.tv1);
		tipText = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		secondButton = (Button) findViewById(R.id.button1);

		titleText.setText(R.string.name);
		tipText.setVisibility(View.GONE);

		// Back clears CommonCanshu.zhijie_finish and finishes without setResult, so the caller
		// receives RESULT_CANCELED.
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CommonCanshu.zhijie_finish = false;
				finish();
			}
		});

		secondButton.setText("查询");

		// "查询地图按钮"
		secondButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A fresh buffer on each tap keeps text from earlier queries out of the summary.
				CommonCanshu.TextTiSHI_MAP = new StringBuffer();
				// mapTop replaces TextTiSHI_MAP_TOP, so it must run before that buffer is
				// appended. Common likewise rebuilds TextTiSHI_common before its append.
				mapTop();
				System.out.println(CommonCanshu.sqming2_x + "sqming2_x");
				System.out.println(CommonCanshu.sqming2_y + "sqming2_y");

				CommonCanshu.TextTiSHI_MAP.append(CommonCanshu.TextTiSHI_MAP_TOP);
				Common();
				CommonCanshu.TextTiSHI_MAP.append(CommonCanshu.TextTiSHI_common);

				// With no location and no filter chosen both parts are empty, and the summary
				// falls back to a prompt to pick conditions.
				if (CommonCanshu.TextTiSHI_MAP.length() == 0) {
					CommonCanshu.TextTiSHI_MAP.append("请选择条件");
				}
				System.out.println(CommonCanshu.TextTiSHI_MAP
						+ "TextTiSHI_MAP");

				// The result code tells the caller which location mode was active: 100 region, 200
				// subway, 300 bus, and 4 for any other mode value.
				if (CommonCanshu.BUTTON_POSITION_MAP == 2) {
					System.out.println(CommonCanshu.subway_x + "subway_x");
					System.out.println(CommonCanshu.subway_y + "subway_y");
					setResult(200);
				} else if (CommonCanshu.BUTTON_POSITION_MAP == 3) {
					System.out.println(CommonCanshu.bus_x + "bus_x");
					System.out.println(CommonCanshu.bus_y + "bus_y");
					setResult(300);
				} else if (CommonCanshu.BUTTON_POSITION_MAP == 1) {
					System.out.println(CommonCanshu.sqming2_x + "sqming2_x");
					System.out.println(CommonCanshu.sqming2_y + "sqming2_y");
					setResult(100);
				} else {
					setResult(4);
				}

				System.out.println(CommonCanshu.BUTTON_POSITION_MAP + "CommonCanshu.BUTTON_POSITION_MAP");

				// The custom animation pair is applied right after finish so the screen leaves
				// with that transition.
				finish();
				overridePendingTransition(R.anim.yincang,
						R.anim.congshangdaoxia);

			}
		});

	}

	/**
	 * Binds the option views, marks the active mode on the three mode buttons, and fills every row
	 * label from CommonCanshu.
	 */
	private void init2() {
		rentLabelText = (TextView) super.findViewById(R.id.text);
		lin_show = (LinearLayout) super.findViewById(R.id.lin_show);
		lin_search = (LinearLayout) super.findViewById(R.id.lin_search);
		text_one = (TextView) super.findViewById(R.id.text_one);
		text_two = (TextView) super.findViewById(R.id.text_two);
		text_one_content = (TextView) super
				.findViewById(R.id.text_one_content);
		text_two_content = (TextView) super
				.findViewById(R.id.text_two_content);
		edittext = (EditText) super.findViewById(R.id.edittext);

		// The field gains focusability only when tapped, then requests focus.
		edittext.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				edittext.setFocusable(true);
				edittext.setFocusableInTouchMode(true);
				edittext.requestFocus();

			}

		});

		button_region = (Button) super.findViewById(R.id.button_region_map);
		button_subway = (Button) super.findViewById(R.id.button_subway_map);
		button_bus = (Button) super.findViewById(R.id.button_bus_map);
		reset = (Button) findViewById(R.id.reset);

		// The active mode's button is marked by disabling it and giving it the tip2_out2
		// background. A mode outside 1 to 3 leaves all buttons enabled and the row titles as the
		// layout defines them.
		switch (CommonCanshu.BUTTON_POSITION_MAP) {

		case 1:
			button_region.setEnabled(false);
			button_region.setBackgroundResource(R.drawable.tip2_out2);
			CommonCanshu.BUTTON_POSITION_MAP = 1;

			lin_show.setVisibility(View.VISIBLE);
			lin_search.setVisibility(View.GONE);

			text_one.setText("区域");
			text_two.setText("商圈");
			break;
		case 2:
			button_subway.setEnabled(false);
			button_subway.setBackgroundResource(R.drawable.tip2_out2);
			CommonCanshu.BUTTON_POSITION_MAP = 2;

			lin_show.setVisibility(View.VISIBLE);
			lin_search.setVisibility(View.GONE);

			text_one.setText("地铁线路");
			text_two.setText("地铁站点");
			break;
		case 3:
			button_bus.setEnabled(false);
			button_bus.setBackgroundResource(R.drawable.tip2_out2);
			CommonCanshu.BUTTON_POSITION_MAP = 3;

			lin_show.setVisibility(View.VISIBLE);
			lin_search.setVisibility(View.GONE);

			text_one.setText("公交线路");
			text_two.setText("公交站点");
			break;
		}

		// 布局控件
		relative_one = (RelativeLayout) super.findViewById(R.id.relative_one);
		relative_two = (RelativeLayout) super.findViewById(R.id.relative_two);
		relative_three = (RelativeLayout) super
				.findViewById(R.id.relative_three);
		relative_four = (RelativeLayout) super.findViewById(R.id.relative_four);
		relative_five = (RelativeLayout) super.findViewById(R.id.relative_five);
		relative_six = (RelativeLayout) super.findViewById(R.id.relative_six);
		relative_seven = (RelativeLayout) super
				.findViewById(R.id.relative_seven);

		// The pay-method row has id user_selector_formzf, which is the id the row listener matches
		// for it.
		payTypeLayout = (RelativeLayout) findViewById(R.id.user_selector_formzf);
		input1 = (TextView) findViewById(R.id.input1);
		input2 = (TextView) findViewById(R.id.input2);
		input3 = (TextView) findViewById(R.id.input3);
		input4 = (TextView) findViewById(R.id.input4);
		input5 = (TextView) findViewById(R.id.input5);
		input6 = (TextView) findViewById(R.id.inputzf);
		// Needs input1 found and zforesf set first, since it writes the price label.
		updatePriceText();

		areaset();
		// Labels are indexed by the raw CommonCanshu indices, while beddi and decorIndex are kept
		// mapped through bedin and int5 for the pickers.
		beddi = CommonCanshu.bedin[CommonCanshu.getBeddi()];
		decorIndex = CommonCanshu.int5[CommonCanshu.getZhuangxdi()];
		typesz = CommonCanshu.getTypesz();
		payTypeIndex = CommonCanshu.getZffsdi();
		input3.setText(CommonCanshu.sth1[CommonCanshu.getBeddi()]);
		input4.setText(CommonCanshu.stype[CommonCanshu.getTypesz()]);
		input5.setText(CommonCanshu.zx[CommonCanshu.getZhuangxdi()]);
		input6.setText(CommonCanshu.zufangfs[CommonCanshu.getZffsdi()]);

		// 地图的文字说明显示
		topmapxianshi();

		// Rent searches swap the type row for the pay-method row; any other market shows the type
		// row.
		if (zforesf.equals("zufang")) {
			rentLabelText.setText("租金");
			relative_six.setVisibility(View.GONE);
			this.payTypeLayout.setVisibility(View.VISIBLE);
		} else {
			relative_six.setVisibility(View.VISIBLE);
			this.payTypeLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Branches on the two raw area indices and indexes the label arrays with the arein-mapped
	 * values. Example: raw 2 and 2 give areas[arein[2]] plus "平米"; raw 0 and 3 give st3[arein[3]]
	 * alone; raw 1 and 3 give st2[arein[1]]--st3[arein[3]].
	 */
	private void areaset() {
		System.out.println(CommonCanshu.getAreai1() + "areai1");
		System.out.println(CommonCanshu.getAreai2() + "areai2");
		// The zero and equality checks below use the raw indices, not these mapped values.
		areai1 = CommonCanshu.arein[CommonCanshu.getAreai1()];
		areai2 = CommonCanshu.arein[CommonCanshu.getAreai2()];
		if (CommonCanshu.getAreai1() == 0 && CommonCanshu.getAreai2() == 0) {
			input2.setText("不限");
		} else if (CommonCanshu.getAreai1() == CommonCanshu.getAreai2()) {
			input2.setText(CommonCanshu.areas[areai1] + "平米");
		} else if (CommonCanshu.getAreai1() == 0) {
			input2.setText(CommonCanshu.st3[areai2]);
		} else if (CommonCanshu.getAreai2() == 0) {
			input2.setText(CommonCanshu.st2[areai1]);
		} else {
			input2.setText(CommonCanshu.st2[areai1] + "--"
					+ CommonCanshu.st3[areai2]);
		}
	}

	private void button_click() {
		button_region.setOnClickListener(buttonClickListener);
		button_subway.setOnClickListener(buttonClickListener);
		button_bus.setOnClickListener(buttonClickListener);
		reset.setOnClickListener(buttonClickListener);
	}

	/**
	 * Handles the three mode buttons and reset. A mode switch keeps each mode's earlier choices in
	 * CommonCanshu and only displays them.
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.button_region_map:
				// The mode must be written here because the row listener, mapTop and the query's
				// result code all read it later.
				CommonCanshu.BUTTON_POSITION_MAP = 1;
				System.out.println("测试 小区   区域查询");
				// A null selection shows as "不限", the same rule topmapxianshi applies.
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

				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);

				text_one.setText("区域");
				text_two.setText("商圈");

				// Exactly one mode button is disabled at a time, which is how the selected mode is
				// shown.
				button_region.setEnabled(false);
				button_subway.setEnabled(true);
				button_bus.setEnabled(true);

				button_region.setBackgroundResource(R.drawable.tip2_out2);
				button_subway.setBackgroundResource(R.drawable.tip2_out);
				button_bus.setBackgroundResource(R.drawable.tip2_out);
				break;
			case R.id.button_subway_map:
				CommonCanshu.BUTTON_POSITION_MAP = 2;
				System.out.println("地铁线路");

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

				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);

				text_one.setText("地铁线路");
				text_two.setText("地铁站点");

				button_region.setEnabled(true);
				button_subway.setEnabled(false);
				button_bus.setEnabled(true);

				button_region.setBackgroundResource(R.drawable.tip2_out);
				button_subway.setBackgroundResource(R.drawable.tip2_out2);
				button_bus.setBackgroundResource(R.drawable.tip2_out);

				break;
			case R.id.button_bus_map:
				CommonCanshu.BUTTON_POSITION_MAP = 3;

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

				lin_show.setVisibility(View.VISIBLE);
				lin_search.setVisibility(View.GONE);

				text_one.setText("公交线路");
				text_two.setText("公交站点");

				button_region.setEnabled(true);
				button_subway.setEnabled(true);
				button_bus.setEnabled(false);

				button_region.setBackgroundResource(R.drawable.tip2_out);
				button_subway.setBackgroundResource(R.drawable.tip2_out);
				button_bus.setBackgroundResource(R.drawable.tip2_out2);
				break;
			case R.id.reset:
				// 重置所有筛选条件
				CommonCanshu.i1 = 0;
				// Rent and second-hand price indices and the diti pair are zeroed together, so one
				// reset clears the price for either market.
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

				// 清除当前选中的区域 / 地铁 / 公交条件
				if (CommonCanshu.BUTTON_POSITION_MAP == 1) {
					// Only the active mode's location choice is cleared; the other two modes keep
					// theirs.
					text_one_content.setText("不限");
					text_two_content.setText("不限");

					CommonCanshu.sqming2 = null;
					CommonCanshu.sqid2 = null;
					CommonCanshu.zqname2 = null;
					CommonCanshu.blockId2 = null;

					CommonCanshu.sqming2_x = 0.0;
					CommonCanshu.sqming2_y = 0.0;

				}

				// The subway reset also drops the cached lists list1 and list2 and returns the
				// coordinates to the string "0.0".
				if (CommonCanshu.BUTTON_POSITION_MAP == 2) {
					text_one_content.setText("不限");
					text_two_content.setText("不限");

					CommonCanshu.ditieid2 = 0;
					CommonCanshu.xlmz2 = null;
					CommonCanshu.dtzhandian2 = null;

					CommonCanshu.seqId2 = 0;

					CommonCanshu.subway_x = "0.0";
					CommonCanshu.subway_y = "0.0";
					CommonCanshu.arg2 = 0;

					CommonCanshu.list1 = null;
					CommonCanshu.list2 = null;
					CommonCanshu.dtzhandian2 = null;

					CommonCanshu.seqId2 = 0;

				}
				// The bus reset follows the subway one, using the _bus fields and bus_x and bus_y.
				if (CommonCanshu.BUTTON_POSITION_MAP == 3) {
					text_one_content.setText("不限");
					text_two_content.setText("不限");

					CommonCanshu.busid2 = 0;
					CommonCanshu.gjxl2 = null;
					CommonCanshu.gjzhandian2 = null;

					CommonCanshu.seqId_bus2 = 0;
					CommonCanshu.arg2_bus = 0;

					CommonCanshu.list1_bus = null;
					CommonCanshu.list2_bus = null;
					CommonCanshu.gjzhandian2 = null;

					CommonCanshu.seqId_bus2 = 0;

					CommonCanshu.bus_x = "0.0";
					CommonCanshu.bus_y = "0.0";

				}

				break;
			}
		}
	};

	/**
	 * Uses the result code, not the request code, to learn which field changed. Each case re-reads
	 * the new choice from CommonCanshu and rewrites one or two labels.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Voice results are handled first. RESULT_OK is -1, which matches no case in the switch,
		// so nothing else runs for them.
		if (requestCode == VOICE && resultCode == RESULT_OK) {
			// 取得语音识别结果
			ArrayList<String> results = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// setItems needs an array, so the recognizer's list is copied one entry at a time.
			String[] ss = new String[results.size()];
			for (int i = 0; i < results.size(); i++) {
				ss[i] = results.get(i);
			}
			showListDialog(ss);
		}

		switch (resultCode) {
		// Price changed; updatePriceText reloads the index pair and the label.
		case 2:
			updatePriceText();
			break;
		case 3:
			// 类型
			typesz = CommonCanshu.typein[CommonCanshu.getTypesz()];
			System.out.println(typesz);
			input4.setText(CommonCanshu.stype[CommonCanshu.getTypesz()]);
			break;
		case 4:
			// 居室
			beddi = CommonCanshu.bedin[CommonCanshu.getBeddi()];
			System.out.println(beddi + "beddi");
			input3.setText(CommonCanshu.sth1[CommonCanshu.getBeddi()]);
			break;
		// Area changed; areaset recomputes both mapped values and the label.
		case 5:
			// 面积
			areaset();
			break;
		// Decoration is stored mapped through int5, and the label uses the raw index into zx.
		case 6:
			decorIndex = CommonCanshu.int5[CommonCanshu.getZhuangxdi()];
			input5.setText(CommonCanshu.zx[CommonCanshu.getZhuangxdi()]);
			break;
		// Pay method is stored as the raw index and labelled from zufangfs.
		case 10:
			payTypeIndex = CommonCanshu.getZffsdi();
			input6.setText(CommonCanshu.zufangfs[CommonCanshu.getZffsdi()]);
			break;
		// 小区返回值是 11 ,12
		case 11:
			// A district was chosen, so both labels refresh and the step flag set before launch is
			// cleared.
			text_one_content.setText(CommonCanshu.sqming2);
			text_two_content.setText(CommonCanshu.zqname2);
			CommonCanshu.tiaojian = null;
			System.out.println("小区条件   onActivityResult 城市市区子市区"
					+ CommonCanshu.getSqming() + ":getSqming>--<getSqid:"
					+ CommonCanshu.getSqid());
			break;

		// Only the second level changed, so only the second label refreshes and tiaojian2 is
		// cleared.
		case 12:
			text_two_content.setText(CommonCanshu.zqname2);
			CommonCanshu.tiaojian2 = null;
			System.out.println(CommonCanshu.getZqname() + ":getZqname>--<getBlockId:"
					+ CommonCanshu.getBlockId());
			break;
		// 地铁返回值是 13 ,14
		case 13:
			// A subway line was chosen; the line and station labels both refresh.
			text_one_content.setText(CommonCanshu.xlmz2);
			text_two_content.setText(CommonCanshu.dtzhandian2);
			CommonCanshu.tiaojian = null;
			System.out.println(CommonCanshu.getXlmz() + ":线路名字>--<getDitieid:"
					+ CommonCanshu.getDitieid());
			break;
		// 公交返回值是 131 ,14
		case 131:
			// A bus line was chosen; the line and station labels both refresh.
			text_one_content.setText(CommonCanshu.gjxl2);
			text_two_content.setText(CommonCanshu.gjzhandian2);
			CommonCanshu.tiaojian = null;
			System.out.println(CommonCanshu.getGjxl() + ":公交线路名字>--<getBusid:"
					+ CommonCanshu.getBusid());
			break;

		case 14:
			// Result code 14 is shared by subway and bus stations, so the active mode decides
			// which station name to show.
			if (CommonCanshu.BUTTON_POSITION_MAP == 3) {
				text_two_content.setText(CommonCanshu.gjzhandian2);
			} else {
				text_two_content.setText(CommonCanshu.dtzhandian2);
			}
			CommonCanshu.tiaojian = null;
			System.out.println(CommonCanshu.getXlmz() + ":线路名字>--<getDitieid:"
					+ CommonCanshu.getDitieid());
			break;
		}
	}

	/**
	 * Builds the price label from the current market's index pair. Both zero gives "不限"; equal
	 * gives one exact value with 万 for second-hand or 元 for rent; one zero gives the other side's
	 * label alone; otherwise both are joined by "--". Example: second-hand with indices 0 and 3
	 * shows zongJiaDown[3].
	 */
	private void updatePriceText() {
		// Only "二手房" selects the esf indices; any other value uses the rent indices.
		if (zforesf.equals("二手房")) {
			diti1 = CommonCanshu.getEsfi1();
			diti2 = CommonCanshu.getEsfi2();
		} else {
			diti1 = CommonCanshu.getI1();
			diti2 = CommonCanshu.getI2();
		}
		System.out.println(CommonCanshu.getDiti1());
		System.out.println(CommonCanshu.getDiti2());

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
	 * Offers the recognizer's candidates in a list dialog. Picking one copies it into the search
	 * field, and the dialog closes on that click.
	 */
	private void showListDialog(final String[] ss) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择关键字");
		builder.setItems(ss, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				System.out.println(ss[which] + "点击的内容");
				edittext.setText(ss[which]);
			}
		});
		builder.create().show();
	}

	// 顶部默认显示内容 ----------------------- start
	private void mapTop() {
		// Builds the location part of the summary for the active mode, adding each chosen name
		// followed by "-", then passes it through StrUtils.subString. The first-level name is
		// added whenever it is non-null, even as "不限", while the second-level name is skipped when
		// it is "不限". Example: subway with line A and station "不限" gives "A-" before subString.
		CommonCanshu.TextTiSHI_MAP_TOP = new StringBuffer();

		if (CommonCanshu.BUTTON_POSITION_MAP == 1) {
			if (CommonCanshu.sqming2 != null) {
				System.out.println("市区名字：" + CommonCanshu.sqming2);
				System.out.println("市区id：" + CommonCanshu.sqid2);
				CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.sqming2
						+ "-");
			} else {
				System.out.println("市区名字   和  市区id：不限");
			}
			if (CommonCanshu.zqname2 != null) {
				System.out.println("子市区名字：" + CommonCanshu.zqname2);
				System.out.println("子市区id：" + CommonCanshu.blockId2);
				if (!CommonCanshu.zqname2.equals("不限")) {
					CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.zqname2
							+ "-");
				}
			} else {
				System.out.println("子市区名字   和  子市区id：不限");
			}

		} else if (CommonCanshu.BUTTON_POSITION_MAP == 2) {
			if (CommonCanshu.xlmz2 != null) {
				System.out.println("地铁线路名字：" + CommonCanshu.xlmz2);
				System.out.println("地铁线路id：" + CommonCanshu.ditieid2);
				CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.xlmz2 + "-");
			} else {
				System.out.println("地铁线路名字：id：不限");
			}
			if (CommonCanshu.dtzhandian2 != null) {
				System.out.println("地铁线路上的站点名字：" + CommonCanshu.dtzhandian2);
				System.out.println("地铁线路上的站点id：" + CommonCanshu.seqId2);
				if (!CommonCanshu.dtzhandian2.equals("不限")) {
					CommonCanshu.TextTiSHI_MAP_TOP
							.append(CommonCanshu.dtzhandian2 + "-");
				}
			} else {
				System.out.println("地铁线路上的站点名字：id不限");
			}

		} else if (CommonCanshu.BUTTON_POSITION_MAP == 3) {
			if (CommonCanshu.gjxl2 != null) {
				System.out.println("公交线路名字：" + CommonCanshu.gjxl2);
				System.out.println("公交线路id：" + CommonCanshu.busid2);
				CommonCanshu.TextTiSHI_MAP_TOP.append(CommonCanshu.gjxl2 + "-");
			} else {
				System.out.println("公交线路名字：公交线路id：不限");
			}
			if (CommonCanshu.gjzhandian2 != null) {
				System.out.println("公交线路站点名字：" + CommonCanshu.gjzhandian2);
				System.out.println("公交线路站点id：" + CommonCanshu.seqId_bus2);
				if (!CommonCanshu.gjzhandian2.equals("不限")) {
					CommonCanshu.TextTiSHI_MAP_TOP
							.append(CommonCanshu.gjzhandian2 + "-");
				}
			} else {
				System.out.println("公交线路站点id：公交线路站点名字：不限");
			}

		}

		if (CommonCanshu.TextTiSHI_MAP_TOP != null) {
			CommonCanshu.TextTiSHI_MAP_TOP = new StringBuffer(StrUtils.subString(CommonCanshu.TextTiSHI_MAP_TOP.toString()));
		}

	}

	// ----------------------- end

	private void topmapxianshi() {
		// Fills the two location labels from the active mode's stored names, using "不限" for null,
		// so a reopened screen shows earlier choices.
		if (CommonCanshu.BUTTON_POSITION_MAP == 1) {
			System.out.println("测试 小区   区域查询");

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
		} else if (CommonCanshu.BUTTON_POSITION_MAP == 2) {
			System.out.println("地铁线路");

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
		} else if (CommonCanshu.BUTTON_POSITION_MAP == 3) {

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
	}

	// 搜索查询条件的提示文字
	private void Common() {

		// Reloads the fields with raw CommonCanshu indices so the label arrays below are indexed
		// by position. For price, "zufang" picks the rent pair and any other value picks the esf
		// pair.
		if (zforesf.equals("zufang")) {
			diti1 = CommonCanshu.getI1();
			diti2 = CommonCanshu.getI2();
		} else {
			diti1 = CommonCanshu.getEsfi1();
			diti2 = CommonCanshu.getEsfi2();
		}
		areai1 = CommonCanshu.getAreai1();
		areai2 = CommonCanshu.getAreai2();
		beddi = CommonCanshu.getBeddi();
		typesz = CommonCanshu.getTypesz();
		decorIndex = CommonCanshu.getZhuangxdi();
		payTypeIndex = CommonCanshu.getZffsdi();

		CommonCanshu.TextTiSHI_common = new StringBuffer();
		// If one price label is "不限" only the other is written, and if both are, nothing is
		// written. Two real labels give "a--b" when they differ.
		if (zforesf.equals("二手房")) {
			if (CommonCanshu.zongJiaUp[diti1].equals("不限")
					|| CommonCanshu.zongJiaDown[diti2].equals("不限")) {
				if (CommonCanshu.zongJiaUp[diti1].equals("不限")
						&& !CommonCanshu.zongJiaDown[diti2].equals("不限")) {
					CommonCanshu.TextTiSHI_common
							.append(CommonCanshu.zongJiaDown[diti2] + ",   ");
				} else if (!CommonCanshu.zongJiaUp[diti1].equals("不限")
						&& CommonCanshu.zongJiaDown[diti2].equals("不限")) {
					CommonCanshu.TextTiSHI_common
							.append(CommonCanshu.zongJiaUp[diti1] + ",   ");
				}
			} else {
				// Equal labels mean a single price point, so the exact figure from zongJiaStr with
				// 万 is written instead of a range.
				if (!CommonCanshu.zongJiaUp[diti1]
						.equals(CommonCanshu.zongJiaDown[diti2])) {

					CommonCanshu.TextTiSHI_common
							.append(CommonCanshu.zongJiaUp[diti1]
									+ "--"
									+ CommonCanshu.zongJiaDown[diti2]
									+ ",");
				} else {
					CommonCanshu.TextTiSHI_common
							.append(CommonCanshu.zongJiaStr[diti1] + "万,   ");
				}
			}
		} else {
			// Rent prices follow the same rule with zfst and zfst1, using zfin11 with 元 for a
			// single value.
			if (CommonCanshu.zfst[diti1].equals("不限")
					|| CommonCanshu.zfst1[diti2].equals("不限")) {
				if (CommonCanshu.zfst[diti1].equals("不限")
						&& !CommonCanshu.zfst1[diti2].equals("不限")) {
					CommonCanshu.TextTiSHI_common
							.append(CommonCanshu.zfst1[diti2] + ",   ");
				} else if (!CommonCanshu.zfst[diti1].equals("不限")
						&& CommonCanshu.zfst1[diti2].equals("不限")) {
					CommonCanshu.TextTiSHI_common
							.append(CommonCanshu.zfst[diti1] + ",   ");
				}
			} else {
				if (!CommonCanshu.zfst[diti1].equals(CommonCanshu.zfst1[diti2])) {

					CommonCanshu.TextTiSHI_common
							.append(CommonCanshu.zfst[diti1]
									+ "--"
									+ CommonCanshu.zfst1[diti2]
									+ ",   ");
				} else {
					CommonCanshu.TextTiSHI_common
							.append(CommonCanshu.zfin11[diti1]
									+ "元,   ");

				}
			}
		}

		// Area follows the same rule with st2 and st3, using urlareas with ㎡ for a single value.
		// Example: st2[areai1] "不限" and a real st3[areai2] write st3[areai2] followed by a comma.
		if (CommonCanshu.st2[areai1].equals("不限")
				|| CommonCanshu.st3[areai2].equals("不限")) {
			if (CommonCanshu.st2[areai1].equals("不限")
					&& !CommonCanshu.st3[areai2].equals("不限")) {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.st3[areai2]
						+ ",   ");
			} else if (!CommonCanshu.st2[areai1].equals("不限")
					&& CommonCanshu.st3[areai2].equals("不限")) {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.st2[areai1]
						+ ",   ");
			}
		} else {
			if (!CommonCanshu.st2[areai1].equals(CommonCanshu.st3[areai2])) {

				CommonCanshu.TextTiSHI_common.append(CommonCanshu.st2[areai1]
						+ "--"
						+ CommonCanshu.st3[areai2]
						+ ",   ");
			} else {
				CommonCanshu.TextTiSHI_common
						.append(CommonCanshu.urlareas[areai1] + "㎡,   ");
			}
		}

		// Each remaining filter adds its label only when it is not "不限".
		if (!CommonCanshu.sth1[beddi].equals("不限")) {
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.sth1[beddi]
					+ ",   ");
		}

		// Second-hand searches add the house type; any other market adds the pay method instead.
		if (zforesf.equals("二手房")) {
			if (!CommonCanshu.stype[typesz].equals("不限")) {
				CommonCanshu.TextTiSHI_common.append(CommonCanshu.stype[typesz]
						+ ",   ");
			}
		} else if (!CommonCanshu.zufangfs[payTypeIndex].equals("不限")) {
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.zufangfs[payTypeIndex]
					+ ",   ");

		}

		if (!CommonCanshu.zx[decorIndex].equals("不限")) {
			CommonCanshu.TextTiSHI_common.append(CommonCanshu.zx[decorIndex]
					+ ",   ");
		}

		// The filter part goes through StrUtils.subString in the same way as the location part.
		if (CommonCanshu.TextTiSHI_common != null) {
			CommonCanshu.TextTiSHI_common = new StringBuffer(StrUtils.subString(CommonCanshu.TextTiSHI_common.toString()));
		}

	}

	/**
	 * The CommonCanshu selections are static, so they outlive this activity and are still there
	 * the next time it opens.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
