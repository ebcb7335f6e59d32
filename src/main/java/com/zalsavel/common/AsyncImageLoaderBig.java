/*
 * Loads a Bitmap for a URL with a disk copy taking priority over the network. When Files.compare
 * finds no stored file, the image is downloaded on a four-thread pool and the method returns null;
 * the main-thread step then caches it, re-encodes it as PNG, writes it through Files.saveImage and
 * calls ImageCallback. When the file exists, it is read and decoded synchronously and the Bitmap
 * is returned directly with no callback.
 */
package com.zalsavel.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoaderBig {
	public Map<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	private final Handler handler = new Handler();
	private ExecutorService executorService = Executors.newFixedThreadPool(4);
	Bitmap bitmap ;
	
	public Bitmap loadDrawable(final Context context, final String imageUrl, final ImageCallback imageCallback) {
		//判断储存卡中存不存在
		final boolean isExists = Files.compare(imageUrl);
		Bitmap  bitmap2=null;
		if(isExists==false){
			System.out.println("不存在");
			{
			executorService.submit(new Runnable(){
				@Override
				public void run() {
                	try{
                	final Bitmap bitmap = HttpUtils.loadImageFromUrl2(imageUrl);
                	// A download that yields a null Bitmap ends here silently, so the caller never
                	// gets a callback for that URL.
                	if (imageUrl != null  && bitmap !=null) {
                		handler.post(new Runnable() {
							@Override
							public void run() {
								imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								
								 bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
								 byte[] buffer = baos.toByteArray();
								System.out.println(buffer.length+"----------------------------------");
								try {
									Files.saveImage(imageUrl,buffer);
								} catch (IOException e) {
									e.printStackTrace();
								}
								 buffer=null;
								 imageCallback.imageLoaded(bitmap, imageUrl);
							}
						});
                	}
                	}catch (Exception ex) {
                		throw new RuntimeException(ex);
                	}    
				}
			});
			}
		}else{
			System.out.println("softReference  为空                   存在"+"------------------------");
		 
			byte[] buffer =null;
			try {
				buffer = Files.readImage(imageUrl);
			} catch (IOException e) {
				e.printStackTrace();
				// A read failure returns null, leaving no cache entry and starting no download.
				return bitmap2;
			}
			// Decoding happens on the calling thread, so a disk hit costs a full file read and
			// decode each time this branch runs.
			imageCache.put(imageUrl, new SoftReference<Bitmap>(BitmapFactory.decodeByteArray(buffer, 0, buffer.length)));
			final  SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
			SoftReference<Bitmap>  sof=softReference;
		    bitmap2 = sof.get();
			}
		return bitmap2;
	 
	}

	public interface ImageCallback {
		public void imageLoaded(Bitmap imageDrawable, String imageUrl);
	}
}
