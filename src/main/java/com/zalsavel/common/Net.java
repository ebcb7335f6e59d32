package com.zalsavel.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络资源（图片等）的全部字节
 */
public class Net {

	/**
	 * GET 下载 url，返回响应体的字节；状态码不是200或网络出错时抛出IOException
	 */
	public byte[] downloadResource(Context context, String url) throws IOException {
		return download(url, false);
	}

	/**
	 * GET 下载 url，返回响应体的字节；状态码不是200时，nullIfNotOk为true返回null，否则抛出IOException；
	 * 网络出错时抛出IOException
	 */
	public static byte[] download(String url, boolean nullIfNotOk) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		conn.setDoInput(true);
		try {
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				if (nullIfNotOk) {
					return null;
				}
				throw new IOException("HTTP " + code + " : " + url);
			}
			return readStream(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 读完 is 的全部字节，读完关闭
	 */
	public static byte[] readStream(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = is.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		is.close();
		return bos.toByteArray();
	}
}
