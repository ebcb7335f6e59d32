package com.zalsavel.tools;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.zalsavel.common.HttpUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载图片：内存中有（软引用未被回收）就直接返回，否则返回null，
 * 在线程池中下载，下载完后在创建本对象的线程上回调。
 */
public class AsyncImageLoader {

	private Map<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	private ExecutorService executorService = Executors.newFixedThreadPool(4);
	private final Handler handler = new Handler();

	public Drawable loaDrawable(final String imageUrl, final ImageCallBack imageCallBack) {
		synchronized (imageCache) {
			if (imageCache.containsKey(imageUrl)) {
				SoftReference<Drawable> softReference = imageCache.get(imageUrl);
				if (softReference.get() != null) {
					return softReference.get();
				}
			}
		}
		executorService.submit(new Runnable() {
			public void run() {
				final Drawable drawable = HttpUtils.loadImageFromUrl(imageUrl);
				if (drawable != null) {
					synchronized (imageCache) {
						imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
					}
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageCallBack.imageLoaded(drawable);
					}
				});
			}
		});
		return null;
	}

	public interface ImageCallBack {
		public void imageLoaded(Drawable imageDrawable);
	}
}
