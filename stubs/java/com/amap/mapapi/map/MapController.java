// Stand-in for the AMap map SDK's MapController: moves and zooms its MapView. Only the members the
// app calls, written from its callers; not the real SDK.
package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

public class MapController {

	private MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.moveTo(point);
	}

	/**
	 * Centres on point. The plain map has nothing to animate, so it moves there at once.
	 */
	public void animateTo(GeoPoint point) {
		mapView.moveTo(point);
	}

	/**
	 * Sets the zoom level, kept within MapView.MIN_ZOOM..MAX_ZOOM, and returns the level set.
	 */
	public int setZoom(int zoomLevel) {
		return mapView.zoomTo(zoomLevel);
	}

	/**
	 * Takes the closest zoom at which the given spans (microdegrees) still fit in the view. Before
	 * the view has a size there is nothing to fit, and the zoom stays.
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		if (mapView.getWidth() <= 0 || mapView.getHeight() <= 0) {
			return;
		}
		int zoom = MapView.MAX_ZOOM;
		while (zoom > MapView.MIN_ZOOM
				&& (Math.abs(lonSpanE6) * MapView.pixelsPerMicrodegree(zoom) > mapView.getWidth()
				|| Math.abs(latSpanE6) * MapView.pixelsPerMicrodegree(zoom) > mapView.getHeight())) {
			zoom--;
		}
		mapView.zoomTo(zoom);
	}

	boolean zoomIn() {
		int before = mapView.getZoom();
		return mapView.zoomTo(before + 1) != before;
	}

	boolean zoomOut() {
		int before = mapView.getZoom();
		return mapView.zoomTo(before - 1) != before;
	}
}
