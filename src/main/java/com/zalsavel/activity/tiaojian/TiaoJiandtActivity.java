/*
 * Lets the user set map-search conditions (radius, price, area, beds, type, decoration and rental
 * mode), reading and writing every choice through the static CommonCanshu store. The
 * "resaleORrent" Intent extra picks the mode: "1" and "2" show the full set of rows with different
 * price tables, and "3" keeps only the radius and price rows. Each row opens a picker activity,
 * and onActivityResult redraws the row named by the picker's result code from the values the
 * picker stored. The query button turns the stored indices into summary text in CommonCanshu's
 * shared StringBuffers, then finishes with result 1 so the caller can read them.
 */
package com.zalsavel.activity.tiaojian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;

public class TiaoJiandtActivity extends Activity {

	private TextView titleText;
	private TextView hiddenText;
	private Button backButton;
	private Button queryButton;

	/**
	 * Mode string taken from the launching Intent. onCreate calls equals on it, so the extra must
	 * always be supplied.
	 */
	private String resaleORrent;
	/**
	 * Index into CommonCanshu.banjinghz for the radius row. It is re-read from CommonCanshu before
	 * each use and passed to the radius picker.
	 */
	private int di = 0;
	/**
	 * In mode "3" these hold raw average-price indices. The query handler overwrites both with
	 * whichever price pair the current mode uses.
	 */
	private int diti1;
	private int diti2;
	/**
	 * The rent (i1/i2) and total-price (esfi1/esfi2) fields hold values mapped through zfprist or
	 * zongJiaIndex, not raw indices. They are what the price picker receives.
	 */
	private int i1;// 租金
	private int i2;// 租金
	private int esfi1;// 总价
	private int esfi2;// 总价
	private int areai1;// 面积
	private int areai2;// 面积
	/**
	 * Mapped through bedin when it is loaded or returned by a picker, but reset to the raw stored
	 * index when a query is built.
	 */
	private int beddi;
	private TextView input6;//租房方式
	private int zffsdi;//租房方式
	private int typesz;
	private int zhuangxdi;
	private TextView ditubanjing;
	private TextView junjiatv;

	/**
	 * ditulin is the radius row. v1 through v5 are the price, area, beds, type and "zhuangxiu"
	 * rows, matched to the layout's relative_three to relative_seven.
	 */
	private View ditulin, v1, v2, v3, v4, v5;
	private View xqlinzffs;

	private Button tbutton1, tbutton2;

	private TextView tv1, tv2, tv3, tv4, tv5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dttianjian);
		Intent intent = getIntent();
		resaleORrent = intent.getStringExtra("resaleORrent");
		// init and init2 must run before the row setters below, because those setters write into
		// the views that init2 looks up.
		init();
		init2();

		// Any mode other than "3" shows every row and wires all of them. Mode "3" goes through
		// xiaoqu, which hides rows v2 to v5 and wires only radius and price.
		if (!resaleORrent.equals("3")) {
			jiageset();
			areaset();
			chushihua();
			// Rent mode relabels the price row, swaps the type row for the rental-mode row and
			// uses zfprist values. Mode "1" keeps the type row and hides the rental one.
			if (resaleORrent.equals("2")) {
				junjiatv = (TextView) findViewById(R.id.text);
				junjiatv.setText("租金");
				v4.setVisibility(View.GONE);
				xqlinzffs.setVisibility(View.VISIBLE);
			} else {
				v4.setVisibility(View.VISIBLE);
				xqlinzffs.setVisibility(View.GONE);
			}
			vclick();
			bclick();
		} else {
			jiageset();
			xiaoqu();
			bclick();
		}

	}

	/**
	 * Sets up the reduced mode-"3" screen: it fills the radius label, relabels the price and area
	 * headings and listens only on the radius and price rows.
	 */
	private void xiaoqu() {
		di = CommonCanshu.getDi();

		ditubanjing.setText(CommonCanshu.banjinghz[CommonCanshu.getDi()]);
		junjiatv = (TextView) findViewById(R.id.text);
		junjiatv.setText("均价");
		TextView juntv = (TextView) findViewById(R.id.textmj);
		juntv.setText("二手房均价");

		v2.setVisibility(View.GONE);
		v3.setVisibility(View.GONE);
		v4.setVisibility(View.GONE);
		v5.setVisibility(View.GONE);

		ditulin.setOnClickListener(clickListener);
		v1.setOnClickListener(clickListener);

	}

	/**
	 * Fills the beds, type, decoration and rental rows from the stored indices. It runs after
	 * areaset, so it replaces areaset's arein-mapped area values with the raw stored indices, and
	 * those raw values are what the area picker receives until result 5 runs areaset again.
	 */
	private void chushihua() {
		di = CommonCanshu.getDi();
		
		ditubanjing.setText(CommonCanshu.banjinghz[CommonCanshu.getDi()]);
		areai1 = CommonCanshu.getAreai1();
		areai2 = CommonCanshu.getAreai2();
		
		beddi= CommonCanshu.bedin[CommonCanshu.getBeddi()];
		System.out.println(beddi+"beddi");
		
		tv3.setText(CommonCanshu.sth1[CommonCanshu.getBeddi()]);
		typesz=CommonCanshu.getTypesz();
		
		tv4.setText(CommonCanshu.stype[CommonCanshu.getTypesz()]);
		
		zhuangxdi=CommonCanshu.int5[CommonCanshu.getZhuangxdi()];
		zffsdi=CommonCanshu.getZffsdi();
		System.out.println(zhuangxdi+"zhuangxdi");
		
		tv5.setText(CommonCanshu.zx [CommonCanshu.getZhuangxdi()]);
		
		 input6.setText(CommonCanshu.zufangfs[CommonCanshu.getZffsdi()]);
	}

	/**
	 * Builds the price label for the current mode. The emptiness tests use the raw stored indices,
	 * while the text lookups use the mapped values. Both raw indices 0 gives "不限". Equal indices
	 * give one value plus a unit. A lower index of 0 shows only the upper-bound text, an upper
	 * index of 0 shows only the lower-bound text, and anything else gives "low--high". For
	 * example, rent with I1=0 and I2=3 shows zfst1[zfprist[3]].
	 */
	private void jiageset() {
		if (resaleORrent.equals("2")) {
			i1 = CommonCanshu.zfprist[CommonCanshu.getI1()];
			i2 = CommonCanshu.zfprist[CommonCanshu.getI2()];
			// This both-zero test must come before the equality test, which would also match two
			// zeros.
			if (CommonCanshu.getI1() == 0 && CommonCanshu.getI2() == 0) {
				tv1.setText("不限");
			} else if (CommonCanshu.getI1() == CommonCanshu.getI2()) {// 相等
				tv1.setText(CommonCanshu.zfin11[i1] + "元");
			} else if (CommonCanshu.getI1() == 0) {
				tv1.setText(CommonCanshu.zfst1[i2]);
			} else if (CommonCanshu.getI2() == 0) {
				tv1.setText(CommonCanshu.zfst[i1]);
			} else {
				tv1.setText(CommonCanshu.zfst[i1] + "--"
						+ CommonCanshu.zfst1[i2] + "");
			}
		} else if (resaleORrent.equals("1")) {
			esfi1 = CommonCanshu.zongJiaIndex[CommonCanshu.getEsfi1()];
			esfi2 = CommonCanshu.zongJiaIndex[CommonCanshu.getEsfi2()];
			System.out.println(esfi1+"esfi1");
			System.out.println(esfi2+"esfi2");
			if (CommonCanshu.getEsfi1() == 0 && CommonCanshu.getEsfi2() == 0) {
				tv1.setText("不限");

			} else if (CommonCanshu.getEsfi1() == CommonCanshu.getEsfi2()) {// 相等
				tv1.setText(CommonCanshu.zongJiaStr[esfi1] + "万");
			} else if (CommonCanshu.getEsfi1() == 0) {
				tv1.setText(CommonCanshu.zongJiaDown[esfi2]);
			} else if (CommonCanshu.getEsfi2() == 0) {
				tv1.setText(CommonCanshu.zongJiaUp[esfi1]);
			} else {
				tv1.setText(CommonCanshu.zongJiaUp[esfi1] + "--"
						+ CommonCanshu.zongJiaDown[esfi2] + "");
			}
		} else {
			diti1 = CommonCanshu.getDiti1();
			diti2 = CommonCanshu.getDiti2();
			if (CommonCanshu.getDiti1() == 0 && CommonCanshu.getDiti2() == 0) {
				tv1.setText("不限");

			} else if (CommonCanshu.getDiti1() == CommonCanshu.getDiti2()) {// 相等
				tv1.setText(CommonCanshu.junjiaStr[diti1] + "元");
			} else if (CommonCanshu.getDiti1() == 0) {
				tv1.setText(CommonCanshu.junjiaDown[diti2]);
			} else if (CommonCanshu.getDiti2() == 0) {
				tv1.setText(CommonCanshu.junjiaUp[diti1]);
			} else {
				tv1.setText(CommonCanshu.junjiaUp[diti1] + "--"
						+ CommonCanshu.junjiaDown[diti2] + "");
			}
		}

	}

	/**
	 * Builds the area label with the same five cases as jiageset. Values are mapped through arein,
	 * and the lower and upper bound texts come from st2 and st3.
	 */
	private void areaset() {

		areai1 = CommonCanshu.arein[CommonCanshu.getAreai1()];
		areai2 = CommonCanshu.arein[CommonCanshu.getAreai2()];
		if (CommonCanshu.getAreai1() == 0 && CommonCanshu.getAreai2() == 0) {
			tv2.setText("不限");
		} else if (CommonCanshu.getAreai1() == CommonCanshu.getAreai2()) {// 相等
			tv2.setText(CommonCanshu.areas[areai1] + "平米");
		} else if (CommonCanshu.getAreai1() == 0) {
			tv2.setText(CommonCanshu.st3[areai2]);
		} else if (CommonCanshu.getAreai2() == 0) {
			tv2.setText(CommonCanshu.st2[areai1]);
		} else {
			tv2.setText(CommonCanshu.st2[areai1] + "--"
					+ CommonCanshu.st3[areai2] + "");
		}

	}

	/**
	 * Both layouts wire the two bottom buttons, whichever rows they show.
	 */
	private void bclick() {
		tbutton1.setOnClickListener(clickListener);
		tbutton2.setOnClickListener(clickListener);
	}

	private void init2() {
		ditubanjing = (TextView) findViewById(R.id.ditubanjing);
		tv1 = (TextView) findViewById(R.id.input1);
		tv2 = (TextView) findViewById(R.id.input2);
		tv3 = (TextView) findViewById(R.id.input3);
		tv4 = (TextView) findViewById(R.id.input4);
		tv5 = (TextView) findViewById(R.id.input5);
		input6= (TextView) findViewById(R.id.inputzf);
		// Beds, type and decoration start in a different text colour from the price and area rows.
		tv1.setTextColor(R.color.focused);
		tv2.setTextColor(R.color.focused);
		tv3.setTextColor(R.color.black);
		tv4.setTextColor(R.color.black);
		tv5.setTextColor(R.color.black);

		ditulin = findViewById(R.id.ditulin);
		ditulin.setVisibility(View.VISIBLE);
		v1 = findViewById(R.id.relative_three);
		v2 = findViewById(R.id.relative_four);
		v3 = findViewById(R.id.relative_five);
		v4 = findViewById(R.id.relative_six);
		v5 = findViewById(R.id.relative_seven);
		// The cast requires the layout to declare user_selector_formzf as a RelativeLayout;
		// otherwise it throws ClassCastException.
		xqlinzffs = (RelativeLayout) findViewById(R.id.user_selector_formzf);
		tbutton1 = (Button) findViewById(R.id.tbutton1);
		tbutton2 = (Button) findViewById(R.id.tbutton2);

	}

	private void init() {
		titleText = (TextView) findViewById(R.id.tv1);
		hiddenText = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		queryButton = (Button) findViewById(R.id.button1);
		titleText.setText(R.string.name);
		hiddenText.setVisibility(View.GONE);
		// Back finishes without calling setResult, so the caller gets the default cancelled result
		// and the summary buffers are left untouched.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		queryButton.setText("查询");
		queryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every value is re-read from CommonCanshu here, so the summary reflects what the
				// pickers stored, not what this activity cached.
				di = CommonCanshu.getDi();
				// From here the price and area fields hold the same table-mapped values the rows
				// use, the others raw selection indices read from CommonCanshu, and every lookup
				// below indexes by them. "2" takes the I1/I2 pair, "1" the Esfi pair, "3" the Diti pair.
				if (resaleORrent.equals("2")) {
					diti1 = CommonCanshu.zfprist[CommonCanshu.getI1()];
					diti2 = CommonCanshu.zfprist[CommonCanshu.getI2()];
				} else if (resaleORrent.equals("1")) {
					diti1 = CommonCanshu.zongJiaIndex[CommonCanshu.getEsfi1()];
					diti2 = CommonCanshu.zongJiaIndex[CommonCanshu.getEsfi2()];
				} else {
					diti1 = CommonCanshu.getDiti1();
					diti2 = CommonCanshu.getDiti2();
				}
				areai1 = CommonCanshu.arein[CommonCanshu.getAreai1()];
				areai2 = CommonCanshu.arein[CommonCanshu.getAreai2()];
				beddi = CommonCanshu.getBeddi();
				typesz = CommonCanshu.getTypesz();
				zhuangxdi = CommonCanshu.getZhuangxdi();
				zffsdi = CommonCanshu.getZffsdi();

				// All three summary buffers are replaced on each tap, so text never piles up
				// across repeated queries.
				CommonCanshu.TextTiSHI_MAP = new StringBuffer();
				// A sort label from esfpxstr[getPaxudi()] is put first, followed by "  ]   ",
				// unless it reads "不限".
				if (!CommonCanshu.esfpxstr[CommonCanshu.getPaxudi()]
						.equals("不限")) {
					CommonCanshu.TextTiSHI_MAP
							.append(CommonCanshu.esfpxstr[CommonCanshu
									.getPaxudi()] + "  ]   ");
				}
				// These debug prints index the same tables the summary uses, plus zongJiaUp and
				// zongJiaDown in every mode.
				System.out.println("di--" + di + "--CommonCanshu.banjinghz--"
						+ CommonCanshu.banjinghz[di]);
				System.out.println("diti1--" + diti1
						+ "--CommonCanshu.zongJiaStr"
						+ CommonCanshu.zongJiaUp[diti1]);
				System.out.println("diti2--" + diti2
						+ "--CommonCanshu.zongJiaStr"
						+ CommonCanshu.zongJiaDown[diti2]);
				System.out.println("areai1--" + areai1
						+ "--CommonCanshu.areas" + CommonCanshu.st2[areai1]
						);
				System.out.println("areai2--" + areai2
						+ "--CommonCanshu.areas" + CommonCanshu.st3[areai2]
						);
				System.out.println("beddi--" + beddi
						+ "--CommonCanshu.sth1[ CommonCanshu.getBeddi()]"
						+ CommonCanshu.sth1[beddi]);
				System.out.println("typesz--" + typesz
						+ "--CommonCanshu.stype[CommonCanshu.getType"
						+ CommonCanshu.stype[typesz]);
				System.out.println("zhuangxdi--" + zhuangxdi
						+ "--CommonCanshu.zx" + CommonCanshu.zx[zhuangxdi]
						);
				// The radius label plus "-" goes into TextTiSHI_MAP_TOP and is copied into
				// TextTiSHI_MAP. The final text is therefore sort prefix, then radius, then the
				// common conditions.
				CommonCanshu.TextTiSHI_MAP_TOP = new StringBuffer();

				CommonCanshu.TextTiSHI_MAP_TOP
						.append(CommonCanshu.banjinghz[di] + "-");
				CommonCanshu.TextTiSHI_MAP.append(CommonCanshu.TextTiSHI_MAP_TOP);
				CommonCanshu.TextTiSHI_common = new StringBuffer();

				// Total-price rule: if exactly one side reads "不限", only the other side is shown.
				// If both read "不限", nothing is added. Different texts give "up--down", and equal
				// texts give zongJiaStr plus "万". Each part ends with ",   ".
				if (resaleORrent.equals("1")) {
					if (CommonCanshu.zongJiaUp[diti1].equals("不限")
							|| CommonCanshu.zongJiaDown[diti2].equals("不限")) {

						if (CommonCanshu.zongJiaUp[diti1].equals("不限")
								&& (!CommonCanshu.zongJiaDown[diti2]
										.equals("不限"))) {
							CommonCanshu.TextTiSHI_common
									.append(CommonCanshu.zongJiaDown[diti2]
											+ ",   ");
						} else if ((!CommonCanshu.zongJiaUp[diti1]
								.equals("不限"))
								&& (CommonCanshu.zongJiaDown[diti2]
										.equals("不限"))) {
							CommonCanshu.TextTiSHI_common
									.append(CommonCanshu.zongJiaUp[diti1]
											+ ",   ");
						}

					} else {
						if (!CommonCanshu.zongJiaUp[diti1]
								.equals(CommonCanshu.zongJiaDown[diti2])) {
							CommonCanshu.TextTiSHI_common
									.append(CommonCanshu.zongJiaUp[diti1]
											+ "--"
											+ CommonCanshu.zongJiaDown[diti2]
											+ ",   ");
						} else {
							CommonCanshu.TextTiSHI_common
									.append(CommonCanshu.zongJiaStr[diti1]
											+ "万,   ");
						}

					}
				} else if (resaleORrent.equals("3")) {
					// Mode "3" decides by index rather than by label text. Two equal nonzero
					// indices give one value in "元", and two zeros add nothing.
					if (diti1 == diti2) {
						if (diti1 != 0) {
							CommonCanshu.TextTiSHI_common
									.append(CommonCanshu.junjiaStr[diti1] + "元,   ");
						}
					} else if (diti1 == 0) {
						CommonCanshu.TextTiSHI_common
								.append(CommonCanshu.junjiaDown[diti2] + ",   ");
					} else if (diti2 == 0) {
						CommonCanshu.TextTiSHI_common
								.append(CommonCanshu.junjiaUp[diti1] + ",   ");
					} else {
						CommonCanshu.TextTiSHI_common
								.append(CommonCanshu.junjiaUp[diti1] + "--"
										+ CommonCanshu.junjiaDown[diti2] + ",   ");
					}
				} else {
					// Rent handling covers mode "2" and any other mode value. It follows the
					// total-price rule, but uses zfst, zfst1 and zfin11 with "元".
					if (CommonCanshu.zfst[diti1].equals("不限")
							|| CommonCanshu.zfst1[diti2].equals("不限")) {

						if (CommonCanshu.zfst[diti1].equals("不限")
								&& (!CommonCanshu.zfst1[diti2].equals("不限"))) {
							CommonCanshu.TextTiSHI_common
									.append(CommonCanshu.zfst1[diti2] + ",   ");
						} else if ((!CommonCanshu.zfst[diti1].equals("不限"))
								&& (CommonCanshu.zfst1[diti2].equals("不限"))) {
							CommonCanshu.TextTiSHI_common
									.append(CommonCanshu.zfst[diti1] + ",   ");
						}

					} else {
						if (!CommonCanshu.zfst[diti1]
								.equals(CommonCanshu.zfst1[diti2])) {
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

				// The area part follows the total-price rule. When both labels match, it shows
				// urlareas[areai1] with "㎡".
				if (CommonCanshu.st2[areai1].equals("不限")
						|| CommonCanshu.st3[areai2].equals("不限")) {

					if ((CommonCanshu.st2[areai1].equals("不限"))
							&& (!CommonCanshu.st3[areai2].equals("不限"))) {
						CommonCanshu.TextTiSHI_common
								.append(CommonCanshu.st3[areai2] + ",   ");
					} else if ((!CommonCanshu.st2[areai1].equals("不限"))
							&& (CommonCanshu.st3[areai2].equals("不限"))) {
						CommonCanshu.TextTiSHI_common
								.append(CommonCanshu.st2[areai1] + ",   ");
					}
				} else {
					if (!CommonCanshu.st2[areai1]
							.equals(CommonCanshu.st3[areai2])) {
						CommonCanshu.TextTiSHI_common
								.append(CommonCanshu.st2[areai1] + "--"
										+ CommonCanshu.st3[areai2] + ",   ");
					} else {
						CommonCanshu.TextTiSHI_common
								.append(CommonCanshu.urlareas[areai1]
										+ "㎡,   ");
					}
				}

				// Beds and decoration are added only when not "不限". The third slot is the type in
				// mode "1" and the rental mode otherwise.
				if (!CommonCanshu.sth1[beddi]
						.equals("不限")) {
					CommonCanshu.TextTiSHI_common
							.append(CommonCanshu.sth1[beddi]
									+ ",   ");
				}
				if (resaleORrent.equals("1")) {
					if (!CommonCanshu.stype[typesz].equals("不限")) {
						CommonCanshu.TextTiSHI_common
								.append(CommonCanshu.stype[typesz]
										+ ",   ");

					}
				} else {
					if (!CommonCanshu.zufangfs[zffsdi].equals("不限")) {
						CommonCanshu.TextTiSHI_common
								.append(CommonCanshu.zufangfs[zffsdi] + ",   ");

					}
				}
				if (!CommonCanshu.zx[zhuangxdi].equals("不限")) {
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.zx[zhuangxdi]
							+ ",   ");
				}

				CommonCanshu.TextTiSHI_MAP
						.append(CommonCanshu.TextTiSHI_common);
				if (CommonCanshu.TextTiSHI_MAP.length() == 0) {
					CommonCanshu.TextTiSHI_MAP.append("请选择条件");
					System.out
							.println("--------------CommonCanshu.TextTiSHI_MAP.length()==0");
				}
				System.out.println(CommonCanshu.TextTiSHI_MAP + "TextTiSHI_MAP");
				
				// Result 1 plus the updated CommonCanshu buffers is what the caller acts on. The
				// pending transition must follow finish to replace the default exit animation.
				setResult(1);
				System.out
						.println(CommonCanshu.BUTTON_POSITION + "CommonCanshu.BUTTON_POSITION");
				
				finish();
				overridePendingTransition(R.anim.yincang, R.anim.congshangdaoxia);

			}
		});
	}

	private void vclick() {
		ditulin.setOnClickListener(clickListener);
		v1.setOnClickListener(clickListener);
		v2.setOnClickListener(clickListener);
		v3.setOnClickListener(clickListener);
		v4.setOnClickListener(clickListener);
		v5.setOnClickListener(clickListener);
		xqlinzffs.setOnClickListener(clickListener);
	}

	/**
	 * Every picker is started with request code 1. DitFanWeiActivity learns which list to show
	 * from the "julihefangshi" extra, and the picker's result code, not the request code, tells
	 * onActivityResult which row changed.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ditulin:
				System.out.println(di);
				Intent intent = new Intent(TiaoJiandtActivity.this,
						DitFanWeiActivity.class);
				intent.putExtra("julihefangshi", "juli");
				System.out.println(di + "di");
				intent.putExtra("di", di);

				startActivityForResult(intent, 1);

				break;
			case R.id.relative_three:
				Intent intent1 = new Intent(TiaoJiandtActivity.this,
						DitZuJinActivity.class);
				intent1.putExtra("resaleORrent", resaleORrent);
				// The price picker receives the mapped pair for the current mode, so it must share
				// this activity's notion of which table applies.
				if (resaleORrent.equals("2")) {
					intent1.putExtra("i1", i1);
					intent1.putExtra("i2", i2);
				} else if (resaleORrent.equals("1")) {
					intent1.putExtra("i1", esfi1);
					intent1.putExtra("i2", esfi2);
				} else {
					intent1.putExtra("i1", diti1);
					intent1.putExtra("i2", diti2);
				}
				startActivityForResult(intent1, 1);
				break;
			case R.id.relative_four:
				Intent intent4 = new Intent(TiaoJiandtActivity.this,
						DituareaActivity.class);
				intent4.putExtra("resaleORrent", resaleORrent);
				intent4.putExtra("i1", areai1);
				intent4.putExtra("i2", areai2);
				startActivityForResult(intent4, 1);
				break;
			case R.id.relative_five:
				Intent intent5 = new Intent(TiaoJiandtActivity.this,
						DitFanWeiActivity.class);
				System.out.println(beddi+"beddi");
				intent5.putExtra("julihefangshi", "beds");
				intent5.putExtra("beddi", beddi);
				startActivityForResult(intent5, 1);

				break;
			case R.id.relative_six:
				Intent intent6 = new Intent(TiaoJiandtActivity.this,
						DitFanWeiActivity.class);
				System.out.println(typesz+"typesz");
				intent6.putExtra("julihefangshi", "type");
				intent6.putExtra("typesz", typesz);

				startActivityForResult(intent6, 1);

				break;
			case R.id.user_selector_formzf:
				Intent intentzf = new Intent(TiaoJiandtActivity.this,
						DitFanWeiActivity.class);
				intentzf.putExtra("julihefangshi", "zffs");
				intentzf.putExtra("zffsdi", zffsdi);
				startActivityForResult(intentzf, 1);

				break;
			case R.id.relative_seven:
				Intent intent7 = new Intent(TiaoJiandtActivity.this,
						DitFanWeiActivity.class);
				 System.out.println(zhuangxdi+"zhuangxdi");
				intent7.putExtra("julihefangshi", "zhuangxiu");
				intent7.putExtra("zhuangxdi", zhuangxdi);

				startActivityForResult(intent7, 1);

				break;
			// Closes with the same result and animation as the query button, but without
			// rebuilding the summary buffers.
			case R.id.tbutton1:
				setResult(1);
				finish();
				overridePendingTransition(R.anim.yincang, R.anim.congshangdaoxia);
				break;
			case R.id.tbutton2:
				// Resets the stored indices to 0 and redraws the rows but keeps the screen open.
				// The cached fields are refreshed only at the next query or picker result. The
				// rental row is redrawn from the stored Zffsdi, which this reset does not change.
				CommonCanshu.setDi(0);
				CommonCanshu.setEsfi1(0);// 总价
				CommonCanshu.setEsfi2(0);// 总价
				CommonCanshu.setI1(0);// 租金
				CommonCanshu.setI2(0);// 租金
				CommonCanshu.setDiti1(0);// 均价
				CommonCanshu.setDiti2(0);// 均价
				CommonCanshu.setAreai1(0);// 面积
				CommonCanshu.setAreai2(0);// 面积
				CommonCanshu.setBeddi(0);
				CommonCanshu.setTypesz(0);
				CommonCanshu.setZhuangxdi(0);
				ditubanjing.setText(CommonCanshu.banjinghz[CommonCanshu
						.getDi()]);
				tv1.setText("不限");
				tv2.setText("不限");

				tv3.setText(CommonCanshu.sth1[CommonCanshu
						.getBeddi()]);
				tv4.setText(CommonCanshu.stype[CommonCanshu
						.getTypesz()]);
				tv5.setText(CommonCanshu.zx[CommonCanshu
						.getZhuangxdi()]);
				input6.setText(CommonCanshu.zufangfs[CommonCanshu.getZffsdi()]);
				break;

			default:
				break;
			}

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// requestCode请求码，resultCode是接收到的结果码
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes name the row to refresh: 1 radius, 2 price, 3 type, 4 beds, 5 area, 6
		// decoration and 10 rental mode. Anything else, including the cancelled result 0, changes
		// nothing.
		switch (resultCode) {
		case 1:
			di = CommonCanshu.getDi();

			ditubanjing.setText(CommonCanshu.banjinghz[CommonCanshu.getDi()]);
			break;
		case 2:

			jiageset();

			break;
		case 3:

			// The type is mapped through typein for the field, while the label is looked up with
			// the raw stored index.
			typesz = CommonCanshu.typein[CommonCanshu.getTypesz()];
			System.out.println(typesz);
			tv4.setText(CommonCanshu.stype[CommonCanshu.getTypesz()]);
			break;
		case 4:

			beddi = CommonCanshu.bedin[CommonCanshu.getBeddi()];
			System.out.println(beddi+"beddi");
			tv3.setText(CommonCanshu.sth1[CommonCanshu
					.getBeddi()]);
			break;
		case 5:

			areaset();

			break;

		case 6:

			zhuangxdi = CommonCanshu.int5[CommonCanshu.getZhuangxdi()];
			System.out.println(zhuangxdi+"zhuangxdi");
			tv5.setText(CommonCanshu.zx[CommonCanshu.getZhuangxdi()]);
			break;

		case 10:

			zffsdi = CommonCanshu.getZffsdi();
			input6.setText(CommonCanshu.zufangfs[CommonCanshu.getZffsdi()]);
			break;
		default:
			break;
		}

	}

	@Override
	public void onResume() {
		// The Baidu Mobstat and Umeng analytics agents get matching resume and pause calls, so
		// each visit to this screen is timed as a session.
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
		super.onDestroy();
	}
}
