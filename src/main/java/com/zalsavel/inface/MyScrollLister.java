package com.zalsavel.inface;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.activity.R;
import com.zalsavel.adapter.MyExpandableListAdapter;

/**
 * 描述：ExpandableListView 的滚动监听。展开的分组标题滚出顶部时，把该分组标题固定显示在
 * container（其中是 groupitem 布局）里，并隐藏列表中该分组自己的标题。
 */
public class MyScrollLister implements AbsListView.OnScrollListener {

	private MyExpandableListAdapter mAdapter;
	private LinearLayout container;
	/** 当前固定显示的分组，-1表示没有 */
	private int mShowGroup = -1;

	public MyScrollLister(MyExpandableListAdapter adapter, LinearLayout container) {
		this.mAdapter = adapter;
		this.container = container;
		container.setVisibility(View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (!(view instanceof ExpandableListView)) {
			return;
		}
		ExpandableListView listView = (ExpandableListView) view;
		long pos = listView.getExpandableListPosition(firstVisibleItem);
		int type = ExpandableListView.getPackedPositionType(pos);
		int group = ExpandableListView.getPackedPositionGroup(pos);
		int show = -1;
		if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			// 第一行是某个展开分组的子项，说明该分组标题已经滚出顶部
			show = group;
		} else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP
				&& listView.isGroupExpanded(group)) {
			View first = listView.getChildAt(0);
			if (first != null && first.getTop() < 0) {
				show = group;
			}
		}
		if (show == mShowGroup) {
			return;
		}
		mShowGroup = show;
		if (show == -1) {
			container.setVisibility(View.GONE);
			mAdapter.hideGroup(-1);
		} else {
			TextView tv = (TextView) container.findViewById(R.id.textview);
			if (tv != null) {
				tv.setText(mAdapter.getGroup(show).toString());
			}
			View iv = container.findViewById(R.id.iv);
			if (iv != null) {
				iv.setBackgroundResource(R.drawable.arrow_up);
			}
			container.setVisibility(View.VISIBLE);
			mAdapter.hideGroup(show);
		}
		mAdapter.notifyDataSetChanged();
	}
}
