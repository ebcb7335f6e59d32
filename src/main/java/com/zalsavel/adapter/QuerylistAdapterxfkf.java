/*
 * Turns a list of QkfjlBean records into list rows, building each position's row once and keeping
 * it in viewMap with its ViewHold as the tag. "photo" rows load an image through AsyncImageLoader
 * and show HTML content in t4, while "record" rows hide the image frame and show HTML content in
 * t3. When CommonCanshu.bppkf is set, each row's toggle adds or removes its position and record id
 * in selectedIds and passes the whole map to CommonCanshu.setXuanzhong. items and count are
 * static, so each new adapter replaces the values seen by every instance.
 */
package com.zalsavel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zalsavel.activity.R;
import com.zalsavel.bean.QkfjlBean;
import com.zalsavel.common.AsyncImageLoader;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;

import java.util.HashMap;
import java.util.List;

public class QuerylistAdapterxfkf extends BaseAdapter{

	private LayoutInflater inflater;
	public static List<QkfjlBean> items;
	/**
	 * Row count reported as is by getCount; the first constructor sets it to 5 whatever the list
	 * size.
	 */
	public static int count;
	private String flag;
	private Context context;
	/**
	 * Never reassigned here, so every image url is built by CommonFangfa.tpdq with 0.
	 */
	private int index = 0;
	private AsyncImageLoader asyncImageLoader;
	View currentView = null;
	// Row views are cached per position instead of recycling convertView
	HashMap<Integer,View> viewMap=new HashMap<Integer,View>();
	private int viewResourcesId;
	
	/**
	 * Keys are row positions and values are record ids, so re-checking a row overwrites its entry
	 * instead of adding a second.
	 */
	HashMap<Integer, String> selectedIds;
	

	public QuerylistAdapterxfkf(Context c,int id,List<QkfjlBean> items,String flag){
		this.viewResourcesId=id;
		this.items=items;
		inflater=LayoutInflater.from(c);
		this.flag=flag;
		this.count=5;
		context=c;
		selectedIds=new HashMap<Integer, String>();
		
		asyncImageLoader = new AsyncImageLoader();
	}
	
		public QuerylistAdapterxfkf(Context c,int id,List<QkfjlBean> items,String flag,int count){
		this.viewResourcesId=id;
		this.items=items;
		inflater=LayoutInflater.from(c);
		this.flag=flag;
		this.count=count;
		this.context = c;
		selectedIds=new HashMap<Integer, String>();
		
		asyncImageLoader = new AsyncImageLoader();
	}
		
	public List<QkfjlBean> getItems() {
		return items;
	}


	public void setItems(List<QkfjlBean> items) {
		this.items = items;
	}

	/**
	 * Not bounded by items.size(); if count is 5 and the list holds 3, positions 3 and 4 make
	 * items.get throw inside getView, which shows the toast.
	 */
	public int getCount() {
		
		
		return count;
	}
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	static class ViewHold{
		
		ImageView image,image_fugai;
		FrameLayout frame2;
		LinearLayout frame1,frame3;
		TextView  t1,t28,t38,t18,t48,t5,t6,t7,t3,t4,ttime;
		ToggleButton tb,tbzf;
		}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHold holder = null; 
		String imageurl = null;
		// convertView is ignored; a position's view is inflated on first request and reused for
		// that same position afterwards.
		if(viewMap.get(position)==null){
			holder = new ViewHold();
			currentView = inflater.inflate(viewResourcesId, null);
			holder.frame2 = (FrameLayout) currentView.findViewById(R.id.frame2);
			
			
			holder.image=(ImageView)currentView.findViewById(R.id.image);
			holder.tb=(ToggleButton)currentView.findViewById(R.id.toggler);
			
			holder.t3=(TextView)currentView.findViewById(R.id.qqt3);
			holder.t4=(TextView)currentView.findViewById(R.id.qqt4);
			viewMap.put(position, currentView);
			currentView.setTag(holder);
			
		}
		else{
			
			currentView=viewMap.get(position);
			holder = (ViewHold) currentView.getTag(); 
			
		}
		
		try {
			
			
			if(items.get(position).getType().equals("photo")){
				if(CommonCanshu.picture) {
					if(items.get(position).getUrl()!=null){
						imageurl = CommonFangfa.tpdq(items.get(position).getUrl(),index);
					}
					
					// The url is stored as the tag so the load callback can confirm, through
					// findViewWithTag, that this ImageView still wants that image.
					holder.image.setTag(imageurl);
					final ViewHold hold1 = holder;
					Drawable cachedImage = asyncImageLoader.loadDrawable(context, imageurl, new AsyncImageLoader.ImageCallback1() {
						@Override
						public void imageLoaded(Drawable imageDrawable, String imageUrl) {
							ImageView imageViewByTag = (ImageView) hold1.image.findViewWithTag(imageUrl);
							if (imageViewByTag != null&&imageDrawable!=null) {
								imageViewByTag.setImageDrawable(imageDrawable);
							}
							
						}
				 	});
										
					// A non-null return is shown at once; otherwise the callback sets the drawable
					// only when the tag matches and the drawable is non-null.
					if (cachedImage != null) {
						holder.image.setImageDrawable(cachedImage);
                       System.out.println("Drawable cachedImage 缓存中的图片");
					} else {
						System.out.println("Drawable cachedImage  为空");
					}
				} else {
					holder.frame2.setVisibility(View.GONE);
				}
				
				holder.t4.setText(Html.fromHtml(items.get(position).getContent()));
			}
			
			
			// Both type checks run on their own, so a type other than "photo" or "record" leaves
			// the row's views as inflated.
			if(items.get(position).getType().equals("record")){
				holder.frame2.setVisibility(View.GONE);
				holder.t3.setText(Html.fromHtml(items.get(position).getContent()));
			}
			
			
			 if(CommonCanshu.bppkf){
				 
					holder.tb.setVisibility(View.VISIBLE);
				 	// A new listener replaces the old one on each bind; it captures this call's
				 	// position for the map key.
				 	holder.tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {   
					    
			            @Override   
			            public void onCheckedChanged(CompoundButton buttonView,   
			                    boolean isChecked) {   
			                if(isChecked){   
			                	System.out.println(items.get(position).getRecordId()+"id选中");
			                	System.out.println(position+"position----");
			                	selectedIds.put(position, items.get(position).getRecordId());
			                	System.out.println(selectedIds.size()+"maphs.size()");
			                	CommonCanshu.xuanzhongpd="以选中";
			                }else{   
			                	System.out.println(items.get(position).getRecordId()+"id未被选中");
			                	selectedIds.remove(position);
			                	System.out.println(selectedIds.size()+"maphs.size()");
			                }   
			            		// Runs on both check and uncheck, handing over the same map object
			            		// each time.
			            		CommonCanshu.setXuanzhong(selectedIds);
				           } 
				 	});
			}
			else {
				holder.tb.setVisibility(View.GONE);
			}
			
			
			
        } catch(Exception e) {
        	// Any failure above, such as a null type or an out-of-range position, only shows a
        	// toast; the row is still returned below.
        	Toast.makeText(context, "数据加载失败，请重新加载", Toast.LENGTH_LONG).show();
        }
		
		// Even positions get list1_select and odd ones list2_select, giving alternating
		// backgrounds.
		if(position%2==0){
			currentView.setBackgroundResource(R.drawable.list1_select);	
		}else{
			currentView.setBackgroundResource(R.drawable.list2_select);	
		}
		return currentView;
		}

}
