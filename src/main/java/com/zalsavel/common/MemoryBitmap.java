/*
 * Holds bitmaps under string keys through SoftReference, so the garbage collector may reclaim a
 * bitmap under memory pressure while its key stays in the map.
 */
package com.zalsavel.common;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 
 * 
 * 对bitmap软引用
 * 
 */
public class MemoryBitmap {
	private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

	public void clear() {
		cache.clear();
	}

	public Bitmap get(String key) {
		if (!cache.containsKey(key)) {

		}

		return null;
	}

	public void put(String key, Bitmap bitmap) {
		cache.put(key, new SoftReference<Bitmap>(bitmap));
	}
}
