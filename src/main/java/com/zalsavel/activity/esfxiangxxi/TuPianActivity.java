/*
 * Shows listing photos as a thumbnail Gallery plus a large ImageSwitcher, with URLs taken from the
 * "photosmall" and "photobig" intent lists. Selecting a thumbnail stores its position in quanju
 * and loads the big image at that index through GetImageTask. A horizontal fling on the switcher
 * moves quanju by one and reselects the gallery, which loads the new image through the same path.
 * A null or empty thumbnail list hides the content frame and shows the empty layout instead. Big
 * URLs are fetched by thumbnail position, so photobig must be at least as long as photosmall.
 */
package com.zalsavel.activity.esfxiangxxi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.common.GetImageTask;

import java.util.List;

public class TuPianActivity extends Activity implements
		GestureDetector.OnGestureListener {
	Context context;
	int selectedIndex = 0;
	private ImageSwitcher imagesoitcher = null;
	Bitmap[] bitmaps = null;
	Gallery gallery;
	TextView titleText;
	TextView hiddenText;
	ImageAdapter adapter;
	ImageAdapter adapter2;
	Button backButton;
	Button hiddenButton;
	private GestureDetector mGestureDetector;
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tupian_imageswitcher);
		context = this.getApplicationContext();
		// Filled with the screen size, which the adapter's full-size mode uses for its layout
		// params.
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The activity is its own gesture listener, and only onFling does anything.
		mGestureDetector = new GestureDetector(this);
		mGestureDetector.setIsLongpressEnabled(true);
		photobig = this.getIntent().getStringArrayListExtra("photobig"); // 大图片路径
		photosmall = this.getIntent().getStringArrayListExtra("photosmall"); // 图片路径
		// Both layouts are looked up before the checks below because the null branch and the empty
		// branch both switch their visibility.
		emptyLayout = (LinearLayout) findViewById(R.id.te);
		contentLayout = (FrameLayout) findViewById(R.id.linear);
		init();
		if (photosmall != null) {
			if (photosmall.size() == 0) {
				contentLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				System.out.println(photosmall.size() + "photosmall.size()");
				// With the "小区" extra an integer list of sourceIds is read, otherwise a single
				// sourceId string; getView reads the same extra, so it must be present whenever
				// there are thumbnails.
				if (getIntent().getStringExtra("zufang").equals("小区")) {
					sourceIds = this.getIntent().getIntegerArrayListExtra(
							"sourceIds");
				} else {
					sourceId = this.getIntent().getStringExtra("sourceId");
				}
				imagesoitcher = (ImageSwitcher) findViewById(R.id.imageswitecher);

				// 创建图片转换控件
				imagesoitcher.setFactory(new ViewSwitcher.ViewFactory() {

					@Override
					public View makeView() {
						// The switcher asks the factory for each child view it swaps between; the
						// white background and FIT_CENTER scaling keep the whole picture visible
						// at its own aspect ratio.
						ImageView i = new ImageView(TuPianActivity.this);
						i.setBackgroundColor(0xFFFFFFFF);
						i.setScaleType(ImageView.ScaleType.FIT_CENTER);
						i.setLayoutParams(new ImageSwitcher.LayoutParams(
								ImageSwitcher.LayoutParams.FILL_PARENT,
								ImageSwitcher.LayoutParams.FILL_PARENT));
						return i;
					}
				});
				// Touches go to the gesture detector. onDown returns false, so the view's
				// long-clickable flag below is what makes it claim the touch and keep receiving
				// the move and up events that onFling needs.
				imagesoitcher.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						return mGestureDetector.onTouchEvent(event);
					}
				});
				imagesoitcher.setLongClickable(true);

				// 画廊
				gallery = (Gallery) findViewById(R.id.gallery);

				// 加载小图片
				adapter = new ImageAdapter(this, null);
				gallery.setAdapter(adapter);
				gallery.setOnItemSelectedListener(itemSelectedListener);
			}
		} else {
			contentLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		MobclickAgent.onResume(context);
	}

	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(context);
	}

	/**
	 * Index of the picture being shown, shared by the selection listener and onFling.
	 */
	int quanju;
	AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// The one place the big image is loaded; onFling only changes the gallery selection
			// and relies on this callback.
			quanju = position;
			String imageurl2 = photobig.get(position);
			System.out.println("quanju:" + quanju);
			GetImageTask.getImage(imageurl2, imagesoitcher, null);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	LinearLayout emptyLayout;
	FrameLayout contentLayout;
	ImageView imageView;
	List<String> photosmall; // 小图片路径
	List<String> photobig; // 大图片路径
	String sourceId;
	List<Integer> sourceIds;
	DisplayMetrics dm;

	/**
	 * 适配器
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;
		String big;

		public ImageAdapter(Context c, String sss) {
			mContext = c;
			big = sss;
		}

		public int getCount() {
			return photosmall.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold hold;
			// Recycled ImageViews come back with their ViewHold in the tag, so a new one is
			// created only when Android has none to reuse.
			if (convertView == null) {
				hold = new ViewHold();
				convertView = new ImageView(mContext);
				hold.imageView = (ImageView) convertView;
				convertView.setTag(hold);
			} else {
				hold = (ViewHold) convertView.getTag();
			}

			String imageurl = null;
			// A URL is chosen only in thumbnail mode, and every branch takes photosmall at this
			// position.
			if (big == null) { // 小图
				if (getIntent().getStringExtra("zufang").equals("小区")) {
					imageurl = photosmall.get(position);
				} else {
					if (sourceId.equals("0")) {
						imageurl = photosmall.get(position);
					} else {
						imageurl = photosmall.get(position);
					}
				}
			}
			
			GetImageTask.getImage(imageurl, hold.imageView, null);

			hold.imageView.setAdjustViewBounds(true);
			if (big == null) {
				hold.imageView.setLayoutParams(new Gallery.LayoutParams(90, 70));
				hold.imageView.setBackgroundResource(R.drawable.icon);
			} else {
				hold.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				hold.imageView.setLayoutParams(new Gallery.LayoutParams(
						dm.widthPixels, dm.heightPixels));
			}
			return convertView;
		}
	}

	private void init() {

		titleText = (TextView) findViewById(R.id.tv1);
		hiddenText = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		hiddenButton = (Button) findViewById(R.id.button1);
		hiddenButton.setVisibility(View.GONE);
		titleText.setText("图片信息");
		hiddenText.setVisibility(View.GONE);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TuPianActivity.this.finish();
			}
		});
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// A drag of more than 100 pixels rightward at more than 100 px/s goes back one picture.
		// For example, a fling from x=300 to x=450 moves quanju from 2 to 1, and it does nothing
		// once quanju is 0.
		if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 100) {// 向右
			// 判断是不是到了第一张
			if (quanju >= 1) {
				// Animations are set before setSelection because the switcher uses them when the
				// selection callback swaps in the new image.
				imagesoitcher.setInAnimation(AnimationUtils.loadAnimation(this,
						android.R.anim.slide_in_left));
				imagesoitcher.setOutAnimation(AnimationUtils.loadAnimation(
						this, android.R.anim.slide_out_right));
				quanju--;
				System.out.println("left" + quanju);
				gallery.setSelection(quanju);
			} else {
				System.out.println("向左不能滑动" + quanju);
			}
		} else {// 向左
			if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 100) {
				// 判断是不是到了最后一张
				if (photobig != null && quanju < photobig.size() - 1) {
					imagesoitcher
							.setInAnimation(AnimationUtils.loadAnimation(this,
									R.anim.push_right_in));
					imagesoitcher.setOutAnimation(AnimationUtils.loadAnimation(
							this, android.R.anim.fade_out));
					quanju++;
					System.out.println("right" + quanju);
					gallery.setSelection(quanju);
				} else {
					System.out.println("向右不能滑动" + quanju);
				}
			}

		}
		// Returns false whether or not a swipe was handled.
		return false;

	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	/**
	 * Keeps the ImageView for a recycled row in the view's tag.
	 */
	static class ViewHold {
		ImageView imageView;
	}
}
