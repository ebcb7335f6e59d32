/*
 * Binds house listings to list rows in one of three layouts chosen by the pd string: the two
 * values compared in getView, and a monthly-price layout for any other value. getCount reports the
 * shared static count, and getView reads the row at that position from the shared static items
 * list. For each row it fills a cached ViewHold, starts an async thumbnail load and wires a
 * selection toggle. Toggle clicks record positions in maphs and hand the whole map to
 * CommonCanshu.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class QuerylistAdapterHistory extends BaseAdapter {

	private int viewResourcesId;
	/**
	 * Static, so every adapter instance and any outside reader share whichever list a constructor
	 * or setItems set last.
	 */
	public static List<QxinxiBean> items;
	private LayoutInflater inflater;
	private AsyncImageLoader asyncImageLoader;
	private String pd;
	/**
	 * Static and shared by all instances; each constructor resets it to 10 whatever the list size.
	 */
	public static int count;
	private Context cc;
	/**
	 * Only the value "history" changes rendering; the four-argument constructor leaves it null.
	 */
	private String shoucang = null;
	/**
	 * Maps row position to the item id as a string; it stays null with the four-argument
	 * constructor, and binding then treats every toggle as unchecked.
	 */
	HashMap<Integer, String> maphs;

	/**
	 * Leaves shoucang and maphs null, so rows get no history styling and no remembered selection.
	 */
	public QuerylistAdapterHistory(Context c, int view,
			List<QxinxiBean> ites, String ss) {
		this.viewResourcesId = view;
		this.items = ites;
		inflater = LayoutInflater.from(c);
		pd = ss;
		count = 10;
		cc = c;
		asyncImageLoader = new AsyncImageLoader();
	}

	public QuerylistAdapterHistory(Context c, int view,
			List<QxinxiBean> ites, String ss,String shoucangs) {
		this.viewResourcesId = view;
		this.items = ites;
		inflater = LayoutInflater.from(c);
		pd = ss;
		count = 10;
		cc = c;
		shoucang = shoucangs;
		maphs = new HashMap<Integer, String>();
		asyncImageLoader = new AsyncImageLoader();
	}

	public List<QxinxiBean> getItems() {
		return items;
	}

	public void setItems(List<QxinxiBean> items) {
		this.items = items;
	}

	/**
	 * Returns count, not items.size(); with count 10 and a 6-item list, positions 6 to 9 throw
	 * inside getView's try block and show the failure toast.
	 */
	@Override
	public int getCount() {
		return count;

	}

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
		ViewHold holder =null;
		String imageurl = null;
		// Inflates only when the list offers no recycled view, storing the looked-up children in a
		// ViewHold as the view's tag; recycled rows reuse that holder.
		if (convertView == null) {
			holder = new ViewHold();
			convertView = inflater.inflate(viewResourcesId, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.image_fugai = (ImageView) convertView.findViewById(R.id.image_moren);
			holder.image2 = (ImageView) convertView.findViewById(R.id.xqimage2);
			holder.tb = (ToggleButton) convertView.findViewById(R.id.toggler);
			holder.tbzf = (ToggleButton) convertView.findViewById(R.id.togglerzf);
			holder.ttime = (TextView) convertView.findViewById(R.id.time);
			holder.t1 = (TextView) convertView.findViewById(R.id.qqt1);
			holder.t4 = (TextView) convertView.findViewById(R.id.qqt4);
			holder.t5 = (TextView) convertView.findViewById(R.id.qqt5);
			holder.t18 = (TextView) convertView.findViewById(R.id.qqt18);
			holder.t28 = (TextView) convertView.findViewById(R.id.qqt28);
			holder.t38 = (TextView) convertView.findViewById(R.id.qqt38);
			holder.t48 = (TextView) convertView.findViewById(R.id.qqt48);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHold) convertView.getTag();
		}

		
		// Any exception while binding is caught, so the row still gets its background and is
		// returned, partly filled.
		try {
			// imageurl stays null when there is no tiny photo, and that null still becomes the
			// tag.
			if (items.get(position).getPhotoTiny()!=null) {
				imageurl= CommonFangfa.tpdq(items.get(position).getPhotoTiny(),items.get(position).getSourceId());
			}
			// Tagging with the URL before loading lets the callback tell whether this recycled
			// view still wants that image; clearing the drawable and showing image_fugai hides the
			// previous row's picture meanwhile.
			holder.image.setTag(imageurl);
			holder.image.setImageDrawable(null);
			holder.image_fugai.setVisibility(View.VISIBLE);
			// 异步加载图片
			ViewHold hold = holder;
			// hold is a copy the callbacks can capture. A cached drawable comes back at once;
			// otherwise the callback later looks the URL up by tag, gets null if the view was
			// rebound to another URL, and drops the stale image.
			Drawable cachedImage = asyncImageLoader.loadDrawable(cc, imageurl, new AsyncImageLoader.ImageCallback1() {
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						ImageView imageViewByTag = (ImageView) hold.image.findViewWithTag(imageUrl);
						if (imageViewByTag != null&&imageDrawable!=null) {
							imageViewByTag.setImageDrawable(imageDrawable);
							hold.image_fugai.setVisibility(View.GONE);
						}
					}
			});
			if (cachedImage != null) {
				holder.image.setImageDrawable(cachedImage);
				holder.image_fugai.setVisibility(View.GONE);
				System.out.println("Drawable cachedImage 缓存中的图片");

			} else {
				System.out.println("Drawable cachedImage  为空");
				
			}
			//标题 
			if (items.get(position).getTitle() != null&&!items.get(position).getTitle().equals("null")) {
				// A title that is the literal text "null" is shown as empty.
				holder.t1.setText(items.get(position).getTitle());
			} else {
				holder.t1.setText("");
			}
			
			// The pd branches below run afterwards and can show a toggle again when the matching
			// CommonCanshu flag is set.
			if ("history".equals(shoucang)) {
				holder.image2.setVisibility(View.VISIBLE);
				holder.tb.setVisibility(View.GONE);
				holder.tbzf.setVisibility(View.GONE);
			} 
			
		
			 // A null pd throws here and lands in the catch.
			 if (pd.equals("二手房")) {
				holder.tbzf.setVisibility(View.GONE);

			    if(CommonCanshu.bppesf) {
			    	holder.image2.setVisibility(View.GONE);
					holder.tb.setVisibility(View.VISIBLE);
					// Checked state is reloaded from maphs on every bind because the toggle is
					// recycled across positions; the listener is replaced each time, so position
					// is the current row.
					holder.tb.setChecked(maphs != null && maphs.containsKey(position));
					holder.tb.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Checking stores position to id, overwriting any earlier entry;
							// unchecking removes it. Because the key is the position, a selection
							// stays with the row slot, not the item, if the list changes.
							if (hold.tb.isChecked()) {
								System.out.println(items.get(position).getId()
										+ "id选中");
								System.out.println(position + "position----");
								maphs.put(position, items.get(position).getId()
										+ "");
								System.out.println(maphs.size() + "maphs.size()");
								CommonCanshu.xuanzhongpd ="以选中";
							} else {
								System.out.println(items.get(position).getId()
										+ "id未被选中");
								maphs.remove(position);
								System.out.println(maphs.size() + "maphs.size()");

							}
							CommonCanshu.setXuanzhong(maphs);
						}
						});
			    } else {
					holder.image2.setVisibility(View.VISIBLE);
					holder.tb.setVisibility(View.GONE);
			    }
				// Html.fromHtml turns the &nbsp; separators into spaces; a price of 120 shows as
				// "120万".
				holder.t5.setText(Html.fromHtml(items.get(position).getPrice()
						+ "万"));
				holder.t4.setText(Html.fromHtml(items.get(position).getFlatType()
						+ "&nbsp;&nbsp;&nbsp;"
						+ items.get(position).getAvgPrice() + "元/㎡"
						+ "&nbsp;&nbsp;&nbsp;" + items.get(position).getType()));
			} else if (pd.equals("新房")) {
				holder.tbzf.setVisibility(View.GONE);
			    if(CommonCanshu.bppesf) {
			    	holder.image2.setVisibility(View.GONE);
					holder.tb.setVisibility(View.VISIBLE);
					holder.tb.setChecked(maphs != null && maphs.containsKey(position));
					holder.tb.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Same logic as the first handler, including setting xuanzhongpd on
							// check.
							if (hold.tb.isChecked()) {
								System.out.println(items.get(position).getId()
										+ "id选中");
								System.out.println(position + "position----");
								maphs.put(position, items.get(position).getId()
										+ "");
								System.out.println(maphs.size() + "maphs.size()");
								CommonCanshu.xuanzhongpd ="以选中";
							} else {
								System.out.println(items.get(position).getId()
										+ "id未被选中");
								maphs.remove(position);
								System.out.println(maphs.size() + "maphs.size()");
								
							}
							CommonCanshu.setXuanzhong(maphs);
						}
						});
			    } else {
					holder.image2.setVisibility(View.VISIBLE);
					holder.tb.setVisibility(View.GONE);
			    }
				System.out.println("xinfang-----gogogogo");
				String Xprice;
				// A price of 0 shows the pending-price text; 8500 shows "8500元 /㎡".
				if (items.get(position).getPrice() == 0) {
					Xprice = "售价待定";
				} else {
					Xprice = items.get(position).getPrice() + "元" + " /㎡";
				}
				String Xmianji;
				// A null flat type throws here and falls into the catch.
				if (items.get(position).getFlatType().equals("")) {
					Xmianji = "暂无户型面积";
				} else {
					Xmianji = items.get(position).getFlatType() + "";
				}

				holder.t5.setText(Html.fromHtml(Xprice));
				holder.t18.setText(Html.fromHtml(items.get(position).getAddress()));
				holder.t28.setText(Html.fromHtml("面积:" + Xmianji));
				holder.t38.setText(Html.fromHtml("开盘:" + items.get(position).getKpTime()));
				holder.t48.setText(Html.fromHtml("交房:" + items.get(position).getJfTime()));

			} else {
				// This layout uses tbzf and the bppzf flag instead of tb and bppesf.
				holder.tb.setVisibility(View.GONE);
			    if(CommonCanshu.bppzf) {
			    	holder.image2.setVisibility(View.GONE);
					holder.tbzf.setVisibility(View.VISIBLE);
					holder.tbzf.setChecked(maphs != null && maphs.containsKey(position));
					holder.tbzf.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Unlike the other two handlers, this one leaves xuanzhongpd alone and
							// reports the map through setXuanzhongzf.
							if (hold.tbzf.isChecked()) {
								System.out.println(items.get(position).getId()
										+ "id选中");
								System.out.println(position + "position----");
								maphs.put(position, items.get(position).getId()
										+ "");
								System.out.println(maphs.size() + "maphs.size()");
								
							} else {
								System.out.println(items.get(position).getId()
										+ "id未被选中");
								maphs.remove(position);
								System.out.println(maphs.size() + "maphs.size()");
								
							}
							CommonCanshu.setXuanzhongzf(maphs);
						}
						});
			    } else {
					holder.image2.setVisibility(View.VISIBLE);
					holder.tbzf.setVisibility(View.GONE);
			    }
				// A price of 2000 shows as "2000元/月".
				holder.t5.setText(Html.fromHtml(items.get(position).getPrice()
						+ "元/月"));
				holder.t4.setText(Html.fromHtml(items.get(position).getFlatting()
						+ "&nbsp;&nbsp;&nbsp;"
						+ items.get(position).getFlatType()
						+ "&nbsp;&nbsp;&nbsp;" + items.get(position).getType()));
			}
			//价格颜色
			holder.t5.setTextColor(Color.RED);
		} catch (Exception e) {
		// Shown once per failing bind, so scrolling through several failing rows shows several
		// toasts.
		Toast.makeText(cc,"数据加载失败，请重新加载", Toast.LENGTH_LONG).show();
		}
		// 改变背景
		if (position % 2 == 0) {
			// Set on every bind because recycled views keep their old background; position 4 gets
			// list1_select, position 5 gets list2_select.
			convertView.setBackgroundResource(R.drawable.list1_select);
		} else {
			convertView.setBackgroundResource(R.drawable.list2_select);
		}
		return convertView;
	}

	/**
	 * Per-row cache of child views, kept as the row's tag so findViewById runs only when a row is
	 * first inflated.
	 */
	static class ViewHold {
		ImageView image, image2, image_fugai;
		TextView t1, t4, t5, t6, t7, ttime, t18, t28, t38;
		TextView t48;
		ToggleButton tb,tbzf;
		ProgressBar pb;
	}

}
