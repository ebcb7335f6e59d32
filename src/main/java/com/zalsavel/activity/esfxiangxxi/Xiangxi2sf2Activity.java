/*
 * Shows the full description of a second-hand property listing under a title bar with a back
 * button. The "title" extra becomes the heading and the "exinfo" extra is rendered as HTML.
 * setContentView must run first because both helpers look up views in that layout.
 */
package com.zalsavel.activity.esfxiangxxi;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;

/**
 * 二手房信息的详细内容 
 */
public class Xiangxi2sf2Activity extends Activity {
	TextView tv;
	TextView tv2;
	String exinfo;
	TextView titleText;
	TextView hiddenText;
	Button backButton;
	Button hiddenButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exinfo);
		init();
		init2();
	}

	@Override
	public void onResume() {
		StatService.onResume(this); // 百度api 需要
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		StatService.onPause(this); // 百度api 需要
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Hides the unused right-hand button and subtitle, sets the bar title and makes the back
	 * button close the screen.
	 */
	private void init() {
		titleText = (TextView) findViewById(R.id.tv1);
		hiddenText = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		hiddenButton = (Button) findViewById(R.id.button1);
		hiddenButton.setVisibility(View.GONE);//隐藏
		titleText.setText("房产详细");
		hiddenText.setVisibility(View.GONE);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Xiangxi2sf2Activity.this.finish();
			}
		});
	}

	/**
	 * Requires the "exinfo" extra, since replaceAll is called on it directly; because the text
	 * goes through Html.fromHtml, any markup it contains is rendered rather than shown.
	 */
	private void init2() {
		tv = (TextView) findViewById(R.id.tv222);
		tv2 = (TextView) findViewById(R.id.tv2222);
		exinfo = this.getIntent().getStringExtra("exinfo");
		// Adds a line break after each full-width period, so "A。B。" becomes "A。<br/>B。<br/>" and
		// each sentence starts on its own line; the character has no special meaning in the regex.
		String exinfo2 = exinfo.replaceAll("。", "。<br/>");
		Spanned text = Html.fromHtml(exinfo2);
		tv.setText(this.getIntent().getStringExtra("title"));
		tv2.setText(text);
	}
}
