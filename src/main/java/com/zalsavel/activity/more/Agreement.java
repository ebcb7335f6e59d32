package com.zalsavel.activity.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;

/**
 * 用户服务协议，注册页面点击协议文字时打开
 */
public class Agreement extends Activity {
	private Button backButton;
	private TextView titleView;
	private TextView textlog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);

		titleView = (TextView) findViewById(R.id.tv1);
		titleView.setText("用户服务协议");
		textlog = (TextView) findViewById(R.id.textlog);
		textlog.setText(R.string.agreement);

		backButton = (Button) findViewById(R.id.button0);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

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
}
