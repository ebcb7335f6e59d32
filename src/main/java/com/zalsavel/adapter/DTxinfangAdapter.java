/*
 * Lists new-build projects (新房) from QxinxiBean beans. Each row shows title, address and an HTML
 * block with average price, area, opening time and handover time. The photo comes from
 * getPhotoTiny through the AsyncImageLoader2 singleton, with a cover image until the photo loads.
 * The item list is static, so each new adapter replaces it for all instances. Row filling runs
 * inside a try that prints and swallows exceptions, and rows alternate background by position.
 */
package com.zalsavel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsavel.activity.R;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.common.AsyncImageLoader2;

import java.util.List;

/**
 * 新房Adapter
 *
 */
public class DTxinfangAdapter extends BaseAdapter {

	/**
	 * Static and reassigned by every constructor call. getCount and getView read the latest list.
	 */
	public static List<QxinxiBean> dttz;
	private LayoutInflater inflater;
	private int viewResourcesId;
	private ImageView image;
	private TextView t1, // 房源名称
			t3, // 地址
			t4; // 均价
	private String resaleORrent;
	public static int count;
	private Context cc;

	public DTxinfangAdapter(Context currContext, int VIEW,
			List<QxinxiBean> ites, String rrent) {
		viewResourcesId = VIEW;
		dttz = ites;
		inflater = LayoutInflater.from(currContext);
		resaleORrent = rrent;
		// The static count is set to a fixed 10, whatever the list size.
		count = 10;
		cc = currContext;
	}

	public List<QxinxiBean> getItems() {
		return dttz;
	}

	public int getCount() {
		return dttz.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	static class Viewhold {
		TextView t1, t3, t4;
		ProgressBar pb;
		ImageView image, image_fugai;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Viewhold hold;
		if (convertView == null) {
			hold = new Viewhold();
			convertView = inflater.inflate(viewResourcesId, null);
			hold.image_fugai = (ImageView) convertView
					.findViewById(R.id.image_moren);
			hold.image = (ImageView) convertView.findViewById(R.id.xqimage);
			hold.t1 = (TextView) convertView.findViewById(R.id.t1);
			hold.t3 = (TextView) convertView.findViewById(R.id.t3);
			hold.t4 = (TextView) convertView.findViewById(R.id.t4);
			convertView.setTag(hold);
		} else {
			hold = (Viewhold) convertView.getTag();
		}
		try {
			final Viewhold viewhold = hold;

			//图片路径
			String imageurl = null;
			//判断图片是否存在
			if(dttz.get(position).getPhotoTiny() != null){
				// The tiny photo URL is used as given. When it is null, imageurl stays null.
				imageurl = dttz.get(position).getPhotoTiny();
			} else {
				imageurl = null;
			}
			
			 // This tag lets the callback tell whether this view still shows the bean whose photo
			 // just loaded.
			 hold.image.setTag(imageurl);
			// 异步加载图片
			Drawable cachedImage = AsyncImageLoader2.getInstance().loadDrawable(
					cc, imageurl, new AsyncImageLoader2.ImageCallback1() {
						@Override
						public void imageLoaded(Drawable imageDrawable,
								String toString) {

							// The image view has no children, so this returns the view only when
							// its own tag still matches the loaded URL. Otherwise the result is
							// dropped.
							ImageView imageViewByTag = (ImageView) viewhold.image
									.findViewWithTag(toString);

							//判断图片是否存在
							if (imageViewByTag != null
									&& imageDrawable != null) {
								imageViewByTag.setImageDrawable(imageDrawable);
								
								// The cover is hidden on the captured holder only after a real
								// drawable has been set.
								viewhold.image_fugai.setVisibility(View.GONE);
								
								DTxinfangAdapter.this
										.notifyDataSetChanged();
								
								System.out.println("chenlei+++++++++++++++++++++++++++++++");
							}

						}
					});

			//判断缓存中是否存在需要的图片
			if (cachedImage != null) {
				hold.image.setImageDrawable(cachedImage);
				hold.image_fugai.setVisibility(View.GONE);
				System.out.println("Drawable cachedImage 缓存中的图片");
			} else {
				System.out.println("Drawable cachedImage  为空");
				// Without a cached photo, the image is cleared and the cover made visible again. A
				// recycled row therefore never keeps the previous project's photo or its hidden
				// cover.
				hold.image.setImageDrawable(null);
				hold.image_fugai.setVisibility(View.VISIBLE);
			}

			hold.t1.setText(dttz.get(position).getTitle());
			hold.t3.setText(dttz.get(position).getAddress());
			String Xprice;
			String Xmianji;
			// A price of 0 shows 售价待定 (price to be decided). Any other price is shown followed by
			// 元 /㎡.
			if (dttz.get(position).getPrice() == 0) {
				Xprice = "售价待定";
			} else {
				Xprice =  dttz.get(position).getPrice() + "元 /㎡";
			}
			// An empty flat type shows 暂无户型面积 (no unit area yet). A null flat type throws, and the
			// catch leaves t4 unset for this row.
			if (dttz.get(position).getFlatType().equals("")) {
				Xmianji = "暂无户型面积";
			} else {
				Xmianji = dttz.get(position).getFlatType() + "";
			}
			// Builds four lines separated by <br>: price, area, opening time and handover time,
			// each value in bold inside a blue font tag.
			hold.t4.setText(Html
					.fromHtml("均价:&nbsp;<font color='#1E90FF'><strong>"
							+ Xprice
							+ "</strong></font>&nbsp;"
							+ "<br>面积:&nbsp;<font color='#1E90FF'><strong>"
							+ Xmianji
							+"</strong><br>开盘:&nbsp;<font color='#1E90FF'><strong>"
							+ dttz.get(position).getKpTime()
							+ "</strong><br>交房:&nbsp;<font color='#1E90FF'><strong>"
							+ dttz.get(position).getJfTime() + "</strong>"));
		} catch (Exception e) {
			System.out.println(e.toString() + "异常");
		}

		// Even positions use list1_select and odd ones use list2_select. This runs outside the
		// try, so every row gets its stripe.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.list1_select);
		} else {
			convertView.setBackgroundResource(R.drawable.list2_select);
		}

		return convertView;
	}

}
