/*
 * Map overlay that keeps its markers in a list. The ItemizedOverlay base class reads the markers
 * back through size and createItem. Each add or remove calls populate so the base class rebuilds
 * its items from the list.
 */
package com.zalsavel.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;

import java.util.ArrayList;

public class MyItemizedOverlay extends ItemizedOverlay<OverlayItem> {
	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	Paint paint;
	Paint paintText = new Paint();
	Context context;

	public MyItemizedOverlay(Drawable defaultMarker, Context context) {
		// boundCenterBottom sets the marker bounds so the bottom centre of the drawable sits on
		// the item's point.
		super(boundCenterBottom(defaultMarker));
		paintText.setAntiAlias(true);
		paintText.setTextAlign(Align.CENTER);
		paintText.setColor(Color.BLACK);
		paintText.setTextSize(15);
		paint = new Paint();
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.BLACK);
		this.context=context;
	}

	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	public int size() {
		return mOverlays.size();
	}

	public void addOverlay(OverlayItem overlay) {
		mOverlays.add(overlay);
		populate();
	}

	public void removeallOverlay() {
		mOverlays.clear();
		populate();

	}
	public void removeotherOverlay() {
		// Removes the first marker; on an empty list this throws IndexOutOfBoundsException.
		mOverlays.remove(0);
		populate();

	}

}
