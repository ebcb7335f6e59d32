/*
 * Over 700 ms, first stretches a view horizontally as a thin line, then opens it vertically about
 * its centre, and keeps the final frame.
 */
package com.zalsavel.common;

import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MyAnimation2 extends Animation {
	private int halfHeight, halfWidth;

	protected void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		Matrix matrix = transformation.getMatrix(); // 取得Transformation内的Matrix,这个Matrix就是我们做图形变化的重要介质
		if (interpolatedTime < 0.2)
		{
			// For t below 0.2, x scale goes from 0 to 1 (t * 5) while height is held at 0.02.
			matrix.preScale(interpolatedTime * 5F, 0.02F, halfWidth,
					halfHeight);
		} else {
			// From t = 0.2, width stays full and y scale equals t, reaching 1 at the end.
			matrix.preScale(1, interpolatedTime , halfWidth,
					halfHeight);
		}
	}
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		setDuration(700L);
		setFillAfter(true);
	
		halfWidth = width / 2;
		halfHeight = height / 2;
		setInterpolator(new AccelerateDecelerateInterpolator());
	}
}
