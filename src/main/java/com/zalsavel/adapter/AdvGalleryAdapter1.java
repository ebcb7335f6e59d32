/*
 * Supplies a Gallery with tiles that each show an image and three text lines. The text comes from
 * the parallel lists hx, cx and mj at the tile's position. The item count comes from imgURL alone.
 * Each other list is read with its own modulo, so a shorter list repeats its entries, and an empty
 * one makes the % throw ArithmeticException. Images load through ImageDownloader behind a no_image
 * placeholder, and views are recycled through the Viewhold tag.
 */
package com.zalsavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.activity.R;
import com.zalsavel.common.imagecake.ImageDownloader;

import java.util.List;

public class AdvGalleryAdapter1 extends BaseAdapter {
	Context context = null;
	Gallery gallery = null;
	public List<String> imgURL = null;
	public List<String> hx = null; 
	public List<String> cx = null; 
	public List<String> mj = null; 
	LayoutInflater inflater;  
	private final ImageDownloader imageDownloader;
	public AdvGalleryAdapter1(Context c,List<String> imgURL,List<String> hx,List<String> cx,List<String> mj,Gallery currGallery){
		context = c;
		this.imgURL = imgURL;
		this.hx = hx;
		this.cx = cx;
		this.mj = mj;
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
		 String curr_URL = imgURL.get(position % imgURL.size());
		 // Each list wraps by its own size. With 4 URLs and 2 hx entries, position 3 reads hx[1].
		 String curr_hx = hx.get(position % hx.size());
		 String curr_cx = cx.get(position % cx.size());
		 String curr_mj = mj.get(position % mj.size());
		 System.out.println(curr_URL);
		 
		 Viewhold hold;

		if (convertView == null) {
			 hold = new Viewhold();
			 convertView = inflater.inflate(R.layout.home_nine_grid_browse_item_xf, null);
			 hold.image = (ImageView) convertView.findViewById(R.id.imgProduct);
			 hold.textT = (TextView)convertView.findViewById(R.id.textT);
			 hold.textCX = (TextView)convertView.findViewById(R.id.textCX);
			 hold.textMJ = (TextView)convertView.findViewById(R.id.textMJ);
			 convertView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			 convertView.setTag(hold);
		} else {
			 hold = (Viewhold) convertView.getTag();
		}
		 hold.image.setAdjustViewBounds(true);
		 hold.image.setScaleType(ImageView.ScaleType.FIT_XY);
		 // Resetting to the placeholder first stops a recycled tile from showing the old picture
		 // until the new download lands.
		 hold.image.setImageResource(R.drawable.no_image);
		
		imageDownloader.download(curr_URL, hold.image);
		hold.textT.setText(curr_hx);
		// The fixed prefixes label the values as orientation (朝向) and unit area (户型面积). The hx
		// value in textT has no prefix.
		hold.textCX.setText("朝向："+curr_cx);
		hold.textMJ.setText("户型面积："+curr_mj);
		return convertView;
	}
	
	/**
	 * Holds all four child views, so a recycled tile needs no findViewById calls.
	 */
	static class Viewhold {
		ImageView image;
		TextView textT;
		TextView textCX;
		TextView textMJ;
	}
}
