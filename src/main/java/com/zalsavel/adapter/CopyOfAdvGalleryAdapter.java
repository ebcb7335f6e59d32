/*
 * Feeds a Gallery an apparently endless strip of ImageViews that cycle through imgURL. The
 * constructor calls Files.mkdir before any image is requested. Each getView tags its ImageView
 * with the URL and asks AsyncImageLoader for the drawable. A drawable returned at once is shown
 * immediately, otherwise no_image is shown. When a load finishes later, the callback looks in the
 * gallery for a view still tagged with that URL, sets the drawable and calls notifyDataSetChanged
 * so the gallery redraws.
 */
package com.zalsavel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zalsavel.activity.R;
import com.zalsavel.common.AsyncImageLoader;
import com.zalsavel.common.Files;

import java.util.List;

public class CopyOfAdvGalleryAdapter extends BaseAdapter {
	ImageView iv;
	Context context = null;
	Gallery gallery = null;
	public List<String> imgURL = null;
	Intent intent = new Intent("uugengxingallery");
	private AsyncImageLoader asyncImageLoader;
	public CopyOfAdvGalleryAdapter(Context c,List<String> imgURL,Gallery currGallery){
		context = c;
		this.imgURL = imgURL;
		this.gallery = currGallery;
		asyncImageLoader = new AsyncImageLoader();
		Files.mkdir(c);
	}
	@Override
	public int getCount() {
		// Integer.MAX_VALUE (0 when imgURL is empty) makes the gallery look endless. getView wraps
		// the position, so with 3 URLs, position 7 shows imgURL[1].
		return imgURL.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return imgURL.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 String curr_URL = imgURL.get(position % imgURL.size());
		 System.out.println(curr_URL);
		 Viewhold hold;

		if (convertView == null) {
			 hold = new Viewhold();
			 // The row view is the ImageView itself, so the holder only wraps it.
			 convertView = new ImageView(context);
			 hold.image = (ImageView) convertView;
			 convertView.setTag(hold);
		} else {
			 // A recycled view gets a fresh holder instead of reading its tag back. The tag set at
			 // creation is replaced by the URL tag below, so it no longer holds a Viewhold.
			 hold = new Viewhold();
			 hold.image = (ImageView) convertView;
		}
		 // This URL tag is the only link between a pending load and its view. A recycled view
		 // takes the new URL, so a late result for its old URL no longer finds it.
		 hold.image.setTag(curr_URL);
		 Drawable cachedImage = asyncImageLoader.loadDrawable(context,curr_URL, new AsyncImageLoader.ImageCallback1() {
	            
	            @Override
	            public void imageLoaded(Drawable bitmap,String imageUrl) {
	                // findViewWithTag searches the gallery's current views. It returns null when
	                // no visible view carries imageUrl any more, and then the loaded drawable is
	                // not applied.
	                ImageView imageViewByTag = (ImageView) gallery.findViewWithTag(imageUrl);
	               if (imageViewByTag != null && bitmap!=null){
	            	   imageViewByTag.setImageDrawable(bitmap);
	            	   CopyOfAdvGalleryAdapter.this.notifyDataSetChanged();  
	            	   
	               }
	            }
	        });
		
        //判断缓存中是否存在需要的图片
         if (cachedImage != null) {
               hold.image.setImageDrawable(cachedImage);
           } else {
        	   System.out.println("cachedImage为null");
        	   hold.image.setImageResource(R.drawable.no_image);
           }
		 hold.image.setAdjustViewBounds(true);
		 // Layout params are reapplied on every call, because views created here start without
		 // Gallery layout params.
		 hold.image.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		 hold.image.setScaleType(ImageView.ScaleType.FIT_XY);
		
		return convertView;
	}
	
	static class Viewhold {
		ImageView image;
	}
}
