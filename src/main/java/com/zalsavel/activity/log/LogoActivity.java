/*
 * Shows a full-screen portrait splash screen, then routes the user based on a stored value.
 * onCreate starts a worker thread that waits one second, checks the network through
 * CommonFangfa.checkNet2 and, if connected, calls panduan. panduan reads "value" from the
 * "userInfo1" preferences, attaches it to the MainActivity intent and posts a message to the
 * handler built on the UI thread. The handler either opens an IconDialog when no value is stored,
 * or starts VersionServiceapp and leaves for MainActivity. StatService and MobclickAgent are told
 * of each resume and pause.
 */
package com.zalsavel.activity.log;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.MainActivity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.more.HelpActivity;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.ToastUtil;
import com.zalsavel.service.VersionServiceapp;
import com.zalsavel.view.IconDialog;

import java.io.File;

	public class LogoActivity extends Activity {
	
	private int screenWidth;
	private int screenHeight;
	private String value;
	/**
	 * Target for goHome; it is created in onCreate and only gets the stored value as an extra in
	 * panduan, so panduan must run before goHome starts it.
	 */
	private Intent intent;
	private SharedPreferences sp;
	private Handler handle;
	/** 启动等待阶段：0 表示尚未等待，等待 1 秒后置为 3 结束等待 */
	private int splashPhase = 0;
	private File apk = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置成竖屏
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.logo);
		intent = new Intent(this,MainActivity.class);
		// Built inside onCreate so it is bound to the UI thread's looper; the worker thread posts
		// here so that dialogs and activity starts run on the UI thread.
		handle=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				// panduan sets arg1 to 2 when no value is stored and to 1 when one is.
				if (msg.arg1==2) {
					// showDialog calls onCreateDialog only the first time for id 1.
					showDialog(1);
				}else{
					banbennew();
					goHome();
				}
				super.handleMessage(msg);
			}
			
		};
		new Thread(new Runnable() {
			public void run() {
				// Phase 0 sleeps one second and then jumps to 3, which ends the loop after a
				// single pass; an interrupt just retries the sleep.
				while (splashPhase<2) {
					try {
						if (splashPhase == 0) {
							Thread.sleep(1000);
							splashPhase = 3;
						} else {
							Thread.sleep(50);
						}
					} catch (InterruptedException e) {
						continue;
					}
				}
				
				// Results 1, 2 and 3 each toast the network kind and fall through to panduan; any
				// other result toasts and closes the splash without routing.
				int x = CommonFangfa.checkNet2(LogoActivity.this);
				if(x==1)
					ToastUtil.showMessage(LogoActivity.this, "当前为wifi网络");
				else if(x==2)
					ToastUtil.showMessage(LogoActivity.this, "当前为移动网络");
				else if(x==3)
					ToastUtil.showMessage(LogoActivity.this, "当前为未知网络");
				else 
					{
					ToastUtil.showMessage(LogoActivity.this, "当前没有网络11");
					finish();
					return;
					
				}
				panduan();
	
			}
		}).start();
	
	}
	@Override
	public void onResume() {
		StatService.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	public void panduan(){
		sp = getSharedPreferences("userInfo1", 0);
		value = sp.getString("value", null);
		intent.putExtra("value", value);
		Message m=new Message();
		if (value!=null) {
			m.arg1=1;
			handle.sendMessage(m);
		}else{
			m.arg1=2;
			handle.sendMessage(m);
			
		}
		
	}
	// 添加快捷方式
		public void addicon() {
			// Asks the launcher for a home-screen shortcut named after the app whose tap
			// relaunches this activity; duplicate false asks it not to add a second copy.
			Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
	        shortcut.putExtra("duplicate", false); 
	        // 设置点击快捷方式的动作
	        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
	        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	        shortcutIntent.setComponent(new ComponentName(
	        this.getPackageName(), "."+ this.getLocalClassName())); 
	        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent); 
	        //快捷图标
	        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
	        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
	        // 发送(安装)广播
	        sendBroadcast(shortcut);
		}
		
		@Override
		protected Dialog onCreateDialog(int id) {
			System.out.println(id+"id");
			IconDialog iconDialog = new IconDialog(LogoActivity.this, R.style.MyDialog2, value);
			iconDialog.show();
			// The IconDialog is shown here directly, and the superclass result is handed back to
			// showDialog.
			return super.onCreateDialog(id);
		}
		private void goHome() {
			// Without a stored value, HelpActivity is opened with the logostart extra instead of
			// MainActivity.
			if (value==null) {
				System.out.println("value 为null");
				Intent intent2 = new Intent(this,HelpActivity.class);
				intent2.putExtra("logostart", "logostart");
				startActivity(intent2);
			} else {
			startActivity(intent);
			}
			// The splash is finished on both paths so Back does not return to it.
			finish();
		}
		// 启动版本服务
			private void  banbennew(){
				Intent intent = new Intent(LogoActivity.this, VersionServiceapp.class);
				startService(intent);
				
			}
			@Override
			protected void onDestroy() {
				super.onDestroy();
			}
}
