/*
 * A single shared variant of the URL-to-Drawable loader that holds cached images through weak
 * references, so an entry can be cleared as soon as nothing else references the Drawable. The
 * eager static instance is built when the class is first used, and its Handler binds to that
 * thread's Looper, so the class must first be reached from a thread with one, normally the main
 * thread; every callback then runs there. loadDrawable returns a cached hit directly, otherwise
 * null, with the result arriving later through ImageCallback1.
 */
package com.zalsavel.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.zalsavel.activity.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader2 {
	private final static AsyncImageLoader2 asyncloader=new AsyncImageLoader2();
	private  Map<String, WeakReference<Drawable>> imageCache ;
	private ExecutorService executorService ;
    private final Handler handler ;
    /**
     * Private so that getInstance is the only way to obtain the loader, keeping one map and one
     * four-thread pool for the whole process.
     */
    private AsyncImageLoader2(){
    	imageCache = Collections.synchronizedMap(new HashMap<String, WeakReference<Drawable>>());
    	executorService = Executors.newFixedThreadPool(4);
        handler  = new Handler();
        System.out.println("单例模式----------------------------");
    }
    public static AsyncImageLoader2 getInstance(){
    	return asyncloader;
    }
    
    public Drawable loadDrawable(final Context context, final String imageUrl, final ImageCallback1 imageCallback) {
        if (imageCache.containsKey(imageUrl)) {
            WeakReference<Drawable> softReference = imageCache.get(imageUrl);
            if (softReference.get() != null) {
                return softReference.get();
            }
            
        }
        if (HttpUtils.is_Intent(context)) {
            // Because the task goes through submit, an exception rethrown inside it is kept in the
            // returned Future, which is dropped, so a failed load just produces no callback.
            executorService.submit(new Runnable() {
                public void run() {
                	try {
                		final Drawable drawable = HttpUtils.loadImageFromUrl(imageUrl);
                		if (imageUrl != null) {
                			imageCache.put(imageUrl, new WeakReference<Drawable>(drawable));
                			handler.post(new Runnable() {
								@Override
								public void run() {
									System.out.println(imageCache.size()+"imageCache------------------------");
									imageCallback.imageLoaded(drawable, imageUrl);
								}
							});
	                	} else {
	                		imageCache.put(imageUrl, new WeakReference<Drawable>(context.getResources().getDrawable(R.drawable.loading_pic)));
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
			System.out.println(imageCache.size()+"--------------------------------imagecache!=null");
			imageCache.clear();
		}else{
			System.out.println("-----------------------------------------kong");
		}
		
	}
}
