/*
 * Shows drawable resources, passed as an int array of resource ids, in a Gallery. On every getView
 * the resource is decoded into a bitmap and set as the ImageView's background. The most recently
 * decoded bitmap and its drawable live in fields that each call overwrites. removeBitmap releases
 * only that last bitmap.
 */
package com.zalsavel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class CopyOfOneGalleryAdapter extends BaseAdapter {
	Context context;
	int[] listurl;
	Gallery gallery = null;
	Bitmap bitmap;
	Drawable drawable;
	ImageView imageView;

	public CopyOfOneGalleryAdapter(Context c, int[] list, Gallery gallery) {
		this.listurl = list;
		context = c;
		this.gallery = gallery;
	}

	@Override
	public int getCount() {
		return listurl.length;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;

		if (convertView == null) {
			hold = new ViewHold();
			convertView = new ImageView(context);
			hold.iv = (ImageView) convertView;
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of 4. inPurgeable and inInputShareable let the
		// system reclaim the decoded pixels and decode them again when needed.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片

		hold.iv.setAdjustViewBounds(true);
		hold.iv.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		// The resource is decoded again on every call, even when a recycled view shows the same
		// position. The bitmap field then points at this newest decode.
		bitmap = BitmapFactory.decodeResource(context.getResources(),
				listurl[position], opt);

		drawable = new BitmapDrawable(bitmap);
		hold.iv.setBackgroundDrawable(drawable);
		
		
		return convertView;
	}

	/**
	 * Clears the drawable field, recycles the last decoded bitmap and requests a garbage
	 * collection. Bitmaps decoded by earlier getView calls are not held here.
	 */
	public void removeBitmap() {
		System.out
				.println("removebitmap------------------------------------");
		drawable = null;
		if (null != bitmap) {
			bitmap.recycle();
			System.gc();
		}
	}

	static class ViewHold {
		ImageView iv;

	}
}
