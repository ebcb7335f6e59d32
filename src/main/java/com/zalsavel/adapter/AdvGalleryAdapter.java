/*
 * Supplies a Gallery with one image tile per URL in imgURL. Each tile is inflated from a layout
 * and stretched to fill the gallery. It shows the no_image placeholder until ImageDownloader fills
 * in the picture. Recycled views are found again through the Viewhold stored as their tag, so that
 * tag must stay a Viewhold.
 */
package com.zalsavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zalsavel.activity.R;
import com.zalsavel.common.imagecake.ImageDownloader;

import java.util.List;

public class AdvGalleryAdapter extends BaseAdapter {
	Context context = null;
	Gallery gallery = null;
	public List<String> imgURL = null;
	LayoutInflater inflater;  
	private final ImageDownloader imageDownloader;
	public AdvGalleryAdapter(Context c,List<String> imgURL,Gallery currGallery){
		context = c;
		this.imgURL = imgURL;
		this.gallery = currGallery;
	    inflater = LayoutInflater.from(c);  
		imageDownloader = new ImageDownloader(c);
	}
	@Override
	public int getCount() {
		return imgURL.size();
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
		 // The modulo keeps the index inside the list. Because getCount equals the list size, it
		 // normally leaves position unchanged. With 3 URLs, position 4 would read index 1.
		 String curr_URL = imgURL.get(position % imgURL.size());
		 System.out.println(curr_URL);
		 Viewhold hold;

		if (convertView == null) {
			 hold = new Viewhold();
			 convertView = inflater.inflate(R.layout.home_nine_grid_browse_item, null);
			 hold.image = (ImageView) convertView.findViewById(R.id.imgProduct);
			 convertView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			 convertView.setTag(hold);
		} else {
			 hold = (Viewhold) convertView.getTag();
		}
		 hold.image.setAdjustViewBounds(true);
		 hold.image.setScaleType(ImageView.ScaleType.FIT_XY);
		 // The placeholder is set before the download starts, so a recycled tile does not keep
		 // showing the previous item's picture while the new one loads.
		 hold.image.setImageResource(R.drawable.no_image);
		
		imageDownloader.download(curr_URL, hold.image);
		return convertView;
	}
	
	/**
	 * Caches the ImageView lookup, so findViewById runs only when a tile is first inflated.
	 */
	static class Viewhold {
		ImageView image;
	}
}
