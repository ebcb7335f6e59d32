/*
 * Turns XiaoquList estate entries into list rows, reusing convertView and a Viewhold tag in the
 * usual recycling pattern. getCount caps the rows at the smaller of the list size and count. For
 * each row it can load a photo through the AsyncImageLoader2 singleton behind a placeholder and
 * overlay, then fills the estate name, an optional time, the address, the average price, an up or
 * down icon from the rate's sign, and the rate as a shortened percent. Any parse or null failure
 * while binding is caught and shown as a toast.
 */
package com.zalsavel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.activity.R;
import com.zalsavel.bean.XiaoquList;
import com.zalsavel.common.AsyncImageLoader2;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;

import java.util.List;

public class XiaoqulistAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Static, so constructing another adapter replaces the list and limit for every instance.
	 */
	public static List<XiaoquList> items;
	public static int count;
	private int viewResourcesId;
	/**
	 * Only checked against null: non-null makes the time field visible and filled.
	 */
	private String pd;
	
	public XiaoqulistAdapter(Context c,int id,List<XiaoquList> items,String pd,int count) {
		this.viewResourcesId = id;
		this.items = items;
		this.inflater = LayoutInflater.from(c);
		this.pd =pd;
		this.count=count;
		context=c;
		this.notifyDataSetChanged();
	}


	public List<XiaoquList> getItems() {
		return items;
	}


	public void setItems(List<XiaoquList> items) {
		this.items = items;
	}


	/**
	 * Smaller of list size and limit: 12 items with count 10 gives 10, 4 items gives 4; a null
	 * list throws, is caught, and yields 0.
	 */
	public int getCount() {
		int k;
		try {
			k= items.size()>count?count:items.size();
		} catch(Exception e) {
			k = 0;
			System.out.println(e+"异常，请查找我。");
		}
		return k;
	}


	public Object getItem(int arg0) {
		return null;
	}


	public long getItemId(int arg0) {
		return 0;
	}
	
	static class Viewhold{
		ImageView image,imagesj,image2,image_fugai;
		FrameLayout frame2;
		TextView  t1,t3,time,dt2,dt4;
	}


	@Override
	public View getView(int position, View v2, ViewGroup group) {
		Viewhold hold ;
		String imageurl = null;
		if(v2==null){
			hold = new Viewhold();
		   
		    v2=inflater.inflate(viewResourcesId, null);
			
			hold.frame2= (FrameLayout) v2.findViewById(R.id.frame2);
			hold.image=(ImageView) v2.findViewById(R.id.xqimage);
			hold.time=(TextView) v2.findViewById(R.id.time);
			hold.imagesj=(ImageView) v2.findViewById(R.id.imagesj);
			hold.t1=(TextView) v2.findViewById(R.id.xqtitle);
			hold.t3=(TextView) v2.findViewById(R.id.t2);
			hold.image_fugai=(ImageView)v2.findViewById(R.id.image_moren);
			
			hold.image2=(ImageView) v2.findViewById(R.id.xqimage2);
			hold.dt2=(TextView) v2.findViewById(R.id.dbt2);
			hold.dt4=(TextView) v2.findViewById(R.id.dbt4);
			
			
			v2.setTag(hold);
			}
		else {
			hold=(Viewhold) v2.getTag();
			}
		
		try {
				if(CommonCanshu.picture){

					if(items.get(position).getPhotoURL()!=null){
						// The source id is parsed as an int for tpdq; a non-numeric id throws
						// NumberFormatException, which the catch below turns into a toast.
						imageurl = CommonFangfa.tpdq(items.get(position).
								getPhotoURL(),Integer.parseInt(items.get(position).getSourceId()));
					}
					
					hold.image.setTag(imageurl);
					
					// The placeholder goes in first so a recycled row does not keep the previous
					// row's photo while the new one loads.
					hold.image.setImageDrawable(context.getResources().getDrawable(R.drawable.loading_pic));
					final Viewhold viewhold=hold;
					Drawable cachedImage = null;
					// With no url the loader is skipped and the overlay hidden at once.
					if(imageurl!=null){
						cachedImage=AsyncImageLoader2.getInstance().loadDrawable(context, imageurl, new AsyncImageLoader2.ImageCallback1() {
						    	@Override
						    	public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						    	
	                                ImageView imageViewByTag = (ImageView) viewhold.image.findViewWithTag(imageUrl);
						    		if (imageViewByTag != null&&imageDrawable!=null) {
						    			imageViewByTag.setImageDrawable(imageDrawable);
						    			// The image_fugai overlay is hidden once a real image
						    			// lands, whether from the callback or from the cached
						    			// result below.
						    			viewhold.image_fugai.setVisibility(View.GONE);
						    		}
						    	}
						 	});
					}else{
						hold.image.setImageResource(R.drawable.loading_pic);
						hold.image_fugai.setVisibility(View.GONE);
					}
					 	
					if (cachedImage != null) {
				    	hold.image.setImageDrawable(cachedImage);
				    	hold.image_fugai.setVisibility(View.GONE);
				    }
								
				} else {
					// Without pictures the frame is hidden and image2 shown instead.
					hold.frame2.setVisibility(View.GONE);
					hold.image2.setVisibility(View.VISIBLE);
				}
				
				if(pd==null){
	    			hold.t1.setText(items.get(position).getEstateName()); 		
				} else {
					hold.time.setVisibility(View.VISIBLE);
					hold.t1.setText(items.get(position).getEstateName());
					hold.time.setText((items.get(position).getTime()));
				}
				
				hold.t3.setText(items.get(position).getAddress());
				
				// A negative rate picks the jiang icon; zero or positive picks sheng.
				if(Double.parseDouble(items.get(position).getResaleAvgRate())<0){
		    		hold.imagesj.setBackgroundResource(R.drawable.jiang);
		    		} else {
		    			hold.imagesj.setBackgroundResource(R.drawable.sheng);
		    		}
				// Exact string match, so only "0" shows 待定; a value like "0.0" is shown with the
				// unit.
				if(items.get(position).getResaleAvgPrice().equals("0")){
	    			 hold.dt2.setText("待定");	
	       		}else {
	       			hold.dt2.setText(items.get(position).getResaleAvgPrice()+"元/㎡");
	       			}
				
				// Rate as percent, truncated to at most six characters
				String sfudu ;
				// Since a double's string form has at least three characters, the chain keeps the
				// first min(length, 6) characters: rate "-0.125" gives -12.5, length 5, so
				// "-12.5%"; "0.5" gives "50.0%".
				if((Double.parseDouble(items.get(position).getResaleAvgRate())*100+"").length()>=6) {
		    		sfudu = Double.parseDouble(items.get(position).getResaleAvgRate())*100+"";
		    		sfudu = (sfudu.substring(0,6))+"%";
		    	} else if ((Double.parseDouble(items.get(position).getResaleAvgRate())*100+"").length()>=5) {
		    	    sfudu = Double.parseDouble(items.get(position).getResaleAvgRate())*100+"";
		    	    sfudu = (sfudu.substring(0,5))+"%";
		    	} else if ((Double.parseDouble(items.get(position).getResaleAvgRate())*100+"").length()>=4) {
		    		sfudu = Double.parseDouble(items.get(position).getResaleAvgRate())*100+"";
		    	    sfudu = (sfudu.substring(0,4))+"%";
		    	} else if ((Double.parseDouble(items.get(position).getResaleAvgRate())*100+"").length()>=3) {
		    		sfudu = Double.parseDouble(items.get(position).getResaleAvgRate())*100+"";
		    	    sfudu = (sfudu.substring(0,3))+"%";
		    	} else if ((Double.parseDouble(items.get(position).getResaleAvgRate())*100+"").length()>=2) {
		    		sfudu = Double.parseDouble(items.get(position).getResaleAvgRate())*100+"";
		    	    sfudu = (sfudu.substring(0,2))+"%";
		    	} else {
		    	    sfudu = Double.parseDouble(items.get(position).getResaleAvgRate())*100+"%";
		    	}
				hold.dt4.setText(sfudu);
				
		} catch(Exception e) {
			// A failed parse leaves fields after the failure point showing whatever the recycled
			// view held.
			Toast.makeText(context, "数据加载失败，请重新加载", Toast.LENGTH_LONG).show();
		}
		
		
		// Alternates list1_select on even and list2_select on odd positions.
		if(position%2==0){
			v2.setBackgroundResource(R.drawable.list1_select);	
		} else {
			v2.setBackgroundResource(R.drawable.list2_select);	
			}
		
		
		return v2;
	}

}
