/*
 * Shows a single-choice list of filter options whose contents are chosen by the "julihefangshi"
 * intent extra. It pre-checks an index passed by the caller and writes each tap straight into
 * static setters on CommonCanshu. onCreate maps the mode string to an option array and a numeric
 * kind; init2 then uses that kind to pick which stored index to check and which setter to call.
 * tbutton1 returns a mode-specific result code and closes, while tbutton2 resets both the list and
 * the stored value to row 0.
 */
package com.zalsavel.activity.tiaojian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;

public class DitFanWeiActivity extends Activity {
	private TextView tv1, tv;
	private ListView listv1;
	private Button tbutton1, tbutton2, button0, button1;
	/**
	 * Mode string read from the "julihefangshi" extra; onCreate and the tbutton1/tbutton2 handler
	 * compare it with equals, so a missing extra makes those calls throw a NullPointerException.
	 */
	private String fen;
	/**
	 * Preselected row indexes from intent extras, each defaulting to 0; only the field matching
	 * the current mode is read, and the others stay 0.
	 */
	private int di;
	private int beddi;
	private int zhuangxdi;
	private int loucengdi;
	private int loulingdi;
	private int dtpxdi;
	private int paixudi;
	private int zffsdi;
	private int typesz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.julifanwei);
		System.out
				.println("qidong-------------------------------------------------------");
		fen = getIntent().getStringExtra("julihefangshi");
		init();
		// Each branch reads one index extra and passes an option array with a kind code. For
		// example, "beds" reads "beddi" and uses kind 2, so init2 checks row beddi of
		// CommonCanshu.sth1. Any unrecognised mode falls to the last branch, which uses kind 3 and
		// "typesz".
		if (fen.equals("juli")) {
			di = getIntent().getIntExtra("di", 0);
			init2(CommonCanshu.banjinghz, 0);
		} else if (fen.equals("beds")) {
			beddi = getIntent().getIntExtra("beddi", 0);
			init2(CommonCanshu.sth1, 2);

		} else if (fen.equals("zhuangxiu")) {
			zhuangxdi = getIntent().getIntExtra("zhuangxdi", 0);

			init2(CommonCanshu.zx, 4);
		} else if (fen.equals("louling")) {
			loulingdi = getIntent().getIntExtra("loulingdi", 0);
			init2(CommonCanshu.loulingstr, 11);
		} else if (fen.equals("louceng")) {
			loucengdi = getIntent().getIntExtra("loucengdi", 0);
			init2(CommonCanshu.loucengstr, 12);
		} else if (fen.equals("zffs")) {
			zffsdi = getIntent().getIntExtra("zffsdi", 0);
			init2(CommonCanshu.zufangfs, 5);
		} else if (fen.equals("dtpx")) {
			dtpxdi = getIntent().getIntExtra("dtpxdi", 0);
			init2(CommonCanshu.xqpxst, 7);
		} else if (fen.equals("二手房")) {
			paixudi = getIntent().getIntExtra("paixudi", 0);
			init2(CommonCanshu.esfpxstr, 21);
		} else if (fen.equals("zufang")) {
			paixudi = getIntent().getIntExtra("paixudi", 0);
			init2(CommonCanshu.zfpxstr, 22);
		} else {
			typesz = getIntent().getIntExtra("typesz", 0);
			init2(CommonCanshu.stype, 3);
		}

		// tbutton1 and tbutton2 are only looked up inside init2, so these listeners can only be
		// attached after it has run.
		tbutton1.setOnClickListener(clickListener);
		tbutton2.setOnClickListener(clickListener);

	}

	@Override
	public void onResume() {
		/** 百度统计sdk接口调用 */
		StatService.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		/** 百度统计sdk接口调用 */
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Finds the header views, hides button0 and tv, and turns button1 into a close button. That
	 * button finishes without calling setResult, so the caller receives RESULT_CANCELED.
	 */
	private void init() {
		tv1 = (TextView) findViewById(R.id.tv1);
		tv = (TextView) findViewById(R.id.tv);
		button0 = (Button) findViewById(R.id.button0);
		button1 = (Button) findViewById(R.id.button1);
		button0.setVisibility(View.GONE);
		tv1.getPaint().setFakeBoldText(true); // 设置字体加粗
		tv.setVisibility(View.GONE);
		button1.setText("关闭");
		button1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Runs on both gaining and losing focus; it re-enables the list and requests focus, relying on
	 * listv1 having been set by init2 during onCreate.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		listv1.setEnabled(true);
		listv1.requestFocus();

	}

	/**
	 * kind picks both the preselected field and the CommonCanshu setter. Kinds 21 and 22 both use
	 * paixudi and setPaxudi, so the two sort lists share one stored index.
	 */
	private void init2(final String[] stu, final int kind) {
		tbutton1 = (Button) findViewById(R.id.tbutton1);
		tbutton2 = (Button) findViewById(R.id.tbutton2);
		listv1 = (ListView) findViewById(R.id.listv1);
		listv1.setAdapter(new ArrayAdapter<String>(DitFanWeiActivity.this,
				android.R.layout.simple_spinner_dropdown_item, stu));
		// 设置listview可以被选择
		listv1.setItemsCanFocus(false);
		// Single-choice mode keeps only one row checked, so a later tap replaces the preselected
		// row.
		listv1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		if (kind == 0) {
			listv1.setItemChecked(di, true);
			listv1.smoothScrollToPosition(di);
		} else if (kind == 2) {
			listv1.setItemChecked(beddi, true);
			listv1.smoothScrollToPosition(beddi);

		} else if (kind == 4) {
			listv1.setItemChecked(zhuangxdi, true);
			listv1.smoothScrollToPosition(zhuangxdi);
		} else if (kind == 5) {
			listv1.setItemChecked(zffsdi, true);
			listv1.smoothScrollToPosition(zffsdi);
		} else if (kind == 7) {
			listv1.setItemChecked(dtpxdi, true);
			listv1.smoothScrollToPosition(dtpxdi);
		} else if (kind == 11) {
			listv1.setItemChecked(loulingdi, true);
			listv1.smoothScrollToPosition(loulingdi);
		} else if (kind == 12) {
			listv1.setItemChecked(loucengdi, true);
			listv1.smoothScrollToPosition(loucengdi);
		} else if (kind == 21) {
			listv1.setItemChecked(paixudi, true);
			listv1.smoothScrollToPosition(paixudi);
		} else if (kind == 22) {
			listv1.setItemChecked(paixudi, true);
			listv1.smoothScrollToPosition(paixudi);
		} else {
			listv1.setItemChecked(typesz, true);
			listv1.smoothScrollToPosition(typesz);
		}

		listv1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped position and is stored at once, so the choice holds even when
				// the screen is closed with button1 instead of tbutton1.
				if (kind == 0) {
					CommonCanshu.setDi(arg2);
				} else if (kind == 2) {
					CommonCanshu.setBeddi(arg2);
				} else if (kind == 4) {
					CommonCanshu.setZhuangxdi(arg2);
				} else if (kind == 5) {
					CommonCanshu.setZffsdi(arg2);
				} else if (kind == 7) {
					CommonCanshu.setDtpxdi(arg2);
				} else if (kind == 11) {
					CommonCanshu.setLoulingdi(arg2);
				} else if (kind == 12) {
					CommonCanshu.setLoucengdi(arg2);
				} else if (kind == 21) {
					CommonCanshu.setPaxudi(arg2);
				} else if (kind == 22) {
					CommonCanshu.setPaxudi(arg2);
				} else {

					CommonCanshu.setTypesz(arg2);
				}

			}

		});
	}

	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tbutton1:
				// The returned Intent carries no extras, so the caller can tell the mode only by
				// result code: "beds" gives 4, "zhuangxiu" 6, and the fallback 3. "dtpx" and
				// "louling" both return 7, and both sort modes return 11.
				Intent i = new Intent();
				if (fen.equals("juli")) {
					System.out
							.println("*****************************setResult(1,intent)");
					setResult(19, i);
				} else if (fen.equals("beds")) {
					System.out
							.println("*****************************setResult(4,intent)");
					setResult(4, i);
				} else if (fen.equals("zhuangxiu")) {
					System.out
							.println("*****************************setResult(6,intent)从tiaojiandtactivity中启动");
					setResult(6, i);
				} else if (fen.equals("zffs")) {
					System.out
							.println("*****************************setResult(10,intent)从tiaojiandtactivity中启动");
					setResult(10, i);

				} else if (fen.equals("dtpx")) {
					System.out
							.println("*****************************setResult(10,intent)从tiaojiandtactivity中启动");
					setResult(7, i);
				} else if (fen.equals("louling")) {
					System.out
							.println("*****************************loulingsetResult(10,intent)从tiaojiandtactivity中启动");
					setResult(7, i);

				} else if (fen.equals("louceng")) {
					System.out
							.println("*****************************loucengsetResult(10,intent)从tiaojiandtactivity中启动");
					setResult(8, i);

				} else if (fen.equals("二手房")) {
					System.out
							.println("*****************************loucengsetResult(10,intent)从tiaojiandtactivity中启动");
					setResult(11, i);

				} else if (fen.equals("zufang")) {
					System.out
							.println("*****************************loucengsetResult(10,intent)从tiaojiandtactivity中启动");
					setResult(11, i);
				} else {

					System.out
							.println("*****************************setResult(3,intent)");
					setResult(3, i);
				}

				finish();
				break;
			case R.id.tbutton2:

				// The reset stays on screen: it checks row 0 and writes 0 through the same setter
				// a tap in this mode would use.
				listv1.setItemChecked(0, true);// 设置为第一项，即0。
				listv1.smoothScrollToPosition(0);
				// 同时要修改CommonCanshu中的数据
				if (fen.equals("juli")) {
					CommonCanshu.setDi(0);

				} else if (fen.equals("beds")) {
					CommonCanshu.setBeddi(0);
				} else if (fen.equals("zhuangxiu")) {
					CommonCanshu.setZhuangxdi(0);

				} else if (fen.equals("zffs")) {
					CommonCanshu.setZffsdi(0);
				} else if (fen.equals("dtpx")) {
					CommonCanshu.setDtpxdi(0);
				} else if (fen.equals("louling")) {
					CommonCanshu.setLoulingdi(0);
				} else if (fen.equals("louceng")) {
					CommonCanshu.setLoucengdi(0);
				} else if (fen.equals("zufang")) {
					CommonCanshu.setPaxudi(0);

				} else if (fen.equals("二手房")) {
					CommonCanshu.setPaxudi(0);
				} else {

					CommonCanshu.setTypesz(0);

				}

				break;
			default:
				break;
			}

		}
	};

	/**
	 * Only defers to the superclass; no state owned here needs releasing.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
