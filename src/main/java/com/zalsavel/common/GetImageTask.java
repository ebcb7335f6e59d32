/*
 * Loads an image from a URL on a new background thread and passes the decoded Bitmap back through
 * a Handler to the thread that called getImage, where it is put into an ImageView or an
 * ImageSwitcher. The ImageView variant goes through HttpGetImage.getURLBitmap, which uses a disk
 * cache, and then hides a placeholder view. The ImageSwitcher variant fetches the image directly
 * over HttpClient and then hides a progress bar. Each Handler is created on the calling thread, so
 * getImage must be called from a thread with a Looper, normally the UI thread.
 */
package com.zalsavel.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 图片下载
 */
public class GetImageTask {


	public static void getImage(final String url, final ImageView imageView,
			final ImageView placeholder) {
		// The no-argument Handler binds to the caller's Looper, so handleMessage and its view
		// updates run on that thread, not on the download thread.
		final Handler handle = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The placeholder is hidden even when the download produced no bitmap.
				if (placeholder != null) {
					placeholder.setVisibility(View.GONE);// 占位符
				}
				Bitmap bitmap = (Bitmap) msg.obj;
				System.out.println(bitmap + "items.get(position).getPhotoURL()");
				// A null bitmap leaves whatever the image view already shows.
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}

			}
		};

		Thread thread = new Thread(new Runnable() {
			public void run() {
				Bitmap bit = null;
				try {
					// With a null url the bitmap stays null, but a message is still sent so the
					// placeholder gets hidden.
					if (url!=null) {
						bit = HttpGetImage.getURLBitmap(url);
					}
					// The bitmap travels in msg.obj; the what value 0 is not checked by the
					// handler.
					Message message = handle.obtainMessage(0, bit);
					handle.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();

	}
	public static void getImage(final String url, final ImageSwitcher imageSwitcher,
			final ProgressBar progressBar) {
		final Handler handle = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bitmap bitmap = (Bitmap) msg.obj;
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
				Drawable drawable = new BitmapDrawable(bitmap);
				imageSwitcher.setImageDrawable(drawable);
				
				
			}
		};

		Thread thread = new Thread(new Runnable() {
			public void run() {
				Bitmap bit = null;
				HttpGet hg = new HttpGet(url);
				DefaultHttpClient dhc = new DefaultHttpClient();
				try {
					HttpResponse hr = dhc.execute(hg);
					// The response body is decoded straight from the stream, with no disk cache;
					// decodeStream gives null if the bytes are not an image.
					bit = BitmapFactory.decodeStream(hr.getEntity().getContent());
					Message message = handle.obtainMessage(0, bit);
					handle.sendMessage(message);
				} catch (Exception e) {
					// A failed request sends no message, so the progress bar stays visible and the
					// switcher keeps its current image.
					e.printStackTrace();
				}
			}
		});
		thread.start();
		
	}
	
	

}
