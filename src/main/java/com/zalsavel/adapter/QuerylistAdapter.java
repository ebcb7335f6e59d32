/*
 * Binds a list of QxinxiBean listings to list-view rows and reuses inflated rows through a
 * Viewhold kept in each row's tag, so child views are looked up once per inflated row. getView
 * fills a row in three steps. First, when CommonCanshu.picture is on, it shows a thumbnail through
 * the shared AsyncImageLoader2 instance. Second, it sets the title and two badge icons. Third, it
 * writes price and detail text in a format chosen by whether pd equals "二手房". The list and row
 * count are static, so every instance reads whatever list and count the latest constructor or
 * setItems call stored.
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

public class QuerylistAdapter extends BaseAdapter{

	private int viewResourcesId;
	private LayoutInflater inflater;  // 通过 inflater 可以得到 View 对象 
	/**
	 * Static although assigned through this, so building a new adapter replaces the list that any
	 * older instance reads.
	 */
	public static List<QxinxiBean> items;
	/**
	 * The row count reported to the list view is set separately from items, so it need not match
	 * items.size().
	 */
	public static int count;
	/**
	 * Chooses the text layout in getView: only the exact value "二手房" takes the sale-price branch,
	 * any other value takes the monthly branch, and a null value throws inside the try.
	 */
	private String pd;
	private AsyncImageLoader2 asyncImageLoader;
	private Context cc;



	/**
	 * shoucang is not kept. This constructor reports one row per item in the list.
	 */
	public QuerylistAdapter(Context context,
			 int viewResourcesId, List<QxinxiBean> items, String pd,String shoucang) {
		super();
		this.viewResourcesId = viewResourcesId;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.pd=pd;
		// A null list yields a count of 0, so the list view asks for no rows and getView never
		// reads items.
		count=items==null?0:items.size();
		cc=context;
		// 创建AsyncImageLoader对象
		asyncImageLoader=AsyncImageLoader2.getInstance();
	}
	
	/**
	 * Takes the row count from the caller instead of the list. When count exceeds items.size(),
	 * getView throws IndexOutOfBoundsException inside its try for the extra positions, and those
	 * rows keep whatever content they were inflated or recycled with.
	 */
	public QuerylistAdapter(Context context,
			int viewResourcesId, List<QxinxiBean> items, String pd,int count) {
		super();
		this.viewResourcesId = viewResourcesId;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.pd=pd;
		this.count=count;
		cc=context;
		// 创建AsyncImageLoader对象
		asyncImageLoader=AsyncImageLoader2.getInstance();
		this.notifyDataSetChanged();
	}


	

	public List<QxinxiBean> getItems() {
		return items;
	}

	/**
	 * Replaces the shared list without touching count, so getCount keeps the previous value until
	 * a constructor sets it again.
	 */
	public void setItems(List<QxinxiBean> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return count;
	}

	/**
	 * Always returns null and every id is 0, so callers needing a row's bean must index getItems()
	 * themselves.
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
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// children are cached in a Viewhold stored as the tag; later calls recover them from the
		// tag.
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
				// The URL becomes the image view's tag before loading starts, so the callback can
				// check that the row still shows this listing; it stays null when there is no tiny
				// photo.
				viewhold.image.setTag(imageurl);
				// 预设一个图片
				viewhold.image.setImageDrawable(cc.getResources().getDrawable(R.drawable.loading_pic));
				final Viewhold hold = viewhold;
				// 通过 AsyncImageLoader 确定如何加载图片
				Drawable cachedImage1 = asyncImageLoader.loadDrawable(cc, imageurl,
						new AsyncImageLoader2.ImageCallback1() {
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								// findViewWithTag also matches the view itself, so it returns null
								// once the recycled row has been retagged with another URL, and
								// the late image is dropped instead of landing on the wrong
								// listing.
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
				
			}else{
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
			// Example: price 85 gives "85万" in t5, and t4 joins getFaceto, getFlatType, getType
			// and getArea with "|", e.g. "F|T|Y|90㎡".
			if(pd.equals("二手房")){
			viewhold.t5.setText(Html.fromHtml(items.get(position).getPrice()+"万"));
			
			viewhold.t4.setText(Html.fromHtml(items.get(position).getFaceto() +"|"+items.get(position).getFlatType()+"|"+items.get(position).getType()+"|"
					+ items.get(position).getArea()+"㎡"));
			
			viewhold.t2.setText(items.get(position).getAvgPrice()+"元 /㎡");
			}else{
				// Other pd values show the price with "元/月" and use getFlatting in place of
				// getFaceto. t2 is not written here, so a recycled row keeps its earlier t2 text.
				viewhold.t5.setText(Html.fromHtml(items.get(position).getPrice()+"元/月"));

				viewhold.t4.setText(Html.fromHtml(items.get(position).getFlatting()+"|"+items.get(position).getFlatType()+"|"+items.get(position).getType()+"|"
						+ items.get(position).getArea()+"㎡"));
				
				
			}
			viewhold.t5.setTextColor(Color.parseColor("#FF7F50"));
			viewhold.t8.setText(items.get(position).getRts());
			
			System.out.println(position+"position");
		} catch (Exception e) {
			// Any exception stops filling the rest of the row and is only printed; the row is
			// still returned and gets its background below.
			System.out.println("数据加载失败querylistadapter"+e.toString());
		}
		
	 // Even positions get list1_select and odd ones list2_select, e.g. position 3 gives 3 % 2 = 1
	 // and list2_select. This runs outside the try, so the striping holds even when binding
	 // failed.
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
	 * Caches one inflated row's child views so recycled rows skip findViewById.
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
