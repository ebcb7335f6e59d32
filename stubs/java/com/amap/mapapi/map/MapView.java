// Stand-in for the AMap map SDK's MapView: a view that keeps a centre, a zoom level and its overlays,
// draws the overlays on a plain background (no tiles), pans with a drag, hands taps to the overlays
// and places child views at map points. Only the members the app calls, written from its callers;
// not the real SDK.
package com.amap.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.amap.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

	static final int MIN_ZOOM = 3;
	static final int MAX_ZOOM = 19;

	private static final int BACKGROUND = 0xFFF2EFE9;

	private GeoPoint center = new GeoPoint(0, 0);
	private int zoom = 12;
	private List<Overlay> overlays = new ArrayList<Overlay>();
	private MapController controller = new MapController(this);
	private Projection projection = new Projection(this);
	private LinearLayout zoomControls;

	private int touchSlop;
	private float downX, downY, lastX, lastY;
	private boolean dragging;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setClickable(true);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public MapController getController() {
		return controller;
	}

	/**
	 * The live list: overlays added to or removed from it are drawn and asked from the next frame
	 * on, last one on top.
	 */
	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	/**
	 * Shows or hides a "+" / "-" pair of buttons at the bottom right that zoom by one level.
	 */
	public void setBuiltInZoomControls(boolean on) {
		if (on && zoomControls == null) {
			zoomControls = new LinearLayout(getContext());
			zoomControls.setOrientation(LinearLayout.HORIZONTAL);
			Button zoomIn = new Button(getContext());
			zoomIn.setText("+");
			zoomIn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					controller.zoomIn();
				}
			});
			Button zoomOut = new Button(getContext());
			zoomOut.setText("-");
			zoomOut.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					controller.zoomOut();
				}
			});
			zoomControls.addView(zoomIn);
			zoomControls.addView(zoomOut);
			addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, null, Gravity.BOTTOM | Gravity.RIGHT));
		} else if (!on && zoomControls != null) {
			removeView(zoomControls);
			zoomControls = null;
		}
	}

	GeoPoint getCenter() {
		return center;
	}

	int getZoom() {
		return zoom;
	}

	/**
	 * Pixels per microdegree at the current zoom.
	 */
	double pixelsPerMicrodegree() {
		return pixelsPerMicrodegree(zoom);
	}

	/**
	 * At zoom z the whole 360 degrees of longitude are 256 * 2^z pixels wide; latitude takes the
	 * same scale.
	 */
	static double pixelsPerMicrodegree(int zoom) {
		return 256.0 * Math.pow(2, zoom) / 360E6;
	}

	void moveTo(GeoPoint point) {
		center = point;
		requestLayout();
		invalidate();
	}

	int zoomTo(int zoomLevel) {
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
		requestLayout();
		invalidate();
		return zoom;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(BACKGROUND);
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, false);
		}
	}

	/**
	 * Each event goes to the overlays first, top one first. If none takes it, a drag past the
	 * touch slop pans the map and a press released without one is a tap, offered to the overlays
	 * top one first until one takes it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		List<Overlay> copy = new ArrayList<Overlay>(overlays);
		for (int i = copy.size() - 1; i >= 0; i--) {
			if (copy.get(i).onTouchEvent(event, this)) {
				return true;
			}
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				moveTo(projection.fromPixels(Math.round(getWidth() / 2f - (x - lastX)),
						Math.round(getHeight() / 2f - (y - lastY))));
				lastX = x;
				lastY = y;
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				GeoPoint p = projection.fromPixels(Math.round(x), Math.round(y));
				for (int i = copy.size() - 1; i >= 0; i--) {
					if (copy.get(i).onTap(p, this)) {
						break;
					}
				}
				performClick();
			}
			dragging = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			return true;
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * A child with a point sits at that point's pixel, moved by x and y; one without a point at
	 * (x, y) from the top left. Its alignment (Gravity bits) says which part of it sits there,
	 * e.g. BOTTOM_CENTER puts its bottom centre on the point. The zoom buttons go to the bottom
	 * right corner.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Point pixel = new Point();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int left, top;
			if (child == zoomControls) {
				left = getWidth() - w;
				top = getHeight() - h;
			} else {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				if (lp.point != null) {
					projection.toPixels(lp.point, pixel);
				} else {
					pixel.set(0, 0);
				}
				left = pixel.x + lp.x;
				top = pixel.y + lp.y;
				switch (lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK) {
				case Gravity.CENTER_HORIZONTAL:
					left -= w / 2;
					break;
				case Gravity.RIGHT:
					left -= w;
					break;
				}
				switch (lp.alignment & Gravity.VERTICAL_GRAVITY_MASK) {
				case Gravity.CENTER_VERTICAL:
					top -= h / 2;
					break;
				case Gravity.BOTTOM:
					top -= h;
					break;
				}
			}
			child.layout(left, top, left + w, top + h);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null,
				Gravity.TOP | Gravity.LEFT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height, null, Gravity.TOP | Gravity.LEFT);
	}

	/**
	 * Where a child view of the map goes: at point (or, with no point, at the top left), moved by
	 * x and y pixels, with the part of the child that alignment names on that spot. The map
	 * re-reads these on every layout, so changing them and calling updateViewLayout moves the
	 * child.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		public GeoPoint point;
		public int x;
		public int y;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			this(width, height, point, 0, 0, alignment);
		}

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.alignment = alignment;
		}
	}
}
