/*
 * Over 800 ms, squashes a view vertically toward its centre while widening it, then narrows it to
 * nothing, and holds the last frame.
 */
package com.zalsavel.common;

import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MyAnimation extends Animation {
	private int halfHeight, halfWidth;

	protected void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		Matrix matrix = transformation.getMatrix(); // 取得Transformation内的Matrix,这个Matrix就是我们做图形变化的重要介质
		if (interpolatedTime < 0.8)
		{
			// For t below 0.8, x scale grows from 1 to 1.5 (1 + 0.8 * 0.625) and y scale falls
			// from 1.01 to 0.01.
			matrix.preScale(1 + interpolatedTime * 0.625F,
					1.0F - interpolatedTime / 0.8F + 0.01F, halfWidth, halfHeight);
		} else {
			// From t = 0.8 to 1, x scale falls from 7.5 * 0.2 = 1.5 to 0, continuing the first
			// phase, while y stays at 0.01.
			matrix.preScale(7.5F * (1.0F - interpolatedTime), 0.01F, halfWidth,
					halfHeight); // 构建Matrix
		}
	}

	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		setDuration(800L);
		setFillAfter(true);

		// The half sizes serve as the scale pivot so the view shrinks about its centre; they are
		// set here, before any applyTransformation call.
		halfWidth = width / 2;
		halfHeight = height / 2;
		setInterpolator(new AccelerateDecelerateInterpolator());
	}
}
