/*
 * Shows the floor-plan screen for a new-housing project. onCreate reads four parallel string
 * arrays and two phone extras from the launching Intent. init then binds the title bar, feeds the
 * arrays to a Gallery through AdvGalleryAdapter1, or hides the picture frame when no images
 * arrive, and wires the call button. The back-button flag reset, the confirm-then-dial flow and
 * the analytics calls in onResume and onPause follow the same pattern as XinfangXiangxiBiao.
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
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.adapter.AdvGalleryAdapter1;
import com.zalsavel.common.CommonCanshu;

import java.util.ArrayList;
import java.util.Arrays;

public class XinfangXiangxiHuxing extends Activity {
	private Context context;
	private Gallery gallery;
	private AdvGalleryAdapter1 gallery_adapter = null;
	private RelativeLayout zong;
	private TextView peoplephone, peoplename, huxing;
	private Button btmap, xxxx, hxxx,callphone;
	private Button backButton, extraButton, optionButton;
	private TextView titleText,hiddenText;
	/**
	 * Parallel arrays read from the Intent; only Wphotobig decides whether the gallery is shown.
	 */
	private String[] Wphotobig, Wphototype, Wphotoface, Wphotoarea;
	private String contactway, subtelno;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this.getApplicationContext();

		setContentView(R.layout.xinfang_xiangxihuxing);
		zong = (RelativeLayout) this.findViewById(R.id.zong);
		Wphotobig = this.getIntent().getStringArrayExtra("Wphotobig");
		Wphototype = this.getIntent().getStringArrayExtra("Wphototype");
		Wphotoface = this.getIntent().getStringArrayExtra("Wphotoface");
		Wphotoarea = this.getIntent().getStringArrayExtra("Wphotoarea");
		contactway = this.getIntent().getStringExtra("contactway");
		subtelno = this.getIntent().getStringExtra("subtelno");
		init();
	}
	@Override
	public void onResume()
	{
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
	private void init() {
		titleText = (TextView) this.findViewById(R.id.tv1);
		hiddenText = (TextView) this.findViewById(R.id.tv);
		backButton = (Button) this.findViewById(R.id.button0);
		extraButton = (Button) this.findViewById(R.id.button111);
		optionButton = (Button) this.findViewById(R.id.button1);

		optionButton.setVisibility(View.GONE);
		extraButton.setVisibility(View.GONE);
		titleText.setText("户型信息");
		hiddenText.setVisibility(View.GONE);
		// 设置在点击返回时的动作
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CommonCanshu.zhijie_finish = false;
				XinfangXiangxiHuxing.this.finish();
			}
		});

		peoplename = (TextView) findViewById(R.id.tname);
		peoplephone = (TextView) findViewById(R.id.tphone);
		callphone=(Button) findViewById(R.id.callphonebutton);

		zong.setVisibility(View.VISIBLE);
		gallery = (Gallery) this.findViewById(R.id.huxing1);

		// Only Wphotobig is tested. Once it is non-empty, the other three arrays go to
		// Arrays.asList, which needs them non-null, so the sender must supply all four together.
		if (Wphotobig != null && Wphotobig.length != 0) {
			ArrayList<String> images = new ArrayList<String>();
			images.addAll(Arrays.asList(Wphotobig));
			ArrayList<String> images1 = new ArrayList<String>();
			images1.addAll(Arrays.asList(Wphototype));
			ArrayList<String> images2 = new ArrayList<String>();
			images2.addAll(Arrays.asList(Wphotoface));
			ArrayList<String> images3 = new ArrayList<String>();
			images3.addAll(Arrays.asList(Wphotoarea));
			// The adapter receives ArrayList copies of the four arrays rather than the arrays
			// themselves, along with the Gallery view itself.
			gallery_adapter = new AdvGalleryAdapter1(XinfangXiangxiHuxing.this, images, images1, images2, images3, gallery);
			gallery.setAdapter(gallery_adapter);
			// Starts the gallery on the first plan, at index 0.
			gallery.setSelection(0);
		} else {
			// When Wphotobig is null or has zero length, the whole image frame is set to GONE, so
			// it takes no space in the layout.
			findViewById(R.id.framelayout_tupian).setVisibility(View.GONE);
		}
		peoplename.setText("咨询电话");
		peoplephone.setText(contactway+subtelno);
		// The same exact-match check as the detail screen: "电话暂无" hides the call button, and any
		// other value arms it through call.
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
	 * Arms callphone with a confirmation dialog that dials only contactway, without subtelno. It
	 * uses ACTION_DIAL, which opens the dialer without placing the call.
	 */
	public void call(final String phone) {
		callphone .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog alertDialog = new AlertDialog.Builder(XinfangXiangxiHuxing.this).setIcon(R.drawable.icon).setTitle("提示！").setMessage("确定要给售楼处打电话吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								/* 打电话 */
								Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
								XinfangXiangxiHuxing.this.startActivity(intent);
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
