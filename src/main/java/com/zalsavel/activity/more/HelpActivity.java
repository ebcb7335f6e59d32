/*
 * Shows five help images in a swipeable Gallery and either closes or plays an opening animation
 * when the last image is tapped. A non-null "logostart" extra marks a launch from the start
 * screen: the title bar is hidden, and tapping the last image hides the gallery frame, slides four
 * panel halves apart and then starts MainActivity. Without the extra, both the back button and the
 * last-image tap just finish. The image count and the selected index are shared through static
 * fields of CommonCanshu, and the PreviewPager is laid out again after each selection.
 */
package com.zalsavel.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.MainActivity;
import com.zalsavel.activity.R;
import com.zalsavel.adapter.OneGalleryAdapter;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.view.PreviewPager;

public class HelpActivity extends Activity {

	private PreviewPager viewpager;
	/**
	 * The last entry's index, img.length - 1, is the position that ends the sequence, so adding or
	 * removing images moves that trigger with it.
	 */
	private int[] img = { R.drawable.first1,
			R.drawable.first2,
			R.drawable.first3,R.drawable.first4,R.drawable.first5};
	private Gallery gallery;
	private OneGalleryAdapter galleryAdapter;
	//控制隐藏界面的时候用
	View  leftView, leftView_top, leftView_buttom,rightView,rightView_top,rightView_buttom ;
	View framlayout,donghuaview;
	String logostart;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before setContentView, so the count is in place before any view of the layout is
		// created.
		CommonCanshu.allsize = img.length;
		setContentView(R.layout.help);
		// Null when the extra is absent; init and the last-image handler both branch on this.
		logostart = getIntent().getStringExtra("logostart");
		init();
		huadong();
	}
	private void init (){
		leftView = findViewById(R.id.view_left);
		leftView_top = findViewById(R.id.view_left_top);
		leftView_buttom = findViewById(R.id.view_left_buttom);
		rightView = findViewById(R.id.view_right);
		rightView_top = findViewById(R.id.view_right_top);
		rightView_buttom = findViewById(R.id.view_right_buttom);
		donghuaview = findViewById(R.id.animLayout);
		framlayout = findViewById(R.id.framelayout);
		// titleView and backButton are declared further down the class; the null check below
		// decides whether they show.
		titleView = (TextView) findViewById(R.id.tv1);
		backButton = (Button) findViewById(R.id.button0);
		if(logostart == null){
		titleView.setText("帮助");

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		}else{
			backButton.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
		}
	}
	public void onResume() {
		StatService.onResume(this);//开启百度统计，放在每个activity的onresume方法里，统计页面访问的次数和时间（时间不准命）
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void onPause() {
		//手机百度统计
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private Button backButton;//返回按钮
	private TextView titleView;// 标题部分
	/**
	 * 画廊效果
	 */
	private void huadong() {
		System.out.println(CommonCanshu.allsize + "CommonEntity.allsize");

		viewpager = (PreviewPager) findViewById(R.id.viewpager1);

		gallery = (Gallery) findViewById(R.id.home_advs_gallery);

		galleryAdapter = new OneGalleryAdapter(HelpActivity.this, img, gallery);
		
		gallery.setAdapter(galleryAdapter);

		gallery.setSelection(0);

		AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				System.out.println(arg2 + "");
				// Wraps the selected position into the image range, e.g. position 7 with five
				// images gives 7 % 5 = 2.
				CommonCanshu.vialable = arg2 % img.length;
				if (viewpager != null) {
					viewpager.requestLayout();
				} else {
					System.out.println("viewpager为空");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		};

		gallery.setOnItemSelectedListener(listener);
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			/*
			 * 有启动页的时候点击最后一个图片启动动画启动主页面 没有启动页面的话直接关闭当前activity
			 */
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == (img.length - 1)) {
					System.out.println("最后一个点击图片");
					//移除gallery防止点击完最后一个图片之后点击其他图片返回到第一个图片
					gallery.removeAllViewsInLayout();
					if(logostart == null){
						finish();
						galleryAdapter.removeBitmap();
					}else{
						// The gallery frame is hidden and the panel layout shown, so only the
						// panel halves are visible while they slide.
						framlayout.setVisibility(View.GONE);
						donghuaview.setVisibility(View.VISIBLE);
						Animation lefttopAnimation = AnimationUtils.loadAnimation(
								HelpActivity.this.getApplicationContext(),
								R.anim.translate_left);
						Animation leftbuttomAnimation = AnimationUtils.loadAnimation(
								HelpActivity.this.getApplicationContext(),
								R.anim.translate_left2);
						Animation righttopAnimation = AnimationUtils.loadAnimation(
								HelpActivity.this.getApplicationContext(),
								R.anim.translate_right);
						Animation rightbuttomAnimation = AnimationUtils.loadAnimation(
								HelpActivity.this.getApplicationContext(),
								R.anim.translate_right2);
	
						leftView_top.setAnimation(lefttopAnimation);
						leftView_buttom.setAnimation(leftbuttomAnimation);
						rightView_top.setAnimation(righttopAnimation);
						rightView_buttom.setAnimation(rightbuttomAnimation);
						// Only the left-bottom animation carries a listener, so its end alone
						// decides when MainActivity starts, whatever the timing of the other
						// three.
						leftbuttomAnimation.setAnimationListener(new Animation.AnimationListener() {
	
							@Override
							public void onAnimationStart(Animation animation) {
	
							}
	
							@Override
							public void onAnimationRepeat(Animation animation) {
	
							}
	
							@Override
							public void onAnimationEnd(Animation animation) {
								HelpActivity.this.donghuaview.setVisibility(View.GONE);
								HelpActivity.this.leftView.setVisibility(View.GONE);
								HelpActivity.this.rightView.setVisibility(View.GONE);
	
								// Starting MainActivity and then finishing takes this screen off
								// the back stack, so back from MainActivity does not return to the
								// help images.
								Intent intent = new Intent(HelpActivity.this,
										MainActivity.class);
								startActivity(intent);
								HelpActivity.this.finish();
							}
						});
						// This runs right after the animations are attached, before any of them
						// ends.
						galleryAdapter.removeBitmap();
					}
				}
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		img = null;
		galleryAdapter = null;
	}
}
