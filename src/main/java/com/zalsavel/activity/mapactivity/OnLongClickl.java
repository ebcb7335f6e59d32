/*
 * Long-click listener that prints the view's horizontal and vertical scroll offsets and returns
 * false, so the long click is not consumed.
 */
package com.zalsavel.activity.mapactivity;

import android.view.View;
import android.view.View.OnLongClickListener;

public class OnLongClickl implements OnLongClickListener {
	public boolean onLongClick(View v) {
		System.out.println(v.getScrollX());
		System.out.println(v.getScrollY());
		return false;
	}
}
