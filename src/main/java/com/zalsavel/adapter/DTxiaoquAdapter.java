/*
 * Lists estates (小区) from DituJWdBean beans. Each row shows name, address and a line of housing
 * counts, plus a photo loaded through the AsyncImageLoader2 singleton. A cover image sits over the
 * photo until the photo appears. The item list and count are static fields, so each new adapter
 * replaces them for all instances. Every step after holder setup runs inside a try that prints and
 * swallows exceptions, so a failing bean leaves its row partly filled. Row backgrounds alternate
 * by position.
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
import com.zalsavel.bean.DituJWdBean;
import com.zalsavel.common.AsyncImageLoader2;
import com.zalsavel.common.CommonFangfa;

import java.util.List;

/**
 * 小区Adapter
 *
 */
public class DTxiaoquAdapter extends BaseAdapter {

	/**
	 * Static and replaced by each constructor call. getCount, getItems and getView all read
	 * whichever list was set last.
	 */
	public static List<DituJWdBean> dttz;
	private LayoutInflater inflater;
	private int viewResourcesId;
	private ImageView image;
	private TextView t1, // 房源名称
			t3, // 地址
			t4;
	/**
	 * The value "3" selects the text with both resale and rent totals. Any other value selects the
	 * single matching-count text.
	 */
	private String resaleORrent;
	/**
	 * Static, overwritten with dqcount by each construction.
	 */
	public static int count;
	private Context cc;

	public DTxiaoquAdapter(Context currContext, int VIEW,
			List<DituJWdBean> ites, String rrent, int dqcount) {
		viewResourcesId = VIEW;
		dttz = ites;
		inflater = LayoutInflater.from(currContext);
		resaleORrent = rrent;
		count = dqcount;
		cc = currContext;
		this.notifyDataSetChanged();
	}

	public List<DituJWdBean> getItems() {
		return this.dttz;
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
			// image_moren is the cover shown over the photo; it is set to GONE once a drawable is
			// shown.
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
			// A final copy, so the anonymous callback can capture this row's holder.
			final Viewhold viewhold = hold;

			String imageurl = null;// 默认的图片路径
			if(dttz.get(position).getPhotoURL() != null){
				// The photo URL is passed through CommonFangfa.tpdq together with the bean's
				// source id. A null photo URL leaves imageurl null, and null goes to the loader
				// and the tag.
				imageurl = CommonFangfa.tpdq(dttz.get(position).getPhotoURL(),dttz.get(position).getSourceId());
			} else {
				imageurl = null;
			}
			
			 // The tag is how the callback checks that this view still wants this URL. When a row
			 // is recycled for another bean, its tag changes and an older load is ignored.
			 hold.image.setTag(imageurl);
		 	 // loading_pic replaces whatever a recycled row showed before the new photo is
		 	 // available.
		 	 hold.image.setImageDrawable(cc.getResources().getDrawable(R.drawable.loading_pic));
			// 异步加载图片
			Drawable cachedImage = AsyncImageLoader2.getInstance().loadDrawable(cc,
					imageurl,
					new AsyncImageLoader2.ImageCallback1() {

						@Override
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							
							// The image view has no children, so findViewWithTag returns the view
							// only if its own tag still equals imageUrl.
							ImageView imageViewByTag = (ImageView) viewhold.image
									.findViewWithTag(imageUrl);
							
							if (imageViewByTag != null
									&& imageDrawable != null) {
								imageViewByTag.setImageDrawable(imageDrawable);
								
								// The cover in the captured holder is hidden only when a non-null
								// drawable has actually been applied.
								viewhold.image_fugai.setVisibility(View.GONE);
								
								DTxiaoquAdapter.this
										.notifyDataSetChanged();
								
								System.out.println("chenlei+++++++++++++++++++++++++++++++");
							}
						}
					});

			//判断缓存中是否存在需要的图片
			if (cachedImage != null) {
				// A cached drawable is shown immediately and the cover hidden in the same step,
				// without waiting for the callback.
				hold.image.setImageDrawable(cachedImage);
				hold.image_fugai.setVisibility(View.GONE);
			}

			hold.t1.setText(dttz.get(position).getEstateName());

			hold.t3.setText(dttz.get(position).getAddress());
			// With "3", the row shows two lines: resale total and rent total, each in blue bold.
			// Otherwise it shows one line with getNumber. A null resaleORrent throws here and is
			// caught below.
			if (resaleORrent.equals("3")) {
				hold.t4.setText(Html
						.fromHtml("二手房总量:&nbsp;<font color='#1E90FF'><strong>"
								+ dttz.get(position).getResaleCount()
								+ "</strong></font>&nbsp;套房源"
								+ "<br>租房总量:&nbsp;<font color='#1E90FF'><strong>"
								+ dttz.get(position).getRentCount()
								+ "</strong></font>&nbsp;套房源 "));
			} else {
				hold.t4.setText(Html
						.fromHtml("约有&nbsp;<font color='#1E90FF'><strong>"
								+ dttz.get(position).getNumber()
								+ "</strong></font>&nbsp;套房源符合条件"));
			}
		} catch (Exception e) {
			System.out.println(e.toString() + "异常");
		}

		// Even positions get list1_select and odd ones get list2_select. This runs outside the
		// try, so even a row whose filling failed gets its stripe.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.list1_select);
		} else {
			convertView.setBackgroundResource(R.drawable.list2_select);
		}

		return convertView;
	}

}
