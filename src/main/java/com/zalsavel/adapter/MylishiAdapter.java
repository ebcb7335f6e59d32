/*
 * Shows up to ten Session records as rows, each with a location in t1 and t2 and a summary of
 * search filters in t21. Every call inflates a new row and then walks the filters in a fixed
 * order. Each set value is appended wrapped in 『』, while null, empty or 不限 values add nothing.
 * When no filter adds text, a fixed fallback string is shown instead.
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

public class MylishiAdapter extends BaseAdapter {
     

	int count=20;

	
	/**
	 * These view fields hold the most recently built row only and are overwritten on every getView
	 * call.
	 */
	TextView t21;
	private TextView t1;
	private TextView t2;
	private LayoutInflater inflater;
	private int viewResourcesId;
	List<Session> items;
	
	public MylishiAdapter(Context context,int view,List<Session> ites,String ze){
          viewResourcesId=view;
          items=ites;
          this.inflater=LayoutInflater.from(context);
	}
	public int getCount() {
		// The list is capped at ten rows: 14 sessions give 10, 3 sessions give 3, and an empty
		// list gives 0.
		return items.size()>=10?10:items.size();
	}

	public Object getItem(int position) {
		return null;
	}
	

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		 
		// convertView is not reused; each call inflates a fresh row from the layout id passed to
		// the constructor.
		View v=inflater.inflate(viewResourcesId, null);
		t21=(TextView)v.findViewById(R.id.t21);
		t1=(TextView)v.findViewById(R.id.t1);
		t2=(TextView)v.findViewById(R.id.t2);
		StringBuffer sb=new StringBuffer();
				// With Qu2 present, t1 and t2 show Qu1 and Qu2; otherwise t1 falls back to the
				// city name and t2 is cleared.
				if(items.get(position).getQu2()!=null){
				t1.setText(items.get(position).getQu1());
					t2.setText(items.get(position).getQu2());
					
					System.out.println(items.get(position).getPrice1()+"price1");
					System.out.println(items.get(position).getPrice2()+"price2");
					
				}else{
					t1.setText(items.get(position).getCityname());
					t2.setText("");
				}
		
				// Single-value filters follow one rule: null or empty is skipped, 不限 appends
				// nothing, and any other value is appended as 『value』.
				if(items.get(position).getPailie()!=null&&!items.get(position).getPailie().equals("")){
				if(!items.get(position).getPailie().equals("不限")){
					sb.append("『");
				sb.append(items.get(position).getPailie());
					sb.append("』");
				}else{
					sb.append("");
				}
				}
			// Range filters emit one bracket: Price1 "100" and Price2 "200" give 『100-200』, "100"
			// with 不限 gives 『100』, 不限 with "200" gives 『200』, and both 不限 give nothing; only
			// Price1 is tested for null or empty before Price2 is compared.
			if(items.get(position).getPrice1()!=null&&!items.get(position).getPrice1().equals("")){
				if(!items.get(position).getPrice1().equals("不限")&&!items.get(position).getPrice2().equals("不限")){
					sb.append("『");
					System.out.println("13333333333333333333333");
					sb.append(items.get(position).getPrice1()+"-"+items.get(position).getPrice2());
					sb.append("』");
				}else if(!items.get(position).getPrice1().equals("不限")&&items.get(position).getPrice2().equals("不限")){
					sb.append("『");
					System.out.println("12222222222222222222222222222");
					sb.append(items.get(position).getPrice1());
					sb.append("』");
				}else if(items.get(position).getPrice1().equals("不限")&&!items.get(position).getPrice2().equals("不限")){
					sb.append("『");
					System.out.println("111111111111111111111111");
					sb.append(items.get(position).getPrice2());
					sb.append("』");
				}else{
					sb.append("");
				}
				}
				// Area uses the same four cases as price, so area "50" and "90" append 『50-90』
				// after any price bracket.
				if(items.get(position).getArea1()!=null&&!items.get(position).getArea1().equals("")){
					if(!items.get(position).getArea1().equals("不限")&&!items.get(position).getArea2().equals("不限")){
						sb.append("『");
						sb.append(items.get(position).getArea1()+"-"+items.get(position).getArea2());
						sb.append("』");
					}else if(!items.get(position).getArea1().equals("不限")&&items.get(position).getArea2().equals("不限")){
						sb.append("『");
						sb.append(items.get(position).getArea1());
						sb.append("』");
					}else if(items.get(position).getArea1().equals("不限")&&!items.get(position).getArea2().equals("不限")){
						sb.append("『");
						sb.append(items.get(position).getArea2());
						sb.append("』");
					}else{
						sb.append("");
					}
				}
				// The remaining filters are appended in this order: beds, Jfs, Kps, Cqs, type, Zx,
				// Zffs1, Louling, Louceng; that order fixes their order in the summary.
				if(items.get(position).getBeds()!=null&&!items.get(position).getBeds().equals("")){
				if(!items.get(position).getBeds().equals("不限")){
						sb.append("『");
						sb.append(items.get(position).getBeds());
						sb.append("』");
					System.out.println("14");
				}else{
					sb.append("");
				}
				}
				if(items.get(position).getJfs()!=null&&!items.get(position).getJfs().equals("")){
					if(!items.get(position).getJfs().equals("不限")){
						sb.append("『");
						sb.append(items.get(position).getJfs());
						sb.append("』");
						System.out.println("83");
					}else{
						sb.append("");
					}
				}
				if(items.get(position).getKps()!=null&&!items.get(position).getKps().equals("")){
					if(!items.get(position).getKps().equals("不限")){
						sb.append("『");
						sb.append(items.get(position).getKps());
						sb.append("』");
						System.out.println("84");
					}else{
						sb.append("");
					}
				}
				if(items.get(position).getCqs()!=null&&!items.get(position).getCqs().equals("")){
					if(!items.get(position).getCqs().equals("不限")){
						sb.append("『");
						sb.append(items.get(position).getCqs());
						sb.append("』");
						System.out.println("85");
					}else{
						sb.append("");
					}
				}
				if(items.get(position).getType()!=null&&!items.get(position).getType().equals("")){
				if(!items.get(position).getType().equals("不限")){
					sb.append("『");
					sb.append(items.get(position).getType());
					sb.append("』");
					System.out.println("13");
				}else{
					sb.append("");
				}
				}
				if(items.get(position).getZx()!=null&&!items.get(position).getZx().equals("")){
					if(!items.get(position).getZx().equals("不限")){
						sb.append("『");
						sb.append(items.get(position).getZx());
						sb.append("』");
					}else{
						sb.append("");
					}
					}
				if(items.get(position).getZffs1()!=null&&!items.get(position).getZffs1().equals("")){
					if(!items.get(position).getZffs1().equals("不限")){
						sb.append("『");
						sb.append(items.get(position).getZffs1());
						sb.append("』");
					}else{
						sb.append("");
					}
				}
				if(items.get(position).getLouling()!=null&&!items.get(position).getLouling().equals("")){
					if(!items.get(position).getLouling().equals("不限")){
						sb.append("『");
						sb.append(items.get(position).getLouling());
						sb.append("』");
					}else{
						sb.append("");
					}
				}
				if(items.get(position).getLouceng()!=null&&!items.get(position).getLouceng().equals("")){
					if(!items.get(position).getLouceng().equals("不限")){
						sb.append("『");
						sb.append(items.get(position).getLouceng());
						sb.append("』");
					}else{
						sb.append("");
					}
				}
				
				
				// An empty buffer means every filter was null, empty or 不限, so the fixed fallback
				// text is shown; for example, a session with only Pailie set to 不限 ends here.
				if(sb!=null&&sb.toString().length()>0){
					t21.setText(sb);
				}else{
					t21.setText("『 所有条件不限 』");
				}
		return v;
	}




}
