package com.zalsavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.activity.R;

/**
 * 购房常识的标题列表，每行是 leftitem 布局，标题显示在其中的 textview 里
 */
public class MainLeftAdapter extends BaseAdapter {
	private String[] data;
	private LayoutInflater inflater;

	public MainLeftAdapter(String[] data, Context context) {
		this.data = data;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.leftitem, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.textview);
		tv.setText(data[position]);
		return convertView;
	}
}
