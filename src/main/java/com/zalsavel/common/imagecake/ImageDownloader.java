package com.zalsavel.common.imagecake;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 描述：图片下载器。先查内存缓存，再查文件缓存（FileCache），都没有时在线程池中下载，
 * 下载后写入文件缓存并显示到ImageView上。
 */
public class ImageDownloader {

	/** 内存缓存，软引用在内存不足时可以被回收 */
	private Map<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	private ExecutorService executorService = Executors.newFixedThreadPool(4);
	/** 绑定到创建本对象的线程（UI线程），回调在该线程上执行 */
	private final Handler handler = new Handler();
	private FileCache fileCache;

	public ImageDownloader(Context context) {
		fileCache = new FileCache(context);
	}

	/**
	 * 把 url 对应的图片显示到 imageView 上。缓存中有就立即显示；否则后台下载，
	 * 下载完成时 imageView 仍然对应这个 url 才显示（列表复用的View可能已换成别的url）。
	 */
	public void download(final String url, final ImageView imageView) {
		if (url == null || url.equals("")) {
			return;
		}
		imageView.setTag(url);
		Bitmap bitmap = getFromMemory(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bm = getBitmap(url);
				if (bm == null) {
					return;
				}
				synchronized (imageCache) {
					imageCache.put(url, new SoftReference<Bitmap>(bm));
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bm);
						}
					}
				});
			}
		});
	}

	private Bitmap getFromMemory(String url) {
		synchronized (imageCache) {
			SoftReference<Bitmap> ref = imageCache.get(url);
			if (ref != null) {
				Bitmap bitmap = ref.get();
				if (bitmap != null) {
					return bitmap;
				}
				imageCache.remove(url);
			}
		}
		return null;
	}

	/**
	 * 文件缓存中有就解码文件，否则下载写入文件缓存后再解码
	 */
	private Bitmap getBitmap(String url) {
		File f = fileCache.getFromFileCache(url);
		Bitmap bitmap = decodeFile(f);
		if (bitmap != null) {
			return bitmap;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream is = conn.getInputStream();
				fileCache.addToFileCache(url, is);
				is.close();
			} finally {
				conn.disconnect();
			}
			bitmap = decodeFile(f);
			if (bitmap == null) {
				// 不是图片的内容不留在缓存里
				f.delete();
			}
			return bitmap;
		} catch (Exception e) {
			System.out.println("图片下载失败：" + url + " " + e);
			return null;
		}
	}

	private Bitmap decodeFile(File f) {
		if (!f.exists() || f.length() == 0) {
			return null;
		}
		try {
			FileInputStream fis = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(fis);
			fis.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
