/*
 * Draws a centered row of page-indicator dots. Each constructor reads the dot count once from
 * CommonCanshu.allsize. Every onLayout pass reads CommonCanshu.vialable as the highlighted index,
 * discards the previous children and builds one new ImageView per dot, each with its own
 * TransitionDrawable from pager_dots. Only the dot whose position equals that index starts a
 * cross-fade. So the count is fixed when the view is created, while the highlight follows the
 * static field on each layout.
 */
package com.zalsavel.view;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;

public class PreviewPager extends ViewGroup {
	private int pageCount;
	private int selectedIndex;
	private int dotDrawableRes;
	Context contextt;

	public PreviewPager(Context context) {
		super(context);
		setFocusable(false);
		setWillNotDraw(false);
		dotDrawableRes = R.drawable.pager_dots;
		contextt=context;
		pageCount=CommonCanshu.allsize;
		System.out.println("gouzaofangfa----");
	}

	public PreviewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);
		setWillNotDraw(false);
		dotDrawableRes = R.drawable.pager_dots;
		pageCount=CommonCanshu.allsize;//number of dots
		System.out.println(pageCount+"a=CommonCanshu.allsize;");
		contextt=context;
		System.out.println("gouzaofangfa");
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		System.out.println("onlayout");
		// With a zero or negative count, nothing is detached or added.
		if (pageCount <= 0)
			return;
		
		selectedIndex = CommonCanshu.vialable;//index of the highlighted (yellow) dot
		System.out.println(selectedIndex+"b = CommonCanshu.vialable;// tag of yellow dot");
		// Children are rebuilt on every pass; without detaching, each layout would stack another
		// full set of dots on top of the old ones.
		detachAllViewsFromParent();
		
		int i1 = getResources().getDimensionPixelSize(R.dimen.middletextsize);//size of a dot
		int j1;
		// Falls back to the drawable's intrinsic width when the dimension resolves to zero or
		// less.
		if (i1 <= 0)
			j1 = getResources().getDrawable(dotDrawableRes).getIntrinsicWidth();
		else
			j1 = i1;
		// dots are centered, separated by a gap as wide as one dot
		int k1 = (getWidth() / 2 - ((j1 * pageCount) / 2 + (j1 * (pageCount - 1)) / 2));
		int l1 = getHeight() / 2 - j1 / 2;
		// For example, width 300, dot size 20 and 3 dots give k1 = 150 - (30 + 20) = 100. The dots
		// then start at x = 100, 140 and 180, so the row spans 100 to 200.
		for (int i2 = 0; i2 < pageCount; i2++) {
			ImageView imageview = new ImageView(contextt);
			// The cast requires pager_dots to inflate as a TransitionDrawable.
			TransitionDrawable transitiondrawable = (TransitionDrawable) getResources()
					.getDrawable(dotDrawableRes);
			transitiondrawable.setCrossFadeEnabled(true);
			imageview.setImageDrawable(transitiondrawable);
			android.view.ViewGroup.LayoutParams layoutparams = new android.view.ViewGroup.LayoutParams(
					-1, -1);
			imageview.setLayoutParams(layoutparams);
			int j2 = android.view.View.MeasureSpec.makeMeasureSpec(j1, 0);
			int k2 = getChildMeasureSpec(j2,
					0, layoutparams.height);
			int l2 = android.view.View.MeasureSpec.makeMeasureSpec(j1, 60 - 10);
			int i3 = getChildMeasureSpec(l2,
					0, layoutparams.width);
			imageview.measure(i3, k2);
			// Each dot's left edge steps by two dot widths, one for the dot and one for the gap.
			int j3 = k1 + 2 * j1 * i2;
			int k3 = j3 + j1;
			int l3 = l1 + j1;
			imageview.layout(j3, l1, k3, l3);
			System.out.println(j3 + "   " + l1 + "   " + k3 + "    "
					+ l3);
			// Passing true prevents this add from requesting another layout while inside onLayout.
			addViewInLayout(imageview, getChildCount(), layoutparams, true);
			// An index outside 0..pageCount-1 leaves every dot unhighlighted.
			if (i2 == selectedIndex)
				((TransitionDrawable) imageview.getDrawable())
						.startTransition(1000);
		}

		System.out.println("k1" + k1 + "j1:" + j1 + "  i1:" + i1
				+ " a:" + pageCount);
	}

}
