package com.zalsavel.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.activity.R;
import com.zalsavel.activity.TishiActivity;
import com.zalsavel.common.CommonCanshu;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionService extends Service {
	int contentLength;
	SharedPreferences sharedPrefs; 
	private static final String TAG = "Update";
	String username,password;
	//相关控件
	Context context;
	//注册广播
	Broadcastdeleate broadcastReceiver;
	NotificationManager m_NotificationManager;
	Intent m_Intent;
	PendingIntent m_PendingIntent;
	Notification m_Notification;
	//主进度条
	public ProgressDialog pBar;

	String zalsavel = null;
	Intent intent;
	int unusedCounter = 0;

	// 保存位置
	File apk = null;
	// 视图控件
	RemoteViews remoteView;
	//消息处理
	Handler handle;
	// 线程控件
	Thread thread;
	
	//监视是否取消下载
	Boolean isCancelDownload = false;
	int progress =0;
	
	String value;
	TextView textView;
	/**************************/
	/******** 界面处理 **********/
	/**************************/
	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("启动service");
		notificationss();
		/**********	线程处理 **********/
		thread = new Thread() {
			@Override
			public void run() {
				try {
					// 下载apk
					if (CommonCanshu.zalsavel == null) {
						downloadApk("http://img.yingyonghui.com/apk/1494/com.google.android.voicesearch.1310128057965.apk");
					} else {
						downloadApk("http://static.example/apk/HouseAgent.apk");
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}
	
	//注册取消下载的广播
	public void onStart(Intent paramIntent, int paramInt) {
		//register the broadcast
		super.onStart(paramIntent, paramInt);
		// 给广播deleate重新赋值
		broadcastReceiver = new Broadcastdeleate();
		// 设置你要接收的广播的内容
		IntentFilter i = new IntentFilter("guanbinotification");
		// 设置你要接收的广播的内容
		registerReceiver(broadcastReceiver, i);
	}
	
	
	//初始化通知
	private void notificationss() {
		m_NotificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// 设置通知
		m_Notification = new Notification(R.drawable.stat_downloading, "更新",20000);
		// 设置通知标志
		m_Notification.flags = Notification.FLAG_NO_CLEAR;
		remoteView = new RemoteViews(getPackageName(), R.layout.upload);
		remoteView.setImageViewResource(R.id.image, R.drawable.icon);
		Intent clickIntent = new Intent(this, TishiActivity.class);
		clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,clickIntent, 0);
		m_Notification.contentIntent = pendingIntent;
		m_Notification.contentView = remoteView;

	}
	//广播接收器　取消下载
	class Broadcastdeleate extends BroadcastReceiver {
		public void onReceive(Context paramContext, Intent paramIntent) {
			// cancel the notification
			m_NotificationManager.cancel(0);
			System.out.println("广播");
			if (thread.isAlive()) {
			thread.interrupt();
		}
			// 关闭service
			stopSelf();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 注销广播
		unregisterReceiver(broadcastReceiver);
		System.out.println("服务销毁");
	}

	/**************************/
	/******* 下载更新模块 *******/
	/**************************/
	// 进度条
	private Handler msgHandler = new Handler(){
        public void handleMessage(Message m){
        	if (m.what == 1) {
    			System.out.println(m.what + "msg.arg1");
    			remoteView.setProgressBar(R.id.progresss, 100, m.arg1, false);
    			remoteView.setTextViewText(R.id.texts, "下载进度" + "   " + m.arg1	+ "%");
    			m_NotificationManager.notify(0, m_Notification);
    		}
    		if(m.arg1==100){
    			CommonCanshu.progress =progress+"";
    			m_Notification.icon = R.drawable.minicon;
    			remoteView.setTextViewText(R.id.texts, "点击进行安装");
    			m_NotificationManager.notify(0, m_Notification);
  
    			Toast.makeText(VersionService.this, "下载完成", Toast.LENGTH_LONG).show();
    		}
        }
	};

	/**
	 * 下载安装文件
	 * @param paramString
	 * @throws IOException
	 */
	private void downloadApk(String paramString) throws IOException {
		System.out.println(paramString + "paramString");
		File dirs = new File(android.os.Environment.getExternalStorageDirectory(), "HouseApp");
		dirs.mkdir();

		// 创建文件
		if (CommonCanshu.zalsavel == null) {
			apk = File.createTempFile("GoogleVoice", ".apk", dirs);
		} else {
			apk = File.createTempFile("HouseApp", ".apk", dirs);
		}

		System.out.println(apk.getAbsolutePath()+"---dddd");
		
		CommonCanshu.conapk=apk;
		FileOutputStream localFileOutputStream = new FileOutputStream(apk);
		BufferedOutputStream bout = new BufferedOutputStream(
				localFileOutputStream);
		// 创建URL

		URL localURL = new URL(paramString);
		// 创建连接
		HttpURLConnection localURLConnection = (HttpURLConnection) localURL
				.openConnection();
		localURLConnection.connect();
		contentLength = localURLConnection.getContentLength();
		InputStream in = localURLConnection.getInputStream();

		byte[] arrayOfByte = new byte[10 * 1024 + 2];
		int tag;
		int sum = 0;
		while ((tag = in.read(arrayOfByte)) >= 0) {
			sum = sum + tag; // 累计读取的字节
			progress = sum * 100 / contentLength;// 进度
			// 手动创建Message对象
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = progress;
			
			System.out.println("---"+progress);
			bout.write(arrayOfByte, 0, tag);	
			if (progress%5==0) {
				   System.out.println(progress+"progress");
					msgHandler.sendMessage(msg);
				}
			/* 隔200ms读取下一块 */
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		/* 关闭 */
		bout.close();
		localFileOutputStream.close();
	}

	@Override
	public IBinder onBind(Intent paramIntent) {
		return null;
	}
}
