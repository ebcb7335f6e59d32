package com.zalsavel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalsavel.inface.InterfaceL;
import com.zalsavel.inface.Interfacek;

/**
 * 城市列表右侧的字母条：竖排画出 a-z，手指按下或滑过某个字母时把该字母回调给 Interfacek，
 * 手指抬起时回调 InterfaceL。字母用小写，和城市列表的分组标题（DirName 的首字母）一致。
 */
public class MyViewCity extends View {

	private static final String[] b = { "a", "b", "c", "d", "e", "f", "g",
			"h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t",
			"u", "v", "w", "x", "y", "z" };

	private InterfaceL interfaceL;
	private Interfacek interfacek;
	/** 当前按住的字母，-1表示没有 */
	private int choose = -1;
	private boolean showBkg = false;
	private Paint paint = new Paint();

	public MyViewCity(Context context) {
		super(context);
	}

	public MyViewCity(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyViewCity(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 手指抬起时的回调 */
	public void a(InterfaceL l) {
		this.interfaceL = l;
	}

	/** 选中字母时的回调，参数是字母 */
	public void a(Interfacek k) {
		this.interfacek = k;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showBkg) {
			canvas.drawColor(Color.parseColor("#40000000"));
		}
		int height = getHeight();
		int width = getWidth();
		if (height == 0) {
			return;
		}
		float singleHeight = (float) height / b.length;
		for (int i = 0; i < b.length; i++) {
			paint.reset();
			paint.setAntiAlias(true);
			paint.setTextSize(Math.min(singleHeight * 0.8f, width * 0.8f));
			if (i == choose) {
				paint.setColor(Color.parseColor("#2F7FC1"));
				paint.setFakeBoldText(true);
			} else {
				paint.setColor(Color.DKGRAY);
			}
			float xPos = width / 2f - paint.measureText(b[i]) / 2f;
			float yPos = singleHeight * i + singleHeight * 0.8f;
			canvas.drawText(b[i], xPos, yPos, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int height = getHeight();
		int c = height > 0 ? (int) (event.getY() / height * b.length) : -1;
		if (c >= b.length) {
			c = b.length - 1;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			showBkg = true;
			choose = -1;
			select(c);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			select(c);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			showBkg = false;
			choose = -1;
			invalidate();
			if (interfaceL != null) {
				interfaceL.a();
			}
			break;
		}
		return true;
	}

	/** 选中第 c 个字母，和上次相同时不重复回调 */
	private void select(int c) {
		if (c < 0 || c == choose) {
			return;
		}
		choose = c;
		invalidate();
		if (interfacek != null) {
			interfacek.a(b[c]);
		}
	}
}
