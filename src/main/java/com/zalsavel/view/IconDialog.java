/*
 * Asks whether to create a desktop shortcut, and on either answer closes the dialog, starts
 * VersionServiceapp, opens the next screen and finishes the host activity. The confirm button also
 * broadcasts a launcher install-shortcut request before those steps. Which screen opens depends on
 * value: null opens HelpActivity with a logostart extra, and anything else opens MainActivity.
 */
package com.zalsavel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.activity.MainActivity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.more.HelpActivity;
import com.zalsavel.service.VersionServiceapp;

/**
 * 询问是否创建桌面快捷方式的对话框
 */
public class IconDialog extends Dialog {
	View dialogView;//布局
	String value;
	/**
	 * This constructor leaves value null, so goHome will open the help screen.
	 */
	public IconDialog(Context paramContext) {
		super(paramContext,0);
		this.context=paramContext;
	}
	Context context;
	/**
	 * Both constructors set context, which onCreate inflates from. A null value leads to the
	 * help screen. context must be an Activity, because the service start, navigation and shortcut
	 * code cast it.
	 */
	public IconDialog(Context paramContext, int paramInt,String value) {
		super(paramContext, paramInt);
		this.context=paramContext;
		this.value=value;
		
	}
	
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		dialogView=LayoutInflater.from(context).inflate(R.layout.mydialog, null);
		setContentView(dialogView);
		TextView textview = (TextView)this.dialogView.findViewById(R.id.textview);
		 // The view held as imagebutton has id imagebutton1 and is the confirm button;
		 // imagebutton1 holds id imagebutton and is the cancel button.
		 final View imagebutton=this.dialogView
				.findViewById(R.id.imagebutton1);
		 final View imagebutton1=this.dialogView
					.findViewById(R.id.imagebutton);
		textview.setText("是否需要创建桌面快捷方式？");
		textview.setGravity(Gravity.LEFT);
		/**
		 * 点击确定
		 */
		imagebutton.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				System.out.println("-------");
				// The shortcut broadcast, the service start and the navigation all follow the
				// dismiss, and the host activity is finished last inside goHome.
				IconDialog.this.dismiss();
				//添加桌面快捷方式
				addicon();
				//启动服务
				banbennew();
				//跳转页面
				goHome(); 
				
				
			}
		});
		/**
		 * 点击取消
		 */
		imagebutton1.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				IconDialog.this.dismiss();
				//启动服务
				banbennew();
				//跳转页面
				goHome();
				
			}
		});
		
		
	}
	/**
	 * Casts context to Activity to start the service; both buttons call this before goHome
	 * finishes that activity.
	 */
	private void banbennew() {
		Intent intent=new Intent(context,VersionServiceapp.class);
		((Activity)context).startService(intent);
	}
	/**
	 * 跳转页面
	 */
	private void goHome() {
		
		// Only null is tested, so any non-null value opens MainActivity.
		if(value==null){
			System.out.println("value 为null");  
			Intent intent =new Intent(context, HelpActivity.class);
			intent.putExtra("logostart", "logostart");
			context.startActivity(intent);
		}else{
			
			context.startActivity(new Intent(context, MainActivity.class));
		}
		((Activity)context).finish();
		System.out.println("关闭logoactivity");
	}
	
	
	/**
	 * 添加桌面快捷方式
	 */
	public void addicon() {
		// Builds the launcher broadcast with the app_name label and duplicate set to false. Its
		// embedded launcher intent targets the host activity, named as the package plus "." and
		// the local class name, so a local name X gives ".X".
		Intent shortcutIntent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		// 快捷方式名称
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				this.context.getString(R.string.app_name));
		shortcutIntent.putExtra("duplicate", false); // 不允许重复创建
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// 指定当前的Activity为快捷方式启动的对象
		intent.setComponent(new ComponentName(this.context.getPackageName(), "."
				+ ((Activity) context).getLocalClassName()));
		// 设置意图
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		// 快捷方式的图标
		Intent.ShortcutIconResource iconRef = Intent.ShortcutIconResource
				.fromContext(this.context, R.drawable.icon);
		// The icon travels as a package-and-id resource reference rather than as a bitmap.
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRef);
		this.context.sendBroadcast(shortcutIntent);
		
	}

}
