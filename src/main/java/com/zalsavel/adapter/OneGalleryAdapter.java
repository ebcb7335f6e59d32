/*
 * Shows each drawable resource id from an int array as a full-size image in a Gallery. Each
 * getView call decodes its resource again with memory-saving options and reuses the ImageView
 * through a holder stored in the view tag. The bitmap and drawable fields keep only the last
 * decoded image, which removeBitmap can recycle.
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

public class OneGalleryAdapter extends BaseAdapter { 

	int[] listurl;
	Gallery gallery = null;
	Context context;
	Bitmap bitmap;
	Drawable drawable;
	ImageView imageView;

	public OneGalleryAdapter(Context c, int[] list, Gallery gallery_1) {
		this.listurl = list;
		this.context = c;
		this.gallery = gallery_1;
		
	}

	/*
	 * get the view of each list.
	 */
	public View getView(int position, View v, ViewGroup parent) {
		ViewHold holder;

		// A new ImageView is created only when the Gallery has none to recycle; the holder tag
		// lets a later call reach the same view.
		if (v == null) {
			holder = new ViewHold();
			v = new ImageView(context);
			holder.iv = (ImageView) v;
			v.setTag(holder);
		} else {
			holder = (ViewHold) v.getTag();
		}
		BitmapFactory.Options opt = new BitmapFactory.Options();

		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, so a 400x300 image takes
		// 240,000 bytes instead of 480,000.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		holder.iv.setAdjustViewBounds(true);

		holder.iv.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// 获取资源图片
		bitmap=BitmapFactory.decodeResource(context.getResources(), listurl[position],opt);

		// Each call overwrites the bitmap and drawable fields, so only the image decoded last can
		// be reached by removeBitmap.
		drawable = new BitmapDrawable(bitmap);
	    holder.iv.setBackgroundDrawable(drawable);
		
		return v;
	}

	static class ViewHold {
		ImageView iv;
	}
	
	/**
	 * Only the last decoded bitmap is recycled; it must not be on screen any more, because drawing
	 * a recycled bitmap throws.
	 */
	public void removeBitmap() {
		System.out.println("removebitmap------------------------------------");
		drawable = null;
	    if(bitmap != null) {
	    	bitmap.recycle();

	    	System.gc();
	    } 
	    }
	
	@Override
	/*
	 * get the count of image will be display.
	 */
	public int getCount() {
		// One Gallery item is shown for each resource id, so an empty array shows nothing.
		return listurl.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
