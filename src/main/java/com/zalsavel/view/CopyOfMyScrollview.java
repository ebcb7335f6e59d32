/*
 * Pins a header strip, the descendant with id lin3333, to the top of this ScrollView by painting a
 * snapshot bitmap of it over the children once scrolling passes the strip's top edge.
 * onScrollChanged decides whether the strip is pinned and saves the scroll Y. dispatchDraw draws
 * the children first and then the bitmap at that Y. After every draw the strip's drawing cache is
 * rebuilt and stored in the bitmap field, whether or not the strip is pinned.
 */
package com.zalsavel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.zalsavel.activity.R;

public class CopyOfMyScrollview extends ScrollView {
	
	// 顶部横条的Bitmap
	private Bitmap bitmap;
	// 顶部横条的View
	private View view;
	// 控制顶部横条是否可见
	private boolean topViewVisible;
	// 存放当前ScrollView滚动的Y坐标
	private int savedScrollY = 0;

	private Paint paint = new Paint();

	public CopyOfMyScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 回收内容为顶部横条的Bitmap
	public final void recycleBitmap() {
		// Clearing the field and the view's cache makes dispatchDraw fetch a fresh drawing cache
		// the next time the strip is pinned.
		if (this.bitmap != null && !this.bitmap.isRecycled()) {
			this.view.destroyDrawingCache();
			this.bitmap.recycle();
			this.bitmap = null;
		}
	}

	// 改写ScrollView中的dispatchDraw方法

	@Override
	protected void dispatchDraw(Canvas canvas) {
		/*
		 * 调用super的dispatchDraw方法，这个方法里面会真正的去绘制所有的子组件，这样，在绘制Bitmap之前所有的子组件都已经被绘制出来了
		 * 当canvas调用绘制bitmap的方法的时候，Bitmap就被会盖在所有已经绘制完成的子组件之上
		 */
		super.dispatchDraw(canvas);
		if (this.topViewVisible) {
			/*
			 * 如果Bitmap已经被回收或者Bitmap为null，则重新获取一个新的Bitmap
			 */
			if (this.bitmap == null || this.bitmap.isRecycled()) {

				// 查找顶部的横条
				view = findViewById(R.id.lin3333);
				view.buildDrawingCache(); // 构建缓存
				bitmap = view.getDrawingCache(); // 获取View缓存内的Bitmap
			}
			// The bitmap is drawn at the saved scroll offset, which puts it at the top of the
			// visible area; with scroll Y 320 it lands at content y 320.
			canvas.drawBitmap(bitmap, 0, savedScrollY, paint); // 画内容为顶部横条的Bitmap
		}
		// This runs on every draw, so the strip is looked up here even when it has never been
		// pinned.
		if (view == null) {
			this.view = findViewById(R.id.lin3333);
		}
		view.buildDrawingCache(); // 构建缓存
		bitmap = view.getDrawingCache(); // 获取View缓存内的Bitmap
	}

	/*
	 * 控制ScrollView的滚动方法
	 */
	@Override
	protected void onScrollChanged(int paramInt1, int paramInt2,
			int paramInt3, int paramInt4) {
		System.out.println(paramInt1 + "paramInt1");
		System.out.println(paramInt2 + "paramInt2");
		System.out.println(paramInt3 + "paramInt3");
		System.out.println(paramInt4 + "paramInt4");
		if (this.view == null) {
			this.view = findViewById(R.id.lin3333);

		}
		// The strip is pinned once its top is at or above the scroll offset. With a top of 300,
		// scroll Y 299 leaves it unpinned and 300 or more pins it.
		if (this.view.getTop() <= getScrollY()) {
			System.out.println("top view");
			this.topViewVisible = true;
			savedScrollY = paramInt2;// 保存此时滚动的y值
		} else {
			this.topViewVisible = false;
		}
		super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
	}

}
