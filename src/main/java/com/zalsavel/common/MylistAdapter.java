/*
 * Adapter that shows a list of strings in rows with two TextViews, area_title and t2, and the
 * constructor chosen sets the mode. With a second list, each row shows "item -- paired item" and
 * is 80 px high. With a non-null extra string, each row shows plain black text. Otherwise, entries
 * starting with a lowercase letter appear as headers in area_title and the rest appear in t2.
 * ViewHold is kept in each row's tag so recycled rows skip the findViewById lookups.
 */
package com.zalsavel.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.activity.R;

import java.util.List;

public class MylistAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<String> items;
	List<String> itemsqz;
	private int viewResourcesId;
	int count = 20;
	/**
	 * Only tested for null in getView; its text is never read.
	 */
	private String sss=null;
	
	public MylistAdapter(Context c, int view, List<String> ites) {
		viewResourcesId = view;
		items = ites;
		System.out.println(items+"+++++++");
		inflater = LayoutInflater.from(c);
		itemsqz=null;
	}
	public MylistAdapter(Context c, int view, List<String> ites,String ss) {
		viewResourcesId = view;
		items = ites;
		inflater = LayoutInflater.from(c);
		itemsqz=null;
		sss=ss;
	}

	public MylistAdapter(Context c, int view, List<String> ites,
			List<String> xlqidianzd) {
		viewResourcesId = view;
		items = ites;
		// getView indexes this list at the same position as items, so it must be at least as long.
		itemsqz = xlqidianzd;
		inflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		if (convertView != null) {
			System.out.println(convertView+"----position"+position);
		}else{
			System.out.println("----position"+position);
		}
		// A recycled row already carries its ViewHold in the tag set below.
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = inflater.inflate(viewResourcesId, null);
			viewHold.textview1 = (TextView) convertView
					.findViewById(R.id.area_title);
			viewHold.textview2 = (TextView) convertView.findViewById(R.id.t2);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		
		if (itemsqz != null) {
			viewHold.textview2.setText(items.get(position)
					+ "        --        " + itemsqz.get(position));
			viewHold.textview2.setTextColor(Color.BLACK);
			// Fixed row height of 80 pixels, full width.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, 80);
			convertView.setLayoutParams(lp);

		} else {
			// Every entry must be non-empty, since charAt(0) is read. "b" becomes a header and
			// "Beijing" becomes a normal row; both views get their visibility set because rows are
			// recycled across the two kinds.
			if (sss==null) {
				// 以小写字母开头的条目作为分组标题显示
				if (items.get(position).charAt(0) >= 'a'
						&& items.get(position).charAt(0) <= 'z') {
					viewHold.textview2.setTextColor(Color.WHITE);
					viewHold.textview2.setVisibility(View.GONE);
					viewHold.textview1.setVisibility(View.VISIBLE);
					viewHold.textview1.setText(items.get(position));

				} else {
					viewHold.textview1.setVisibility(View.GONE);
					viewHold.textview2.setVisibility(View.VISIBLE);
					viewHold.textview2.setTextColor(Color.BLACK);
					viewHold.textview2.setText(items.get(position));
				}
			}
			else{
				// Only t2 is written here; area_title keeps the visibility it was inflated with.
				viewHold.textview2.setText(items.get(position));
				viewHold.textview2.setTextColor(Color.BLACK);
				
			}

		}

		return convertView;
	}

	static class ViewHold {
		TextView textview1;
		TextView textview2;
	}
}
