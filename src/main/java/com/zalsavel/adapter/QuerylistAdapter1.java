/*
 * Binds QxinxiBean listings to recycled list rows, caching each row's child views in a Viewhold
 * kept as the row's tag. Each getView call optionally loads a thumbnail through the shared
 * AsyncImageLoader2 instance when CommonCanshu.picture is on, then sets the title and badge icons.
 * pd then picks one of three text layouts: "二手房" with a sale price, "新房" with four extra text
 * views (t18 to t48), or a default monthly-price layout. The list and count are static, so all
 * instances share the values stored by the latest constructor or setItems call.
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

public class QuerylistAdapter1 extends BaseAdapter{

	private int viewResourcesId;
	private LayoutInflater inflater;  // 通过 inflater 可以得到 View 对象 
	/**
	 * Static although assigned through this; a new adapter replaces the list that older instances
	 * read.
	 */
	public static List<QxinxiBean> items;
	/**
	 * Reported by getCount and set apart from items, so it may differ from items.size().
	 */
	public static int count;
	private String pd;
	private AsyncImageLoader2 asyncImageLoader;
	private Context cc;



	/**
	 * shoucang is not kept. This constructor reports one row per item in the list.
	 */
	public QuerylistAdapter1(Context context,
			 int viewResourcesId, List<QxinxiBean> items, String pd,String shoucang) {
		super();
		this.viewResourcesId = viewResourcesId;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.pd=pd;
		// Calls items.size() directly, so this constructor needs a non-null list.
		count=items.size();
		cc=context;
		asyncImageLoader=AsyncImageLoader2.getInstance();
	}
	
	/**
	 * Uses the caller's count as the row count. Positions at or past items.size() throw inside
	 * getView's try, and those rows keep only their inflated or recycled content.
	 */
	public QuerylistAdapter1(Context context,
			int viewResourcesId, List<QxinxiBean> items, String pd,int count) {
		super();
		this.viewResourcesId = viewResourcesId;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.pd=pd;
		this.count=count;
		cc=context;
		asyncImageLoader=AsyncImageLoader2.getInstance();
		this.notifyDataSetChanged();
	}


	

	public List<QxinxiBean> getItems() {
		return items;
	}

	/**
	 * Swaps the shared list but leaves count as it was, so the row count changes only through a
	 * constructor.
	 */
	public void setItems(List<QxinxiBean> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return count;
	}

	/**
	 * Returns null and id 0 for every row; callers reach the beans through getItems.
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
		// Inflates and caches child views only when no row is being recycled; recycled rows
		// recover their Viewhold from the tag.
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
			// The four extra views are looked up for every layout, and only the "新房" branch writes
			// to them, so they may be null in layouts that lack them.
			viewhold.t18 = (TextView)convertView.findViewById(R.id.qqt18);
			viewhold.t28 = (TextView)convertView.findViewById(R.id.qqt28);
			viewhold.t38 = (TextView)convertView.findViewById(R.id.qqt38);
			viewhold.t48 = (TextView)convertView.findViewById(R.id.qqt48);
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
				// Tagging the view with its URL lets the async callback tell whether the row still
				// belongs to this listing; the tag is null when there is no tiny photo.
				viewhold.image.setTag(imageurl);
				// 预设一个图片
				viewhold.image.setImageDrawable(cc.getResources().getDrawable(R.drawable.loading_pic));
				final Viewhold hold = viewhold;
				// 通过 AsyncImageLoader 确定如何加载图片
				Drawable cachedImage1 = asyncImageLoader.loadDrawable(cc, imageurl,
						new AsyncImageLoader2.ImageCallback1() {
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								// findViewWithTag also checks the view itself, so after the row is
								// recycled and retagged it returns null and the late image is
								// ignored.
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
					viewhold.image.setImageDrawable(cachedImage1);
					viewhold.image_fugai.setVisibility(View.GONE);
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
		
			System.out.println("pd-------------------------------"+pd);
		
			// Example: price 85 gives "85万", and t4 joins four fields with "|", e.g. "F|T|Y|90㎡".
			if(pd.equals("二手房")){
				viewhold.t5.setText(Html.fromHtml(items.get(position).getPrice()+"万"));
				
				viewhold.t4.setText(Html.fromHtml(items.get(position).getFaceto() +"|"+items.get(position).getFlatType()+"|"+items.get(position).getType()+"|"
						+ items.get(position).getArea()+"㎡"));
				
				viewhold.t2.setText(items.get(position).getAvgPrice()+"元 /㎡");
			}else if(pd.equals("新房")){
				System.out.println("xinfang-----gogogogo");
				
				String Xprice="";
				// A price of exactly 0 shows 售价待定 instead of a number; a price of 12000 gives
				// "12000元 /㎡".
				if(items.get(position).getPrice()==0){
					Xprice="售价待定";
				}else{
					Xprice=String.valueOf(items.get(position).getPrice())+"元 /㎡";
				}
				String Xmianji="";
				// An empty flat type shows 暂无户型面积. A null one throws inside the try, so t5 and the
				// four extra views of this row are not set.
				if(items.get(position).getFlatType().equals("")){
					Xmianji="暂无户型面积";
				}else{
					Xmianji=String.valueOf(items.get(position).getFlatType());
				}
				viewhold.t5.setText(Html.fromHtml(Xprice));
				// The address and the three labelled lines go through Html.fromHtml, so any markup
				// in them is rendered rather than shown literally.
				viewhold.t18.setText(Html.fromHtml(items.get(position).getAddress()));
				viewhold.t28.setText(Html.fromHtml("面积:"+Xmianji));
				viewhold.t38.setText(Html.fromHtml("开盘:"+items.get(position).getKpTime()));
				viewhold.t48.setText(Html.fromHtml("交房:"+items.get(position).getJfTime()));
			}else{
				// Any pd other than the two named values uses "元/月" and getFlatting; t2 is not
				// written, so a recycled row keeps its old t2 text.
				viewhold.t5.setText(Html.fromHtml(items.get(position).getPrice()+"元/月"));
				
				viewhold.t4.setText(Html.fromHtml(items.get(position).getFlatting()+"|"+items.get(position).getFlatType()+"|"+items.get(position).getType()+"|"
						+ items.get(position).getArea()+"㎡"));
				
			}
			viewhold.t5.setTextColor(Color.parseColor("#FF7F50"));
			
			// "新房" rows get a single space in t8, which overwrites getRts text left by a recycled
			// row of another kind.
			if(pd.equals("新房")){
				viewhold.t8.setText(" ");
			}else{
				viewhold.t8.setText(items.get(position).getRts());
			}
			
			
			System.out.println(position+"position");
		} catch (Exception e) {
			// Any exception ends binding for this row and is only printed; the row is still
			// striped and returned.
			System.out.println("数据加载失败QuerylistAdapter1"+e.toString());
		}
		
	 // Even positions use list1_select and odd ones list2_select; e.g. position 4 gives 4 % 2 = 0
	 // and list1_select.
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
	 * Holds one row's child views, including the four used only by the "新房" layout.
	 */
	static class Viewhold{
		
		ImageView image;
		ImageView imagexf;
		ImageView imagejs;
		TextView t1,t18;
		TextView t2,t28;
        TextView t4,t38;
		TextView t5;
		TextView t6;
		TextView t7;
		TextView ttime;
		TextView t8,t48;
		ImageView image_fugai;
		FrameLayout frame2;
	}
}
