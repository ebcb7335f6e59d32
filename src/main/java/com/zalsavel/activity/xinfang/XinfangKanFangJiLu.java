/*
 * Shows a header with the name in the title and a contact number, and embeds ContentActivity as a
 * child activity inside newsContent through the ActivityGroup's LocalActivityManager, passing on
 * the four intent extras. The embedded view is rebuilt on create, on any options menu selection,
 * and when a broadcast with action "com.zalsavel.activity.xinfang.XinfangKanFangJiLu" arrives. The
 * receiver for that broadcast is registered in onCreate and unregistered in onDestroy. The call
 * button asks for confirmation and then opens the dialer, and the top-right button opens
 * XinfangKfTopRightDialog with the same extras.
 */
package com.zalsavel.activity.xinfang;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;

public class XinfangKanFangJiLu extends ActivityGroup
{

	private String xinfangName;
	private String xinfangid;
	public LinearLayout newsContent;
	private ImageButton rightButton;
	private Broadcast receiver;
	private String contactway;
	private String subtelno;
	private TextView peoplename;
	private TextView peoplephone;
	private Button callphone;
	private String btnFlg;
	private TextView titleView;
	private TextView hiddenTitleView;
	private Button backButton;
	private Button hiddenButton2;
	private Button hiddenButton1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xinfang_kfjl);
		xinfangName = getIntent().getStringExtra("xinfangName");
		xinfangid = getIntent().getStringExtra("xinfangid");

		contactway = getIntent().getStringExtra("contactway");
		subtelno = getIntent().getStringExtra("subtelno");
		btnFlg = getIntent().getStringExtra("btnFlg");

		// Created here but registered only after init and initView, so onReceive can rely on
		// newsContent being set.
		receiver = new Broadcast();
		System.out.println("xinfangid----111====" + xinfangid);
		init();
		initView();

		IntentFilter filter = new IntentFilter("com.zalsavel.activity.xinfang.XinfangKanFangJiLu");
		registerReceiver(receiver, filter);
	}

	private void init() {
		titleView = (TextView) findViewById(R.id.tv1);
		hiddenTitleView = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		hiddenButton1 = (Button) findViewById(R.id.button111);
		hiddenButton2 = (Button) findViewById(R.id.button1);
		hiddenButton2.setVisibility(View.GONE);
		hiddenButton1.setVisibility(View.GONE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets the shared static flag before closing this screen.
				CommonCanshu.zhijie_finish = false;
				finish();
			}
		});

		// String concatenation turns a missing name into the text "null" inside the brackets.
		titleView.setText("[" + xinfangName + "]看房记录");
		hiddenTitleView.setVisibility(View.GONE);

		rightButton = (ImageButton) findViewById(R.id.button2);
		rightButton.setVisibility(View.VISIBLE);

		peoplename = (TextView) findViewById(R.id.tname);
		peoplephone = (TextView) findViewById(R.id.tphone);
		callphone = (Button) findViewById(R.id.callphonebutton);
		peoplename.setText("咨询电话");
		// The two parts are joined with no separator; for example "123" and "45" show as "12345".
		peoplephone.setText(contactway + subtelno);

		// The placeholder "电话暂无" hides the call button. Any other value wires the button to dial
		// contactway only, without subtelno.
		if (!contactway.equals("电话暂无")) {
			call(contactway);
		} else
		{
			callphone.setVisibility(View.GONE);
		}

	}

	private void initView() {
		newsContent = (LinearLayout) findViewById(R.id.news_content);
		addView();

		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
	}

	public void addView() {

		// Removing first keeps only one embedded view in the container.
		newsContent.removeAllViews();

		Intent intent = new Intent();
		intent.setClass(this, ContentActivity.class);

		intent.putExtra("xinfangName", xinfangName);
		intent.putExtra("xinfangid", xinfangid);
		intent.putExtra("contactway", contactway);
		intent.putExtra("subtelno", subtelno);
		// The child is started under the fixed id "duitang", and its window's decor view is added
		// as the content.
		newsContent.addView(getLocalActivityManager().startActivity("duitang", intent).getDecorView());

		// The minimum width is set to the display width, so the embedded content spans the screen.
		newsContent.setMinimumWidth(getWindowManager().getDefaultDisplay().getWidth());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Any menu item rebuilds the embedded content; returning true marks the selection as
		// handled.
		addView();

		return true;
	}

	public void call(final String phone) {
		callphone.setOnClickListener(new View.OnClickListener() {// 处理拨号按钮被单击后的事件
					@Override
					public void onClick(View v) {
						// 创建拨号确认对话框
						AlertDialog isExit = new AlertDialog.Builder(XinfangKanFangJiLu.this).setIcon(R.drawable.icon).setTitle("提示！").setMessage("确定要给售楼处打电话吗？")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int whichButton) {
										// ACTION_DIAL opens the dialer with the number filled in
										// but does not place the call.
										Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
										startActivity(intent);
									}
								}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int whichButton) {

									}
								}).create();
						// 显示拨号确认对话框
						isExit.show();
					}
				});
	}

	class Broadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context c, Intent i) {
			System.out.println("XinfangKanFangJiLu更新adapter");

			newsContent.removeAllViews();
			// Reuses the received intent: it retargets it to ContentActivity, adds the same extras
			// as addView, and starts it under id "" rather than "duitang".
			i.setClass(c, ContentActivity.class);
			i.putExtra("xinfangName", xinfangName);
			i.putExtra("xinfangid", xinfangid);
			i.putExtra("contactway", contactway);
			i.putExtra("subtelno", subtelno);

			Intent mIntent = i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			newsContent.addView(getLocalActivityManager().startActivity("", mIntent).getDecorView());
			newsContent.setMinimumWidth(getWindowManager().getDefaultDisplay().getWidth());
		}

	}

	/**
	 * 注销广播
	 */
	@Override
	protected void onDestroy() {
		// Unregistering here matches the registerReceiver call in onCreate, so the receiver does
		// not outlive the activity.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * 打开右上角操作对话框
	 */
	public void btnmainright(View view) {
		// Public with a single View parameter, the signature a layout android:onClick handler
		// needs.
		Intent intent = new Intent(XinfangKanFangJiLu.this, XinfangKfTopRightDialog.class);
		intent.putExtra("xinfangName", xinfangName);
		intent.putExtra("xinfangid", xinfangid);
		intent.putExtra("contactway", contactway);
		intent.putExtra("subtelno", subtelno);
		startActivity(intent);
	}

}
