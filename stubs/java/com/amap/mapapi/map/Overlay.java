// Stand-in for the AMap map SDK's Overlay: a layer a MapView draws over its background and offers
// touches and taps to. Only the members the app calls, written from its callers; not the real SDK.
package com.amap.mapapi.map;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.amap.mapapi.core.GeoPoint;

public abstract class Overlay {

	/**
	 * Draws the layer. The MapView calls it once per frame, with shadow false.
	 */
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/**
	 * A tap at p; true when the layer took it, and then no layer below is asked.
	 */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}

	/**
	 * Every touch event on the map, top layer first; true stops it there and the map does not
	 * pan or tap with it.
	 */
	public boolean onTouchEvent(MotionEvent event, MapView mapView) {
		return false;
	}
}
