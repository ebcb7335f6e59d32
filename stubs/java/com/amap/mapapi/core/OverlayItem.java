// Stand-in for the AMap map SDK's OverlayItem: one marked point of an ItemizedOverlay, with a title
// and a snippet. Only the members the app calls, written from its callers; not the real SDK.
package com.amap.mapapi.core;

public class OverlayItem {

	protected GeoPoint mPoint;
	protected String mTitle;
	protected String mSnippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		mPoint = point;
		mTitle = title;
		mSnippet = snippet;
	}

	public GeoPoint getPoint() {
		return mPoint;
	}

	public String getTitle() {
		return mTitle;
	}
}
