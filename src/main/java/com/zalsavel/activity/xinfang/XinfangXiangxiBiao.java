/*
 * Shows a read-only detail sheet for one new-housing project, with every value taken from the
 * launching Intent and nothing fetched or saved here. onCreate inflates the layout and reads the
 * two phone extras, then init binds the title bar and copies 47 string extras into matching
 * TextViews. init then wires the call button: call gives it a confirm-then-dial listener, or the
 * button is hidden when the contact text is the no-phone placeholder. onResume and onPause report
 * the lifecycle to the StatService and MobclickAgent analytics agents.
 */
package com.zalsavel.activity.xinfang;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;

public class XinfangXiangxiBiao extends Activity {
	private Button btmap, xxxx, hxxx;
	private Context context;
	private RelativeLayout zong;
	/**
	 * Value cells of the sheet. Each number follows R.id.biaoN and skips 10, 28–30 and 43–50, and
	 * each cell is filled exactly once in init from its own extra.
	 */
	private TextView peoplephone, peoplename, biao1, biao2, biao3, biao4, biao5, biao6, biao7, biao8, biao9, biao11, biao12, biao13, biao14, biao15, biao16, biao17,
			biao18, biao19, biao20, biao21, biao22, biao23, biao24, biao25, biao26, biao27, biao31, biao32, biao33, biao34, biao35, biao36, biao37, biao38, biao39, biao40,
			biao41, biao42, biao51, biao52, biao53, biao54, biao55, biao56, biao57, biao58, biao59;
	/**
	 * The raw phone number and its extension text. They are read in onCreate before init runs,
	 * because init both displays and tests them.
	 */
	private String contactway, subtelno;
	private Button backButton, extraButton, optionButton,callphone;
	private TextView titleText,hiddenText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this.getApplicationContext();
		setContentView(R.layout.xinfang_xiangxibiao);
		zong = (RelativeLayout) this.findViewById(R.id.zong);
		// This must be read before init, because init calls equals on contactway, so the launching
		// Intent has to supply this extra.
		contactway = this.getIntent().getStringExtra("contactway");
		subtelno = this.getIntent().getStringExtra("subtelno");
		init();
	}
	@Override
	public void onResume()
	{
		// Every resume is reported to both analytics agents; each report is paired with the
		// matching calls in onPause below.
		StatService.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause()
	{
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * This has to run after setContentView, since before that every findViewById here would return
	 * null. It hides the unused title-bar buttons and the hidden label, sets the title, fills the
	 * sheet and then decides whether the call button stays.
	 */
	private void init() {
		titleText = (TextView) this.findViewById(R.id.tv1);
		hiddenText = (TextView) this.findViewById(R.id.tv);
		backButton = (Button) this.findViewById(R.id.button0);
		extraButton = (Button) this.findViewById(R.id.button111);
		optionButton = (Button) this.findViewById(R.id.button1);

		optionButton.setVisibility(View.GONE);
		extraButton.setVisibility(View.GONE);
		titleText.setText("详细信息");
		hiddenText.setVisibility(View.GONE);
		// 设置在点击返回时的动作
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Resets the shared static flag in CommonCanshu to false before closing this
				// screen, so the next reader of zhijie_finish sees false.
				CommonCanshu.zhijie_finish = false;
				XinfangXiangxiBiao.this.finish();
			}
		});

		peoplename = (TextView) findViewById(R.id.tname);
		peoplephone = (TextView) findViewById(R.id.tphone);
		callphone=(Button) findViewById(R.id.callphonebutton);

		biao1 = (TextView) this.findViewById(R.id.biao1);
		biao2 = (TextView) this.findViewById(R.id.biao2);
		biao3 = (TextView) this.findViewById(R.id.biao3);
		biao4 = (TextView) this.findViewById(R.id.biao4);
		biao5 = (TextView) this.findViewById(R.id.biao5);
		biao6 = (TextView) this.findViewById(R.id.biao6);
		biao7 = (TextView) this.findViewById(R.id.biao7);
		biao8 = (TextView) this.findViewById(R.id.biao8);
		biao9 = (TextView) this.findViewById(R.id.biao9);

		biao11 = (TextView) this.findViewById(R.id.biao11);
		biao12 = (TextView) this.findViewById(R.id.biao12);
		biao13 = (TextView) this.findViewById(R.id.biao13);
		biao14 = (TextView) this.findViewById(R.id.biao14);
		biao15 = (TextView) this.findViewById(R.id.biao15);
		biao16 = (TextView) this.findViewById(R.id.biao16);
		biao17 = (TextView) this.findViewById(R.id.biao17);
		biao18 = (TextView) this.findViewById(R.id.biao18);
		biao19 = (TextView) this.findViewById(R.id.biao19);
		biao20 = (TextView) this.findViewById(R.id.biao20);
		biao21 = (TextView) this.findViewById(R.id.biao21);
		biao22 = (TextView) this.findViewById(R.id.biao22);
		biao23 = (TextView) this.findViewById(R.id.biao23);
		biao24 = (TextView) this.findViewById(R.id.biao24);
		biao25 = (TextView) this.findViewById(R.id.biao25);
		biao26 = (TextView) this.findViewById(R.id.biao26);
		biao27 = (TextView) this.findViewById(R.id.biao27);

		biao31 = (TextView) this.findViewById(R.id.biao31);
		biao32 = (TextView) this.findViewById(R.id.biao32);
		biao33 = (TextView) this.findViewById(R.id.biao33);
		biao34 = (TextView) this.findViewById(R.id.biao34);
		biao35 = (TextView) this.findViewById(R.id.biao35);
		biao36 = (TextView) this.findViewById(R.id.biao36);
		biao37 = (TextView) this.findViewById(R.id.biao37);
		biao38 = (TextView) this.findViewById(R.id.biao38);
		biao39 = (TextView) this.findViewById(R.id.biao39);
		biao40 = (TextView) this.findViewById(R.id.biao40);
		biao41 = (TextView) this.findViewById(R.id.biao41);
		biao42 = (TextView) this.findViewById(R.id.biao42);

		biao51 = (TextView) this.findViewById(R.id.biao51);
		biao52 = (TextView) this.findViewById(R.id.biao52);
		biao53 = (TextView) this.findViewById(R.id.biao53);
		biao54 = (TextView) this.findViewById(R.id.biao54);
		biao55 = (TextView) this.findViewById(R.id.biao55);
		biao56 = (TextView) this.findViewById(R.id.biao56);
		biao57 = (TextView) this.findViewById(R.id.biao57);
		biao58 = (TextView) this.findViewById(R.id.biao58);
		biao59 = (TextView) this.findViewById(R.id.biao59);


		// Each extra below is looked up by its key. A key the sender left out yields null, which
		// TextView shows as empty text, so a missing field simply appears blank instead of
		// failing.
		zong.setVisibility(View.VISIBLE);
		biao1.setText(this.getIntent().getStringExtra("propertytype"));
		biao2.setText(this.getIntent().getStringExtra("buildtype"));
		biao3.setText(this.getIntent().getStringExtra("developers"));
		biao4.setText(this.getIntent().getStringExtra("investment_business"));
		biao5.setText(this.getIntent().getStringExtra("housesdf"));
		biao6.setText(this.getIntent().getStringExtra("fitmentstatus"));
		biao7.setText(this.getIntent().getStringExtra("building_unit"));
		biao8.setText(this.getIntent().getStringExtra("presale_permit"));
		biao9.setText(this.getIntent().getStringExtra("saleaddress"));

		biao11.setText(this.getIntent().getStringExtra("totalarea"));
		biao12.setText(this.getIntent().getStringExtra("floorspace"));
		biao13.setText(this.getIntent().getStringExtra("total_num"));
		biao14.setText(this.getIntent().getStringExtra("plotratio"));
		biao15.setText(this.getIntent().getStringExtra("landscapingratio"));
		biao16.setText(this.getIntent().getStringExtra("taketime"));
		biao17.setText(this.getIntent().getStringExtra("starttime"));
		biao18.setText(this.getIntent().getStringExtra("completiontime"));
		biao19.setText(this.getIntent().getStringExtra("structure"));
		biao20.setText(this.getIntent().getStringExtra("outsidewall"));
		biao21.setText(this.getIntent().getStringExtra("doorwindows"));
		biao22.setText(this.getIntent().getStringExtra("architectural_design"));
		biao23.setText(this.getIntent().getStringExtra("landscape_design"));
		biao24.setText(this.getIntent().getStringExtra("propertycompany"));
		biao25.setText(this.getIntent().getStringExtra("propertyfee"));
		biao26.setText(this.getIntent().getStringExtra("propertyaddress"));
		biao27.setText(this.getIntent().getStringExtra("additional_property_info"));

		biao31.setText(this.getIntent().getStringExtra("water"));
		biao32.setText(this.getIntent().getStringExtra("electric"));
		biao33.setText(this.getIntent().getStringExtra("gas"));
		biao34.setText(this.getIntent().getStringExtra("heating"));
		biao35.setText(this.getIntent().getStringExtra("elevator"));
		biao36.setText(this.getIntent().getStringExtra("entrance"));
		biao37.setText(this.getIntent().getStringExtra("television"));
		biao38.setText(this.getIntent().getStringExtra("protection"));
		biao39.setText(this.getIntent().getStringExtra("parking1"));
		biao40.setText(this.getIntent().getStringExtra("parking2"));
		biao41.setText(this.getIntent().getStringExtra("parking3"));
		biao42.setText(this.getIntent().getStringExtra("installations"));

		biao51.setText(this.getIntent().getStringExtra("subway"));
		biao52.setText(this.getIntent().getStringExtra("busline"));
		biao53.setText(this.getIntent().getStringExtra("school"));
		biao54.setText(this.getIntent().getStringExtra("hospital"));
		biao55.setText(this.getIntent().getStringExtra("bank"));
		biao56.setText(this.getIntent().getStringExtra("supermarket"));
		biao57.setText(this.getIntent().getStringExtra("postoffice"));
		biao58.setText(this.getIntent().getStringExtra("entertainment"));
		biao59.setText(this.getIntent().getStringExtra("facilities"));

		

		peoplename.setText("咨询电话");
		// The number and extension are shown joined; for example "010-12345678" plus "ext 8"
		// displays "010-12345678ext 8". Only contactway is ever dialled, though.
		peoplephone.setText(contactway+subtelno);
		// The exact literal "电话暂无" (no phone available) marks a project without a number. The
		// comparison is exact, so any other text, even with extra spaces, keeps the button visible
		// and dialable.
		if(!(contactway.equals("电话暂无")))
		{
			call(contactway);
		}
		else
		{
			callphone.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Installs the click handler on callphone; the button does nothing until this runs. The phone
	 * value is captured in the listener, so it stays the same even if contactway is reassigned
	 * later.
	 */
	public void call(final String phone) {
		callphone .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A confirmation dialog stands between the tap and the dialer. The negative
				// button's empty handler only lets the dialog dismiss itself, which AlertDialog
				// does on any button press.
				Dialog alertDialog = new AlertDialog.Builder(XinfangXiangxiBiao.this).setIcon(R.drawable.icon).setTitle("提示！").setMessage("确定要给售楼处打电话吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								/* 打电话 */
								Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
								XinfangXiangxiBiao.this.startActivity(intent);
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						}).create();

				alertDialog.show();
			}
		});
	}

}
