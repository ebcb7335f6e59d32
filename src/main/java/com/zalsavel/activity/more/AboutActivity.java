/*
 * Shows an about screen with a title bar and two tabs that switch one text view between the about
 * text and the contact text. onCreate inflates the layout, wires the title bar, looks up the tab
 * views, then attaches the tab listeners; the listeners use the fields set by init2, so that order
 * must hold. onResume and onPause report each visit to two analytics agents.
 */
package com.zalsavel.activity.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;

public class AboutActivity extends Activity {
	Button aboutbutton;
	Button contactbutton;
	TextView textlog;
	Button backButton;
	Button spareButton;
	TextView titleView;
	TextView hiddenTitleView;
	TextView text;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about);
		// Debug output only; nothing on screen depends on these two prints.
		System.out.println("2131165200R.string.lianxiwomen");
		System.out.println(getResources().getString(R.string.lianxiwomen)
				+ "getResources().getString(R.string.lianxiwomen)");
		inittitle();
		init2();
		init2click();
	}
	
	@Override
	public void onResume() {
		// Each agent's onResume call is paired with its onPause call below, so the visit is timed
		// between the two.
		StatService.onResume(this);//开启百度统计，放在每个activity的onresume方法里，统计页面访问的次数和时间（时间不准命）
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		//手机百度统计
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * 初始化标题栏
	 */
	private void inittitle() {
		titleView = (TextView)findViewById(R.id.tv1);
		hiddenTitleView = (TextView)findViewById(R.id.tv);
		backButton = (Button)findViewById(R.id.button0);
		// The right-hand title button and the secondary title are hidden, leaving only the back
		// button and the title text.
		findViewById(R.id.button1).setVisibility(View.GONE);
		titleView.setText("更多");
		hiddenTitleView.setVisibility(View.GONE);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * 初始化第二部分的UI资源
	 */
	private void init2() {

		aboutbutton = (Button)findViewById(R.id.aboutbutton);
		contactbutton = (Button)findViewById(R.id.contactbutton);
		textlog = (TextView)findViewById(R.id.textlog);
		// The about tab starts selected, highlighted and disabled, so tapping it does nothing
		// until the contact tab is chosen; the text view starts with whatever the layout gives it.
		aboutbutton.setBackgroundResource(R.drawable.tag_bg_on);
		aboutbutton.setEnabled(false);

	}
	/**
	 * 关于和联系我们两个模块的点击事件
	 */
	private void init2click(){
		aboutbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each listener disables its own tab and enables the other, so only one tab is
				// clickable at a time, and the highlight always sits on the disabled one.
				aboutbutton.setBackgroundResource(R.drawable.tag_bg_on);
				aboutbutton.setEnabled(false);
				contactbutton.setEnabled(true);
				contactbutton.setBackgroundResource(R.drawable.tag_bg);
				textlog.setText(R.string.guanyuwomen);
				Animation animation = AnimationUtils.loadAnimation(
						AboutActivity.this, R.anim.push_up_in);
				// setAnimation only attaches the slide-in; it plays when the view is next drawn.
				textlog.setAnimation(animation);
			}
		});

		contactbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				aboutbutton.setBackgroundResource(R.drawable.tag_bg);
				aboutbutton.setEnabled(true);
				contactbutton.setEnabled(false);
				contactbutton.setBackgroundResource(R.drawable.tag_bg_on);

				textlog.setText(getResources().getString(R.string.lianxiwomen));
				Animation animation = AnimationUtils.loadAnimation(
						AboutActivity.this, R.anim.push_up_in);
				textlog.setAnimation(animation);

			}
		});

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
