/*
 * TextView that reports itself focused at all times, whatever its actual focus state.
 */
package com.zalsavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TFTextView extends TextView{

	public TFTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
