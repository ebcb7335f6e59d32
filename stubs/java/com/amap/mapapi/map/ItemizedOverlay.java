// Stand-in for the AMap map SDK's ItemizedOverlay: a layer of marked points (OverlayItem) drawn with
// one marker, whose taps give focus to the item hit. Only the members the app calls, written from
// its callers; not the real SDK.
package com.amap.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;

import java.util.ArrayList;

/**
 * A subclass keeps its own items and answers size() and createItem(i); populate() reads them here
 * and must follow every change. The marker's bounds are relative to the item's pixel (see
 * boundCenterBottom), and they are both what is drawn and what a tap must hit.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	/**
	 * A marker with no size is hit within this many pixels around and above its point.
	 */
	private static final int MIN_HIT = 20;

	private Drawable defaultMarker;
	private ArrayList<Item> items = new ArrayList<Item>();
	private Item focus;
	private OnFocusChangeListener onFocusChangeListener;

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/**
	 * Sets the marker's bounds so its bottom centre is the item's point, and returns it.
	 */
	protected static Drawable boundCenterBottom(Drawable marker) {
		int w = marker.getIntrinsicWidth();
		int h = marker.getIntrinsicHeight();
		marker.setBounds(-w / 2, -h, w - w / 2, 0);
		return marker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	/**
	 * Re-reads size() and createItem(i). A focused item that is gone loses the focus.
	 */
	protected final void populate() {
		int n = size();
		ArrayList<Item> list = new ArrayList<Item>(n);
		for (int i = 0; i < n; i++) {
			list.add(createItem(i));
		}
		items = list;
		if (focus != null && !items.contains(focus)) {
			focus = null;
		}
	}

	public final Item getItem(int position) {
		return items.get(position);
	}

	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		onFocusChangeListener = listener;
	}

	/**
	 * Draws the marker at each item, the last item first, so the first one is on top.
	 */
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow || defaultMarker == null) {
			return;
		}
		Projection projection = mapView.getProjection();
		Point pixel = new Point();
		for (int i = items.size() - 1; i >= 0; i--) {
			projection.toPixels(items.get(i).getPoint(), pixel);
			canvas.save();
			canvas.translate(pixel.x, pixel.y);
			defaultMarker.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Hit-tests p against the marker bounds of the items, the top one (first) first, and gives the
	 * first item hit to onTap(int). False when no marker is hit.
	 */
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		Projection projection = mapView.getProjection();
		Point tap = projection.toPixels(p, null);
		Rect hit = defaultMarker == null ? new Rect() : new Rect(defaultMarker.getBounds());
		if (hit.isEmpty()) {
			hit.set(-MIN_HIT, -2 * MIN_HIT, MIN_HIT, 0);
		}
		Point pixel = new Point();
		for (int i = 0; i < items.size(); i++) {
			projection.toPixels(items.get(i).getPoint(), pixel);
			if (hit.contains(tap.x - pixel.x, tap.y - pixel.y)) {
				return onTap(i);
			}
		}
		return false;
	}

	/**
	 * The item at index was tapped: it takes the focus and the listener hears of it, also when it
	 * had the focus already, so a second tap shows it again.
	 */
	protected boolean onTap(int index) {
		focus = items.get(index);
		if (onFocusChangeListener != null) {
			onFocusChangeListener.onFocusChanged(this, focus);
		}
		return true;
	}

	public interface OnFocusChangeListener {
		void onFocusChanged(ItemizedOverlay overlay, OverlayItem newFocus);
	}
}
