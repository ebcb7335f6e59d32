package com.zalsavel.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
			byte[] data = getBytes(url);
			if (data == null) {
				return null;
			}
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			System.out.println("图片下载失败：" + url + " " + e);
			return null;
		}
	}

	/**
	 * GET 取得 url 的全部字节，状态码不是200时返回null
	 */
	private static byte[] getBytes(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		conn.setDoInput(true);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			is.close();
			return bos.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
