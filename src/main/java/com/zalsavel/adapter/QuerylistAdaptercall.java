/*
 * Binds a list of QxinxiBean listings to ListView rows for three kinds of listing chosen by pd:
 * second-hand (二手房), new (新房), and everything else, which is treated as rentals. getView reuses
 * rows through ViewHold and loads a thumbnail through AsyncImageLoader only when
 * CommonCanshu.picture is set. It then fills the text fields for the chosen kind. Toggle buttons
 * record checked rows in maphs (position to item id) and pass the whole map to CommonCanshu after
 * each click. The row count comes from the static count, not from items, so every instance shares
 * it and each constructor resets it to 10.
 */
package com.zalsavel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zalsavel.activity.R;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.common.AsyncImageLoader;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;

import java.util.HashMap;
import java.util.List;

public class QuerylistAdaptercall extends BaseAdapter {
	private LayoutInflater inflater; //动态布局映射
	private int viewResourcesId; //要实例化的布局文件ID
	public List<QxinxiBean> items; //列表项数据  listView表项值
	/**
	 * Static, so every adapter instance reads and writes the same value. Each constructor sets it
	 * back to 10, and getCount returns it unchanged.
	 */
	public static int count; //界面上表项个数,该属性值也控制Adapter中取数据时的业务逻辑
	private AsyncImageLoader asyncImageLoader;
	private Context cc;
	private String pd;
	private String shoucang=null;
	/**
	 * Keys are row positions and values are the item id as a string, so a selection stays with its
	 * position, not with its bean, if items is replaced or reordered. It stays null when the
	 * four-argument constructor is used.
	 */
	HashMap<Integer, String> maphs; //存放条目

	//pd是否是二手房,控制代码块中取值的不同
	public QuerylistAdaptercall(Context c, int view, List<QxinxiBean> ites,String ss) {
		viewResourcesId=view;
		items=ites;
		inflater=LayoutInflater.from(c);//解析
		pd=ss;
		count=10;
		cc=c;
		asyncImageLoader = new AsyncImageLoader(); //下载图片的类
	}
/**
 * Only this constructor sets shoucang and creates maphs. getView compares shoucang, and the
 * toggle listeners write into maphs.
 */
public QuerylistAdaptercall(Context c, int view, List<QxinxiBean> ites,String ss,String shoucanga) {
	viewResourcesId=view;
	items=ites;
	inflater=LayoutInflater.from(c);
	pd=ss;
	count=10;
	cc=c;
	shoucang=shoucanga;
	maphs=new HashMap<Integer, String>();
	asyncImageLoader = new AsyncImageLoader(); //下载图片的类
}

	public List<QxinxiBean> getItems() {
	return items;
}

public void setItems(List<QxinxiBean> items) {
	this.items = items;
}


//外部访问界面上表项个数,该属性值也控制Adapter中取数据时的业务逻辑
	public int getCount() {
		// Returns count rather than items.size(). If count is larger than the list,
		// items.get(position) in getView throws inside its try, and that row shows the failure
		// Toast instead of data.
		return count;
	}

	public Object getItem(int position) {
		// Always null, and getItemId always returns 0, so callers that need the bean must read it
		// from items by position.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		//convertView是listView 的一个表项布局
		if (convertView == null) {  //用于优化列表项
			// A new row is inflated and its child views are looked up once. A recycled row takes
			// them back from its tag, so every field below must be set on each call or it keeps
			// the previous row's value.
			hold = new ViewHold();
			
			convertView = inflater.inflate(viewResourcesId, null);
			hold.frame2 = (FrameLayout) convertView.findViewById(R.id.frame2);
			hold.image = (ImageView) convertView.findViewById(R.id.image);//背景图
			hold.image_fugai = (ImageView) convertView.findViewById(R.id.image_moren);
			hold.tb=(ToggleButton) convertView.findViewById(R.id.toggler);
			hold.tbzf=(ToggleButton) convertView.findViewById(R.id.togglerzf);
			hold.ttime=(TextView) convertView.findViewById(R.id.time);
			hold.t1 = (TextView) convertView.findViewById(R.id.qqt1);//楼盘名称
			hold.t4= (TextView) convertView.findViewById(R.id.qqt4);//户型 平方米 精装
			hold.t5 = (TextView) convertView.findViewById(R.id.qqt5);//总价
			hold.t18 = (TextView) convertView.findViewById(R.id.qqt18);//地址
			hold.t28 = (TextView) convertView.findViewById(R.id.qqt28);//面积 
			hold.t38 = (TextView) convertView.findViewById(R.id.qqt38);//开盘 
			hold.t48 = (TextView) convertView.findViewById(R.id.qqt48);//交房 
			
			convertView.setTag(hold); //将ViewHold保存到视图的标签中,复用时取出
		} else {
			hold = (ViewHold) convertView.getTag();	
		}
		try
		{
			if(CommonCanshu.picture) //当以文字模式(无图模式)显示列表时，不用联网下载图片
			{
				//设置tag后,可用view.getTag()返回tag的值
				//获得图片地址
				String imageurl=null;
				if(items.get(position).getPhotoTiny()!=null)
				{
				 imageurl=CommonFangfa.tpdq(items.get(position).getPhotoTiny(),items.get(position).getSourceId());
				}
				 // The tag holds the URL this view currently expects. When a recycled row is
				 // rebound its tag changes, so findViewWithTag in the callback returns null for a
				 // late image, and that image is not drawn onto the wrong row.
				 hold.image.setTag(imageurl);//以图片地址作为tag
				 //缓存方式下载图片
				 Drawable cachedImage = asyncImageLoader.loadDrawable(cc, imageurl, new AsyncImageLoader.ImageCallback1() {
					 //imageDrawable流   imageUrl地址字符串
						public void imageLoaded(Drawable imageDrawable, String imageUrl) {
							//拿到imageView
							ImageView imageViewByTag = (ImageView) hold.image.findViewWithTag(imageUrl);
							// Both the view and the drawable must be present before the
							// placeholder overlay is hidden.
							if (imageViewByTag != null&imageDrawable!=null) {
								imageViewByTag.setImageDrawable(imageDrawable);
								hold.image_fugai.setVisibility(View.GONE);
							}
							
						}
					});
				 // A cache hit is shown at once. On a miss the old image is cleared and the
				 // image_moren overlay is shown until the callback arrives, so a reused row never
				 // shows the previous picture.
				 if(cachedImage!=null)//缓存中已有图片
				 {
					 hold.image.setImageDrawable(cachedImage);
					 hold.image_fugai.setVisibility(View.GONE);
					 System.out.println("Drawable cachedImage 缓存中的图片");
					 }else
				 {
					 hold.image.setImageDrawable(null);
					 hold.image_fugai.setVisibility(View.VISIBLE);
					 System.out.println("Drawable cachedImage  为空");
					 }
				
			}else
			{
				// Text-only mode hides the whole image frame.
				hold.frame2.setVisibility(View.GONE);
			}
			
			
			// A title holding the literal text "null" is treated like a missing title and shows
			// empty text.
			if(items.get(position).getTitle()!=null&&!items.get(position).getTitle().equals("null"))
			{
				
				hold.t1.setText(items.get(position).getTitle());
			}else
			{
				hold.t1.setText("");
			}
			if("history".equals(shoucang))
			{
				hold.tb.setVisibility(View.GONE);
				hold.tbzf.setVisibility(View.GONE);
			}
			if(pd.equals("二手房"))  //二手房  ---------------------------------
			{
				hold.tbzf.setVisibility(View.GONE);
				// Restores the checked state from maphs on every bind, because a recycled
				// ToggleButton still carries the state of the row that used it before.
				hold.tb.setChecked(maphs != null && maphs.containsKey(position));
				// The toggle shows only when this flag is set. The listener is replaced on each
				// bind, so the position it captures matches the row being shown.
				if(CommonCanshu.bppesfcall)
				{
					//true为显示
					hold.tb.setVisibility(View.VISIBLE);
					//可选按钮
					hold.tb.setOnClickListener(new View.OnClickListener() {
					
						public void onClick(View v) {
						// The click has already flipped the button, so isChecked gives the new
						// state. Checked adds position and id to maphs, unchecked removes the
						// entry, and the whole map goes to CommonCanshu either way. xuanzhongpd is
						// set only on check.
						if(hold.tb.isChecked())
						{
							System.out.println(items.get(position).getId()+"id选中"); //选中按钮
							
							System.out.println(position+"position----");
							maphs.put(position, items.get(position).getId()+"");
							System.out.println(maphs.size()+"maphs.size()");
							CommonCanshu.xuanzhongpd="以选中";
						}else
						{
						
							System.out.println(items.get(position).getId()+"id未被选中");
							maphs.remove(position);
							System.out.println(maphs.size()+"maphs.size()");
						}
						CommonCanshu.setXuanzhong(maphs);
					}}); 
					
					
				}else
				{
					hold.tb.setVisibility(View.GONE);
				}
				hold.t5.setText(Html.fromHtml(items.get(position).getPrice()+"万"));// 总价
				// The &nbsp; entities keep the three-space gaps, which plain spaces would lose
				// once Html.fromHtml collapses whitespace.
				hold.t4.setText(Html.fromHtml(items.get(position).getFlatType()+"&nbsp;&nbsp;&nbsp;"+items.get(position).getAvgPrice()+"元/㎡"+"&nbsp;&nbsp;&nbsp;"+items.get(position).getType()));
			}
			else if(pd.equals("新房"))   //新房---------------------
			{
				hold.tbzf.setVisibility(View.GONE);
				hold.tb.setChecked(maphs != null && maphs.containsKey(position));
				if(CommonCanshu.bppesfcall)
				{
					//true为显示
					hold.tb.setVisibility(View.VISIBLE);
					//可选按钮
					hold.tb.setOnClickListener(new View.OnClickListener() {
					
						public void onClick(View v) {
						if(hold.tb.isChecked())
						{
							System.out.println(items.get(position).getId()+"id选中");
							
							System.out.println(position+"position----");
							maphs.put(position, items.get(position).getId()+"");
							System.out.println(maphs.size()+"maphs.size()");
							CommonCanshu.xuanzhongpd="以选中";
						}else
						{
						
							System.out.println(items.get(position).getId()+"id未被选中");
							maphs.remove(position);
							System.out.println(maphs.size()+"maphs.size()");
						}
						
						CommonCanshu.setXuanzhong(maphs);
					}});
					
					
				}else
				{
					hold.tb.setVisibility(View.GONE);
				}
				System.out.println("xinfang-----gogogogo000000000000");
				String Xprice;
				//解析bean中的数据
				if(items.get(position).getPrice()==0)  //价格待定
				{
					// A price of 0 means no price is set yet and shows 售价待定. Any other value is
					// shown with 元 /㎡ appended.
					Xprice="售价待定";
				}else
				{
					Xprice=String.valueOf(items.get(position).getPrice())+"元 /㎡";
				}
				String Xmianji;
				if(items.get(position).getFlatType().equals(""))
				{
					// An empty flat type shows 暂无户型面积 instead of leaving a blank after 面积:.
					Xmianji="暂无户型面积";
				}else
				{
					Xmianji=String.valueOf(items.get(position).getFlatType());
				}
				//写数据到列表中
				hold.t5.setText(Html.fromHtml(Xprice));// 总价
				hold.t18.setText(Html.fromHtml(items.get(position).getAddress()));//地址
				hold.t28.setText(Html.fromHtml("面积:"+Xmianji));//面积
				hold.t38.setText(Html.fromHtml("开盘:"+items.get(position).getKpTime()));//开盘 
				hold.t48.setText(Html.fromHtml("交房:"+items.get(position).getJfTime()));//交房 
			}
			
			
			else                                   //租房------------------------
			{   hold.tb.setVisibility(View.GONE);
			// Any pd other than 二手房 or 新房 lands here. It uses the rental toggle tbzf, its own flag
			// bppzfcall and setXuanzhongzf, while the sale toggle tb is hidden.
			hold.tbzf.setChecked(maphs != null && maphs.containsKey(position));
			
			if(CommonCanshu.bppzfcall)
			{
				//true为显示
				hold.tbzf.setVisibility(View.VISIBLE);
				//可选按钮
				hold.tbzf.setOnClickListener(new View.OnClickListener() {
				
					public void onClick(View v) {
					// Same add and remove logic as the sale toggles, but CommonCanshu.xuanzhongpd
					// is left untouched.
					if(hold.tbzf.isChecked())
					{
						
						System.out.println(items.get(position).getId()+"id选中");
						
						maphs.put(position, items.get(position).getId()+"");
						System.out.println(maphs.size()+"maphs.size()");
						
					}else
					{
					
						System.out.println(items.get(position).getId()+"id未被选中");
						maphs.remove(position);
						System.out.println(maphs.size()+"maphs.size()");

					}
					
					CommonCanshu.setXuanzhongzf(maphs);
				}});
				
				
			}else
			{
				hold.tbzf.setVisibility(View.GONE);
			}
			hold.t5.setText(Html.fromHtml(items.get(position).getPrice()+"元/月"));// 月租
			
			hold.t4.setText(Html.fromHtml(items.get(position).getFlatting()+"&nbsp;&nbsp;&nbsp;"+items.get(position).getFlatType()+"&nbsp;&nbsp;&nbsp;"+items.get(position).getType()));
			}}catch(Exception e)
		{
			//捕捉异常
			Toast.makeText(cc, "数据加载失败，请重新加载",Toast.LENGTH_LONG).show();
			
		}
		      //实现奇偶不同颜色
				if(position%2==0)
				{
					// Runs on every call, including after a caught failure, so a recycled row gets
					// the stripe for its new position: positions 0, 2 and 4 use list1_select, and
					// 1, 3 and 5 use list2_select.
					convertView.setBackgroundResource(R.drawable.list1_select);
				}else
				{
					convertView.setBackgroundResource(R.drawable.list2_select);
				}
				
		return convertView;
	
	}
	
	/** 
	 *
	 * 它存在的意义是为了减少系统的时间。
	 * 减少频繁的findViewById对系统造成的资源消耗。
	 */
	static class ViewHold {
	
		TextView t1;//楼盘名 
		TextView t4;//户型等信息
		TextView t5;//总价
		TextView t6;
		TextView t7;
		TextView ttime;
		ImageView image;
		ToggleButton tb;//按钮值
		ToggleButton tbzf;//按钮值
		ImageView image_fugai;
		FrameLayout frame2;
		TextView t18;
		TextView t28;
		TextView t38;
		TextView t48;
	}

	
	
}
