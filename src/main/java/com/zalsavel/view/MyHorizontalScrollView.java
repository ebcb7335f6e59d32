/*
 * Implements a three-panel slider in a HorizontalScrollView whose scroll X selects a panel. Scroll
 * X 0 shows the left menu, left width minus CommonCanshu.length is the centre, and a larger value
 * exposes the right side. initViews adds the given panels to the first child, and on the first
 * global layout it re-adds them at SizeCallback sizes, scrolls by the first panel's width and
 * makes everything visible. The buttons scroll smoothly and flip the open flags. A drag is snapped
 * by onScrollChanged, which picks menuWidth, and by menuSlide on finger-up. Every chosen target is
 * also written to CommonCanshu.width. initViews must run before any button or touch handling,
 * because those read leftView and rightView.
 */
package com.zalsavel.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import com.zalsavel.common.CommonCanshu;
import com.zalsavel.inface.SizeCallback;

public class MyHorizontalScrollView extends HorizontalScrollView {
	private View leftView; // 左边View
	private View rightView; // 右边View
	 
	/**
	 * The target scroll X, set by the button methods and onScrollChanged and applied by menuSlide.
	 */
	private int menuWidth; // 菜单宽度
	Button menuBtn; 
	/**
	 * True after the view is driven to scroll X 0, which shows the left menu; menuSlide and the
	 * button methods keep it in step.
	 */
	private boolean leftViewOut=false; // 标记左边菜单是否打开在状态
	private boolean rightViewOut=false; // 标记右边菜单是否打开在状态
	/**
	 * The width SizeCallback gave child 0; it is both the initial scroll offset and the basis of
	 * the edge test in onTouchEvent.
	 */
	private int scrollToViewPos; // 第一个子View的宽度
	/**
	 * The last horizontal scroll X seen by onScrollChanged.
	 */
	private int current;
	private MyHorizontalScrollView horiztalscroll;
	/**
	 * Set only when scroll X equals exactly five sixths of the left width; a drag in ACTION_MOVE
	 * consumes it by flipping it back.
	 */
	boolean position_l_r;// right向左
	boolean position;//手指松开时是否发生了滑动
	/**
	 * Returned as-is by onInterceptTouchEvent, so a qualifying drag makes this view take the
	 * gesture from its children.
	 */
	boolean move;//是否拦截触摸事件
	/**
	 * Raw screen X at ACTION_DOWN; x_temp02 holds the latest raw X, and the two are compared
	 * against a 4 px threshold.
	 */
	int x_temp01;
	int x_temp02;
	int menuWidth_left;

	public MyHorizontalScrollView(Context context) {
		super(context);
		init(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	void init(Context context) {
		position_l_r = false;
		position = false;
		move = false;
		this.setHorizontalFadingEdgeEnabled(false);// 去掉HorizontalScrollView滑动到头的阴影
		this.setVerticalFadingEdgeEnabled(false);
		horiztalscroll = this;
		// The view stays invisible until the layout listener has sized the panels and scrolled to
		// the start position.
		this.horiztalscroll.setVisibility(View.INVISIBLE);

	}

	/**
	 * 初始化LeftView和RightView参数
	 */
	public void initViews(View[] paramArrayOfView, SizeCallback sizeCallback, View leftView, View rightView) {
		this.leftView = leftView;
		this.rightView = rightView;
		System.out.println(CommonCanshu.width + "-------CommonCanshu.width"
				+ rightView.getMeasuredWidth());

		// The first child must be a ViewGroup, the container that all panels go into.
		ViewGroup localViewGroup = (ViewGroup) getChildAt(0);
		for (int i = 0; i < paramArrayOfView.length; i++)
			localViewGroup.addView(paramArrayOfView[i]);
		ViewTreeObserver.OnGlobalLayoutListener localOnGlobalLayoutListener = new MyOnGlobalLayoutListener(
				localViewGroup, paramArrayOfView, sizeCallback);
		getViewTreeObserver().addOnGlobalLayoutListener(
				localOnGlobalLayoutListener);// OnGlobalLayoutListener接口：当在一个视图树中全局布局发生改变或者视图树中某个视图的可视状态发生改变时，所要调用的回调函数的接口类
	}

	// ScrollView的内部类

	class MyOnGlobalLayoutListener implements
			ViewTreeObserver.OnGlobalLayoutListener {
		View[] children;
		ViewGroup parent;// ViewGroup继承View，它是其他View的容器
		SizeCallback sizeCallback;

		public MyOnGlobalLayoutListener(ViewGroup parent, View[] children,
				SizeCallback sizeCallback) {
			this.parent = parent;
			this.children = children;
			this.sizeCallback = sizeCallback;
		}

		@Override
		public void onGlobalLayout() {

			// The listener removes itself first, so the resize and re-add happen only on the first
			// layout.
			horiztalscroll.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
			// 执行sizeCallback接口里面的onGlobalLayout方法
			sizeCallback.onGlobalLayout();
			// 将初始化好的children从parent中移除掉
			parent.removeViewsInLayout(0, children.length);//从parent中移除掉视图数组
		    
			// 接着，按计算出的大小把它们重新添加到parent中去
			int w = MyHorizontalScrollView.this.horiztalscroll
					.getMeasuredWidth();
			int h = horiztalscroll.getMeasuredHeight();
			System.out.println("--------------------------------------------------------------------------w="
					+ w + ", h=" + h);
			int[] dims = new int[2];
			// If SizeCallback gives child 0 a width of 600, this ends at 600, and the posted task
			// scrolls by 600 to show the second panel.
			scrollToViewPos = 0;// 初始滚动位置为第一个子View的宽度
			for (int i = 0; i < children.length; i++) {

				sizeCallback.getViewSize(i, w, h, dims);
				parent.addView(children[i], dims[0], dims[1]);// 按sizeCallback给出的宽高添加进去
				if (i == 0) {
					scrollToViewPos += dims[0];
				}

			}

			// Posting defers the scroll and the visibility changes to a later message, after this
			// layout callback has returned.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					horiztalscroll.scrollBy(scrollToViewPos, 0);
					// 让自己显示出来，并把我们的左右布局放出来
					horiztalscroll.setVisibility(View.VISIBLE);
					leftView.setVisibility(View.VISIBLE);
					rightView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	

	// 在ScrollView中，任何一次事件都会成功触发该方法，只是看你是不是拦截了！
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// move为true时拦截事件
		return move;
	}

	// 左按钮点击事件
	public void clickLeftButton(int leftButtonWidth) {
		rightView.setVisibility(View.GONE);
		leftView.setVisibility(View.VISIBLE);
		System.out.println("leftmenuWidth:" + menuWidth);
		// Closed case: scroll to 0 to show the left menu. Open case: scroll back to the centre;
		// with a left width of 480 and a length of 80 that is 400.
		if (leftViewOut == false) {// 如果没有"打开"
			menuWidth = 0;
			this.horiztalscroll.smoothScrollTo(menuWidth, 0);
			System.out.println("left1-menuWidth-" + menuWidth);
			CommonCanshu.width = menuWidth;

		} else {// 如果已经"打开"
			menuWidth = leftView.getMeasuredWidth()-CommonCanshu.length;
			this.horiztalscroll.smoothScrollTo(menuWidth, 0);
			CommonCanshu.width = menuWidth;
			System.out.println("left2-menuWidth-" + menuWidth);
			rightViewOut = false;
		}
		// The flag is flipped after scrolling, so consecutive clicks alternate between showing the
		// left menu and returning to the centre.
		leftViewOut = !leftViewOut;
		position_l_r = false;
	}
	
	/**
	 * 设置俩个都关动画
	 */
	
	public void setleftright(){
		// Clearing both flags makes the next click of either button take its opening branch.
		leftViewOut=false;
		rightViewOut=false;
	}

	// 右按钮点击事件
	public void clickRightButton(int rightButtonWidth) {
		leftView.setVisibility(View.GONE);
		rightView.setVisibility(View.VISIBLE);
		if (rightViewOut == false) {// 如果没有"打开"
			// The opening target adds this view's own width. With a right width of 480, a length
			// of 80 and a view width of 480, the scroll goes to 880; the closing branch goes to
			// 400.
			menuWidth = rightView.getMeasuredWidth()-CommonCanshu.length+horiztalscroll.getMeasuredWidth();
			System.out.println("menuWidth:" + menuWidth);
			this.horiztalscroll.smoothScrollTo(menuWidth, 0);
			CommonCanshu.width = menuWidth;

		} else {// 如果已经"打开"
			menuWidth = rightView.getMeasuredWidth()-CommonCanshu.length;
			System.out.println("menuWidth:" + menuWidth);
			this.horiztalscroll.smoothScrollTo(menuWidth, 0);
			CommonCanshu.width = menuWidth;
			leftViewOut = false;
		}
		rightViewOut = !rightViewOut;
		position_l_r = false;

	}

	// 触摸事件
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Raw screen coordinates are used so the scroll offset does not skew the drag distance.
		int X = (int) ev.getRawX();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x_temp01 = X;

			position = false;
			break;

		case MotionEvent.ACTION_UP:
			x_temp02 = X;
			// 水平移动超过4像素才算滑动
			if ((x_temp01 - x_temp02) > 4) {
				position = true;
			} else if (x_temp02 - x_temp01 > 4) {
				position = true;
			}
			break;

		case MotionEvent.ACTION_MOVE:

			x_temp02 = X;

			// Only when position_l_r is set does a drag of more than 4 px flip it, swap which side
			// panel is visible and start intercepting. Down at 300 and a move at 290 is a left
			// drag.
			if (position_l_r && (x_temp01 - x_temp02) > 4) {// 向左滑动
				move = true;// move为true，让自己去拦截事件
				// 在left 超出left 门后，回来时，识别不了左移事件： 要设定一下 position_l_r = !position_l_r;

				position_l_r = !position_l_r;
				leftView.setVisibility(View.GONE);
				rightView.setVisibility(View.VISIBLE);
				System.out
						.println("-------------------------------------------------move向左");
			} else if (position_l_r && x_temp02 - x_temp01 > 4) { // 向右滑动
				position_l_r = !position_l_r;

				leftView.setVisibility(View.VISIBLE);
				rightView.setVisibility(View.GONE);
				System.out
						.println("-------------------------------------------------move向右");
				move = true;
			} else {
				// Any other move, including every move while position_l_r is false, stops
				// interception.
				move = false;
			}

			break;

		}

		/*******************************************/

		if (current == 0 && X < scrollToViewPos || current == scrollToViewPos
				* 2 && X > CommonCanshu.length) {// 滚动到边缘时，根据手势的位置决定是否处理
			// Because && binds tighter than ||, this is reached when scroll X is 0 and the touch
			// is left of scrollToViewPos, or when scroll X is twice scrollToViewPos and the touch
			// is right of CommonCanshu.length. The event is then reported as unhandled.
			System.out.println(current + "--current");
			System.out.println(scrollToViewPos + "--this.scrollToViewPos");
			System.out.println(CommonCanshu.length + "CommonCanshu.length");
			System.out.println(X + "--x");
			System.out
					.println("----------------------------------------SDSDDSD---");
			return false;// 超出左右边界时不处理
		}

		// The UP event never reaches super, so the final position comes from menuSlide's jump
		// rather than from the scroll view's own handling.
		if (ev.getAction() == MotionEvent.ACTION_UP) {// 当手指松开时，如果发生了滑动，修正HV的位置
			if (position) {
				menuSlide();
			}
			return false;
		}

		return super.onTouchEvent(ev);
	}

	// 滑动到一定程度时，就紧接着去完全展开或收缩它
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		System.out.println(l + "------------------------------l");
		// Thresholds with a left width of 480 and a length of 80 (integer division): below 200
		// gives 0, above 650 gives 400 plus this view's width, and anything else gives 400. The
		// else branch also marks 400 exactly, which is five sixths of 480.
		if (l < (leftView.getMeasuredWidth()-CommonCanshu.length)/2) {
			menuWidth = 0;
			System.out.println("--------------------------1");
		} else if (l > leftView.getMeasuredWidth()*65/48) {// 超出并滑过
			menuWidth = leftView.getMeasuredWidth()-CommonCanshu.length+horiztalscroll.getMeasuredWidth();
			System.out.println(leftView.getMeasuredWidth()+"----------------------------2");
		} else {

			if (l == leftView.getMeasuredWidth()*5/6) {
				position_l_r = true;
				// 在这里控制右-到左，，并标记
			}

			menuWidth = leftView.getMeasuredWidth()-CommonCanshu.length;
			System.out.println(position_l_r+"----------------------------------------333------------------------------3");
		}
		// Saved for the edge test in onTouchEvent.
		current = l;
	}

	// 关联进入子目录的按钮
	public void setMenuBtn(Button btn) {
		this.menuBtn = btn;
	}

	// ■■■■■■■■■■■关键控制函数■■■■■■■■■■■
	private void menuSlide() {

		System.out
				.println(menuWidth+"-----------------------------------------------------------menuWidth");
		// The open flags are derived from the target. A target of 0 means the left menu is out,
		// and any target other than the centre, 0 included, marks the right side as out.
		if (menuWidth == 0) {
			leftViewOut = true;
		} else {
			leftViewOut = false;
		}

		if (menuWidth == (leftView.getMeasuredWidth()-CommonCanshu.length)) {
			rightViewOut = false;
		} else {
			rightViewOut = true;
		}

		System.out.println(leftViewOut + "------leftMenuOut");
		System.out.println(rightViewOut + "------rightViewOut");
		CommonCanshu.width = menuWidth;
		// scrollTo jumps straight to the target, unlike the button methods, which use
		// smoothScrollTo.
		this.horiztalscroll.scrollTo(menuWidth, 0);
	}
}
