/*
 * Shows an update prompt whose message names the version from the "newVerName" intent extra, with
 * update and cancel buttons sharing one click listener. Update sets CommonCanshu.zalsavel, starts
 * VersionService and closes the screen, while cancel only closes it.
 */
package com.zalsavel.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.service.VersionService;

public class MyDialogActivity extends Activity {
	TextView title;
	TextView messageText;
	View updateButton;//更新按钮
	View cancelButton;//取消按钮
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydialog);
		title = (TextView) findViewById(R.id.title);
		messageText = (TextView) findViewById(R.id.textview);
		updateButton= findViewById(R.id.imagebutton1);
		cancelButton= findViewById(R.id.imagebutton);
		// If the extra is absent, getStringExtra returns null and string concatenation puts the
		// text "null" into the message.
		messageText.setText("发现新版本"+this.getIntent().getStringExtra("newVerName")+",是否需要更新?");
		title.setText("软件更新！");
		updateButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}
	/**
	 * Built in a field initializer, so it already exists when onCreate attaches it to both
	 * buttons; the two are told apart by view id, and any other id does nothing.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imagebutton1:
				// Assigned before startService so the shared value is in place by the time the
				// service is launched.
				CommonCanshu.zalsavel="zalsavel";
				Intent intent1 = new Intent(MyDialogActivity.this, VersionService.class);
				MyDialogActivity.this.startService(intent1);
				MyDialogActivity.this.finish();
				break;
			case R.id.imagebutton:
				MyDialogActivity.this.finish();
				break;

			default:
				break;
			}
		}
	};
}
