/*
 * Shows the photos listed in imageUrls in a Gallery. The bitmaps come from PhotoActivity's static
 * soft-reference cache imagesCache1, keyed by URL, with PhotoActivity.bitmap as the fallback. Each
 * view is sized to keep the bitmap's aspect ratio: the given width is fixed when status is
 * "portait", otherwise the given height is fixed. The item background comes from the Gallery1
 * styleable, read once in the constructor.
 */
package com.zalsavel.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zalsavel.activity.PhotoActivity;
import com.zalsavel.activity.R;

import java.lang.ref.SoftReference;
import java.util.List;

public class ImageAdapter extends BaseAdapter{
	
	public static final  BaseAdapter Adapter =null;
	private Context context;
	private List<String> imageUrls;
	int height,width;
	int mGalleryItemBackground;
	String status;
	public ImageAdapter(List<String> imageUrls,Context context,int height,int width,String status){
		this.imageUrls = imageUrls;
		this.context = context;
		this.height = height;
		this.width = width;
		this.status = status;
		// The resource id is read from index 0 of the Gallery1 styleable, defaulting to 0 when
		// unset. The TypedArray is recycled once that value has been read.
		TypedArray a = context.obtainStyledAttributes(R.styleable.Gallery1);
       /* 获取Activity中使用的背景属性配置，也就是中attrs.xml文件*/
        mGalleryItemBackground = a.getResourceId(0, 0);
          /* 让对象的styleable属性能够反复使用      */
        a.recycle();
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Bitmap image = null;
		// A new ImageView is built on every call, and convertView is never reused.
		ImageView view = new ImageView(context);
		SoftReference<Bitmap> bitmapReference = PhotoActivity.imagesCache1.get(imageUrls.get(position));
		if (bitmapReference != null) {
			Bitmap bitmap = bitmapReference.get();
			if (bitmap != null) {
				image = bitmap;
			}else{
				// A cleared soft reference means its bitmap was collected, so the stale key is
				// removed from the cache.
				PhotoActivity.imagesCache1.remove(imageUrls.get(position));
			}
		}
		if(image==null){
			// PhotoActivity.bitmap stands in for a missing or collected image. image must be
			// non-null here, because the scale line below reads its size.
			image = PhotoActivity.bitmap;
		}
		view.setImageBitmap(image);
		// The scale is height divided by width, so a 400x300 bitmap gives 0.75.
		float scale = (float) image.getHeight() / (float) image.getWidth();
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		// status is compared literally with "portait"; any other value, including null, takes the
		// fixed-height branch. For example, with width 480 and scale 0.75 the view is 480x360.
		// With height 300 and scale 0.75 it is 400x300.
		if("portait".equals(status)){
			view.setLayoutParams(new Gallery.LayoutParams(width,(int) (width * scale)));
		}else{
			System.out.println("");
			view.setLayoutParams(new Gallery.LayoutParams((int) (height / scale), height));
		}
		view.setBackgroundResource(mGalleryItemBackground);
		return view;
	}
	
}
