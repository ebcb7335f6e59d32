/*
 * Keeps an in-memory map from image URL to softly held Drawable and, on a miss, fetches the image
 * on a four-thread pool, then hands it back on the thread whose Looper the Handler was bound to
 * when this loader was created. loadDrawable returns a cached Drawable at once, or null while a
 * download runs, so callers must take misses from the ImageCallback1 result; clearbitmap empties
 * the map.
 */
package com.zalsavel.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.zalsavel.activity.R;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {
	
	public Map<String, SoftReference<Drawable>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
	private ExecutorService executorService = Executors.newFixedThreadPool(4);
    private final Handler handler = new Handler();
    public Drawable loadDrawable(final Context context, final String imageUrl, final ImageCallback1 imageCallback) {
        if (imageCache.containsKey(imageUrl)) {
            SoftReference<Drawable> softReference = imageCache.get(imageUrl);
            // A soft reference can be cleared by the garbage collector while its key stays in the
            // map, so a present key with a null referent falls through to a fresh download.
            if (softReference.get() != null) {
                return softReference.get();
            }
        }
        // When HttpUtils.is_Intent returns false nothing is scheduled, the method returns null and
        // no callback is ever made.
        if (HttpUtils.is_Intent(context)) {
            executorService.submit(new Runnable() {
                public void run() {
                	try {
                		final Drawable drawable = HttpUtils.loadImageFromUrl(imageUrl);
                		if (imageUrl != null) {
                			imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
                			handler.post(new Runnable() {
								@Override
								public void run() {
									System.out.println(imageCache.size()+"imageCache------------------------");
									imageCallback.imageLoaded(drawable, imageUrl);
								}
							});
	                	} else {
	                		imageCache.put(imageUrl, new SoftReference<Drawable>(context.getResources().getDrawable(R.drawable.loading_pic)));
	                	}
                	} catch (Exception ex) {
                		throw new RuntimeException(ex);
                	}
                }
            });
        }
        
        return null;
    }
    
    public interface ImageCallback1 {
        public void imageLoaded(Drawable imageDrawable, String imageUrl);
    }
	public void clearbitmap() {
		if(imageCache!=null){
			System.out.println("--------------------------------imagecache!=null");
		}
		imageCache.clear();
	}
}
