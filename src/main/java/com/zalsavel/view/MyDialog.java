/*
 * Asks the user to confirm quitting the app. Confirm dismisses the dialog and plays MyAnimation on
 * mainview. Only when that animation ends does it broadcast the "guanbinotification" and
 * "close1service" actions and finish the host activity. Cancel only dismisses the dialog. Both
 * constructors set context and mainview, which onCreate and the listeners use.
 */
package com.zalsavel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zalsavel.activity.R;
import com.zalsavel.common.MyAnimation;

/**
 * 退出程序确认对话框
 */
public class MyDialog extends Dialog {
	View dialogView;//布局
	View mainview;//主界面
	public MyDialog(Context paramContext) {
		super(paramContext,0);
		this.context=paramContext;
		// If context is not an Activity, this constructor leaves mainview null.
		if (paramContext instanceof Activity) {
			this.mainview=((Activity)paramContext).getWindow().getDecorView();
		}
	}
	Context context;
	/**
	 * This constructor takes an explicit mainview. mainview is the view animated before exit, and context
	 * must be an Activity because it is cast and finished.
	 */
	public MyDialog(Context paramContext, int paramInt,View mainview) {
		super(paramContext, paramInt);
		this.context=paramContext;
		this.mainview=mainview;
	}
	
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		dialogView=LayoutInflater.from(context).inflate(R.layout.mydialog, null);
		setContentView(dialogView);
		TextView textview = (TextView)this.dialogView.findViewById(R.id.textview);
		 final View imagebutton=this.dialogView
				.findViewById(R.id.imagebutton1);
		 final View imagebutton1=this.dialogView
					.findViewById(R.id.imagebutton);
		textview.setText("是否确定退出程序？");
		textview.setGravity(Gravity.LEFT);
		/**
		 * 是退出
		 */
		imagebutton.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				System.out.println("-------");
				MyDialog.this.dismiss();
				MyAnimation animation = new MyAnimation();
				// The broadcasts and finish wait for onAnimationEnd, so the exit animation runs to
				// completion before the activity closes.
				animation.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation arg0) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation arg0) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation arg0) {
						System.out.println("-----------------退出系统");
						  // The notification-close broadcast goes out before the service-close
						  // one, and both go out before finish.
						  Intent itLocation=new Intent("guanbinotification");  
						  context.sendBroadcast(itLocation);  
						//通知关闭服务
						Intent intent1 = new Intent(
								"close1service");
						context.sendBroadcast(intent1);
						((Activity)context).finish();
					}
				});
				// The dialog is already dismissed here, so the animation plays on the screen
				// content alone.
				mainview.startAnimation(animation);
				
			}
		});
		/**
		 * 点击取消
		 */
		imagebutton1.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyDialog.this.dismiss();
				
			}
		});
		
		
	}

}
