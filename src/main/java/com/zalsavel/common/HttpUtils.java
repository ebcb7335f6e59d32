package com.zalsavel.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 图片下载和网络状态判断
 */
public class HttpUtils {

	/**
	 * 是否有可用的网络连接
	 */
	public static boolean is_Intent(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 下载图片并生成Drawable，失败时返回null
	 */
	public static Drawable loadImageFromUrl(String url) {
		Bitmap bitmap = loadImageFromUrl2(url);
		if (bitmap == null) {
			return null;
		}
		return new BitmapDrawable(bitmap);
	}

	/**
	 * 下载图片并解码成Bitmap，失败时返回null
	 */
	public static Bitmap loadImageFromUrl2(String url) {
		if (url == null || url.equals("")) {
			return null;
		}
		try {
			byte[] data = Net.download(url, true);
			if (data == null) {
				return null;
			}
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			System.out.println("图片下载失败：" + url + " " + e);
			return null;
		}
	}
}
