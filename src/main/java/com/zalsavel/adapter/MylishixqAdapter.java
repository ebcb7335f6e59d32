/*
 * Shows up to ten Session records as rows, with a location in t1 and t2 and a short filter summary
 * in t21. The summary holds at most two brackets: an average-price range from JunjiaUp and
 * JunjiaDown, then Pailie. Values equal to 不限 add nothing. When the summary is empty, a fixed
 * fallback string is shown.
 */
package com.zalsavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.activity.R;
import com.zalsavel.bean.Session;

import java.util.List;

public class MylishixqAdapter extends BaseAdapter {
	int count=20;

	
	TextView t21;
	private TextView t1;
	private TextView t2;
	private LayoutInflater inflater;
	private int viewResourcesId;
	List<Session> items;

	public MylishixqAdapter(Context context,int view,List<Session> ites){
          viewResourcesId=view;
          items=ites;
          this.inflater=LayoutInflater.from(context);
	}
	public int getCount() {
		// Same ten-row cap as the list adapter: 14 sessions give 10 rows.
		return items.size()>=10?10:items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row; convertView is not reused.
		View v=inflater.inflate(viewResourcesId, null);
		t21=(TextView)v.findViewById(R.id.t21);
		t1=(TextView)v.findViewById(R.id.t1);
		t2=(TextView)v.findViewById(R.id.t2);
		// t1 shows Qu1 when it is non-null and the city name otherwise, while t2 is filled
		// independently from Qu2.
		if(items.get(position).getQu1()!=null){
	    t1.setText(items.get(position).getQu1());
	    }else{
		t1.setText(items.get(position).getCityname());
			}
		if(items.get(position).getQu2()!=null){
			t2.setText(items.get(position).getQu2());
			}else{
				t2.setText("");
			}
		StringBuffer sb=new StringBuffer();
		
		// Both bounds must be non-null; "3000" and "5000" give 『3000-5000』, while one side 不限
		// leaves only the other value, for example 『3000』.
		if(items.get(position).getJunjiaUp()!=null&&items.get(position).getJunjiaDown()!=null){
			if(!items.get(position).getJunjiaUp().equals("不限")&&!items.get(position).getJunjiaDown().equals("不限")){
				sb.append("『");
			sb.append(items.get(position).getJunjiaUp()+"-"+items.get(position).getJunjiaDown());
				sb.append("』");
			}else if(!items.get(position).getJunjiaUp().equals("不限")&&items.get(position).getJunjiaDown().equals("不限")){
				sb.append("『");
				sb.append(items.get(position).getJunjiaUp());
				sb.append("』");
			}else if(items.get(position).getJunjiaUp().equals("不限")&&!items.get(position).getJunjiaDown().equals("不限")){
				sb.append("『");
				sb.append(items.get(position).getJunjiaDown());
				sb.append("』");
			}else{
				sb.append("");
			}
			}
		
		// Pailie is tested only for null, so any non-null value other than 不限 is appended in
		// brackets.
		if(items.get(position).getPailie()!=null){
			if(!items.get(position).getPailie().equals("不限")){
				sb.append("『");
			sb.append(items.get(position).getPailie());
				sb.append("』");
			}else{
				sb.append("");
			}
			}
		
			
			
			
			// With no brackets appended, the fixed fallback text replaces the summary.
			if(sb!=null&&sb.toString().length()>0){
				t21.setText(sb);
			}else{
				t21.setText("『 所有条件不限 』");
			}
		
	return v;
	}

}
