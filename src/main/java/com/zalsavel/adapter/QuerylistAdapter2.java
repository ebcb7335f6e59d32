/*
 * Binds QxinxiBean listings to recycled list rows and keeps each row's child views in a Viewhold
 * stored as the row's tag. getView fetches the AsyncImageLoader2 singleton on every call to show a
 * thumbnail when CommonCanshu.picture is on. It then fills the title, badges and a price line
 * whose format depends on whether pd equals "二手房". In this layout t4 joins the detail fields with
 * fewer separators. The list and count are static, so all instances read what the latest
 * constructor or setItems call stored, and the list-based constructor also keeps the shoucang
 * argument.
 */
package com.zalsavel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.activity.R;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.common.AsyncImageLoader2;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;

import java.util.List;

public class QuerylistAdapter2 extends BaseAdapter{

	private int viewResourcesId;
	private LayoutInflater inflater;  // 通过 inflater 可以得到 View 对象 
	public static List<QxinxiBean> items;
	public static int count;
	private String pd;
	/**
	 * Set only by the list-based constructor; the count-based one leaves it null.
	 */
	private String shoucang=null;
	private Context cc;



	

	
	/**
	 * Takes the row count from the caller; when it exceeds items.size(), the extra positions throw
	 * inside getView's try and keep only inflated or recycled content.
	 */
	public QuerylistAdapter2(Context context,
			int viewResourcesId, List<QxinxiBean> items, String pd,int count) {
		super();
		this.viewResourcesId = viewResourcesId;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.pd=pd;
		this.count=count;
		cc=context;
	}
	
	/**
	 * This constructor reports one row per item in the list.
	 */
	public QuerylistAdapter2(Context context,
			 int viewResourcesId, List<QxinxiBean> items, String pd,String shoucang) {
		super();
		this.viewResourcesId = viewResourcesId;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.pd=pd;
		// A null list gives 0 rows, so getView never touches items.
		count=items==null?0:items.size();
		cc=context;
		this.shoucang=shoucang;
	}

	public List<QxinxiBean> getItems() {
		return items;
	}

	/**
	 * Changes the shared list but not count, so getCount still returns the old value.
	 */
	public void setItems(List<QxinxiBean> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return count;
	}

	/**
	 * Returns null and every id is 0, so callers index getItems() for a row's bean.
	 */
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
		//查找控件
		
		String imageurl = null;
		
		Viewhold viewhold = null;
		// Inflates and looks up child views only for a new row; recycled rows take their cached
		// Viewhold from the tag.
		if(convertView == null){
			viewhold = new Viewhold();
			// 通过 inflater 获取到 View 对象
			convertView = inflater.inflate(viewResourcesId,null);
        	viewhold.frame2=(FrameLayout) convertView.findViewById(R.id.frame2);
			viewhold.image  = (ImageView) convertView.findViewById(R.id.image);
			viewhold.imagexf  = (ImageView) convertView.findViewById(R.id.xinfang);
			viewhold.imagejs  = (ImageView) convertView.findViewById(R.id.jishou);
			viewhold.image_fugai=(ImageView) convertView.findViewById(R.id.image_moren);		
			viewhold.ttime = (TextView)convertView.findViewById(R.id.time);
			viewhold.t1 = (TextView)convertView.findViewById(R.id.qqt1);
			viewhold.t2 = (TextView)convertView.findViewById(R.id.qqt2);
			viewhold.t4 = (TextView)convertView.findViewById(R.id.qqt4);
			viewhold.t5 = (TextView)convertView.findViewById(R.id.qqt5);
			viewhold.t8 = (TextView)convertView.findViewById(R.id.qqt8);
			convertView.setTag(viewhold);
		}else{
			viewhold = (Viewhold) convertView.getTag();
		}
		try {
			if(CommonCanshu.picture){
				if(items.get(position).getPhotoTiny()!=null){
					imageurl=CommonFangfa.tpdq(items.get(position).getPhotoTiny(),items.get(position).getSourceId());
				}			
				// Tagging with the URL lets the callback check that the row still shows this
				// listing; the tag stays null without a tiny photo.
				viewhold.image.setTag(imageurl);
				// 预设一个图片
				
				viewhold.image.setImageDrawable(cc.getResources().getDrawable(R.drawable.loading_pic));
				final Viewhold hold = viewhold;
				// 通过 AsyncImageLoader 确定如何加载图片
				Drawable cachedImage1 = AsyncImageLoader2.getInstance().loadDrawable(cc, imageurl,
						new AsyncImageLoader2.ImageCallback1() {
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								// findViewWithTag matches the view itself, so a row retagged after
								// recycling yields null and the late drawable is skipped.
								ImageView imageViewByTag = (ImageView) hold.image
										.findViewWithTag(imageUrl);

								if (imageViewByTag != null && imageDrawable != null) {
									imageViewByTag.setImageDrawable(imageDrawable);
									hold.image_fugai.setVisibility(View.GONE);
								}

							}
						});
				// 如果在缓存中有该图片, 则为该 ImageView 匹配其对应的图片
				if (cachedImage1 != null) {
					// An immediately returned drawable replaces the loading picture and hides the
					// image_fugai overlay; with null, the callback does this later.
					viewhold.image.setImageDrawable(cachedImage1);
					viewhold.image_fugai.setVisibility(View.GONE);
					System.out.println("Drawable cachedImage 缓存中的图片");
				}else{
					System.out.println("Drawable cachedImage  为空");
				}
				
				
				System.out.println(imageurl+"imageurl");
			}else{
				// With pictures off the whole image frame is hidden.
				viewhold.frame2.setVisibility(View.GONE);
			}
		
	
			viewhold.t1.setText(items.get(position).getTitle());
			if(items.get(position).isXinfang()){
				
				viewhold.imagexf.setVisibility(View.VISIBLE);
				System.out.println(items.get(position).isXinfang()+"--------------------------------------------------------------------------------------------------");
			}else{
				viewhold.imagexf.setVisibility(View.GONE);
				System.out.println(items.get(position).isXinfang()+"--------------------------------------------------------------------------------------------------");
			}
			if(items.get(position).isJishou()){
				viewhold.imagejs.setVisibility(View.VISIBLE);
			}else{
				viewhold.imagejs.setVisibility(View.GONE);
			}
			if(pd.equals("二手房")){
			viewhold.t5.setText(Html.fromHtml(items.get(position).getPrice()+"万"));
			
			// Only the first "|" separates fields here, e.g. getFaceto F, flat type T, type Y and
			// area 90 give "F|TY90㎡".
			viewhold.t4.setText(Html.fromHtml(items.get(position).getFaceto() +"|"+items.get(position).getFlatType()+items.get(position).getType()
					+items.get(position).getArea()+"㎡"));
			
			viewhold.t2.setText(items.get(position).getAvgPrice()+"元 /㎡");
			}else{
				// Any other pd uses "元/月" and concatenates getFlatting, getFlatType, getType and
				// getArea with no separators; t2 keeps any recycled text.
				viewhold.t5.setText(Html.fromHtml(items.get(position).getPrice()+"元/月"));
				
				viewhold.t4.setText(Html.fromHtml(items.get(position).getFlatting()+items.get(position).getFlatType()+items.get(position).getType()
						+ items.get(position).getArea()+"㎡"));
			}
			viewhold.t5.setTextColor(Color.parseColor("#FF7F50"));
			viewhold.t8.setText(items.get(position).getRts());
			System.out.println(position+"position");
		} catch (Exception e) {
			// Any exception stops binding the rest of the row and is only printed; striping below
			// still runs.
			System.out.println("数据加载失败querylistadapter"+e.toString());
		}
		
	 // Even positions use list1_select and odd ones list2_select; e.g. position 5 gives 5 % 2 = 1
	 // and list2_select.
	 if(position%2==0){  
    	 convertView.setBackgroundResource(R.drawable.list1_select);
    }  
    else  
    {  
    	 convertView.setBackgroundResource(R.drawable.list2_select);
    } 
		
		return convertView;
	}
	
	/**
	 * Holds the child views of one inflated row so recycled rows skip findViewById.
	 */
	static class Viewhold{
		
		ImageView image;
		ImageView imagexf;
		ImageView imagejs;
		TextView t1;
		TextView t2;
        TextView t4;
		TextView t5;
		TextView t6;
		TextView t7;
		TextView ttime;
		TextView t8;
		ImageView image_fugai;
		FrameLayout frame2;
	}
}
