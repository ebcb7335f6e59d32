// Stand-in for the GifView library's com.ant.liao.GifView: an ImageView that shows the GIF it is
// given, animated through android.graphics.Movie where that can read it, else its first frame. Only
// the members the app calls, written from its callers; not the real library.
package com.ant.liao;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends ImageView {

	/**
	 * COVER: the first frame is shown as a cover while the GIF is read.
	 */
	public enum GifImageType {
		COVER
	}

	private GifImageType imageType = GifImageType.COVER;
	private Movie movie;
	private long movieStart;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifImageType(GifImageType type) {
		imageType = type;
	}

	/**
	 * Shows the GIF resource resId: its first frame at once, and then its animation if Movie
	 * reads more than one frame's worth of it.
	 */
	public void setGifImage(int resId) {
		movie = null;
		if (imageType == GifImageType.COVER) {
			setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
		}
		try {
			InputStream is = getResources().openRawResource(resId);
			try {
				Movie m = Movie.decodeStream(is);
				if (m != null && m.duration() > 0 && m.width() > 0 && m.height() > 0) {
					movie = m;
				}
			} finally {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			// Not readable as a movie: the first frame stays.
		} catch (LinkageError e) {
			// No Movie decoder on this platform: the first frame stays.
		}
		if (movie == null && imageType != GifImageType.COVER) {
			setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
		}
		if (movie != null) {
			// Movie draws only on a software canvas.
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		movieStart = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			super.onDraw(canvas);
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (movieStart == 0) {
			movieStart = now;
		}
		movie.setTime((int) ((now - movieStart) % movie.duration()));
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		float scale = Math.min(w / (float) movie.width(), h / (float) movie.height());
		canvas.save();
		canvas.translate(getPaddingLeft() + (w - movie.width() * scale) / 2,
				getPaddingTop() + (h - movie.height() * scale) / 2);
		canvas.scale(scale, scale);
		movie.draw(canvas, 0, 0);
		canvas.restore();
		if (getVisibility() == View.VISIBLE) {
			postInvalidateDelayed(50);
		}
	}
}
