// Stand-in for the AMap map SDK's Projection: turns a GeoPoint into pixels of its MapView and back.
// Only the members the app calls, written from its callers; not the real SDK.
package com.amap.mapapi.map;

import android.graphics.Point;

import com.amap.mapapi.core.GeoPoint;

/**
 * Linear around the map's centre: the centre is the middle of the view, east is right, north is
 * up, and both axes take MapView.pixelsPerMicrodegree() at the current zoom. It always reads the
 * map's present centre, zoom and size.
 */
public class Projection {

	private MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * Fills out (a new Point when out is null) with in's pixel position, relative to the map's top
	 * left corner, and returns it.
	 */
	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint center = mapView.getCenter();
		double scale = mapView.pixelsPerMicrodegree();
		out.x = (int) Math.round(mapView.getWidth() / 2.0
				+ ((long) in.getLongitudeE6() - center.getLongitudeE6()) * scale);
		out.y = (int) Math.round(mapView.getHeight() / 2.0
				- ((long) in.getLatitudeE6() - center.getLatitudeE6()) * scale);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint center = mapView.getCenter();
		double scale = mapView.pixelsPerMicrodegree();
		int lat = (int) Math.round(center.getLatitudeE6() - (y - mapView.getHeight() / 2.0) / scale);
		int lon = (int) Math.round(center.getLongitudeE6() + (x - mapView.getWidth() / 2.0) / scale);
		return new GeoPoint(lat, lon);
	}
}
