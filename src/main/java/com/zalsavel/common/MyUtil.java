/*
 * Fills two side panels. jumpother puts four fixed question titles into a ListView and opens
 * LeftTextActivity for the tapped one. jumpother_right attaches MyExpandableListAdapter and a
 * MyScrollLister to an expandable list and inflates the groupitem layout into the given container.
 */
package com.zalsavel.common;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalsavel.activity.R;
import com.zalsavel.activity.more.LeftTextActivity;
import com.zalsavel.adapter.MainLeftAdapter;
import com.zalsavel.adapter.MyExpandableListAdapter;
import com.zalsavel.inface.MyScrollLister;

public class MyUtil {
	/**
	 * 购房常识
	 */
	public static void jumpother(ListView listview_left,final Context context) {
		String[] adapterData = new String[] { "买二手房如何避免黑中介？","买二手房如何避免被骗？ ", "如何识别假房源？ ", "如何评价经纪人？"};
		MainLeftAdapter adapter = new MainLeftAdapter(adapterData, context);
		listview_left.setAdapter(adapter);
		listview_left.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, LeftTextActivity.class);
				 // position is the index into adapterData, 0 to 3, and tells LeftTextActivity
				 // which question was chosen.
				 intent.putExtra("position",position);
				 // Starting an activity from a context that is not an Activity requires
				 // FLAG_ACTIVITY_NEW_TASK.
				 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 context.startActivity(intent);	
			}
		});
	
	}
	public static void jumpother_right(ExpandableListView expandablelist, final Context context,LinearLayout container) {
		LayoutInflater inflater  = LayoutInflater.from(context);
		MyExpandableListAdapter mAdapter = new MyExpandableListAdapter(context);
		// The scroll listener receives both the adapter and the container that the header layout
		// is added to below.
		expandablelist.setOnScrollListener(new MyScrollLister(mAdapter, container));
		expandablelist.setAdapter(mAdapter);
		// attachToRoot is true, so the inflated groupitem view is added to container directly.
		inflater.inflate(R.layout.groupitem, container, true);
	}

}
