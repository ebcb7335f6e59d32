/*
 * Shows the same two-list picker as the price screen, filled from CommonCanshu.st2 and
 * CommonCanshu.st3. Earlier picks arrive as intent extras "i1" and "i2" and are checked and
 * scrolled into view. A shared item listener disables confirm when a non-zero second index lies
 * before the first index. Confirm writes the indices through setAreai1 and setAreai2 and returns
 * result code 5. Close finishes with no result, and reset clears both lists to row 0.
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

public class DituareaActivity extends Activity {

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is shared with the price screen, so the view ids match those in the sibling
		// activity.
		this.setContentView(R.layout.price);
		this.init();
		this.init2();
		// listci depends on the lists and buttons set up by init2, so this order must hold.
		this.listci();
	}

	@Override
	public void onResume() {
		StatService.onResume(this);// 百度移动应用统计代码
		super.onResume();
		MobclickAgent.onResume(this);// 友盟统计代码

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
		// Each index defaults to 0 when the caller passed no extra.
		firstSelection = this.getIntent().getIntExtra("i1", 0);
		secondSelection = this.getIntent().getIntExtra("i2", 0);
		System.out.println(firstSelection + "i1");
		System.out.println(secondSelection + "i2");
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

		// Controls of the shared layout that this screen does not need are hidden.
		hiddenButton.setVisibility(View.GONE);
		titleTextView.getPaint().setFakeBoldText(true);
		hiddenTextView.setVisibility(View.GONE);
		closeButton.setText("关闭");
		// Finishing here sets no result and leaves the stored area indices unchanged.
		closeButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				DituareaActivity.this.finish();
			}
		});

	}

	private void init2() {
		firstSelection = 0;
		secondSelection = 0;
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
				CommonCanshu.st2);
		secondAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
				CommonCanshu.st3);
		confirmButton = (Button) findViewById(R.id.tbutton1);
		resetButton = (Button) findViewById(R.id.tbutton2);
		firstListView = (ListView) findViewById(R.id.listv1);
		secondListView = (ListView) findViewById(R.id.listv2);

		firstListView.setAdapter(adapter);
		// Non-focusable rows let a tap reach the item click listener.
		firstListView.setItemsCanFocus(false);
		firstListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		secondListView.setAdapter(secondAdapter);
		secondListView.setItemsCanFocus(false);
		secondListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

	}

	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			switch (parent.getId()) {
			case R.id.listv1:
				firstSelection = position;
				System.out.println(position + "---arg2");
				// Confirm is blocked while a non-zero second pick is below the first. For example,
				// second 1 and first 3 give 1 < 3, so confirm is disabled. If second is 0, any
				// first pick is allowed.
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
				// This mirrors the check above. For example, with the first at 2, tapping row 1
				// gives 2 > 1, so confirm is disabled.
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
				// The selections go into CommonCanshu's static fields, and result code 5 tells the
				// caller to read them.
				CommonCanshu.setAreai1(firstSelection);
				CommonCanshu.setAreai2(secondSelection);
				// The intent carries no extras. It is passed only to go with the result code.
				setResult(5, intent);
				DituareaActivity.this.finish();
				break;
			// 重置
			case R.id.tbutton2:
				// Reset changes only the fields and the checked rows. The stored area indices keep
				// their last confirmed values, and the prints below show those values.
				firstSelection = 0;
				secondSelection = 0;
				firstListView.setItemChecked(0, true);
				firstListView.smoothScrollToPosition(0);
				secondListView.setItemChecked(0, true);
				secondListView.smoothScrollToPosition(0);
				System.out.println(CommonCanshu.getAreai1()+"areai1");
				System.out.println(CommonCanshu.getAreai2()+"areai2");
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
