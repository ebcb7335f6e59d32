/*
 * Binds listing records to list rows for three kinds of listing, chosen by type: "二手房", "新房", and
 * any other value, which is handled as a rental. getView inflates or reuses a row, caches its
 * views in ViewHold, loads a thumbnail through AsyncImageLoader, fills the text fields for the
 * kind, and wires toggle buttons whose checked rows are collected in maphs and pushed to
 * CommonCanshu. The row count and the item list are static, so every instance of the adapter
 * shares them. Flags in CommonCanshu (picture, bppesf, bppzf, bppsckf, scflg) decide which
 * controls each row shows.
 */
package com.zalsavel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zalsavel.activity.R;
import com.zalsavel.activity.xinfang.XinfangKanFangJiLu;
import com.zalsavel.activity.xinfang.XinfangXiangxi;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.common.AsyncImageLoader;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;

import java.util.HashMap;
import java.util.List;

public class QuerylistAdapterlishiorshouc extends BaseAdapter  {

	/**
	 * Row count reported to the list. Both constructors reset it to 10, and because it is static
	 * and shared by every instance, code elsewhere can change how many rows appear without
	 * touching the list.
	 */
	public static int count;
	/**
	 * Only the five-argument constructor sets this. The value "history" hides both selection
	 * toggles before the type branch runs.
	 */
	private String shoucang=null;
	private LayoutInflater inflater = null;
    private int viewResourcesId = 0; // view布局的资源id
    /**
     * Static, so constructing another adapter or calling setItems replaces the list seen by all
     * instances.
     */
    public static List<QxinxiBean> items = null; // 实体类集合
    private String type;
    private Context context;
    private AsyncImageLoader asyncImageLoader;//图片
    /**
     * Maps a row position to the id of the listing checked there. Only the five-argument
     * constructor creates it, so it stays null with the four-argument one, and rows then render
     * unchecked.
     */
    HashMap<Integer,String> maphs;
    
	/**
	 * Holds a row's looked-up child views in the row's tag, so findViewById runs once per inflated
	 * row rather than on every bind.
	 */
	static class ViewHold {
        TextView t1,t4,t5,t6,t7,ttime,t18,t28,t38,t48,t99;
		ToggleButton tb,tbzf;
        ImageView image,image_fugai;
		LinearLayout lhxx_btn,lhkf_btn,Layout1,Layout2;
        FrameLayout frame2;
    }
	
	public QuerylistAdapterlishiorshouc(Context context, int viewResourcesId,List<QxinxiBean> items, String type  ) {
        this.viewResourcesId = viewResourcesId;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.type=type;
        this.count=10;
        this.context=context;
        asyncImageLoader=new AsyncImageLoader();

	}
	
	public QuerylistAdapterlishiorshouc(Context context, int viewResourcesId,List<QxinxiBean> items, String type,String shoucang  ) {
        this.viewResourcesId = viewResourcesId;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.type=type;
        this.count=10;
        this.context=context;
        this.shoucang=shoucang;
        maphs=new HashMap<Integer,String>();
        asyncImageLoader=new AsyncImageLoader();
	}

	public List<QxinxiBean> getItems() {
        return items;
    }

    public void setItems(List<QxinxiBean> items) {
        this.items = items;
    }

	@Override
	public int getCount() {
		// Returns the static count, not items.size(), so the number of rows is whatever count was
		// last set to.
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns no item object; row data is read from items by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// views cached. Otherwise the cached holder is reused, and its fields still show the
		// previous row until they are set below.
		if (convertView == null) {
            viewHold = new ViewHold();
            convertView = inflater.inflate(viewResourcesId, null);
            viewHold.frame2= (FrameLayout) convertView.findViewById(R.id.frame2);
            viewHold.image = (ImageView) convertView.findViewById(R.id.image);
            viewHold.image_fugai=(ImageView) convertView.findViewById(R.id.image_moren);
            viewHold.tb = (ToggleButton) convertView.findViewById(R.id.toggler);
            viewHold.tbzf = (ToggleButton) convertView.findViewById(R.id.togglerzf);
            viewHold.ttime= (TextView) convertView.findViewById(R.id.time);
            viewHold.t1 = (TextView) convertView.findViewById(R.id.qqt1);
            viewHold.t4 = (TextView) convertView.findViewById(R.id.qqt4);
            viewHold.t5 = (TextView) convertView.findViewById(R.id.qqt5);
            viewHold.t18 = (TextView) convertView.findViewById(R.id.qqt18);
            viewHold.t28 = (TextView) convertView.findViewById(R.id.qqt28);
            viewHold.t38 = (TextView) convertView.findViewById(R.id.qqt38);
            viewHold.t48 = (TextView) convertView.findViewById(R.id.qqt48);
            viewHold.t99 = (TextView) convertView.findViewById(R.id.qqt99);
            viewHold.Layout1 = (LinearLayout) convertView.findViewById(R.id.Layout1);
            viewHold.Layout2 = (LinearLayout) convertView.findViewById(R.id.Layout2);
            viewHold.lhxx_btn = (LinearLayout) convertView.findViewById(R.id.lhxx_btn);
            viewHold.lhkf_btn = (LinearLayout) convertView.findViewById(R.id.lhkf_btn);
             convertView.setTag(viewHold);
        } else {
        	viewHold = (ViewHold) convertView.getTag();
        }
        
	try {//加载图片开始
	if (CommonCanshu.picture) {

	    // The thumbnail address is built from the tiny photo and the source id by
	    // CommonFangfa.tpdq. With no tiny photo the url is null.
	    final String url;
		if (items.get(position).getPhotoTiny()!=null) {
			url = CommonFangfa.tpdq(items.get(position).getPhotoTiny(), items
					.get(position).getSourceId());
		} else {
			url = null;
		}
		
		// Tagging the image with its url lets the async callback tell whether this ImageView still
		// belongs to the same row when the download finishes.
		viewHold.image.setTag(url);//在这里使用setTag方法

		// 预加载一张图片，用类AsyncImageLoader异步加载
		Drawable cachedImage = asyncImageLoader.loadDrawable(context,
                url, new AsyncImageLoader.ImageCallback1() {
                    @Override
                    public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                        // findViewWithTag on the image itself returns it only while its tag still
                        // equals imageUrl. If the row was recycled and retagged meanwhile, the
                        // result is null and the late drawable is dropped.
                        ImageView imageViewByTag = (ImageView) viewHold.image.findViewWithTag(imageUrl);
                        if (imageViewByTag != null && imageDrawable != null) {
                        	imageViewByTag.setImageDrawable(imageDrawable);
                        	viewHold.image_fugai.setVisibility(View.GONE);
                        }
                    }
                });
		//获取Image中的图片
		if (cachedImage != null) {
			
			// A cache hit is shown at once and the overlay image_fugai is hidden. On a miss the
			// old picture is cleared and the overlay is shown until the callback fills the image.
			viewHold.image.setImageDrawable(cachedImage);
			viewHold.image_fugai.setVisibility(View.GONE);
			System.out.println("Drawable cachedImage 缓存中的图片");
		}else{
			System.out.println("Drawable cachedImage  为空");
			viewHold.image.setImageDrawable(null);
			viewHold.image_fugai.setVisibility(View.VISIBLE);
		}
	
	} else {
		// With pictures turned off, the whole image frame is hidden.
		viewHold.frame2.setVisibility(View.GONE);
	}//加载图片结束

	// The literal string "null" is treated like a missing title and shown as empty text.
	if (items.get(position).getTitle() != null && !items.get(position).getTitle().equals("null")) {
			viewHold.t1.setText(items.get(position).getTitle());
	}else {
			viewHold.t1.setText("");
	}
		
	// The type branch below runs afterwards and makes a toggle visible again when its flag is on,
	// so this hiding holds only where that flag is off.
	if ("history".equals(shoucang)) {
			viewHold.tb.setVisibility(View.GONE) ;
			viewHold.tbzf.setVisibility(View.GONE) ;
	}
     
       System.out.println("pd.equals(二手房)----====="+type);
       if (type.equals("二手房")) {
	   
		viewHold.tbzf.setVisibility(View.GONE) ;
		if (CommonCanshu.bppesf==true) {
			viewHold.tb.setVisibility(View.VISIBLE);//展现二手房的多选按钮
			// A recycled row takes its checked state from maphs rather than keeping the previous
			// row's; with maphs null it is unchecked.
			viewHold.tb.setChecked(maphs != null && maphs.containsKey(position));
			viewHold.tb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					if (viewHold.tb.isChecked()) {
						
						System.out.println(items.get(position).getId()+"id选中");
						System.out.println(position+"position----");
						// Keyed by position, so unchecking removes exactly this row. For example,
						// checking row 3 whose id is 57 stores 3 -> "57", and unchecking it
						// removes key 3.
						maphs.put(position, items.get(position).getId()+"");//map集合角标和二手房编号对应		
						System.out.println(maphs.size()+"maphs.size()");
						CommonCanshu.xuanzhongpd="以选中";//选中二手房
					}else {
						System.out.println(items.get(position).getId()+"id未被选中");
						maphs.remove(position);
						System.out.println(maphs.size()+"maphs.size()");
					}
					// The whole map is handed over after each click, so the shared selection
					// matches the rows checked so far.
					CommonCanshu.setXuanzhong(maphs);//二手房编号
				}
			});
		} else {
			viewHold.tb.setVisibility(View.GONE) ;
		}
		viewHold.t5.setText(Html.fromHtml(items.get(position).getPrice()+"万"));
		// Html.fromHtml turns the &nbsp; runs into spaces that separate layout, average price and
		// type.
		viewHold.t4.setText(Html.fromHtml(items.get(position).getFlatType()
				+"&nbsp;&nbsp;&nbsp;"+items.get(position).getAvgPrice()+"元/㎡"+"&nbsp;&nbsp;&nbsp;"+items.get(position).getType()));
	} 
	else if (type.equals("新房")) {
		System.out.println("xinfang-----gogogogo1111");
		
		viewHold.tbzf.setVisibility(View.GONE);
		System.out.println("xinfang-----gogogogo12222");
		if (CommonCanshu.bppesf) {
			viewHold.tb.setVisibility(View.VISIBLE);
			System.out.println("xinfang-----gogogogo3333");
			// Same selection handling as the second-hand branch, sharing the same maphs and
			// CommonCanshu.setXuanzhong.
			viewHold.tb.setChecked(maphs != null && maphs.containsKey(position));
			viewHold.tb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					if (viewHold.tb.isChecked()) {
						
						System.out.println(items.get(position).getId()+"id选中");
						System.out.println(position+"position----");
						maphs.put(position, items.get(position).getId()+"");
						System.out.println(maphs.size()+"maphs.size()");
						CommonCanshu.xuanzhongpd="以选中";
					}else {
						System.out.println(items.get(position).getId()+"id未被选中");
						maphs.remove(position);
						System.out.println(maphs.size()+"maphs.size()");
					}
					CommonCanshu.setXuanzhong(maphs);
				}
			});
		} else {
			viewHold.tb.setVisibility(View.GONE) ;
		}
		
		
		if(CommonCanshu.bppsckf){
			
			// Only the row at scflg gets the alternate Layout2, and its listing id is published in
			// scflgID.
			if(CommonCanshu.scflg==position){
				   viewHold.Layout1.setVisibility(View.GONE);
				   viewHold.Layout2.setVisibility(View.VISIBLE);
				   CommonCanshu.scflgID = items.get(position).getId()+"";
			} else {
				   viewHold.Layout1.setVisibility(View.VISIBLE);
				   viewHold.Layout2.setVisibility(View.GONE);
			}
			// Listeners are reattached on every bind, so a recycled row opens the listing now at
			// this position, not the one it showed before.
			viewHold.lhxx_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent= new Intent(context,XinfangXiangxi.class);
					intent.putExtra("id",items.get(position).getId()+"");
					intent.putExtra("zufang","小区");
					intent.putExtra("address",items.get(position).getAddress());
					intent.putExtra("sourceId",items.get(position).getSourceId());
					intent.putExtra("estateId",items.get(position).getId()+"");
					intent.putExtra("estateName",items.get(position).getTitle());
					intent.putExtra("flatType",items.get(position).getFlatType());
					intent.putExtra("photoTiny",items.get(position).getPhotoTiny());
					intent.putExtra("latLon_1", items.get(position).getLatLon_0());
					intent.putExtra("latLon_0", items.get(position).getLatLon_1());
					System.out.println(items.get(position).getLatLon_0()+"精度二手房");
					System.out.println(items.get(position).getLatLon_1()+"纬度二手房");
					context.startActivity(intent);
				}
			});
			
			viewHold.lhkf_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Opens the viewing-record screen with this listing's title and id, a fixed
					// contact text and an empty sub-number.
					Intent intent= new Intent(context,XinfangKanFangJiLu.class);
				    intent.putExtra("xinfangName",items.get(position).getTitle());
				    intent.putExtra("xinfangid",items.get(position).getId()+"");
				    intent.putExtra("contactway","电话暂无");
				    intent.putExtra("subtelno","");
					context.startActivity(intent);
				}
			});
			
			System.out.println("xinfangjilu+ xiangxi");
		}else {
			viewHold.Layout1.setVisibility(View.VISIBLE);
			viewHold.Layout2.setVisibility(View.GONE);
			// With the feature off, every row shows Layout1 and the published id is cleared.
			CommonCanshu.scflgID ="";
		}
		System.out.println("xinfang-----gogogogo000000000000");
		String Xprice="";
		// A price of 0 means no price is set, so a fixed text replaces the per-square-metre price.
		if (items.get(position).getPrice()==0) {
			Xprice="售价待定";
		} else {
			Xprice=String.valueOf(items.get(position).getPrice())+"元 /㎡";//单价
		}
		
		String Xmianji="";
		// An empty flat type gets a fixed fallback text. A null flat type makes equals throw,
		// which the catch below turns into the toast.
		if (items.get(position).getFlatType().equals("")) {
			Xmianji="暂无户型面积";
		} else {
			Xmianji=String.valueOf(items.get(position).getFlatType());//面积
		}
		viewHold.t5.setText(Html.fromHtml(Xprice));//售价
		viewHold.t18.setText(Html.fromHtml(items.get(position)
					.getAddress()));//地址
		viewHold.t28.setText(Html.fromHtml("面积:"+Xmianji));//面积
		
		viewHold.t38.setText(Html.fromHtml("开盘:"+items.get(position).getKpTime()));//开盘时间
		viewHold.t48.setText(Html.fromHtml("交房:"+items.get(position).getJfTime()));//交房时间
		viewHold.t99.setText(Html.fromHtml("看房记录:图片"+items.get(position).getPhotoNum()+"张，文章"+items.get(position).getRecordNum()+"件，声音"+items.get(position).getVoiceNum()+"件"));//看房记录
		
		}else {
			// Any type other than the two above is shown as a rental: the shared toggle tb is
			// hidden and the rental toggle tbzf is used instead.
			viewHold.tb.setVisibility(View.GONE) ;
			if (CommonCanshu.bppzf==true) {
				viewHold.tbzf.setVisibility(View.VISIBLE);//展现租房的多选按钮
				viewHold.tbzf.setChecked(maphs != null && maphs.containsKey(position));
				viewHold.tbzf.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						if (viewHold.tbzf.isChecked()) {
							
							System.out.println(items.get(position).getId()+"id选中");
							System.out.println(position+"position----");
							maphs.put(position, items.get(position).getId()+"");//map集合角标和租房编号对应		
							System.out.println(maphs.size()+"maphs.size()");
						}else {
							System.out.println(items.get(position).getId()+"id未被选中");
							maphs.remove(position);
							System.out.println(maphs.size()+"maphs.size()");
						}
						// Rental selections go to setXuanzhongzf and, unlike the other two
						// branches, leave xuanzhongpd unchanged.
						CommonCanshu.setXuanzhongzf(maphs);//租房编号
					}
				});
			} else {
				viewHold.tbzf.setVisibility(View.GONE) ;
			}
			viewHold.t5.setText(Html.fromHtml(items.get(position).getPrice()+"元/月"));//总价
			viewHold.t4.setText(Html.fromHtml(items.get(position)
					.getFlatting()+"&nbsp;&nbsp;&nbsp;"
					+items.get(position).getFlatType()+"&nbsp;&nbsp;&nbsp;"
					+items.get(position).getType()));
			
		}

        } catch (Exception e) {
        	// Any exception while binding leaves the row partly filled and shows a toast; the row
        	// is still returned.
        	Toast.makeText(context, "数据加载失败，请重新加载", Toast.LENGTH_LONG).show();
		}
	// Backgrounds alternate by parity: positions 0, 2, 4 use list1_select and 1, 3, 5 use
	// list2_select.
	if (position % 2 == 0) {
		convertView.setBackgroundResource(R.drawable.list1_select);
	}else {
		convertView.setBackgroundResource(R.drawable.list2_select);
	}
		return convertView;
	}
	
}
