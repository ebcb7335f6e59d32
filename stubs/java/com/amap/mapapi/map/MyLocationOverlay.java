// Stand-in for the AMap map SDK's MyLocationOverlay: draws the device's position, taken from the
// location setting (com.zalsavel.stubs.LocationSetting), as a blue dot, and a north arrow while the
// compass is on. Only the members the app calls, written from its callers; not the real SDK.
package com.amap.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;

import com.amap.mapapi.core.GeoPoint;
import com.zalsavel.stubs.LocationSetting;

import java.io.IOException;

public class MyLocationOverlay extends Overlay {

	private Context context;
	private MapView mapView;
	private GeoPoint myLocation;
	private boolean compass;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.context = context;
		this.mapView = mapView;
	}

	/**
	 * Takes the position from the location setting. False, and no dot, while none is set.
	 */
	public boolean enableMyLocation() {
		LocationSetting setting;
		try {
			setting = LocationSetting.read();
		} catch (IOException e) {
			e.printStackTrace();
			setting = null;
		}
		if (setting == null) {
			myLocation = null;
		} else {
			myLocation = new GeoPoint((int) (setting.lat * 1E6), (int) (setting.lon * 1E6));
		}
		mapView.postInvalidate();
		return myLocation != null;
	}

	public void disableMyLocation() {
		myLocation = null;
		mapView.postInvalidate();
	}

	/**
	 * The map never turns, so the compass is an arrow pointing up.
	 */
	public boolean enableCompass() {
		compass = true;
		mapView.postInvalidate();
		return true;
	}

	public void disableCompass() {
		compass = false;
		mapView.postInvalidate();
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow) {
			return;
		}
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		if (myLocation != null) {
			Point pixel = mapView.getProjection().toPixels(myLocation, null);
			paint.setStyle(Style.FILL);
			paint.setColor(Color.BLUE);
			paint.setAlpha(50);
			canvas.drawCircle(pixel.x, pixel.y, 24, paint);
			paint.setAlpha(255);
			canvas.drawCircle(pixel.x, pixel.y, 8, paint);
		}
		if (compass) {
			Path arrow = new Path();
			arrow.moveTo(30, 12);
			arrow.lineTo(40, 42);
			arrow.lineTo(30, 36);
			arrow.lineTo(20, 42);
			arrow.close();
			paint.setStyle(Style.FILL);
			paint.setColor(Color.RED);
			canvas.drawPath(arrow, paint);
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(14);
			canvas.drawText("N", 30, 58, paint);
		}
	}
}
