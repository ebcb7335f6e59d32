package com.zalsavel.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 看房记录列表（infos_list）中显示图片的View
 */
public class InfoImageView extends ImageView {

	public InfoImageView(Context context) {
		super(context);
	}

	public InfoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InfoImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 显示图片，为null时清空
	 */
	public void setMyImageBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap);
	}
}
