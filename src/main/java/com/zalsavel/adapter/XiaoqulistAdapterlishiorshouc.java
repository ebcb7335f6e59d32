/*
 * Binds XiaoquList records to list rows. getView inflates a row or reuses one, keeps the row's
 * child views in a ViewHold stored as its tag, then fills the image, name, address, price and rate
 * from the record at that position. getCount shows at most count rows. The list and count are
 * static, so every instance shares them, and each new adapter replaces both. When
 * CommonCanshu.bppxq is set, each row shows a toggle whose state is kept in maphs by position and
 * passed to CommonCanshu after every click.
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
import android.widget.ToggleButton;

import com.zalsavel.activity.R;
import com.zalsavel.bean.XiaoquList;
import com.zalsavel.common.AsyncImageLoader;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;

import java.util.HashMap;
import java.util.List;

public class XiaoqulistAdapterlishiorshouc extends BaseAdapter {
	private LayoutInflater inflater; // 动态布局映射
	private int viewResourcesId; // 自定义列表项的资源ID
	private Context context;
	// 数据项集合
	public static List<XiaoquList> items;
	private AsyncImageLoader asyncImageLoader;
	private String timeMode;
	/**
	 * Row cap read by getCount. It is static, so each constructor call resets it to 10 for every
	 * instance.
	 */
	public static int count;
	/**
	 * Checked rows, as list position mapped to that record's estate id as a string. Keys are
	 * positions, so an entry follows whatever record sits at that index after the list changes.
	 */
	HashMap<Integer, String> maphs;

	/**
	 * Child views of one row, found once at inflation and kept in the row's tag so that recycled
	 * rows skip the lookups.
	 */
	static class ViewHold {
		ImageView image; // 小区图片
		TextView titleText;
		TextView addressText;
		TextView priceText;
		TextView rateText;
		FrameLayout frame2;
		ImageView image2;
		ImageView image_fugai;
		ImageView imagesj;
		ToggleButton selectCheckBox;
		TextView ttime;
	}

	/**
	 * Stores the list in the shared static field and resets count to 10, which affects every other
	 * instance as well.
	 */
	public XiaoqulistAdapterlishiorshouc(Context context, int viewResourceId,
			List<XiaoquList> items, String timeMode) {
		this.viewResourcesId = viewResourceId;
		XiaoqulistAdapterlishiorshouc.items = items;
		inflater = LayoutInflater.from(context);
		this.timeMode = timeMode;
		XiaoqulistAdapterlishiorshouc.count = 10;
		this.context = context;
		maphs = new HashMap<>();
		asyncImageLoader = new AsyncImageLoader();
	}

	public List<XiaoquList> getItems() {
		return items;
	}

	/**
	 * Only swaps the shared static list; the caller must notify the adapter for the rows to
	 * redraw.
	 */
	public void setItems(List<XiaoquList> items) {
		XiaoqulistAdapterlishiorshouc.items = items;
	}

	/**
	 * Returns the smaller of the list size and count. For example, 25 items with count 10 give 10,
	 * and 4 items give 4. A null list throws inside the try and yields 0.
	 */
	public int getCount() {
		int num = 0;
		try {
			if (items.size() > count) {
				num = count;
			} else {
				num = items.size();
			}
		} catch (Exception e) {
			System.out.println(e + "异常，请查找我。");
		}
		return num;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHold holder;
		if (convertView == null) {
			holder = new ViewHold();
			convertView = inflater.inflate(viewResourcesId, null);
			// 找到图片控件
			holder.image = (ImageView) convertView.findViewById(R.id.xqimage);
			holder.frame2 = (FrameLayout) convertView.findViewById(R.id.frame2);
			// 找到文本控件
			holder.titleText = (TextView) convertView.findViewById(R.id.xqtitle);
			holder.imagesj = (ImageView) convertView.findViewById(R.id.imagesj);
			holder.addressText = (TextView) convertView.findViewById(R.id.t2);
			holder.priceText = (TextView) convertView.findViewById(R.id.dbt2);
			holder.rateText = (TextView) convertView.findViewById(R.id.dbt4);
			holder.image_fugai = (ImageView) convertView
					.findViewById(R.id.image_moren);
			holder.image2 = (ImageView) convertView.findViewById(R.id.xqimage2);
			// 找到控件
			holder.ttime = (TextView) convertView.findViewById(R.id.time);
			holder.selectCheckBox = (ToggleButton) convertView
					.findViewById(R.id.togglerxq);
			// The tag lets the else branch below get the holder back when this view returns as
			// convertView.
			convertView.setTag(holder);

		} else {
			holder = (ViewHold) convertView.getTag();
		}
		// Any exception while binding, such as a non-numeric source id or a null rate, shows a
		// toast and leaves the row partly filled. The background below is still set.
		try {
			if (CommonCanshu.picture) {
				String imageurl = null;
				
				System.out.println(items.get(position).getPhotoURL()
						+ "items.get(position).getPhotoURL()");
				System.out.println(items.get(position).getSourceId()
						+ "items.get(position).getSourceId()");
				// Both null and the literal text "null" mean no photo, which leaves imageurl null.
				if (items.get(position).getPhotoURL() != null
						&& !items.get(position).getPhotoURL().equals("null")) {
					imageurl = CommonFangfa
							.tpdq(items.get(position).getPhotoURL(), Integer.parseInt(items.get(position).getSourceId()));
				}
				System.out.println(imageurl + "iamgeurl");
				// Tagging the view with its URL before loading lets the callback check that this
				// recycled view still wants that image. The old picture is cleared, and
				// image_fugai covers the slot until an image arrives.
				holder.image.setTag(imageurl);
				holder.image.setImageDrawable(null);
				holder.image_fugai.setVisibility(View.VISIBLE);
				Drawable cachedImage = asyncImageLoader.loadDrawable(context,
						imageurl, new AsyncImageLoader.ImageCallback1() {

							@Override
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								// findViewWithTag matches the view itself only while its tag still
								// equals imageUrl, so a row reused for another record ignores a
								// late image.
								ImageView imageViewByTag = (ImageView) holder.image
										.findViewWithTag(imageUrl);
								if (imageViewByTag != null
										&& imageDrawable != null) {
									imageViewByTag.setImageDrawable(imageDrawable);
									holder.image_fugai.setVisibility(View.GONE);
								}
							}
						});
				// A drawable returned directly is shown at once and the cover hidden, without
				// waiting for the callback.
				if (cachedImage != null) {
					holder.image.setImageDrawable(cachedImage);
					holder.image_fugai.setVisibility(View.GONE);
				}
			} else {
				holder.frame2.setVisibility(View.GONE);
				holder.image2.setVisibility(View.VISIBLE);
			}
			// A null timeMode leaves ttime as the layout sets it; otherwise ttime is shown with
			// the record's time.
			if (timeMode == null) {
				holder.titleText.setText(items.get(position).getEstateName());
			} else {
				holder.ttime.setVisibility(View.VISIBLE);
				holder.titleText.setText(items.get(position).getEstateName());
				
				holder.ttime.setText(items.get(position).getTime());
			}
			if(items.get(position).getAddress() != null && !items.get(position).getAddress().equals("null")){
				holder.addressText.setText(items.get(position).getAddress());
			}else {
				holder.addressText.setText("暂无");
			}
			
			// The price gets its unit only when it is not null, "null" or "0"; otherwise 待定 is
			// shown.
			if (items.get(position).getResaleAvgPrice() != null  && !items.get(position).getResaleAvgPrice().equals("null") && !items.get(position).getResaleAvgPrice().equals("0")) {
				System.out.println(items.get(position).getResaleAvgPrice());
				holder.priceText.setText(items.get(position).getResaleAvgPrice() + "元/㎡");
			} else {
				holder.priceText.setText("待定");
			}
			// A negative rate picks the jiang drawable, and zero or above picks sheng.
			if (Double.parseDouble(items.get(position).getResaleAvgRate()) < 0) {
				holder.imagesj.setBackgroundResource(R.drawable.jiang);
			} else {
				holder.imagesj.setBackgroundResource(R.drawable.sheng);
			}
			// 涨跌幅百分比，最多保留前几位字符
			String sfudu;
			// Takes the rate times 100 in Double's text form and cuts it to at most six
			// characters, without rounding. For example, "0.125" gives 12.5, shown as "12.5%", and
			// "-0.25" gives "-25.0%".
			if ((Double.parseDouble(items.get(position).getResaleAvgRate()) * 100 + "").length() >= 6) {
				sfudu = (Double.parseDouble(items.get(position)
						.getResaleAvgRate()) * 100 + "").substring(0, 6)+ "%";
			} else if ((Double.parseDouble(items.get(position)
					.getResaleAvgRate()) * 100 + "").length() >= 5) {
				sfudu = (Double.parseDouble(items.get(position)
						.getResaleAvgRate()) * 100 + "").substring(0, 5)+ "%";
			} else if ((Double.parseDouble(items.get(position)
					.getResaleAvgRate()) * 100 + "").length() >= 4) {
				sfudu = (Double.parseDouble(items.get(position)
						.getResaleAvgRate()) * 100 + "").substring(0, 4)+ "%";
			} else if ((Double.parseDouble(items.get(position)
					.getResaleAvgRate()) * 100 + "").length() >= 3) {
				sfudu = (Double.parseDouble(items.get(position)
						.getResaleAvgRate()) * 100 + "").substring(0, 3)+ "%";
			}else if ((Double.parseDouble(items.get(position)
					.getResaleAvgRate()) * 100 + "").length() >= 2) {
				sfudu = (Double.parseDouble(items.get(position)
						.getResaleAvgRate()) * 100 + "").substring(0, 2)+ "%";
			}else{
				sfudu = (Double.parseDouble(items.get(position)
						.getResaleAvgRate()) * 100) + "%";
			}
			holder.rateText.setText(sfudu);

			if (CommonCanshu.bppxq) {
					holder.image2.setVisibility(View.GONE);
					holder.selectCheckBox.setVisibility(View.VISIBLE);
					// The checked state comes from maphs rather than from the recycled toggle, so
					// a reused row does not keep the previous row's state.
					holder.selectCheckBox.setChecked(maphs.containsKey(position));
					// A new listener replaces the old one on each bind and captures this position.
					// isChecked already reflects the click when onClick runs.
					holder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(holder.selectCheckBox.isChecked()){
								System.out.println(items.get(position).getEstateId()+"id选中");
								System.out.println(position+"position----");
								maphs.put(position, String.valueOf(items.get(position).getEstateId()));
									System.out.println(maphs.size()+"maphs.size()");
							}else {
								System.out.println(items.get(position).getEstateId()+"id未被选中");
								maphs.remove(position);
								System.out.println(maphs.size()+"maphs.size()");
							}
							// The whole map is handed to CommonCanshu after every change.
							CommonCanshu.setXuanzhongxq(maphs);
						}
					});

			} else {
				// Outside selection mode the toggle is hidden, but maphs keeps any earlier
				// entries.
				holder.image2.setVisibility(View.GONE);
				holder.selectCheckBox.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Toast.makeText(context, "数据加载失败，请重新加载", Toast.LENGTH_LONG).show();
		}
		/*
		 * 设置列表项间隔色
		 */
		if (position % 2 == 0) {
			// Even positions get list1_select and odd ones list2_select. This is set outside the
			// try, so it applies even when binding failed.
			convertView.setBackgroundResource(R.drawable.list1_select);
		} else {
			convertView.setBackgroundResource(R.drawable.list2_select);
		}
		return convertView;
	}
}
