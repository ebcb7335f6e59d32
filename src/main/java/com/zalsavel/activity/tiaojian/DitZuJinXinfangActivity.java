/*
 * Shows two single-choice lists of strings taken from CommonCanshu and lets the user pick one row
 * in each. onCreate builds the views, then restores earlier picks from the intent extras "i1" and
 * "i2". An item listener keeps the confirm button disabled while the pair breaks the ordering
 * rule. Confirm stores both indices through CommonCanshu's static setters and finishes with result
 * code 2. Reset sends both lists back to row 0.
 */
package com.zalsavel.activity.tiaojian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;

public class DitZuJinXinfangActivity extends Activity {

	private ListView firstListView;
	private ListView secondListView;
	private Button confirmButton;
	private Button resetButton;
	private ArrayAdapter<String> adapter;
	private ArrayAdapter<String> secondAdapter;
	/** 第一个选择项的索引 */
	private int firstSelection;
	/** 第二个选择项的索引 */
	private int secondSelection;
	private TextView titleTextView;
	private TextView hiddenTextView;
	private Button hiddenButton;
	private Button closeButton;

	private String resaleORrent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The price layout supplies both lists and every button and text view looked up in init
		// and init2.
		this.setContentView(R.layout.price);
		Intent intent = this.getIntent();
		resaleORrent = intent.getStringExtra("resaleORrent");
		// init2 must run before listci, because listci checks rows and attaches listeners on the
		// lists and buttons that init2 finds. listci then overwrites the zero selections that
		// init2 sets.
		this.init();
		this.init2();
		this.listci();
	}

	@Override
	public void onResume() {
		StatService.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		StatService.onPause(this);// 百度移动应用统计代码
		super.onPause();
		MobclickAgent.onPause(this);// 友盟统计代码
	}

	/**
	 * 恢复传入的选择项并设置监听
	 */
	private void listci() {
		// A missing extra defaults to 0, so the first row of each list is checked.
		firstSelection = this.getIntent().getIntExtra("i1", 0);
		secondSelection = this.getIntent().getIntExtra("i2", 0);
		System.out.println(firstSelection + "i1");
		System.out.println(secondSelection + "i2");
		// Checking a row shows as a selection only because init2 set CHOICE_MODE_SINGLE on both
		// lists.
		firstListView.setItemChecked(firstSelection, true);
		// 让指定项滑动到可见区域
		firstListView.smoothScrollToPosition(firstSelection);
		secondListView.setItemChecked(secondSelection, true);
		secondListView.smoothScrollToPosition(secondSelection);
		firstListView.setOnItemClickListener(listener);
		secondListView.setOnItemClickListener(listener);
		confirmButton.setOnClickListener(clickListener);
		resetButton.setOnClickListener(clickListener);
	}

	private void init() {
		titleTextView = (TextView) findViewById(R.id.tv1);
		hiddenTextView = (TextView) findViewById(R.id.tv);
		hiddenButton = (Button) findViewById(R.id.button0);
		closeButton = (Button) findViewById(R.id.button1);

		// The shared layout carries controls this screen does not use, so they are hidden.
		hiddenButton.setVisibility(View.GONE);
		titleTextView.getPaint().setFakeBoldText(true);
		hiddenTextView.setVisibility(View.GONE);
		closeButton.setText("关闭");
		// Close finishes without setResult, so the caller gets the default cancelled result and
		// CommonCanshu is not written.
		closeButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				DitZuJinXinfangActivity.this.finish();
			}
		});

	}

	private void init2() {
		// These are placeholders until listci reads the passed-in indices.
		firstSelection = 0;
		secondSelection = 0;
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
				CommonCanshu.xjunjiaUp);
		secondAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
				CommonCanshu.xjunjiaDown);
		confirmButton = (Button) findViewById(R.id.tbutton1);
		resetButton = (Button) findViewById(R.id.tbutton2);
		firstListView = (ListView) findViewById(R.id.listv1);
		secondListView = (ListView) findViewById(R.id.listv2);

		firstListView.setAdapter(adapter);
		// Rows must not take focus, otherwise taps would not reach the list's OnItemClickListener.
		firstListView.setItemsCanFocus(false);
		firstListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		secondListView.setAdapter(secondAdapter);
		secondListView.setItemsCanFocus(false);
		secondListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

	}

	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Both lists share this listener, and the list's view id decides which selection is
			// updated.
			switch (parent.getId()) {
			case R.id.listv1:
				firstSelection = position;
				System.out.println(position + "---arg2");
				// Confirm is disabled when the second index is non-zero and smaller than the
				// first. For example, with the second at 2, tapping row 4 of the first list gives
				// 2 < 4, so confirm is disabled. Tapping row 1 enables it again.
				if (secondSelection < position && secondSelection != 0) {
					confirmButton.setEnabled(false);
				} else {
					confirmButton.setEnabled(true);
					System.out.println(firstSelection + "---i1");
				}
				break;
			case R.id.listv2:
				System.out.println(position + "--arg2");
				System.out.println(firstSelection + "--i1");
				System.out.println(secondSelection + "--i2");
				System.out.println(firstSelection > position);
				secondSelection = position;
				// This is the same rule checked from the second list. With the first at 3, tapping
				// row 2 disables confirm, while tapping row 0 or row 3 enables it.
				if (firstSelection > position && position != 0) {
					confirmButton.setEnabled(false);
				} else {
					confirmButton.setEnabled(true);
					System.out.println(secondSelection + "---i2");
				}
				break;
			}
		}

	};

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 确定
			case R.id.tbutton1:
				Intent intent = new Intent();
				// The indices travel through static state, not through the empty result intent.
				// The caller learns that they changed from result code 2.
				CommonCanshu.setJunjia1(firstSelection);
				CommonCanshu.setJunjia2(secondSelection);
				setResult(2, intent);
				DitZuJinXinfangActivity.this.finish();
				break;
			// 重置
			case R.id.tbutton2:
				// Reset returns both lists to row 0, a pair the ordering rule never rejects.
				firstListView.setItemChecked(0, true);
				// 让指定项滑动到可见区域
				firstListView.smoothScrollToPosition(0);
				secondListView.setItemChecked(0, true);
				secondListView.smoothScrollToPosition(0);
				firstSelection = 0;
				secondSelection = 0;
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
